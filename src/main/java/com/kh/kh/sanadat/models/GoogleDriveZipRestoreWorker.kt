/*
 * Runs as a WorkManager job that restores a zip backup from Google Drive. doWork reads the file id
 * and name from input data, checks for a signed-in Google account and hands off to
 * downloadAndExtractZipFromDrive. That helper builds a Drive client, streams the file into the
 * cache directory and passes the copy to extractZipFileWithProgress. It returns a message string
 * instead of throwing, so doWork picks success or failure from that string's prefix and posts a
 * matching notification.
 */
package com.kh.kh.sanadat.models

import android.accounts.Account
import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.kh.kh.sanadat.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections

class GoogleDriveZipRestoreWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        // A missing fileId or fileName fails the work at once, and no notification is posted.
        val fileId = inputData.getString("fileId") ?: return Result.failure()
        val fileName = inputData.getString("fileName") ?: return Result.failure()

        return try {
            // With no last signed-in account, the worker posts an error notification and fails
            // before any network call.
            val account = GoogleSignIn.getLastSignedInAccount(context)
                ?: run {
                    sendNotification(context, "خطأ", "لم يتم تسجيل الدخول إلى Google Drive", true)
                    return Result.failure()
                }

            sendNotification(context, context.getString(R.string.pleasewait), "جار التنزيل والاستخراج من Google Drive", false)

            val message = downloadAndExtractZipFromDrive(account.account!!, fileId, fileName)
            // Failure is judged by the text alone. The folder check and both catch branches in the
            // helper return messages that start with the Arabic error word, so any new error path
            // must keep that prefix or it will be reported as success.
            if (message.startsWith("Error") || message.startsWith("خطأ")) {
                sendNotification(context, "خطأ", message, true)
                Result.failure()
            } else {
                sendNotification(context, context.getString(R.string.exported), message, true)
                Result.success()
            }
        } catch (e: Exception) {
            // This catches only what is thrown outside the helper, such as from the account lookup
            // or a notification call, because the helper turns its own exceptions into messages.
            Log.e("GDZipRestoreWorker", "Error: ${e.message}", e)
            sendNotification(context, "خطأ", e.message ?: "حدث خطأ أثناء الاستعادة", true)
            Result.failure()
        }
    }

    /**
     * The temp copy is named after the Drive file, as cacheDir/temp_<fileName>, and the finally
     * block removes it on every exit path.
     */
    private fun downloadAndExtractZipFromDrive(account: Account, fileId: String, fileName: String): String {
        val tempFile = File(context.cacheDir, "temp_$fileName")
        return try {
            // The credential is limited to the Drive scope for files the app created or opened,
            // and it is bound to the account that doWork passes in.
            val credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive.file"))
            credential.selectedAccount = account
            val drive = Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(), credential)
                .setApplicationName("Smart pro")
                .atDriveUrl(context)
                .build()

            // Metadata is fetched first so that a folder id is rejected before any download
            // starts; the second get call streams the content.
            val file = drive.files().get(fileId).execute()
            if (file.mimeType.equals("application/vnd.google-apps.folder")) {
                return "خطأ: الملف المحدد هو مجلد وليس ملف"
            }

            file.size
            sendNotification(context, "جار التحميل من Google Drive", "0MB", false, true)

            var downloadedMB = 0
            drive.files().get(fileId).executeMediaAsInputStream().use { inputStream ->
                FileOutputStream(tempFile).use { outputStream ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    var totalBytesRead = 0L
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        val currentMB = totalBytesRead / (1024 * 1024)
                        // A notification goes out once per whole megabyte crossed. After 1,048,576
                        // bytes, currentMB is 1 against a downloadedMB of 0, so "1MB" is posted
                        // and nothing more until 2,097,152 bytes.
                        if (currentMB - downloadedMB >= 1L) {
                            downloadedMB = currentMB.toInt()
                            sendNotification(context, "جار التحميل من Google Drive", "${currentMB}MB", false, true)
                        }
                    }
                }
            }

            sendNotification(context, "جار الاستخراج", "0MB", false, true)
            var extractedMB = 0
            val message = extractZipFileWithProgress(tempFile, context) { _, _, totalBytes, _ ->
                val extractedBytes = totalBytes / (1024 * 1024)
                // A callback that jumps from 3 MB to 7 MB posts 7, and the next update then waits
                // until 12.
                if (extractedBytes - extractedMB >= 5L) { // تحديث كل 5 ميجابايت على الأقل
                    extractedMB = extractedBytes.toInt()
                    sendNotification(context, "جار الاستخراج", "${extractedBytes}MB", false, true)
                }
            }

            // This is reached only when extraction returns. On an exception, the finally below
            // removes the temp file.
            try {
                tempFile.delete()
            } catch (e: Exception) {
                Log.w("GDZipRestore", "Failed to delete temp file: ${e.message}")
            }

            message
        } catch (e: IOException) {
            // Drive and network failures surface as IOException and become a connection-error
            // message.
            Log.e("GDZipRestore", "I/O Error: ${e.message}", e)
            "خطأ في الاتصال: ${e.message}"
        } catch (e: Exception) {
            Log.e("GDZipRestore", "Error: ${e.message}", e)
            "خطأ: ${e.message}"
        } finally {
            tempFile.delete()
        }
    }
}
