/*
 * Groups BoxModel entries with two BigDecimal figures, dn and mdn.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

class BoxData (var list: java.util.ArrayList<BoxModel>,var dn:BigDecimal, var mdn:BigDecimal)
