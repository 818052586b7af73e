/*
 * Callable that clears canBackup, stores amPm as lastBackup, applies the edits, then starts a
 * direct backup and sets the activity's wait flag.
 */
package com.kh.kh.sanadat

internal class OnBackPressedSaveBackup(private val activity: MainActivity, private val amPm: Int) : () -> Unit {
    override fun invoke() {
        activity.editor.putBoolean("canBackup", false)
        activity.editor.putInt("lastBackup", amPm)
        activity.editor.apply()
        activity.directBackUp()
        activity.wait = true
    }
}
