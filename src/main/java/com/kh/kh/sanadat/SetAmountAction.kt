/*
 * Applies a quantity typed into a dialog to one bill line: it parses the text, recomputes the line
 * total as quantity times price, shows both values, and shifts the bill total by the change before
 * closing the dialog.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class SetAmountAction(
    val model: BillModel2,
    val binding: BillTecket2Binding,
    val offerBillDetails: OfferBillDetails,
    val oldTotal: BigDecimal
): (String, EditText, AlertDialog)->Unit {
    override fun invoke(s: String, e: EditText, d: AlertDialog) {
        // BigDecimal(s) throws NumberFormatException on non-numeric text, before anything is
        // changed.
        model.amount = BigDecimal(s).stripTrailingZeros()
        binding.amount.setText(model.amount.toPlainString())
        // Example: 3 × 2.335 = 7.005, rounded half-up to 7.01.
        model.total =
            model.amount.multiply(model.price, MathContext.DECIMAL128)
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
        binding.total.setText(model.total.toPlainString())
        // sub old.total,new .total rom list.total
        offerBillDetails.billTotal =
            offerBillDetails.billTotal.add(model.total.subtract(oldTotal))
        d.dismiss()
        offerBillDetails.setTotal()
    }
}
