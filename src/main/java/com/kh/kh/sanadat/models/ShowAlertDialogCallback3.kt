/*
 * Stateless singleton callback with no arguments whose invoke does nothing.
 */
package com.kh.kh.sanadat.models

internal object ShowAlertDialogCallback3 : () -> Unit {
    override fun invoke() {
    }
}
