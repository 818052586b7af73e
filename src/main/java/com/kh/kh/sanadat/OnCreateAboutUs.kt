/*
 * Callable opening the about-us dialog for the activity; checkDatabaseAndAlert passes one to its
 * alert.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

internal class OnCreateAboutUs(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        Dialogs.aboutUs(activity, activity)
    }
}
