/*
 * Receives a compression result: status "done" sets mIndex to 2 and shares the file at filePath,
 * and any other status is shown as a toast.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs
import java.io.File

class CompressZipCallback(
    private val activity: MainActivity
) : (String, String, String) -> Unit {
    override fun invoke(filePath: String, filName: String, status: String) {
        if (status == "done") {
            activity.mIndex = 2
            activity.shareZip(File(filePath), activity)
        } else Dialogs.loadToast(activity, status)
    }
}
