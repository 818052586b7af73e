/*
 * Import-done callback that refreshes the screen and toasts imported. It ignores the three counts
 * and the duplicate names passed in.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

class ImportResultAction(private val assets: ShowAssets) : (Int, Int, Int, String) -> Unit {
    override fun invoke(x: Int, y: Int, z: Int, duplicateNames: String) {
        assets.refresh()
        Dialogs.loadToast(assets, (assets.getString(R.string.imported)))
    }
}
