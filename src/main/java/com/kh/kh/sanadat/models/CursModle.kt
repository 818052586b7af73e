/*
 * Mutable record of an id, two names, two BigDecimal amounts and a symbol.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

data class CursModle(
    var id: Int,
    var name: String,
    var name2: String,
    var amount: BigDecimal,
    var amount2: BigDecimal,
    var symbol: String
)
