/*
 * Groups a ProductModle list with BigDecimal totals. Every field is mutable, and equality is by
 * reference.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

class ProductData(
    var list: ArrayList<ProductModle>,
    var buy: BigDecimal,
    var sel: BigDecimal,
    var total: BigDecimal,
    var aviAmo: BigDecimal,
    var aviPri: BigDecimal
)
