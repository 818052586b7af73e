/*
 * Same flow as PaymentStartFull, except the dialog is given PaymentCompletePhone, so a finished
 * payment follows the phone printing path.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.PrintPdf

class PaymentStartPhone (
    private val details: BillDetails,
    private val pdf: PrintPdf
) : () -> Unit{
    override fun invoke(){
        if(details.checkSave()){
            // billTotal is assigned before setTotal() runs, so it keeps the earlier value of
            // total.
            details.billTotal = details.total
            details.setTotal()
            Dialogs.paymentDialog(
                details,
                details,
                details.allTotal,
                12,
                0,
                "pm",
                details.cur,
                details.supId,
                details.billType,
                details.iscash,
                details.insert,
                details.day,
                details.mon,
                details.yer,
                details.billId,
                PaymentCompletePhone(details, pdf)
            )
        }
    }
}
