/*
 * A WorkManager job that backs the app's data up to Google Drive on the IO dispatcher. It first
 * needs a signed-in Google account and a working network, then builds the backup with backUp and
 * uploads it through ImprovedDriveServicesHelper. Notifications are posted at the start, during
 * upload progress and at the end. Each outcome is recorded in the ScheduledBackupManager cached
 * state and returned as success, retry or failure. Any exception thrown inside the job becomes a
 * FAILED state and a failure result.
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
 * إصدار محسّن من عامل النسخ الاحتياطي مع دعم الإشعارات والتتبع
 */
class ImprovedGoogleDriveBackupWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "ImprovedBackupWorker"
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            Log.i(TAG, "Starting scheduled backup...")

            // التحقق من تسجيل الدخول
            val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
            // No account ends the run with failure rather than retry, so WorkManager does not
            // reschedule this attempt. The cached state is not updated on this path.
            if (account == null) {
                Log.w(TAG, "No Google account signed in")
                sendNotification(
                    applicationContext,
                    applicationContext.getString(R.string.error),
                    "لم يتم تسجيل الدخول إلى Google Drive",
                    true
                )
                return@withContext Result.failure()
            }

            val driveHelper = ImprovedDriveServicesHelper(applicationContext)

            // التحقق من الاتصال بالإنترنت
            if (!driveHelper.isNetworkAvailable()) {
                Log.w(TAG, "No network available")
                // No network returns retry, so WorkManager reschedules the job. No notification is
                // posted and the cached state is left unchanged.
                return@withContext Result.retry()
            }

            // إرسال إشعار بدء النسخ
            sendNotification(
                applicationContext,
                "جاري عمل نسخة احتياطية...",
                "إلى Google Drive",
                false
            )

            // تنفيذ النسخ الاحتياطي
            val backupData = backUp(applicationContext, true, true)
            // The first element is uploaded as the file, and the second is passed to uploadFile
            // alongside it.
            val bkpFile = backupData[0]

            // The callback captures this counter. A progress notification is posted only when the
            // percentage has risen at least 10 points since the last one sent. For example,
            // callbacks at 5, 12, 19 and 23 notify at 12 (12−0) and at 23 (23−12), while 19
            // (19−12=7) is skipped.
            var lastProgress = 0
            val uploadResult = driveHelper.uploadFile(
                account.account!!,
                bkpFile,
                backupData[1],
                "text/plain",
                object : ImprovedDriveServicesHelper.ProgressCallback {
                    override fun onProgress(bytesTransferred: Long, totalBytes: Long, percentage: Int) {
                        if (percentage - lastProgress >= 10) {
                            lastProgress = percentage
                            sendNotification(
                                applicationContext,
                                "جاري الرفع: $percentage%",
                                "${bytesTransferred / 1024} KB / ${totalBytes / 1024} KB",
                                false,
                                true
                            )
                        }
                    }

                    // Speed updates are ignored, so the notification shows only bytes and
                    // percentage.
                    override fun onSpeedUpdate(bytesPerSecond: Long, estimatedTimeSeconds: Long) {
                        // يمكن تحديث الإشعار بسرعة الرفع هنا
                    }
                }
            )

            if (uploadResult.isSuccess) {
                Log.i(TAG, "Backup completed successfully")

                // تحديث حالة العمل إلى SUCCEEDED
                ScheduledBackupManager(applicationContext).updateCachedDbBackupState(WorkInfo.State.SUCCEEDED)

                // إشعار النجاح
                sendNotification(
                    applicationContext,
                    "تم حفظ نسخة احتياطية بنجاح",
                    "إلى Google Drive",
                    true
                )

                Result.success()
            } else {
                // The error can be null, in which case the notification falls back to the generic
                // unknown-error text.
                val error = uploadResult.exceptionOrNull()
                Log.e(TAG, "Backup failed: ${error?.message}", error)

                // تحديث حالة العمل إلى FAILED
                ScheduledBackupManager(applicationContext).updateCachedDbBackupState(WorkInfo.State.FAILED)

                // إشعار الفشل
                sendNotification(
                    applicationContext,
                    "خطأ أثناء عمل نسخة احتياطية",
                    error?.message ?: "خطأ غير معروف",
                    true
                )

                // إعادة المحاولة إذا كان الخطأ متعلق بالشبكة
                if (error?.message?.contains("network", ignoreCase = true) == true ||
                    error?.message?.contains("timeout", ignoreCase = true) == true) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }

        } catch (e: Exception) {
            // All exceptions from the steps above end here, and none of them triggers a retry.
            Log.e(TAG, "Unexpected error in backup worker: ${e.message}", e)

            // تحديث حالة العمل إلى FAILED
            ScheduledBackupManager(applicationContext).updateCachedDbBackupState(WorkInfo.State.FAILED)

            // إشعار الفشل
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
