/*
 * Removes one item's share from the bill by subtracting its amount, price total and meters total
 * from the running counters on BillContents. It then rewrites the summary line, records the item
 * id in pId, drops the item from list and rebuilds the view with fillLLV before showing a toast.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.BillModel
import com.kh.kh.sanadat.models.Dialogs
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

// Item deletion from BillContents.fillLLV(): removes the item's share from the bill totals and refreshes the list
internal class BillItemDelete(
    val bill: BillModel,
    val contents: BillContents,
) : () -> Unit {
    override fun invoke() {
        val mamount: BigDecimal = BigDecimal(bill.amount)
        contents.counter = contents.counter!!.subtract(mamount)
        contents.billTotal = contents.billTotal.subtract(bill.alltotal)
        contents .metersCounter = contents.metersCounter.subtract(bill.mettercount)
        contents.binding.totaltv.text =
            contents.getString(R.string.mtrcount) + " " + contents.metersCounter.setScale(
                2,
                RoundingMode.UP
            )  + " " + contents.getString(R.string.countotal)  + " " + contents.counter + "\n   " + contents
                .getString(R.string.billtotal) +
                    NumberFormat.getNumberInstance(Locale.US).format(contents.billTotal) + " " +
                    contents.curModel.symbol
        contents.pId = bill.id
        // The bill must be in list, otherwise indexOf gives -1 and removeAt throws.
        contents.list.removeAt(contents.list.indexOf(bill))
        contents.fillLLV()
        Dialogs.loadToast(contents, contents.getString(R.string.deleted))
    }
}
