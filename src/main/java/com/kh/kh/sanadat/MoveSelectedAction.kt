/*
 * Passes the chosen value b and the screen's current selection to its move.
 */
package com.kh.kh.sanadat

class MoveSelectedAction(private val assets: ShowAssets) : (Int) -> Unit {
    override fun invoke(b: Int) {
        assets.move(b, assets.selectedlist)
    }
}
