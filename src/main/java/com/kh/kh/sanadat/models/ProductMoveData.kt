/*
 * Pairs a list of move records with five BigDecimal values; as a plain class, its equality is by
 * reference.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal
import java.util.ArrayList

class ProductMoveData(var list: ArrayList<ProductMoveModle>, var buy: BigDecimal,var sel: BigDecimal,var buya: BigDecimal,var sela: BigDecimal,
                      var total:BigDecimal)
