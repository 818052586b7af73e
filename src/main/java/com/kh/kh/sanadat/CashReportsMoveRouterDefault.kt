package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.moveBoundRouter

// يستدعي موجّه النقل للعناصر المحددة مع القيمة الافتراضية للمعامل الأخير.
internal class CashReportsMoveRouterDefault(private val reports: CashReports) : () -> Unit {
    override fun invoke() {
        // The optional trailing argument of moveBoundRouter keeps its default.
        moveBoundRouter(reports,reports,reports.selectedList,true,reports.cur)
    }
}
