/*
 * Finishes a successful export by closing the progress dialog and showing the exported message,
 * then opening or sharing the file at filePath.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import com.kh.kh.sanadat.R

internal class PrintExcelExportStoreMove2ToExcel1(private val context: Context, private val open: Boolean, private val filePath: String) {
    operator fun invoke(){
        Dialogs.dismissProgress()
        Dialogs.loadToast(context, context.getString(R.string.exported))
        // When open is true the file is opened; otherwise it is shared.
        if (open)
            openFile(context, filePath)
        else
            shareFile(context, filePath)
    }
}
