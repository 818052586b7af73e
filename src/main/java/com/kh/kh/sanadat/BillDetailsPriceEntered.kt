/*
 * Handles a price typed for one bill line. It works out a minimum from the buying price and blocks
 * lower prices on sales when the dontSell setting is on; otherwise it stores the price and
 * recomputes the line and bill totals.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.Dialogs
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class BillDetailsPriceEntered(private val billDetails: BillDetails, private val model: BillModel2, private val binding: BillTecket2Binding, private val t: BigDecimal) :
  Function3<String, EditText, AlertDialog, Unit> {
  override fun invoke(s: String, ed: EditText, d: AlertDialog) {
    // With units disabled the line is treated as unit 1, so the multiplier below is 1.
    if (!billDetails.setting.isunit) model.unitNum = 1
    var minPrice: BigDecimal
    // When curPrice is above zero, buyprice is converted by cprice / curPrice; e.g. buyprice 10,
    // cprice 1 and curPrice 3 give 3.33.
    if (billDetails.curPrice.compareTo(BigDecimal.ZERO) > 0) {
      val buypric = model.buyprice.setScale(4, RoundingMode.HALF_UP)
      var buyCurrPrice = buypric
        .multiply(model.cprice)
        .divide(billDetails.curPrice, RoundingMode.HALF_EVEN)
        .setScale(2, RoundingMode.HALF_UP)
      // The multiplier is 1 for unit 1, count2 for unit 2 and count3 × count2 otherwise; e.g. 3.33
      // with count2 12 gives 39.96.
      minPrice = buyCurrPrice.multiply(
        when (model.unitNum) {
          1 -> BigDecimal.ONE
          2 -> model.count2
          else -> model.count3.multiply(model.count2)
        }
      )
    } else {
      minPrice = model.buyprice.multiply(
        when (model.unitNum) {
          1 -> BigDecimal.ONE
          2 -> model.count2
          else -> model.count3.multiply(model.count2)
        }
      )
    }

    if (BigDecimal(ed.text.toString()).compareTo(minPrice) < 0 && billDetails.billType == 2 && billDetails.setting.dontSell) {
      Dialogs.loadToast(billDetails, "  " + billDetails.getString(R.string.canotsellessbuy) + " (" + minPrice + ") ")

      ed.requestFocus()
      ed.setText(minPrice.toString())

    } else {
      // Text that cannot be parsed becomes 0, and the bill total then moves by the new line total
      // minus t.
      model.price = try {
        BigDecimal(s.trim { it <= ' ' }).stripTrailingZeros()
      } catch (e: NumberFormatException) {
        BigDecimal.ZERO
      }
      binding.price.setText(model.price.toPlainString())
      model.total =
        model.amount.multiply(model.price, MathContext.DECIMAL128).setScale(2, RoundingMode.HALF_UP)
          .stripTrailingZeros()
      binding.total.setText(model.total.toPlainString())

      val billTotal = billDetails.billTotal
      billDetails.billTotal = billTotal.add(model.total.subtract(t))
      billDetails.setTotal()

      d.dismiss()
    }

  }

}
