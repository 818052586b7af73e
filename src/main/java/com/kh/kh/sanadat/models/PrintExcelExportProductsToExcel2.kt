/*
 * Handles a failed export by closing the progress dialog and passing the exception's message to
 * the toast.
 */
package com.kh.kh.sanadat.models

import android.content.Context

internal class PrintExcelExportProductsToExcel2(private val context: Context, private val e: Exception) {
    operator fun invoke(){
        Dialogs.dismissProgress()
        Dialogs.loadToast(context, e.message)
    }
}
