/*
 * Runs as a WorkManager coroutine worker that closes a set of accounts at a cutoff date. For each
 * account it reads the balance of the records before that date, writes one dated entry that
 * carries that balance, and then moves those older records to the bin. doWork reads the input
 * data, creates the notification channel and shows progress. It then calls closeAccounts, which
 * does all inserts in one transaction, and calls removeDataToBin only if that returned true. One
 * DBClass instance is opened in doWork, passed to every helper and closed in its finally block.
 * All notifications share one channel and one ID, so each one replaces the last.
 */
package com.kh.kh.sanadat.models

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.kh.kh.sanadat.R
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * عامل مخصص لإغلاق الحسابات وإرجاع الأرصدة إلى سند قيد ونسخه إلى المهملات
 * يعمل في الخلفية مع إشعارات للتقدم والنجاح والأخطاء
 */
class CloseAccountsWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Input keys that the enqueuing code must use, plus the single channel and notification ID
     * shared by every notification here.
     */
    companion object {
        const val CHANNEL_ID = "close_accounts_channel"
        const val CHANNEL_NAME = "إغلاق الحسابات"
        /**
         * Reusing this one ID lets success or error notifications replace the ongoing progress
         * notification.
         */
        const val NOTIFICATION_ID = 2001

        const val KEY_DAY = "day"
        const val KEY_MONTH = "month"
        const val KEY_YEAR = "year"
        const val KEY_ACCOUNT_IDS = "account_ids"
        /**
         * Names are matched to account IDs by array index in removeDataToBin.
         */
        const val KEY_ACCOUNT_NAMES = "account_names"
        const val KEY_SHOW_CUR = "show_cur"
        const val KEY_USE_NDATE = "use_ndate"
    }

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * All work, including the database calls, runs on the IO dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Created outside the try so the finally block can close it on every path.
        val db = DBClass(context)

        return@withContext try {
            // استرجاع البيانات من الـ WorkManager
            val day = inputData.getInt(KEY_DAY, 0)
            val month = inputData.getInt(KEY_MONTH, 0)
            val year = inputData.getInt(KEY_YEAR, 0)
            // Missing arrays become empty, which the empty check below turns into a failure.
            val accountIds = inputData.getIntArray(KEY_ACCOUNT_IDS) ?: intArrayOf()
            val accountNames = inputData.getStringArray(KEY_ACCOUNT_NAMES) ?: arrayOf()
            val showCur = inputData.getBoolean(KEY_SHOW_CUR, false)
            val useNdate = inputData.getBoolean(KEY_USE_NDATE, false)

            if (accountIds.isEmpty()) {
                // The channel must exist before any notification is posted on API 26 and later, so
                // it is created on this early-exit path too.
                createNotificationChannel()
                showErrorNotification("لا توجد حسابات للإغلاق")
                return@withContext Result.failure()
            }

            // إنشاء القناة للإشعارات
            createNotificationChannel()
            // Starts the bar at 0 of N; closeAccounts advances it per account.
            showProgressNotification(0, accountIds.size, "جاري إغلاق الحسابات...")

            // بدء عملية إغلاق الحسابات
            val success = closeAccounts(
                db = db,
                day = day,
                month = month,
                year = year,
                accountIds = accountIds,
                accountNames = accountNames,
                showCur = showCur,
                useNdate = useNdate
            )

            // The bin step runs after the closing entries are committed, so an exception there
            // reaches the catch below and reports failure while those entries remain.
            if (success) {
                // نقل البيانات إلى المهملات bin
                removeDataToBin(db, day, month, year, accountIds, accountNames, useNdate)

                // تم الإغلاق بنجاح
                showSuccessNotification(accountIds.size)
                // closed_count is the number of IDs requested, including accounts whose zero
                // balance produced no entry.
                Result.success(workDataOf("closed_count" to accountIds.size))
            } else {
                showErrorNotification("فشل إغلاق بعض الحسابات")
                Result.failure()
            }

        } catch (e: Exception) {
            Log.e("CloseAccountsWorker", "Error: ${e.message}", e)
            showErrorNotification(e.message ?: "خطأ غير معروف")
            Result.failure()
        } finally {
            // A failure to close the database is only logged and does not change the Result
            // already chosen.
            try {
                db.close()
            } catch (e: Exception) {
                Log.e("CloseAccountsWorker", "Error closing database: ${e.message}", e)
            }
        }
    }

    /**
     * Returns true only when every account with a non-zero balance got its entry and the
     * transaction was marked successful; any false return leaves nothing inserted.
     */
    private suspend fun closeAccounts(
        db: DBClass,
        day: Int,
        month: Int,
        year: Int,
        accountIds: IntArray,
        accountNames: Array<String>,
        showCur: Boolean,
        useNdate: Boolean
    ): Boolean {
        // Packs the date as a year-month-day number so numeric order follows calendar order, e.g.
        // day 7, month 12, year 3 gives 7 + 1200 + 30000 = 31207.
        val ndate = day + month * 100 + year * 10000
        // The comparison is strict, so rows on the cutoff day itself are not included. useNdate
        // chooses between the stored ndate column and the same number recomputed from the day,
        // month and year columns.
        val ndateCondition = if (useNdate) "ndate <${ndate}" else "(day+month*100+year*10000)<$ndate"
        MySettings.getInstance(context)
        // Only read when showCur is true; otherwise the list stays empty and the single-currency
        // branch runs.
        val curList = if (showCur) DBClass.newCurList else emptyList()

        // The closing entries go in as one transaction: after a failed insert none of them stays.
        val sdb = db.writableDatabase
        sdb.beginTransaction()
        try {
            // Progress shows index + 1, so the last account displays N of N.
            accountIds.forEachIndexed { index, accId ->
                // تحديث الإشعار
                showProgressNotification(
                    index + 1,
                    accountIds.size,
                    "جاري إغلاق الحساب ${index + 1} من ${accountIds.size}"
                )

                if (showCur) {
                    // إغلاق لكل عملة على حدة
                    for (cur in curList) {
                        // Currency entries with an ID of zero or less are skipped.
                        if (cur.id > 0) {
                            val acc = db.show(context, accId, cur.id, ndateCondition)
                            // Compared by value, so a balance such as 0.00 is skipped too.
                            if (acc.bal.signum() != 0) {
                                // The signed balance is passed through; insertClosingEntry splits
                                // it into the dain or madin column.
                                val success = insertClosingEntry(
                                    db, accId, day, month, year, cur.id, acc.bal
                                )
                                if (!success) {
                                    Log.e("CloseAccountsWorker", "Failed to insert for account $accId, currency ${cur.id}")
                                    // Stops at the first failed insert, so later accounts are not
                                    // processed; entries already inserted in this run are rolled
                                    // back.
                                    return false
                                }
                            }
                        }
                    }
                } else {
                    // إغلاق بعملة الفرع
                    val acc = db.show(context, accId, 0, ndateCondition)
                    // In this branch the entry is always stored with currency ID 1.
                    if (acc.bal.signum() != 0) {
                        val success = insertClosingEntry(
                            db, accId, day, month, year, 1, acc.bal
                        )
                        if (!success) {
                            Log.e("CloseAccountsWorker", "Failed to insert for account $accId")
                            // Returning here skips setTransactionSuccessful, so the finally block
                            // rolls back earlier inserts.
                            return false
                        }
                    }
                }
            }
            // Reached only after every account is handled, so the commit covers all accounts or
            // none.
            sdb.setTransactionSuccessful()
        } catch (e: Exception) {
            // Exceptions from db.show or elsewhere in the loop are turned into false, and the
            // transaction is rolled back.
            Log.e("CloseAccountsWorker", "Error processing accounts: ${e.message}", e)
            return false
        } finally {
            // endTransaction commits only if setTransactionSuccessful was called before it;
            // otherwise it rolls back.
            sdb.endTransaction()
        }

        return true
    }

    /**
     * Rebuilds the same date condition as closeAccounts, so the records moved are the ones whose
     * balance was just carried forward.
     */
    private fun removeDataToBin(
        db: DBClass,
        day: Int,
        month: Int,
        year: Int,
        accountIds: IntArray,
        accountNames: Array<String>,
        useNdate: Boolean
    ) {
        val ndate = day + month * 100 + year * 10000
        val ndateCondition = if (useNdate) "ndate <${ndate}" else "(day+month*100+year*10000)<$ndate"

        try {
            // Accounts are moved one by one, so an exception part way through leaves the earlier
            // accounts already moved.
            accountIds.forEachIndexed { index, accId ->
                val accName = accountNames.getOrNull(index) ?: ""
                // The clause combines the account ID with the date condition by string
                // concatenation of integers.
                val whereClause = "per_id=$accId and $ndateCondition"
                remveDataToBin(context, db, whereClause, accName)
                Log.d("CloseAccountsWorker", "Moved data to bin for account $accId")
            }
        } catch (e: Exception) {
            Log.e("CloseAccountsWorker", "Error moving data to bin: ${e.message}", e)
            // The error is passed on so the worker reports failure.
            throw e
        }
    }

    /**
     * Converts a signed balance into one row for input_move17, dated at the cutoff. An insert
     * exception becomes false so that the caller rolls back.
     */
    private fun insertClosingEntry(
        db: DBClass,
        accountId: Int,
        day: Int,
        month: Int,
        year: Int,
        currencyId: Int,
        balance: BigDecimal
    ): Boolean {
        val values = ContentValues().apply {
            put("cboxid", 0)
            put("day", day)
            put("month", month)
            put("year", year)
            // Same packing as the cutoff, so the new entry falls exactly on the cutoff day and is
            // excluded by the strict less-than condition.
            put("ndate", day + month * 100 + year * 10000)
            put("cur", currencyId)
            put("bill", " ")
            put("details", context.getString(R.string.oldbal))
            put("per_id", accountId)
            // A positive balance goes to dain and a negative one to madin as its absolute value.
            // For example, -250.50 gives dain "0" and madin "250.50", and 100 gives dain "100" and
            // madin "0". Zero never arrives here because callers skip it.
            put("dain", if (balance > BigDecimal.ZERO) balance.toString() else "0")
            put("madin", if (balance < BigDecimal.ZERO)
                balance.multiply(BigDecimal(-1)).toString() else "0")
        }

        return try {
            val id = db.insertData(values, DBClass.input_move17)
            // Only a positive row ID counts as success.
            if (id > 0) {
                Log.d("CloseAccountsWorker", "Inserted closing entry for account $accountId")
                true
            } else {
                Log.e("CloseAccountsWorker", "Insert failed for account $accountId, id=$id")
                false
            }
        } catch (e: Exception) {
            Log.e("CloseAccountsWorker", "Insert exception for account $accountId: ${e.message}", e)
            false
        }
    }

    // ============================================================
    // إعداد قناة الإشعارات
    // ============================================================
    private fun createNotificationChannel() {
        // Channels exist only from API 26; calling this again with the same ID does not create a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "إشعارات عملية إغلاق الحسابات"
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    // ============================================================
    // إشعار التقدم
    // ============================================================
    private fun showProgressNotification(current: Int, total: Int, message: String) {
        // setProgress takes the maximum first and the current value second, with a determinate
        // bar; ongoing keeps the user from dismissing it while work runs.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("إغلاق الحسابات")
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSmallIcon(R.drawable.smaracount2)
            .setProgress(total, current, false)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    // ============================================================
    // إشعار النجاح
    // ============================================================
    private fun showSuccessNotification(count: Int) {
        val message = "تم إغلاق $count حساب بنجاح"
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("اكتمل إغلاق الحسابات")
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSmallIcon(R.drawable.smaracount2)

            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()

        // Replaces the ongoing progress notification and is dismissed on tap.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    // ============================================================
    // إشعار الخطأ
    // ============================================================
    private fun showErrorNotification(error: String) {
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("خطأ في إغلاق الحسابات")
            .setContentText(error)
            .setStyle(NotificationCompat.BigTextStyle().bigText(error))
            .setSmallIcon(R.drawable.smaracount2)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()

        // Uses the same ID, so an error also clears the progress notification.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }
}
