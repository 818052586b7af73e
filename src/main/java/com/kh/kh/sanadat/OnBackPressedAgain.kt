package com.kh.kh.sanadat

/**
 * Back navigation wrapped as a () -> Unit callback.
 */
internal class OnBackPressedAgain(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Runs the default back handling instead of MainActivity's own override
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
