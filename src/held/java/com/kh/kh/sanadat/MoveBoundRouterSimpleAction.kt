package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.moveBoundRouter

class MoveBoundRouterSimpleAction(
    private val reports: Reports2,
) : () -> Unit {
    /**
     * Same call as MoveBoundRouterAction, except that edit = false is passed.
     */
    override fun invoke() {
        moveBoundRouter(
            context = reports,
            activity = reports,
            tickets = reports.selectedlist,
            showOld = true,
            qs = reports.cur,
            edit = false,
        )
    }
}
