/*
 * Completion callback for an accounts spreadsheet import that ignores all four arguments,
 * refreshes the activity with the "xlsx" tag and shows the imported toast.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

internal class AccountsImportDoneAction(private val activity: MainActivity) :
    Function4<Int, Int, Int, String, Unit> {

    override fun invoke(p1: Int, p2: Int, p3: Int, p4: String) {
        activity.refresh("xlsx")
        Dialogs.loadToast(activity, activity.getString(R.string.imported))
    }
}
