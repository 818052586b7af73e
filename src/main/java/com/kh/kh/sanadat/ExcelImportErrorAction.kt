/*
 * Error callback for a products import that shows the failure string resource with the given
 * message on the next line.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

internal class ExcelImportErrorAction(private val activity: MainActivity) : Function1<String, Unit> {

    override fun invoke(errorMessage: String) {
        Dialogs.loadToast(activity,activity.getString(R.string.noimported)+"\n"+errorMessage)
    }
}
