package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.moveBoundRouter

class MoveBoundRouterSimpleAction(
    private val reports: Reports2,
) : () -> Unit {
    /**
     * Same call as MoveBoundRouterAction, except that isAcc = false is passed.
     */
    override fun invoke() {
        moveBoundRouter(
            context = reports,
            activity = reports,
            selectedlist = reports.selectedlist,
            move = true,
            cur = reports.cur,
            isAcc = false,
        )
    }
}
