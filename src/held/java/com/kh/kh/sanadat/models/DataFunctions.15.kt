package com.kh.kh.sanadat.models

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

// Builds a product report for a store from the bill and transfer tables.
fun storeReport(
    isUnit: Boolean,
    context: Context,
    store: Int,
    where: String,
    all: Boolean,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int,
    cur: Int,
    order: Boolean,
    ind: Int
): ProductData {
    var totalP = BigDecimal.ZERO
    var totalA = BigDecimal.ZERO
    var totalCost = BigDecimal.ZERO
    var buyTotal = BigDecimal.ZERO
    var sellTotal = BigDecimal.ZERO
    val prodList = mutableListOf<ProductModle>()
    val st = MySettings.getInstance(context)
    val curWhere = if (cur > 0) " b.cur = $cur " else " 1 = 1 "
    val buyWhere =if (!st.bonusad) if (cur>0) " bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100) " else  " (bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice " else if (cur>0) " bd.total+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100) " else " ((bd.total-(bd.total*bd.discount/100))+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice "
    val sortDir = if (order) " asc " else " desc "
    val dbClass = DBClass(context)

    val amountcolumn = if (isUnit) """CASE 
            WHEN bd.unitnum = p.defunit THEN ROUND(CAST(bd.amount AS DECIMAL),2)
            WHEN bd.unitnum = 3 AND p.defunit = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)
            WHEN bd.unitnum = 3 AND p.defunit = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)
            WHEN bd.unitnum = 2 AND p.defunit = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2)
            WHEN bd.unitnum = 1 AND p.defunit = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)
            WHEN bd.unitnum = 2 AND p.defunit = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)
            WHEN bd.unitnum = 1 AND p.defunit = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END)
            ELSE ROUND(CAST(bd.amount AS DECIMAL),2)
        END""" else """ROUND(CAST(bd.amount AS DECIMAL),2)""" // عند عدم تفعيل الوحدة، نؤمن التحويل لرقم

    val dateWhere = if (all) {
        "1=1"
    } else {
        if (st.ndate) {
            "b.ndate>=${oday + (omon * 100) + (oyear * 10000)} AND b.ndate<=${nday + (nmon * 100) + (nyear * 10000)}"
        } else {
            "(b.day+b.month*100+b.year*10000)>=${oday + (omon * 100) + (oyear * 10000)} AND (b.day+b.month*100+b.year*10000)<=${nday + (nmon * 100) + (nyear * 10000)}"
        }
    }

    val sql = "SELECT \n" +
                "    p.*,'b' as type,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 2 THEN ${amountcolumn} ELSE 0 END), 0) - \n" +
                "     COALESCE(SUM(CASE WHEN b.bill_type = 4 THEN $amountcolumn ELSE 0 END), 0)) AS sellAmount,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 3 THEN $amountcolumn ELSE 0 END), 0) - \n" +
                "     COALESCE(SUM(CASE WHEN b.bill_type = 5 THEN $amountcolumn ELSE 0 END), 0)) AS buyAmount,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 2 THEN $buyWhere ELSE 0 END), 0) - \n" +
                "     COALESCE(SUM(CASE WHEN b.bill_type = 4 THEN $buyWhere ELSE 0 END), 0)) AS sellTotal,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 3 THEN $buyWhere ELSE 0 END), 0) - \n" +
                "     COALESCE(SUM(CASE WHEN b.bill_type = 5 THEN $buyWhere ELSE 0 END), 0)) AS buyTotal,\n" +
                "    0 AS inAmount,\n" +
                "    0 AS outAmount\n" +
                "FROM products p \n" +
                "LEFT JOIN \n" +
                "    bill_details bd ON p.id = bd.prod_id  \n" +
                "LEFT JOIN \n" +
                "    input_move b ON bd.bill_id = b.id  and $dateWhere and $curWhere\n" +
                "WHERE $where and  b.bstate = 1  AND bd.store_id=$store \n" +
                "GROUP BY p.id \n" +
                "UNION ALL\n" +
                "SELECT \n" +
                "   p.*,'t' as type,\n" +
                "    0 AS sellAmount,\n" +
                "    0 AS buyAmount,\n" +
                "    0 AS sellTotal,\n" +
                "    0 AS buyTotal,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.store_id2 = $store THEN $amountcolumn ELSE 0 END), 0)) AS inAmount,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.store_id1 = $store THEN $amountcolumn ELSE 0 END), 0)) AS outAmount\n" +
                "FROM products p \n" +
                "LEFT JOIN \n" +
                "    trans_details bd ON p.id = bd.prod_id \n" +
                "LEFT JOIN \n" +
                "    store_trans b ON bd.bill_id = b.id  and $dateWhere \n" +
                "WHERE $where and (  b.store_id1=$store or b.store_id2=$store)\n" +
                "GROUP BY p.id \n" +
                "order by p.name $sortDir ;"



    val c = dbClass.showData3(sql)

    c?.use {
        if (it.moveToFirst()) {
            do {
                val prod_id = it.getInt(it.getColumnIndex("id"))
                val prodName = it.getString(it.getColumnIndex("type"))
                val proptype = it.getString(it.getColumnIndex("name"))
                val prodprice = it.getString(it.getColumnIndex("price"))
                val prodbarcode = it.getString(it.getColumnIndex("barcode"))
                val produnit1 = it.getString(it.getColumnIndex("unit"))
                val produnit2 = it.getString(it.getColumnIndex("unit2"))
                val produnit3 = it.getString(it.getColumnIndex("unit3"))
                val produnit = it.getInt(it.getColumnIndex("defunit"))
                val amount = it.getString(it.getColumnIndex("buyAmount"))
                val amount2 = it.getString(it.getColumnIndex("sellAmount"))
                val Total = it.getString(it.getColumnIndex("buyTotal"))
                val Total2 = it.getString(it.getColumnIndex("sellTotal"))
                val inAmount = it.getString(it.getColumnIndex("inAmount"))
                val outAmount = it.getString(it.getColumnIndex("outAmount"))
                val exdate = it.getString(it.getColumnIndex("exdate"))

                var sellingPrice = BigDecimal.ZERO
                val buyingPrice = if (ind==1) {
                    if (BigDecimal(amount).compareTo(BigDecimal.ZERO) != 0)
                    BigDecimal(Total).setScale(12, RoundingMode.HALF_UP).divide(BigDecimal(amount).setScale(12, RoundingMode.HALF_UP), RoundingMode.HALF_EVEN)
                    else
                        getProdBuyPrice(context, prod_id, getCur(context, cur), produnit)
                }
                else {
                    getBuyPrice(prod_id, context, getCur(context, cur), produnit, ind)
                }

                if (BigDecimal(amount2).compareTo(BigDecimal.ZERO) != 0)
                    sellingPrice =
                        BigDecimal(Total2).setScale(12, RoundingMode.HALF_UP).divide(BigDecimal(amount2).setScale(2, RoundingMode.HALF_UP), RoundingMode.HALF_EVEN)
                if (sellingPrice.compareTo(BigDecimal.ZERO) < 0)
                    sellingPrice = sellingPrice.multiply(BigDecimal(-1))

                val sumProfit = sellingPrice.subtract(buyingPrice).multiply(BigDecimal(amount2)).setScale(12,RoundingMode.HALF_UP)

                totalP = totalP.add(sumProfit)
                val tot1 = BigDecimal(Total).setScale(12,RoundingMode.HALF_UP)
                val tot2 = BigDecimal(Total2).setScale(12,RoundingMode.HALF_UP)
                buyTotal=buyTotal.add(tot1)
                sellTotal=sellTotal.add(tot2)

                val costAmount = ((BigDecimal(amount).subtract(BigDecimal(amount2)))).add(BigDecimal(inAmount)).subtract(BigDecimal(outAmount))
                totalA=totalA.add(costAmount)
                val sumTotalCost = costAmount.multiply(buyingPrice)
                totalCost =totalCost.add(sumTotalCost)

                val p = ProductModle(
                    prod_id,
                    proptype.toString(),
                    if (isNumber2(prodprice)) BigDecimal(prodprice) else BigDecimal.ZERO,
                    buyingPrice,
                    BigDecimal(amount),
                    BigDecimal(amount2),
                    tot1.setScale(2, RoundingMode.HALF_UP),
                    tot2.setScale(2, RoundingMode.HALF_UP),
                   costAmount,
                    sumProfit.setScale(2, RoundingMode.HALF_UP),
                    BigDecimal(inAmount),
                    BigDecimal(outAmount),
                    prodbarcode.toString(), produnit1.toString(), produnit2.toString(), produnit3.toString(), produnit,exdate
                )

                // Transfer rows update the matching bill row if one exists
                if (prodName != "b") {
                    val r = prodList.find { product -> prod_id == product.id }
                    if (r != null) {
                        r.inAmount = BigDecimal(inAmount)
                        r.outAmount = BigDecimal(outAmount)
                        r.avilAmount = r.avilAmount.add(BigDecimal(inAmount).subtract(BigDecimal(outAmount)))
                    } else {
                        prodList.add(p)
                    }
                } else
                    prodList.add(p)

            } while (it.moveToNext())
        }
    }

    val bo = ProductData(prodList, buyTotal.setScale(2, RoundingMode.HALF_UP), sellTotal.setScale(2, RoundingMode.HALF_UP), totalP.setScale(2, RoundingMode.HALF_UP),totalA.setScale(2, RoundingMode.HALF_UP),totalCost.setScale(2, RoundingMode.HALF_UP))
    return bo
}
