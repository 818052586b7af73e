package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.getOffer

/**
 * Runs as a plain callback: nothing is printed unless saveBill() reports success.
 */
class OfferBillPrintAction(
    private val details: OfferBillDetails,
    private val pdf: PrintPdf
) : () -> Unit {  // Implementing Function0<Unit>

    override fun invoke() {
        // Save the bill using the details model
        val saved = details.saveBill()

        // Continue only if the bill was saved
        if (saved) {
            // Get the offer using the getOffer function
            val isSell = (details.offertype == 1 || details.offertype == 2)
            // Types 1 and 2 are sell offers and print as offers; any other type prints as a
            // request. The `!!` below throws if getOffer returns null.
            val offer = getOffer(isSell, details, details.billId)

            // Print a request if the offer type is not 1 or 2, otherwise print an offer
            if (details.offertype != 1 && details.offertype != 2) {
                pdf.printReqA4(details, offer!!, false, details.phone)
            } else {
                pdf.printOfferA4(details, offer!!, false, details.phone)
            }
        }
    }
}
