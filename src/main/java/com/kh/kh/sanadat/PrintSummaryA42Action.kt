/*
 * Prints a one-row summary of the current Reports account through PrintPdf.printSummaryA42. With
 * shouldOpen true, the result is handed to BT.check with originalBaseContext, falling back to
 * reports. With shouldOpen false, the call is made directly. The final flag is true when either
 * allbounds or showOld is set, so showing old entries alone is enough to turn it on.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf

/**
 * As in PrintSummaryAction, the third AccModel value is dn minus mdn and bal is dn: dn 100 and mdn
 * 30 give 70 and bal 100.
 */
class PrintSummaryA42Action(private val shouldOpen: Boolean, private val reports: Reports) :
    Function0<Unit> {
    override fun invoke() {
        if (shouldOpen) {
            BT.check(
                reports, reports.originalBaseContext ?: reports,
                PrintPdf().printSummaryA42(
                    reports, arrayListOf(
                        AccModel(
                            reports.id, reports.name, reports.dn.minus(reports.mdn), "", 0, 0, 0, "",
                            madin = reports.mdn, bal = reports.dn
                        )
                    ), reports.curModel, true, reports.oday, reports.omon,
                    reports.oyear, reports.nday, reports.nmon,
                    reports.nyear, reports.allbounds || reports.showOld
                )
            )
        } else {
            // Only this path passes reports.phone; the opening path leaves that argument to
            // printSummaryA42's default.
            PrintPdf().printSummaryA42(
                reports, arrayListOf(
                    AccModel(
                        reports.id, reports.name, reports.dn.minus(reports.mdn), "", 0, 0, 0, "",
                        madin = reports.mdn, bal = reports.dn
                    )
                ), reports.curModel, false, reports.oday,
                reports.omon, reports.oyear, reports.nday, reports.nmon,
                reports.nyear, reports.allbounds || reports.showOld, reports.phone
            )
        }
    }
}
