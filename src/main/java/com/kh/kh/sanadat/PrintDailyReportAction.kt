/*
 * Builds the daily movement PDF from the current Reports2 state and is invoked with a notes
 * string. The open flag and the showid setting choose among four calls that take the same
 * arguments. When open is true the result goes through BT.check; otherwise the PrintPdf call
 * stands alone. Both PrintPdf variants get the same Reports2 list, dates, filter and showOld flag.
 */
package com.kh.kh.sanadat

import android.app.Activity
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf

class PrintDailyReportAction(
    private val open: Boolean,
    private val reports: Reports2,
) : (String) -> Unit {
    /**
     * The parameter not is passed through unchanged as the notes argument.
     */
    override fun invoke(not: String) {
        // open also goes to every PrintPdf call, so the same flag both picks the path and reaches
        // the PDF code.
        if (open) {
            // Kotlin evaluates arguments first, so the chosen PrintPdf call runs before BT.check
            // is entered, and only its return value is passed on. The second argument falls back
            // to reports when originalBaseContext is null.
            BT.check(
                reports as Activity,
                reports.originalBaseContext ?: reports,
                if (reports.setting.showid) {
                    // When showid is true, the WithId variant is used; it takes the same list
                    // under the name itemsList instead of ticketsList.
                    PrintPdf().printDailyMoveWithId(
                        con = reports,
                        tr = reports.qs,
                        open = open,
                        itemsList = reports.list,
                        dn = reports.dn,
                        mdn = reports.mdn,
                        qs = reports.curModel,
                        oday = reports.oday,
                        omon = reports.omon,
                        oyear = reports.oyear,
                        nday = reports.nday,
                        nmon = reports.nmon,
                        nyear = reports.nyear,
                        notes = not,
                        where = reports.where,
                        showOld = reports.showOld,
                    )
                } else {
                    PrintPdf().printDailyMove(
                        con = reports,
                        tr = reports.qs,
                        open = open,
                        ticketsList = reports.list,
                        dn = reports.dn,
                        mdn = reports.mdn,
                        qs = reports.curModel,
                        oday = reports.oday,
                        omon = reports.omon,
                        oyear = reports.oyear,
                        nday = reports.nday,
                        nmon = reports.nmon,
                        nyear = reports.nyear,
                        notes = not,
                        where = reports.where,
                        showOld = reports.showOld,
                    )
                },
            )
        } else {
            // This is the same showid choice as inside BT.check, but here the call's result is not
            // used.
            if (reports.setting.showid) {
                PrintPdf().printDailyMoveWithId(
                    con = reports,
                    tr = reports.qs,
                    open = open,
                    itemsList = reports.list,
                    dn = reports.dn,
                    mdn = reports.mdn,
                    qs = reports.curModel,
                    oday = reports.oday,
                    omon = reports.omon,
                    oyear = reports.oyear,
                    nday = reports.nday,
                    nmon = reports.nmon,
                    nyear = reports.nyear,
                    notes = not,
                    where = reports.where,
                    showOld = reports.showOld,
                )
            } else {
                PrintPdf().printDailyMove(
                    con = reports,
                    tr = reports.qs,
                    open = open,
                    ticketsList = reports.list,
                    dn = reports.dn,
                    mdn = reports.mdn,
                    qs = reports.curModel,
                    oday = reports.oday,
                    omon = reports.omon,
                    oyear = reports.oyear,
                    nday = reports.nday,
                    nmon = reports.nmon,
                    nyear = reports.nyear,
                    notes = not,
                    where = reports.where,
                    showOld = reports.showOld,
                )
            }
        }
    }
}
