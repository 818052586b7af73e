/*
 * Counts rows through DBClass on the IO dispatcher, caches the number in the activity, and passes
 * it to updateBadgeUI with the badge views.
 */
package com.kh.kh.sanadat

import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.kh.kh.sanadat.models.DBClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateBadgeCount(
    activity: MainActivity,
    kKBadge: TextView,
    badges: LinearLayout
) {
    try {
        val count = withContext(Dispatchers.IO) {
            val db = DBClass(activity)
            db.getRowCount()
        }
        // This line is skipped when the count throws, so the cache and badge keep their earlier
        // values.
        activity.cachedBadgeCount = count
        activity.updateBadgeUI(count, kKBadge, badges)
    } catch (e: Exception) {
        Log.e("MainActivity", "Error getting badge count: ${e.message}")
    }
}
