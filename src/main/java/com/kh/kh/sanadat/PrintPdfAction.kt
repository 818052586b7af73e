/*
 * Prints a one-row PDF report for the current Reports account with the given note, then saves that
 * note on the account's customers2 row. When shouldOpen is true, the printReport result goes to
 * BT.check, using originalBaseContext or, if that is null, reports itself. Otherwise printReport
 * runs alone. On both paths the database write follows printing, so a note is saved even if
 * printing returns early without throwing.
 */
package com.kh.kh.sanadat

import android.content.ContentValues
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.PrintPdf

/**
 * bal is dn minus mdn: dn 100 and mdn 30 give bal 70.
 */
class PrintPdfAction(private val shouldOpen: Boolean, private val reports: Reports) :
    Function1<String, Unit> {
    override fun invoke(note: String) {
        if (shouldOpen) {
            BT.check(
                reports, reports.originalBaseContext ?: reports,
                PrintPdf().printReport(
                    reports, arrayListOf(
                        AccModel(
                            reports.id, reports.name, reports.dn, "", 0, 0, 0, "",
                            madin = reports.mdn, bal = reports.dn.minus(reports.mdn)
                        )
                    ), reports.list, reports.isEmp, reports.hasBill, reports.curModel, shouldOpen,
                    note, reports.oday, reports.omon, reports.oyear,
                    reports.nday, reports.nmon, reports.nyear, reports.allbounds, showOld = reports.showOld,
                    phone = reports.phone
                )
            )
        } else {
            PrintPdf().printReport(
                reports, arrayListOf(
                    AccModel(
                        reports.id, reports.name, reports.dn, "", 0, 0, 0, "",
                        madin = reports.mdn, bal = reports.dn.minus(reports.mdn)
                    )
                ), reports.list, reports.isEmp, reports.hasBill, reports.curModel, shouldOpen,
                note, reports.oday, reports.omon, reports.oyear,
                reports.nday, reports.nmon, reports.nyear, reports.allbounds, showOld = reports.showOld,
                phone = reports.phone
            )
        }
        // Any exception from DBClass or updateData is swallowed silently, so a failed write leaves
        // reports.note at its old value and the user sees nothing.
        try {
            val dbc = DBClass(reports)
            val values = ContentValues()
            values.put("img", note)
            // The note goes into the img column, matched by the account id as a string.
            dbc.updateData(DBClass.customers2, values, reports.id.toString())
            reports.note = note
        } catch (ignored: Exception) {
        }
    }
}
