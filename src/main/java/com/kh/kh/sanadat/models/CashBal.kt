/*
 * Pairs a list of AccModel entries with a single BigDecimal balance.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal
import java.util.ArrayList

data class CashBal(val list: ArrayList<AccModel>,
                   val bal: BigDecimal);
