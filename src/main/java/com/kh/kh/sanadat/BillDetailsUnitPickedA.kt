/*
 * Applies a unit name chosen in a dialog: it stores the name in the line's unit field, shows it in
 * the row's unit view and closes the dialog.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2

class BillDetailsUnitPickedA(private val model: BillModel2, private val binding: BillTecket2Binding) :
  Function3<String, EditText, AlertDialog, Unit> {
  override fun invoke(s: String, text: EditText, d: AlertDialog) {
    model.unit = s

    binding.unit.setText(s)

    d.dismiss()

  }

}
