/*
 * Immutable data class grouping three BigDecimal prices; instances compare equal by value.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

data class Prices(
    val last: BigDecimal,
    val big: BigDecimal,
    val small: BigDecimal
)
