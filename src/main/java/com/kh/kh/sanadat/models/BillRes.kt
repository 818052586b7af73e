/*
 * Bundles BillModel rows with a BigDecimal total; amount and sumCounter start at zero.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

data class BillRes(var list: java.util.ArrayList<BillModel>, var total:BigDecimal,
                       var amount :BigDecimal= BigDecimal.ZERO, var sumCounter :BigDecimal= BigDecimal.ZERO)
