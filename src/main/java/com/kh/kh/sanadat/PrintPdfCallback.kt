/*
 * Builds the A4 meter bill for contents.billId with d1, d2, open and the received value. When open
 * is true, the result goes to BT.check with the activity and a context; when it is false, the
 * result is discarded. The !! on getMeterBill makes a missing bill throw NullPointerException.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.content.Context
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.getMeterBill

// Callback of BillContents.prentPdf(): builds the meter bill PDF and, when open is set, hands it to BT.check
internal class PrintPdfCallback(
    val open: Boolean,
    val contents: BillContents,
) : (String) -> Unit {
    override fun invoke(value: String) {
        if (open) {
            val activity: Activity = contents
            // Uses originalBaseContext when it is set and falls back to the activity itself.
            val mContext: Context =
                contents.originalBaseContext ?: contents
            val print = PrintPdf()
            BT.check(
                activity,
                mContext,
                print.printMeterBillA4(
                    contents,
                    getMeterBill(contents, contents.billId)!!,
                    contents.d1,
                    contents.d2,
                    open,
                    value
                )
            )
        } else {
            val print = PrintPdf()
            print.printMeterBillA4(
                contents, getMeterBill(contents, contents.billId)!!,
                contents.d1, contents. d2, open, value
            )
        }
    }
}
