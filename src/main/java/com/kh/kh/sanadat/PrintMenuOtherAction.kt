/*
 * As in PrintMenuAction, ids 1, 3 and 5 pass true and ids 2, 4 and 6 pass false, but printAll's
 * last argument is false here.
 */
package com.kh.kh.sanadat

import android.view.MenuItem

class PrintMenuOtherAction(private val item: MenuItem, private val assets: ShowAssets) : ()->Unit {
    override fun invoke() {
        when (item.itemId) {
            1, 3, 5 -> assets.printAll(true, item.itemId, false)
            2, 4, 6 -> assets.printAll(false, item.itemId, false)
        }
    }
}
