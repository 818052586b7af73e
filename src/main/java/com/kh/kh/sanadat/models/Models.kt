/*
 * Runs backUp(context, false) on the IO dispatcher in a coroutine of the receiver scope, then
 * calls action on the scope's dispatcher once the backup has finished.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.launchBackup(context: Context, action: () -> Unit = {}) {
    launch {
        withContext(Dispatchers.IO) {
            backUp(context, false)
        }
        action()
    }
}
