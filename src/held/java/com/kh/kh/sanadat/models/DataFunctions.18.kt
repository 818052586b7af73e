package com.kh.kh.sanadat.models

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

fun   storeReportForProd(isUnit:Boolean,uid:Int,context: Context,store: Int, where: String, all: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, cur: Int, order: Boolean,ind:Int): ArrayList<ProductModle> {
    val list = ArrayList<ProductModle>()
    val mySettings = MySettings.getInstance(context)
    var curprice=""
    var curprice2=""
    // With a currency chosen, only its bills count and totals stay in that currency; otherwise all
    // bills count and each total is multiplied by b.curprice.
    if (cur>0){
        curprice=" b.cur = "+cur+" "
    }
    else {
        curprice=" 1 = 1 "
    }
    // Line total with bonus and discount, converted by the bill's currency price when no currency is chosen
    if (!mySettings.bonusad){
        if  (cur>0)
            curprice2=" bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100) "
        else
            curprice2=" (bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice "
    }
    else
    {
        if  (cur>0)
            // Here the bonus is taken from the discounted total: total 100, discount 10%, bonus 5%
            // gives 100 + 90*5/100 - 10 = 94.5, against 95 in the other branch.
            curprice2=" bd.total+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100) "
        else
            curprice2=" ((bd.total-(bd.total*bd.discount/100))+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice "
    }
    var sort=" desc "
    // order true sorts names ascending; otherwise descending.
    if (order)
        sort=" asc "
    val dbc = DBClass(context)
    // Converts each line's amount into the requested unit
    var x = ""
    if (isUnit) {
        // Example: 2 in unit 3 with count2 = 12 and count3 = 10 gives 240 in unit 1. A zero count
        // is replaced by 1 only when dividing, so conversions never divide by zero.
        x = "CASE \n" +
                "            WHEN bd.unitnum = $uid THEN ROUND(CAST(bd.amount AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 3 AND $uid = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 3 AND $uid = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 2 AND $uid = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 1 AND $uid = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)\n" +
                "            WHEN bd.unitnum = 2 AND $uid = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)\n" +
                "            WHEN bd.unitnum = 1 AND $uid = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END)\n" +
                "            ELSE ROUND(CAST(bd.amount AS DECIMAL),2)\n" +
                "        END"
    }
    else x="ROUND(CAST(bd.amount AS DECIMAL),2)"
    var z = ""
    if (all) {
        z="1=1"
    }
    else {
        if (mySettings.ndate)
        {
            // Dates compare as year*10000 + month*100 + day, so day 5 of month 3 becomes
            // year*10000 + 305 and integer order matches calendar order.
            z="b.ndate>="+(oday+omon*100+oyear*10000)+" AND b.ndate<="+(nday+nmon*100+nyear*10000)
        }
        else
        {
            z="(b.day+b.month*100+b.year*10000)>="+(oday+omon*100+oyear*10000)+" AND (b.day+b.month*100+b.year*10000)<="+(nday+nmon*100+nyear*10000)
        }
    }

// Bill rows (type 'b') and transfer rows (type 't') are grouped per product and joined with UNION
// ALL; `where` is inserted raw into both halves, so it may only use aliases both share (p, b, bd).
// Conditions on b and bd in WHERE leave out products with no matching lines.
val qu="""SELECT 
    p.*,'b' as type,
    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 2 THEN $x ELSE 0 END), 0) - 
     COALESCE(SUM(CASE WHEN b.bill_type = 4 THEN $x ELSE 0 END), 0)) AS sellAmount,
    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 3 THEN $x ELSE 0 END), 0) - 
     COALESCE(SUM(CASE WHEN b.bill_type = 5 THEN $x ELSE 0 END), 0)) AS buyAmount,
    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 2 THEN $curprice2 ELSE 0 END), 0) - 
     COALESCE(SUM(CASE WHEN b.bill_type = 4 THEN $curprice2 ELSE 0 END), 0)) AS sellTotal,
    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 3 THEN $curprice2 ELSE 0 END), 0) - 
     COALESCE(SUM(CASE WHEN b.bill_type = 5 THEN $curprice2 ELSE 0 END), 0)) AS buyTotal,
    0 AS inAmount,
    0 AS outAmount
FROM products p 
LEFT JOIN 
    bill_details bd ON p.id = bd.prod_id  
LEFT JOIN 
    input_move b ON bd.bill_id = b.id  
WHERE """+where+""" and  b.bstate = 1  AND bd.store_id=$store and $z and $curprice
GROUP BY p.id 
UNION ALL
SELECT 
   p.*,'t' as type,
    0 AS sellAmount,
    0 AS buyAmount,
    0 AS sellTotal,
    0 AS buyTotal,
    printf('%s',COALESCE(SUM(CASE WHEN b.store_id2 = $store THEN $x ELSE 0 END), 0)) AS inAmount,
    printf('%s',COALESCE(SUM(CASE WHEN b.store_id1 = $store THEN $x ELSE 0 END), 0)) AS outAmount
FROM products p 
LEFT JOIN 
    trans_details bd ON p.id = bd.prod_id 
LEFT JOIN 
    store_trans b ON bd.bill_id = b.id  
WHERE $where and (  b.store_id1=$store or b.store_id2=$store) and $z
GROUP BY p.id 
order by p.name $sort ;"""
    val cursor = dbc.showData3(qu)

    // A null cursor returns an empty list.
    if (cursor!=null) {
        cursor.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getInt(cursor.getColumnIndex("id"))
                    val type = cursor.getString(cursor.getColumnIndex("type"))
                    val name = cursor.getString(cursor.getColumnIndex("name"))
                    val price = cursor.getString(cursor.getColumnIndex("price"))
                    val barcode = cursor.getString(cursor.getColumnIndex("barcode"))
                    val unit = cursor.getString(cursor.getColumnIndex("unit"))
                    val unit2 = cursor.getString(cursor.getColumnIndex("unit2"))
                    val unit3 = cursor.getString(cursor.getColumnIndex("unit3"))
                    val defunit = cursor.getInt(cursor.getColumnIndex("defunit"))
                    val buyAmount = cursor.getString(cursor.getColumnIndex("buyAmount"))
                    val sellAmount = cursor.getString(cursor.getColumnIndex("sellAmount"))
                    val buyTotal = cursor.getString(cursor.getColumnIndex("buyTotal"))
                    val sellTotal = cursor.getString(cursor.getColumnIndex("sellTotal"))
                    val inAmount = cursor.getString(cursor.getColumnIndex("inAmount"))
                    val outAmount = cursor.getString(cursor.getColumnIndex("outAmount"))
                    val exdate = cursor.getString(cursor.getColumnIndex("exdate"))
                    var buyPrice=BigDecimal.ZERO
                    // With ind 1 the buy price is averaged from the bills in range, falling back
                    // to getProdBuyPrice when the net buy amount is zero; other values use
                    // getBuyPrice.
                    if (ind==1) {
                    if (BigDecimal(buyAmount).compareTo(BigDecimal.ZERO) != 0) {
                        // Average buy price is buyTotal over buyAmount: the total is scaled to 12
                        // places and the amount rounded to 2, so the result keeps 12 places, e.g.
                        // 100 / 3 gives 33.333333333333.
                        buyPrice = " ${BigDecimal(buyTotal).setScale(12,RoundingMode.HALF_UP).divide(BigDecimal(buyAmount).setScale(2,RoundingMode.HALF_UP),
                            RoundingMode.HALF_EVEN)}".trim().toBigDecimal()
                    }
                    else buyPrice = getProdBuyPrice(context=context,prod=id,cur=getCur(context = context,id=cur), unitnum = uid)}
                    else
                        buyPrice = getBuyPrice(prod = id, context = context, cur = getCur(context = context,id=cur), unitnum = uid,ind=ind)
                    // Buy price in its display form, used for the product and the profit
                    val shownBuyPrice = BigDecimal(stringBigDecimal(buyPrice))
            var sellPrice=BigDecimal.ZERO
            if (BigDecimal(sellAmount).compareTo(BigDecimal.ZERO) != 0) {
                sellPrice = " ${BigDecimal(sellTotal).setScale(12,RoundingMode.HALF_UP).divide(BigDecimal(sellAmount).setScale(2,RoundingMode.HALF_UP),
                    RoundingMode.HALF_EVEN)}".trim().toBigDecimal()
            }
            // Only the sign of the price is dropped; the profit below still takes its sign from
            // sellAmount.
            if (sellPrice<BigDecimal(0)){
                sellPrice=sellPrice*BigDecimal(-1)
            }
                        // Profit on the units sold, e.g. (12.50 - 10.00) * 4 = 10.00.
                        var paper = (sellPrice - shownBuyPrice).multiply(BigDecimal(sellAmount)).setScale(2,RoundingMode.HALF_UP)
                        // Available quantity is bought - sold + transferred in - transferred out.
                        val sold = BigDecimal(buyAmount).subtract(BigDecimal(sellAmount)).add(BigDecimal(inAmount)).subtract(BigDecimal(outAmount))
                        val product = ProductModle(id,
                            name.toString(),
                            if (isNumber2(price)) price.toBigDecimal() else BigDecimal(0),
                            shownBuyPrice,
                            BigDecimal(buyAmount),
                            BigDecimal(sellAmount),
                            BigDecimal(buyTotal).setScale(2,RoundingMode.HALF_UP),
                            BigDecimal(sellTotal).setScale(2,RoundingMode.HALF_UP),
                            sold,
                            paper.setScale(2,RoundingMode.HALF_UP),
                            BigDecimal(inAmount),
                            BigDecimal(outAmount),
                            barcode.toString(),
                            unit.toString(),
                            unit2.toString(),
                            unit3.toString(),
                            defunit, exdate)

                        if (type=="b") {
                            list.add(product)
                        }
                        else{
                            // Transfer rows update the product already listed from the bills
                            var lst=list.filter { it.id == id }
                            // A product with transfers but no bill row is added as its own entry,
                            // with zero bill amounts.
                            if (lst.isNotEmpty()) {
                                lst[0].inAmount = BigDecimal(inAmount)
                                lst[0].outAmount = BigDecimal(outAmount)
                                // The balance already holds buy - sell, so only the transfer
                                // difference is added.
                                lst[0].avilAmount =(lst[0].avilAmount+BigDecimal(inAmount).subtract(BigDecimal(outAmount)))
                            }
                            else list.add(product)
                        }

                    } while (cursor.moveToNext())}}}

    return list
}



/**
 * Returns the position of the first product with id d, or -1 when none matches.
 */
private fun getBoxIndex(d:Int,list: ArrayList<ProductModle>):Int{
    var s=-1
    for (a in list){
        if (a.id==d){
            s=list.indexOf(a)
            break
        }
    }
    return s
}


/**
 * Balance of one product in one store across all dates: bought - sold + in - out, optionally only
 * for lines with expiry date exd.
 */
fun availableAmount(context: Context, store: Int, id: Int=0, cur: Int=0, uid: Int=1,isUnit:Boolean,dated: Boolean,exd: String): BigDecimal {
    var curprice=""
    var datedS=""
    if (dated){
        // Single quotes are doubled so exd stays inside one SQL string literal.
        datedS=" bd.exdate = '${exd.replace("'", "''")}'"
    }
    else
        datedS=" 1 = 1 "
    if (cur>0){
        curprice=" b.cur = "+cur+" "
    }
    else {
        curprice=" 1 = 1 "
    }

    val dbc = DBClass(context)
    // Converts each line's amount into the requested unit
    var x = ""
    if (isUnit) {
        x = "CASE \n" +
                "            WHEN bd.unitnum = $uid THEN ROUND(CAST(bd.amount AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 3 AND $uid = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 3 AND $uid = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 2 AND $uid = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 1 AND $uid = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)\n" +
                "            WHEN bd.unitnum = 2 AND $uid = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)\n" +
                "            WHEN bd.unitnum = 1 AND $uid = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END)\n" +
                "            ELSE ROUND(CAST(bd.amount AS DECIMAL),2)\n" +
                "        END"
    }
    else x="ROUND(CAST(bd.amount AS DECIMAL),2)"


    // Neither half has GROUP BY, so each always returns exactly one row; with no matching lines
    // the sums become NULL, COALESCE turns them into 0 and printf yields "0", which BigDecimal can
    // parse.
    val cursor = dbc.showData3("SELECT \n" +
            "    'b' as type,\n" +
            "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 2 THEN $x ELSE 0 END), 0) - \n" +
            "     COALESCE(SUM(CASE WHEN b.bill_type = 4 THEN $x ELSE 0 END), 0)) AS sellAmount,\n" +
            "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 3 THEN $x ELSE 0 END), 0) - \n" +
            "     COALESCE(SUM(CASE WHEN b.bill_type = 5 THEN $x ELSE 0 END), 0)) AS buyAmount,\n" +
            "    0 AS inAmount,\n" +
            "    0 AS outAmount\n" +
            "FROM products p \n" +
            "LEFT JOIN \n" +
            "    bill_details bd ON p.id = bd.prod_id  \n" +
            "LEFT JOIN \n" +
            "    input_move b ON bd.bill_id = b.id  \n" +
            "WHERE p.id=$id and "+datedS+"  and  b.bstate = 1  AND bd.store_id=$store and  $curprice\n" +
            "UNION ALL\n" +
            "SELECT \n" +
            "   't' as type,\n" +
            "    0 AS sellAmount,\n" +
            "    0 AS buyAmount,\n" +
            "    printf('%s',COALESCE(SUM(CASE WHEN b.store_id2 = $store THEN $x ELSE 0 END), 0)) AS inAmount,\n" +
            "    printf('%s',COALESCE(SUM(CASE WHEN b.store_id1 = $store THEN $x ELSE 0 END), 0)) AS outAmount\n" +
            "FROM products p \n" +
            "LEFT JOIN \n" +
            "    trans_details bd ON p.id = bd.prod_id \n" +
            "LEFT JOIN \n" +
            "    store_trans b ON bd.bill_id = b.id  \n" +
            "WHERE p.id=$id and "+datedS+"  and (  b.store_id1=$store or b.store_id2=$store) \n" +
            " ;")

    var sold=BigDecimal(0)
if (cursor!=null) {
    cursor.use { cursor ->
        if (cursor.moveToFirst()) {
            do {

                var buyAmount = cursor.getString(cursor.getColumnIndex("buyAmount"))
                var sellAmount = cursor.getString(cursor.getColumnIndex("sellAmount"))
                var outAmount = cursor.getString(cursor.getColumnIndex("outAmount"))
                var inAmount = cursor.getString(cursor.getColumnIndex("inAmount"))
                // Each of the two rows contributes its own part; the unused amounts in it are 0.
                var c= BigDecimal(buyAmount).subtract(BigDecimal(sellAmount)).add(BigDecimal(inAmount)).subtract(BigDecimal(outAmount))
                sold=sold.add(c)

            } while (cursor.moveToNext())
        }
    }
}
    // Rounded to 2 decimals, half up.
    return sold.setScale(2,RoundingMode.HALF_UP)
}
