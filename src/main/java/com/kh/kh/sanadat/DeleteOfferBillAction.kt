/*
 * Deletes the open offer bill from the offers table by its id and reports the outcome with a
 * toast; any exception raised by the delete becomes the generic error toast.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs

internal class DeleteOfferBillAction(
    val db: DBClass,
    val offerBillDetails: OfferBillDetails
)  : ()->Unit {
    override fun invoke() {
        try {
            // A count above zero means a row was removed, so the screen closes; zero rows shows
            // the not-deleted message and leaves the screen open.
            if (db.deletData(DBClass.offers, offerBillDetails.billId.toString()) > 0) {
                Dialogs.loadToast(offerBillDetails, offerBillDetails.getString(R.string.deleted))
                offerBillDetails.finish()
                return
            }
            Dialogs.loadToast(offerBillDetails, offerBillDetails.getString(R.string.delnot))
        } catch (ex: Exception) {
            Dialogs.loadToast(offerBillDetails, offerBillDetails.getString(R.string.error))
        }
    }
}
