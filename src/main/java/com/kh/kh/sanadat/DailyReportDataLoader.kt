/*
 * Reads the date bounds, filter text and flags from one Reports2 instance and hands them, with
 * Reports2 as context, to dailyReportData, returning its PersonData.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.PersonData
import com.kh.kh.sanadat.models.dailyReportData

/**
 * Feeds the current filter and date range of Reports2 into one dailyReportData call.
 */
class DailyReportDataLoader(
    private val reports: Reports2,
) {
    /**
     * Values are read fresh from reports on each call, so later filter or date changes are picked
     * up.
     */
    suspend operator fun invoke(): PersonData =
        dailyReportData(
            context = reports,
            cur = reports.cur,
            where = reports.where,
            qs = reports.qs,
            showold = reports.showOld,
            oday = reports.oday,
            omon = reports.omon,
            oyear = reports.oyear,
            nday = reports.nday,
            nmon = reports.nmon,
            nyear = reports.nyear,
        )
}
