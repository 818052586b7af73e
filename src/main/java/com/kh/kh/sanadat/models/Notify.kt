package com.kh.kh.sanadat.models

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.kh.kh.sanadat.R

private const val WORK_CHANNEL_ID = "app_work"

/**
 * The status notification of the background jobs (backup, restore, compression, printing,
 * messages), written the way CloseAccountsWorker writes its own. done false keeps it ongoing while
 * the job runs; progress marks the repeated updates of one job, which alert only once. Every call
 * replaces the previous status.
 */
fun sendNotification(context: Context, title: String, text: String, done: Boolean = true, progress: Boolean = false) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(
            NotificationChannel(WORK_CHANNEL_ID, context.getString(R.string.noti), NotificationManager.IMPORTANCE_LOW)
        )
    }
    val notification = NotificationCompat.Builder(context, WORK_CHANNEL_ID)
        .setContentTitle(title)
        .setContentText(text)
        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        .setSmallIcon(R.drawable.smaracount2)
        .setOngoing(!done)
        .setAutoCancel(done)
        .setOnlyAlertOnce(progress)
        .build()
    manager.notify(WORK_CHANNEL_ID.hashCode(), notification)
}
