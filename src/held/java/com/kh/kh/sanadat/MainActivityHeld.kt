package com.kh.kh.sanadat

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.kh.kh.sanadat.models.FolderCompressionWorker
import com.kh.kh.sanadat.models.gdOptionsDialog
import com.kh.kh.sanadat.models.signUP
import com.kh.kh.sanadat.models.signUPCode
import android.util.Log
import kotlinx.coroutines.launch

/*
 * The parts of MainActivity that wait for held code: the Drive upload (gdBackup and gdZipBackup
 * upload through UploadFile/UploadZipFile, whose DriveServicesHelper class needs
 * ImprovedDriveServicesHelper), the Drive options (BackupSettingsActivity schedules the held Drive
 * workers), and the images zip (FolderCompressionWorker and ZipRestoreWorker need sendNotification
 * and the extractZip functions). MainActivity calls them once they compile:
 *   onActivityResult, first line:  if (driveResult(requestCode, data)) return
 *   onActivityResult, mIndex 2:    2 -> ScheduleZipRestoreAction(this, uri, name)
 *   onBackPressed, backonback yes: BackPressedBackupAction(this) instead of OnBackPressedSaveBackup
 *   the drawer listener, first:    if (heldDrawerItem(item.itemId)) return true
 */

/** The sign-in result (request code 400 of signUPCode): the account goes to the Drive backup. */
internal fun MainActivity.driveResult(requestCode: Int, data: Intent?): Boolean {
    if (requestCode != 400) return false
    GoogleSignIn.getSignedInAccountFromIntent(data)
        .addOnSuccessListener { AccountResultHandler(this)(it) }
        .addOnFailureListener { Log.e("MainActivity", "Sign-in failed: ${it.message}") }
    return true
}

internal fun MainActivity.heldDrawerItem(id: Int): Boolean {
    when (id) {
        R.id.GDBac -> signUP(this, this)
        R.id.GDBac2 -> gdOptionsDialog(this, this)
        R.id.shareZip -> compressZipFile()
        R.id.zipDrive -> gdZipBackup()
        R.id.restoreZip -> { mIndex = 2; openFilePicker() }
        else -> return false
    }
    return true
}

/** Packs the images folder through FolderCompressionWorker; CompressZipCallback shares the zip. */
internal fun MainActivity.compressZipFile() {
    val request = OneTimeWorkRequestBuilder<FolderCompressionWorker>().build()
    val manager = WorkManager.getInstance(this)
    manager.enqueue(request)
    manager.getWorkInfoByIdLiveData(request.id).observe(this) { info ->
        if (info != null && info.state.isFinished) {
            val out = info.outputData
            if (info.state == WorkInfo.State.SUCCEEDED)
                CompressZipCallback(this)(out.getString("filePath") ?: "", out.getString("fileName") ?: "", out.getString("status") ?: "")
            else CompressZipCallback(this)("", "", getString(R.string.error))
        }
    }
}

/** Drive zip backup with the signed-in account; without one, sign-in starts first. */
internal fun MainActivity.gdZipBackup() {
    val account = GoogleSignIn.getLastSignedInAccount(this)
    if (account?.account != null) lifecycleScope.launch { gdZipBackup(account) }
    else signUPCode(this, this)
}
