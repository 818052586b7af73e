/*
 * Holds a mutable list of ReportsTicket entries together with two mutable BigDecimal amounts.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

class PersonData(var list: ArrayList<ReportsTicket>,var dn: BigDecimal,var mdn: BigDecimal)
