package com.kh.kh.sanadat.models

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import com.kh.kh.sanadat.R
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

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
    // In WAL mode the latest rows may still sit in the -wal file; the checkpoint writes them back.
    dbc.writableDatabase.rawQuery("PRAGMA wal_checkpoint(FULL)", null).use { it.moveToFirst() }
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
    for (suffix in listOf("-journal", "-wal", "-shm")) File(dbFile.path + suffix).delete()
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

/** The images folder, smart_accountant/images. */
fun imagesDirectory(): File = File(mainDirectory().removeSuffix(Setting.MAIN_DIRECTORY) + Setting.IMAGES_DIRECTORY)

/**
 * Unpacks an images archive (flat entries, as FolderCompressionWorker writes it) into the images
 * folder. onProgress gets files restored, files seen, bytes written and the archive size (0 when
 * unknown). Returns the message to show.
 */
fun extractZipStream(
    context: Context, input: InputStream, size: Long,
    onProgress: (Int, Int, Long, Long) -> Unit = { _, _, _, _ -> }
): String {
    val dir = imagesDirectory()
    dir.mkdirs()
    var restored = 0
    var seen = 0
    var written = 0L
    ZipInputStream(BufferedInputStream(input)).use { zip ->
        var entry = zip.nextEntry
        while (entry != null) {
            seen++
            if (!entry.isDirectory) {
                // Only the file name is kept, so an entry cannot write outside the folder.
                FileOutputStream(File(dir, File(entry.name).name)).use { out ->
                    val buffer = ByteArray(8192)
                    var n = zip.read(buffer)
                    while (n != -1) {
                        out.write(buffer, 0, n)
                        written += n
                        n = zip.read(buffer)
                    }
                }
                restored++
                onProgress(restored, seen, written, size)
            }
            entry = zip.nextEntry
        }
    }
    if (restored == 0) return context.getString(R.string.noback)
    return context.getString(R.string.restored) + " (" + restored + ")"
}

fun extractZipFile(file: File, context: Context): String = extractZipStream(context, FileInputStream(file), file.length())

fun extractZipFileWithProgress(file: File, context: Context, onProgress: (Int, Int, Long, Long) -> Unit): String =
    extractZipStream(context, FileInputStream(file), file.length(), onProgress)

fun extractZipFromUriWithProgress(uri: Uri, context: Context, onProgress: (Int, Int, Long, Long) -> Unit): String =
    extractZipStream(context, context.contentResolver.openInputStream(uri)!!, 0L, onProgress)

/**
 * Packs the images folder into smart_accountant/images-<time>.zip with flat entries, as
 * FolderCompressionWorker does; returns its path and name, or two empty texts when there is no
 * image.
 */
fun compressFolder(): Pair<String, String> {
    val files = imagesDirectory().listFiles()?.filter { it.isFile } ?: emptyList()
    if (files.isEmpty()) return Pair("", "")
    val name = "images-" + SimpleDateFormat("d-M-yyyy", Locale.US).format(Date()) + "-" + System.currentTimeMillis() / 1000 + ".zip"
    val zipFile = File(imagesDirectory().parentFile, name)
    ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
        for (file in files) {
            zip.putNextEntry(ZipEntry(file.name))
            FileInputStream(file).use { it.copyTo(zip) }
            zip.closeEntry()
        }
    }
    return Pair(zipFile.path, name)
}
