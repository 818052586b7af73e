package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import com.kh.kh.sanadat.R
import java.math.BigDecimal

/**
 * Builds the report rows newest first, each carrying the running balance after it, and returns
 * them with the debit and credit totals.
 */
fun dailyReportData(
    context: Context,
    cur: Int,
    where: String,
    qs: Boolean,
    showold: Boolean,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int
): PersonData {
    var totalDain = BigDecimal("0")
    var totalMadin = BigDecimal("0")
    val myrp = ArrayList<ReportsTicket>()

    val setts = MySettings.getInstance(context)
    val res: Cursor?
    val dbc = DBClass(context)

    var ccur = cur
    val balance: BalModeld
    // With currencies hidden, the opening balance is queried for currency 0 whatever currency was
    // passed in.
    if (!setts.showcur) ccur = 0

    if (setts.ndate) {
        // Dates are compared as day + month*100 + year*10000, so 5 March 2024 becomes 20240305.
        // The strict "<" gives the balance before the start day.
        balance =
            dbc.show2(context, ccur, "ndate<" + (oday + omon * 100 + oyear * 10000))
    } else {
        balance = dbc.show2(
            context,
            ccur,
            "(day+month*100+year*10000)<" + (oday + omon * 100 + oyear * 10000)
        )
    }

    // Select Products
    var c: String? = " ' ' "
    if (setts.showprod && setts.showmore) {
        c =
            " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9) THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || '\n' ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
    } else if (setts.showprod)
        c =
            " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9)  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name ) FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "

    var date1: String
    // When qs is set, the date range filter is dropped and every date matching where is included.
    if (qs)
        date1 = ""
    else if (setts.ndate) {
        date1 =
            "and ndate>=" + (oday + omon * 100 + oyear * 10000) + " AND ndate<=" + (nday + nmon * 100 + nyear * 10000)
    } else {
        date1 =
            "and (day+month*100+year*10000)>=" + (oday + omon * 100 + oyear * 10000) + " AND (day+month*100+year*10000)<=" + (nday + nmon * 100 + nyear * 10000)
    }

    // All currencies: amounts are converted with the currency rate
    var CBOXiD: String? = " i.* "
    // A cur of -1 selects all currencies. dain, madin, added and added2 are multiplied by the
    // currency's amount2, so mixed currencies sum on one scale.
    if (cur == -1)
        CBOXiD =
            "    i.id as id," + "    i.per_id as per_id," + "    (i.dain * cu.amount2) as dain," + "    (i.madin * cu.amount2) as madin," + "    i.details as details," + "    i.day as day," + "    i.month as month," + "    i.year as year," + "    i.bill as bill," + "    i.cur as cur," + "    i.bill_type as bill_type," + "    i.hour as hour," + "    i.mint as mint," + "    i.isam as isam," + "    i.img as img," + "    i.ref as ref," + "    i.bonus as bonus," + "    i.discount as discount," + "    i.discount_amount as discount_amount," + "    i.sender as sender," + "    i.recever as recever," + "    i.comp as comp," + "    i.ndate as ndate," + "    i.bstate as bstate," + "    i.curprice as curprice," + "    i.cboxid as cboxid," + "    ( i.added * cu.amount2 ) as added," + "    ( i.added2 * cu.amount2 ) as added2 "

    var icur: String
    // The currency filter applies only to one chosen currency (cur > 0) while currencies are
    // shown.
    if (qs || cur <= 0 || !setts.showcur)
        icur = ""
    else
        icur = "and i.cur=" + cur

    // Rows come newest first, with ties broken by the higher id. The running balance below walks
    // back from this order, so a different sort would give wrong per-row balances.
    var norder = "(day+month*100+year*10000)"
    if (setts.ndate) norder = "ndate"
    res =
        dbc.showData(
            DBClass.input_move17 + " i ," + DBClass.customers2 + " c," + DBClass.boxes + " b," + DBClass.currencies + " cu",
            CBOXiD + ", " + c + "  as prods,c.type as type , c.name as pname, c.phon as cphone, b.name as bname ,b.isemp as isemp , b.hasbill as hasbill,cu.name as cname,cu.name2 as cname2,cu.sympol as csymbol,cu.amount2 as camount",
            " i.per_id=c.id and c.type=b.id  " + date1 + "  " + icur + " AND cu.id=i.cur AND(" + where + ") ",
            "order by $norder desc , i.id desc"
        )
    var tresult = BigDecimal.ZERO
    if (res != null) {
        res.use {
            // Totals are summed only for a chosen currency, for all currencies, or when currencies are not shown
            if (ccur > 0 || (!setts.showcur || ccur == -1)) {
                // The condition above is false only when currencies are shown and cur is 0 or
                // below -1. Then both totals stay zero and the running balance starts from 0.
                if (res.moveToFirst()) {
                    do {

                        val daini = res.getString(res.getColumnIndex("dain"))
                        // A null or empty column counts as zero here and in the loop below.
                        val dain = if (daini != null && daini.isNotEmpty())
                            BigDecimal(res.getString(res.getColumnIndex("dain")))
                        else
                            BigDecimal.ZERO

                        val madini = res.getString(res.getColumnIndex("madin"))
                        val madin = if (madini != null && madini.isNotEmpty())
                            BigDecimal(res.getString(res.getColumnIndex("madin")))
                        else
                            BigDecimal.ZERO

                        var added1 = res.getString(res.getColumnIndex("added"))
                        val added = if (added1 != null && added1.isNotEmpty())
                            BigDecimal(res.getString(res.getColumnIndex("added")))
                        else
                            BigDecimal.ZERO


                        added1 = res.getString(res.getColumnIndex("added2"))
                        val added2 = if (added1 != null && added1.isNotEmpty())
                            BigDecimal(res.getString(res.getColumnIndex("added2")))
                        else
                            BigDecimal.ZERO


                        // added counts as debit and added2 as credit, so they reverse the same way
                        // in the running balance.
                        totalDain = totalDain.add(dain.add(added))
                        totalMadin = totalMadin.add(madin.add(added2))
                    } while (res.moveToNext())
                }
                // A positive opening balance adds to the debit total. A zero or negative one adds
                // its magnitude to credit, so -50 adds 50 to totalMadin.
                if (showold) {
                    if (balance.bal > BigDecimal.ZERO) {
                        totalDain = totalDain.add(balance.bal)
                    } else {
                        val bbb = balance.bal.multiply(BigDecimal(-1))
                        totalMadin = totalMadin.add(bbb)
                    }
                }
            }

            // The net balance after all rows, shown on the newest row. Example: debits 300,
            // credits 100 and an opening 50 give 250.
            tresult = totalDain.subtract(totalMadin)

            // This second pass over the same cursor builds the rows, so the totals are known
            // before the first row's balance is set.
            if (res.moveToFirst()) {
                do {
                    val CB25 = res.getInt(res.getColumnIndex("cboxid"))
                    val cname2 = res.getString(res.getColumnIndex("cname2"))
                    val cphone = res.getString(res.getColumnIndex("cphone"))


                    var daini = res.getString(res.getColumnIndex("curprice"))
                    val curprice = if (daini != null && daini.isNotEmpty())
                        BigDecimal(res.getString(res.getColumnIndex("curprice")))
                    else
                        BigDecimal.ZERO

                    var daini25 = res.getString(res.getColumnIndex("camount"))
                    var camount = if (daini25 != null && daini25.isNotEmpty())
                        BigDecimal(res.getString(res.getColumnIndex("camount")))
                    else
                        BigDecimal.ZERO


                    val isemp = res.getInt(res.getColumnIndex("isemp"))
                    val hasbill = res.getInt(res.getColumnIndex("hasbill"))
                    val day = res.getInt(res.getColumnIndex("day"))
                    val month = res.getInt(res.getColumnIndex("month"))
                    val year = res.getInt(res.getColumnIndex("year"))
                    val type = res.getInt(res.getColumnIndex("type"))


                    val prods = res.getString(res.getColumnIndex("prods"))

                    val ref = res.getString(res.getColumnIndex("ref"))
                    var hour = res.getString(res.getColumnIndex("hour"))
                    var mint = res.getString(res.getColumnIndex("mint"))
                    val isam = res.getString(res.getColumnIndex("isam"))
                    val img = res.getString(res.getColumnIndex("img"))
                    val pname = res.getString(res.getColumnIndex("pname"))
                    val bname = res.getString(res.getColumnIndex("bname"))
                    val per_id = res.getInt(res.getColumnIndex("per_id"))

                    val cname = res.getString(res.getColumnIndex("cname"))
                    val csymbol = res.getString(res.getColumnIndex("csymbol"))
                    val CBOXID = res.getInt(res.getColumnIndex("id"))
                    val bill_type = res.getInt(res.getColumnIndex("bill_type"))
                    val cur = res.getInt(res.getColumnIndex("cur"))
                    val details = res.getString(res.getColumnIndex("details"))
                    val bill = res.getString(res.getColumnIndex("bill"))
                    val comp = res.getString(res.getColumnIndex("comp"))
                    val sender = res.getString(res.getColumnIndex("sender"))
                    val recever = res.getString(res.getColumnIndex("recever"))

                    daini = res.getString(res.getColumnIndex("dain"))
                    val dain1 =
                        if (daini != null && daini.isNotEmpty())
                            BigDecimal(res.getString(res.getColumnIndex("dain")))
                        else BigDecimal.ZERO

                    daini = res.getString(res.getColumnIndex("madin"))
                    val madin1 =
                        if (daini != null && daini.isNotEmpty())
                            BigDecimal(res.getString(res.getColumnIndex("madin")))
                        else BigDecimal.ZERO


                    daini25 = res.getString(res.getColumnIndex("bonus"))
                    val bonus = if (daini25 != null && daini25.isNotEmpty())
                        BigDecimal(res.getString(res.getColumnIndex("bonus")))
                    else
                        BigDecimal.ZERO


                    daini25 = res.getString(res.getColumnIndex("discount"))
                    val discount = if (daini25 != null && daini25.isNotEmpty())
                        BigDecimal(res.getString(res.getColumnIndex("discount")))
                    else
                        BigDecimal.ZERO

                    daini25 = res.getString(res.getColumnIndex("discount_amount"))
                    val discount_amount = if (daini25 != null && daini25.isNotEmpty())
                        BigDecimal(res.getString(res.getColumnIndex("discount_amount")))
                    else
                        BigDecimal.ZERO


                    daini = res.getString(res.getColumnIndex("added"))
                    val added =
                        if (daini != null && daini.isNotEmpty())
                            BigDecimal(res.getString(res.getColumnIndex("added")))
                        else
                            BigDecimal.ZERO
                    daini = res.getString(res.getColumnIndex("added2"))
                    val added2 =
                        if (daini != null && daini.isNotEmpty())
                            BigDecimal(res.getString(res.getColumnIndex("added2")))
                        else BigDecimal.ZERO
                    val r2 = tresult.toString()

                    val bill1 = bill.toString()
                    // A blank hour or minute stored as a single space is turned into "0".
                    if (hour == " ") hour = "0"
                    if (mint == " ") mint = "0"
                    val img1 = img.toString()
                    val isemp_b = isemp == 1
                    val hasbill_b = hasbill == 1
                    // A zero or negative currency amount is passed on as 1.
                    if (camount <= BigDecimal(0)) camount = BigDecimal(1)
                    myrp.add(
                            ReportsTicket(
                                    CBOXID,
                                    dain1,
                                    madin1,
                                    details,
                                    r2,
                                    day,
                                    per_id,
                                    month,
                                    year,
                                    bill1,
                                    cur,
                                    hour,
                                    mint,
                                    isam,
                                    pname,
                                    bname,
                                    type,
                                    bill_type,
                                    img1, isemp_b, hasbill_b, cname, csymbol, prods, ref, sender.toString(), recever.toString(),
                                    comp.toString(), bonus, discount, added, added2, CB25, curprice, cname2
                                    , camount, cphone, discount_amount = discount_amount
                            )
                    )
                    // The row's added2 minus added is reversed along with its debit and credit.
                    // Example: a balance of 250, with a row of dain 30, madin 10, added 5 and
                    // added2 0, gives 250 - 30 + 10 - 5 = 225 on the next older row.
                    val after = added2.subtract(added)

                    // Running balance shown on the next (older) row
                    tresult = tresult.subtract(dain1).add(madin1).add(after)
                } while (res.moveToNext())
            }
        }
    }
    // The opening-balance row goes last, as the oldest entry. Its balance is whatever remains
    // after every row was reversed, and it is added even when the totals were not summed.
    if (showold) {
        if (balance.bal > BigDecimal.ZERO) {
            myrp.add(ReportsTicket(
                    0,
                    balance.bal,
                    BigDecimal.ZERO,
                    context.getString(R.string.oldbal),
                    tresult.toString(),
                    oday,
                    0,
                    omon,
                    oyear,
                    "",
                    cur
            )
            )
        } else {
            // A zero or negative opening balance goes in the credit column as its magnitude.
            myrp.add(ReportsTicket(
                    0,
                    BigDecimal.ZERO,
                    balance.bal.multiply(BigDecimal(-1)),
                    context.getString(R.string.oldbal),
                    tresult.toString(),
                    oday,
                    0,
                    omon,
                    oyear,
                    "",
                    cur
            )
            )
        }
    }

    // The totals include the opening balance only when showold is set and the totals were summed.
    return PersonData(myrp, totalDain, totalMadin)
}
