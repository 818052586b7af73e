package com.kh.kh.sanadat.models

import android.accounts.Account
import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.Drive
import com.kh.kh.sanadat.standin.signin.LocalSignIn

/**
 * دوال مساعدة للعمل مع ImprovedDriveServicesHelper
 */

/**
 * Points the Drive client at the root URL MySettings.driveUrl names. Any other server than Google's
 * is the local stand-in (stubs/), which takes the local sign-in's token instead of the account's
 * Google OAuth token.
 */
fun Drive.Builder.atDriveUrl(context: Context): Drive.Builder {
    val url = MySettings.getInstance(context).driveUrl
    if (url == Drive.DEFAULT_ROOT_URL) return this
    val account = (httpRequestInitializer as GoogleAccountCredential).selectedAccountName
    return setRootUrl(url).setHttpRequestInitializer(LocalSignIn.credential(account))
}

/**
 * رفع ملف بتقدم مع Coroutines
 */
suspend fun uploadFileImproved(
    context: Context,
    account: Account,
    filePath: String,
    fileName: String,
    mimeType: String = "text/plain",
    onProgress: ((Int) -> Unit)? = null
): Result<String> {
    val helper = ImprovedDriveServicesHelper(context)
    // The helper's Result is returned as-is; only progress reporting is adapted.
    return helper.uploadFile(
        account,
        filePath,
        fileName,
        mimeType,
        object : ImprovedDriveServicesHelper.ProgressCallback {
            // Only the percentage reaches the caller; byte counts are dropped, and a null
            // onProgress ignores progress entirely.
            override fun onProgress(bytesTransferred: Long, totalBytes: Long, percentage: Int) {
                onProgress?.invoke(percentage)
            }
            
            override fun onSpeedUpdate(bytesPerSecond: Long, estimatedTimeSeconds: Long) {
                // يمكن إضافة عرض السرعة هنا
            }
        }
    )
}

/**
 * تحميل ملف بتقدم مع Coroutines
 */
suspend fun downloadFileImproved(
    context: Context,
    account: Account,
    fileId: String,
    fileName: String,
    onProgress: ((Int) -> Unit)? = null
): Result<String> {
    val helper = ImprovedDriveServicesHelper(context)
    return helper.downloadFile(
        account,
        fileId,
        fileName,
        object : ImprovedDriveServicesHelper.ProgressCallback {
            // Same percentage-only forwarding as in uploadFileImproved.
            override fun onProgress(bytesTransferred: Long, totalBytes: Long, percentage: Int) {
                onProgress?.invoke(percentage)
            }
            
            override fun onSpeedUpdate(bytesPerSecond: Long, estimatedTimeSeconds: Long) {
                // يمكن إضافة عرض السرعة هنا
            }
        }
    )
}
