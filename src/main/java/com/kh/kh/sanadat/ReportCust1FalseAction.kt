/*
 * Builds a reportCust1 PDF with false as its first flag, from the screen's list, dates and
 * balance. The file goes to BT.check only when open is set, using originalBaseContext or, if that
 * is null, the screen.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf

class ReportCust1FalseAction(private val assets: ShowAssets, private val open: Boolean, private val extra: String
): ()->Unit {
    override fun invoke() {
        val file = PrintPdf().reportCust1(false, assets.list, assets.dn, assets.mdn, assets.curModel, assets.name,
        assets, assets.oday, assets.omon, assets.oyear, assets.nday, assets.nmon,
        assets.nyear, assets.allbal, open, extra)
        if (open)
            BT.check(assets, (assets.originalBaseContext?:assets), file)
    }
}
