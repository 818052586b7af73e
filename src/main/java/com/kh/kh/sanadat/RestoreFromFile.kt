/*
 * Restores a backup file as a callable action. restoreBackup gets the file as a Uri plus a
 * callback that offers to restore settings too and then refreshes the activity.
 */
package com.kh.kh.sanadat

import android.net.Uri
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.restoreBackup
import com.kh.kh.sanadat.models.restoreSettingsRouter
import java.io.File

class RestoreFromFile(private val activity: MainActivity, private val file: File) : () -> Unit {
    override fun invoke() {
        val srcUri = Uri.fromFile(file)
        Dialogs.loadToast(activity, restoreBackup(activity, srcUri) {
            Dialogs.showAlertDialog(
                activity,
                activity.getString(R.string.alrt),
                "هل تريد استعادة الإعدادات ايضا?\nيمكنك استعادة الاعدادات كما كانت في النسخة التي تم استعادتها الان",
                activity.getString(R.string.yes),
                activity.getString(R.string.no),
                {
                    restoreSettingsRouter(activity, activity)
                }
            )
            // This call sits outside the yes action, so the refresh happens whichever answer is
            // chosen.
            activity.refresh("back")
        })
    }
}
