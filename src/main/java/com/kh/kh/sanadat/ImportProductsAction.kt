/*
 * Imports products from a spreadsheet Uri. It copies the Uri to a temporary file and passes that
 * file with the products done and error callbacks to the Excel import; no box id is needed here.
 */
package com.kh.kh.sanadat

import android.net.Uri
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.SafeExcelOperations

internal class ImportProductsAction(
    private val activity: MainActivity, private val uri: Uri
) : Function0<Unit> {

    override fun invoke() {
        val tempFile = SafeExcelOperations.copyUriToTempFile(activity, uri)
        // A null copy shows the failure message with a fixed Arabic note and returns.
        if (tempFile == null) {
            Dialogs.loadToast(
                activity,
                activity.getString(R.string.noimported)+"\nخطأ في قراءة الملف"
            )
            return
        }

        SafeExcelOperations.importProductsFromExcel(
            activity, tempFile, ExcelImportDoneAction(activity), ExcelImportErrorAction(activity)
        )
    }
}
