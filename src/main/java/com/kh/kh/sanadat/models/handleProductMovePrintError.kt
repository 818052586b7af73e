/*
 * Reports a failed product-move export by closing the progress dialog, toasting the message and
 * logging it.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the main dispatcher because the dialog and toast touch the UI; the caller suspends until
 * this finishes.
 */
suspend fun handleProductMovePrintError(context: Context, e: Exception): Unit = withContext(Dispatchers.Main) {
    Dialogs.dismissProgress()
    Dialogs.loadToast(context, e.message)
    Log.e("PrintExcel", "Error exporting product move: ${e.message}", e)
  }
