/*
 * Works as a no-argument action that deletes a fixed list of tickets from the database, then has
 * Reports2 drop each ticket's reference, set an OK result and refresh. The user sees one toast for
 * the outcome.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.content.Intent
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.addeddToBin

class DeleteTicketsAction(
    private val tickets: ArrayList<ReportsTicket>,
    private val reports: Reports2,
    private val db: DBClass,
) : () -> Unit {

    override fun invoke() {
        try {
            var i = 0
            for (ticket in tickets) {
                // Only tickets for which addeddToBin returns true are deleted. i sums deletData's
                // returned counts, so an empty list or all refusals leave it at 0 and lead to the
                // delnot toast.
                if (addeddToBin(reports, ticket)) {
                    i += db.deletData(
                        DBClass.input_move17,
                        ticket.id.toString()
                    )
                    reports.delRef(ticket.refid, ticket.id)
                }
            }
            if (i > 0) {
                Dialogs.loadToast(
                    reports,
                    reports.getString(R.string.deleted)
                )
                reports.setResult(Activity.RESULT_OK, Intent())
                reports.refresh()
            } else {
                Dialogs.loadToast(
                    reports,
                    reports.getString(R.string.delnot)
                )
            }
        } catch (e: Exception) {
            // Any exception skips setResult and refresh, and deletions already made in the loop
            // stay made.
            Dialogs.loadToast(reports, reports.getString(R.string.error))
        }
    }
}
