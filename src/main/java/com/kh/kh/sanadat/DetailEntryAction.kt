/*
 * Dialog callback that stores the entered text as the line's det and mirrors it into tdet before
 * closing the dialog; the EditText argument is not used.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText

import com.kh.kh.sanadat.databinding.BillTecket4Binding
import com.kh.kh.sanadat.models.BillModel

class DetailEntryAction(
    private val model: BillModel,
    private val binding: BillTecket4Binding
) : (String, EditText, AlertDialog) -> Unit {
    override fun invoke(text: String, editText: EditText, dialog: AlertDialog) {
        model.det = text
        binding.tdet.setText(text)
        dialog.dismiss()
    }
}
