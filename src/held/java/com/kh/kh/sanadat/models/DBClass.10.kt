package com.kh.kh.sanadat.models

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.math.BigDecimal
import java.math.RoundingMode

class DBClass(
        internal var ctx: Context, dbname: String, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(ctx, dbname, factory, version) {

    private lateinit var context: Context

    private lateinit var setting:MySettings

    /**
     * Sums the cost of every line of bill bid. ind picks the price source: 1 uses the store report
     * average, 2 uses the line's own price, anything else uses getBuyPrice.
     */
    fun getBillCost(bid:Int,ind:Int,cur:Int
                    ,oday:Int,omon:Int,oyear: Int
                    ,nday:Int,nmon:Int,nyear: Int
                    ,all:Boolean
                    ):BigDecimal{
        var cost = BigDecimal.ZERO
        // Any exception, including a bad cursor value, stops the loop and returns whatever was
        // summed up to that row.
        try {
            val db1 = readableDatabase
            db1.rawQuery("SELECT bm.* ,p.price2 as price2 " +
                    ",p.count2 as count2 ,p.count3 as count3 " +
                    ",c.amount as cprice  FROM " +
                    billDetails + " bm," +
                    input_move17+" b ," +
                    products+" p ,"+
                    currencies+" c " +
                    " WHERE b.id=bm."+"bill_id" +
                    " and bm."+"bill_id=$bid" +
                    " and bm."+"prod_id=p.id" +
                    " and p.cur =c.id;", null).use { c ->

            if (c.moveToFirst()) {
                do {
                    val store_id = c.getInt(c.getColumnIndex("store_id"))
                    val prod_id = c.getInt(c.getColumnIndex("prod_id"))
                    val cp = BigDecimal(
                            c.getString(c.getColumnIndex("price2")))
                    val amount = BigDecimal(c.getString(c.getColumnIndex("amount")))
                    val unitnum = c.getInt(c.getColumnIndex("unitnum"))
                    // A missing or empty currency amount means a rate of 1, so the price is used
                    // as is.
                    val dollar_price = if(!c.getString(c.getColumnIndex("cprice")).isNullOrEmpty()) BigDecimal(c.getString(c.getColumnIndex("cprice"))) else BigDecimal.ONE
                    // Missing counts count as zero, so unit 2 and unit 3 then cost nothing.
                    val count2 = if(!c.getString(c.getColumnIndex("count2")).isNullOrEmpty()) BigDecimal(c.getString(c.getColumnIndex("count2"))) else BigDecimal.ZERO
                    val count3 = if(!c.getString(c.getColumnIndex("count3")).isNullOrEmpty()) BigDecimal(c.getString(c.getColumnIndex("count3"))) else BigDecimal.ZERO
                    val core2=cp.multiply(count2)
                    // For example, cp=10, count2=12 and count3=5 give core2=120 and core3=600.
                    val core3=cp.multiply(count2).multiply(count3)
                    // unitnum is 1-based, so it must be 1 to 3. Any other value throws and ends
                    // the sum.
                    val unit = arrayListOf(cp,core2,core3)

                    // price of the row in the chosen unit, converted by the currency rate
                    val rowPrice = unit[unitnum - 1].multiply(dollar_price).multiply(amount)

                    when(ind){
                        1->{
                            val product = storeReportForProd(this.setting.isunit,
                                    unitnum, context,store_id,
                                    " p.id = $prod_id ", all,
                                    oday, omon, oyear, nday, nmon, nyear,cur, false,ind)
                            // average buy price from the store report, else the row price
                            if (product.size > 0 && product[0].buyAmount.compareTo(BigDecimal.ZERO) > 0) {
                                // The result keeps buyPrice's scale, so 100.00 / 3 rounds to
                                // 33.33.
                                val d = product[0].buyPrice.divide(product[0].buyAmount, RoundingMode.HALF_EVEN)
                                cost = cost.add(d.multiply(amount))
                            } else {
                                cost = cost.add(rowPrice)
                            }
                        }
                        2->{
                            cost = cost.add(rowPrice)
                        }

                        else->{
                            cost = cost.add(
                                    getBuyPrice(
                                            prod_id, context,getCur(context, cur), unitnum,ind).multiply(amount)
                            )
                        }
                    }

                } while (c.moveToNext())
            }
            }
        } catch (e: Exception) {
        }


        return cost
    }

    companion object {

        private lateinit var products: String
        private lateinit var currencies: String
        private lateinit var input_move17: String
        private lateinit var billDetails: String
    }
}
