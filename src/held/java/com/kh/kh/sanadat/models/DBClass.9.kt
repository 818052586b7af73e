package com.kh.kh.sanadat.models

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.math.BigDecimal
import java.math.RoundingMode

class DBClass(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Builds the rows of bill bid and its totals; bt picks the detail table, and bad picks whether
     * the discount is taken before or after the bonus.
     */
    @SuppressLint("Range")
    fun getBill2(bid:Int, bt:Int, bad:Boolean): BillRes2 {
        var res = BillRes2(mutableListOf(),BigDecimal.ZERO,BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO )
        // These three sit outside the loops and are overwritten on every row, so after reading
        // they hold the last row's values, or zero when the bill has no rows.
        var bonus=BigDecimal.ZERO
        var discount=BigDecimal.ZERO
        var bdiscount=BigDecimal.ZERO
        try {
            // Bill types 7 and 9 keep free-text lines in billDetails2 instead of product lines
            if(bt!=7&&bt!=9) {
                // These are inner joins, so a line whose product, currency or bill header row is
                // missing is left out of the list and the totals.
                val selectQuery = "SELECT bm.* ,b.discount_amount as bdiscount,p.name as pname,p.price2 as price2 ,p.sprice2 as sprice2,p.price as sprice1,p.dated as dated,p.sprice3 as sprice3 ,p.count2 as count2 ,p.count3 as count3 ,p.unit as unit1,p.unit2 as unit2,p.unit3 as unit3,p.defunit as defunit,c.amount as cprice  FROM "+ DBClass.Companion.billDetails+" bm,"+ DBClass.Companion.input_move17+" b ,"+ DBClass.Companion.products+" p ,"+ DBClass.Companion.currencies +" c  WHERE b.id=bm.bill_id and bm.bill_id=${bid} and bm.prod_id=p.id and p.cur =c.id;"
                val db = this.readableDatabase
                db.rawQuery(selectQuery, null).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val dated=cursor.getInt(cursor.getColumnIndex("dated"))==1
                            val id=cursor.getInt(cursor.getColumnIndex("id"))
                            val prod_id=cursor.getInt(cursor.getColumnIndex("prod_id"))
                            val price=BigDecimal(cursor.getString(cursor.getColumnIndex("price")))
                            val price2=BigDecimal(cursor.getString(cursor.getColumnIndex("price2")))
                            val amount=BigDecimal(cursor.getString(cursor.getColumnIndex("amount")))
                            val total=BigDecimal(cursor.getString(cursor.getColumnIndex("total")))
                            val unit_number=cursor.getInt(cursor.getColumnIndex("unitnum"))
                            val unit=cursor.getString(cursor.getColumnIndex("unit"))
                            val pname=cursor.getString(cursor.getColumnIndex("pname"))
                            val bonusstr=cursor.getString(cursor.getColumnIndex("bonus"))
                            // Each row resets bonus to zero when the column is null or empty.
                            // Otherwise the previous row's value would carry over.
                            if(bonusstr?.isNotEmpty() == true){
                                bonus=BigDecimal(cursor.getString(cursor.getColumnIndex("bonus")))
                            }
                            else{
                                bonus=BigDecimal.ZERO
                            }
                            discount=BigDecimal(0)
                            if(cursor.getString(cursor.getColumnIndex("discount"))?.isNotEmpty() == true){
                                discount=BigDecimal(cursor.getString(cursor.getColumnIndex("discount")))
                            }
                            bdiscount=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("bdiscount"))?.isNotEmpty() == true){
                                bdiscount=BigDecimal(cursor.getString(cursor.getColumnIndex("bdiscount")))
                            }
                            // A blank currency amount defaults to one, not zero.
                            var cprice=BigDecimal.ONE
                            if(cursor.getString(cursor.getColumnIndex("cprice"))?.isNotEmpty() == true){
                                cprice=BigDecimal(cursor.getString(cursor.getColumnIndex("cprice")))
                            }

                            var sprice1=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("sprice1"))?.isNotEmpty() == true){
                                sprice1=BigDecimal(cursor.getString(cursor.getColumnIndex("sprice1")))
                            }


                            var sprice2=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("sprice2"))?.isNotEmpty() == true){
                                sprice2=BigDecimal(cursor.getString(cursor.getColumnIndex("sprice2")))
                            }


                            var sprice3=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("sprice3"))?.isNotEmpty() == true){
                                sprice3=BigDecimal(cursor.getString(cursor.getColumnIndex("sprice3")))
                            }

                            var count2=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("count2"))?.isNotEmpty() == true){
                                count2=BigDecimal(cursor.getString(cursor.getColumnIndex("count2")))
                            }


                            var count3=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("count3"))?.isNotEmpty() == true){
                                count3=BigDecimal(cursor.getString(cursor.getColumnIndex("count3")))
                            }

                            // A null or empty expiry date becomes an empty string.
                            var exdate=cursor.getString(cursor.getColumnIndex("exdate"))
                            if(exdate?.isNotEmpty() != true){
                                exdate=""
                            }

                            val unit1=cursor.getString(cursor.getColumnIndex("unit1"))
                            val unit2=cursor.getString(cursor.getColumnIndex("unit2"))
                            val unit3=cursor.getString(cursor.getColumnIndex("unit3"))
                            val defunit=cursor.getInt(cursor.getColumnIndex("defunit"))
                            res.list.add(BillModel2(id, bid, prod_id, unit, amount, price,pname,price2,unit_number,sprice2,sprice3,count2,count3,unit2,unit3,exdate.toString(),defunit,total,unit1,sprice1,price2,dated, cprice))
                            res.total=res.total.add(total)
                            res.amount=res.amount.add(amount)

                        } while (cursor.moveToNext())
                    }
                }
            }
            else{
                // Discount and bonus here come from the bill header, so every row sets the same
                // values.
                val selectQuery = "SELECT bd.*,b.discount_amount as bdiscountAmount,b.discount as bdiscount,b.bonus as bbonus FROM "+ DBClass.Companion.billDetails2+" bd ,"+ DBClass.Companion.input_move17+" b   WHERE b.id=bd.bill_id and bd.bill_id=${bid};"
                val db = this.readableDatabase
                db.rawQuery(selectQuery, null).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val id=cursor.getInt(cursor.getColumnIndex("id"))
                            val price=BigDecimal(cursor.getString(cursor.getColumnIndex("price")))
                            val total=BigDecimal(cursor.getString(cursor.getColumnIndex("total")))
                            val amount=BigDecimal(cursor.getString(cursor.getColumnIndex("amount")))
                            val u2=cursor.getString(cursor.getColumnIndex("unit"))
                            val details=cursor.getString(cursor.getColumnIndex("details"))
                            bonus=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("bbonus"))?.isNotEmpty() == true){
                                bonus=BigDecimal(cursor.getString(cursor.getColumnIndex("bbonus")))
                            }
                            discount=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("bdiscount"))?.isNotEmpty() == true){
                                discount=BigDecimal(cursor.getString(cursor.getColumnIndex("bdiscount")))
                            }
                            bdiscount=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("bdiscountAmount"))?.isNotEmpty() == true){
                                bdiscount=BigDecimal(cursor.getString(cursor.getColumnIndex("bdiscountAmount")))
                            }
                            // Free-text lines use product id 0, unit number 1 and currency amount
                            // 1, with empty unit names.
                            res.list.add(BillModel2(id, bid, 0,u2,amount,price,details,BigDecimal.ZERO,1,BigDecimal.ZERO,
                                BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO,"","","",1,total,"",BigDecimal.ZERO,BigDecimal.ZERO,
                                false, BigDecimal.ONE))
                            res.total=res.total.add(total)
                            res.amount=res.amount.add(amount)

                        } while (cursor.moveToNext())
                    }
                }

            }

        }catch (e:Exception){
            Log.e("billlll", e.message.toString())
        }

        // Bonus is a percentage. With bad, the discount comes off first and the bonus applies to
        // the reduced sum: total 200, bdiscount 20, bonus 10 gives 180 + 18 = 198.
        if(bad){
            res.net = res.total.subtract(bdiscount)

            res.net = res.net.plus(res.net.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN))
        }
        else{
            // Without bad, the bonus applies to the full total and the discount is taken after:
            // 200*10/100 - 20 + 200 = 200. The division keeps the scale of total*bonus, so
            // 205*5/100 rounds 10.25 to 10.
            res.net = res.total.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN).subtract(bdiscount)

            res.net = res.net.plus(res.total)
        }

        // For product bills these are the last line's bonus and discount, not a sum over the
        // lines.
        res.bonus =bonus
        res.discount=discount
        res.bdiscount=bdiscount

        return res
    }
}
