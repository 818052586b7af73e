/*
 * Reports a failed report export by closing the progress dialog, toasting the message and logging
 * it.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dialog is dismissed before the toast, so the error shows without the spinner over it.
 */
suspend fun handleReport2A4PrintError(context: Context, e: Exception): Unit = withContext(Dispatchers.Main) {
    Dialogs.dismissProgress()
    Dialogs.loadToast(context, e.message)
    Log.e("PrintExcel", "Error exporting report: ${e.message}", e)
  }
