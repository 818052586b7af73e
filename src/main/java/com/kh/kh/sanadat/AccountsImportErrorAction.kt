/*
 * Error callback for an accounts import that shows the failure string resource and the given
 * message on separate lines.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

internal class AccountsImportErrorAction(private val activity: MainActivity) : Function1<String, Unit> {

    override fun invoke(errorMessage: String) {
        Dialogs.loadToast(activity,activity.getString(R.string.noimported)+"\n"+errorMessage)
    }
}
