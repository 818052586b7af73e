/*
 * Callable that forwards to the activity's showBackupFilesDialog each time it is invoked.
 */
package com.kh.kh.sanadat

internal class OnCreateShowBackupFiles(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showBackupFilesDialog()
    }
}
