/*
 * Callable that forwards to the activity's manualBackup each time it is invoked.
 */
package com.kh.kh.sanadat

internal class OnCreateManualBackup(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.manualBackup()
    }
}
