/*
 * Callback for a failed update that only logs its error code.
 */
package com.kh.kh.sanadat

import android.util.Log

object InitializeInAppUpdatesFailed : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        Log.e("InAppUpdate", "Update failed with error code: $errorCode")
    }
}
