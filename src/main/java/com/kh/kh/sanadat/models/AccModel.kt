/*
 * Data record for one account row: id, name, two BigDecimal amounts, a day/month/year date and
 * text fields; optional fields default to empty strings or zero, except msgway, which defaults to
 * 1.
 */
package com.kh.kh.sanadat.models

import java.math.BigDecimal

data class AccModel(var id:Int,
               var name:String,
               var dain:BigDecimal,
               var img:String,
                    var day: Int,
                    var mon: Int,
                    var year: Int,
                    var det: String,
                    var cor:String="",
                    var note:String="",
                    var type:Int=0,
                var madin:BigDecimal=BigDecimal.ZERO,
                var bal:BigDecimal=BigDecimal.ZERO,
                var msg:Int=0,
                var msgway:Int=1,
                var tax: String="",
                var stat: Int=0)
