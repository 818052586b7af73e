package com.kh.kh.sanadat.models

/**
 * Shared no-argument callback; calling it has no effect.
 */
internal object DirectSmsLambda : () -> Unit {
    override fun invoke() {

    }
}
