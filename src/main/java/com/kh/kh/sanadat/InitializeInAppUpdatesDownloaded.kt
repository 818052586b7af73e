/*
 * Reacts to a finished in-app update download by showing a short snackbar on the bottom bar view,
 * then asking the update manager to complete the flexible update.
 */
package com.kh.kh.sanadat

import android.util.Log
import com.kh.kh.sanadat.models.Dialogs

class InitializeInAppUpdatesDownloaded(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        Log.d("InAppUpdate", "Update downloaded, ready to install")
        val snackbarView = activity.binding.btnbar
        Dialogs.showSnackBar(
            snackbarView,
            "تم تحميل التحديث. اعد تشغيل التطبيق لتثبيته",
            isLong = false,
            textSize = 16
        )
        activity.inAppUpdateManager.completeFlexibleUpdate()
    }
}
