/*
 * Applies a product name chosen in a dialog: it stores the name as the line's product name, shows
 * it in the row and closes the dialog.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2

class BillDetailsProductPicked(private val model: BillModel2, private val binding: BillTecket2Binding) :
  Function3<String, EditText, AlertDialog, Unit> {
  override fun invoke(s: String, text: EditText, dialog: AlertDialog) {
    model.prodName = s
    binding.proName.setText(s)
    dialog.dismiss()
  }
}
