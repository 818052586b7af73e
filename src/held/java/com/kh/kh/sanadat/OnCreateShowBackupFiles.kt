package com.kh.kh.sanadat

/**
 * Adapts showBackupFilesDialog to a () -> Unit callback.
 */
private class OnCreateShowBackupFiles(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showBackupFilesDialog()
    }
}
