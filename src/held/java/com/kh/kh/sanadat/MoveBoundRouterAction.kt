package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.moveBoundRouter

class MoveBoundRouterAction(
    private val reports: Reports2,
) : () -> Unit {
    /**
     * Routes the selected tickets with showOld fixed to true rather than reports.showOld.
     */
    override fun invoke() {
        moveBoundRouter(
            context = reports,
            activity = reports,
            tickets = reports.selectedlist,
            showOld = true,
            qs = reports.cur,
        )
    }
}
