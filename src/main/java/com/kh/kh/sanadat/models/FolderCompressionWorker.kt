/*
 * Runs as a WorkManager job that zips the loose files of the app's images folder into a
 * timestamped archive beside it, posting notifications along the way. doWork posts a starting
 * notice, calls compressFolderWithProgress and reads its three-item list as path, name and status.
 * Only the status "done" gives success, with those values as output data; any other status becomes
 * the text of the error notice.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.kh.kh.sanadat.R
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@Suppress("DEPRECATION")
class FolderCompressionWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Compression failures come back as a status string rather than an exception, so this catch
     * only sees errors from the surrounding calls such as resource lookups and notifications.
     */
    override fun doWork(): Result {
        try {
            val title = context.getString(R.string.pleasewait)
            val pleasewait = context.getString(R.string.compersing)
            // The last argument is false for in-progress notices and true for the closing success
            // or error notices.
            sendNotification(context,title,pleasewait,false)

            val list = compressFolderWithProgress()
            val filePath = list[0]
            val name = list[1]
            val status = list[2]

            return if (status=="done"){
                sendNotification(context, "تم الضغط بنجاح",name,true)
                Result.success(
                    workDataOf(
                        "filePath" to filePath,
                        "fileName" to name,
                        "status" to status
                    )
                )

            }else {
                sendNotification(context, "خطأ أثناء الضغط",status,true)
                Result.failure()
            }

        } catch (e: Exception) {
            Log.e("CompressionWorker", "Error: ${e.message}", e)
            sendNotification(context, "خطأ", e.message ?: "حدث خطأ أثناء الضغط",true)
            return Result.failure()
        }
    }

    /**
     * Returns the absolute zip path, the zip name and "done" on success, or two empty strings and
     * an error message; every failure is logged and returned instead of thrown.
     */
    private fun compressFolderWithProgress(): ArrayList<String> {
        try {
            /* folder to be zipped */
            val folderPath1 = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Environment.getExternalStorageDirectory().toString() + "/smart_accountant/images"
            } else {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path + "/smart_accountant/images"
            }

            val folder = File(folderPath1)
            if (!folder.exists() || !folder.isDirectory) {
                Log.e("Zip Error", "Folder not found or not a directory: $folderPath1")
                return arrayListOf("","","Folder not found or not a directory: $folderPath1")
            }

            // MONTH is zero-based, hence the +1: on the 5th of March the name starts images-5-3-,
            // followed by the year and the Unix time in seconds.
            val zipFileName = "images-${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}-${Calendar.getInstance().get(Calendar.MONTH) + 1}-${Calendar.getInstance().get(Calendar.YEAR)}-${System.currentTimeMillis() / 1000}.zip"
            // Writing into the parent folder keeps the archive out of the listing being zipped.
            val zipFile = File(folder.parentFile, zipFileName)

            // Delete the existing ZIP file if it already exists
            if (zipFile.exists()) {
                val deleted = zipFile.delete()
                if (!deleted) {
                    Log.e("Zip Error", "Unable to delete existing ZIP file: ${zipFile.absolutePath}")
                    return arrayListOf("","","Unable to delete existing ZIP file: ${zipFile.absolutePath}")
                }
            }

            // use closes the stream, which finishes the zip, before the path is returned; if
            // listing fails the run still reports done.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOut ->
                // An unreadable folder yields an empty archive
                val files = folder.listFiles() ?: return@use
                var totalBytes = 0L
                var numberOfFiles = 0L

                for (file in files) {
                    // Only top-level regular files are added; subfolders are skipped, and entries
                    // carry bare names, so the archive is flat.
                    if (file.isFile) {
                        numberOfFiles++

                        FileInputStream(file).use { fis ->
                            BufferedInputStream(fis, 8192).use { bis ->
                                zipOut.putNextEntry(ZipEntry(file.name)) // إضافة الملف فقط بدون المجلد
                                val buffer = ByteArray(8192)
                                var bytesRead: Int
                                while (bis.read(buffer).also { bytesRead = it } != -1) {
                                    zipOut.write(buffer, 0, bytesRead)
                                    totalBytes += bytesRead

                                    // Fires when the running total lands within one buffer past a
                                    // 5 MiB multiple, e.g. a first 3000-byte read leaves remainder
                                    // 3000, so it posts 0MB for file 1, and a total of 5242980
                                    // leaves 100, so it posts 5MB.
                                    if (totalBytes % (5 * 1024 * 1024) < 8192) {
                                        val megaBytes = totalBytes / 1048576

                                        sendNotification(
                                            context,
                                            context.getString(R.string.compersing),
                                            "$numberOfFiles ملف - ${megaBytes}MB",
                                            false
                                        )
                                    }
                                }
                                zipOut.closeEntry()
                            }
                        }
                    }
                }
            }
            return arrayListOf(zipFile.absolutePath,zipFileName,"done")

        } catch (e: Exception) {
            Log.e("Zip Error", "Error while compressing folder: ${e.message}", e)
            return arrayListOf("","","Error while compressing folder: ${e.message}")
        }
    }


}
