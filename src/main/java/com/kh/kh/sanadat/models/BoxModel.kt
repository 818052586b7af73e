/*
 * Describes one box entry and is Serializable, so Java serialization can write it whole.
 */
package com.kh.kh.sanadat.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * dain, madin and bal default to zero, and ord defaults to 1.
 */
data class BoxModel (var id:Int,var name:String,var hasBill:Boolean,
                     var isEmp:Boolean,var cur:Int, var img:Int,
                     var dain:BigDecimal= BigDecimal.ZERO,
                     var madin:BigDecimal= BigDecimal.ZERO,
                     var bal:BigDecimal= BigDecimal.ZERO,var ord:Int=1):Serializable
