/*
 * Opens the app's Google Play page through Dialogs.openUrl when invoked as a no-argument function.
 */
package com.kh.kh.sanadat.models

import android.app.Activity

internal class UpdatesDialogLambda(
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        Dialogs.openUrl(
            activity,
            "https://play.google.com/store/apps/details?id=com.kh.kh.sanadat"
        )
    }
}
