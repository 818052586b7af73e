/*
 * Receives AppUpdateInfo, logs its available version code, and starts a FLEXIBLE update through
 * the activity's inAppUpdateManager without further checks.
 */
package com.kh.kh.sanadat

import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

class UpdateInfoListener(
    private val activity: MainActivity
) : (AppUpdateInfo) -> Unit {
    override fun invoke(updateInfo: AppUpdateInfo) {
        Log.d("InAppUpdate", "Update available: version ${updateInfo.availableVersionCode()}")
        // Start flexible update
        activity.inAppUpdateManager.startUpdate(AppUpdateType.FLEXIBLE)
    }
}
