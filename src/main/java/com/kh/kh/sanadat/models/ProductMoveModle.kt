/*
 * Mutable record for one move entry, with the date held as text.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

/**
 * Equality also compares the scale of each BigDecimal field.
 */
data class ProductMoveModle(var id: Int, var name: String, var price: BigDecimal, var amount: BigDecimal, var total: BigDecimal,
                            var det : String, var type : Int, var date : String ,var unit: String)
