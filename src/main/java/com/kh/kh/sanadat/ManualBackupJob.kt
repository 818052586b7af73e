package com.kh.kh.sanadat

import android.util.Log
import com.kh.kh.sanadat.models.Dialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Builds backup files on the IO dispatcher, then shares the first returned path. Any exception is
 * logged and shown as a toast with its message.
 */
internal suspend fun manualBackupJob(activity: MainActivity) {
    try {
        val backupFiles = withContext(Dispatchers.IO) {
            MainActivity.backData(activity)
        }
        // An empty result makes get(0) throw, and the catch turns that into the error toast.
        activity.share2(File(backupFiles.get(0)), activity)
    } catch (e: Exception) {
        Log.e("MainActivity", "Manual backup error: ${e.message}")
        Dialogs.loadToast(activity, "خطأ في النسخ الاحتياطي: ${e.message}")
    }
}
