/*
 * Callback that closes the activity it was built with.
 */
package com.kh.kh.sanadat

internal class FinishActivityAction(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
