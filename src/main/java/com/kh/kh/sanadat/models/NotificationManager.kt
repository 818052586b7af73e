package com.kh.kh.sanadat.models

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's stored notifications: a JSON list in the "notifications" preferences, under "list".
 */
object NotificationManager {
    /** Stored notifications, newest first; none when nothing (readable) is stored. */
    fun getAllNotifications(context: Context): List<NotificationItem> {
        val json = context.getSharedPreferences("notifications", Context.MODE_PRIVATE)
            .getString("list", null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<NotificationItem>>() {}.type
            Gson().fromJson<List<NotificationItem>>(json, type).orEmpty().sortedByDescending { it.time }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
