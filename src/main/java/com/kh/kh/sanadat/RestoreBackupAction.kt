/*
 * Restores a backup from a Uri with RestoreDoneAction as the callback, then shows the string that
 * restoreBackup returns as a toast.
 */
package com.kh.kh.sanadat

import android.net.Uri
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.restoreBackup

internal class RestoreBackupAction(
    private val activity: MainActivity, private val uri: Uri
) : Function0<Unit> {

    override fun invoke() {
        Dialogs.loadToast(
            activity,
            restoreBackup(
                activity, uri, RestoreDoneAction(activity)
            )
        )
    }
}
