/*
 * Callback for a declined update that only logs a message.
 */
package com.kh.kh.sanadat

import android.util.Log

object InitializeInAppUpdatesIgnored : () -> Unit {
    override fun invoke() {
        Log.d("InAppUpdate", "User ignored update - app continues normally")
    }
}
