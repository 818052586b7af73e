/*
 * Same save-then-print callback as PaymentCompleteFull, but it calls printBound directly with
 * details.phone and the inverse of setting.isImage, skipping BT.check.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.getBound

class PaymentCompletePhone(
    private val details: BillDetails,
    private val pdf: PrintPdf
): (String, String) -> Unit{
    override fun invoke(s: String, pay: String){
        if(details.saveBill(s)){
            details.saved = true
            val bound = getBound(details, details.billId)
            pdf.printBound(details, bound!!, false, false, false, null, details.phone, !details.setting.isImage)
            details.sendSms(pay)
        }
    }
}
