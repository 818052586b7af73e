package com.kh.kh.sanadat.models

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Builds the tax report rows and four bonus totals: sumType2 covers bill types 2 and 7, sumType3
 * covers 3 and 9, sumType4 covers 4 and sumType5 covers 5. A null cursor or no matching rows gives
 * an empty list and zero totals.
 */
fun taxReportData(
    context: Context,
    cur: Int,
    where: String,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int
): TaxData {
    var sumType2 = BigDecimal.ZERO
    var sumType3 = BigDecimal.ZERO
    var sumType4 = BigDecimal.ZERO
    var sumType5 = BigDecimal.ZERO

    val taxCustomers = ArrayList<ReportsTicket>()
    val settings = MySettings.getInstance(context)
    val dbObj = DBClass(context)

    // Dates are compared as one integer, year*10000 + month*100 + day, so day 7 and month 11 of
    // year Y become Y*10000 + 1107. Both bounds are inclusive.
    val dateCond = if (settings.ndate) {
        "and ndate>=${(oday + omon * 100 + oyear * 10000)} AND ndate<=${(nday + nmon * 100 + nyear * 10000)}"
    } else {
        "and (day+month*100+year*10000)>=${(oday + omon * 100 + oyear * 10000)}" +
                " AND (day+month*100+year*10000)<=${(nday + nmon * 100 + nyear * 10000)}"
    }

    val t = DBClass.input_move17
    val mtable = "$t i "

    val tables = mtable + "," +
            DBClass.customers2 + " c," +
            DBClass.boxes + " b," +
            DBClass.currencies + " cu"

    // Amounts are converted with the currency rate when all currencies are reported together
    val fields = "    i.id as id,    i.per_id as per_id,    (i.dain * cu.amount2) as dain,    (i.madin * cu.amount2) as madin,    i.details as details,    i.day as day,    i.month as month,    i.year as year,    i.bill as bill,    i.cur as cur,    i.bill_type as bill_type,    i.hour as hour,    i.mint as mint,    i.isam as isam,    i.img as img,    i.ref as ref,    i.bonus as bonus,    i.discount_amount as discount_amount,    i.discount as discount,    i.sender as sender,    i.recever as recever,    i.comp as comp,    i.ndate as ndate,    i.bstate as bstate,    i.curprice as curprice,    i.cboxid as cboxid,    ( i.added * cu.amount2 ) as added,    ( i.added2 * cu.amount2 ) as added2 "
    // Only cur == -1 multiplies dain, madin, added and added2 by the currency's amount2. Any other
    // value returns the stored amounts unchanged.
    val mfields = if (cur == -1) fields else " i.* "
    val ofields = " ,c.type as type , c.name as pname, c.phon as cphone, b.name as bname ,b.isemp as isemp , b.hasbill as hasbill,cu.name as cname,cu.name2 as cname2,cu.sympol as csymbol,cu.amount2 as camount"
    val selects = mfields + ofields
    // A cur of 0 or -1, or showcur turned off, applies no currency filter.
    val curCond = if (cur > 0 && settings.showcur) "and i.cur=$cur" else ""
    // Only these bill types are selected, and the when below has a branch for each of them.
    val cond = " i.per_id=c.id and c.type=b.id and i.bill_type in " + "(2,3,4,5,7,9)  " +
            dateCond + "  " + curCond

    // Must match the expression used in dateCond so the sort follows the same date as the filter.
    // Newest rows come first, and ties go to the higher id.
    val dfield = if (settings.ndate) {
        "ndate"
    } else {
        "(day+month*100+year*10000)"
    }

    // The where text is inserted as raw SQL. The parentheses keep an OR inside it from escaping
    // the other conditions.
    val cursor = dbObj.showData(
        tables,
        selects,
        "$cond AND cu.id=i.cur AND(" + where + ") ",
        "order by $dfield desc , i.id desc"
    )

    cursor?.use {
        if (it.moveToFirst()) {
            do {
                val cname2 = it.getString(it.getColumnIndex("cname2"))

                var sprice = BigDecimal.ZERO
                val curText = it.getString(it.getColumnIndex("curprice"))
                // Null or empty text becomes zero. Any other text that is not a number makes
                // BigDecimal throw NumberFormatException.
                if (curText != null && curText.isNotEmpty()) {
                    val curString = it.getString(it.getColumnIndex("curprice"))
                    sprice = BigDecimal(curString)
                }

                var cusratet = BigDecimal.ZERO
                val textamount2 = it.getString(it.getColumnIndex("camount"))
                if (textamount2 != null && textamount2.isNotEmpty()) {
                    val amountString = it.getString(it.getColumnIndex("camount"))
                    cusratet = BigDecimal(amountString)
                }

                val day = it.getInt(it.getColumnIndex("day"))
                val month = it.getInt(it.getColumnIndex("month"))
                val year = it.getInt(it.getColumnIndex("year"))
                var hour = it.getString(it.getColumnIndex("hour"))
                var mint = it.getString(it.getColumnIndex("mint"))
                val isam = it.getString(it.getColumnIndex("isam"))
                val pname = it.getString(it.getColumnIndex("pname"))
                val ndate = it.getString(it.getColumnIndex("ndate"))
                val cboxname = it.getString(it.getColumnIndex("bname"))
                val persId = it.getInt(it.getColumnIndex("per_id"))
                val cname = it.getString(it.getColumnIndex("cname"))
                val csymbol = it.getString(it.getColumnIndex("csymbol"))
                val id = it.getInt(it.getColumnIndex("id"))
                val billType = it.getInt(it.getColumnIndex("bill_type"))
                val curId = it.getInt(it.getColumnIndex("cur"))
                val details = it.getString(it.getColumnIndex("details"))
                var dain = BigDecimal.ZERO
                val dainText = it.getString(it.getColumnIndex("dain"))
                if (dainText != null && dainText.isNotEmpty()) {
                    val dainString = it.getString(it.getColumnIndex("dain"))
                    dain = BigDecimal(dainString)
                }
                var madin = BigDecimal.ZERO
                val madinText = it.getString(it.getColumnIndex("madin"))
                if (madinText != null && madinText.isNotEmpty()) {
                    val madinString = it.getString(it.getColumnIndex("madin"))
                    madin = BigDecimal(madinString)
                }
                var bonus = BigDecimal.ZERO
                val bonusText = it.getString(it.getColumnIndex("bonus"))
                if (bonusText != null && bonusText.isNotEmpty()) {
                    val bonusString = it.getString(it.getColumnIndex("bonus"))
                    bonus = BigDecimal(bonusString)
                }
                var discount = BigDecimal.ZERO
                val discountText = it.getString(it.getColumnIndex("discount"))
                if (discountText != null && discountText.isNotEmpty()) {
                    val discountString = it.getString(it.getColumnIndex("discount"))
                    discount = BigDecimal(discountString)
                }
                var voucherdiscount = BigDecimal.ZERO
                val voucherdiscountText = it.getString(it.getColumnIndex("discount_amount"))
                if (voucherdiscountText != null && voucherdiscountText.isNotEmpty()) {
                    val discountAmountString = it.getString(it.getColumnIndex("discount_amount"))
                    voucherdiscount = BigDecimal(discountAmountString)
                }
                var added = BigDecimal.ZERO
                val addedText = it.getString(it.getColumnIndex("added"))
                if (addedText != null && addedText.isNotEmpty()) {
                    val addedString = it.getString(it.getColumnIndex("added"))
                    added = BigDecimal(addedString)
                }
                var added2 = BigDecimal.ZERO
                val added2Text = it.getString(it.getColumnIndex("added2"))
                if (added2Text != null && added2Text.isNotEmpty()) {
                    val added2String = it.getString(it.getColumnIndex("added2"))
                    added2 = BigDecimal(added2String)
                }
                var discountValue = BigDecimal.ZERO
                var drawfilter = BigDecimal.ZERO
                var amount = BigDecimal.ZERO
                // Percent values: discount first, bonus optionally applied after the discount
                when (billType) {
                    // Types 2, 7 and 5 take their base from dain. Types 3, 9 and 4 take it from
                    // madin.
                    2, 7 -> {
                        discountValue = dain.multiply(discount).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        if (settings.bonusad) {
                            drawfilter = dain.subtract(discountValue)
                            drawfilter = drawfilter.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        } else {
                            drawfilter = dain.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        }
                        sumType2 = sumType2.add(drawfilter)
                        amount = dain
                    }
                    3, 9 -> {
                        discountValue = madin.multiply(discount).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        if (settings.bonusad) {
                            drawfilter = madin.subtract(discountValue)
                            drawfilter = drawfilter.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        } else {
                            drawfilter = madin.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        }
                        sumType3 = sumType3.add(drawfilter)
                        amount = madin
                    }
                    4 -> {
                        discountValue = madin.multiply(discount).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        if (settings.bonusad) {
                            drawfilter = madin.subtract(discountValue)
                            drawfilter = drawfilter.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        } else {
                            drawfilter = madin.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        }
                        sumType4 = sumType4.add(drawfilter)
                        amount = madin
                    }
                    5 -> {
                        discountValue = dain.multiply(discount).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        if (settings.bonusad) {
                            drawfilter = dain.subtract(discountValue)
                            drawfilter = drawfilter.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        } else {
                            drawfilter = dain.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                        }
                        sumType5 = sumType5.add(drawfilter)
                        amount = dain
                    }
                }
                // A single blank is replaced with "0" so the time fields always hold a digit.
                if (hour == " ") {
                    hour = "0"
                }
                if (mint == " ") {
                    mint = "0"
                }

                // A missing, zero or negative rate becomes 1, so the ticket never carries a rate
                // below 1.
                if (cusratet <= BigDecimal.ZERO) {
                    cusratet = BigDecimal.ONE
                }
                // The amount fills both amount slots. The drawfilter argument is the bonus value,
                // and discountValue is the computed discount, not the stored percent.
                taxCustomers.add(
                    ReportsTicket(
                        id,
                        amount,
                        amount,
                        details,
                        "",
                        day,
                        persId,
                        month,
                        year,
                        "",
                        curId,
                        hour,
                        mint,
                        isam,
                        pname,
                        cboxname,
                        0,
                        billType,
                        "",
                        false,
                        false,
                        cname,
                        csymbol,
                        null,
                        null,
                        null,
                        null,
                        null,
                        drawfilter,
                        discountValue,
                        added,
                        added2,
                        0,
                        sprice,
                        cname2,
                        cusratet,
                        null,
                        ndate,
                        0,
                        voucherdiscount
                    )
                )
            } while (it.moveToNext())
        }
    }
    return TaxData(taxCustomers, sumType2, sumType3, sumType4, sumType5)
}
