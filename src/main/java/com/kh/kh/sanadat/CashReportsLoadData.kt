/*
 * Picks the report query by page1: the first page passes where and showOld, the second passes
 * showAllMove, and both share the remaining filters and dates.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.PersonData
import com.kh.kh.sanadat.models.cashReportData
import com.kh.kh.sanadat.models.cashReportData2

// يحمل بيانات التقرير حسب الصفحة المعروضة حالياً.
internal fun CashReports.loadCashReportData(): PersonData {
    return if (page1) {
        cashReportData(this,cur,cboxId,where,cash,showOld,oday,omon,oyear,nday,nmon,nyear,showAll)
    } else {
        cashReportData2(this,cur,cboxId,cash,oday,omon,oyear,nday,nmon,nyear,showAll,showAllMove)
    }
}
