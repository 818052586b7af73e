/*
 * Starts a Google Drive backup from a Google sign-in result: it shows a short backup snackbar,
 * saves the account name as the stored email, then backs up with the activity's wait flag.
 */
package com.kh.kh.sanadat

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kh.kh.sanadat.models.Dialogs

internal class AccountResultHandler(private val activity: MainActivity) : Function1<GoogleSignInAccount, Unit> {

    override fun invoke(account: GoogleSignInAccount) {
        // Nothing happens when the result carries no Android account.
        if(account.account != null) {
            Dialogs.showSnackBar(activity.binding.btnbar, activity.getString(R.string.backupping), isLong = false, textSize = 16)
            activity.setting.email = account.account!!.name
            activity.gdBackup(account.account!!, activity.wait)
        }
    }
}
