package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.moveBoundRouter

// يستدعي موجّه النقل للعناصر المحددة مع تمرير false للمعامل الأخير.
internal class CashReportsMoveRouterFull(private val reports: CashReports) : () -> Unit {
    override fun invoke() {
        // Same call as the default router, with false as the sixth argument.
        moveBoundRouter(reports,reports,reports.selectedList,true,reports.cur,false)
    }
}
