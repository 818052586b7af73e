/*
 * Runs the backup on the IO dispatcher, then reports the outcome to the user in a dialog or toast.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun backUpAndShowResult(activity: MainActivity) {
    try {
        val toB = withContext(Dispatchers.IO) { onCreateBackUp(activity) }
        // Shows only the third entry of the backup result; a shorter list throws and lands in the
        // toast below.
        Dialogs.myDialob(activity, "", toB[2])
    } catch (e: Exception) {
        Dialogs.loadToast(activity, "خطأ: " + e.message)
    }
}
