/*
 * Shows a fixed list of notifications in a RecyclerView and fills each row's title, body and time.
 * A tapped delete is handed back to the caller, which has to remove the item and refresh the list
 * itself.
 */
package com.kh.kh.sanadat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kh.kh.sanadat.databinding.ItemNotificationBinding
import com.kh.kh.sanadat.models.NotificationItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the notifications screen. The delete button shows only when a listener takes the
 * deletion.
 */
class NotificationsAdapter(
    private val items: List<NotificationItem>,
    private val onDelete: ((NotificationItem) -> Unit)?
) : RecyclerView.Adapter<NotificationsAdapter.Holder>() {

    class Holder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.notificationTitle.text = item.title
        holder.binding.notificationBody.text = item.body
        // item.time is read as milliseconds since the epoch and shown on a 12-hour clock with
        // AM/PM, in English whatever the app language is.
        holder.binding.notificationTime.text =
            SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.ENGLISH).format(Date(item.time))
        holder.binding.deleteButton.visibility = if (onDelete == null) View.GONE else View.VISIBLE
        // The handler is set even when the button is hidden. With no listener the click does
        // nothing.
        holder.binding.deleteButton.setOnClickListener { onDelete?.invoke(item) }
    }
}
