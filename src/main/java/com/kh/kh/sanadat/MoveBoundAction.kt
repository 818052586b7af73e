/*
 * Calls moveBoundRouter with Reports in both leading slots, its selectedlist and cur, passing true
 * and then false.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.moveBoundRouter

class MoveBoundAction(private val reports: Reports) : Function0<Unit> {
    override fun invoke() {
        moveBoundRouter(
            reports, reports, reports.selectedlist, true,
            reports.cur, false
        )
    }
}
