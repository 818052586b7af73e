/*
 * Turns the image-backup settings and the last WorkManager state into an Arabic status line for
 * display.
 */
package com.kh.kh.sanadat.models

import androidx.work.WorkInfo

data class ImageBackupStatus(
    val isEnabled: Boolean,
    val intervalHours: Int,
    val lastState: WorkInfo.State?,
    val wifiOnly: Boolean,
    val chargingOnly: Boolean
) {
    val statusText: String
        get() = when {
            !isEnabled -> "النسخ الاحتياطي للصور معطل"
            lastState == WorkInfo.State.RUNNING -> "جاري النسخ الاحتياطي للصور..."
            lastState == WorkInfo.State.SUCCEEDED -> "آخر نسخة احتياطية للصور: نجحت"
            lastState == WorkInfo.State.FAILED -> "آخر نسخة احتياطية للصور: فشلت"
            lastState == WorkInfo.State.ENQUEUED -> "في الانتظار..."
            else -> "مجدول"
        }
}
