/*
 * Deletes the bill identified by contents.billId through DBClass.deletData and reports the outcome
 * in a toast. The screen is finished only after a successful delete.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs

class DeleteBillAction(private val db: DBClass, private val contents: BillContents) : () -> Unit {
    override fun invoke() {
        try {
            val x = db.deletData(DBClass.meters, contents.billId.toString())
            // A result of zero or less keeps the screen open. Any thrown exception shows the error
            // toast instead.
            if (x > 0) {
                Dialogs.loadToast(contents, contents.getString(R.string.deleted))
                contents.finish()
            } else {
                Dialogs.loadToast(contents, contents.getString(R.string.delnot))
            }
        } catch (e: Exception) {
            Dialogs.loadToast(contents, contents.getString(R.string.error))
        }
    }
}
