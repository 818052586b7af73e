/*
 * Yes-button callback that restores settings by passing the activity twice to
 * restoreSettingsRouter.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.restoreSettingsRouter

internal class RestoreSettingsAction(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        restoreSettingsRouter(activity,activity)
    }
}
