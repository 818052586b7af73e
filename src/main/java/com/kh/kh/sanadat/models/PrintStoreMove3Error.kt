/*
 * Ends a failed store move 3 export by hiding progress, showing the message and logging the error.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log

internal suspend fun printStoreMove3Error(context: Context, e: Exception) {
    Dialogs.dismissProgress()
    Dialogs.loadToast(context, e.message)
    Log.e("PrintExcel", "Error exporting store move 3: ${e.message}", e)
}
