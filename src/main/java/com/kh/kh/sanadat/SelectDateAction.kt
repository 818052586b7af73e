/*
 * No-argument callback that only asks the screen to open date selection.
 */
package com.kh.kh.sanadat

class SelectDateAction(private val assets: ShowAssets) : ()->Unit {
    override fun invoke() {
        assets.selectDate()
    }
}
