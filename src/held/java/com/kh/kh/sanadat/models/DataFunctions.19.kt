package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import com.kh.kh.sanadat.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

/**
 * Converts a quantity given in unit unitnum (1, 2 or 3) into the product's default unit. From unit
 * 3 to 1 it multiplies by count2 and count3, so with count2 = 12 and count3 = 10, 2 of unit 3
 * become 240 of unit 1. Any other pair, such as unitnum 0, only rounds to 2 decimals.
 */
fun amountInDefUnit(prod: ProductCard, amount: BigDecimal, unitnum: Int): BigDecimal {
    var amount = amount
    if (unitnum == prod.defunit) {
        amount = amount.setScale(2, RoundingMode.HALF_UP)
    } else if (unitnum == 3 && prod.defunit == 1) {
        // The multiplying branches have no zero guard, so a zero count gives zero. A null count
        // throws here and in the dividing branches, because the !! runs before the fallback to 1.
        amount = amount.setScale(2, RoundingMode.HALF_UP)
            .multiply(prod.count2!!.setScale(2, RoundingMode.HALF_UP))
            .multiply(prod.count3!!.setScale(2, RoundingMode.HALF_UP))
    } else if (unitnum == 3 && prod.defunit == 2) {
        amount = amount.setScale(2, RoundingMode.HALF_UP)
            .multiply(prod.count3!!.setScale(2, RoundingMode.HALF_UP))
    } else if (unitnum == 2 && prod.defunit == 1) {
        amount = amount.setScale(2, RoundingMode.HALF_UP)
            .multiply(prod.count2!!.setScale(2, RoundingMode.HALF_UP))
    } else if (unitnum == 1 && prod.defunit == 3) {
        // Counts that are zero or negative are treated as 1 so the division never fails. Each
        // division rounds UP to 2 decimals: 5 of unit 1 with count2 = 12 and count3 = 10 gives
        // 0.42 and then 0.05.
        val c2 =
            if (prod.count2!!.compareTo(BigDecimal.ZERO) > 0) prod.count2!!.setScale(
                2,
                RoundingMode.HALF_UP
            ) else BigDecimal.ONE
        val c3 =
            if (prod.count3!!.compareTo(BigDecimal.ZERO) > 0) prod.count3!!.setScale(
                2,
                RoundingMode.HALF_UP
            ) else BigDecimal.ONE
        amount =
            amount.setScale(2, RoundingMode.HALF_UP).divide(c2, 2, RoundingMode.UP).divide(
                c3,
                2,
                RoundingMode.UP
            )
    } else if (unitnum == 2 && prod.defunit == 3) {
        val c3 =
            if (prod.count3!!.compareTo(BigDecimal.ZERO) > 0) prod.count3!!.setScale(
                2,
                RoundingMode.HALF_UP
            ) else BigDecimal.ONE
        amount =
            amount.setScale(2, RoundingMode.HALF_UP).divide(c3, 2, RoundingMode.UP)
    } else if (unitnum == 1 && prod.defunit == 2) {
        val c2 =
            if (prod.count2!!.compareTo(BigDecimal.ZERO) > 0) prod.count2!!.setScale(
                2,
                RoundingMode.HALF_UP
            ) else BigDecimal.ONE
        amount = amount.setScale(2, RoundingMode.HALF_UP).divide(c2, 2, RoundingMode.UP)
    } else {
        amount = amount.setScale(2, RoundingMode.HALF_UP)
    }
    return amount
}

fun productMove(
    context: Context, prod: Int, store: Int,
    where: String = "1=1", all: Boolean = true, oday: Int = 0, omon: Int = 0, oyear: Int = 0,
    nday: Int = 0, nmon: Int = 0, nyear: Int = 0, cur: Int = 0, isSrch: Boolean = false, ind: Int
): ProductMoveData {
    // Throws if no product matches this id.
    val prodCard: ProductCard =
        getProds(context, "p.id=" + prod).get(
            0
        )
    var inTotal: BigDecimal = BigDecimal.ZERO
    var inAmount: BigDecimal = BigDecimal.ZERO
    var outTotal: BigDecimal = BigDecimal.ZERO
    var outAmount: BigDecimal = BigDecimal.ZERO
    var profitTotal: BigDecimal = BigDecimal.ZERO
    var otherStoreSum: BigDecimal = BigDecimal.ZERO
    var thisStoreSum: BigDecimal = BigDecimal.ZERO
    val setts: MySettings =
        MySettings.getInstance(context)
    val productArrayList: ArrayList<ProductMoveModle> =
        ArrayList()
    val dbClass: DBClass = DBClass(context)
    // With bonusad set, the bonus applies to the price after discount. For price 100, discount 10
    // and bonus 5 that gives 100 + 4.5 - 10 = 94.5; without it, 100 + 5 - 10 = 95.
    val bonusTerm: String =
        if (setts.bonusad) "+((bd.price-(bd.price*bd.discount/100))*bd.bonus/100)-(bd.price*bd.discount/100)" else "+(bd.price*bd.bonus/100)-(bd.price*bd.discount/100)"
    val bonusTerm2: String =
        if (setts.bonusad) "+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100)" else "+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100)"
    // With cur > 0, only bills in that currency are read and their prices are kept unconverted.
    val defCur: String = if (cur > 0) " b.cur = " + cur + " " else " 1 = 1 "
    // Without a currency filter, prices are converted with the bill's currency rate
    val selectFields: String =
        if (cur > 0) " printf('%s',bd.price " + bonusTerm + " ) as bdprice," +
                "printf('%s',bd.total " + bonusTerm2 + " ) as bdtotal " else " printf('%s',(bd.price " + bonusTerm + ")" +
                "*b.curprice ) as bdprice,printf('%s',(bd.total " + bonusTerm2 + ")*b.curprice ) as bdtotal "
    // Dates are compared as yyyymmdd numbers
    var dateTerm: String =
        if (all) "1=1" else if (setts.ndate) "(b.ndate)>=" + (oday + (omon * 100) + (oyear * 10000)) +
                " AND (b.ndate)<=" + (nday + (nmon * 100) + (nyear * 10000)) else
            "(b.day+b.month*100+b.year*10000)>=" + (oday + (omon * 100) + (oyear * 10000)) + " AND " +
                    "(b.day+b.month*100+b.year*10000)<=" + (nday + (nmon * 100) + (nyear * 10000))
    // Only bill types 2 to 5 in state 1 for this store are read. The where text is inserted
    // verbatim in parentheses, so it must be valid SQL on these aliases. As an example of the date
    // range, 5-3-2024 compares as 20240305.
    val cursorInOut: Cursor? = dbClass.showData(
        "customers c , input_move b , bill_details bd , " + DBClass.currencies + " cu",
        "b.id as bid,b.day as bday,b.month as bmon,b.year as byear, c.name as cname" +
                " ,b.details as bdet,bd.amount as bdamount ,bd.unit as bdunit , " + selectFields + " ,b.bill_type as btype,bd.unitnum as bdunitnum "
        , "c.id=b.per_id and cu.id=b.cur and bd.bill_id=b.id and b.bill_type in (2,3,4,5) " +
                "AND b.bstate= 1 and " + dateTerm + " and " + defCur + " and prod_id=" + prod + " and " +
                "bd.store_id=" + store + " and (" + where + ")", "order by b.id"
    )
    // A transfer matches if this store is either its source or its destination. The date range is
    // applied but the currency filter is not.
    var cursorTrans: Cursor? = dbClass.showData(
        " " + DBClass.storeTrans + " b , " + DBClass.transDetails + " td ",
        "b.*," +
                "ifnull((select name from " + DBClass.stores + " s where s.id=b.store_id1),'') as cname1 ," +
                "ifnull((select name from " + DBClass.stores + " s where s.id=b.store_id2),'') as cname2 ," +
                "td.amount as bdamount ,td.unit as bdunit "
        , "td.bill_id=b.id and td.prod_id=" + prod + " and " + dateTerm + " and" +
                " (b.store_id1=" + store + " or b.store_id2=" + store + ") ", "order by b.id"
    )

    cursorInOut
        ?.use { it ->

            if (it.moveToFirst()) {
                var amount: BigDecimal
                var total: BigDecimal
                do {
                    val billUnitNum: Int =
                        it.getInt(it.getColumnIndex("bdunitnum"))
                    val billID: Int = it.getInt(it.getColumnIndex("bid"))
                    val billDay: Int = it.getInt(it.getColumnIndex("bday"))
                    val billMon: Int = it.getInt(it.getColumnIndex("bmon"))
                    val billYear: Int = it.getInt(it.getColumnIndex("byear"))
                    val billPer: String? = it.getString(it.getColumnIndex("cname"))
                    val billPrice: String = it.getString(it.getColumnIndex("bdprice"))
                    val billDet: String? = it.getString(it.getColumnIndex("bdet"))
                    val billAmount: String = it.getString(it.getColumnIndex("bdamount"))
                    val billUnit: String = it.getString(it.getColumnIndex("bdunit"))
                    val billTotal: String = it.getString(it.getColumnIndex("bdtotal"))
                    val billType: String = it.getString(it.getColumnIndex("btype"))
                    val billDate: String = billDay.toString() + "-" + billMon + "-" + billYear
                    // Totals are accumulated only in search mode. Types 2 and 4 add to and
                    // subtract from the outgoing figures, and types 3 and 5 add to the incoming
                    // ones. Every quantity is first converted to the default unit.
                    if (isSrch) {


                        when (billType.toInt()) {
                            2 -> {
                                outTotal = outTotal.add(BigDecimal(billTotal))
                                outAmount = outAmount.add(
                                    amountInDefUnit(
                                        prodCard, BigDecimal(billAmount),
                                        billUnitNum
                                    )
                                )
                            }
                            3 -> {
                                inTotal = inTotal.add(BigDecimal(billTotal))
                                inAmount = inAmount.add(
                                    amountInDefUnit(
                                        prodCard, BigDecimal(billAmount),
                                        billUnitNum
                                    )
                                )
                            }
                            4 -> {
                                outTotal = outTotal.subtract(BigDecimal(billTotal))
                                outAmount = outAmount.subtract(
                                    amountInDefUnit(
                                        prodCard, BigDecimal(billAmount),
                                        billUnitNum
                                    )
                                )
                            }
                            5 -> {
                                inTotal = inTotal.add(BigDecimal(billTotal))
                                inAmount = inAmount.add(
                                    amountInDefUnit(
                                        prodCard, BigDecimal(billAmount),
                                        billUnitNum
                                    )
                                )
                            }
                        }
                    }


                    val bmC = billPer.toString()

                    // The price goes into amount and the quantity into total, which is the
                    // argument order ProductMoveModle takes here. Empty text falls back to zero.
                    amount = if (billPrice.length > 0) BigDecimal(billPrice) else BigDecimal.ZERO
                    total =
                        if (billAmount.length > 0) BigDecimal(billAmount) else BigDecimal.ZERO

                    var billTotalx: BigDecimal = BigDecimal(billTotal)
                    val billDetx = billDet.toString()
                    val billTypex: Int = billType.toInt()
                    productArrayList.add(
                        ProductMoveModle(
                            billID,
                            bmC,
                            amount,
                            total,
                            billTotalx!!,
                            billDetx,
                            billTypex,
                            billDate,
                            billUnit
                        )
                    )

                } while (it.moveToNext())
            }


        }

    // Transfer rows are appended after all bill rows, so the list is ordered by id within each
    // query, not by date across both.
    cursorTrans
        ?.use {


            if (it.moveToFirst()) {
                do {
                    val billType: Int = it.getInt(it.getColumnIndex("type"))
                    val billID: Int = it.getInt(it.getColumnIndex("id"))
                    val billStore1: Int = it.getInt(it.getColumnIndex("store_id1"))
                    val billDay: Int = it.getInt(it.getColumnIndex("day"))
                    val billUnit: String = it.getString(it.getColumnIndex("bdunit"))
                    val billMonth: Int = it.getInt(it.getColumnIndex("month"))
                    val billYear: Int = it.getInt(it.getColumnIndex("year"))
                    val billStoreName1: String? = it.getString(it.getColumnIndex("cname1"))
                    val billStoreName2: String? = it.getString(it.getColumnIndex("cname2"))
                    val billDetails: String = it.getString(it.getColumnIndex("details"))
                    val billAmount: String = it.getString(it.getColumnIndex("bdamount"))
                    val billDateStr: String =
                        billDay.toString() + "-" + billMonth + "-" + billYear
                    // 9: transferred out of this store, 8: transferred into it
                    var type = -1
                    // A transfer is type 9 when this store is store_id1 and type 8 otherwise.
                    if (store == billStore1) {
                        thisStoreSum =
                            thisStoreSum.add(BigDecimal(billAmount).setScale(2, RoundingMode.HALF_UP))
                        type = 9

                    } else {
                        otherStoreSum =
                            otherStoreSum.add(BigDecimal(billAmount).setScale(2, RoundingMode.HALF_UP))
                        type = 8

                    }
                    val billStoreName: String
                    // Only type 1 is labelled with the other store's name. Types 2 and above get
                    // fixed labels.
                    when (billType) {
                        1 -> {
                            if (store == billStore1) {
                                billStoreName = context!!.getString(R.string.transto) + " " + billStoreName2
                            } else {
                                billStoreName =
                                    context!!.getString(R.string.transfrom) + " " + billStoreName1
                            }

                        }
                        2 -> {
                            billStoreName = "أمر صرف مخزني"

                        }
                        else -> {
                            billStoreName = "أمر توريد مخزني"
                        }
                    }




                    // Transfers carry only a quantity in its own unit, with zero price and total,
                    // and never affect the search totals.
                    productArrayList.add(
                        ProductMoveModle(
                            billID, billStoreName, BigDecimal.ZERO,
                            if (billAmount.length > 0) BigDecimal(billAmount) else BigDecimal.ZERO, BigDecimal.ZERO,
                            billDetails, type, billDateStr, billUnit
                        )
                    )

                } while (it.moveToNext())
            }


        }



    if (isSrch) {
        var buyPrice: BigDecimal = BigDecimal.ZERO

        // For ind 1 the buy price is the average incoming price, for example 1000 / 40 = 25. Since
        // the dividend has scale 12, the quotient keeps 12 decimals. With no incoming quantity,
        // the stored product buy price is used instead.
        if (ind == 1) {
            if (inAmount.compareTo(BigDecimal.ZERO) != 0)
                buyPrice =
                    inTotal
                        .setScale(12, RoundingMode.HALF_UP)
                        .divide(
                            inAmount.setScale(2, RoundingMode.HALF_UP),
                            RoundingMode.HALF_EVEN
                        )
            else
                buyPrice =
                    getProdBuyPrice(
                        context,
                        prod,
                        getCur(context, cur),
                        prodCard.defunit
                    )
        } else {

            buyPrice =
                getBuyPrice(
                    prod,
                    context,
                    getCur(context, cur),
                    prodCard.defunit,
                    ind
                )
        }
        var sellPrice:BigDecimal=BigDecimal.ZERO
        // With no net outgoing quantity the sell price stays zero, and the profit is then zero too
        // because it is multiplied by outAmount.
        if (outAmount.compareTo(BigDecimal.ZERO) != 0)
            sellPrice = outTotal.setScale(12, RoundingMode.HALF_UP).divide(
                outAmount.setScale(2, RoundingMode.HALF_UP),
                RoundingMode.HALF_EVEN
            )
        // The profit is (average sell - buy) times the net outgoing quantity, so sell 30, buy 25
        // and outAmount 38 give 190.00.
        profitTotal =
            sellPrice.subtract(buyPrice)
                .multiply(
                    outAmount
                )
                .setScale(2, RoundingMode.HALF_UP)
    }


    return ProductMoveData(
        productArrayList, inTotal, outTotal, inAmount, outAmount,
        profitTotal
    )

}
