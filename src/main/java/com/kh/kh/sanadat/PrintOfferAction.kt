/*
 * Saves the bill and, only if saving succeeds, builds its report, renders it as an A4 PDF and
 * passes the resulting file to BT.check.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.getOffer

class PrintOfferAction(
    val offerBillDetails: OfferBillDetails,
    val pdf: PrintPdf
): ()->Unit {
    override fun invoke() {
        if (offerBillDetails.saveBill()) {
            // Offer types 1 and 2 count as carrying VAT and print as offers; every other type
            // prints as a request.
            val has_vat = (offerBillDetails.offertype == 1 ||
                    offerBillDetails.offertype == 2)
            val inw:ReportsTicket?=getOffer(
                has_vat, offerBillDetails, offerBillDetails.billId)
            // Uses the activity itself when originalBaseContext is null.
            var secContext=
                offerBillDetails.originalBaseContext ?: offerBillDetails
            val file: String =
                if (offerBillDetails.offertype == 1 ||
                    offerBillDetails.offertype == 2
                )
                    // The report must be non-null here, since the !! assertion throws otherwise.
                    pdf.printOfferA4(
                        offerBillDetails,
                        inw!!, true)
                else pdf.printReqA4(
                    offerBillDetails,
                    inw!!, true)
            BT.check(offerBillDetails,secContext,file)
        }
    }
}
