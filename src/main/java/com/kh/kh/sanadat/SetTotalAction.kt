/*
 * Applies a total typed into a dialog to one bill line and works the unit price back from it, the
 * reverse of the quantity and price editors; the bill total moves by the difference from oldTotal.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

internal class SetTotalAction(
    val model: BillModel2,
    val binding: BillTecket2Binding,
    val offerBillDetails: OfferBillDetails,
    val oldTotal: BigDecimal
) : (String, EditText, AlertDialog) -> Unit {
    override fun invoke(s: String, e: EditText, d: AlertDialog) {
        // The typed total is rounded half-up to two places, so 7.005 is stored as 7.01.
        model.total =
            BigDecimal(s).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
        // Price is total divided by quantity, so 10 / 3 gives 3.333… to 34 digits; when the
        // quantity is zero or negative, the price takes the total and no division happens.
        model.price =
            if (model.amount > BigDecimal.ZERO) {
                model.total.divide(
                    model.amount,
                    MathContext.DECIMAL128
                ).stripTrailingZeros()
            } else model.total
        binding.price.setText(model.price.toPlainString())
        binding.total.setText(model.total.toPlainString())
        // sub old.total,new .total from list.total
        offerBillDetails.billTotal = offerBillDetails.billTotal.add((model.total.subtract(oldTotal)))
        offerBillDetails.setTotal()
        d.dismiss()
    }

}
