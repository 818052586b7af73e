/*
 * Saves the unit text entered in a dialog onto the bill line model, shows it in the unit view and
 * dismisses the dialog.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2

internal class SetUnitAction(
    val model: BillModel2,
    val binding: BillTecket2Binding
): (String, EditText, AlertDialog)->Unit {
    override fun invoke(s: String, e: EditText, d: AlertDialog) {
        model?.unit = s
        binding?.unit?.setText(s)
        d.dismiss()
    }
}
