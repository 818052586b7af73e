/*
 * Holds one product's fields, with amounts and prices as BigDecimal. As a data class, its equality
 * covers every field, including barcodeAmount, the only mutable one, which defaults to 1.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

data class ProductCard(
    val dated: Boolean,
    val id: Int,
    val name: String,
    val price: BigDecimal,
    val exdate: String,
    val price2: BigDecimal,
    val barcode: String,
    val unit: String,
    val unit2: String,
    val unit3: String,
    val count2: BigDecimal,
    val count3: BigDecimal,
    val sprice2: BigDecimal,
    val sprice3: BigDecimal,
    val defunit: Int,
    val cur: Int,
    val cName: String,
    val cprice: BigDecimal,
    var barcodeAmount: Int = 1
)
