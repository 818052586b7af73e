/*
 * Runs the back-press backup. When both Drive settings are on, it tries a Google Drive backup
 * through the last signed-in account; otherwise it does a direct local backup.
 */
package com.kh.kh.sanadat

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kh.kh.sanadat.models.signUPCode

internal class BackPressedBackupAction(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke() {
        if (activity.setting.gDrive && activity.setting.directGD) {
            try {
                // The wait flag is set before the Drive backup reads it, and the fallback paths
                // also leave it true.
                activity.wait = true
                val account: GoogleSignInAccount? =
                    GoogleSignIn.getLastSignedInAccount(activity.applicationContext)
                if (account != null) {
                    activity.gdBackup(account.account!!, activity.wait)
                } else if (activity.setting.email != "") {
                    signUPCode(activity, activity)
                } else {
                    activity.directBackUp()
                }
            } catch (e: Exception) {
                activity.directBackUp()
                activity.wait = true
            }
        } else {
            activity.directBackUp()
            activity.wait = true
        }
    }
}
