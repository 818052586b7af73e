/*
 * Singleton () -> Unit callback whose invoke does nothing when called.
 */
package com.kh.kh.sanadat.models

internal object RestoreBackup2Lambda : () -> Unit {
    override fun invoke() {

    }
}
