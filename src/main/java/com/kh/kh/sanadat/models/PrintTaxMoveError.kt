package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log

/**
 * Ends a failed tax move export by hiding progress, showing the message and logging the error.
 */
internal suspend fun printTaxMoveError(context: Context, e: Exception) {
    Dialogs.dismissProgress()
    Dialogs.loadToast(context, e.message)
    Log.e("PrintExcel", "Error exporting tax move: ${e.message}", e)
}
