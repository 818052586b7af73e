/*
 * Bundles BillModel2 rows with a total and five further BigDecimal figures.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

/**
 * Every figure but total defaults to zero, and all fields are mutable, so callers can fill them in
 * after construction.
 */
data class BillRes2(var list: java.util.ArrayList<BillModel2>, var total:BigDecimal,
                       var amount :BigDecimal= BigDecimal.ZERO,
                        var bonus :BigDecimal= BigDecimal.ZERO,
                        var discount :BigDecimal= BigDecimal.ZERO,
                        var allTot :BigDecimal= BigDecimal.ZERO,
                        var discountAmount :BigDecimal= BigDecimal.ZERO )
