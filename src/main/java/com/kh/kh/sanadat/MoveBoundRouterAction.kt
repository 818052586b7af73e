package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.moveBoundRouter

class MoveBoundRouterAction(
    private val reports: Reports2,
) : () -> Unit {
    /**
     * Routes the selected tickets with move fixed to true.
     */
    override fun invoke() {
        moveBoundRouter(
            context = reports,
            activity = reports,
            selectedlist = reports.selectedlist,
            move = true,
            cur = reports.cur,
        )
    }
}
