/*
 * Applies a price typed into a dialog to one bill line, recomputes its total from the stored
 * quantity, and adds the difference to the bill total.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

internal class SetPriceAction(
    val model: BillModel2,
    val binding: BillTecket2Binding,
    val offerBillDetails: OfferBillDetails,
    val oldTotal: BigDecimal
) : (String, EditText, AlertDialog) -> Unit {
    override fun invoke(s: String, e: EditText, d: AlertDialog) {
        model.price = BigDecimal(s).stripTrailingZeros()
        binding.price.setText(model.price.toPlainString())
        // Quantity times price at 34-digit precision, rounded to two places: 1.5 × 0.99 = 1.485
        // becomes 1.49, and 2 × 5.00 displays as 10.
        model.total =
            model.amount.multiply(model.price, MathContext.DECIMAL128).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();// QTY*PRIC
        binding.total.setText(model.total.toPlainString())
        // sub old.total,new .total rom list.total
        offerBillDetails.billTotal = offerBillDetails.billTotal.add((model.total.subtract(oldTotal)))
        offerBillDetails.setTotal()
        d.dismiss()
    }

}
