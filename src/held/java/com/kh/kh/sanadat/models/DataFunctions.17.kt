package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import java.math.BigDecimal
import java.math.RoundingMode

// Store report for dated products: combines sales, purchases and store transfers per product and
// expiry date, and returns the rows together with the total available amount.
fun storeReport2(isUnit: Boolean, context: Context, store: Int, where: String,
                 all: Boolean, oday: Int, omon: Int, oyear: Int,
                 nday: Int, nmon: Int, nyear: Int, cur: Int ,order: Boolean, order2: Boolean): ProductData {
    val items = ArrayList<ProductModle>()
    var k = BigDecimal.ZERO
    val us: MySettings = MySettings.getInstance(context)
    // The currency filter is added only to bill rows, never to store transfers. A cur of zero or
    // less leaves bills unfiltered.
    val curstr = if (cur > 0) " b.cur = $cur " else " 1 = 1 "
    var orderby = " asc "
    if (!order) {
        orderby = " desc "
    }
    var orderby2 = " asc "
    if (!order2) {
        orderby2 = " desc "
    }


    val db = DBClass(context!!)
    var pp = "ROUND(CAST(bd.amount AS DECIMAL),2)"
    // With count2 = 12 and count3 = 10, a unit-3 line of 2 counts as 240 when defunit is 1. A
    // count of zero or less is replaced by 1 as a divisor, so it never divides by zero.
    if(isUnit){
        // Convert the line amount to the product's default unit
        pp = "CASE \n" +
                "            WHEN bd.unitnum = p.defunit THEN ROUND(CAST(bd.amount AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 3 AND p.defunit = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 3 AND p.defunit = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 2 AND p.defunit = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 1 AND p.defunit = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)\n" +
                "            WHEN bd.unitnum = 2 AND p.defunit = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)\n" +
                "            WHEN bd.unitnum = 1 AND p.defunit = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END)\n" +
                "            ELSE ROUND(CAST(bd.amount AS DECIMAL),2)\n" +
                "        END"

    }
    // When all is true, no date filter is applied to either source.
    var bdate = "1=1"
    if (!all) {
        // Dates are compared as year*10000 + month*100 + day, so their number order matches their
        // calendar order.
        bdate = if(us.ndate){
            "b.ndate" + ">=" + (oday + (omon * 100) + (oyear * 10000)) +
                    " AND " + "b.ndate" + "<=" + (nday + (nmon * 100) + (nyear * 10000))
        }else{
            "(b.day+b.month*100+b.year*10000)" + ">=" + (oday + (omon * 100) + (oyear * 10000)) +
                    " AND " + "(b.day+b.month*100+b.year*10000)" + "<=" + (nday + (nmon * 100) + (nyear * 10000))
        }

    }


    // printf('%s', ...) returns each sum as text, so the getString calls below read values that
    // BigDecimal can parse. Sell is bill type 2 minus type 4, and buy is type 3 minus type 5.
    val sql = "SELECT \n" +
            "    p.*,bd.exdate as exx ,'b' as type,\n" +
            "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 2 THEN $pp ELSE 0 END), 0) - \n " +
            "    COALESCE(SUM(CASE WHEN b.bill_type = 4 THEN $pp ELSE 0 END), 0)) AS sellAmount,\n" +
            "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 3 THEN $pp ELSE 0 END), 0) - \n" +
            "     COALESCE(SUM(CASE WHEN b.bill_type = 5 THEN $pp ELSE 0 END), 0)) AS buyAmount,\n" +
            "    0 AS inAmount,\n" +
            "    0 AS outAmount\n" +
            "FROM products p \n" +
            "LEFT JOIN \n" +
            "    bill_details bd ON p.id = bd.prod_id  \n" +
            "LEFT JOIN \n" +
            "    input_move b ON bd.bill_id = b.id and $bdate and $curstr  \n" +
            "WHERE $where and p.dated=1  and  b.bstate = 1  AND bd.store_id=$store \n" +
            "GROUP BY p.id , bd.exdate \n" +
            "UNION ALL\n" +
            "SELECT \n" +
            "   p.*,bd.exdate as exx ,'t' as type,\n" +
            "    0 AS sellAmount,\n" +
            "    0 AS buyAmount,\n" +
            "    printf('%s',COALESCE(SUM(CASE WHEN b.store_id2 = $store THEN $pp ELSE 0 END), 0)) AS inAmount,\n" +
            "    printf('%s',COALESCE(SUM(CASE WHEN b.store_id1 = $store THEN $pp ELSE 0 END), 0)) AS outAmount\n" +
            "FROM products p \n" +
            "LEFT JOIN \n" +
            "    trans_details bd ON p.id = bd.prod_id \n" +
            "LEFT JOIN \n" +
            "    store_trans b ON bd.bill_id = b.id and $bdate \n" +
            "WHERE $where and p.dated=1  and (  b.store_id1=$store or b.store_id2=$store) \n" +
            "GROUP BY p.id , bd.exdate  \n" +
            "order by bd.exdate $orderby , p.name $orderby2 ;"
    val crll: Cursor? =
        db!!.showData3(sql)

    // A null cursor leaves the list empty and the total at zero.
    crll?.use {

        if (it.moveToFirst()) {
            do {
                val buy = crll.getString(crll.getColumnIndex("buyAmount"))
                val sell = crll.getString(crll.getColumnIndex("sellAmount"))
                val inA = crll.getString(crll.getColumnIndex("inAmount"))
                val outA= crll.getString(crll.getColumnIndex("outAmount"))
                val typeFlag=crll.getString(crll.getColumnIndex("type"))
                val u = BigDecimal(buy)
                val t = BigDecimal(sell)
                val n =crll.getString(crll.getColumnIndex("exx"))
                // Balance is buy minus sell plus transfers in minus transfers out. For example,
                // buy 10, sell 4, in 3 and out 1 give 8.
                val balance = (u.subtract(t))
                    .add(BigDecimal(inA)).subtract(BigDecimal(outA))
                // The total includes every row, merged transfer rows too. So it matches the sum of
                // the listed balances only while each transfer row is added to exactly one entry.
                k += balance

                val p = ProductModle(
                    crll.getInt(crll.getColumnIndex("id")),
                    crll.getString(crll.getColumnIndex("name")).toString(),
                    if (isNumber2(crll.getString(crll.getColumnIndex("price"))))
                        BigDecimal((crll.getString(crll.getColumnIndex("price"))))
                    else BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal(buy), BigDecimal(sell),
                    BigDecimal.ZERO, BigDecimal.ZERO, balance, BigDecimal.ZERO,
                    BigDecimal(inA), BigDecimal(outA), crll.getString(crll.getColumnIndex("barcode")).toString(),
                    crll.getString(crll.getColumnIndex("unit")).toString(),
                    crll.getString(crll.getColumnIndex("unit2")).toString(),
                    crll.getString(crll.getColumnIndex("unit3")).toString(),
                    crll.getInt(crll.getColumnIndex("defunit")),n)

                // Transfer rows are merged into an existing row of the same product
                if (typeFlag != "b") {

                    // A transfer row is merged into the first row already listed with the same
                    // product id, whatever its expiry date. That row's in and out amounts are
                    // replaced, not added to. If no row matches, the transfer row is kept as its
                    // own entry.
                    val xx=items.find { it.id==crll.getInt(crll.getColumnIndex("id")) }
                    xx?.let {
                        it.inAmount = BigDecimal(inA)
                        it.outAmount = BigDecimal(outA)
                        it.avilAmount += BigDecimal(inA).subtract(BigDecimal(outA))
                        }?:run{
                        items.add(p)
                    }
                } else {

                    items.add(p)
                }


            } while (crll.moveToNext())
        }
    }

    // Only the available total is filled in, rounded half-up to 2 decimals.
    return ProductData(
        items,
        BigDecimal.ZERO,
        BigDecimal.ZERO,
        BigDecimal.ZERO,
        k.setScale(2,RoundingMode.HALF_UP),
        BigDecimal.ZERO
    )
}
