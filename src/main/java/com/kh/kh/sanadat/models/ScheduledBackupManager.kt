/*
 * Schedules, cancels and reports two separate WorkManager backup jobs, one for the database and
 * one for images. Each job has its own unique work name, so rescheduling one does not touch the
 * other. Schedule calls save the chosen interval and an enabled flag in MySettings preferences,
 * build network and charging constraints from other preference keys, and then enqueue a periodic
 * request; cancel calls remove the work and clear the flag. The status getters read those same
 * keys back, plus a cached last WorkInfo state that callers store through the updateCached
 * methods. The Wi-Fi and charging setters write their key first and then reschedule from the
 * stored status, so that write-then-read order matters.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * مدير النسخ الاحتياطي الدوري
 * يدعم نسخ احتياطي منفصل لقاعدة البيانات والصور
 * مع خيارات متقدمة لجدولة النسخ الاحتياطي
 */
class ScheduledBackupManager(private val context: Context) {

    /**
     * These shared preferences hold every key this class reads and writes: intervals, enabled
     * flags, Wi-Fi and charging options, and cached states.
     */
    private val settings = MySettings.getInstance(context)
    private val workManager = WorkManager.getInstance(context)

    companion object {
        private const val TAG = "ScheduledBackupMgr"
        // Tags are attached to requests for grouping only; enqueue and cancel use separate
        // unique-name string literals inside each method.
        private const val BACKUP_WORK_TAG = "scheduled_backup"
        private const val ZIP_BACKUP_WORK_TAG = "scheduled_zip_backup"

        // خيارات فترات النسخ الاحتياطي لقاعدة البيانات
        const val DB_INTERVAL_DISABLED = 0
        // Values are hours and go straight into the periodic request as its repeat interval; 0 is
        // never enqueued and instead routes to cancellation.
        const val DB_INTERVAL_6_HOURS = 6
        const val DB_INTERVAL_12_HOURS = 12
        const val DB_INTERVAL_DAILY = 24
        const val DB_INTERVAL_WEEKLY = 168 // 7 أيام × 24 ساعة

        // خيارات فترات النسخ الاحتياطي للصور
        const val IMG_INTERVAL_DISABLED = 0
        // Image options start at daily; the description helper still formats any other hour count
        // with a generic label.
        const val IMG_INTERVAL_DAILY = 24
        const val IMG_INTERVAL_WEEKLY = 168
        const val IMG_INTERVAL_MONTHLY = 720 // 30 يوم × 24 ساعة
    }

    // ==================== جدولة النسخ الاحتياطي لقاعدة البيانات ====================

    /**
     * جدولة النسخ الاحتياطي الدوري لقاعدة البيانات
     * @param intervalHours فترة النسخ بالساعات (0 = تعطيل)
     */
    fun scheduleDatabaseBackup(intervalHours: Int) {
        // Zero is a cancel request: the job is stopped and the enabled flag cleared, and no 0
        // interval is stored, so the last non-zero interval stays in preferences.
        if (intervalHours == DB_INTERVAL_DISABLED) {
            cancelDatabaseBackup()
            return
        }

        // The interval is saved before enqueueing so that getDatabaseBackupStatus and the option
        // setters can reschedule with the same period later.
        settings.prefs.edit {
            putInt("db_backup_interval_hours", intervalHours)
            putBoolean("db_backup_enabled", true)
        }

        // إلغاء أي جدولة سابقة
        workManager.cancelUniqueWork("scheduled_backup_db")

        // The database job needs only some network connection; the Wi-Fi box applies to image
        // backups alone. Charging-only adds a charging constraint.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresCharging(isDbChargingOnly())
            .build()

        // The second pair is the flex interval, which allows each run only in the last 15 minutes
        // of a period; with 6 hours, a run falls between 5 h 45 min and 6 h into the period. Any
        // non-zero value is used as given, so a custom 3 gives a 3-hour period. A run that asks
        // for a retry waits 10 s, then 20 s, then 40 s, doubling each time.
        val backupRequest = PeriodicWorkRequestBuilder<ImprovedGoogleDriveBackupWorker>(
            intervalHours.toLong(), TimeUnit.HOURS,
            15, TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .addTag(BACKUP_WORK_TAG)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .build()

        // The cancel above runs first, so the old chain is stopped before this request is
        // registered under the same unique name.
        workManager.enqueueUniquePeriodicWork(
            "scheduled_backup_db",
            ExistingPeriodicWorkPolicy.UPDATE,
            backupRequest
        )

        Log.i(TAG, "Scheduled database backup every $intervalHours hours")
    }

    /**
     * جدولة النسخ الاحتياطي الدوري للصور
     * @param intervalHours فترة النسخ بالساعات (0 = تعطيل)
     */
    fun scheduleImageBackup(intervalHours: Int) {
        // Same contract as the database path: 0 cancels and leaves the previous interval value
        // stored.
        if (intervalHours == IMG_INTERVAL_DISABLED) {
            cancelImageBackup()
            return
        }

        settings.prefs.edit {
            putInt("img_backup_interval_hours", intervalHours)
            putBoolean("img_backup_enabled", true)
        }

        // إلغاء أي جدولة سابقة
        workManager.cancelUniqueWork("scheduled_backup_images")

        // Unlike the database job, the image job applies the Wi-Fi option: true requires an
        // unmetered network, false accepts any connection, and charging is added when its option
        // is set.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (isImgWifiOnly()) NetworkType.UNMETERED else NetworkType.CONNECTED)
            .setRequiresCharging(isImgChargingOnly())
            .build()

        // Uses the same 15-minute flex window and exponential backoff as the database job; a daily
        // setting runs between 23 h 45 min and 24 h into each period.
        val backupRequest = PeriodicWorkRequestBuilder<ImprovedGoogleDriveZipBackupWorker>(
            intervalHours.toLong(), TimeUnit.HOURS,
            15, TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .addTag(ZIP_BACKUP_WORK_TAG)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .build()

        // A unique name of its own lets the database and image schedules differ in interval and
        // constraints.
        workManager.enqueueUniquePeriodicWork(
            "scheduled_backup_images",
            ExistingPeriodicWorkPolicy.UPDATE,
            backupRequest
        )

        Log.i(TAG, "Scheduled image backup every $intervalHours hours")
    }

    /**
     * إلغاء النسخ الاحتياطي لقاعدة البيانات
     */
    fun cancelDatabaseBackup() {
        // Only the enabled flag is cleared; interval and option keys remain, so a later status
        // read still shows the old interval.
        workManager.cancelUniqueWork("scheduled_backup_db")
        settings.prefs.edit { putBoolean("db_backup_enabled", false) }
        Log.i(TAG, "Cancelled database backup")
    }

    /**
     * إلغاء النسخ الاحتياطي للصور
     */
    fun cancelImageBackup() {
        // Mirrors the database cancel, acting only on the image unique name and flag.
        workManager.cancelUniqueWork("scheduled_backup_images")
        settings.prefs.edit { putBoolean("img_backup_enabled", false) }
        Log.i(TAG, "Cancelled image backup")
    }

    /**
     * تشغيل نسخ احتياطي فوري لقاعدة البيانات
     */
    fun triggerImmediateDatabaseBackup() {
        // A manual run needs any connection and ignores the stored Wi-Fi and charging options.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val immediateBackup = OneTimeWorkRequestBuilder<ImprovedGoogleDriveBackupWorker>()
            .setConstraints(constraints)
            .addTag("immediate_backup")
            .build()

        // With REPLACE, a second trigger while one is still queued or running cancels that run and
        // enqueues this fresh request, so at most one manual database run exists at a time. Its
        // name is separate from the periodic job, so the schedule is left alone.
        workManager.enqueueUniqueWork(
            "immediate_backup_db",
            ExistingWorkPolicy.REPLACE,
            immediateBackup
        )

        Log.i(TAG, "Triggered immediate database backup")
    }

    /**
     * تشغيل نسخ احتياطي فوري للصور
     */
    fun triggerImmediateImageBackup() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Both manual requests carry the same tag, so a tag-based query or cancel covers manual
        // database and image runs together.
        val immediateBackup = OneTimeWorkRequestBuilder<ImprovedGoogleDriveZipBackupWorker>()
            .setConstraints(constraints)
            .addTag("immediate_backup")
            .build()

        // A separate unique name keeps a manual image run from replacing a manual database run.
        workManager.enqueueUniqueWork(
            "immediate_backup_images",
            ExistingWorkPolicy.REPLACE,
            immediateBackup
        )

        Log.i(TAG, "Triggered immediate image backup")
    }

    /**
     * الحصول على حالة النسخ الاحتياطي لقاعدة البيانات
     */
    fun getDatabaseBackupStatus(): DatabaseBackupStatus {
        // These defaults describe a job that was never configured: disabled, with interval 0.
        val isEnabled = settings.prefs.getBoolean("db_backup_enabled", false)
        val intervalHours = settings.prefs.getInt("db_backup_interval_hours", 0)
        // -1 marks that no state is cached. Only ordinals inside WorkInfo.State's range map to a
        // state: a stored 2 gives SUCCEEDED, while -1 or a value that is too large gives null. The
        // mapping relies on the library's enum order, the same order used when
        // updateCachedDbBackupState stored the value.
        val lastStateOrdinal = settings.prefs.getInt("db_backup_last_state", -1)
        val lastState = if (lastStateOrdinal in 0 until WorkInfo.State.entries.size) {
            WorkInfo.State.entries[lastStateOrdinal]
        } else null

        return DatabaseBackupStatus(
            isEnabled = isEnabled,
            intervalHours = intervalHours,
            lastState = lastState,
            wifiOnly = isDbWifiOnly(),
            chargingOnly = isDbChargingOnly()
        )
    }

    /**
     * مراقبة حالة العمل الخاص بالنسخ الاحتياطي لقاعدة البيانات
     */
    fun observeDatabaseBackupStatus(): LiveData<List<WorkInfo>> {
        // Follows only the periodic database job; manual runs enqueued as immediate_backup_db do
        // not appear in this list.
        return workManager.getWorkInfosForUniqueWorkLiveData("scheduled_backup_db")
    }

    /**
     * الحصول على حالة النسخ الاحتياطي للصور
     */
    fun getImageBackupStatus(): ImageBackupStatus {
        val isEnabled = settings.prefs.getBoolean("img_backup_enabled", false)
        val intervalHours = settings.prefs.getInt("img_backup_interval_hours", 0)
        // Same ordinal round-trip as the database status, using the image key.
        val lastStateOrdinal = settings.prefs.getInt("img_backup_last_state", -1)
        val lastState = if (lastStateOrdinal in 0 until WorkInfo.State.entries.size) {
            WorkInfo.State.entries[lastStateOrdinal]
        } else null

        return ImageBackupStatus(
            isEnabled = isEnabled,
            intervalHours = intervalHours,
            lastState = lastState,
            wifiOnly = isImgWifiOnly(),
            chargingOnly = isImgChargingOnly()
        )
    }

    /**
     * مراقبة حالة العمل الخاص بالنسخ الاحتياطي للصور
     */
    fun observeImageBackupStatus(): LiveData<List<WorkInfo>> {
        return workManager.getWorkInfosForUniqueWorkLiveData("scheduled_backup_images")
    }

    /**
     * تحديث الحالة المخزنة مؤقتاً للنسخ الاحتياطي لقاعدة البيانات
     */
    fun updateCachedDbBackupState(state: WorkInfo.State) {
        // Stores the enum ordinal rather than its name, and getDatabaseBackupStatus maps it back
        // with a range check.
        settings.prefs.edit { putInt("db_backup_last_state", state.ordinal) }
    }

    /**
     * تحديث الحالة المخزنة مؤقتاً للنسخ الاحتياطي للصور
     */
    fun updateCachedImgBackupState(state: WorkInfo.State) {
        settings.prefs.edit { putInt("img_backup_last_state", state.ordinal) }
    }

    // ==================== إعدادات النسخ الاحتياطي لقاعدة البيانات ====================

    fun setDbWifiOnly(wifiOnly: Boolean) {
        // The key is written first, and the job is rebuilt only when enabled, reusing the stored
        // interval; while disabled, the value just waits in preferences for the next schedule
        // call.
        settings.prefs.edit { putBoolean("db_backup_wifi_only", wifiOnly) }
        // إعادة جدولة مع التحديثات
        val status = getDatabaseBackupStatus()
        if (status.isEnabled) {
            scheduleDatabaseBackup(status.intervalHours)
        }
    }

    fun setDbChargingOnly(chargingOnly: Boolean) {
        // Written before rescheduling so isDbChargingOnly returns the new value when the
        // constraints are rebuilt.
        settings.prefs.edit { putBoolean("db_backup_charging_only", chargingOnly) }
        val status = getDatabaseBackupStatus()
        if (status.isEnabled) {
            scheduleDatabaseBackup(status.intervalHours)
        }
    }

    private fun isDbWifiOnly(): Boolean {
        // Defaults to true when never set; the charging option defaults to false.
        return settings.prefs.getBoolean("db_backup_wifi_only", true)
    }

    private fun isDbChargingOnly(): Boolean {
        return settings.prefs.getBoolean("db_backup_charging_only", false)
    }

    // ==================== إعدادات النسخ الاحتياطي للصور ====================

    fun setImgWifiOnly(wifiOnly: Boolean) {
        // Rescheduling with the stored interval makes the new network type apply to the existing
        // image job right away.
        settings.prefs.edit { putBoolean("img_backup_wifi_only", wifiOnly) }
        // إعادة جدولة مع التحديثات
        val status = getImageBackupStatus()
        if (status.isEnabled) {
            scheduleImageBackup(status.intervalHours)
        }
    }

    fun setImgChargingOnly(chargingOnly: Boolean) {
        settings.prefs.edit { putBoolean("img_backup_charging_only", chargingOnly) }
        val status = getImageBackupStatus()
        if (status.isEnabled) {
            scheduleImageBackup(status.intervalHours)
        }
    }

    private fun isImgWifiOnly(): Boolean {
        // Defaults to true, so an image job scheduled before the option is ever set requires an
        // unmetered network.
        return settings.prefs.getBoolean("img_backup_wifi_only", true)
    }

    private fun isImgChargingOnly(): Boolean {
        return settings.prefs.getBoolean("img_backup_charging_only", false)
    }

    /**
     * الحصول على وصف فترة النسخ الاحتياطي لقاعدة البيانات
     */
    fun getDbIntervalDescription(intervalHours: Int): String {
        // Known constants get fixed labels, and any other count falls through to the generic
        // every-N-hours label; 48, for example, gives that label with 48.
        return when (intervalHours) {
            DB_INTERVAL_DISABLED -> "معطل"
            DB_INTERVAL_6_HOURS -> "كل 6 ساعات"
            DB_INTERVAL_12_HOURS -> "كل 12 ساعة"
            DB_INTERVAL_DAILY -> "يومياً"
            DB_INTERVAL_WEEKLY -> "أسبوعياً"
            else -> "كل $intervalHours ساعة"
        }
    }

    /**
     * الحصول على وصف فترة النسخ الاحتياطي للصور
     */
    fun getImgIntervalDescription(intervalHours: Int): String {
        // Same scheme as the database labels, except that 6 and 12 are not special here and get
        // the generic label.
        return when (intervalHours) {
            IMG_INTERVAL_DISABLED -> "معطل"
            IMG_INTERVAL_DAILY -> "يومياً"
            IMG_INTERVAL_WEEKLY -> "أسبوعياً"
            IMG_INTERVAL_MONTHLY -> "شهرياً"
            else -> "كل $intervalHours ساعة"
        }
    }
}
