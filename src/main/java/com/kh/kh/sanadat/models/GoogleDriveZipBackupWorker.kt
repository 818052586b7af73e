/*
 * Runs as a WorkManager task that uploads an already-built zip for the image backup to Google
 * Drive under the last signed-in Google account. The caller passes the zip's path and name as
 * input data under keys n0 and n1. doWork then posts a start notification, uploads the zip through
 * ImprovedDriveServicesHelper and reports the outcome by notification and Result.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.runBlocking

class GoogleDriveZipBackupWorker(var context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        return try {
            // A missing key reads as an empty string, so an absent n0 leads to the empty-path
            // branch below.
            val zipPath = inputData.getString("n0") ?: ""
            val zipName = inputData.getString("n1") ?: ""
            val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
            
            if (account == null) {
                Log.w("GDZipBackupWorker", "No Google account signed in")
                return Result.failure()
            }
            
            // An empty path means there is nothing to back up and counts as success, with no
            // upload and no notification. zipName is not checked.
            if (zipPath.isEmpty()) {
                Log.w("GDZipBackupWorker", "No images to backup")
                return Result.success()
            }
            
            // Send notification that zip backup is starting
            sendNotification(
                context,
                "جار عمل نسخة احتياطية لمجلد الصور...",
                "إلى Google Drive",
                false
            )
            
            // Upload the zip file to Google Drive
            val driveHelper = ImprovedDriveServicesHelper(applicationContext)
            // runBlocking holds this background worker thread until the upload finishes. The
            // application/zip mime type is passed through to the helper.
            val result = runBlocking {
                driveHelper.uploadFile(
                    account.account!!,
                    zipPath,
                    zipName,
                    "application/zip"
                )
            }
            
            if (result.isSuccess) {
                Log.i("GDZipBackupWorker", "Image backup completed successfully")
                
                // Send success notification
                sendNotification(
                    applicationContext,
                    "تم حفظ نسخة احتياطية لمجلد الصور بنجاح",
                    "إلى Google Drive",
                    true
                )
                
                Result.success()
            } else {
                val error = result.exceptionOrNull()
                Log.e("GDZipBackupWorker", "Image backup failed: ${error?.message}", error)
                
                sendNotification(
                    applicationContext,
                    "خطأ أثناء عمل نسخة احتياطية لمجلد الصور",
                    error?.message ?: "خطأ غير معروف",
                    true
                )
                
                Result.failure()
            }
        } catch (e: Exception) {
            // Exceptions from reading input, from the !! on account.account or from the upload end
            // here as a failure with an error notification.
            Log.e("GDZipBackupWorker", "Unexpected error: ${e.message}", e)
            
            sendNotification(
                applicationContext,
                "خطأ أثناء عمل نسخة احتياطية لمجلد الصور",
                e.message ?: "خطأ غير معروف",
                true
            )
            
            Result.failure()
        }
    }
}
