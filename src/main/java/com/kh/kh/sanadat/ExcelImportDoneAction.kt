/*
 * Completion callback for a products spreadsheet import that ignores its four arguments and only
 * shows the imported toast, with no refresh.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

internal class ExcelImportDoneAction(private val activity: MainActivity) :
    Function4<Int, Int, Int, String, Unit> {

    override fun invoke(p1: Int, p2: Int, p3: Int, p4: String) {
        Dialogs.loadToast(activity, activity.getString(R.string.imported))
    }
}
