/*
 * Turns an alert broadcast into a high-priority notification that opens the Alerts screen. A
 * broadcast without alert_id is ignored. After the notification is posted, a beep is played if the
 * settings ask for one.
 */
package com.kh.kh.sanadat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.saveBeep

class AlertReceiver : BroadcastReceiver() {

 override fun onReceive(context: Context, intent: Intent) {
  val alertId = intent.getIntExtra("alert_id", -1)
  val message = intent.getStringExtra("alert_message") ?: ""

  if (alertId != -1) {
   showNotification(context, alertId.toInt(), message)
  }

 }

 private fun showNotification(context: Context, alertId: Int, message: String) {
  val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

  // Notification channels exist only from Android 8 onward; creating one that already exists again
  // does nothing.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
   val channel = NotificationChannel(
    "alert_notifications",
    context.getString(R.string.app_name),
    NotificationManager.IMPORTANCE_HIGH
   ).apply {
    description = "Alert notifications"
    enableVibration(true)
    enableLights(true)
   }
   notificationManager.createNotificationChannel(channel)
  }

  val intent = Intent(context, Alerts::class.java).apply {
   flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
  }

  // The alert id is the request code, so each alert gets its own PendingIntent, and UPDATE_CURRENT
  // refreshes one that already exists.
  val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

  val pendingIntent = PendingIntent.getActivity(context, alertId.toInt(),intent, flags)

  val notification = NotificationCompat.Builder(context, "alert_notifications")
   .setSmallIcon(R.drawable.ic_launcher_foreground)
   .setContentTitle("تذكير موعد سداد")
   .setContentText(message)
   .setSmallIcon(R.drawable.newicon)
   .setStyle(NotificationCompat.BigTextStyle().bigText(message))
   .setPriority(NotificationCompat.PRIORITY_HIGH)
   .setAutoCancel(true)
   .setContentIntent(pendingIntent)
   .setVibrate(longArrayOf(0, 500, 200, 500))
   .build()

  // Posting with the alert id replaces an earlier notification for the same alert.
  notificationManager.notify(alertId.toInt(), notification)
 try {
  // Errors while playing the beep are printed and ignored, so the notification still stands.
  if (MySettings.getInstance(context).playBeep)
    saveBeep(context)
 }catch (e:Exception){ e.printStackTrace()}
 }
}
