/*
 * Logs a debug line when no in-app update is available.
 */
package com.kh.kh.sanadat

import android.util.Log

object NoUpdateCallback : () -> Unit {
    override fun invoke() {
        Log.d("InAppUpdate", "No update available")
    }
}
