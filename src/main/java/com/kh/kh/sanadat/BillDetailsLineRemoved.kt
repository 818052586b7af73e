/*
 * Removes one line from the bill: the bill total drops by the line's total, and the list and views
 * are refreshed. Nothing happens when the line isn't in the list.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.Dialogs

class BillDetailsLineRemoved(private val billDetails: BillDetails, private val model:BillModel2):Function0<Unit>{
    override fun invoke() {
        val pos = billDetails.list.indexOf(model)
        if (pos >= 0) {
            billDetails.billTotal = billDetails.billTotal.subtract(model.total)
            billDetails.list.removeAt(pos)
            billDetails.fillLLV()
            billDetails.printTotal()
            billDetails.setTotal()

            Dialogs.loadToast(billDetails, billDetails.getString(R.string.deleted))

        }
    }
}
