package com.kh.kh.sanadat.models

import android.database.sqlite.SQLiteOpenHelper
import java.math.BigDecimal
import java.math.RoundingMode

class DBClass : SQLiteOpenHelper {

    /**
     * Load the movements of a meter together with their totals.
     */
    fun getBill(bid: Int, mtr: Int): BillRes {
        val billModelList = ArrayList<BillModel>()
        var total = BigDecimal.ZERO
        var total1 = BigDecimal.ZERO
        var total2 = BigDecimal.ZERO
        val selectquery =
            "SELECT  *   FROM $meters_move    WHERE  meter_id=$bid  ;"
        try {
            val db = this.readableDatabase
            val c = db.rawQuery(selectquery, null)

            c.use {
                // Loop through all rows and add them to the list
                if (c.moveToFirst()) {
                    do {

                        val id = c.getInt(c.getColumnIndex("id"))
                        val amount1 = c.getInt(c.getColumnIndex("amount"))
                        val meter_id = c.getInt(c.getColumnIndex("meter_id"))
                        val duration_det = c.getString(c.getColumnIndex("det"))
                        // A null or empty price, wdth, hit or total throws here. This ends the
                        // loop, and the rows and totals gathered so far are returned.
                        val price = BigDecimal(c.getString(c.getColumnIndex("price")))
                        val wdth = BigDecimal(c.getString(c.getColumnIndex("wdth")))
                        val hit = BigDecimal(c.getString(c.getColumnIndex("hit")))
                        val total_2 = BigDecimal(c.getString(c.getColumnIndex("total")))
                        val duration_name = c.getString(c.getColumnIndex("name"))
                        val d3 = BigDecimal(amount1.toString())
                        val d2 = BigDecimal(total_2.toString())
                        val d1 = BigDecimal(price.toString())


                        // With mtr set, a row costs total × price × amount, rounded away from zero
                        // to 2 places. With mtr 0, the same product is divided by 100. For total
                        // 250, price 4 and amount 2, that gives 2000.00 or 20.00.
                        val tt = if (mtr != 0) { d2.multiply(d1).multiply(d3).setScale(2, RoundingMode.UP) }
                          else { d2.multiply(d1).multiply(d3).divide(BigDecimal("100"), 2, RoundingMode.UP) }
                        // Follows the same mtr rule without the price. For total 250 and amount 2,
                        // that gives 500.00, or 5.00 when mtr is 0.
                        val tt2 = if (mtr == 0) d2.multiply(d3).divide(BigDecimal("100"), 2,RoundingMode.UP)
                                    else d2.multiply(d3).setScale(2, RoundingMode.UP)

                        val ab = BillModel(
                            id,
                            meter_id,
                            amount1,
                            duration_name,
                            wdth,
                            hit,
                           price,
                            total_2,
                            tt,
                            tt2,
                            duration_det
                        )
                        billModelList.add(ab)
                        // Totals add the already rounded row values, so they can exceed the
                        // rounded sum of the unrounded products.
                        total = total.add(tt)
                        total1 = total1.add(tt2)
                        total2 = total2.add(d3)

                    } while (c.moveToNext())

                }
            }
        } catch (ex: Exception) {
        }
        // On an empty result or an early failure, the list is empty and all three totals are zero.
        return BillRes(billModelList, total,total1,total2)
    }

    /**
     * Load the detail lines of a bill together with their product data.
     */
    fun getTrans(bid: Int): BillRes2 {
        val billModelList = ArrayList<BillModel2>()
        var total = BigDecimal.ZERO

        // The product's unit is aliased to unit1 so that "unit" below still reads the detail row's
        // own unit. The inner join leaves out detail lines whose product row is absent.
        val selectQuery = "SELECT  bm.* ,p.name as pname" +
                " ,p.sprice2 as sprice2,p.sprice3 as sprice3 ,p.dated as dated" +
                " ,p.count2 as count2 ,p.count3 as count3 ,p.unit as unit1,p.unit2 as unit2,p.unit3 as unit3,p.defunit as defunit" +
                "  FROM $transDetails bm ," +
                "$products p   WHERE bm.bill_id=$bid" +
                " and bm.prod_id=p.id;"
        try {

            val db = this.readableDatabase
            val c = db.rawQuery(selectQuery, null)

            c.use {
                // Loop through all rows and add them to the list
                if (c.moveToFirst()) {
                    do {
                        val dated = if (c.getInt(c.getColumnIndex("dated")) == 1) true else false
                        val id = c.getInt(c.getColumnIndex("id"))
                        val prod_id = c.getInt(c.getColumnIndex("prod_id"))
                        // Unlike the product fields, amount has no blank check, so a null amount
                        // stops the loop at this row.
                        val amount = BigDecimal( c.getString(c.getColumnIndex("amount")))
                        val unit = c.getString(c.getColumnIndex("unit"))
                        val pname = c.getString(c.getColumnIndex("pname"))
                        val unitnum = c.getInt(c.getColumnIndex("unitnum"))
                        val sprice2 = c.getString(c.getColumnIndex("sprice2"))
                        // Blank or null optional product prices and counts become zero rather than
                        // throwing and cutting the list short.
                        val sprice22 = if (sprice2 != null && sprice2.isNotEmpty()) BigDecimal(sprice2) else BigDecimal.ZERO
                        val sprice3 = c.getString(c.getColumnIndex("sprice3"))
                        val sprice32 = if (sprice3 != null && sprice3.isNotEmpty()) BigDecimal(sprice3) else BigDecimal.ZERO
                        val count2 = c.getString(c.getColumnIndex("count2"))
                        val count22 = if (count2 != null && count2.isNotEmpty()) BigDecimal(count2) else BigDecimal.ZERO
                        val count3 = c.getString(c.getColumnIndex("count3"))
                        val count32 = if (count3 != null && count3.isNotEmpty()) BigDecimal(count3) else BigDecimal.ZERO
                        val exdate = c.getString(c.getColumnIndex("exdate"))
                        val abc1 = c.getString(c.getColumnIndex("unit1"))
                        val abc2 = c.getString(c.getColumnIndex("unit2"))
                        val abc3 = c.getString(c.getColumnIndex("unit3"))
                        val def = c.getInt(c.getColumnIndex("defunit"))

                        val ab = BillModel2(
                            id,
                            bid,
                            prod_id,
                            unit,
                            amount,
                            BigDecimal.ZERO,
                            pname,
                            BigDecimal.ZERO,
                            unitnum,
                            sprice22,
                            sprice32,
                            count22,
                            count32,
                            abc2,
                            abc3,
                            exdate,
                            def,
                            BigDecimal.ZERO,
                            abc1,
                            BigDecimal.ZERO,
                            BigDecimal.ZERO,
                            dated,
                            BigDecimal.ONE
                        )
                        billModelList.add(ab)
                        total = total.add(amount )
                    } while (c.moveToNext())

                }
            }
        } catch (ex: Exception) {
        }
        // Only the amounts are summed; the middle total is always zero here.
        return BillRes2(billModelList, BigDecimal.ZERO, total)
    }


    /**
     * Flush WAL to the main database file.
     */
    fun flushWalToDb() {
        try {
            // FULL checkpoint ضمن merge بالقوة كل الصفحات المرتبطة في الـ WAL إلى الملف الرئيسي للقاعدة
            val db = this.writableDatabase
            db.execSQL("PRAGMA wal_checkpoint(FULL);")
            // This closes the helper's shared connection. The next readableDatabase or
            // writableDatabase call opens a new one.
            db.close()
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }


    /**
     * Close the underlying SQLiteOpenHelper to release file handles.
     */
    fun closeDB() {
        try {
            // Failures while closing are only printed, so callers never see an exception from
            // here.
            this.close()
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }
}
