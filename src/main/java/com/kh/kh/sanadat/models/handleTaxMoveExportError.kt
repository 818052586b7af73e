/*
 * Closes the progress dialog and toasts the tax-move export error on the main thread.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleTaxMoveExportError(context: Context, e: Exception) {
    withContext(Dispatchers.Main) {
      Dialogs.dismissProgress()
      // A null exception message becomes the literal text "null".
      Dialogs.loadToast(context, e.message.toString())
    }
}
