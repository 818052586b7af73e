/*
 * Moves each given ticket to the bin and then deletes its input_move17 row by id. It also calls
 * delRef with the ticket's refid and id, and shows one toast for the batch. If anything was
 * deleted, the activity result becomes RESULT_OK and the screen refreshes.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.content.Intent
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.addeddToBin

class ReportsDeleteAction(private val tickets: ArrayList<ReportsTicket?>,
                          private val reports: Reports,
                          private val db: DBClass) : Function0<Unit> {
    override fun invoke() {
        try {
                // Summed over the deleted tickets, so any deletion decides the toast. An empty
                // list, or one where nothing was binned, shows delnot.
                var rppos = 0
                for (rp in tickets) {
                    // Tickets that addeddToBin rejects are skipped. A null entry makes rp!! throw,
                    // which the catch turns into the error toast, while tickets deleted before it
                    // stay deleted.
                    if (addeddToBin(reports, rp!!)) {
                        rppos += db.deletData(DBClass.input_move17, rp.id.toString())
                        reports.delRef(rp.refid, rp.id)
                    }
                }
                if (rppos > 0) {
                    Dialogs.loadToast(reports, reports.getString(R.string.deleted))
                    val intent = Intent()
                    reports.setResult(Activity.RESULT_OK, intent)
                    reports.refresh()
                } else {
                    Dialogs.loadToast(reports, reports.getString(R.string.delnot))
                }

        } catch (ignored: Exception) {
            Dialogs.loadToast(reports, reports.getString(R.string.error))
        }

    }
}
