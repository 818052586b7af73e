package com.kh.kh.sanadat.models

/** A notification kept for the notifications screen; time is in epoch milliseconds. */
data class NotificationItem(
    val title: String,
    val body: String,
    val time: Long
)
