/*
 * Groups eleven mutable fields: three Int, six BigDecimal, and the Strings name and det.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

data class BillModel(var id:Int, var mtrId:Int, var amount:Int, var name:String, var wdth:BigDecimal, var hit:BigDecimal, var price:BigDecimal, var total:BigDecimal, var alltotal:BigDecimal, var mettercount:BigDecimal, var det:String)
