/*
 * Pairs ReportsTicket entries with a total; a plain class, so equality is by reference.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

class BillsMove (var list: java.util.ArrayList<ReportsTicket>, var total:BigDecimal)
