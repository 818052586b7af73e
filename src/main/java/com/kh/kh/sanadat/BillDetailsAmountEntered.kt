/*
 * Handles a quantity typed for one bill line. It checks the quantity against the available stock,
 * then either rejects it and refills the field with the limit, leaving the dialog open, or stores
 * it and recomputes the line and bill totals.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.availableAmount
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class BillDetailsAmountEntered(private val billDetails: BillDetails, private val model: BillModel2, private val t3: BigDecimal, private val binding: BillTecket2Binding, private val t: BigDecimal) :
  Function3<String, EditText, AlertDialog, Unit> {
  override fun invoke(s: String, ed: EditText, d: AlertDialog) {
    val  pam = availableAmount(billDetails,
        billDetails.storeId,
        model.prodId,
        0,
        model.unitNum,
        billDetails.setting.isunit,
        billDetails.setting.exdateActivation && billDetails.dated,
        billDetails.exdate)

    // When editing a saved line (not insert mode, model.id nonzero), t3 is added to the limit;
    // e.g. pam 3 and t3 2 allow up to 5.
    var fi=pam
      if (!billDetails.insert && model.id != 0) {
        fi=pam+ t3
    }
    if (billDetails.setting.isStore &&
      BigDecimal(s).compareTo(fi) > 0 &&
      billDetails.billType == 2) {
        Dialogs.loadToast(
          billDetails,
          billDetails.getString(R.string.noenophamopunt)+" \n"+ billDetails.getString(R.string.aviamount) + " (" + fi + ")"
        )
        ed.requestFocus()
        ed.setText(fi.toString())
      } else {
      // Text that cannot be parsed becomes 1.
      model.amount = try {
        BigDecimal(s.trim { it <= ' ' }).stripTrailingZeros()
      } catch (e: NumberFormatException) {
        BigDecimal.ONE
      }
      binding.amount.setText(model.amount.toPlainString())
      // e.g. 3 × 1.255 = 3.765 rounds to 3.77.
      model.total = model.amount
        .multiply(model.price, MathContext.DECIMAL128).setScale(2, RoundingMode.HALF_UP)
        .stripTrailingZeros()
      binding.total.setText(model.total.toPlainString())

      // The bill total moves by the new line total minus t; e.g. t 10 and a new total of 15 add 5.
      billDetails.billTotal = billDetails.billTotal.add(model.total.subtract(t))
      d.dismiss()
      billDetails.setTotal()
    }
  }

}
