/*
 * Holds one report row as a mutable, serializable value: two BigDecimal amounts, a details text, a
 * date split into day, month and year integers, and many optional fields that take defaults when a
 * caller omits them.
 */
package com.kh.kh.sanadat.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * Only the first nine parameters are required; cur, billType and bstate default to 1, camount to
 * BigDecimal.ONE, and refid alone may be null. As a data class, equals, hashCode and copy cover
 * every property, and since all are var, changing one after using the object as a hash key alters
 * its hash. With no serialVersionUID, Java serialization derives one from the class shape, so
 * adding or removing properties stops older serialized instances from loading.
 */
data class ReportsTicket(var id: Int,
                         var dain: BigDecimal,
                         var madin: BigDecimal,
                         var details: String,
                         var bal: String,
                         var day: Int,
                         var perId: Int,
                         var mon: Int,
                         var year: Int,
                         var bill: String = "",
                         var cur: Int = 1,
                         var hour: String ="",
                         var mint: String = "",
                         var isam: String ="",
                         var name: String ="",
                         var bname: String ="",
                         var type: Int = 0,
                         var billType: Int = 1,
                         var img: String = "",
                         var isemp: Boolean = false,
                         var hasBill: Boolean = false,
                         var cname: String ="",
                         var csympol: String ="",
                         var prodName: String ="",
                         var refid: String? = null,
                         var sender: String ="",
                         var recever: String ="",
                         var comp: String ="",
                         var bonus: BigDecimal = BigDecimal.ZERO,
                         var discount: BigDecimal = BigDecimal.ZERO,
                         var added: BigDecimal = BigDecimal.ZERO,
                         var added2: BigDecimal = BigDecimal.ZERO,
                         var boxId: Int = 0,
                         var curPrice: BigDecimal = BigDecimal.ZERO,
                         var cname2: String ="",
                         var camount: BigDecimal = BigDecimal.ONE,
                         var phone: String ="",
                         var ndate: String = "",
                         var bstate: Int = 1,
                         var discountAmount: BigDecimal = BigDecimal.ZERO,
                         var meter: Int = 0) : Serializable {
}
