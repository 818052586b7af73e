/*
 * Sends one WhatsApp message in the background from its input data. The number and message are
 * required, and the work fails if either is missing; an image path and a group flag are optional.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

class SendWhatsAppWorker(var context: Context, params: WorkerParameters) : Worker(context, params){
    override fun doWork(): Result {
        val num = inputData.getString("num")?: return Result.failure()
        val msg = inputData.getString("msg")?: return Result.failure()
        val base = inputData.getString("base64")?: ""
        val isGroup = inputData.getBoolean("isGroup", false)

        var base64 : String? = null
        // Share image file if it exists
        val imageFile = File(base)
        // Only an existing file is attached: it gets a content URI with read permission granted to
        // this app's own package and is encoded with its MIME type; otherwise base64 stays null.
        if (imageFile.exists()) {
            val imageFileUri = FileProvider.getUriForFile(context, "com.kh.kh.sanadat.myprovider", imageFile)
            // Grant URI permission to the receiving app
            context.grantUriPermission(context.packageName, imageFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            base64 = getBase64WithMimeType(imageFile)
        }
        WhatsApp.sendWhatsMsg(num, msg, context ,{ },base64, isGroup)
        // Success is returned once the send call returns; the empty callback means the worker does
        // not check the outcome.
        return Result.success()
    }
}
