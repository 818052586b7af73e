package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Copies every row matched by where into the bin as a ReportsTicket, then deletes with the same
 * where. The copy has to come first: once the rows are deleted there is nothing left to read back.
 */
fun remveDataToBin(
    context: Context,
    db: DBClass,
    where: String,
    name: String
) {
    // The join adds the currency name, second name, symbol and amount2 to each row as cname,
    // cname2, csymbol and camount. The where string has to name the b and c aliases and supply the
    // join condition.
    val cur = db.showData(
        DBClass.input_move17 + " b" + " , " + DBClass.currencies + " c", " b.*" +
                "  , c.name as cname,c.name2 as cname2,c.sympol as csymbol,c.amount2 as camount",
        where + " "
    )
    if (cur != null)
        cur.use {
            if (it.moveToFirst()) {
                do {
                    // A missing currency amount counts as "0", and an empty one as 0.0. Either way
                    // originalamount falls back to 1.
                    val camount = if (it.getString(it.getColumnIndex("camount")) != null)
                        it.getString(it.getColumnIndex("camount")) else "0"
                    var amount = BigDecimal.ZERO
                    if (camount.isEmpty())
                        amount = BigDecimal("0.0")
                    else amount = BigDecimal(camount)

                    val day = it.getInt(it.getColumnIndex("day"))
                    val month = it.getInt(it.getColumnIndex("month"))
                    val year = it.getInt(it.getColumnIndex("year"))

                    val ref = it.getString(it.getColumnIndex("ref"))
                    val hour = it.getString(it.getColumnIndex("hour"))
                    val mint = it.getString(it.getColumnIndex("mint"))
                    val isam = it.getString(it.getColumnIndex("isam"))
                    val img = it.getString(it.getColumnIndex("img"))
                    val name = name
                    val cname = it.getString(it.getColumnIndex("cname"))
                    val cname2 = it.getString(it.getColumnIndex("cname2"))
                    val csymbol = it.getString(it.getColumnIndex("csymbol"))

                    val personId = it.getInt(it.getColumnIndex("per_id"))
                    val id = it.getInt(it.getColumnIndex("id"))
                    val billType = it.getInt(it.getColumnIndex("bill_type"))
                    val cur = it.getInt(it.getColumnIndex("cur"))
                    val details = it.getString(it.getColumnIndex("details"))
                    val comp = it.getString(it.getColumnIndex("comp"))
                    val sender = it.getString(it.getColumnIndex("sender"))
                    val receiver = it.getString(it.getColumnIndex("recever"))
                    val bill = it.getString(it.getColumnIndex("bill"))
                    val cboxid = it.getInt(it.getColumnIndex("cboxid"))
                    // Every numeric column below follows the same rule: null or empty text becomes
                    // zero. Any other text goes to the BigDecimal constructor, which throws
                    // NumberFormatException on non-numeric input. Nothing here catches it, so one
                    // bad row stops the copy before the delete runs.
                    val curprice =
                        if (it.getString(it.getColumnIndex("curprice")) != null) {
                            if (
                                it.getString(
                                    it.getColumnIndex("curprice")
                                ).isNotEmpty()
                            )
                                BigDecimal(
                                    it.getString(it.getColumnIndex("curprice"))
                                ) else BigDecimal.ZERO
                        } else
                            BigDecimal.ZERO

                    val dain = if (it.getString(it.getColumnIndex("dain")) != null) {
                        if (
                            it.getString(
                                it.getColumnIndex("dain")
                            ).isNotEmpty()
                        )
                            BigDecimal(
                                it.getString(it.getColumnIndex("dain"))
                            ) else BigDecimal.ZERO
                    } else
                        BigDecimal.ZERO


                    val madin = if (it.getString(it.getColumnIndex("madin")) != null) {
                        if (
                            it.getString(
                                it.getColumnIndex("madin")
                            ).isNotEmpty()
                        )
                            BigDecimal(
                                it.getString(it.getColumnIndex("madin"))
                            ) else BigDecimal.ZERO
                    } else
                        BigDecimal.ZERO
                    val bons =
                        if (it.getString(it.getColumnIndex("bonus")) != null)
                            if (
                                it.getString(it.getColumnIndex("bonus"))
                                    .isNotEmpty()
                            )
                                BigDecimal(
                                    it.getString(it.getColumnIndex("bonus"))
                                ) else BigDecimal.ZERO
                        else BigDecimal.ZERO

                    val discount =
                        if (it.getString(it.getColumnIndex("discount")) != null)
                            if (
                                it.getString(it.getColumnIndex("discount"))
                                    .isNotEmpty()
                            )
                                BigDecimal(
                                    it.getString(it.getColumnIndex("discount"))
                                ) else BigDecimal.ZERO
                        else BigDecimal.ZERO

                    val discountamount =
                        if (it.getString(it.getColumnIndex("discount_amount")) != null)
                            if (
                                it.getString(it.getColumnIndex("discount_amount"))
                                    .isNotEmpty()
                            )
                                BigDecimal(
                                    it.getString(it.getColumnIndex("discount_amount"))
                                ) else BigDecimal.ZERO
                        else BigDecimal.ZERO

                    val added =
                        if (it.getString(it.getColumnIndex("added")) != null)
                            if (
                                it.getString(it.getColumnIndex("added"))
                                    .isNotEmpty()
                            )
                                BigDecimal(
                                    it.getString(it.getColumnIndex("added"))
                                ) else BigDecimal.ZERO
                        else BigDecimal.ZERO

                    val added2 =
                        if (it.getString(it.getColumnIndex("added2")) != null)
                            if (
                                it.getString(it.getColumnIndex("added2"))
                                    .isNotEmpty()
                            )
                                BigDecimal(
                                    it.getString(it.getColumnIndex("added2"))
                                ) else BigDecimal.ZERO
                        else BigDecimal.ZERO

                    // Prefixing "" turns a null column into the text "null". A single-space hour
                    // or minute is stored as "0". originalamount must be positive: a camount of 0
                    // or -2 is stored as 1, while 1.5 stays 1.5.
                    val ticket = ReportsTicket(
                        id = id,
                        dain = dain,
                        madin = madin,
                        details = details,
                        edit = "0",
                        sanad_date = day,
                        person_id = personId,
                        month = month,
                        year = year,
                        bill = "" + bill,
                        cur = cur,
                        hour = if (hour == " ") "0" else hour,
                        mint = if (mint == " ") "0" else mint,
                        isam = isam,
                        pname = name,
                        billType = billType,
                        img = "" + img,
                        d = false,
                        edited = false,
                        curname = cname,
                        symbole = csymbol,
                        ref = ref,
                        c = "",
                        reciver = "" + receiver,
                        sender = "" + sender,
                        comp = "" + comp,
                        bonus = bons,
                        discount = discount,
                        added = added,
                        added2 = added2,
                        cboxid = cboxid,
                        curprice = curprice,
                        cur2 = cname2,
                        originalamount = if (amount > BigDecimal.ZERO) amount
                        else BigDecimal.ONE,
                        discountamount = discountamount
                    )
                    // Each ticket is handed over as soon as its row is read, so a failure partway
                    // leaves the earlier rows already in the bin.
                    addeddToBin(
                        context,
                        ticket
                    )
                } while (it.moveToNext())
            }
        }
    // This runs after the cursor is closed, and also when showData returned null, so the delete
    // never waits on a successful copy.
    db.deletData2(where)
}

/**
 * Convenience overload that opens its own DBClass for the call.
 */
fun remveDataToBin(
    context: Context,
    where: String,
    name: String
) {
    val db = DBClass(context)
    remveDataToBin(context, db, where, name)
}

/**
 * Returns the balance up to and including the given day, labelled by sign. It returns "" when
 * showoldinnew is off.
 */
fun getOldBal(
    context: Context,
    personId: Int,
    curModel: CursModle,
    day: Int,
    mon: Int,
    yer: Int
): String {

    val mySetting = MySettings.getInstance(context)
    return if (mySetting.showoldinnew) {
        // Dates compare as one number, year*10000 + month*100 + day. For example, day 5, month 3,
        // year 2024 gives 20240305. With ndate on, the stored ndate column is compared against it.
        // Otherwise the same sum is built from the day, month and year columns.
        val balData = DBClass(context).show(
            context, personId, curModel.id,
            if (mySetting.ndate) "ndate<=${day + (mon * 100) + (yer * 10000)}"
            else
                "(day+month*100+year*10000)<=${day + (mon * 100) + (yer * 10000)}"
        )
        val bal = balData.bal

        // Only a strictly positive balance gets the baldain label. Zero and negative balances use
        // balmadin, with the sign flipped so the shown figure is never negative. Locale.US always
        // gives comma grouping and a dot decimal, so 1234.5 prints as 1,234.5.
        if (bal > BigDecimal.ZERO) "${context.getString(com.kh.kh.sanadat.R.string.baldain)} : ${
            NumberFormat.getNumberInstance(Locale.US).format(bal)
        } ${curModel.symbol}"
        else
            "${context.getString(com.kh.kh.sanadat.R.string.balmadin)} : ${
                NumberFormat.getNumberInstance(Locale.US).format(bal.multiply(BigDecimal(-1)))
            } ${curModel.symbol}"

    } else ""

}

// isCur: 1 = currencies, 2 = stores, anything else = cash boxes (3 also loads their balances)
fun getCurData(context: Context, isCur: Int, where: String): ArrayList<AccModel> {
    // Any isCur other than 1 or 2 reads the cash box table.
    val table = if (isCur == 1) DBClass.currencies else
        if (isCur == 2) DBClass.stores else {
            DBClass.cBoxes
        }
    val list: ArrayList<AccModel> = ArrayList()
    val db = DBClass(context)
    var cashbal = BigDecimal.ZERO
    try {
        // Stores sort by state first, and isCur 3 sorts by ord first. Within that, rows always
        // follow ascending id.
        val cur = db.showData(
            table,
            "*", where,
            "ORDER BY ${if (isCur == 2) "state DESC," else if (isCur == 3) "ord DESC," else ""} id asc"
        )
        if (cur != null)
            cur.use {
                if (it.moveToFirst()) {
                    do {
                        val id = it.getInt(it.getColumnIndex("id"))
                        val name = it.getString(it.getColumnIndex("name"))
                        var ord = 0
                        var cur = 1
                        var type = 1
                        // For currencies, the details slot carries the symbol column (sympol)
                        // instead.
                        val details =
                            if (isCur != 1)
                                if (isCur != 3)
                                    it.getString(it.getColumnIndex("details"))
                                else {
                                    ord = it.getInt(it.getColumnIndex("ord"))
                                    type = it.getInt(it.getColumnIndex("type"))
                                    cur = it.getInt(it.getColumnIndex("cur"))
                                    val cashData = cashBal(context, cur, id)
                                    // For isCur 3 this is the box's own debit minus credit, not a
                                    // running total. For other kinds cashbal stays zero.
                                    cashbal = (cashData.dn).subtract(cashData.mdn)
                                    it.getString(it.getColumnIndex("details"))
                                }
                            else
                                it.getString(it.getColumnIndex("sympol"))
                        var enab = 1

                        val amount2 =
                            if (isCur == 1)
                                it.getString(it.getColumnIndex("amount2")) else ""
                        val amount =
                            if (isCur == 1)
                                it.getString(it.getColumnIndex("amount")) else ""

                        val cur2 =
                            if (isCur == 1)
                                it.getString(it.getColumnIndex("name2")) else ""

                        // stat is always 1 for currencies, ord for isCur 3, and the state column
                        // otherwise.
                        val stat =
                            if (isCur == 1) 1
                            else if (isCur == 3) ord
                            else it.getInt(it.getColumnIndex("state"))

                        list.add(
                            AccModel(
                                id,
                                name,
                                BigDecimal.ZERO,
                                amount2,
                                cur,
                                1, enab,
                                amount,
                                details,
                                cur2,
                                type,
                                cashbal = cashbal,
                                stat = stat
                            )
                        )
                    } while (it.moveToNext())
                }
            }
    } catch (_: Exception) {
    }
    // Any exception is swallowed, so the caller gets whatever rows were added before it. That may
    // be an empty list.
    return list
}

/**
 * Lists every cash box with balances taken in currency cur, and returns the list with the negated
 * total of all boxes.
 */
fun getCashBoxes(context: Context, cur: Int): CashBal {
    val table = DBClass.cBoxes
    val list: ArrayList<AccModel> = ArrayList()
    val db = DBClass(context)
    var cashbal = BigDecimal.ZERO
    try {
        val cursor = db.showData(
            table,
            "*", "1=1"
        )

        if (cursor != null)
            cursor.use {
                if (it.moveToFirst()) {
                    do {
                        val id = it.getInt(it.getColumnIndex("id"))
                        val name = it.getString(it.getColumnIndex("name"))
                        val details =
                            it.getString(it.getColumnIndex("details"))
                        val ord = it.getInt(it.getColumnIndex("ord"))
                        val type = it.getInt(it.getColumnIndex("type"))
                        // Each box's figure is debit (dn) minus credit (mdn) in the requested
                        // currency.
                        val cashData = cashBal(context, cur, id)
                        // running total over all cash boxes
                        cashbal =
                            cashbal.add((cashData.dn).subtract(cashData.mdn))
                        val enab = 1

                        val amount2 = ""

                        val amount = ""

                        // Each entry stores the running total up to that box, not its own balance.
                        // For boxes at 100 and 50, the entries carry 100 and 150.
                        list.add(
                            AccModel(
                                id,
                                name,
                                BigDecimal.ZERO,
                                amount2,
                                cur,
                                1,
                                enab,
                                amount,
                                details,
                                type = type,
                                cashbal = cashbal,
                                stat = ord
                            )
                        )
                    } while (it.moveToNext())
                }
            }
    } catch (_: Exception) {
    }
    // The total is returned negated, so the boxes above give -150. If an exception cut the loop
    // short, the total covers only the boxes read before it.
    return CashBal(list, cashbal.multiply(BigDecimal("-1")))
}
