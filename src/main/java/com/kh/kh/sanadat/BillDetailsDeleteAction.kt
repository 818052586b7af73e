/*
 * Deletes the current bill's rows from DBClass.input_move17 by its id. A positive count means
 * success and closes the screen; a zero count or any exception shows a failure toast instead.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs

class BillDetailsDeleteAction(private val db: DBClass, private val billDetails: BillDetails) : Function0<Unit> {
  override fun invoke() {
    try {
      if (db.deletData(DBClass.input_move17, billDetails.billId.toString()) > 0) {
        Dialogs.loadToast(billDetails, billDetails.getString(R.string.deleted))
        billDetails.finish()
      } else
        Dialogs.loadToast(billDetails, billDetails.getString(R.string.delnot))
    } catch (e: Exception) {
      Dialogs.loadToast(billDetails, billDetails.getString(R.string.error))
    }
  }
}
