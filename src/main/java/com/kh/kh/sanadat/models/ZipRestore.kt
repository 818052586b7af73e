/*
 * Queues one of two one-time restore workers for an images archive, passing the source in the
 * input data: a local archive as its uri string with fileName, or a Drive file as fileId with
 * fileName.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

/** Queues ZipRestoreWorker on the picked images archive. */
fun scheduleZipRestore(context: Context, uri: Uri, fileName: String) {
    // The Uri goes in as a string, because WorkManager input data holds only primitives and
    // strings.
    val request = OneTimeWorkRequestBuilder<ZipRestoreWorker>()
        .setInputData(workDataOf("uri" to uri.toString(), "fileName" to fileName))
        .build()
    WorkManager.getInstance(context).enqueue(request)
}

/** Queues GoogleDriveZipRestoreWorker on an images archive picked in RestoreGD. */
fun scheduleGoogleDriveZipRestore(context: Context, fileId: String, fileName: String) {
    val request = OneTimeWorkRequestBuilder<GoogleDriveZipRestoreWorker>()
        .setInputData(workDataOf("fileId" to fileId, "fileName" to fileName))
        .build()
    WorkManager.getInstance(context).enqueue(request)
}
