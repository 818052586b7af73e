/*
 * Groups a list of ReportsTicket rows with four BigDecimal tax totals: sell, buy, reSell and
 * reBuy.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal
import java.util.ArrayList

class TaxData(
    var list: ArrayList<ReportsTicket>,
    var sellTax: BigDecimal,
    var buyTax: BigDecimal,
    var reSellTax: BigDecimal,
    var reBuyTax: BigDecimal
)
