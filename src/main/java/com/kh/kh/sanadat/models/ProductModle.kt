/*
 * Mutable record of one product's identifiers, units, BigDecimal prices and quantities.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

/**
 * Data-class equality covers every field, and BigDecimal equality counts scale, so 2.0 and 2.00
 * differ.
 */
data class ProductModle(var id: Int, var name: String,
                        var price: BigDecimal,var price2: BigDecimal,var buyAmount: BigDecimal,var sellAmount: BigDecimal,
                        var buyPrice: BigDecimal,var sellPrice: BigDecimal,var avilAmount: BigDecimal,var avilPrice: BigDecimal,
                        var inAmount: BigDecimal,var outAmount: BigDecimal,var barcode: String,var unit: String,var unit2: String,
                        var unit3: String,var defunit: Int,var exdate: String)
