/*
 * Handles a line total typed by the user: it rounds the total, derives the unit price back from
 * the amount, and moves the bill total by the change against t.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2
import java.math.BigDecimal
import java.math.RoundingMode

class BillDetailsTotalEntered(private val model: BillModel2, private val billDetails: BillDetails, private val binding: BillTecket2Binding, private val t: BigDecimal) :
  Function3<String, EditText, AlertDialog, Unit> {
  override fun invoke(s: String, text: EditText, d: AlertDialog) {
    model.total = try {
      BigDecimal(s.trim { it <= ' ' }).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
    } catch (e: NumberFormatException) {
      BigDecimal.ZERO
    }
    
    // Price is total / amount to setting.decimals places; e.g. 10 / 3 at 2 places gives 3.33. A
    // zero or negative amount leaves the price equal to the total.
    if (model.amount.compareTo(BigDecimal.ZERO) > 0){
      model.price = model.total.divide(model.amount,billDetails.setting.decimals, RoundingMode.HALF_UP).stripTrailingZeros()
    } else model.price = model.total

    binding.price.setText(model.price.toPlainString())
    binding.total.setText(model.total.toPlainString())

    billDetails.billTotal = billDetails.billTotal.add(model.total.subtract(t))
    billDetails.setTotal()
    
    d.dismiss()

  }

}
