/*
 * Holds dain, madin and bal as BigDecimal values, plus a count that defaults to zero.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

data class BalModeld(var dain:BigDecimal, var madin:BigDecimal, var bal:BigDecimal, var count:Int=0)
