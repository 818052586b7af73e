/*
 * Shows the noimported message in a toast, with the caller's error text on a second line.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.Dialogs

class ImportErrorAction(private val assets: ShowAssets) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        Dialogs.loadToast(assets, assets.getString(R.string.noimported) + "\n" + errorMessage)
    }
}
