/*
 * Groups two AccModel lists with two BigDecimal amounts returned together.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

data class AccBals(
    val listd:ArrayList<AccModel>,
    val listm:ArrayList<AccModel>,
    val dn:BigDecimal,
    val mdn:BigDecimal
)
