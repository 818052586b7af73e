/*
 * Has the same shape as TaxData: a ReportsTicket list plus sell, buy, reSell and reBuy tax totals.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal
import java.util.ArrayList

class TaxMoveData (
    var list: ArrayList<ReportsTicket>,
    var sellTax: BigDecimal,
    var buyTax: BigDecimal,
    var reSellTax: BigDecimal,
    var reBuyTax: BigDecimal
)
