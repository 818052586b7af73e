/*
 * Ends a failed export by closing the progress dialog and toasting the exception's message.
 */
package com.kh.kh.sanadat.models

import android.content.Context

internal class PrintExcelExportProductMoveToExcel2(private val context: Context, private val e: Exception) {
    operator fun invoke(){
        Dialogs.dismissProgress()
        // A missing message is shown as the text "null".
        Dialogs.loadToast(context, e.message.toString())
    }
}
