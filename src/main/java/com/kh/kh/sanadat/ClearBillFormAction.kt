/*
 * Resets the bill entry form: quantity back to 1, search text and service name emptied, then a
 * toast shows the deleted message.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

class ClearBillFormAction(
    val offerBillDetails: OfferBillDetails
): ()->Unit {
    override fun invoke() {
        offerBillDetails.binding.amount.setText("1")
        offerBillDetails.binding.srch.setText("")
        offerBillDetails.binding.serviceName.setText("")
        Dialogs.loadToast(offerBillDetails, offerBillDetails.getString(R.string.deleted))
    }
}
