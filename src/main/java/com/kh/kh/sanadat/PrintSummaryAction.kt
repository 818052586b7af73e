/*
 * Prints a one-row summary of the current Reports account through PrintPdf.printSummaryA4, using
 * the same data as PrintSummaryA42Action. With shouldOpen true, the result is checked by BT.check
 * against originalBaseContext or reports. With false, printSummaryA4 is called directly with the
 * literal false. Its last flag is allbounds or showOld, so either one being set is enough.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf

/**
 * Here the third AccModel value is dn minus mdn and bal is the full dn, the reverse of
 * PrintPdfAction: dn 100 and mdn 30 give 70 and bal 100.
 */
class PrintSummaryAction(private val shouldOpen: Boolean, private val reports: Reports) :
    Function0<Unit> {
    override fun invoke() {
        if (shouldOpen) {
            BT.check(
                reports, reports.originalBaseContext ?: reports,
                PrintPdf().printSummaryA4(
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
            // reports.phone is passed only here; the opening branch relies on printSummaryA4's
            // default for it.
            PrintPdf().printSummaryA4(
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
