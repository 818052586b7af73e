/*
 * Callback that writes type t into customers2 for every listed account. It then reports moved,
 * with a refresh and canResume set, or reports movenot. Any exception gives the error toast.
 */
package com.kh.kh.sanadat

import android.content.ContentValues
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs

class MoveAssetsAction(private val lis: ArrayList<AccModel>, private val t: Int, private val db: DBClass, private val assets: ShowAssets
) : () -> Unit {
    override fun invoke() {
        try {
            var r = false
            for (x in lis) {
                val values = ContentValues()
                values.put("type", t)
                // r is overwritten on each pass, so the last update alone decides the toast; an
                // empty list leaves r false.
                r = db.updateData(DBClass.customers2, values, x.id.toString())
            }
            if (r) {
                Dialogs.loadToast(assets, assets.getString(R.string.moved))
                assets.refresh()
                assets.setting.canResume = true
            } else Dialogs.loadToast(assets, assets.getString(R.string.movenot))
        } catch (ex: Exception) {
            Dialogs.loadToast(assets, assets.getString(R.string.error))
        }
    }
}
