/*
 * Finishes a successful tax-move export by closing progress, toasting the confirmation, then
 * opening or sharing the written file.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import com.kh.kh.sanadat.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onTaxMoveExported(context: Context, open: Boolean, filePath: String) {
    withContext(Dispatchers.Main) {
      Dialogs.dismissProgress()
      Dialogs.loadToast(context, context.getString(R.string.exported))
      // Both branches use the same path, and they run only after the dialog is gone.
      if (open) {
        openFile(context, filePath)
      } else {
        shareFile(context, filePath)
      }
    }
  }
