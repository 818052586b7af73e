/*
 * Moves files between the device and the user's Google Drive on the IO dispatcher, and reports
 * progress along the way. Each transfer builds a new Drive service for the given account through
 * drive(). Any failure becomes a failed Result through runCatching instead of being thrown. Each
 * step passes its byte counts to progress(), which turns them into a percentage and, once a full
 * second has passed, a speed and an estimate of the time left. isNetworkAvailable is a separate
 * check; neither transfer calls it.
 */
package com.kh.kh.sanadat.models

import android.accounts.Account
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Drive uploads and downloads with progress, for the backup workers and DriveServicesHelper. The
 * Drive service is built as DriveServicesHelper.getFiles builds it (drive.file scope).
 */
class ImprovedDriveServicesHelper(private val context: Context) {

    /**
     * Both callbacks are called from the thread that does the transfer, which is the IO dispatcher
     * and not the main thread, so a listener that touches views must post back itself.
     */
    interface ProgressCallback {
        fun onProgress(bytesTransferred: Long, totalBytes: Long, percentage: Int)
        fun onSpeedUpdate(bytesPerSecond: Long, estimatedTimeSeconds: Long)
    }

    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one whose capabilities cannot be read, counts as offline; a
        // network only counts if it claims internet capability, which does not prove it can reach
        // Drive.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun drive(account: Account): Drive {
        // The drive.file scope lets the app see only the files it created or was given access to,
        // so a download by id of any other file fails inside the Result.
        val credential = GoogleAccountCredential.usingOAuth2(context, setOf("https://www.googleapis.com/auth/drive.file"))
        credential.selectedAccount = account
        return Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(), credential)
            .setApplicationName("Smart pro")
            .atDriveUrl(context)
            .build()
    }

    /** Uploads filePath under fileName; the result holds the new Drive file id. */
    suspend fun uploadFile(
        googleAccount: Account, filePath: String, fileName: String, mimeType: String,
        progressCallback: ProgressCallback? = null
    ): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val file = File(filePath)
            val start = System.currentTimeMillis()
            // Only the id field is asked for in the response, since the id is all the Result
            // carries back.
            val request = drive(googleAccount).files()
                .create(com.google.api.services.drive.model.File().setName(fileName), FileContent(mimeType, file))
                .setFields("id")
            // The total passed on is the local file's length, so the percentage is bytes sent over
            // the file size.
            request.mediaHttpUploader?.setProgressListener { uploader ->
                progress(progressCallback, uploader.numBytesUploaded, file.length(), start)
            }
            request.execute().id
        }
    }

    /** Downloads the Drive file into the app's external files folder; the result holds its path. */
    suspend fun downloadFile(
        account: Account, fileId: String, fileName: String,
        progressCallback: ProgressCallback? = null
    ): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val service = drive(account)
            // A first request fetches only the size, for the percentage. If no size comes back,
            // the total is 0 and every progress report then gives 0 percent.
            val total = service.files().get(fileId).setFields("size").execute().getSize() ?: 0L
            val out = File(context.getExternalFilesDir(null), fileName)
            val start = System.currentTimeMillis()
            // The second request streams the content into out. Both streams are closed even when a
            // read or write throws, and the exception then ends in the failed Result.
            service.files().get(fileId).executeMediaAsInputStream().use { input ->
                FileOutputStream(out).use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var n = input.read(buffer)
                    while (n != -1) {
                        output.write(buffer, 0, n)
                        done += n
                        // Progress is reported after each chunk, which is at most 8192 bytes, so a
                        // large file produces many callbacks.
                        progress(progressCallback, done, total, start)
                        n = input.read(buffer)
                    }
                }
            }
            out.path
        }
    }

    private fun progress(callback: ProgressCallback?, done: Long, total: Long, start: Long) {
        if (callback == null) return
        // Integer division truncates: 512000 of 2048000 bytes gives 25, and 1023 of 2048 gives 49.
        // A total of 0 gives 0 percent rather than dividing by zero.
        callback.onProgress(done, total, if (total > 0) (done * 100 / total).toInt() else 0)
        val seconds = (System.currentTimeMillis() - start) / 1000
        // Speed is reported only from the first full second on, so seconds is never zero as a
        // divisor. For example, 3000000 bytes after 4 s is 750000 B/s; with a total of 6000000,
        // (6000000 - 3000000) / 750000 gives 4 s left.
        if (seconds > 0) {
            val speed = done / seconds
            callback.onSpeedUpdate(speed, if (speed > 0) (total - done) / speed else 0)
        }
    }
}
