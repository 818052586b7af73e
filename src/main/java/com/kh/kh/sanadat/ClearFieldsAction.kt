/*
 * Empties the five item input fields, sets the amount back to "1" and focuses the name field for
 * the next entry, then shows the deleted toast.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

// Clears the item input fields and resets the amount to 1
internal class ClearFieldsAction(
    val contents: BillContents,
) : () -> Unit {
    override fun invoke() {
        contents.binding.nameEt.setText("")
        contents.binding.detEt.setText("")
        contents.binding.widthEt.setText("")
        contents.binding.hieghtEt.setText("")
        contents.binding.totalEt.setText("")
        contents.binding.amountEt.setText("1")
        contents.binding.nameEt.requestFocus()
        Dialogs.loadToast(contents, contents.getString(R.string.deleted))
    }
}
