/*
 * Dialog callback for a new hit value. It recomputes the line's area from wdth × hit, then the
 * line price and the meters, and carries the change into the bill-wide totals held by
 * BillContents. oldTotal and oldMeters are the line's values from before the edit, so the running
 * totals are adjusted by the difference rather than summed again. When contents.mtr is 0 each
 * product is divided by 100; otherwise it is only rounded.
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

class HitEntryAction(
    private val model: BillModel,
    private val binding: BillTecket4Binding,
    private val contents: BillContents,
    private val amount: BigDecimal,
    private val oldTotal: BigDecimal,
    private val oldMeters: BigDecimal
) : (String, EditText, AlertDialog) -> Unit {
    override fun invoke(text: String, editText: EditText, dialog: AlertDialog) {
        try {
            model.hit = BigDecimal(text)
            binding.thit.setText(text)
            // Rounding is UP, away from zero, to two places. With mtr 0, wdth 150 and hit 200 give
            // 30000 / 100 = 300.00; otherwise the area is 30000.00.
            model.total = if (contents.mtr == 0)
                (model.wdth * model.hit).divide(BigDecimal(100), 2, RoundingMode.UP)
            else
                (model.wdth * model.hit).setScale(2, RoundingMode.UP)
            binding.ttotal.setText(model.total.toPlainString())
            val all = model.price * model.total * amount
            val total = if (contents.mtr == 0)
                all.divide(BigDecimal(100), 2, RoundingMode.UP)
            else
                all.setScale(2, RoundingMode.UP)
            val meters = if (contents.mtr == 0)
                model.total.multiply(amount).divide(BigDecimal(100), 2, RoundingMode.UP)
            else
                model.total.multiply(amount).setScale(2, RoundingMode.UP)
            model.alltotal = total
            model.mettercount = meters
            binding.talltotal.setText(NumberFormat.getNumberInstance(Locale.US).format(total))
            binding.tmtotal.setText(NumberFormat.getNumberInstance(Locale.US).format(meters))
            // Replacing the line's previous contribution keeps billTotal the sum of all lines: an
            // old 40.00 and a new 30.00 lower it by 10.00.
            contents.billTotal += (total - oldTotal)
            contents.metersCounter += (meters - oldMeters)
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
