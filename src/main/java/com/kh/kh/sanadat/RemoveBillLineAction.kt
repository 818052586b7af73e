/*
 * Removes one line from the bill, takes its total off the running bill total, then redraws the
 * lines and the totals.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.Dialogs

class RemoveBillLineAction(
    val offerBillDetails: OfferBillDetails,
    val model: BillModel2
): ()->Unit {
    override fun invoke() {
        val p: Int = offerBillDetails.list.indexOf(model)
        // indexOf gives -1 when the model is not in the list, and then nothing changes.
        if (p >= 0) {
            // Subtracting this line's total keeps billTotal in step with the lines left in the
            // list.
            offerBillDetails.billTotal = offerBillDetails.billTotal.subtract(model.total)
            offerBillDetails.list.removeAt(p)
            offerBillDetails.fillLLV()
            offerBillDetails.printTotal()
            offerBillDetails.setTotal()
            Dialogs.loadToast(offerBillDetails, offerBillDetails.getString(R.string.deleted))
        }
    }
}
