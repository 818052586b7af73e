/*
 * Zips the images through compressFolder and uploads the archive to the signed-in account's Google
 * Drive as a scheduled background job, posting notifications as it goes. doWork checks for a
 * signed-in account, then for network, then compresses, then uploads through
 * ImprovedDriveServicesHelper with a callback that limits how often progress is shown. After an
 * upload, or on any thrown exception, the outcome is stored through ScheduledBackupManager's
 * cached image backup state.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.kh.kh.sanadat.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager worker that backs up the images folder to Google Drive as a zip, with progress notifications
 */
class ImprovedGoogleDriveZipBackupWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    
    companion object {
        private const val TAG = "ImprovedZipBackupWorker"
    }
    
    /**
     * Runs on Dispatchers.IO so compression and upload stay off the main thread; every path
     * returns a Result from inside withContext, and early exits use return@withContext.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            Log.i(TAG, "Starting scheduled image backup...")
            
            // Check if user is signed in
            val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(applicationContext)
            // Checked before any network or file work, so a missing account fails at once without
            // retrying and leaves the cached state unchanged.
            if (googleSignInAccount == null) {
                Log.w(TAG, "No Google account signed in")
                sendNotification(
                    applicationContext,
                    applicationContext.getString(R.string.error),
                    "لم يتم تسجيل الدخول إلى Google Drive",
                    true
                )
                return@withContext Result.failure()
            }
            
            // Initialize Drive services helper
            val driveHelper = ImprovedDriveServicesHelper(applicationContext)
            
            // Check network connectivity
            if (!driveHelper.isNetworkAvailable()) {
                Log.w(TAG, "No network available")
                // No network is treated as temporary, so WorkManager runs the work again later; no
                // notification is shown and no cached state is written here.
                return@withContext Result.retry()
            }
            
            // Show backup in progress notification
            sendNotification(
                applicationContext,
                "جار عمل نسخة احتياطية لمجلد الصور...",
                "إلى Google Drive",
                false
            )
            
            // Compress images folder
            val (zipFilePath, zipFileName) = compressFolder()
            
            // An empty path is taken to mean there is nothing to upload, so the run counts as
            // success with no upload and no cached state update.
            if (zipFilePath.isEmpty()) {
                Log.w(TAG, "No images to backup")
                sendNotification(
                    applicationContext,
                    "لا توجد صور للنسخ الاحتياطي",
                    "",
                    true
                )
                return@withContext Result.success()
            }
            
            // Upload to Google Drive with progress reporting
            val uploadResult = driveHelper.uploadFile(
                googleAccount = googleSignInAccount.account!!,
                filePath = zipFilePath,
                fileName = zipFileName,
                mimeType = "application/zip",
                progressCallback = object : ImprovedDriveServicesHelper.ProgressCallback {
                    // Starts at 0, so the first progress notification appears once the upload
                    // reaches 10%.
                    private var lastReportedProgress = 0
                    
                    override fun onProgress(
                        bytesWritten: Long,
                        totalBytes: Long,
                        percentage: Int
                    ) {
                        // Update notification every 10%
                        if (percentage - lastReportedProgress >= 10) {
                            // Reports only after progress has moved at least 10 points since the
                            // last report, so percentages 3, 9, 12, 19, 22 notify at 12 and 22.
                            lastReportedProgress = percentage
                            // Integer division by 1,048,576 gives whole megabytes, so 5,500,000
                            // bytes shows as 5 MB.
                            sendNotification(
                                applicationContext,
                                "جار رفع الصور: $percentage%",
                                "${bytesWritten / (1024 * 1024)} MB / ${totalBytes / (1024 * 1024)} MB",
                                false,
                                true
                            )
                        }
                    }
                    
                    override fun onSpeedUpdate(
                        bytesPerSecond: Long,
                        estimatedTimeRemaining: Long
                    ) {
                    }
                }
            )
            
            if (uploadResult.isSuccess) {
                Log.i(TAG, "Image backup completed successfully")
                
                // Update cached backup state
                ScheduledBackupManager(applicationContext).updateCachedImgBackupState(WorkInfo.State.SUCCEEDED)
                
                sendNotification(
                    applicationContext,
                    "تم حفظ نسخة احتياطية لمجلد الصور بنجاح",
                    "إلى Google Drive",
                    true
                )
                
                Result.success()
            } else {
                Log.e(TAG, "Image backup failed: ${uploadResult.exceptionOrNull()?.message}", uploadResult.exceptionOrNull())
                
                // Update cached backup state
                ScheduledBackupManager(applicationContext).updateCachedImgBackupState(WorkInfo.State.FAILED)
                
                // When the exception or its message is null, the fallback text is used, which
                // contains neither keyword checked below and so ends in failure.
                val errorMessage = uploadResult.exceptionOrNull()?.message ?: "خطأ غير معروف"
                sendNotification(
                    applicationContext,
                    "خطأ أثناء عمل نسخة احتياطية لمجلد الصور",
                    errorMessage,
                    true
                )
                
                // Check if error is retryable
                if (errorMessage.contains("network", ignoreCase = true) || 
                    errorMessage.contains("timeout", ignoreCase = true)) {
                    // Retrying depends only on "network" or "timeout" appearing anywhere in the
                    // message, ignoring case, so "Read timeout" retries while other errors fail.
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
            
        } catch (e: Exception) {
            // Catches exceptions from any step above, including compression; these always end in
            // failure, never retry, after the cached state is set to FAILED.
            Log.e(TAG, "Unexpected error in image backup worker: ${e.message}", e)
            
            // Update cached backup state
            ScheduledBackupManager(applicationContext).updateCachedImgBackupState(WorkInfo.State.FAILED)
            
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
