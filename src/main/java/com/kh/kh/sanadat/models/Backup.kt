package com.kh.kh.sanadat.models

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import com.kh.kh.sanadat.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The smart_accountant folder the other files use: the external storage root before API 30, the
 * public Documents folder from API 30.
 */
fun mainDirectory(): String =
    if (Build.VERSION.SDK_INT < 30) Environment.getExternalStorageDirectory().toString() + Setting.MAIN_DIRECTORY
    else Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path + Setting.MAIN_DIRECTORY

/** The backup folder, smart_accountant/Backup. */
fun backupDirectory(): File = File(mainDirectory().removeSuffix(Setting.MAIN_DIRECTORY) + Setting.BACKUP_DIRECTORY)

/** Creates smart_accountant with its images and Backup folders; returns the main folder. */
fun createMyDirectory(): File {
    val main = File(mainDirectory())
    File(main.path.removeSuffix(Setting.MAIN_DIRECTORY) + Setting.IMAGES_DIRECTORY).mkdirs()
    backupDirectory().mkdirs()
    return main
}

/**
 * Copies the database into the Backup folder and returns [path, file name, message]. With
 * saveSettings the settings JSON is first stored in the shared table, so the copy carries it and
 * RestoreSettings lists it after a restore. isAuto marks the copies made for a Drive upload.
 */
fun backUp(context: Context, saveSettings: Boolean = true, isAuto: Boolean = false): ArrayList<String> {
    val dbc = DBClass(context)
    if (saveSettings) {
        val values = ContentValues()
        values.put("name", MySettings.getInstance(context).toJsonString())
        values.put("sdate", SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(Date()))
        dbc.insertSett(values, DBClass.sharedTable)
    }
    val dbFile = context.getDatabasePath(dbc.databaseName)
    dbc.close()
    createMyDirectory()
    val stamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
    val name = (if (isAuto) "auto_" else "") + "backup_" + stamp + ".db"
    val out = File(backupDirectory(), name)
    dbFile.copyTo(out, true)
    return arrayListOf(out.path, name, context.getString(R.string.backupedin) + "\n" + out.path)
}

/**
 * Copies the file at uri over the database after checking that it opens as an SQLite database
 * with the boxes table, then runs onDone. Returns the message to show.
 */
fun restoreBackup(context: Context, uri: Uri, onDone: () -> Unit = RestoreBackupLambda): String {
    val temp = File(context.cacheDir, "restore.db")
    try {
        context.contentResolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(temp).use { input.copyTo(it) }
        }
        SQLiteDatabase.openDatabase(temp.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("select count(*) from " + DBClass.boxes, null).close()
        }
    } catch (e: Exception) {
        temp.delete()
        return context.getString(R.string.noback)
    }
    val dbc = DBClass(context)
    val dbFile = context.getDatabasePath(dbc.databaseName)
    dbc.close()
    temp.copyTo(dbFile, true)
    temp.delete()
    File(dbFile.path + "-journal").delete()
    onDone()
    return context.getString(R.string.restored)
}

/** The display name of a picked document, or its last path segment. */
fun uriFileName(context: Context, uri: Uri): String {
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) return it.getString(0)
    }
    return uri.lastPathSegment ?: ""
}
