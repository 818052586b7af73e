/*
 * Applies a new amount entered in an edit dialog to one bill item: it parses the text, stores it
 * on the item, recomputes the item's price total and meters total, and then shifts the running
 * counters kept on BillContents (counter, billTotal, metersCounter) by the difference from the old
 * values. The summary text is rewritten, setTotal is called, and the dialog closes only once every
 * step has succeeded.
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

// Amount-edit confirmation from BillContents.fillLLV(): recalculates the item's totals and the bill totals
internal class AmountEditConfirm(
    val bill: BillModel,
    val myView: BillTecket4Binding,
    val contents: BillContents,
    val oldAmount: Int,
    val fPrice: BigDecimal,
    val fTotal: BigDecimal,
    val oldTotal: BigDecimal,
    val oldMetersTotal: BigDecimal,
) : (String, EditText, AlertDialog) -> Unit {
    override fun invoke(value: String, et: EditText, d: AlertDialog) {
        try {
            // A non-numeric or empty value makes toInt throw before anything is changed; the catch
            // below only prints the trace, so the dialog stays open.
            val count = value.toInt()
            val numberFormat = NumberFormat.getNumberInstance(Locale.US)
            bill.amount = count
            myView.tamount.text = value
            val fmamount: BigDecimal = BigDecimal(bill.amount.toString())
            // Adds only the change in amount, e.g. old 2 and new 5 adds 3 to counter.
            contents.counter = contents.counter!!.add(BigDecimal(bill.amount - oldAmount))
            val allTotal: BigDecimal
            // When mtr is 0 the product is divided by 100 and rounded up to 2 decimals, e.g. price
            // 10, fTotal 150, amount 2 gives 3000 / 100 = 30.00; otherwise the product is kept as
            // it is at scale 2.
            if (contents.mtr == 0)
                allTotal = (fPrice * fTotal * (fmamount)).divide(BigDecimal("100"),2,
                    RoundingMode.UP
                )
            else allTotal =
                    (fPrice * fTotal * (fmamount)).setScale(2,RoundingMode.UP)
            val metersTotal: BigDecimal
            if (contents.mtr == 0)
                metersTotal = (fTotal * fmamount).divide(BigDecimal("100"),2,
                    RoundingMode.UP
                )
            else metersTotal = (fTotal * fmamount).setScale(2, RoundingMode.UP)

            myView.talltotal.text = numberFormat.format(allTotal)
            myView.tmtotal.text = numberFormat.format(metersTotal)
            bill.alltotal = allTotal
            bill.mettercount = metersTotal
            // Subtracting oldTotal replaces the item's share instead of adding it twice, e.g. bill
            // 100, old 30, new 45 gives 115.
            contents.billTotal = contents.billTotal!!.add(allTotal).subtract(oldTotal)
            contents.metersCounter = contents.metersCounter.add(metersTotal).subtract(oldMetersTotal)
            contents.binding.totaltv.text =
                contents.getString(R.string.mtrcount) + " " + contents.metersCounter.setScale(
                    2,
                    RoundingMode.UP
                )  + " " + contents.getString(R.string.countotal)  + " " + contents.counter + "\n   " + contents
                    .getString(R.string.billtotal) + " " +
                        numberFormat.format(contents.billTotal) + " " + contents.curModel.symbol
            contents.setTotal()
            // Reached only on success; any exception above skips the dismiss.
            d.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
