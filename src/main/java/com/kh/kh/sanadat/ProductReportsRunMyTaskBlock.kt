/*
 * Fills the report fields of ProductReports for the chosen date range and currency. When type is
 * 1, it builds one product's movement list and its buy, sell and available totals. For any other
 * type it builds the bills list and its total. The call writes the results straight into the
 * receiver's fields, so those fields must be read only after it returns.
 */
package com.kh.kh.sanadat

import com.kh.kh.sanadat.models.ProductModle
import com.kh.kh.sanadat.models.availableAmount
import com.kh.kh.sanadat.models.billsBenf
import com.kh.kh.sanadat.models.productMove
import com.kh.kh.sanadat.models.storeReportForProd

internal fun ProductReports.runMyTaskBlock() {
    // Product branch: the movement list always comes from productMove, which is told whether a
    // text filter is active.
    if (type == 1) {
        val productMoveModle = productMove(
            this@runMyTaskBlock,
            prodId,
            storeId,
            where,
            allbal,
            oday,
            omon,
            oyear,
            nday,
            nmon,
            nyear,
            cur,

            whereTxt != "",ind = ind
        )
        list = productMoveModle.list


        // With no text filter, totals come from the store report limited to this product by the
        // p.id condition. The [0] reads throw if that report returns no rows.
        if (whereTxt == "") {
            val report1: List<ProductModle> =
                storeReportForProd(
                    setting.isunit,
                    defUnit,
                    this@runMyTaskBlock,
                    storeId,
                    " p.id = $prodId ",
                    allbal,
                    oday,
                    omon,
                    oyear,
                    nday,
                    nmon,
                    nyear,
                    cur,
                    order = true,
                    ind = ind
                )
            buy = report1[0].buyPrice
            buya = report1[0].buyAmount
            sel = report1[0].sellPrice
            sela = report1[0].sellAmount
            tota = report1[0].avilPrice
            aviAmo = report1[0].avilAmount

        } else {
            buy=productMoveModle.buy
            sel=productMoveModle.sel
            tota=productMoveModle.total
            sela=productMoveModle.sela
            buya=productMoveModle.buya
            aviAmo= availableAmount(
                this@runMyTaskBlock,
                storeId,
                prodId,
                cur,
                defUnit,
                setting.isunit,
                false,"")
        }
    } else {
        // Bills branch: only list2 and sel are set, and the buy and available fields keep their
        // earlier values.
        val bills = billsBenf(
            this@runMyTaskBlock,
             where,
            allbal,
            oday,
            omon,
            oyear,
            nday,
            nmon,
            nyear,
            cur,
            ind
        )
        list2 = bills.list
        sel = bills.total
    }

}
