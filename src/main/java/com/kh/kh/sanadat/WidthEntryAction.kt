/*
 * Dialog callback for a new width that follows the same path as a hit change. It computes area =
 * wdth × hit, line price = price × area × amount and meters = area × amount. Each is divided by
 * 100 when contents.mtr is 0 and rounded UP to two places. The results go to the model and the
 * bound views, and billTotal and metersCounter shift by the change against oldTotal and oldMeters
 * before setTotal runs.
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

class WidthEntryAction(
    private val model: BillModel,
    private val binding: BillTecket4Binding,
    private val contents: BillContents,
    private val oldTotal: BigDecimal,
    private val oldMeters: BigDecimal
) : (String, EditText, AlertDialog) -> Unit {
    override fun invoke(text: String, editText: EditText, dialog: AlertDialog) {
        // There is no try block here, so text that is not a number throws NumberFormatException
        // out of invoke before any field changes.
        model.wdth = BigDecimal(text)
        binding.twdth.setText(text)
        // Here amount comes from model.amount rather than from a constructor argument.
        val amount = BigDecimal(model.amount.toString())
        model.total = if (contents.mtr == 0) (model.wdth * model.hit).divide(
            BigDecimal(100),
            2,
            RoundingMode.UP
        ) else (model.wdth * model.hit).setScale(2, RoundingMode.UP)
        binding.ttotal.text = model.total.toPlainString()
        val tallToltal = model.price * model.total * amount
        val allTotal = if (contents.mtr == 0)
            tallToltal.divide(BigDecimal(100), 2, RoundingMode.UP)
        else
            tallToltal.setScale(2, RoundingMode.UP)
        model.alltotal = allTotal
        binding.talltotal.text = NumberFormat.getNumberInstance(Locale.US).format(allTotal)
        // With area 300.00, amount 2 and mtr 0, meters are 600.00 / 100 = 6.00. tmtotal shows "6"
        // because the formatter drops trailing zeros.
        val meteres = if (contents.mtr == 0)
            model.total.multiply(amount).divide(BigDecimal(100), 2, RoundingMode.UP)
        else
            model.total.multiply(amount).setScale(2, RoundingMode.UP)
        model.mettercount = meteres
        binding.tmtotal.text = NumberFormat.getNumberInstance(Locale.US).format(meteres)

        contents.billTotal += (allTotal - oldTotal)
        contents.metersCounter += (meteres - oldMeters)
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
