/*
 * Stateless singleton callback taking a String whose invoke does nothing.
 */
package com.kh.kh.sanadat.models

internal object AddNoteDialogCallback : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
