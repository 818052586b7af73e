/*
 * Completion callback for the payment dialog: only when saveBill(s) returns true does it mark the
 * bill saved, print its bound record and pass the result to BT.check, then call sendSms(pay).
 */
package com.kh.kh.sanadat

import android.content.Context
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.getBound

class PaymentCompleteFull(
    private val details: BillDetails,
    private val pdf: PrintPdf
): (String, String) -> Unit{
    override fun invoke(s: String, pay: String){
        if(details.saveBill(s)){
            details.saved = true
            // The !! throws if getBound returns null for this billId.
            val bound = getBound(details, details.billId)
            // Falls back to details itself when originalBaseContext is null.
            val context: Context = details.originalBaseContext ?: details
            BT.check(
                details,
                context,
                pdf.printBound(details, bound!!, true)
            )
            details.sendSms(pay)
        }
    }
}
