/*
 * Produces the A4 summary PDF from whatever selection, model and dates ShowAssets holds at the
 * moment of invocation. With opn set, the generated result is passed to BT.check together with the
 * assets and a base context; without it, the PDF is just generated.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.PrintPdf

class PrintSummaryA4Task(
    private val opn: Boolean,
    private val assets: ShowAssets,
    private val showOld: Boolean
) : Function0<Unit> {

    override fun invoke() {
        if (opn) {
            // Uses the assets activity when originalBaseContext is null.
            val baseCtx = assets.originalBaseContext ?: assets
            BT.check(
                assets, baseCtx,
                PrintPdf().printSummaryA4(
                    assets,
                    assets.selectedlist,
                    assets.curModel,
                    opn, assets.oday, assets.omon, assets.oyear,
                    assets.nday, assets.nmon, assets.nyear,
                    assets.allbal || showOld
                )
            )
        } else {
            // Old balances are included if allbal is set on the assets or showOld was passed as
            // true.
            PrintPdf().printSummaryA4(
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
