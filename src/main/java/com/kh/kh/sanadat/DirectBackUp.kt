/*
 * Runs backUp on IO within the activity's lifecycle scope, then toasts its message and shares the
 * resulting file.
 */
package com.kh.kh.sanadat

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.backUp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MainActivity.directBackUp() = lifecycleScope.launch {
    try {
        // Index 0 is used as the file to share and index 2 as the toast text, and a shorter list
        // throws into the catch.
        val list = withContext(Dispatchers.IO) {
            backUp(this@directBackUp)
        }
        Dialogs.loadToast(this@directBackUp, list[2])
        shareIt(File(list[0]), this@directBackUp)
    } catch (e: Exception) {
        Log.e("MainActivity", "Backup error: ${e.message}")
        Dialogs.loadToast(this@directBackUp, "خطأ في النسخ الاحتياطي: ${e.message}")
    }
}
