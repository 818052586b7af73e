package com.kh.kh.sanadat.models

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

// Free report builder: reads bill rows, computes per-product buy and sell amounts and
// prices, then returns the product list with the buy, sell, profit, stock and stock
// value totals.
fun freeReport(
    context: Context, where: String,
    all: Boolean,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int,
    cur: Int,
    order: Boolean
): ProductData {


    var totalfinlaprofit = BigDecimal.ZERO
    var avgp = BigDecimal.ZERO
    var remainValue = BigDecimal.ZERO
    var buyToatl = BigDecimal.ZERO
    var sellTotal = BigDecimal.ZERO


    val arrayList: ArrayList<ProductModle> = ArrayList<ProductModle>()
    val temp: ArrayList<ProductModle> = ArrayList()

    val setting = MySettings.getInstance(context)
    var loncid = " 1 = 1 "
    if (cur > 0) {
        loncid = " b.cur = $cur "
    }
    var formula: String

    // Bonus percent is added and discount percent subtracted. With bonusad the bonus applies to
    // the discounted total: total 100, bonus 10, discount 20 gives 90 normally but 88 here.
    if (!setting.bonusad) {
        if (cur > 0) {
            formula =
                " bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100) "
        }else{
            // With no currency filter, each line is scaled by its bill's b.curprice so that
            // different currencies can be summed.
            formula =
                " (bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice "
        }
    } else {
        if (cur > 0) {
            formula =
                " bd.total+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100) "
        }else{
            formula =
                " (bd.total+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice "
        }

    }

    val sortDir = if (order) " asc " else " desc "
    val dbc = DBClass(context)
    var date = ""
    if (all) {
        date = "1=1"
    } else if (setting.ndate) {
        // Dates are packed as year*10000 + month*100 + day, so comparing the integers follows
        // calendar order; day 9 of month 4 adds 409 to the year part.
        date = "b.ndate" + ">=" + (oday + omon * 100 + oyear * 10000) + " AND " +
                "b.ndate" + "<=" + (nday + nmon * 100 + nyear * 10000)
    } else {
        date =
            "(b.day+b.month*100+b.year*10000)" + ">=" + (oday + omon * 100 + oyear * 10000) + " AND " +
                    "(b.day+b.month*100+b.year*10000)" + "<=" + (nday + nmon * 100 + nyear * 10000)
    }
    // printf('%d') returns each sum as integer text and ifnull turns "no matching rows" into 0, so
    // the BigDecimal parses below never receive null. Type 9 rows feed the buy columns and type 7
    // rows the sell columns, matched on the outer row's details and unit.
    val columns =
        "bdd.* ,\n" +
                "(SELECT printf('%d', ifnull(sum(ROUND(CAST(bd.amount AS DECIMAL),2)), 0)) AS amnt FROM bill_details2 bd, input_move b WHERE ("+date+") and "+loncid+" and bd.bill_id = b.id AND b.bill_type = 9 and bd.details=bdd.details and bd.unit=bdd.unit ) as buyamount ,\n" +
                "(SELECT printf('%d', ifnull(sum(ROUND(CAST(bd.amount AS DECIMAL),2)), 0)) AS amnt FROM bill_details2 bd, input_move b WHERE ("+date+") and "+loncid+" and bd.bill_id = b.id AND b.bill_type = 7 and bd.details=bdd.details and bd.unit=bdd.unit ) as sellamount ,\n" +
                "(SELECT printf('%d', ifnull(sum("+formula+"), 0)) AS amnt FROM bill_details2 bd, input_move b WHERE  ("+date+") and "+loncid+" and bd.bill_id = b.id AND b.bill_type = 9 and bd.details=bdd.details and bd.unit=bdd.unit ) as buyprice ,\n" +
                "(SELECT printf('%d', ifnull(sum("+formula+"), 0)) AS amnt FROM bill_details2 bd, input_move b WHERE  ("+date+") and "+loncid+" and bd.bill_id = b.id AND b.bill_type = 7 and bd.details=bdd.details and bd.unit=bdd.unit )  as sellprice"
    dbc.showData(
        "bill_details2 bdd,input_move i ",
        columns,
        where + " and i.id=bdd.bill_id  ",
        "group by bdd.unit,bdd.details order by bdd.details " + sortDir
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val description =cursor.getString(cursor.getColumnIndex("details"))
                val unit =cursor.getString(cursor.getColumnIndex("unit"))
                val stringbuy =cursor.getString(cursor.getColumnIndex("buyamount"))
                val stringSell = cursor.getString(cursor.getColumnIndex("sellamount"))
                val stringcuy = cursor.getString(cursor.getColumnIndex("buyprice"))
                val stringSellPrice = cursor.getString(cursor.getColumnIndex("sellprice"))
                val buyPrice: BigDecimal
                var salePrice: BigDecimal = BigDecimal.ZERO
                // The positive-amount guards keep the divisions from throwing on a zero divisor.
                // The quotient takes the dividend's scale of 12.
                if (BigDecimal(stringbuy).compareTo(BigDecimal.ZERO)> 0)
                    buyPrice = BigDecimal(stringcuy).setScale(12, RoundingMode.HALF_UP)
                        .divide(
                            BigDecimal(stringbuy).setScale(12, RoundingMode.HALF_UP),
                            RoundingMode.HALF_EVEN
                        )
                else buyPrice = BigDecimal.ZERO
                if (BigDecimal(stringSell).compareTo(BigDecimal.ZERO) > 0)
                    salePrice = BigDecimal(stringSellPrice).setScale(12, RoundingMode.HALF_UP)
                        .divide(
                            BigDecimal(stringSell).setScale(2, RoundingMode.HALF_UP),
                            RoundingMode.HALF_EVEN
                        )
                // Profit is the price margin times the sold amount. For 10 bought for 50 and 4
                // sold for 32, it is (8-5)*4 = 12. The remaining 6 then add 6*5 = 30 to
                // remainValue.
                val m: BigDecimal = (salePrice.subtract(buyPrice)).multiply(BigDecimal(stringSell))
                val buyFinalProfit: BigDecimal = m.setScale(12, RoundingMode.HALF_UP)
                totalfinlaprofit = totalfinlaprofit.add(buyFinalProfit)
                val buyPrice3: BigDecimal = BigDecimal(stringcuy).setScale(12, RoundingMode.HALF_UP)
                buyToatl = buyToatl.add(buyPrice3)
                val saleprice3: BigDecimal = BigDecimal(stringSellPrice).setScale(12, RoundingMode.HALF_UP)
                sellTotal = sellTotal.add(saleprice3)
                // The stock count sums amounts across all units and products.
                avgp = avgp.add(
                    (BigDecimal(stringbuy).subtract(BigDecimal(stringSell)))
                )
                val avgp2: BigDecimal =
                    (BigDecimal(stringbuy).subtract(BigDecimal(stringSell))).multiply(
                        buyPrice
                    )
                remainValue = remainValue.add(avgp2)
                val productData = ProductModle(
                    0,
                    description,
                    BigDecimal.ZERO,
                    buyPrice,
                    BigDecimal(stringbuy),
                    BigDecimal(stringSell),
                    BigDecimal(stringcuy).setScale(2, RoundingMode.HALF_UP),
                    BigDecimal(stringSellPrice).setScale(2, RoundingMode.HALF_UP),
                    BigDecimal(stringbuy).subtract(BigDecimal(stringSell)),
                    buyFinalProfit.setScale(2, RoundingMode.HALF_UP),
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    "",
                    unit,
                    "",
                    "",
                    1,
                    "",
                )
                arrayList.add(productData)
            } while (cursor.moveToNext())
        }
    }
    for (productData in temp) {
        val isbox2 = getBoxIndex(productData.id, arrayList)
        if (isbox2 == -1) {
            arrayList.add(productData)
            avgp = avgp.add(productData.inAmount.subtract(productData.outAmount))
            remainValue = remainValue.add(
                (productData.inAmount.subtract(productData.outAmount))
                    .multiply(productData.price2)
            )
        } else {
            arrayList[isbox2].inAmount = productData.inAmount
            arrayList[isbox2].outAmount = productData.outAmount
            arrayList[isbox2].avilAmount = arrayList[isbox2].avilAmount.add(
                productData.inAmount.subtract(productData.outAmount)
            )
            avgp = avgp.add(productData.inAmount.subtract(productData.outAmount))
            remainValue = remainValue.add(
                (productData.inAmount.subtract(productData.outAmount))
                    .multiply(arrayList[isbox2].price2)
            )
        }
    }

// Totals are kept at scale 12 and rounded to 2 places only here.
return ProductData(

    arrayList,
    buyToatl.setScale(2, RoundingMode.HALF_UP),
    sellTotal.setScale(2, RoundingMode.HALF_UP),
    totalfinlaprofit.setScale(2, RoundingMode.HALF_UP),
    avgp.setScale(2, RoundingMode.HALF_UP),
    remainValue.setScale(2, RoundingMode.HALF_UP)
    )
}
