/*
 * Callback that deletes each given account row from customers2 and then reports once: deleted plus
 * a screen refresh, or delnot when nothing was removed. Any exception shows the error toast
 * instead.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs

class DeleteAssetsAction(private val ids: ArrayList<AccModel>, private val db: DBClass, private val assets: ShowAssets
) : () -> Unit {
    override fun invoke() {
        try {
            var r = 0
            for (x in ids) {
                // A positive canDelAcc count skips that account with a linkedacc toast, and the
                // loop goes on to the rest.
                if (db.canDelAcc(x.id) > 0) {
                    Dialogs.loadToast(assets, assets.getString(R.string.linkedacc)); continue
                }
                r += db.deletData(DBClass.customers2, x.id.toString())
            }
            // The deleted toast and refresh depend on r, the rows that the deletData calls removed.
            if (r > 0) {
                Dialogs.loadToast(assets, assets.getString(R.string.deleted))
                assets.refresh()
            } else Dialogs.loadToast(assets, assets.getString(R.string.delnot))
        } catch (ex: Exception) {
            Dialogs.loadToast(assets, assets.getString(R.string.error))
        }
    }
}
