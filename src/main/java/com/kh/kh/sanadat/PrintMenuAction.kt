/*
 * Odd menu ids 1, 3 and 5 call printAll with true, and even ids 2, 4 and 6 call it with false.
 * Other ids do nothing.
 */
package com.kh.kh.sanadat

import android.view.MenuItem

class PrintMenuAction(private val item: MenuItem, private val assets: ShowAssets) : ()->Unit {
    override fun invoke() {
        when (item.itemId) {
            1, 3, 5 -> assets.printAll(true, item.itemId, true)
            2, 4, 6 -> assets.printAll(false, item.itemId, true)
        }
    }
}
