/*
 * Callback that hands the activity, the chosen zip Uri and its file name to scheduleZipRestore.
 */
package com.kh.kh.sanadat

import android.net.Uri
import com.kh.kh.sanadat.models.scheduleZipRestore

internal class ScheduleZipRestoreAction(
    private val activity: MainActivity, private val uri: Uri, private val fileName: String
) : Function0<Unit> {

    override fun invoke() {
        scheduleZipRestore(activity, uri, fileName)
    }
}
