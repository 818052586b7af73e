/*
 * Runs the back-press backup on the IO dispatcher, drops its result and silently swallows any
 * exception.
 */
package com.kh.kh.sanadat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun backUpOnBackPressed(activity: MainActivity) {
    try {
        withContext(Dispatchers.IO) { onBackPressedBackUp(activity) }
    } catch (_: Exception) { }
}
