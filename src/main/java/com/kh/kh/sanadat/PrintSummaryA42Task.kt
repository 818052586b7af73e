/*
 * Builds the A42 summary PDF from the ShowAssets selection, model and two date triples each time
 * it is invoked, reading those fields then rather than at construction. When opn is true the
 * result goes to BT.check with the assets and a base context; otherwise it is only built.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf

class PrintSummaryA42Task(
    private val opn: Boolean,
    private val assets: ShowAssets,
    private val showOld: Boolean
) : Function0<Unit> {

    override fun invoke() {
        if (opn) {
            // Falls back to the assets activity itself when no original base context was kept.
            val baseCtx = assets.originalBaseContext ?: assets
            BT.check(
                assets, baseCtx,
                PrintPdf().printSummaryA42(
                    assets,
                    assets.selectedlist,
                    assets.curModel,
                    opn, assets.oday, assets.omon, assets.oyear,
                    assets.nday, assets.nmon, assets.nyear,
                    assets.allbal || showOld
                )
            )
        } else {
            // The final flag is true when either assets.allbal or the showOld given at
            // construction is set.
            PrintPdf().printSummaryA42(
                assets,
                assets.selectedlist,
                assets.curModel,
                opn, assets.oday, assets.omon, assets.oyear,
                assets.nday, assets.nmon, assets.nyear,
                assets.allbal || showOld
            )
        }
    }
}
