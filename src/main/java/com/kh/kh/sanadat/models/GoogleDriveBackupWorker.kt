/*
 * Runs as a WorkManager task that backs up app data and uploads it to Google Drive under the last
 * signed-in Google account. doWork checks the account, posts a start notification and calls backUp
 * to get a file. It then uploads that file through ImprovedDriveServicesHelper, posts a success or
 * error notification and returns the matching Result.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.runBlocking

class GoogleDriveBackupWorker(var context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        return try {
            val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
            
            // Without a signed-in account there is nowhere to upload, so the task fails at once
            // and posts no notification.
            if (account == null) {
                Log.w("GoogleDriveBackupWorker", "No Google account signed in")
                return Result.failure()
            }
            
            // Send notification that backup is starting
            sendNotification(
                applicationContext,
                "جار عمل نسخة احتياطية...",
                "إلى Google Drive",
                false
            )
            
            // Perform the backup
            val backupResult = backUp(applicationContext, true, true)
            // The first element of backUp's result is passed on as the path of the file to upload,
            // and the second as its name on Drive.
            val jsonPath = backupResult[0]
            val fileName = backupResult[1]
            
            // Upload the backup file to Google Drive
            val driveHelper = ImprovedDriveServicesHelper(applicationContext)
            // doWork runs on a background thread, so runBlocking can block it until the suspending
            // upload finishes and returns its outcome.
            val result = runBlocking {
                driveHelper.uploadFile(
                    account.account!!,
                    jsonPath,
                    fileName,
                    "text/plain"
                )
            }
            
            if (result.isSuccess) {
                Log.i("GoogleDriveBackupWorker", "Backup completed successfully")
                
                // Send success notification
                sendNotification(
                    applicationContext,
                    "تم حفظ نسخة احتياطية بنجاح",
                    "إلى Google Drive",
                    true
                )
                
                Result.success()
            } else {
                val error = result.exceptionOrNull()
                Log.e("GoogleDriveBackupWorker", "Backup failed: ${error?.message}", error)
                
                sendNotification(
                    applicationContext,
                    "خطأ أثناء عمل نسخة احتياطية",
                    error?.message ?: "خطأ غير معروف",
                    true
                )
                
                Result.failure()
            }
        } catch (e: Exception) {
            // Any exception before or during the upload ends here as a failure with an error
            // notification. This includes a null account.account hitting the !! above.
            Log.e("GoogleDriveBackupWorker", "Unexpected error: ${e.message}", e)
            
            sendNotification(
                applicationContext,
                "خطأ أثناء عمل نسخة احتياطية",
                e.message ?: "خطأ غير معروف",
                true
            )
            
            Result.failure()
        }
    }
}
