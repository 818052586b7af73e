/*
 * Shows the stored notifications in a right-to-left list, and shows a placeholder view when there
 * are none. onCreate fills the shared notifications list from NotificationManager before creating
 * the adapter, so the adapter gets the loaded items, and updateEmptyState runs last to pick which
 * view is visible.
 */
package com.kh.kh.sanadat

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kh.kh.sanadat.models.NotificationItem
import com.kh.kh.sanadat.models.NotificationManager

class NotificationsActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: NotificationsAdapter
    private lateinit var emptyView: View
    /**
     * The same list object is handed to NotificationsAdapter, so any reload must change this list
     * in place rather than replace it.
     */
    private val notifications = mutableListOf<NotificationItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        // إعداد شريط العنوان
        title = "الاشعارات"

        // تهيئة العناصر
        recyclerView = findViewById(R.id.notificationsRecyclerView)
        emptyView = findViewById(R.id.nodata)

        // إعداد RecyclerView
        recyclerView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        recyclerView.layoutManager = LinearLayoutManager(this)

        // تحميل الاشعارات
        loadNotifications()

        // إعداد الـ Adapter
        adapter = NotificationsAdapter(notifications, null)
        recyclerView.adapter = adapter

        // تحديث حالة empty view
        updateEmptyState()
    }

    /**
     * Clearing first means that calling this again replaces the items instead of appending
     * duplicates.
     */
    private fun loadNotifications() {
        notifications.clear()
        notifications.addAll(NotificationManager.getAllNotifications(this))
    }

    /**
     * Shows exactly one of the placeholder and the list: the placeholder when there are no items,
     * the list otherwise.
     */
    private fun updateEmptyState() {
        if (notifications.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }
}
