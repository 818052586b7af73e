/*
 * WorkManager worker that extracts a zip archive, read from a local file path or else from a
 * content URI in the input data. It posts notifications before, during and after the extraction.
 * Progress notifications are throttled to one per 5 MB written. Each failure path sends an error
 * notification and returns Result.failure.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.kh.kh.sanadat.R
import java.io.File

class ZipRestoreWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val uriPath = inputData.getString("uri")
        val filePath = inputData.getString("filePath")
        // fileName is required; without it the work fails at once, before any notification is
        // sent.
        val fileName = inputData.getString("fileName") ?: return Result.failure()

        try {
            val title = context.getString(R.string.pleasewait)
            val notification = context.getString(R.string.zipexporting)

            sendNotification(context, title, notification, false, true)

            // filePath takes precedence when both are given; the URI is used only when filePath is
            // null.
            val s: String = if (filePath != null) {
                val file = File(filePath)
                if (!file.exists()) {
                    sendNotification(context, "خطأ", "الملف غير موجود", true)
                    return Result.failure()
                }
                var lastUpdateFiles: Int = 0
                extractZipFileWithProgress(file, context) { filesRestored, totalFiles, bytesWritten, totalBytes ->
                    val currentmb=(bytesWritten / (1024 * 1024))
                            // Integer division gives whole megabytes. For example, with
                            // lastUpdateFiles at 5 and 12,582,912 bytes written, currentmb is 12
                            // and 12 - 5 = 7 reaches 5, so "12MB" is shown and lastUpdateFiles
                            // becomes 12.
                            if(currentmb-lastUpdateFiles>=5) {
                               lastUpdateFiles=currentmb.toInt()

                                sendNotification(
                                    context,
                                    context.getString(R.string.zipexporting),
                                    "${currentmb}MB",
                                    false,
                                    true
                                )
                            }
                }
            } else if (uriPath != null) {
                val fileUri = Uri.parse(uriPath)
                var lastUpdateFiles: Int = 0
                extractZipFromUriWithProgress(fileUri, context) { filesRestored, totalFiles, bytesWritten, totalBytes ->
                    val currentmb=(bytesWritten / (1024 * 1024))
                    // Same 5 MB throttle as the file branch, with its own counter.
                    if(currentmb-lastUpdateFiles>=5) {
                        lastUpdateFiles=currentmb.toInt()

                        sendNotification(
                            context,
                            context.getString(R.string.zipexporting),
                            "${currentmb}MB",
                            false,
                            true
                        )
                    }
                }
            } else {
                sendNotification(context, "خطأ", "لم يتم توفير مصدر الملف", true)
                return Result.failure()
            }

            // s, the value returned by the extraction, becomes the body of the final notification.
            sendNotification(context, context.getString(R.string.exported), s, true)


            return Result.success()
        } catch (e: OutOfMemoryError) {
            Log.e("ZipRestoreWorker", "Out of memory: ${e.message}", e)
            sendNotification(context, "خطأ", "نفذت الذاكرة - الملف كبير جداً", true)
            return Result.failure()
        } catch (e: Exception) {
            Log.e("ZipRestoreWorker", "Error: ${e.message}", e)
            sendNotification(context, "خطأ", e.message ?: "حدث خطأ أثناء الاستعادة", true)
            return Result.failure()
        }
    }
}
