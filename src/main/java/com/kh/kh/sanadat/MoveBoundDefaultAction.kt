/*
 * Makes the same call as MoveBoundAction but omits the final false, so moveBoundRouter's default
 * for that parameter applies.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.moveBoundRouter

class MoveBoundDefaultAction(private val reports: Reports) : Function0<Unit> {
    override fun invoke() {
        moveBoundRouter(
            reports, reports, reports.selectedlist, true,
            reports.cur
        )
    }

}
