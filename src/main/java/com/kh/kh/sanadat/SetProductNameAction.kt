/*
 * Stores the name typed into a dialog on the bill line model, shows it in the line's proName view
 * and closes the dialog.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2

internal class SetProductNameAction(
    val model: BillModel2,
    val binding: BillTecket2Binding
): (String, EditText, AlertDialog)->Unit {
    override fun invoke(s: String, e: EditText, d: AlertDialog) {
        model?.prodName = s
        binding?.proName?.setText(s)
        d.dismiss()
    }

}
