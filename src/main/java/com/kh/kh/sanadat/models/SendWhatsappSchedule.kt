package com.kh.kh.sanadat.models

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

/**
 * Sends the file at path with txt to phoneNumber through the WhatsApp gateway in the background
 * (SendWhatsAppWorker), for the direct-WhatsApp setting (dirctWhats).
 */
fun scheduleSendWhatsapp(context: Context, phoneNumber: String, txt: String, path: String) {
    val request = OneTimeWorkRequestBuilder<SendWhatsAppWorker>()
        .setInputData(workDataOf("num" to phoneNumber, "msg" to txt, "base64" to path))
        .build()
    WorkManager.getInstance(context).enqueue(request)
}
