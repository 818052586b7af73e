/*
 * Dialog callback that takes the line's total directly instead of deriving it from wdth × hit,
 * which keep their old values. From it the line price (price × total × amount) and the meters
 * (total × amount) are recomputed. Both are divided by 100 when contents.mtr is 0 and rounded UP
 * to two places. billTotal and metersCounter then move by the difference from oldTotal and
 * oldMeters, totaltv is rebuilt and setTotal runs.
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

class TotalEntryAction(
    private val model: BillModel,
    private val binding: BillTecket4Binding,
    private val amount: BigDecimal,
    private val contents: BillContents,
    private val oldTotal: BigDecimal,
    private val oldMeters: BigDecimal
) : (String, EditText, AlertDialog) -> Unit {
    override fun invoke(text: String, editText: EditText, dialog: AlertDialog) {
        try {
            model.total = BigDecimal(text)
            binding.ttotal.setText(text)
            val all = model.price * model.total * amount
            val total = if (contents.mtr == 0)
                all.divide(BigDecimal(100), 2, RoundingMode.UP)
            else
                all.setScale(2, RoundingMode.UP)
            val meters = if (contents.mtr == 0)
                // Total 300 with amount 2 and mtr 0 gives 600 / 100 = 6.00 meters; with any other
                // mtr it gives 600.00.
                model.total.multiply(amount).divide(BigDecimal(100), 2, RoundingMode.UP)
            else
                model.total.multiply(amount).setScale(2, RoundingMode.UP)
            binding.talltotal.setText(NumberFormat.getNumberInstance(Locale.US).format(total))
            binding.tmtotal.setText(NumberFormat.getNumberInstance(Locale.US).format(meters))
            model.mettercount = meters
            model.alltotal = total

            contents.billTotal += (total - oldTotal)
            contents.metersCounter += (meters - oldMeters)
            // The first line shows the meter count rounded UP to two places and the counter. The
            // second line shows the bill total in US format followed by curModel.symbol.
            contents.binding.totaltv.text =
                contents.getString(R.string.mtrcount) + " " + contents.metersCounter.setScale(
                    2,
                    RoundingMode.UP
                ) + " " + contents.getString(R.string.countotal) + " " + contents.counter + "\n" + "   " + contents.getString(
                    R.string.billtotal
                ) + " " +
                        NumberFormat.getNumberInstance(Locale.US)
                            .format(contents.billTotal) + " " + contents.curModel.symbol
            contents.setTotal()
            dialog.dismiss()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }
}
