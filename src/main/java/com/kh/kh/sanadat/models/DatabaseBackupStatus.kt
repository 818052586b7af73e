/*
 * Backup settings plus the last WorkManager state, turned into an Arabic status line for display.
 */
package com.kh.kh.sanadat.models

import androidx.work.WorkInfo

/**
 * حالة عملية النسخ الاحتياطي للبيانات
 */
data class DatabaseBackupStatus(
    val isEnabled: Boolean,
    val intervalHours: Int,
    val lastState: WorkInfo.State?,
    val wifiOnly: Boolean,
    val chargingOnly: Boolean
) {
    /**
     * Disabled wins over any state; a null, BLOCKED or CANCELLED state falls through to the
     * scheduled text.
     */
    val statusText: String
        get() = when {
            !isEnabled -> "النسخ الاحتياطي للبيانات معطل"
            lastState == WorkInfo.State.RUNNING -> "جاري النسخ الاحتياطي للبيانات..."
            lastState == WorkInfo.State.SUCCEEDED -> "آخر نسخة احتياطية للبيانات: نجحت"
            lastState == WorkInfo.State.FAILED -> "آخر نسخة احتياطية للبيانات: فشلت"
            lastState == WorkInfo.State.ENQUEUED -> "في الانتظار..."
            else -> "مجدول"
        }
}
