package com.kh.kh.sanadat.models

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.kh.kh.sanadat.R
import java.io.File

private const val CHANNEL_ID = "app_channel"

/**
 * Posts a notification with title and text on the app's channel (BT's printing, the WhatsApp
 * sends, the backup workers). With done false it is the ongoing "working" notice of a task; the
 * next call replaces it. progress marks the repeated updates of one task (the backup and restore
 * workers), which alert only once. Nothing is posted without the notification permission.
 */
fun sendNotification(context: Context, title: String, text: String, done: Boolean = true, progress: Boolean = false) {
    if (Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
    }
    val notification = NotificationCompat.Builder(context, CHANNEL_ID)
        .setContentTitle(title)
        .setContentText(text)
        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        .setSmallIcon(R.drawable.smaracount2)
        .setOngoing(!done)
        .setAutoCancel(done)
        .setOnlyAlertOnce(progress)
        .build()
    NotificationManagerCompat.from(context).notify(1, notification)
}

/**
 * The number to send to in international form: a leading 00 becomes +, a leading 0 or a number
 * without a prefix gets key (the country code, such as +967). Spaces and dashes are dropped.
 */
fun getPhoneNumber(phone: String, key: String): String {
    val p = phone.replace(Regex("[\\s-]"), "")
    return when {
        p.startsWith("+") -> p
        p.startsWith("00") -> "+" + p.substring(2)
        p.startsWith("0") -> key + p.substring(1)
        else -> key + p
    }
}

/** The file as a data URI (data:<type>;base64,<bytes>), the form the WhatsApp gateway takes. */
fun getBase64WithMimeType(file: File): String {
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
    return "data:" + type + ";base64," + Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
}
