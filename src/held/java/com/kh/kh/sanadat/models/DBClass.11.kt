package com.kh.kh.sanadat.models

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import java.math.BigDecimal

class DBClass(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Loads the lines of bill bid and sums their totals (org) and amounts (items); bt selects the
     * detail table, and bad sets the order in which the bonus and the bill discount are applied.
     */
    fun getBinBill(bid: Int, bt: Int, bad: Boolean): BillRes2 {
        val BILL_LIST = mutableListOf<BillModel2>()

        var org = BigDecimal.ZERO
        var items = BigDecimal.ZERO
        var bonus = BigDecimal.ZERO
        var discount = BigDecimal.ZERO
        var bdis = BigDecimal.ZERO
        val orgs: BigDecimal

        try {
            val db = this.readableDatabase

            // types 7 and 9 hold free-text lines in bin_bill_details2, without a product
            if (bt == 7 || bt == 9) {

                db.rawQuery("SELECT bd.*,b.discount_amount as bdiscountAmount,b.discount as bdiscount,b.bonus as bbonus  FROM bin_bill_details2 bd,bin b  WHERE b.id=bd.bill_id and  bd.bill_id=" + bid + ";", null).use { cursorsub ->

                    if (cursorsub.moveToFirst()) {
                        do {
                            val id = cursorsub.getInt(cursorsub.getColumnIndex("id"))
                            // A null or non-numeric value makes BigDecimal throw, and reading
                            // stops at this row.
                            val price = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("price")))
                            val total = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("total")))
                            val amount = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("amount")))
                            val unit = cursorsub.getString(cursorsub.getColumnIndex("unit"))
                            val prodname = cursorsub.getString(cursorsub.getColumnIndex("details"))

                            // These are overwritten on every row, so the returned bonus, discount
                            // and bdis are those of the last row read.
                            bonus = if (!cursorsub.getString(cursorsub.getColumnIndex("bbonus")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bbonus"))) else BigDecimal.ZERO
                            discount = if (!cursorsub.getString(cursorsub.getColumnIndex("bdiscount")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bdiscount"))) else BigDecimal(0)
                            bdis = if (!cursorsub.getString(cursorsub.getColumnIndex("bdiscountAmount")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bdiscountAmount"))) else BigDecimal(0)

                            // Free-text lines carry prod_id 0, unitnum 1 and no price levels.
                            BILL_LIST.add(BillModel2(id, bid, 0, unit, amount, price, prodname, BigDecimal.ZERO, 1, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "", "", "", 1, total,"", BigDecimal.ZERO, BigDecimal.ZERO, false, BigDecimal.ONE))

                            org += total
                            items += amount
                        } while (cursorsub.moveToNext())

                    }
                }

            } else {
                // This is an inner join on products, so a detail row whose prod_id has no product
                // is skipped and is not counted in org or items.
                db.rawQuery("SELECT bm.*,b.discount_amount as bdiscount ,p.name as pname,p.price2 as price2 ,p.sprice2 as sprice2,p.price as sprice1,p.dated as dated,p.sprice3 as sprice3 ,p.count2 as count2 ,p.count3 as count3 ,p.unit as unit1,p.unit2 as unit2,p.unit3 as unit3,p.defunit as defunit  FROM bin_bill_details bm ," + products + " p,bin b   WHERE b.id=bm.bill_id and  bm.bill_id=" + bid + " and bm.prod_id=p.id;", null).use { cursorsub ->
                    if (cursorsub.moveToFirst()) {
                        do {
                            // Only a stored 1 counts as dated.
                            val dated = cursorsub.getInt(cursorsub.getColumnIndex("dated")) == 1
                            val id = cursorsub.getInt(cursorsub.getColumnIndex("id"))
                            val prodid = cursorsub.getInt(cursorsub.getColumnIndex("prod_id"))
                            val price = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("price")))
                            val price2 = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("price2")))
                            val amount1 = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("amount")))
                            val total1 = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("total")))
                            val unitnum1 = cursorsub.getInt(cursorsub.getColumnIndex("unitnum"))
                            val unit1 = cursorsub.getString(cursorsub.getColumnIndex("unit"))
                            val prodname = cursorsub.getString(cursorsub.getColumnIndex("pname"))
                            // Here bonus and discount are read from the detail row, so the last
                            // line's values are the ones used for orgs.
                            bonus = if (!cursorsub.getString(cursorsub.getColumnIndex("bonus")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bonus"))) else BigDecimal.ZERO
                            discount = if (!cursorsub.getString(cursorsub.getColumnIndex("discount")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("discount"))) else BigDecimal(0)
                            bdis = if (!cursorsub.getString(cursorsub.getColumnIndex("bdiscount")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bdiscount"))) else BigDecimal(0)

                            val sprice1 = if (!cursorsub.getString(cursorsub.getColumnIndex("sprice1")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("sprice1"))) else BigDecimal.ZERO
                            val sprice2 = if (!cursorsub.getString(cursorsub.getColumnIndex("sprice2")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("sprice2"))) else BigDecimal.ZERO
                            val sprice3 = if (!cursorsub.getString(cursorsub.getColumnIndex("sprice3")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("sprice3"))) else BigDecimal.ZERO

                            val count2 = if (!cursorsub.getString(cursorsub.getColumnIndex("count2")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("count2"))) else BigDecimal.ZERO
                            val count3 = if (!cursorsub.getString(cursorsub.getColumnIndex("count3")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("count3"))) else BigDecimal.ZERO

                            val exdate = cursorsub.getString(cursorsub.getColumnIndex("exdate"))
                            // The aliases shift by one: the product's unit, unit2 and unit3 go to
                            // unit2, unit3 and unit4, while unit1 is the line's own unit.
                            val unit2 = cursorsub.getString(cursorsub.getColumnIndex("unit1"))
                            val unit3 = cursorsub.getString(cursorsub.getColumnIndex("unit2"))
                            val unit4 = cursorsub.getString(cursorsub.getColumnIndex("unit3"))
                            val defunit = cursorsub.getInt(cursorsub.getColumnIndex("defunit"))


                            BILL_LIST.add(BillModel2(id, bid, prodid, unit1, amount1, price, prodname, price2, unitnum1, sprice2, sprice3, count2, count3, unit3, unit4, exdate, defunit, total1,unit2, sprice1, price2, dated, BigDecimal.ONE))


                            org += total1
                            items += amount1
                        } while (cursorsub.moveToNext())

                    }
                }

            }
        } catch (e: Exception) {
            // a failed read keeps the lines and totals gathered so far
        }

        // bonus is a percentage; with bad it is taken after the bill discount
        if (bad) {
            // Dividing by 100 always gives a finite decimal, so BigDecimal.divide cannot throw
            // here. Example: org 1000, bdis 100, bonus 10 gives 900 * 10 / 100 + 900 = 990 with
            // bad, and 1000 * 10 / 100 + 1000 - 100 = 1000 without it. With no lines, every value
            // stays zero and orgs is 0.
            orgs = (org - bdis) * bonus / BigDecimal(100) + org - bdis

        } else
            orgs = org * bonus / BigDecimal(100) + org - bdis


        return BillRes2(BILL_LIST, org, items, bonus, discount, orgs, bdis)

    }
}
