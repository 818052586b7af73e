/*
 * Imports accounts from a spreadsheet Uri into the selected box. It copies the Uri to a temporary
 * file, then passes that file, the box id and the accounts done and error callbacks to the Excel
 * import.
 */
package com.kh.kh.sanadat

import android.net.Uri
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.SafeExcelOperations

internal class ImportAccountsAction(
    private val activity: MainActivity, private val uri: Uri
) : Function0<Unit> {

    override fun invoke() {
        // A box id of zero or less means no box is chosen, so only a prompt toast appears.
        if (activity.boxid > 0) {
            val tempFile = SafeExcelOperations.copyUriToTempFile(activity, uri)
            // A failed copy shows the failure message with a fixed Arabic note and stops before
            // any import.
            if (tempFile == null) {
                Dialogs.loadToast(activity,activity.getString(R.string.noimported)+"\nخطأ في قراءة الملف")
                return
            }

            SafeExcelOperations.importAccountsFromExcel(
                activity,
                tempFile,
                activity.boxid,
                AccountsImportDoneAction(activity),
                AccountsImportErrorAction(activity)
            )
        } else {
            Dialogs.loadToast(activity, activity.getString(R.string.chosemacc))
        }
    }
}
