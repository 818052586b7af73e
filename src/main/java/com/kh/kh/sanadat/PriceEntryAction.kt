/*
 * Dialog callback for a new unit price. It recomputes the line price from price × total × amount
 * and shifts billTotal by the change against oldTotal. Meters are left alone, since they do not
 * depend on price.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.widget.EditText

import com.kh.kh.sanadat.databinding.BillTecket4Binding
import com.kh.kh.sanadat.models.BillModel

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class PriceEntryAction(
    private val model: BillModel,
    private val binding: BillTecket4Binding,
    private val contents: BillContents,
    private val oldTotal: BigDecimal
) : (String, EditText, AlertDialog) -> Unit {
    override fun invoke(text: String, editText: EditText, dialog: AlertDialog) {
        model.price = BigDecimal(text)
        binding.tprice.setText(text)
        // Going through toString builds the BigDecimal from the decimal text of model.amount.
        val amount = BigDecimal(model.amount.toString())
        val pt = model.price * model.total * amount
        // With mtr 0, price 5, total 300.00 and amount 2 give 3000.00 / 100 = 30.00; otherwise the
        // result is 3000.00.
        val total = if (contents.mtr == 0)
            pt.divide(BigDecimal(100), 2, RoundingMode.UP)
        else
            pt.setScale(2, RoundingMode.UP)
        model.alltotal = total
        // The Locale.US number format groups with commas and drops trailing zeros, so 3000.00
        // shows as "3,000".
        binding.talltotal.setText(NumberFormat.getNumberInstance(Locale.US).format(total))
        contents.billTotal += (total - oldTotal)
        contents.binding.totaltv.text =
            contents.getString(R.string.mtrcount) + " " + contents.metersCounter.setScale(
                2,
                RoundingMode.UP
            ) + " " + contents.getString(R.string.countotal) + " " + contents.counter + "\n" + "   " + contents.getString(
                R.string.billtotal
            ) + " " +
                    NumberFormat.getNumberInstance(Locale.US).format(contents.billTotal) + " " + contents.curModel.symbol
        contents.setTotal()

        dialog.dismiss()

    }
}
