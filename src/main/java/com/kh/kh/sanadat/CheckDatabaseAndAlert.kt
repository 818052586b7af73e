/*
 * Checks database availability on the IO dispatcher and, only when it reports unavailable, shows
 * an alert that leads to the about-us dialog.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkDatabaseAndAlert(activity: MainActivity) {
    val isAvailable = withContext(Dispatchers.IO) { isDbAvailable(activity) }
    // isDbAvailable returns true when its own check throws, so a failed check never raises this
    // alert.
    if (!isAvailable) {
        Dialogs.showAlertDialog(activity,
            activity.getString(R.string.alrt),
            activity.getString(R.string.finish250alrt),
            activity.getString(R.string.ok)) {
            OnCreateAboutUs(activity).invoke()
        }
    }
}
