package com.kh.kh.sanadat.models

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.util.Log
import com.kh.kh.sanadat.R
import java.io.FileInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.sql.SQLException
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory

/**
 * دالة لبناء كائن AccBals (حسابات مدينة/دائنة) لفئة عملة معينة
 * @param context السياق
 * @param cur معرف العملة (-1 للكل)
 * @param allbal هل يتم جلب جميع الأرصدة دون فلترة تاريخية
 * @param oday/omon/oyear اليوم/الشهر/السنة للبداية
 * @param nday/nmon/nyear اليوم/الشهر/السنة للنهاية
 * @return AccBals (مدين، دائن، إجمالي مدين، إجمالي دائن)
 */
fun accBals(
    context: Context,
    cur: Int,
    allbal: Boolean,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int
): AccBals {
    // MySettings supplies two flags used below. ndate chooses between the stored ndate column and
    // a date computed per row from day, month and year, and showcur decides whether a
    // single-currency filter may be applied at all.
    val myData = MySettings.getInstance(context)
    // بناء شرط التاريخ
    val cont = when {
        // With allbal the date part becomes the always-true 1=1, so every movement of every
        // customer joins in regardless of its date.
        allbal -> "1=1" // جلب الكل بدون فلتر تاريخي
        // Dates compare as one integer. 5 March 2024 gives 5 + 3*100 + 2024*10000 = 20240305, and
        // both ends of the range are inclusive. The other branch builds the same number per row
        // from day, month and year for data that does not use ndate.
        myData.ndate -> " ndate >=${oday + omon * 100 + oyear * 10000} AND ndate <=${nday + nmon * 100 + nyear * 10000}" //// النظام الموحد
        else -> " (day+month*100+year*10000)>=${oday + omon * 100 + oyear * 10000} AND (day+month*100+year*10000)<=${nday + nmon * 100 + nyear * 10000}" // النظام القديم
    }

    // Customers whose debit minus credit is below zero go to madins; every other customer,
    // including one with a balance of exactly zero, goes to dains.
    val dains = ArrayList<AccModel>()
    val madins = ArrayList<AccModel>()
    // Running sums of the two lists' balances. totalmadin collects negative numbers and is turned
    // positive only at the return statement.
    var totaldains = BigDecimal("0")
    var totalmadin = BigDecimal("0")
    val showcur = myData.showcur
    // The currency condition is added only when showcur is on and one currency (cur > 0) is asked
    // for; cur 0 and cur -1 both leave movements of every currency in the join.
    val curcond = if (showcur && cur > 0) "AND cur=$cur " else "" // في وضع الأرقام يعتمد فقط على رقم العملة

    // For cur == -1 every amount in the SQL is multiplied by its currency's amount2, so all
    // currencies are summed in one unit. COALESCE to 1 leaves an amount unchanged when no currency
    // row matches the movement.
    val shcur2 = if (cur == -1) "* COALESCE(cc.amount2, 1)" else ""
    try {
        // The currencies join is needed only for -1, because only then does the select list refer
        // to cc.amount2.
        val join = if (cur == -1) "LEFT JOIN  \n" +
                "    currencies cc \n" +
                "    ON i.cur = cc.id" else  ""
        // The currency and date filters sit in the ON clause of the LEFT JOIN, so they only limit
        // which movements attach to a customer. A customer with no matching movement still returns
        // one row, with NULL movement columns.
        val t1data: String = "customers c\n" +
                "LEFT JOIN \n" +
                "    input_move i  \n" +
                "    ON i.per_id = c.id  \n" +
                "    $curcond \n" +
                "    AND $cont $join"
        //
        val t2data: String =
            "c.*, \n" + "    COALESCE(GROUP_CONCAT((i.dain + i.added)$shcur2) , 0)   AS dains,\n" + "    COALESCE(GROUP_CONCAT((i.madin + i.added2)$shcur2), 0)  AS madins,\n" + "    printf('%f',COALESCE(SUM((i.dain + i.added)$shcur2) , 0) - COALESCE(SUM((i.madin + i.added2)$shcur2), 0))  AS bal,\n" + "    COALESCE(MAX(i.id), 0) AS mid,\n" + "    COALESCE(COUNT(i.id), 0) AS counts"
        //
        val wherecominsql = DBClass(context).showData(
            t1data, t2data, "1=1", "GROUP by c.id "
        )

        // Per customer, the select list returns dains and madins as GROUP_CONCAT text, the
        // comma-joined list of each movement's side plus its addition (converted for -1), or 0
        // when nothing matched. GROUP by c.id yields one row per customer. The sums are rebuilt in
        // Kotlin from that text with BigDecimal instead of relying on SQL arithmetic.
        wherecominsql?.use { ccv ->

            if (ccv.moveToFirst()) {
                // One pass per customer; each row yields exactly one AccModel, in dains or in
                // madins, when cur is positive or -1.
                do {
                    val id = ccv.getInt(ccv.getColumnIndex("id"))
                    val msg = ccv.getInt(ccv.getColumnIndex("msg"))
                    val msgway = ccv.getInt(ccv.getColumnIndex("msgway"))
                    val name = ccv.getString(ccv.getColumnIndex("name"))
                    val type = ccv.getInt(ccv.getColumnIndex("type"))
                    val details = ccv.getString(ccv.getColumnIndex("details"))
                    val phon = ccv.getString(ccv.getColumnIndex("phon"))
                    val tax = ccv.getString(ccv.getColumnIndex("tax"))
                    val lim = ccv.getString(ccv.getColumnIndex("lim"))
                    val imgUrl = ccv.getString(ccv.getColumnIndex("img"))
                    // counts holds COUNT(i.id), the number of movements that matched the join,
                    // which is 0 for a customer with none.
                    val countMove = ccv.getInt(ccv.getColumnIndex("counts"))

                    // قراءة النصوص الخام
                    val dainsRaw = ccv.getString(ccv.getColumnIndex("dains")) // مثل: "100.5, 50, 25.5"
                    // Both raw strings look like 100.5,50,25.5, or are the single value 0 when the
                    // customer had no matching movement.
                    val madinsRaw = ccv.getString(ccv.getColumnIndex("madins"))

                    // ✅ الدالة المساعدة لحساب مجموع السلسلة النصية
                    fun parseAmountSum(rawString: String?): BigDecimal {
                        // The sum starts at zero, so a null or empty string contributes nothing.
                        var sum = BigDecimal.ZERO
                        if (!rawString.isNullOrEmpty()) {
                            // نقسم النص عند الفاصلة، ونقوم بإزالة أي مسافات زائدة حول الأرقام
                            val parts = rawString.split(",").map { it.trim() }

                            // Every part must parse as a decimal. A part that does not throws; the
                            // outer catch absorbs it and the function returns the lists and totals
                            // gathered up to that customer.
                            for (part in parts) {
                                // For the text 100.5,50,25.5 the parts 100.5, 50 and 25.5 add to
                                // exactly 176.0, with no binary floating-point rounding on the
                                // way.
                                sum = sum.add(BigDecimal(part))
                            }
                        }
                        return sum
                    }

                    // ✅ استخدام الدالة لحساب مجموع الدين والدائن
                    val totalDebit = parseAmountSum(dainsRaw)
                    // totalDebit comes from the dain side and totalCredit from the madin side; the
                    // balance used below is debit minus credit.
                    val totalCredit = parseAmountSum(madinsRaw)

                    // Only cur > 0 or cur == -1 fills the lists. With cur 0 no customer is added,
                    // both lists stay empty and both totals stay zero.
                    when {
                        cur > 0 || cur == -1 -> {
                            // الرصيد (المدين - الدائن) يمكن الآن حسابه بدقة المجال العشري الكامل

                            if ((totalDebit.subtract(totalCredit)).compareTo(BigDecimal.ZERO) < 0) {
                                // A customer with debit 30 and credit 80 has balance -50. That -50
                                // is added to totalmadin and stored as the AccModel's balance, so
                                // the madins list holds negative balances.
                                totalmadin += totalDebit.subtract(totalCredit)

                                // After the balance come lim, the movement count, two constant 1
                                // values, details, phone, image and account type, then the credit
                                // total before the debit total, then msg, msgway and tax.
                                madins.add(
                                    AccModel(
                                        id,
                                        name,
                                        totalDebit.subtract(totalCredit),
                                        lim.toString(),
                                        countMove,
                                        1,
                                        1,
                                        details.toString(),
                                        phon,
                                        imgUrl.toString(),
                                        type,
                                        totalCredit,
                                        totalDebit, msg, msgway, tax
                                    )
                                )
                            } else {
                                // A balance of exactly zero lands in this branch: it adds nothing
                                // to totaldains but the customer is still listed.
                                totaldains += totalDebit.subtract(totalCredit)
                                dains.add(
                                    AccModel(
                                        id,
                                        name,
                                        totalDebit.subtract(totalCredit),
                                        lim.toString(),
                                        countMove,
                                        1,
                                        1,
                                        details.toString(),
                                        phon,
                                        imgUrl.toString(),
                                        type,
                                        totalCredit,
                                        totalDebit,
                                        msg,
                                        msgway,
                                        tax
                                    )
                                )
                            }

                        }
                    }
                } while (ccv.moveToNext())
            }
        }
    } catch (e: Exception) {
    }

    // totalmadin is negated so both totals come back non-negative. Balances of -50 and -20 sum to
    // -70, which is returned as 70.
    return AccBals(dains, madins, totaldains, totalmadin * BigDecimal(-1))
}

fun addeddToBin(
    context: Context,
    bin: ReportsTicket
): Boolean {
    // Holds the row id returned by insertData; the function reports success only when it is
    // positive.
    var res: Long = 0
    // Copies the ticket into the bin table, one column per ticket field, so the whole movement can
    // later be listed from the bin alone.
    val cvs = ContentValues().apply {

        // The original movement id is kept, so the bin row and the detail lines moved after it
        // share the same bill id.
        put("id", bin.id) // تأكد من أنها تستخدم اسم العمود الصحيح
        put("per_id", bin.perId)
        put("dain", bin.dain.toString()) // تخزين كـ Decimal
        put("madin", bin.madin.toString())
        put("details", bin.details)
        put("day", bin.day)
        put("month", bin.mon)
        put("year", bin.year)
        put("bill", bin.bill)
        put("cur", bin.cur)
        put("bill_type", bin.billType)
        put("hour", bin.hour)
        put("mint", bin.mint)
        put("isam", bin.isam)
        put("img", bin.img)
        put("ref", bin.refid)
        // تخزين القيم العشرية كـ Decimal:
        put("bonus", bin.bonus.toString())
        put("discount_amount", bin.discountAmount.toString())
        put("discount", bin.discount.toString())

        put("sender", bin.sender)
        put("recever", bin.recever)
        put("comp", bin.comp)

        // ndate is packed from the ticket's date the same way as in the date filters: day 7, month
        // 11, year 2023 gives 20231107.
        put("ndate", bin.day + bin.mon * 100 + bin.year * 10000)
        put("bstate", bin.bstate)
        // added and added2, like the other amounts, keep the BigDecimal's text, so a value such as
        // 12.50 is stored with its exact digits.
        put("added", bin.added.toString())
        put("added2", bin.added2.toString())
        put("curprice", bin.curPrice.toString())
        put("cboxid", bin.boxId)
        // Account, currency and box names are stored with the row; binReportData reads them back
        // from pername, curname and boxname without joining other tables.
        put("pername", bin.name)
        put("curname", bin.cname)
        put("boxname", bin.bname)
    }

    val dbc = DBClass(context)
    // حفظ البيانات في جدول bin
    res = dbc.insertData(cvs, "bin")

    // نقل التفاصيل بناءً على نوع الفاتورة
    when (bin.billType) {
        // Bills of types 2 to 5 keep their lines in bill_details; transferBillDetails moves the
        // lines of bill bin.id into bin_bill_details.
        2, 3, 4, 5 -> {
            val tempbill: String = "bill_details"
            val finalbill: String = "bin_bill_details"
            dbc.transferBillDetails(bin.id, tempbill, finalbill)
        }

        // Types 7 and 9 keep their lines in the second detail table, so the second transfer method
        // and table pair are used.
        7, 9 -> {
            val tempbill: String = "bill_details2"
            val finalbill: String = "bin_bill_details2"

            dbc.transferBillDetails2(bin.id, tempbill, finalbill)
        }
    }

    // The result reflects only the bin insert; whether the detail lines were moved is not part of
    // it.
    return res > 0
}

fun getPrices(
    context: Context, id: Int, issel: Boolean, isunit: Boolean, unitnum: Int
): Prices {
    // All three prices stay zero when no bill line matches or when the query fails.
    var lastp = BigDecimal.ZERO
    var maxp = BigDecimal.ZERO
    var minp = BigDecimal.ZERO
    try {
        // issel picks sales bills (type 2); otherwise the prices come from purchase bills (type
        // 3).
        val bts = if (issel) 2 else 3 // نوع الفاتورة التي تؤخذ منها الأسعار
        // With isunit the lines are limited to one unit number, so prices of different units are
        // not compared with each other.
        val batchcon: String = if (isunit) "and b.unitnum=" + unitnum else ""
        // One aggregate query: MAX and MIN of the line price over every matching line, plus lastp
        // from a subquery that takes the matching line with the highest bill_details id. Without
        // GROUP BY the aggregate yields exactly one row, and IFNULL turns no lines into 0.
        DBClass(context).showData(
            DBClass.billDetails + " b ," + DBClass.input_move17 + " i",
            " IFNULL(MAX(CAST(b.price AS DECIMAL)),0) AS maxp,IFNULL(MIN(CAST(b.price AS DECIMAL)),0) AS minp, printf(\'%s\',IFNULL((SELECT CAST(b.price AS DECIMAL) FROM bill_details b,input_move i where b.prod_id=" + id + " and b.bill_id=i.id and i.bill_type=" + bts + " " + batchcon + " ORDER BY b.id DESC LIMIT 1),0)) AS lastp ",
            "b.prod_id=" + id + " and b.bill_id=i.id and i.bill_type=" + bts + "  " + batchcon + " ",
        )?.use {
            if (it.moveToFirst()) {
                do {
                    // القيمة الفارغة تعتبر صفراً

                    // قراءة أعلى سعر
                    if (!it.getString(it.getColumnIndex("maxp")).isNullOrEmpty()) {
                        // Each column's text is parsed when present; null or empty counts as zero.
                        maxp = BigDecimal(it.getString(it.getColumnIndex("maxp")))
                    } else {
                        maxp = BigDecimal.ZERO
                    }


                    // قراءة أقل سعر
                    if (!it.getString(it.getColumnIndex("minp")).isNullOrEmpty()) {
                        minp = BigDecimal(it.getString(it.getColumnIndex("minp")))
                    } else {
                        minp = BigDecimal.ZERO
                    }

                    // قراءة آخر سعر
                    if (!it.getString(it.getColumnIndex("lastp")).isNullOrEmpty()) {
                        lastp = BigDecimal(it.getString(it.getColumnIndex("lastp")))
                    } else {
                        lastp = BigDecimal.ZERO
                    }


                } while (it.moveToNext())

            }

        }
    } catch (ex: Exception) {
        // A failure is shown to the user as a toast, and the zero defaults are returned.
        Dialogs.loadToast(context, ex.message)
    }
    return Prices(lastp, maxp, minp)
}

fun getBuyPrice(prod: Int, context: Context, cur: CursModle, unitnum: Int, ind: Int): BigDecimal {
    // عند ind == 3 يؤخذ آخر سعر من فواتير النوع 3 محولاً إلى العملة المطلوبة، وإلا يحسب من بطاقة المنتج
    if (ind == 3) {
        // Stays zero unless a purchase line is found; a zero here later means the product card
        // price is used instead.
        var price2 = BigDecimal.ZERO

        try {
            // Joins bill lines to their movement rows to learn each line's bill type and the
            // currency price of its bill.
            val t1 = DBClass.billDetails + " bd , " + DBClass.input_move17 + " b"
            val t2 = "bd.price as price2 ,b.curprice as curprice"
            // ORDER BY and LIMIT are passed inside the condition string, so only the newest type-3
            // line for this product and unit is returned.
            val cond = "bd.prod_id=" + prod + " and b.bill_type=3 and bd.unitnum=" + unitnum +
                    " and bd.bill_id=b.id ORDER BY bd.id DESC LIMIT 1"

            DBClass(context).showData(t1, t2, cond)?.use { vv ->
                if (vv.moveToFirst()) {
                    do {
                        // The line price is in the bill's currency and curprice is that bill's
                        // rate; both are parsed from their stored text.
                        val pprice = BigDecimal(vv.getString(vv.getColumnIndex("price2")))
                        val curprice = BigDecimal(vv.getString(vv.getColumnIndex("curprice")))

                        // amount is the rate of the currency in which the result must be
                        // expressed.
                        var amount = cur.amount
                        // سعر صرف غير صالح يعامل كواحد
                        if (amount <= BigDecimal.ZERO) {
                            amount = BigDecimal.ONE
                        }

                        // The product is divided at 12 decimal places, rounding HALF_EVEN. For
                        // example, 10 * 1 / 3 gives 3.333333333333.
                        var ppricee: BigDecimal = (pprice * curprice).divide(amount, 12, RoundingMode.HALF_EVEN)

                        price2 = ppricee
                    } while (vv.moveToNext())
                }
            }
        } catch (e: Exception) {
        }

        // A missing or non-positive last purchase price falls back to the product card, for
        // example when the product was never bought in this unit.
        if (price2 > BigDecimal.ZERO) {
            return price2
        } else {
            return getProdBuyPrice(context, prod, cur, unitnum)

        }
    } else {
        // Any ind other than 3 uses the product card price directly.
        return getProdBuyPrice(context, prod, cur, unitnum)
    }

}


// سعر شراء المنتج حسب الوحدة (1، 2، 3) محسوباً من بطاقة المنتج ومحولاً إلى العملة المطلوبة
fun getProdBuyPrice(
    context: Context, prod: Int, cur: CursModle, unitnum: Int
): BigDecimal {
    // Stays zero when the product is not found or when any step of the computation fails.
    var price2 = BigDecimal.ZERO

    try {

        // جلب بيانات المنتج للحصول على السعر (price2, count2, count3)
        val proda = getProds(context, "p.id=" + prod)

        // An empty result from getProds leaves the price at zero.
        if (proda.size > 0) {
            val a = proda[0]
            // price2 is the card price for unit 1. Unit 2 holds count2 units of 1 and unit 3 holds
            // count3 units of 2. With price2 2, count2 12 and count3 10 the three prices are 2, 24
            // and 240.
            val price0 = a.price2
            val price1 = a.price2 * a.count2
            val price2L = a.price2 * a.count3 * a.count2

            val prices = arrayListOf(price0, price1, price2L)

            var amount = cur.amount  // سعر صرف العملة المطلوبة

            // unitnum picks entry 1, 2 or 3; any other value throws and the catch returns zero.
            // The chosen price is multiplied by the product currency's rate cprice, for example 24
            // * 1.5 = 36.
            val unitPrice = prices[unitnum - 1] * a.cprice

            // سعر صرف غير صالح يعامل كواحد
            if (amount <= BigDecimal.ZERO) {
                amount = BigDecimal.ONE
            }

            // Final calculation (Price in Sales Currency / Current Exchange Rate)
            var pricee: BigDecimal = unitPrice.divide(amount, 12, RoundingMode.HALF_EVEN)
            // With 36 and a target rate of 3 the result is 12.000000000000.
            price2 = pricee

        }

    } catch (e: Exception) {
    }
    return price2.myBigDecimal()

}

// Asks for confirmation, then writes the bill into the ledger (insert, or update when it was transferred before).
fun transferMtr(context: Context, t: Int, bill: ReportsTicket, isCash: Boolean) {
    val dbc = DBClass(context)
    // isuploaded returns 0 when this bill was not posted yet; any other value is used below as the
    // id of the ledger row to update.
    val isuploaded = DBClass(context).isuploaded(t, bill.id)
    // The message differs for a first posting and a repost. The lambda passed last is the confirm
    // action and holds every database write, so cancelling writes nothing.
    Dialogs.showAlertDialog(
        context,
        context.getString(com.kh.kh.sanadat.R.string.tarhil) + "!!!",
        if (isuploaded == 0) context.getString(com.kh.kh.sanadat.R.string.suretotarhil)
        else context.getString(com.kh.kh.sanadat.R.string.tarhilbefor) + "\n" +
                context.getString(com.kh.kh.sanadat.R.string.retarhil),
        context.getString(com.kh.kh.sanadat.R.string.tarhil),
        context.getString(com.kh.kh.sanadat.R.string.cancel),
        {
            try {
                val values = ContentValues()
                values.put("day", bill.day)
                values.put("month", bill.mon)
                values.put("year", bill.year)
                // The ledger row takes the meter bill's date, and ndate is packed from it: day 3,
                // month 2, year 2024 gives 20240203.
                values.put("ndate", bill.day + bill.mon * 100 + bill.year * 10000)
                // The description starts with one of two texts chosen by isCash followed by
                // bill.bal, and the bill id goes on a second line.
                val head = if (isCash) {
                    context.getString(com.kh.kh.sanadat.R.string.billonyour) + " " + bill.bal
                } else {
                    context.getString(com.kh.kh.sanadat.R.string.billforyou) + " " + bill.bal
                }
                values.put(
                    "details",
                    head + "\n" + context.getString(com.kh.kh.sanadat.R.string.billid) + " : " + bill.id
                )
                // per_id is t, the account the bill is posted to.
                values.put("per_id", t)
                // The bill total sits in bill.dain. isCash sends it to dain, otherwise to madin,
                // and the other side is 0: a total of 100 posted as cash gives dain 100 and madin
                // 0.
                values.put("dain", if (isCash) bill.dain.toString() else "0")
                values.put("madin", if (!isCash) bill.dain.toString() else "0")
                // The currency id comes from bill.perId, the slot getMtrsData fills with the meter
                // row's cur.
                values.put("cur", bill.perId.toString())
                // bill stores the meter bill's id, linking the ledger row to its source.
                values.put("bill", bill.id.toString())
                if (isuploaded == 0) {
                    // An exception during the insert is shown to the user and then treated as the
                    // result 0.
                    val insertData = try {
                        dbc.insertData(values, DBClass.input_move17)
                    } catch (e: Exception) {
                        Dialogs.loadToast(context, e.message)
                        0L
                    }
                    // A positive result means inserted; a negative one shows the done250 message
                    // and 0 shows the failure message.
                    if (insertData > 0L) {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.tarhied))
                    } else if (insertData < 0L) {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.done250))
                    } else {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.tarhilno))
                    }
                } else {
                    // A repost updates the existing row whose id isuploaded returned; an exception
                    // is shown and counts as false.
                    val updateData = try {
                        dbc.updateData(DBClass.input_move17, values, isuploaded.toString())
                    } catch (e: Exception) {
                        Dialogs.loadToast(context, e.message)
                        false
                    }
                    if (updateData) {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.tarhied))
                    } else {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.tarhilno))
                    }
                }
            } catch (e: Exception) {
                // Any other failure while building the row shows the generic error text.
                Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.error))
            }
        }
    )
}

fun getMainAcc(context: Context, where: String, setting: MySettings): ArrayList<BoxModel> {
    val list = ArrayList<BoxModel>()
    val dbc = DBClass(context)
    // Boxes matching the caller's where, in their ord order.
    dbc.showData(DBClass.boxes, "*", where, "order by ord")?.use { c ->
        if (c.moveToFirst()) {
            do {
                val id = c.getInt(c.getColumnIndex("id"))
                val name = c.getString(c.getColumnIndex("name"))
                val hasbill = c.getInt(c.getColumnIndex("hasbill"))
                val isemp = c.getInt(c.getColumnIndex("isemp"))

                // With showcur off cur is forced to 0, and that 0 is both the currency passed to
                // allPersonsTotals and the one stored in the model.
                var cur = c.getInt(c.getColumnIndex("cur"))
                val img = c.getInt(c.getColumnIndex("img"))
                val ord = c.getInt(c.getColumnIndex("ord"))
                if (!setting.showcur) cur = 0

                // With showmony each box also gets its debit, credit and balance from
                // allPersonsTotals over every date (1=1).
                if (setting.showmony) {
                    val md = dbc.allPersonsTotals(
                        id,
                        cur,
                        "1=1"
                    )
                    list.add(
                        BoxModel(
                            id,
                            name,
                            hasbill == 1,
                            isemp == 1,
                            cur,
                            img,
                            md.dain,
                            md.madin,
                            md.bal,
                            ord
                        )
                    )
                } else {
                    // Without totals the model keeps its default amounts and only ord is given by
                    // name.
                    list.add(BoxModel(id, name, hasbill == 1, isemp == 1, cur, img, ord = ord))
                }
            } while (c.moveToNext())

            // The two meter entries are appended only when at least one box row was read and
            // nometer is off. Their ids -1 and -2 keep them apart from real boxes; both get cur 1
            // and the images 12 and 13.
            if (!MySettings.getInstance(context).nometer) {
                var name = context.getString(com.kh.kh.sanadat.R.string.meters)
                list.add(BoxModel(-1, name, false, false, 1, 12))
                name = context.getString(com.kh.kh.sanadat.R.string.newmeter)
                list.add(BoxModel(-2, name, false, false, 1, 13))
            }
        }
    }
    return list
}
fun importProductsWithDuplicateReturn(context: Context, input: FileInputStream): ImportProductsResult {
    // Declared outside the try so the finally block can close the workbook whether reading
    // succeeds or fails.
    var wb: Workbook? = null
    return try {
        // WorkbookFactory reads both the older binary and the XML Excel formats from the stream.
        wb = WorkbookFactory.create(input)
        val dbc = DBClass(context)
        // Only the first sheet is read.
        val sheet = wb.getSheetAt(0)
        // imported counts new rows written; duplicates is a newline-separated list of names
        // already stored.
        var imported = 0
        var duplicates = ""
        // Rows whose name already exists are not written here; their prepared values are returned
        // so the caller can decide what to do with them.
        val pending = ArrayList<ProdNameValues>()

        // Row 0 is the header. The upper bound is physicalNumberOfRows, the number of rows that
        // actually exist in the sheet.
        for (r in 1 until sheet.physicalNumberOfRows) {
            // An index with no row object is skipped.
            val row = sheet.getRow(r) ?: continue
            val name = row.getCell(0)?.toString()?.trim() ?: ""
            // Rows without a name are skipped and counted nowhere.
            if (name.isEmpty()) continue
            // A count above zero means a product with this name is already in the products table.
            val isfound = dbc.nameCounter(name, DBClass.products)
            // Columns: 0 name, 1 barcode, 2 unit, 3 price2, 4 price, 5 unit2, 6 count2, 7 sprice2,
            // 8 unit3, 9 count3, 10 sprice3, 11 defunit, 12 exdate, 13 cur. A missing cell takes
            // the default after ?:, such as 0 for prices and 1 for counts.
            val barcode = row.getCell(1)?.toString()?.trim() ?: " "
            val unit = row.getCell(2)?.toString()?.trim() ?: " "
            val price2 = row.getCell(3)?.toString()?.trim() ?: "0"
            val price = row.getCell(4)?.toString()?.trim() ?: "0"
            val unit2 = row.getCell(5)?.toString()?.trim() ?: " "
            val count2 = row.getCell(6)?.toString()?.trim() ?: "1"
            val sprice2 = row.getCell(7)?.toString()?.trim() ?: "0"
            val unit3 = row.getCell(8)?.toString()?.trim() ?: " "
            val count3 = row.getCell(9)?.toString()?.trim() ?: "1"
            val sprice3 = row.getCell(10)?.toString()?.trim() ?: "0"
            val defunit = row.getCell(11)?.toString()?.trim() ?: "1"
            val exdate = row.getCell(12)?.toString()?.trim() ?: "1"
            val cur = row.getCell(13)?.toString()?.trim() ?: "1"
            // A numeric cell reads as text like 2.0, so it is parsed as a double and truncated:
            // 2.0 gives 2, and text that is not a number gives 1.
            val defu = defunit.toDoubleOrNull()?.toInt() ?: 1

            val values = ContentValues()
            values.put("name", name)
            values.put("unit", unit)
            // Each numeric column is kept only if it passes isNumber2; otherwise it falls back to
            // 0 for prices, or to 1 for counts and currency below.
            values.put("price", if (price.isNumber2()) price else "0")
            values.put("price2", if (price2.isNumber2()) price2 else "0")
            // A barcode that passes isNumber2 is rounded to a whole number, so a cell read as
            // 123.0 is stored as 123; any other barcode is stored as written.
            values.put("barcode", if (barcode.isNumber2()) if (barcode.isNotEmpty()) BigDecimal(barcode).setScale(0, RoundingMode.HALF_UP).toString() else "0" else barcode)
            values.put("unit2", unit2)
            values.put("unit3", unit3)
            values.put("exdate", exdate.formatInsertedDate())
            values.put("sprice2", if (sprice2.isNumber2()) sprice2 else "0")
            values.put("sprice3", if (sprice3.isNumber2()) sprice3 else "0")
            values.put("count2", if (count2.isNumber2()) count2 else "1")
            values.put("count3", if (count3.isNumber2()) count3 else "1")
            // defunit accepts only 2 or 3; every other value, including 1, is stored as 1.
            values.put("defunit", if (defu == 2 || defu == 3) defu.toString() else "1")
            values.put("cur", if (cur.isNumber2()) cur else "1")

            // Duplicates go to both the name list and pending; only new names are inserted and
            // counted.
            if (isfound > 0) {
                duplicates += "\n$name"
                pending.add(ProdNameValues(name, values))
            } else {
                dbc.insertData(values, DBClass.products)
                imported++
            }
        }
        // Success carries the count, the duplicate names and the pending rows.
        ImportProductsResult(true, imported, duplicates, pending)
    } catch (e: Exception) {
        // Any exception, from opening the file to an insert, ends the import with success false,
        // no pending rows and the openerror text followed by the exception message.
        ImportProductsResult(
            false,
            0,
            "",
            ArrayList(),
            context.getString(com.kh.kh.sanadat.R.string.openerror) + "\n" + e.message
        )
    } finally {
        // A failure while closing is ignored, so it cannot replace the result already chosen.
        try { wb?.close() } catch (_: Exception) { }
    }
}

fun remveDataToBin(
    context: Context,
    db: DBClass,
    where: String,
    name: String
) {
    // Reads the movements chosen by where, together with the currency names, symbol and amount2.
    val cur = db.showData(
        DBClass.input_move17 + " b" + " , " + DBClass.currencies + " c", " b.*" +
                "  , c.name as cname,c.name2 as cname2,c.sympol as csymbol,c.amount2 as camount",
        where + " "
    )
    // When showData returns null, copied starts false, no row is read and nothing is deleted.
    var copied = cur != null
    // Without a join condition each row comes once per currency; only its first copy goes in.
    val inBin = HashSet<Int>()
    if (cur != null)
        cur.use {
            if (it.moveToFirst()) {
                do {
                    // camount is the currency's amount2; null reads as 0 and empty as 0.0, and any
                    // value not above zero becomes one when the ticket is built.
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
                    // Every ticket takes the caller's name rather than a name from the row.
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
                    // curprice and every amount below follow the same rule: null or empty text is
                    // zero, anything else is parsed as a BigDecimal.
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

                    // bal is 0, and an hour or minute of a single space becomes 0, as in the
                    // reports.
                    val ticket = ReportsTicket(
                        id = id,
                        dain = dain,
                        madin = madin,
                        details = details,
                        bal = "0",
                        day = day,
                        perId = personId,
                        mon = month,
                        year = year,
                        bill = "" + bill,
                        cur = cur,
                        hour = if (hour == " ") "0" else hour,
                        mint = if (mint == " ") "0" else mint,
                        isam = isam,
                        name = name,
                        billType = billType,
                        img = "" + img,
                        isemp = false,
                        hasBill = false,
                        cname = cname,
                        csympol = csymbol,
                        refid = ref,
                        prodName = "",
                        recever = "" + receiver,
                        sender = "" + sender,
                        comp = "" + comp,
                        bonus = bons,
                        discount = discount,
                        added = added,
                        added2 = added2,
                        boxId = cboxid,
                        curPrice = curprice,
                        cname2 = cname2,
                        camount = if (amount > BigDecimal.ZERO) amount
                        else BigDecimal.ONE,
                        discountAmount = discountamount
                    )
                    // A successful copy records the id. A failed copy clears copied only when that
                    // id has not already been copied, so a later duplicate row of an id already in
                    // the bin does not block the delete.
                    if (addeddToBin(
                        context,
                        ticket
                    )) inBin.add(id) else if (id !in inBin) copied = false
                } while (it.moveToNext())
            }
        }
    // This runs after the cursor is closed, and only when showData returned a cursor and every
    // row was copied to the bin; otherwise the caller is told.
    if (copied) db.deletData2(where) else throw IllegalStateException("not copied to the bin: $where")
}

/**
 * Convenience form that opens its own DBClass and hands everything to the four-argument version.
 */
fun remveDataToBin(
    context: Context,
    where: String,
    name: String
) {
    val db = DBClass(context)
    remveDataToBin(context, db, where, name)
}

fun getOldBal(
    context: Context,
    personId: Int,
    curModel: CursModle,
    day: Int,
    mon: Int,
    yer: Int
): String {

    val mySetting = MySettings.getInstance(context)
    // When showoldinnew is off the function returns an empty string without querying.
    return if (mySetting.showoldinnew) {
        // The balance covers dates up to and including the given day: 15 June 2024 gives the bound
        // 20240615 compared with <=.
        val balData = DBClass(context).show(
            context, personId, curModel.id,
            if (mySetting.ndate) "ndate<=${day + (mon * 100) + (yer * 10000)}"
            else
                "(day+month*100+year*10000)<=${day + (mon * 100) + (yer * 10000)}"
        )
        val bal = balData.bal

        // A positive balance shows the baldain label; zero or negative shows balmadin with the
        // sign removed. The US number format groups thousands, so 1234.5 prints as 1,234.5,
        // followed by the currency symbol.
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
    // isCur picks the table; any value other than 1 or 2 reads the cash boxes.
    val table = if (isCur == 1) DBClass.currencies else
        if (isCur == 2) DBClass.stores else {
            DBClass.cBoxes
        }
    val list: ArrayList<AccModel> = ArrayList()
    val db = DBClass(context)
    // Only isCur 3 sets this, from cashBal, just before that row's model is built; for every other
    // table each entry carries zero.
    var cashbal = BigDecimal.ZERO
    try {
        // Stores sort by state descending and cash boxes (isCur 3) by ord descending, each then by
        // id ascending; the remaining cases sort by id only.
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
                        // Defaults for the tables that lack these columns.
                        var ord = 0
                        var cur = 1
                        var type = 1
                        // The details slot holds the currency symbol for currencies and the
                        // details column otherwise. For isCur 3 the same branch also reads ord,
                        // type and the box currency and computes the box balance.
                        val details =
                            if (isCur != 1)
                                if (isCur != 3)
                                    it.getString(it.getColumnIndex("details"))
                                else {
                                    ord = it.getInt(it.getColumnIndex("ord"))
                                    type = it.getInt(it.getColumnIndex("type"))
                                    cur = it.getInt(it.getColumnIndex("cur"))
                                    // The balance is cashBal's dn minus mdn, asked with the box's
                                    // own currency and id.
                                    val cashData = cashBal(context, cur, id)
                                    cashbal = (cashData.dn).subtract(cashData.mdn)
                                    it.getString(it.getColumnIndex("details"))
                                }
                            else
                                it.getString(it.getColumnIndex("sympol"))
                        var enab = 1

                        // amount, amount2 and name2 exist only in the currencies table; the other
                        // tables get empty strings.
                        val amount2 =
                            if (isCur == 1)
                                it.getString(it.getColumnIndex("amount2")) else ""
                        val amount =
                            if (isCur == 1)
                                it.getString(it.getColumnIndex("amount")) else ""

                        val cur2 =
                            if (isCur == 1)
                                it.getString(it.getColumnIndex("name2")) else ""

                        // stat carries 1 for currencies, ord for cash boxes and the state column
                        // for stores.
                        val stat =
                            if (isCur == 1) 1
                            else if (isCur == 3) ord
                            else it.getInt(it.getColumnIndex("state"))

                        // The positional slots are the ones accBals fills with lim, move count,
                        // details, phone and image; here they carry amount2, cur, amount, details
                        // or symbol, and name2.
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
                                bal = cashbal,
                                stat = stat
                            )
                        )
                    } while (it.moveToNext())
                }
            }
    } catch (_: Exception) {
    }
    // A failed query returns whatever rows were read before it.
    return list
}

fun getCashBoxes(context: Context, cur: Int): CashBal {
    val table = DBClass.cBoxes
    val list: ArrayList<AccModel> = ArrayList()
    val db = DBClass(context)
    var cashbal = BigDecimal.ZERO
    try {
        // Every cash box, without a filter or ordering.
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
                        // Each box's balance is asked in the requested currency cur, not in the
                        // box's own currency.
                        val cashData = cashBal(context, cur, id)
                        // running total over all cash boxes
                        cashbal =
                            cashbal.add((cashData.dn).subtract(cashData.mdn))
                        val enab = 1

                        val amount2 = ""

                        val amount = ""

                        // Each entry stores its own balance, while cashbal keeps the running total.
                        // For boxes at 100 and 50, the entries carry 100 and 50.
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
                                bal = (cashData.dn).subtract(cashData.mdn),
                                stat = ord
                            )
                        )
                    } while (it.moveToNext())
                }
            }
    } catch (_: Exception) {
    }
    // The total is returned negated: boxes at 100 and 50 sum to 150, returned as -150.
    return CashBal(list, cashbal.multiply(BigDecimal("-1")))
}

fun getManiAcces2(context: Context, cur:Int, allBal:Boolean, oday:Int, omon:Int,
                 oyear:Int, nday:Int, nmon:Int, nyear:Int, setting: MySettings): BoxData {
    val personsArray = java.util.ArrayList<BoxModel>()
    var totalMounySupt = BigDecimal("0")
    var totalMounyRksh = BigDecimal("0")
    val dbc = DBClass(context)
    try {
        // Every box, in ord order.
        val cr: Cursor? = dbc.showData(DBClass.boxes,"*", other = "order by ord")
        if (cr!=null) {
            cr.use {
                if (cr.moveToFirst()) {
                    do {
                        var id = cr.getInt(cr.getColumnIndex("id"))
                        var name=cr.getString(cr.getColumnIndex("name"))
                        val hasbill = cr.getInt(cr.getColumnIndex("hasbill"))
                        val isemp=cr.getInt(cr.getColumnIndex("isemp"))
                        val rcur=cr.getInt(cr.getColumnIndex("cur"))
                        val img=cr.getInt(cr.getColumnIndex("img"))
                        var ord=cr.getInt(cr.getColumnIndex("ord"))

                        // A cur of 0 uses each box's own currency; any other value applies to
                        // every box.
                        val cur2 = if(cur ==0) rcur else cur
                        // The date filter is inclusive at both ends: 1 January to 31 January 2024
                        // gives 20240101 to 20240131. allBal drops it entirely.
                        val where=if (allBal) "1=1" else if (setting.ndate) "ndate>="+(oday+(omon*100)+(oyear*10000))+" AND ndate<="+(nday+(nmon*100)+(nyear*10000)) 
                        else "(day+month*100+year*10000)>="+(oday+(omon*100)+(oyear*10000))+" AND (day+month*100+year*10000)<="+(nday+(nmon*100)+(nyear*10000))
                        // With showcur off the totals are asked for currency 0.
                        val modeld = dbc.allPersonsTotals(id, if(setting.showcur) cur2 else 0, where )
                        // Running totals of every box's debit and credit.
                        totalMounySupt = totalMounySupt.add(modeld.dain)
                        totalMounyRksh = totalMounyRksh.add(modeld.madin)
                        // The model records the box's stored currency rcur even when cur2 overrode
                        // it for the totals.
                        val p=BoxModel(id=id,name=name,hasBill = hasbill==1,isEmp = isemp==1,cur = rcur,img = img,dain = modeld.dain,madin = modeld.madin,bal = modeld.bal,ord = ord)
                        personsArray.add(p)
                    }while (cr.moveToNext())
                }
            }
        }
    } catch (e: Exception) {
        // On a database error the totals gathered so far are returned
    }
    return BoxData(personsArray,totalMounySupt,totalMounyRksh)
}

/**
 * The Range check is suppressed because getColumnIndex results go straight into the cursor
 * getters.
 */
@SuppressLint("Range")
fun getMtrsData(context: Context, allBal:Boolean,
                cur: Int, mId: Int, oDay: Int, oMon: Int, oYear: Int, nDay: Int, nMon: Int, nYear: Int, where: String): ArrayList<ReportsTicket> {
    val ticketsModels = java.util.ArrayList<ReportsTicket>()
    val setting= MySettings.getInstance(context)
    // Inclusive date range, or every date with allBal.
    val where2=if (allBal) "1=1" else if (setting.ndate) "ndate>="+(oDay+(oMon*100)+(oYear*10000))+" AND ndate<="+(nDay+(nMon*100)+(nYear*10000)) 
    else "(day+month*100+year*10000)>="+(oDay+(oMon*100)+(oYear*10000))+" AND (day+month*100+year*10000)<="+(nDay+(nMon*100)+(nYear*10000))
    // cur 0 selects every currency.
    val wc=if (cur!=0) "cur="+cur else "1=1"
    try {
        val dbc = DBClass(context)
        // Newest first by date, then by id descending within one day.
        val mo=if (setting.ndate) "ndate" else "(day+month*100+year*10000)"
        // The caller's where is wrapped in parentheses so an OR inside it cannot escape the
        // preceding AND conditions.
        val cr = dbc.showData(DBClass.meters, "*","acc_id="+mId+" and "+where2+" and "+wc+" and  ( $where )","order by $mo desc , id desc")
        if (cr!=null) {
            cr.use {
                if (cr.moveToFirst()) {
                    do {
                        val day = cr.getInt(cr.getColumnIndex("day"))
                        val mtr = cr.getInt(cr.getColumnIndex("mtr"))
                        val mon = cr.getInt(cr.getColumnIndex("month"))
                        val cust = cr.getString(cr.getColumnIndex("cust"))
                        val year = cr.getInt(cr.getColumnIndex("year"))
                        val id = cr.getInt(cr.getColumnIndex("id"))
                        val cur = cr.getInt(cr.getColumnIndex("cur"))
                        val box = cr.getString(cr.getColumnIndex("name"))
                        val ss = cr.getString(cr.getColumnIndex("total"))

                        // total holds the meter bill's amount as text and is parsed as written.
                        val total = BigDecimal(ss)
                        // Meter fields travel in reused ticket slots: details is cust, bal is the
                        // name column, perId is cur and billType is mtr. copyMtr and transferMtr
                        // read them back from these same slots.
                        ticketsModels.add(ReportsTicket(id = id, dain = total,madin = BigDecimal.ZERO,details = cust,
                            bal = box,day = day, perId = cur,mon = mon,year = year, billType = mtr))
                        }while (cr.moveToNext())
                }
            }
        }
    } catch (e: SQLException) {
        // On a database error the tickets read so far are returned
    }
    return ticketsModels
}

fun copyMtr(context: Context, activity: Activity, t:Int, lis:ArrayList<ReportsTicket>) {
    val dbc = DBClass(context)
    // Every write happens inside the dialog's confirm action.
    Dialogs.showAlertDialog(context, context.getString(R.string.copy)+"!!!", context.getString(R.string.suretocopy), context.getString(R.string.copy), context.getString(
        R.string.cancel), {
        try {
            // r holds the result of the latest insert only, so the closing message follows the
            // last ticket in the list.
            var r: Long = 0
            for (k in lis) {
                val values = ContentValues()
                // The reverse of getMtrsData's mapping: details goes back to cust and bal back to
                // name.
                values.put("cust", k.details)
                values.put("name", k.bal)
                // acc_id is t, the account receiving the copies.
                values.put("acc_id",t)

                values.put("total", k.dain.toString())
                // perId carries the currency; a value of 0 or less is stored as currency 1.
                values.put("cur",if (k.perId > 0) k.perId else 1)
                values.put("mtr",k.billType)
                values.put("day",k.day)
                values.put("month",k.mon)
                values.put("year",k.year)
                values.put("ndate",k.day+(k.mon*100)+(k.year*10000))
                try {
                    r = dbc.insertData(values, DBClass.meters)
                    var maxid:Int = -1
                    // The bill lines are copied only when the ticket itself was inserted
                    if (r>0) {
                        // The new meter's id is read as the largest id right after the insert, and
                        // each copied line points to it.
                        val cush : Cursor? = dbc.showData(DBClass.meters," MAX(id) AS idd ")
                        if (cush!=null) {
                            cush.use {
                                if (cush.moveToFirst()) {
                                    do {
                                        val idd = cush.getInt(cush.getColumnIndex("idd"))
                                        maxid=idd
                                    }while (cush.moveToNext())
                                }
                            }
                        }
                        // getBill reads the source ticket's lines by its id and meter type.
                        val ds=dbc.getBill(k.id,k.billType)
                        for (i in 0 until ds.list.size) {
                            val md=ds.list[i]
                            val v = ContentValues()
                            v.put("meter_id",maxid)

                            v.put("amount",md.amount)
                            v.put("price",md.price.toString())
                            v.put("wdth",md.wdth.toString())
                            v.put("hit",md.hit.toString())
                            v.put("total",md.total.toString())
                            v.put("name",md.name)
                            v.put("det",md.det)
                            // Each copied line shows its own toast: saved for a positive id,
                            // done250 for a negative one, savenot for 0.
                            val re=dbc.insertData(v, DBClass.meters_move)
                            if (re > 0)
                                Dialogs.loadToast(context, context.getString(R.string.saved))
                            else if (re < 0)
                                Dialogs.loadToast(context, context.getString(R.string.done250))
                            else
                                Dialogs.loadToast(context, context.getString(R.string.savenot))
                        }
                    }
                } catch (e: Exception) {
                    // An exception for one ticket is shown and the loop moves on to the next
                    // ticket.
                    Dialogs.loadToast(context, e.message)
                }
            }
            // RESULT_OK is set only when the last insert returned a positive id.
            if (r > 0) {
                Dialogs.loadToast(context, context.getString(R.string.copied))
                activity.setResult(Activity.RESULT_OK, Intent())
            } else if (r < 0)
                Dialogs.loadToast(context, context.getString(R.string.done250))
            else
                Dialogs.loadToast(context, context.getString(R.string.copynot))
        } catch (e: Exception) {
            Dialogs.loadToast(context, context.getString(R.string.error))
        }
    })
}

fun moveMtr(context: Context,t:Int, lis:ArrayList<ReportsTicket>, yesButtonAction: () -> Unit = {}) {
    val dbc = DBClass(context)
    Dialogs.showAlertDialog(context, context.getString(R.string.move)+"!!!", context.getString(R.string.suretomove), context.getString(R.string.move), context.getString(
        R.string.cancel), {
        try {
            // r keeps the latest update's result, so the message and the callback follow the last
            // ticket.
            var r =false
            for (k in lis) {
                val values = ContentValues()
                // Only acc_id changes, which moves the meter bill to account t.
                values.put("acc_id",t)
                r = dbc.updateData(DBClass.meters, values , k.id.toString())
            }
            if (r) {
                Dialogs.loadToast(context, context.getString(R.string.moved))
                // The callback runs only after a successful final update.
                yesButtonAction()
            }
            else
                Dialogs.loadToast(context, context.getString(R.string.movenot))
        }catch (e:Exception) {
            Dialogs.loadToast(context, context.getString(R.string.error))
        }
    })
}

// Imports accounts from the first sheet of the workbook. Names that already exist are
// skipped and returned one per line; any exception ends the import with success=false.
fun importAccountsWithDuplicateReturn(
    context: Context,
    input: FileInputStream,
    boxid: Int,
): ImportAccountsResult {
    var allcus = 0
    var duplicateNames = ""
    var workbook: Workbook? = null
    try {
        // The date and time are read once, so every opening balance from this file carries the
        // same stamp.
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        val month = Calendar.getInstance()[Calendar.MONTH] + 1
        val year = Calendar.getInstance()[Calendar.YEAR]
        var minute: Int
        // Calendar.HOUR is the 12-hour field, 0 to 11; 0 becomes 12 so noon and midnight read as
        // 12.
        var hour = Calendar.getInstance()[Calendar.HOUR]
        if (hour > 12) {
            hour -= 12
        } else if (hour == 0) {
            hour = 12
        }
        minute = Calendar.getInstance()[Calendar.MINUTE]
        // AM_PM is 0 before noon.
        val isAM = if (Calendar.getInstance()[Calendar.AM_PM] == 0) "Am" else "Pm"
        workbook = WorkbookFactory.create(input)
        val db = DBClass(context)
        val sheet = workbook.getSheetAt(0)
        // Row 0 is the header; the bound is the number of rows that exist in the sheet.
        val rows = sheet.physicalNumberOfRows
        for (r in 1 until rows) {
            val row = sheet.getRow(r) ?: continue
            val name = row.getCell(0)?.toString()?.trim() ?: ""
            if (name.isNotEmpty()) {
                // A name already in the table is listed and skipped entirely, including any
                // opening balance on its row.
                if (db.nameCounter(name) > 0) {
                    duplicateNames += "\n$name"
                    continue
                }
                // Columns: 0 name, 1 details, 2 phone, 3 opening debit, 4 opening credit, 5
                // currency, 6 msgway, 7 msg. Missing cells take the default after ?:.
                val details = row.getCell(1)?.toString()?.trim() ?: " "
                var phon = row.getCell(2)?.toString()?.trim() ?: " "
                var dain = row.getCell(3)?.toString()?.trim() ?: "0"
                var madin = row.getCell(4)?.toString()?.trim() ?: "0"
                var cur = row.getCell(5)?.toString()?.trim() ?: "1"
                var msgway = row.getCell(6)?.toString()?.trim() ?: "1"
                var msg = row.getCell(7)?.toString()?.trim() ?: "1"
                // Non-numeric currency and message settings fall back to 1.
                if (!isNumber2(cur)) cur = "1"
                if (!isNumber2(msgway)) msgway = "1"
                if (!isNumber2(msg)) msg = "1"
                // A numeric phone is rounded to a whole number, so a cell read as 777123456.0 is
                // stored as 777123456.
                if (isNumber2(phon)) {
                    phon = if (phon.isNotEmpty()) BigDecimal(phon).setScale(0, RoundingMode.HALF_UP)
                        .toString() else BigDecimal.ZERO.toString()
                }
                val cv = ContentValues()
                cv.put("name", name)
                cv.put("details", details)
                cv.put("phon", phon)
                cv.put("lim", "0")
                cv.put("tax", "")
                // type holds boxid, which the reports join to the boxes table through c.type=b.id.
                cv.put("type", boxid)
                cv.put("msg", msg)
                cv.put("msgway", msgway)
                cv.put("img", " ")
                // allcus counts every insert made for a new name.
                db.insertData(cv, DBClass.customers2)
                allcus++
                dain = if (!isNumber2(dain)) "0" else dain
                madin = if (!isNumber2(madin)) "0" else madin
                val da = dain.toBigDecimal()
                val am = madin.toBigDecimal()
                // An opening balance row is written only when either side is above zero.
                if (da > BigDecimal.ZERO || am > BigDecimal.ZERO) {
                    var id = 0
                    // The new customer's id is taken as the largest id right after its insert.
                    val cc: Cursor? = db.showData(DBClass.customers2, " MAX(id) AS idd ")
                    cc?.use {
                        if (it.moveToFirst()) {
                            do {
                                id = it.getInt(it.getColumnIndex("idd"))
                            } while (it.moveToNext())
                        }
                    }
                    // No balance row is written when no id could be read.
                    if (id > 0) {
                        val cv2 = ContentValues()
                        cv2.put("day", day)
                        cv2.put("month", month)
                        cv2.put("year", year)
                        // ndate uses the same packing as the reports: 9 April 2024 gives 20240409.
                        cv2.put("ndate", day + month * 100 + year * 10000)
                        cv2.put("hour", hour)
                        cv2.put("mint", minute)
                        cv2.put("isam", isAM)
                        cv2.put("cboxid", 0)
                        cv2.put("img", "")
                        cv2.put("cur", cur)
                        cv2.put("bill", "")
                        cv2.put("details", context.getString(R.string.firstbal))
                        cv2.put("per_id", id)
                        // bill_type 1 is the plain debit or credit movement that cashBal and the
                        // cash reports add straight to each side.
                        cv2.put("bill_type", 1)
                        // Only the larger side is stored, rounded to 2 places and not netted:
                        // debit 100 and credit 30 give dain 100.00 and madin 0. Equal sides go to
                        // dain.
                        cv2.put("dain", if (da >= am) da.setScale(2, RoundingMode.HALF_UP).toString() else "0")
                        cv2.put("madin", if (da.compareTo(am) < 0) am.setScale(2, RoundingMode.HALF_UP).toString() else "0")
                        // A failed balance insert is ignored and the account stays imported.
                        try {
                            db.insertData(cv2, DBClass.input_move17)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        return ImportAccountsResult(true, allcus, duplicateNames)
    } catch (e: Exception) {
        // Any exception returns success false with no counts and the exception message.
        return ImportAccountsResult(false, 0, "", e.message)
    } finally {
        try { workbook?.close() } catch (_: Exception) { }
    }
}

fun showBoxes(context: Context): ArrayList<BoxModel> {
    val arrb = ArrayList<BoxModel>()
    // Every box in the table's own order, without balances.
    val csor: Cursor? = DBClass(context).showData(DBClass.boxes, "*")
    csor?.use {
        if (it.moveToFirst()) {
            do {
                val id = it.getInt(it.getColumnIndex("id"))
                val name = it.getString(it.getColumnIndex("name"))
                val hasbill = it.getInt(it.getColumnIndex("hasbill")) == 1
                val isemp = it.getInt(it.getColumnIndex("isemp")) == 1
                val cur = it.getInt(it.getColumnIndex("cur"))
                val img = it.getInt(it.getColumnIndex("img"))
                arrb.add(BoxModel(id, name, hasbill, isemp, cur, img))
            } while (it.moveToNext())
        }
    }
    return arrb
}

fun getSettings(context: Context): ArrayList<FilesInfo> {
    val arrb = ArrayList<FilesInfo>()
    // Newest entry first; the id is handed over as text with the name and the sdate column.
    val cor: Cursor? = DBClass(context).showData(DBClass.sharedTable, "*", other = "order by id desc")
    cor?.use {
        if (it.moveToFirst()) {
            do {
                val id = it.getInt(it.getColumnIndex("id"))
                val name = it.getString(it.getColumnIndex("name"))
                val date = it.getString(it.getColumnIndex("sdate"))
                arrb.add(FilesInfo(id.toString(), name, date))
            } while (it.moveToNext())
        }
    }
    return arrb
}

fun fillSpinnerList(context: Context, t: String, where: String = "1=1", oth: String = "order by id desc", args: Array<String>? = null): ArrayList<SpinnerTicket> {
    val arrb = ArrayList<SpinnerTicket>()
    try {
        arrb.clear()
        // args, when given, is passed to showData with the condition, for placeholders in where.
        val cc: Cursor? = DBClass(context).showData(t, "*", where, oth, args)
        cc?.use {
            if (it.moveToFirst()) {
                do {
                    val id = it.getInt(it.getColumnIndex("id"))
                    val name = it.getString(it.getColumnIndex("name"))
                    // Tables other than products give 0 for both prices and the unit.
                    var prices = "0"
                    var prices2 = "0"
                    var unit = "0"
                    if (t == DBClass.products) {
                        prices = it.getString(it.getColumnIndex("price"))
                        prices2 = it.getString(it.getColumnIndex("price2"))
                        unit = it.getString(it.getColumnIndex("unit"))
                    }
                    arrb.add(SpinnerTicket(id, name, prices, prices2, unit))
                } while (it.moveToNext())
            }
        }
        // On an exception the entries read so far are returned.
        return arrb
    } catch (err: Exception) {
        return arrb
    }
}

fun getProds(context: Context, where: String = "1=1", oth: String = "order by id desc", args: Array<String>? = null): ArrayList<ProductCard> {
    val arrb = ArrayList<ProductCard>()
    try {
        arrb.clear()
        // The LEFT JOIN keeps products whose currency row is missing; their cname and cprice then
        // read as NULL.
        val cc: Cursor? = DBClass(context).showData("${DBClass.products} p left join ${DBClass.currencies} c on p.cur=c.id ", "p.*,c.name as cname,c.amount as cprice", where, oth, args)
        cc?.use {
            if (it.moveToFirst()) {
                do {
                    val idcur = it.getInt(it.getColumnIndex("cur"))
                    val curName = it.getString(it.getColumnIndex("cname"))
                    // A missing or empty currency rate becomes one, so conversions that multiply
                    // by it keep the price unchanged.
                    val curprice = it.getString(it.getColumnIndex("cprice"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ONE } ?: BigDecimal.ONE
                    val id = it.getInt(it.getColumnIndex("id"))
                    val name = it.getString(it.getColumnIndex("name"))
                    // Prices that are NULL or empty read as zero.
                    val price = it.getString(it.getColumnIndex("price"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val price2 = it.getString(it.getColumnIndex("price2"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val sprice2 = it.getString(it.getColumnIndex("sprice2"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val sprice3 = it.getString(it.getColumnIndex("sprice3"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    // Empty counts also read as zero, which makes the unit-2 and unit-3 prices in
                    // getProdBuyPrice zero.
                    val count2 = it.getString(it.getColumnIndex("count2"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val count3 = it.getString(it.getColumnIndex("count3"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val barcode = it.getString(it.getColumnIndex("barcode"))
                    val exdate = it.getString(it.getColumnIndex("exdate"))
                    val unit = it.getString(it.getColumnIndex("unit"))
                    val unit2 = it.getString(it.getColumnIndex("unit2"))
                    val unit3 = it.getString(it.getColumnIndex("unit3"))
                    val defunit = it.getInt(it.getColumnIndex("defunit"))
                    val dated = it.getInt(it.getColumnIndex("dated"))
                    // The first argument is the dated flag, true only when dated is 1.
                    arrb.add(ProductCard(
                        if (dated == 1) true else false,
                        id, name, price, exdate, price2, barcode, unit, unit2, unit3, count2, count3, sprice2, sprice3, defunit, idcur, curName, curprice))
                } while (it.moveToNext())
            }
        }
        return arrb
    } catch (err: Exception) {
        // Errors end the read and return the cards gathered so far.
        return arrb
    }
}

fun fillCurList(context: Context): ArrayList<CursModle> {
    val list = ArrayList<CursModle>()
    list.clear()
    try {
        // A null cursor returns the empty list at once.
        val cursor = DBClass(context).showData(DBClass.currencies, "*") ?: return list
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val id = it.getInt(it.getColumnIndex("id"))
                    val name = it.getString(it.getColumnIndex("name"))
                    val name2 = it.getString(it.getColumnIndex("name2"))
                    var amount = it.getString(it.getColumnIndex("amount"))
                    var amount2 = it.getString(it.getColumnIndex("amount2"))
                    val sympol = it.getString(it.getColumnIndex("sympol"))
                    // Invalid rates fall back to 1
                    if (!isNumber2(amount)) amount = "1"
                    // amount becomes the first rate and amount2 the second; the -1 queries in this
                    // file multiply amounts by the amount2 column.
                    val rate = BigDecimal(amount)
                    if (!isNumber2(amount2)) amount2 = "1"
                    val rate2 = BigDecimal(amount2)
                    // name, name2 and sympol must be non-null; a null throws, the catch ends the
                    // loop and the currencies read so far are returned.
                    list.add(CursModle(id, name!!, name2!!, rate, rate2, sympol!!))
                } while (it.moveToNext())
            }
        }
    } catch (e: Exception) {
    }
    return list
}

fun getCur(context: Context, id: Int): CursModle {
    // Fallback model: id 1, both rates one, empty names and symbol.
    var modle = CursModle(1, "", "", BigDecimal.ONE, BigDecimal.ONE, "")
    val myS = MySettings.getInstance(context)
    if (id > 0) {
        // Searches the in-memory DBClass.newCurList; if several entries share the id the last one
        // wins, and no match keeps the fallback.
        for (item in DBClass.newCurList) {
            if (id == item.id) modle = item
        }
    } else {
        // Local currency comes from the settings
        val prefs = myS.prefs
        // For id 0 or less the local currency's symbol and name come from the locals and localn
        // preferences, with built-in defaults when the keys are absent.
        val symbol = prefs.getString("locals", "\u0631.\u064a").toString()
        val name = prefs.getString("localn", "\u0645\u062d\u0644\u064a").toString()
        // The local currency is modelled as id 1 with rate one.
        modle = CursModle(1, name, "", BigDecimal.ONE, BigDecimal.ONE, symbol)
    }
    return modle
}

fun cashBal(context: Context, cur: Int, cboxId: Int): PersonData {
    var dain = BigDecimal("0")
    var madin = BigDecimal("0")
    // data stays empty; callers use only the two totals.
    val data = ArrayList<ReportsTicket>()
    val myS = MySettings.getInstance(context)


    val db = DBClass(context)
    // A currency filter applies only for a specific currency with showcur on.
    val co = if (cur > 0 && myS.showcur) """ AND cur=$cur""" else ""
    // cboxId 0 or less means all boxes.
    val c = if (cboxId > 0) """ AND cboxid=$cboxId""" else ""
    val statement = """ 1=1  ${co} ${c}  """

    val c5 = db.showData(DBClass.input_move17, "*", statement)
    // With showcur on and cur 0 the query still runs, but nothing is summed and both totals come
    // back zero.
    val onCond = cur > 0 || !myS.showcur || cur == -1
    if (onCond && c5 != null) c5.use {
        if (it.moveToFirst()) {
            do {
                // Each amount column reads as zero when NULL or empty.
                val wD: BigDecimal = when {
                    it.getString(it.getColumnIndex("dain")) != null && it.getString(
                        it.getColumnIndex("dain")
                    ).isNotEmpty() -> BigDecimal(it.getString(it.getColumnIndex("dain")))
                    else -> BigDecimal.ZERO
                }
                val wM: BigDecimal = when {
                    it.getString(it.getColumnIndex("madin")) != null && it.getString(
                        it.getColumnIndex("madin")
                    ).isNotEmpty() -> BigDecimal(it.getString(it.getColumnIndex("madin")))
                    else -> BigDecimal.ZERO
                }
                val billtype = it.getInt(it.getColumnIndex("bill_type"))
                val interDain: BigDecimal = when {
                    it.getString(it.getColumnIndex("added")) != null && it.getString(
                        it.getColumnIndex("added")
                    ).isNotEmpty() -> BigDecimal(it.getString(it.getColumnIndex("added")))
                    else -> BigDecimal.ZERO
                }
                val interMadin: BigDecimal = when {
                    it.getString(it.getColumnIndex("added2")) != null && it.getString(
                        it.getColumnIndex("added2")
                    ).isNotEmpty() -> BigDecimal(it.getString(it.getColumnIndex("added2")))
                    else -> BigDecimal.ZERO
                }
                // Type 1 movements add dain to dain and madin to madin as they are, without
                // additions.
                if (billtype == 1) {
                    dain = dain.add(wD)
                    madin = madin.add(wM)
                } else if (billtype == 6 || billtype == 8) {
                    when {
                        myS.ex && !db.isBank(cboxId) -> {
                            val d = wD.add(interDain)
                            madin = madin.add(d)
                            val m = wM.add(interMadin)
                            dain = dain.add(m)
                        }
                        else -> {
                            val d = wD.add(interDain)
                            dain = dain.add(d)
                            val m = wM.add(interMadin)
                            madin = madin.add(m)
                        }
                    }
                } else if (wD == wM) {
                    when (billtype) {
                        3, 4, 9 -> {
                            val wGD = wD.add(interDain)
                            dain = dain.add(wGD)
                        }
                        else -> {
                            val wGM = wM.add(interMadin)
                            madin = madin.add(wGM)
                        }
                    }
                }
            } while (it.moveToNext())
        }
    }
    return PersonData(data, dain, madin)
}

// Builds the cash report: walks the rows of the query, adds up the amounts, and returns the rows
// with their running balances and the totals.
public fun cashReportData(context:Context , cur:Int, cboxId:Int, where: String, cash:Boolean, showold: Boolean, oday: Int, omon:Int, oyear:Int,  nday :Int, nmon:Int, nyear:Int, showAll: Boolean): PersonData {
    var totalIn : BigDecimal = BigDecimal("0")
    var totalOut : BigDecimal = BigDecimal("0")

    var list = ArrayList<ReportsTicket>()
    var settings = MySettings.getInstance(context)
    var localHelper = DBClass(context)
    // isBank decides, together with ex, whether types 6 and 8 count in reverse.
    var isBank = localHelper.isBank(cboxId)
    var bl1 = BalModeld(BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO)
    if(showold)
        // The old balance covers rows strictly before the start date, or every row with showAll,
        // for the same box and cash mode; with showcur off it is asked for currency 0.
        bl1 = cashOldBal(context,  if(settings.showcur) cur else 0,  cboxId ,if(showAll) "1=1" else if(settings.ndate) "ndate<${oday+omon*100+oyear*10000}" else "(day+month*100+year*10000)<${oday+omon*100+oyear*10000}", cash,isBank)
    // prods is a SQL expression listing each bill's items: empty for types 1, 6 and 8, details
    // from bill_details2 for 7 and 9, product names from bill_details otherwise. With showmore
    // each item also shows amount and unit on its own line; without showprod it is a blank
    // literal.
    var prods = if(settings.showprod && settings.showmore)
        " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9) THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || '\n' ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
    else if(settings.showprod) " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9) THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name ) FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) " else " ' ' "

   // Inclusive range: 1 March to 31 March 2024 gives 20240301 to 20240331.
   var date_fil =  if(showAll) "1=1" else   if(settings.ndate) "ndate>=${oday+omon*100+oyear*10000} AND ndate<=${nday+nmon*100+nyear*10000}" else "(day+month*100+year*10000)>=${oday+omon*100+oyear*10000} AND (day+month*100+year*10000)<=${nday+nmon*100+nyear*10000}"
    var curfil =if(cur > 0 && settings.showcur) " AND i.cur=${cur}" else ""
    // For cur -1 every amount column is multiplied by the currency's amount2 and aliased back to
    // its own name, so the reading code below serves both cases.
    var fvalues =
        if(cur==-1)
        "    i.id as id,    i.per_id as per_id,    (i.dain * cu.amount2) as dain,    (i.madin * cu.amount2) as madin,    i.details as details,    i.day as day,    i.month as month,    i.year as year,    i.bill as bill,    i.cur as cur,    i.bill_type as bill_type,    i.hour as hour,    i.mint as mint,    i.isam as isam,    i.img as img,    i.ref as ref,    i.bonus as bonus,    i.discount_amount as discount_amount,    i.discount as discount,    i.sender as sender,    i.recever as recever,    i.comp as comp,    i.ndate as ndate,    i.bstate as bstate,    i.curprice as curprice,    i.cboxid as cboxid,    ( i.added * cu.amount2 ) as added,    ( i.added2 * cu.amount2 ) as added2 "
        else " i.* "
    // The box filter applies only in cash mode and for cboxId 0 or above.
    var cbox =
        if(cboxId > -1 && cash) " AND i.cboxid=${cboxId}" else ""
    var order = if(settings.ndate) "ndate" else "(day+month*100+year*10000)"
    // Movements are joined to their account, the account's box (c.type) and their currency; rows
    // come newest first, then by id descending.
    val c : Cursor? = localHelper.showData("${DBClass.input_move17} i ,${DBClass.customers2} c,${DBClass.boxes} b,${DBClass.currencies} cu","${fvalues}, ${prods}  as prods,c.type as type , c.name as pname, c.phon as cphone, b.name as bname ,b.isemp as isemp , b.hasbill as hasbill,cu.name as cname,cu.name2 as cname2,cu.sympol as csymbol,cu.amount2 as camount"," i.per_id=c.id and c.type=b.id and  1=1  and ${date_fil}  ${curfil} ${cbox} AND cu.id=i.cur AND(${where}) ","order by ${order} desc , i.id desc")
    var bal : BigDecimal = BigDecimal.ZERO
    c?.use { c ->
        // no totals when currencies are shown separately and neither one currency nor the converted view (-1) is chosen
        if(cur <= 0 && (settings.showcur && cur != -1)) {
        }else{
            // First pass: totals only, no rows are built yet.
            if(c.moveToFirst()) {
                do {
                    var dain_ = c.getString(c.getColumnIndex("dain"))
                    var dain = if(dain_!=null && dain_.length > 0) BigDecimal(dain_) else BigDecimal.ZERO
                    var madin_ = c.getString(c.getColumnIndex("madin"))
                    var madin = if(madin_!=null && madin_.length > 0) BigDecimal(madin_) else BigDecimal.ZERO
                    var bill_type_ = c.getInt(c.getColumnIndex("bill_type"))
                    var ad1 = c.getString(c.getColumnIndex("added"))
                    var added = if(ad1!=null && ad1.length > 0) BigDecimal(ad1) else BigDecimal.ZERO
                    var ad2 = c.getString(c.getColumnIndex("added2"))
                    var added2 =if(ad2!=null && ad2.length > 0) BigDecimal(ad2) else BigDecimal.ZERO
                    if (cash) {
                        // In cash mode type 1 adds dain to in and madin to out.
                        if(bill_type_ ==1){
                            totalIn = totalIn + dain
                            totalOut = totalOut + madin
                        }else{
                            // Bills other than 6 and 8 count only when dain equals madin: types 3,
                            // 4 and 9 go to in, the rest to out, each with its own addition.
                            if (bill_type_ != 8 && bill_type_ != 6) {
                                if(dain == madin){

                                    if (bill_type_ == 3 || bill_type_ == 4 || bill_type_ == 9)
                                        totalIn = totalIn + ( dain + added  )
                                    else
                                        totalOut = totalOut + ( madin+added2 )
                                }

                            } else {
                                // Types 6 and 8 swap direction when ex is on and the box is not a
                                // bank.
                                if (settings.ex && !isBank) {
                                    totalOut = totalOut + ( dain + added )
                                    totalIn = totalIn + (madin+added2)
                                } else {
                                    totalIn = totalIn + ( dain + added )
                                    totalOut = totalOut + (madin+added2)
                                }
                            }
                        }
                    }else {
                        // Outside cash mode only bills of other types with unequal sides count,
                        // with both sides and their additions.
                        if ( bill_type_ != 1 && bill_type_ != 8 && bill_type_ != 6 && dain != madin ) {
                            totalIn = totalIn + ( dain + added )
                            totalOut = totalOut + (madin+added2)
                        }
                    }

                } while (c.moveToNext())
            }
            // The old balance is added to the side matching its sign: -40 adds 40 to out.
            if (showold) {
                if (bl1.bal.compareTo(BigDecimal.ZERO) > 0)
                    totalIn = totalIn + bl1!!.bal
                else
                    totalOut = totalOut + (bl1!!.bal * BigDecimal(-1))
            }
        }
        // bal starts as the balance after the newest row. Each row shows the current value and
        // then removes its own effect, so the next, older row shows the balance after itself.
        bal = totalIn - totalOut
        // Second pass builds the rows. It runs even when the totals were skipped, and bal then
        // starts at zero.
        if(c.moveToFirst())
        do{
            var cb = c.getInt(c.getColumnIndex("cboxid"))
            var isEmp = if(c.getInt(c.getColumnIndex("isemp"))==1) true else false
            var hasBill = if(c.getInt(c.getColumnIndex("hasbill"))==1) true else false
            var day = c.getInt(c.getColumnIndex("day"))
            var month = c.getInt(c.getColumnIndex("month"))
            var year = c.getInt(c.getColumnIndex("year"))
            var type = c.getInt(c.getColumnIndex("type"))
            var prods = c.getString(c.getColumnIndex("prods"))
            var ref = c.getString(c.getColumnIndex("ref"))
            var hour = c.getString(c.getColumnIndex("hour"))
            var min = c.getString(c.getColumnIndex("mint"))
            var sname = c.getString(c.getColumnIndex("isam"))
            var img = c.getString(c.getColumnIndex("img"))
            var customer_name = c.getString(c.getColumnIndex("pname"))
            var box_name = c.getString(c.getColumnIndex("bname"))
            var customer_id = c.getInt(c.getColumnIndex("per_id"))
            var curname = c.getString(c.getColumnIndex("cname"))
            var curname2 = c.getString(c.getColumnIndex("cname2"))
            var curnamesymbol = c.getString(c.getColumnIndex("csymbol"))
            var id = c.getInt(c.getColumnIndex("id"))
            var bill_type_ = c.getInt(c.getColumnIndex("bill_type"))
            var cur = c.getInt(c.getColumnIndex("cur"))
            var details = c.getString(c.getColumnIndex("details"))
            var bill = c.getString(c.getColumnIndex("bill"))
            var comp = c.getString(c.getColumnIndex("comp"))
            var sender = c.getString(c.getColumnIndex("sender"))
            var recever = c.getString(c.getColumnIndex("recever"))
            var cphone = c.getString(c.getColumnIndex("cphone"))
            var camount = c.getString(c.getColumnIndex("camount"))
            var camount2 = if(camount!=null && camount.length>0) BigDecimal(camount) else BigDecimal.ZERO
            var curprice = c.getString(c.getColumnIndex("curprice"))
            var curpriceb = if(curprice!=null && curprice.length>0) BigDecimal(curprice) else BigDecimal.ZERO
            var dain = c.getString(c.getColumnIndex("dain"))
            var dain2 = if(dain!=null && dain.length>0) BigDecimal(dain) else BigDecimal.ZERO
            var madin = c.getString(c.getColumnIndex("madin"))
            var madin2 = if(madin!=null && madin.length>0) BigDecimal(madin) else BigDecimal.ZERO
            var bonus = c.getString(c.getColumnIndex("bonus"))
            var bonus2 = if(bonus!=null && bonus.length>0) BigDecimal(bonus) else BigDecimal.ZERO
            var discount_amount = c.getString(c.getColumnIndex("discount_amount"))
            var discount_amount2 = if(discount_amount!=null && discount_amount.length>0) BigDecimal(discount_amount) else BigDecimal.ZERO
            var discount = c.getString(c.getColumnIndex("discount"))
            var discount2 = if(discount!=null && discount.length>0) BigDecimal(discount) else BigDecimal.ZERO
            var ad3 = c.getString(c.getColumnIndex("added"))
            var added3 = if(ad3!=null && ad3.length>0) BigDecimal(ad3) else BigDecimal.ZERO
            var ad4 = c.getString(c.getColumnIndex("added2"))
            var added4 = if(ad4!=null && ad4.length > 0) BigDecimal(ad4) else BigDecimal.ZERO
            if (cash) {
                if(bill_type_ ==1){

                    var balnow= bal.toString()
                    var newbill1 = bill.toString()

                    if(  hour == " ")  hour = "0"
                    if( min == " " ) min = "0"

                    var imgname = img.toString()

                    var b1 = if(isEmp)true else false
                    var hBill= if(hasBill) true else false
                    // A currency rate of zero or less is shown as one.
                    if( camount2.compareTo(BigDecimal.ZERO)<=0)
                        camount2 = BigDecimal.ONE


                    var newrece = recever.toString()
                    var newsend  = sender.toString()
                    var newcomp = comp.toString()
                    list.add(ReportsTicket(id,dain2, madin2, details, balnow, day,  customer_id, month,   year, newbill1,
                                                    cur, hour,  min,  sname, customer_name, box_name, type, bill_type_,
                                                    imgname,b1,hBill, curname, curnamesymbol, prods, ref,newsend,newrece,
                                                    newcomp,bonus2, discount2, added3, added4, cb, curpriceb,curname2, camount2, cphone,"",0,discount_amount2))
                    // For a type 1 row with bal 500 and dain 100, the next row shows 400.
                    bal = ( bal - dain2 + madin2 )


                }else{
                    if (bill_type_ != 8 && bill_type_ != 6) {
                        if(dain2 == madin2){
                            // An equal-sided bill shows one side only: dain for 3, 4 and 9, madin
                            // for 2, 5 and 7, with the same split for the additions.
                            var dain3 = if (bill_type_ == 3 || bill_type_ == 4 || bill_type_ == 9) dain2 else BigDecimal.ZERO
                            var madin3 = if (bill_type_ == 2 || bill_type_ == 5 || bill_type_ == 7) madin2 else BigDecimal.ZERO
                            var balnow= bal.toString()
                            var newbill1 = bill.toString()
                            if(  hour == " ")  hour = "0"
                            if( min == " " ) min = "0"
                            var imgname = img.toString()
                            var b1 = if(isEmp)true else false
                            var hBill= if(hasBill) true else false
                            if( camount2.compareTo(BigDecimal.ZERO)<=0)
                                camount2 = BigDecimal.ONE
                            var added3_new = if(bill_type_ == 3 || bill_type_ == 4 || bill_type_ == 9 ) added3 else BigDecimal.ZERO
                            var added4_new = if(bill_type_ == 2 || bill_type_ == 5 || bill_type_ == 7 ) added4 else BigDecimal.ZERO
                            var newrece = recever.toString()
                            var newsend  = sender.toString()
                            var newcomp = comp.toString()
                            list.add(ReportsTicket(id,dain3, madin3, details,
                                                            balnow, day,  customer_id, month, year,newbill1, cur, hour,
                                                            min,  sname, customer_name, box_name, type, bill_type_, imgname,
                                                            b1,hBill, curname,curnamesymbol, prods, ref,newsend,newrece,newcomp
                                                            ,bonus2, discount2, added3_new, added4_new, cb, curpriceb,curname2,camount2,cphone,"",0,discount_amount2))
                            // Removes this bill's effect, which the totals put on the in side for
                            // 3, 4 and 9 and on the out side otherwise.
                            if (bill_type_ == 3 || bill_type_ == 4 || bill_type_ == 9)
                                bal = ( bal - dain2 - added3 )
                            else
                                bal = ( bal + madin2 + added4 )
                        }


                    } else {
                        var balnow= bal.toString()
                        var newbill1 = bill.toString()
                        if(  hour == " ")  hour = "0"
                        if( min == " " ) min = "0"
                        var imgname = img.toString()
                        var b1 = if(isEmp)true else false
                        var hBill= if(hasBill) true else false
                        if( camount2.compareTo(BigDecimal.ZERO)<=0)
                            camount2 = BigDecimal.ONE
                        var newrece = recever.toString()
                        var newsend  = sender.toString()
                        var newcomp = comp.toString()
                        list.add(ReportsTicket(id,dain2, madin2, details, balnow, day,  customer_id, month,   year, newbill1,
                                                        cur, hour,  min,  sname, customer_name, box_name, type, bill_type_,
                                                        imgname,b1,hBill, curname, curnamesymbol, prods, ref,newsend,newrece,
                                                        newcomp,bonus2, discount2, added3, added4, cb, curpriceb,curname2, camount2, cphone,"",0,discount_amount2))

                        // Reverses a type 6 or 8 row with the direction used in the totals: bal
                        // 500 with dain 100 and added 5 becomes 605 when ex is on and the box is
                        // not a bank.
                        if (settings.ex && !isBank) {
                            bal = ( bal + dain2 + added3 - madin2 - added4)
                        } else {
                            bal = ( bal  - dain2 + madin2 - added3 + added4)
                        }
                    }
                }

            } else {
                // not cash: bill types 1, 6, 8 and rows with equal dain and madin are left out
                if (bill_type_ != 1 && bill_type_ != 8 && bill_type_ != 6 && dain2 != madin2 ) {
                    var balnow= bal.toString()
                    var newbill1 = bill.toString()
                    if(  hour == " ")  hour = "0"
                    if( min == " " ) min = "0"
                    var imgname = img.toString()
                    var b1 = if(isEmp)true else false
                    var hBill= if(hasBill) true else false
                    if( camount2.compareTo(BigDecimal.ZERO)<=0)
                        camount2 = BigDecimal.ONE
                    var newrece = recever.toString()
                    var newsend  = sender.toString()
                    var newcomp = comp.toString()
                    list.add(ReportsTicket(id,dain2, madin2, details, balnow, day,  customer_id, month,   year, newbill1,
                                                    cur, hour,  min,  sname, customer_name, box_name, type, bill_type_,
                                                    imgname,b1,hBill, curname, curnamesymbol, prods, ref,newsend,newrece,
                                                    newcomp,bonus2, discount2, added3, added4, cb, curpriceb,curname2, camount2, cphone,"",0,discount_amount2))
                    // Non-cash rows counted both sides, so both are taken back.
                    bal = ( bal - (dain2+added3) + (madin2+added4) )

                }
            }

        }while(c.moveToNext())
    }
    // The old balance becomes the last, oldest row with id 0, carrying the balance left after
    // every listed row.
    if (showold) {
        if (bl1.bal.compareTo(BigDecimal.ZERO) > 0)
            list.add(ReportsTicket(0,bl1!!.bal, BigDecimal.ZERO, context.getString(R.string.oldbal), bal.toString(),oday,0, omon, oyear,"",cur))
        else
            list.add(ReportsTicket(0,BigDecimal.ZERO,  (bl1!!.bal * BigDecimal(-1)), context.getString(R.string.oldbal), bal.toString(),oday,0,omon, oyear,"",cur))

    }
    // Returns the rows with total in and total out.
    return PersonData(list,totalIn , totalOut)
}

fun cashReportData2(context: Context, cur: Int, cboxId: Int, cash: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, showAll: Boolean, showAllMove: Boolean): PersonData {

    // One bucket per category, later emitted as fixed report rows.
    var inss = BigDecimal("0")
    var outss = BigDecimal("0")
    var sels = BigDecimal("0")
    var buys = BigDecimal("0")
    var selrets = BigDecimal("0")
    var buyrets = BigDecimal("0")
    var inexes = BigDecimal("0")
    var outexes = BigDecimal("0")
    var freesels = BigDecimal("0")
    var fees_in = BigDecimal("0")
    var fees_out = BigDecimal("0")
    var freebuys = BigDecimal("0")

    // Overall debit and credit over every counted row.
    var totalDain = BigDecimal("0")
    var totalMadin = BigDecimal("0")

    val list = java.util.ArrayList<ReportsTicket>()

    val settings = MySettings.getInstance(context)

    val dbc = DBClass(context)

    val idd_cash: String
    // Inclusive date range, or every date with showAll.
    val days: String = if (showAll)
        "1=1"
    else {
        (if (settings.ndate) ("ndate>=" + (oday + oyear * 10000 + omon * 100)
                + " AND ndate<=" + (nday + nyear * 10000 + nmon * 100)) else ("(day+month*100+year*10000)>=" + (oday + omon
                * 100 + oyear * 10000) + " AND (day+month*100+year*10000)<="
                + (nday + nmon * 100 + nyear * 10000)))
    }

    // The currency filter applies only to a specific currency with showcur on.
    idd_cash = if (cur > 0 && settings.showcur) " AND cur=" + cur else ""
    val cashBo = if (cboxId > -1 && cash) " AND cboxid=" + cboxId else ""

    // Without -1 every column is selected from the movements table alone.
    var multi = " * "
    var joincu = ""

    val curselect = StringBuilder()

    // cur == -1: convert every amount through the currencies table
    if (cur == -1) {
        // For -1 the amounts are multiplied by the currency's amount2; only the five columns read
        // below are selected.
        multi = "    (i.dain * cu.amount2) as dain," +
                "    (i.madin * cu.amount2) as madin," +
                "    i.bill_type as bill_type," +

                "    ( i.added * cu.amount2 ) as added," +
                "    ( i.added2 * cu.amount2 ) as added2 "

        // The join condition is appended to the where string, because the tables are listed with
        // commas.
        joincu = " AND i.cur=cu.id"
        curselect.append(DBClass.input_move17)
                .append(" i ,")
                .append(DBClass.currencies)
                .append(" cu")
    } else {
        curselect.append(DBClass.input_move17).append(" ")
    }

    val cursor: Cursor? = dbc.showData(curselect.toString(), multi, "  1=1  and " + days + "  " + idd_cash + " "
            + cashBo + "  " + joincu + "   ", " ")

    // Rows are summed only when cur > 0, cur is -1 or currency display is off. With cur of 0 and
    // showcur on, the query still runs but every total stays zero.
    if (cur > 0 || !settings.showcur || cur == -1) {
        cursor?.use { cc ->
            var mode: Int
            if (cc.moveToFirst()) {
                do {
                    var dain = if (cc.getString(cc.getColumnIndex("dain"))?.let { it.length > 0 } == true) BigDecimal(cc.getString(cc.getColumnIndex("dain"))) else BigDecimal.ZERO
                    var madin = if (cc.getString(cc.getColumnIndex("madin"))?.let { it.length > 0 } == true) BigDecimal(cc.getString(cc.getColumnIndex("madin"))) else BigDecimal.ZERO
                    mode = cc.getInt(cc.getColumnIndex("bill_type"))
                    val added = if (cc.getString(cc.getColumnIndex("added"))?.let { it.length > 0 } == true) BigDecimal(cc.getString(cc.getColumnIndex("added"))) else BigDecimal.ZERO
                    val added2 = if (cc.getString(cc.getColumnIndex("added2"))?.let { it.length > 0 } == true) BigDecimal(cc.getString(cc.getColumnIndex("added2"))) else BigDecimal.ZERO

                    // showAllMove counts every bill type into its bucket, whatever the cash flag
                    // or the relation of its sides.
                    if (showAllMove == true) {
                        when (mode) {
                            // Type 1: madin is money in and dain is money out.
                            1 -> {

                                totalDain = totalDain.add(dain)
                                totalMadin = totalMadin.add(madin)
                                inss = inss.add(madin)
                                outss = outss.add(dain)

                            }
                            // Sales (2), purchase returns (5) and free sales (7) add their dain
                            // side with added to totalMadin; purchases (3), sales returns (4) and
                            // free purchases (9) add their madin side with added2 to totalDain.
                            2 -> {

                                sels = sels.add(dain.add(added))
                                totalMadin = totalMadin.add(dain.add(added))
                            }
                            3 -> {

                                buys = buys.add(madin.add(added2))
                                totalDain = totalDain.add(madin.add(added2))
                            }
                            4 -> {

                                selrets = selrets.add(madin.add(added2))
                                totalDain = totalDain.add(madin.add(added2))
                            }
                            5 -> {

                                buyrets = buyrets.add(dain.add(added))
                                totalMadin = totalMadin.add(dain.add(added))
                            }
                            // Type 6 with ex on counts dain as out and madin as in; with ex off
                            // the two are reversed. No bank check applies in this function.
                            6 -> {

                                if (settings.ex == true) {
                                    totalDain = totalDain.add(dain.add(added))
                                    totalMadin = totalMadin.add(madin.add(added2))

                                    outexes = outexes.add(dain.add(added))
                                    inexes = inexes.add(madin.add(added2))
                                } else {
                                    totalMadin = totalMadin.add(dain.add(added))
                                    totalDain = totalDain.add(madin.add(added2))

                                    inexes = inexes.add(dain.add(added))
                                    outexes = outexes.add(madin.add(added2))
                                }

                            }
                            7 -> {

                                freesels = freesels.add(dain.add(added))
                                totalMadin = totalMadin.add(dain.add(added))
                            }
                            // Type 8 fees follow the same two rules as type 6.
                            8 -> {

                                if (settings.ex == true) {
                                    totalDain = totalDain.add(dain.add(added))
                                    totalMadin = totalMadin.add(madin.add(added2))

                                    fees_out = fees_out.add(dain.add(added))
                                    fees_in = fees_in.add(madin.add(added2))
                                } else {
                                    totalMadin = totalMadin.add(dain.add(added))
                                    totalDain = totalDain.add(madin.add(added2))

                                    fees_in = fees_in.add(dain.add(added))
                                    fees_out = fees_out.add(madin.add(added2))
                                }

                            }
                            9 -> {

                                freebuys = freebuys.add(madin.add(added2))
                                totalDain = totalDain.add(madin.add(added2))
                            }
                        }
                    } else {
                        // Without showAllMove, cash mode always counts types 1, 6 and 8.
                        if (cash == true) {
                            when (mode) {
                                1 -> {

                                    totalDain = totalDain.add(dain)
                                    totalMadin = totalMadin.add(madin)
                                    inss = inss.add(madin)
                                    outss = outss.add(dain)

                                }
                                6 -> {

                                    if (settings.ex == true) {
                                        totalDain = totalDain.add(dain.add(added))
                                        totalMadin = totalMadin.add(madin.add(added2))

                                        outexes = outexes.add(dain.add(added))
                                        inexes = inexes.add(madin.add(added2))
                                    } else {
                                        totalMadin = totalMadin.add(dain.add(added))
                                        totalDain = totalDain.add(madin.add(added2))

                                        inexes = inexes.add(dain.add(added))
                                        outexes = outexes.add(madin.add(added2))
                                    }

                                }
                                8 -> {

                                    if (settings.ex == true) {
                                        totalDain = totalDain.add(dain.add(added))
                                        totalMadin = totalMadin.add(madin.add(added2))

                                        fees_out = fees_out.add(dain.add(added))
                                        fees_in = fees_in.add(madin.add(added2))
                                    } else {
                                        totalMadin = totalMadin.add(dain.add(added))
                                        totalDain = totalDain.add(madin.add(added2))

                                        fees_in = fees_in.add(dain.add(added))
                                        fees_out = fees_out.add(madin.add(added2))
                                    }

                                }
                                else -> {
                                    // Other bills count in the cash view only when debit equals credit
                                    if (dain == madin) {
                                        when (mode) {
                                            2 -> {

                                                sels = sels.add(dain.add(added))
                                                totalMadin = totalMadin.add(dain.add(added))
                                            }
                                            3 -> {

                                                buys = buys.add(madin.add(added2))
                                                totalDain = totalDain.add(madin.add(added2))
                                            }
                                            4 -> {

                                                selrets = selrets.add(madin.add(added2))
                                                totalDain = totalDain.add(madin.add(added2))
                                            }
                                            5 -> {

                                                buyrets = buyrets.add(dain.add(added))
                                                totalMadin = totalMadin.add(dain.add(added))
                                            }
                                            7 -> {

                                                freesels = freesels.add(dain.add(added))
                                                totalMadin = totalMadin.add(dain.add(added))
                                            }
                                            9 -> {

                                                freebuys = freebuys.add(madin.add(added2))
                                                totalDain = totalDain.add(madin.add(added2))
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Non-cash mode takes only bills of other types whose sides differ,
                            // adding both sides to the totals and the matching side to the bucket.
                            if (mode != 1 && mode != 6 && mode != 8) {
                                if (dain != madin) {
                                    totalDain = totalDain.add((dain.add(added)))
                                    totalMadin = totalMadin.add(madin.add(added2))
                                    when (mode) {
                                        2 -> {
                                            sels = sels.add(dain.add(added))
                                        }
                                        3 -> {
                                            buys = buys.add(madin.add(added2))
                                        }
                                        4 -> {
                                            selrets = selrets.add(madin.add(added2))
                                        }
                                        5 -> {
                                            buyrets = buyrets.add(dain.add(added))
                                        }
                                        7 -> {
                                            freesels = freesels.add(dain.add(added))
                                        }
                                        9 -> {
                                            freebuys = freebuys.add(madin.add(added2))
                                        }
                                    }
                                }
                            }
                        }
                    }
                } while (cc.moveToNext())
            }
        }
    }

    // In and out, exchange and fee rows appear only in cash mode or with showAllMove; the ids 1,
    // 11, 2, 3, 7, 9, 5, 4, 6, 66, 8 and 88 tell the categories apart.
    if (cash || showAllMove) {
        list.add(ReportsTicket(1, inss, BigDecimal.ZERO, context.getString(R.string.ins2), "", 0, 0, 0, 0))
        list.add(ReportsTicket(11, outss, BigDecimal.ZERO, context.getString(R.string.outs2), "", 0, 0, 0, 0))
    }
    list.add(ReportsTicket(2, sels, BigDecimal.ZERO, context.getString(R.string.sels2), "", 0, 0, 0, 0))
    list.add(ReportsTicket(3, buys, BigDecimal.ZERO, context.getString(R.string.buys2), "", 0, 0, 0, 0))
    list.add(ReportsTicket(7, freesels, BigDecimal.ZERO, context.getString(R.string.freesels2), "", 0, 0, 0, 0))
    list.add(ReportsTicket(9, freebuys, BigDecimal.ZERO, context.getString(R.string.freebuys), "", 0, 0, 0, 0))
    list.add(ReportsTicket(5, buyrets, BigDecimal.ZERO, context.getString(R.string.buyrets), "", 0, 0, 0, 0))
    list.add(ReportsTicket(4, selrets, BigDecimal.ZERO, context.getString(R.string.selrets), "", 0, 0, 0, 0))
    if (cash || showAllMove) {
        list.add(ReportsTicket(6, inexes, BigDecimal.ZERO, context.getString(R.string.inexes), "", 0, 0, 0, 0))
        list.add(ReportsTicket(66, outexes, BigDecimal.ZERO, context.getString(R.string.outexes), "", 0, 0, 0, 0))
        list.add(ReportsTicket(8, fees_in, BigDecimal.ZERO, context.getString(R.string.fees2) + " " + context.getString(R.string.exin), "", 0, 0, 0, 0))
        list.add(ReportsTicket(88, fees_out, BigDecimal.ZERO, context.getString(R.string.fees2) + " " + context.getString(R.string.exout), "", 0, 0, 0, 0))
    }
    return PersonData(list, totalDain, totalMadin)
}

fun cashOldBal(context: Context, cur: Int, cboxId: Int, where: String, cash: Boolean, isBank: Boolean): BalModeld {
    var cashIn = BigDecimal("0")
    var cashOut = BigDecimal("0")
    val mSettings = MySettings.getInstance(context)
    val dbClass = DBClass(context)
    // For -1 the amounts are converted by amount2, as in the other reports.
    val selectedCols = if (cur == -1) {
        "    (i.dain * cu.amount2) as dain," +
                "    (i.madin * cu.amount2) as madin," +
                "    i.bill_type as bill_type," +
                "    ( i.added * cu.amount2 ) as added," +
                "    ( i.added2 * cu.amount2 ) as added2 "
    } else {
        " * "
    }
    val joinedTables = if (cur == -1) {
        DBClass.input_move17 + " i ," + DBClass.currencies + " cu"
    } else {
        DBClass.input_move17 + " "
    }
    val join1 = if (cur == -1) " AND i.cur=cu.id" else ""
    val oldBillsCond = if (cur > 0 && mSettings.showcur) " AND cur=$cur" else ""
    val oldBillsCboxCond = if (cboxId > -1 && cash) " AND cboxid=$cboxId" else ""
    // The caller's where, normally a before-the-start-date condition, is appended in parentheses
    // after the filters.
    val cursor: Cursor? = dbClass.showData(joinedTables, selectedCols, "  1=1  " + oldBillsCond + " " + join1 + " " + oldBillsCboxCond + " AND (".toString() + where + ") ")
    // Rows are summed only for a specific currency, for -1, or with showcur off; otherwise the
    // result is all zeros.
    if ((cur > 0 || !mSettings.showcur || cur == -1) && cursor != null) {
        // Inside the block, cur names the cursor and hides the Int parameter.
        cursor.use { cur ->
            if (cur.moveToFirst()) {
                do {
                    val dain = if (cur.getString(cur.getColumnIndex("dain")) != null && cur.getString(cur.getColumnIndex("dain")).length > 0) BigDecimal(cur.getString(cur.getColumnIndex("dain"))) else BigDecimal.ZERO
                    val madin = if (cur.getString(cur.getColumnIndex("madin")) != null && cur.getString(cur.getColumnIndex("madin")).length > 0) BigDecimal(cur.getString(cur.getColumnIndex("madin"))) else BigDecimal.ZERO
                    val bill_type = cur.getInt(cur.getColumnIndex("bill_type"))
                    val added = if (cur.getString(cur.getColumnIndex("added")) != null && cur.getString(cur.getColumnIndex("added")).length > 0) BigDecimal(cur.getString(cur.getColumnIndex("added"))) else BigDecimal.ZERO
                    val added2 = if (cur.getString(cur.getColumnIndex("added2")) != null && cur.getString(cur.getColumnIndex("added2")).length > 0) BigDecimal(cur.getString(cur.getColumnIndex("added2"))) else BigDecimal.ZERO
                    if (cash) {
                        // The cash rules match cashReportData's totals, with isBank passed in by
                        // the caller.
                        if (bill_type == 1) {
                            cashIn = cashIn.add(dain)
                            cashOut = cashOut.add(madin)
                        } else if (bill_type == 6 || bill_type == 8) {
                            if (mSettings.ex && !isBank) {
                                cashOut = cashOut.add(dain.add(added))
                                cashIn = cashIn.add(madin.add(added2))
                            } else {
                                cashIn = cashIn.add(dain.add(added))
                                cashOut = cashOut.add(madin.add(added2))
                            }
                        } else
                            if (dain == madin)
                                if (bill_type == 3 || bill_type == 4 || bill_type == 9) cashIn = cashIn.add(dain.add(added))
                                else cashOut = cashOut.add(madin.add(added2))
                    } else {
                        // Outside cash mode only unequal bills outside types 1, 6 and 8 count.
                        if (bill_type != 1 && bill_type != 6 && bill_type != 8) {
                            if (dain != madin) {
                                cashIn = cashIn.add(dain.add(added))
                                cashOut = cashOut.add(madin.add(added2))
                            }
                        }
                    }
                } while (cur.moveToNext())
            }
        }
    }
    // In 300 and out 120 give a balance of 180.
    return BalModeld(cashIn, cashOut, cashIn.subtract(cashOut))
}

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

    // ccur is the currency used for the old balance and the totals check; showcur off forces it to
    // 0.
    var ccur = cur
    val balance: BalModeld
    if (!setts.showcur) ccur = 0

    // The old balance covers all movements strictly before the start date.
    if (setts.ndate) {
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
    // Same products expression as in the cash report.
    if (setts.showprod && setts.showmore) {
        c =
            " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9) THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || '\n' ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
    } else if (setts.showprod)
        c =
            " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9)  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name ) FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "

    var date1: String
    // qs drops the date range; the clause starts with and because it follows the join conditions.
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
    // For -1 amounts are converted by amount2 and aliased back to their own names.
    if (cur == -1)
        CBOXiD =
            "    i.id as id," + "    i.per_id as per_id," + "    (i.dain * cu.amount2) as dain," + "    (i.madin * cu.amount2) as madin," + "    i.details as details," + "    i.day as day," + "    i.month as month," + "    i.year as year," + "    i.bill as bill," + "    i.cur as cur," + "    i.bill_type as bill_type," + "    i.hour as hour," + "    i.mint as mint," + "    i.isam as isam," + "    i.img as img," + "    i.ref as ref," + "    i.bonus as bonus," + "    i.discount as discount," + "    i.discount_amount as discount_amount," + "    i.sender as sender," + "    i.recever as recever," + "    i.comp as comp," + "    i.ndate as ndate," + "    i.bstate as bstate," + "    i.curprice as curprice," + "    i.cboxid as cboxid," + "    ( i.added * cu.amount2 ) as added," + "    ( i.added2 * cu.amount2 ) as added2 "

    var icur: String
    // The currency filter applies only without qs, for a specific currency, with showcur on.
    if (qs || cur <= 0 || !setts.showcur)
        icur = ""
    else
        icur = "and i.cur=" + cur

    var norder = "(day+month*100+year*10000)"
    if (setts.ndate) norder = "ndate"
    // Movements joined to account, box and currency, newest first.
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
                // First pass sums both sides with their additions.
                if (res.moveToFirst()) {
                    do {

                        val daini = res.getString(res.getColumnIndex("dain"))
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


                        totalDain = totalDain.add(dain.add(added))
                        totalMadin = totalMadin.add(madin.add(added2))
                    } while (res.moveToNext())
                }
                // The old balance is added to the side matching its sign.
                if (showold) {
                    if (balance.bal > BigDecimal.ZERO) {
                        totalDain = totalDain.add(balance.bal)
                    } else {
                        val bbb = balance.bal.multiply(BigDecimal(-1))
                        totalMadin = totalMadin.add(bbb)
                    }
                }
            }

            // tresult is the balance after the newest row and is walked back row by row.
            tresult = totalDain.subtract(totalMadin)

            // Second pass builds the rows; it runs whether or not the totals were summed.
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
                    if (hour == " ") hour = "0"
                    if (mint == " ") mint = "0"
                    val img1 = img.toString()
                    val isemp_b = isemp == 1
                    val hasbill_b = hasbill == 1
                    // A currency rate of zero or less is shown as one.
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
                                    , camount, cphone, discountAmount = discount_amount
                            )
                    )
                    // after is added2 minus added. With tresult 500, dain 100, madin 0, added 10
                    // and added2 0 the next row shows 500 - 100 + 0 - 10 = 390.
                    val after = added2.subtract(added)

                    // Running balance shown on the next (older) row
                    tresult = tresult.subtract(dain1).add(madin1).add(after)
                } while (res.moveToNext())
            }
        }
    }
    // The old balance is the last row, id 0, dated at the start of the range.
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

    return PersonData(myrp, totalDain, totalMadin)
}

fun taxReportData(
    context: Context,
    cur: Int,
    where: String,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int,
    allbal: Boolean
): TaxData {
    // One sum per bill-type group: 2 with 7, 3 with 9, 4, and 5.
    var sumType2 = BigDecimal.ZERO
    var sumType3 = BigDecimal.ZERO
    var sumType4 = BigDecimal.ZERO
    var sumType5 = BigDecimal.ZERO

    val taxCustomers = ArrayList<ReportsTicket>()
    val settings = MySettings.getInstance(context)
    val dbObj = DBClass(context)

    // Dates are compared as one integer, year*10000 + month*100 + day, so day 7 and month 11 of
    // year Y become Y*10000 + 1107. Both bounds are inclusive. Show-all (allbal) takes every date.
    val dateCond = if (allbal) "" else if (settings.ndate) {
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
    // The converted field list is used only for -1; otherwise every movement column comes as
    // stored.
    val mfields = if (cur == -1) fields else " i.* "
    // Extra columns from account, box and currency.
    val ofields = " ,c.type as type , c.name as pname, c.phon as cphone, b.name as bname ,b.isemp as isemp , b.hasbill as hasbill,cu.name as cname,cu.name2 as cname2,cu.sympol as csymbol,cu.amount2 as camount"
    val selects = mfields + ofields
    val curCond = if (cur > 0 && settings.showcur) "and i.cur=$cur" else ""
    // Only sales, purchase, return and free bills (2, 3, 4, 5, 7, 9) are read.
    val cond = " i.per_id=c.id and c.type=b.id and i.bill_type in " + "(2,3,4,5,7,9)  " +
            dateCond + "  " + curCond

    val dfield = if (settings.ndate) {
        "ndate"
    } else {
        "(day+month*100+year*10000)"
    }

    // Joined by account, box and currency; newest first.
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

                // curprice and camount default to zero when empty.
                var sprice = BigDecimal.ZERO
                val curText = it.getString(it.getColumnIndex("curprice"))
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
                    // Sales and free sales work on dain. discountValue is dain times discount over
                    // 100, and divide keeps dain's scale: 200.50 at 5% gives 10.02 after
                    // HALF_EVEN. With bonusad the bonus applies to dain after the discount,
                    // otherwise to all of dain: 200 with discount 5 and bonus 10 gives 19 or 20.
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
                    // Purchases and free purchases use madin with the same rules.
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
                    // Sales returns use madin.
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
                    // Purchase returns use dain.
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
                if (hour == " ") {
                    hour = "0"
                }
                if (mint == " ") {
                    mint = "0"
                }

                // A currency rate of zero or less becomes one.
                if (cusratet <= BigDecimal.ZERO) {
                    cusratet = BigDecimal.ONE
                }
                // The row carries the base amount on both sides, the bonus value in the bonus
                // slot, the discount value in the discount slot and the stored discount_amount at
                // the end.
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
                        "",
                        null,
                        "",
                        "",
                        "",
                        drawfilter,
                        discountValue,
                        added,
                        added2,
                        0,
                        sprice,
                        cname2,
                        cusratet,
                        "",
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

// Builds the report of bills for a date range and an optional filter, reading each row into a ReportsTicket.
fun binReportData(
    context: Context,
    where: String,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int,
    showAll: Boolean
): PersonData {
    var prods = ""
    val dtlists: ArrayList<ReportsTicket> = ArrayList<ReportsTicket>()
    try {
        val prefs: MySettings = MySettings.getInstance(context)
        val db: DBClass = DBClass(context)
        // The products expression reads the bin detail tables, where addeddToBin moves the lines
        // of removed bills.
        if (prefs.showprod && prefs.showmore) prods =
            " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9) THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || '\n' ) FROM `bin_bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') FROM `bin_bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
        else if (prefs.showprod) prods =
            " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9)  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details ) FROM `bin_bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name ) FROM `bin_bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
        else prods = " ' ' "
        // Inclusive date range, or every date with showAll.
        val dates: String = if (showAll) "1=1" else (if (prefs.ndate) " ndate>=" + (oday + omon * 100 + oyear * 10000) + " AND ndate<=" + (nday + nmon * 100 + nyear * 10000) else " (day+month*100+year*10000)>=" + (oday + omon * 100 + oyear * 10000) + " AND (day+month*100+year*10000)<=" + (nday + nmon * 100 + nyear * 10000))
        val onam: String = if (prefs.ndate) "ndate" else "(day+month*100+year*10000)"
        val order = "order by $onam desc , i.id desc"
        // Reads the bin table directly, newest first.
        val cn = db.showData("bin i", " i.*  ,$prods as prods", "$dates and ($where)", order)
        Log.e("llllllllllll", "res : $cn")
        // A null cursor fails at the !! below; the catch logs it and an empty report is returned.
        cn.use {
            if (cn!!.moveToFirst()) {
                do {
                    // getColumnIndexOrThrow throws for a missing column, which the catch logs.
                    val id = cn.getInt(cn.getColumnIndexOrThrow("id"))
                    val per_id = cn.getInt(cn.getColumnIndexOrThrow("per_id"))
                    val pr = cn.getString(cn.getColumnIndexOrThrow("prods"))
                    val dets = cn.getString(cn.getColumnIndexOrThrow("details"))
                    val day = cn.getInt(cn.getColumnIndexOrThrow("day"))
                    val mon = cn.getInt(cn.getColumnIndexOrThrow("month"))
                    val year = cn.getInt(cn.getColumnIndexOrThrow("year"))
                    val bill = cn.getString(cn.getColumnIndexOrThrow("bill"))
                    val cur = cn.getInt(cn.getColumnIndexOrThrow("cur"))
                    val bill_type = cn.getInt(cn.getColumnIndexOrThrow("bill_type"))
                    val hour = cn.getString(cn.getColumnIndexOrThrow("hour"))
                    val mint = cn.getString(cn.getColumnIndexOrThrow("mint"))
                    val isam = cn.getString(cn.getColumnIndexOrThrow("isam"))
                    val img = cn.getString(cn.getColumnIndexOrThrow("img"))
                    val ref = cn.getString(cn.getColumnIndexOrThrow("ref"))
                    val sender = cn.getString(cn.getColumnIndexOrThrow("sender"))
                    val recever = cn.getString(cn.getColumnIndexOrThrow("recever"))
                    val comp = cn.getString(cn.getColumnIndexOrThrow("comp"))
                    val date = cn.getString(cn.getColumnIndexOrThrow("ndate"))
                    val bstate = cn.getInt(cn.getColumnIndexOrThrow("bstate"))
                    val cboxid = cn.getInt(cn.getColumnIndexOrThrow("cboxid"))
                    // Names come from the columns addeddToBin stored, not from joins.
                    val pername = cn.getString(cn.getColumnIndexOrThrow("pername"))
                    val curname = cn.getString(cn.getColumnIndexOrThrow("curname"))
                    val boxname = cn.getString(cn.getColumnIndexOrThrow("boxname"))
                    // Empty or missing amounts count as zero
                    val curprice = if (!cn.getString(cn.getColumnIndex("curprice")).isNullOrEmpty())
                        BigDecimal(cn.getString(cn.getColumnIndex("curprice"))) else BigDecimal.ZERO
                    val dain = if (!cn.getString(cn.getColumnIndex("dain")).isNullOrEmpty())
                        BigDecimal(cn.getString(cn.getColumnIndex("dain"))) else BigDecimal.ZERO
                    val madin = if (!cn.getString(cn.getColumnIndex("madin")).isNullOrEmpty())
                        BigDecimal(cn.getString(cn.getColumnIndex("madin"))) else BigDecimal.ZERO
                    val bonus = if (!cn.getString(cn.getColumnIndex("bonus")).isNullOrEmpty())
                        BigDecimal(cn.getString(cn.getColumnIndex("bonus"))) else BigDecimal.ZERO
                    val discount = if (!cn.getString(cn.getColumnIndex("discount")).isNullOrEmpty())
                        BigDecimal(cn.getString(cn.getColumnIndex("discount"))) else BigDecimal.ZERO
                    val discount_amount = if (!cn.getString(cn.getColumnIndex("discount_amount")).isNullOrEmpty())
                        BigDecimal(cn.getString(cn.getColumnIndex("discount_amount"))) else BigDecimal.ZERO
                    val added = if (!cn.getString(cn.getColumnIndex("added")).isNullOrEmpty())
                        BigDecimal(cn.getString(cn.getColumnIndex("added"))) else BigDecimal.ZERO
                    val added2 = if (!cn.getString(cn.getColumnIndex("added2")).isNullOrEmpty())
                        BigDecimal(cn.getString(cn.getColumnIndex("added2"))) else BigDecimal.ZERO

                    // Fields bin rows do not have are filled with empty values.
                    val boxcur = ""
                    val pid = ""
                    val cr = "0"
                    val cname = ""
                    // The ticket has bal 0, hasBill true and a rate of one.
                    val dt: ReportsTicket = ReportsTicket(
                        id, dain,
                        madin, dets, cr, day, per_id, mon, year, bill.toString(),
                        cur, if (hour == " ") "0" else hour, if (mint == " ") "0" else mint, isam,
                        pername, boxname, 0, bill_type,
                        img.toString(), false, true, curname, boxcur, pr, ref,
                        sender.toString(),
                        recever.toString(), comp.toString(), bonus, discount, added, added2, cboxid,
                        curprice, pid, BigDecimal.ONE, cname, date, bstate, discount_amount
                    )
                    dtlists.add(dt)
                } while (cn.moveToNext())
            }
        }
    } catch (e: Exception) {
        Log.e("llllllllllll", "Exception : " + e.message)
    }
    // The totals are always zero.
    return PersonData(dtlists, BigDecimal.ZERO, BigDecimal.ZERO)
}

//this file containe all static data methods

fun personReport(
    context: Context,
    _id: Int,
    cur: Int,
    where: String,
    allbounds: Boolean,
    showold: Boolean,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int,
    isemp: Boolean,
    hasbill: Boolean,
    name: String
): PersonData {
    var dainValue = BigDecimal("0")
    var madinValue = BigDecimal("0")
    var balData = BalModeld(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
    val lnk = ArrayList<ReportsTicket>()
    val config = MySettings.getInstance(context)
    // Empty with allbounds; otherwise an inclusive range on the b-qualified date that starts with
    // AND.
    var dateText: String
    if (allbounds) {
        dateText = ""
    } else {
        dateText = if (config.ndate) "AND b.ndate>=${oday + omon * 100 + oyear * 10000} AND b.ndate<=${nday + nmon * 100 + nyear * 10000}" else
            "AND (b.day+b.month*100+b.year*10000)>=${oday + omon * 100 + oyear * 10000} AND (b.day+b.month*100+b.year*10000)<=${nday + nmon * 100 + nyear * 10000}"
    }
    // Same products expression as the other reports, on the alias b.
    val productString =
        if (config.showprod && config.showmore) " ( CASE WHEN b.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN b.bill_type in (7,9)  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || '\n' ) FROM `bill_details2` bd2  WHERE bd2.bill_id=b.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') FROM `bill_details` bd , products p WHERE bd.bill_id=b.id AND p.id=bd.prod_id),'')  END ) END ) " else
            if (config.showprod) " ( CASE WHEN b.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN b.bill_type in (7,9)  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details ) FROM `bill_details2` bd2  WHERE bd2.bill_id=b.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name ) FROM `bill_details` bd , products p WHERE bd.bill_id=b.id AND p.id=bd.prod_id),'')  END ) END ) " else
                " ' ' "
    // Currency filter for a specific currency with showcur on.
    val curPar = if (config.showcur && cur > 0) "and cur=${cur}" else ""
    val db = DBClass(context)
    val ndate = if (config.ndate) "b.ndate" else "(b.day+b.month*100+b.year*10000)"
    // cur == -1 converts every amount with the currency rate
    val suofString = if (cur == -1) "    b.id as id,    b.per_id as per_id," +
            "    (b.dain * c.amount2) as dain,    (b.madin * c.amount2) as madin," +
            "    b.details as details,    b.day as day,    b.month as month,    b.year as year,    b.bill as bill," +
            "    b.cur as cur,    b.bill_type as bill_type,    b.hour as hour,    b.mint as mint,    b.isam as isam,    b.img as img,    b.ref as ref,    b.bonus as bonus,    b.discount as discount,    b.discount_amount as discount_amount,    b.sender as sender,    b.recever as recever,    b.comp as comp," +
            "    b.ndate as ndate,    b.bstate as bstate,    b.curprice as curprice,    b.cboxid as cboxid," +
            "    (b.added * c.amount2 ) as added," +
            "    (b.added2 * c.amount2 ) as added2 " else " b.* "
    // Movements of account _id joined to their currency, newest first.
    val cursor: Cursor? = db.showData(
        "${DBClass.input_move17} b , ${DBClass.currencies} c",
        "$suofString , $productString  as prods ,c.name as cname,c.name2 as cname2,c.sympol as csymbol,c.amount2 as camount",
        "per_id=" + _id + "  ${dateText} AND c.id=b.cur   $curPar AND($where) ",
        "order by $ndate desc , b.id desc"
    )
    var tikama = BigDecimal.ZERO
    cursor?.use { cr ->
        // totals are skipped when currencies are shown and neither one nor the converted view is chosen
        if (cur > 0 || !(config.showcur && cur != -1)) {
            // First pass sums both sides with their additions.
            if (cr.moveToFirst()) {
                while (true) {
                    val c1String = cr.getString(cr.getColumnIndex("dain"))
                    val dainmiqdar = if (c1String != null && c1String.length > 0) BigDecimal(c1String) else BigDecimal.ZERO
                    val c2String = cr.getString(cr.getColumnIndex("madin"))
                    val madinmiqdar = if (c2String != null && c2String.length > 0) BigDecimal(c2String) else BigDecimal.ZERO
                    val c3String = cr.getString(cr.getColumnIndex("added"))
                    val add = if (c3String != null && c3String.length > 0) BigDecimal(c3String) else BigDecimal.ZERO
                    val c4String = cr.getString(cr.getColumnIndex("added2"))
                    val add2 = if (c4String != null && c4String.length > 0) BigDecimal(c4String) else BigDecimal.ZERO
                    val da = dainmiqdar.add(add)
                    val ma = madinmiqdar.add(add2)
                    dainValue = dainValue.add(da)
                    madinValue = madinValue.add(ma)
                    if (!cr.moveToNext()) {
                        break
                    }
                }
            }
        }
        // The old balance is taken strictly before the start date for this account; with showcur
        // off it is asked for currency 0. It is added to the side matching its sign.
        if (showold) {
            val str = if (config.ndate) "ndate<" + (oday + omon * 100 + oyear * 10000) else "(day+month*100+year*10000)<" + (oday + omon * 100 + oyear * 10000)
            balData = DBClass(context).show(context, _id, if (config.showcur) cur else 0, str)
            if (balData.bal.compareTo(BigDecimal(0)) > 0) {
                dainValue = dainValue.add(balData.bal)
            } else {
                val n = balData.bal.multiply(BigDecimal(-1))
                madinValue = madinValue.add(n)
            }
        }
        // running balance, walked from the newest row down
        tikama = dainValue.subtract(madinValue)
        // Second pass builds one ticket per row.
        if (cr.moveToFirst()) {
            while (true) {
                val camString = cr.getString(cr.getColumnIndex("camount"))
                var camount = if (camString != null && camString.length > 0) BigDecimal(camString) else BigDecimal.ZERO
                val day = cr.getInt(cr.getColumnIndex("day"))
                val month = cr.getInt(cr.getColumnIndex("month"))
                val year = cr.getInt(cr.getColumnIndex("year"))
                val ref = cr.getString(cr.getColumnIndex("ref"))
                var hour = cr.getString(cr.getColumnIndex("hour"))
                val prod = cr.getString(cr.getColumnIndex("prods"))
                var mint = cr.getString(cr.getColumnIndex("mint"))
                val isam = cr.getString(cr.getColumnIndex("isam"))
                val img = cr.getString(cr.getColumnIndex("img"))
                val cname = cr.getString(cr.getColumnIndex("cname"))
                val cname2 = cr.getString(cr.getColumnIndex("cname2"))
                val csymbol = cr.getString(cr.getColumnIndex("csymbol"))
                val perId = cr.getInt(cr.getColumnIndex("per_id"))
                val id = cr.getInt(cr.getColumnIndex("id"))
                val btype = cr.getInt(cr.getColumnIndex("bill_type"))
                val cur = cr.getInt(cr.getColumnIndex("cur"))
                val details = cr.getString(cr.getColumnIndex("details"))
                val comp = cr.getString(cr.getColumnIndex("comp"))
                val sender = cr.getString(cr.getColumnIndex("sender"))
                val recever = cr.getString(cr.getColumnIndex("recever"))
                val bill = cr.getString(cr.getColumnIndex("bill"))
                val cbid = cr.getInt(cr.getColumnIndex("cboxid"))
                val cp = cr.getString(cr.getColumnIndex("curprice"))
                val curp = if (cp != null && cp.length > 0) BigDecimal(cp) else BigDecimal.ZERO
                var c1String = cr.getString(cr.getColumnIndex("dain"))
                val dainNet = if (c1String != null && c1String.length > 0) BigDecimal(c1String) else BigDecimal.ZERO
                c1String = cr.getString(cr.getColumnIndex("madin"))
                val madinNet = if (c1String != null && c1String.length > 0) BigDecimal(c1String) else BigDecimal.ZERO
                var bonus = BigDecimal.ZERO
                var dis = BigDecimal.ZERO
                // A bonus or discount that fails to parse stays zero.
                try {
                    val c5String = cr.getString(cr.getColumnIndex("bonus"))
                    bonus = if (c5String != null && c5String.length > 0) BigDecimal(c5String) else BigDecimal.ZERO
                } catch (e: Exception) {
                }
                try {
                    val c6String = cr.getString(cr.getColumnIndex("discount"))
                    dis = if (c6String != null && c6String.length > 0) BigDecimal(c6String) else BigDecimal.ZERO
                } catch (e: Exception) {
                }
                val c7String = cr.getString(cr.getColumnIndex("discount_amount"))
                val discount_amount = if (c7String != null && c7String.length > 0) BigDecimal(c7String) else BigDecimal.ZERO
                c1String = cr.getString(cr.getColumnIndex("added"))
                val add = if (c1String != null && c1String.length > 0) BigDecimal(c1String) else BigDecimal.ZERO
                c1String = cr.getString(cr.getColumnIndex("added2"))
                val add2 = if (c1String != null && c1String.length > 0) BigDecimal(c1String) else BigDecimal.ZERO
                val tikamaMinus = tikama.toString()
                val billnToString = bill.toString()
                if (hour.equals(" ")) {
                    hour = "0"
                }
                if (mint.equals(" ")) {
                    mint = "0"
                }
                // A rate of zero or less is shown as one.
                if (camount.compareTo(BigDecimal.ZERO) <= 0) {
                    camount = BigDecimal.ONE
                }
                val imgTxt = img.toString()
                val recText = recever.toString()
                val sendText = sender.toString()
                val compText = comp.toString()
                // Every row takes the caller's name and box flags with the row's own values.
                lnk.add(
                    ReportsTicket(
                        id,
                        dainNet,
                        madinNet,
                        details,
                        tikamaMinus,
                        day,
                        perId,
                        month,
                        year,
                        billnToString,
                        cur,
                        hour,
                        mint,
                        isam,
                        name,
                        img = imgTxt,
                        isemp = isemp,
                        hasBill = hasbill,
                        billType = btype,
                        refid = ref,
                        prodName = prod,
                        cname = cname,
                        csympol = csymbol,
                        sender = sendText,
                        recever = recText,
                        comp = compText,
                        bonus = bonus,
                        discount = dis,
                        discountAmount = discount_amount,
                        curPrice = curp,
                        camount = camount,
                        added = add,
                        added2 = add2,
                        boxId = cbid,
                        cname2 = cname2
                    )
                )
                // The next, older row shows the balance without this one: 500 with dain 100, madin
                // 0, added 10 and added2 0 gives 390.
                tikama = tikama.subtract(dainNet).add(madinNet).add(add2.subtract(add))
                if (!cr.moveToNext()) {
                    break
                }
            }
        }
    }
    // Old balance row, id 0, at the start date.
    if (showold) {
        if (balData.bal.compareTo(BigDecimal(0)) > 0) {
            lnk.add(ReportsTicket(0, balData.bal, BigDecimal.ZERO, context.getString(R.string.oldbal), tikama.toString(), oday, 0, omon, oyear, "", cur))
        } else {
            lnk.add(ReportsTicket(0, BigDecimal.ZERO, balData.bal.multiply(BigDecimal(-1)), context.getString(R.string.oldbal), tikama.toString(), oday, 0, omon, oyear, "", cur))
        }
    }
    return PersonData(lnk, dainValue, madinValue)
}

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
    // Currency filter on the inner bills when a currency is chosen.
    var loncid = " 1 = 1 "
    if (cur > 0) {
        loncid = " b.cur = $cur "
    }
    var formula: String

    // formula is a line's value after its bonus and discount percentages; bonusad applies the
    // bonus to the total less its discount. Without a chosen currency the value is multiplied by
    // the bill's curprice. For total 100, bonus 10 and discount 5 the plain form is 100 + 10 - 5 =
    // 105, while the bonusad form takes the bonus on 95.
    if (!setting.bonusad) {
        if (cur > 0) {
            formula =
                " bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100) "
        }else{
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
    // Inclusive date range on b, or every date with all.
    if (all) {
        date = "1=1"
    } else if (setting.ndate) {
        date = "b.ndate" + ">=" + (oday + omon * 100 + oyear * 10000) + " AND " +
                "b.ndate" + "<=" + (nday + nmon * 100 + nyear * 10000)
    } else {
        date =
            "(b.day+b.month*100+b.year*10000)" + ">=" + (oday + omon * 100 + oyear * 10000) + " AND " +
                    "(b.day+b.month*100+b.year*10000)" + "<=" + (nday + nmon * 100 + nyear * 10000)
    }
    // printf('%s') returns each sum as text and ifnull turns "no matching rows" into 0, so
    // the BigDecimal parses below never receive null. Type 9 rows feed the buy columns and type 7
    // rows the sell columns, matched on the outer row's details and unit.
    val columns =
        "bdd.* ,\n" +
                "(SELECT printf('%s', ifnull(sum(ROUND(CAST(bd.amount AS DECIMAL),2)), 0)) AS amnt FROM bill_details2 bd, input_move b WHERE ("+date+") and "+loncid+" and bd.bill_id = b.id AND b.bill_type = 9 and bd.details=bdd.details and bd.unit=bdd.unit ) as buyamount ,\n" +
                "(SELECT printf('%s', ifnull(sum(ROUND(CAST(bd.amount AS DECIMAL),2)), 0)) AS amnt FROM bill_details2 bd, input_move b WHERE ("+date+") and "+loncid+" and bd.bill_id = b.id AND b.bill_type = 7 and bd.details=bdd.details and bd.unit=bdd.unit ) as sellamount ,\n" +
                "(SELECT printf('%s', ifnull(sum("+formula+"), 0)) AS amnt FROM bill_details2 bd, input_move b WHERE  ("+date+") and "+loncid+" and bd.bill_id = b.id AND b.bill_type = 9 and bd.details=bdd.details and bd.unit=bdd.unit ) as buyprice ,\n" +
                "(SELECT printf('%s', ifnull(sum("+formula+"), 0)) AS amnt FROM bill_details2 bd, input_move b WHERE  ("+date+") and "+loncid+" and bd.bill_id = b.id AND b.bill_type = 7 and bd.details=bdd.details and bd.unit=bdd.unit )  as sellprice"
    // The outer query gives one row per details and unit pair among lines matching the caller's
    // where, sorted by details; the subqueries supply that pair's totals.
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
                // Average buy price is buy value over buy amount at 12 places: 250 over 10 gives
                // 25.000000000000. No purchases give zero.
                if (BigDecimal(stringbuy).compareTo(BigDecimal.ZERO)> 0)
                    buyPrice = BigDecimal(stringcuy).setScale(12, RoundingMode.HALF_UP)
                        .divide(
                            BigDecimal(stringbuy).setScale(12, RoundingMode.HALF_UP),
                            RoundingMode.HALF_EVEN
                        )
                else buyPrice = BigDecimal.ZERO
                // Sell price is computed the same way, with the amount rounded to 2 places first.
                if (BigDecimal(stringSell).compareTo(BigDecimal.ZERO) > 0)
                    salePrice = BigDecimal(stringSellPrice).setScale(12, RoundingMode.HALF_UP)
                        .divide(
                            BigDecimal(stringSell).setScale(2, RoundingMode.HALF_UP),
                            RoundingMode.HALF_EVEN
                        )
                // Profit on what was sold: (30 - 25) * 4 = 20.
                val m: BigDecimal = (salePrice.subtract(buyPrice)).multiply(BigDecimal(stringSell))
                val buyFinalProfit: BigDecimal = m.setScale(12, RoundingMode.HALF_UP)
                totalfinlaprofit = totalfinlaprofit.add(buyFinalProfit)
                val buyPrice3: BigDecimal = BigDecimal(stringcuy).setScale(12, RoundingMode.HALF_UP)
                // Buy and sell values are summed unrounded and rounded only in the result.
                buyToatl = buyToatl.add(buyPrice3)
                val saleprice3: BigDecimal = BigDecimal(stringSellPrice).setScale(12, RoundingMode.HALF_UP)
                sellTotal = sellTotal.add(saleprice3)
                // avgp sums the quantities still on hand, bought minus sold.
                avgp = avgp.add(
                    (BigDecimal(stringbuy).subtract(BigDecimal(stringSell)))
                )
                // remainValue prices the quantity on hand at the average buy price.
                val avgp2: BigDecimal =
                    (BigDecimal(stringbuy).subtract(BigDecimal(stringSell))).multiply(
                        buyPrice
                    )
                remainValue = remainValue.add(avgp2)
                // The product row has id 0 and empty codes; buy and sell values and profit are
                // shown at 2 places.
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

// All totals are rounded to 2 places, HALF_UP.
return ProductData(

    arrayList,
    buyToatl.setScale(2, RoundingMode.HALF_UP),
    sellTotal.setScale(2, RoundingMode.HALF_UP),
    totalfinlaprofit.setScale(2, RoundingMode.HALF_UP),
    avgp.setScale(2, RoundingMode.HALF_UP),
    remainValue.setScale(2, RoundingMode.HALF_UP)
    )
}

// Builds the archive report and the error report from cursor rows.
fun archiveReportData(context: Context, where:String, state:Int, sid:Int): PersonData {
    val mData = ArrayList<ReportsTicket>()
    val myPer = MySettings.getInstance(context)
    val dbc = DBClass(context)
    var prods = " ' ' "
    if (myPer.showprod && myPer.showmore) {
        prods =" ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9)" +
                "  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || " +
                "'\n' ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'')" +
                " ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') " +
                "FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
    } else if (myPer.showcur) {
        prods =" ( CASE WHEN i.bill_type = 1 THEN '' ELSE " +
                "IFNULL((SELECT GROUP_CONCAT( p.name ) " +
                "FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')" +
                "  END) "
    }

    var orderBy = "(day+month*100+year*10000)"
    if (myPer.ndate) {
        orderBy = "ndate"
    }

    // Joined to bill_details only to limit bills to lines in store sid; group by i.id folds
    // several lines back to one row per bill. Only types 2 to 5 whose bstate equals state are
    // read.
    val data: Cursor? = dbc.showData(
        DBClass.input_move17 + " i ," + DBClass.customers2 + " c," + DBClass.boxes + " b," +  DBClass.currencies + " cu," +  DBClass.billDetails + " bd" , "i.*, " +
                prods + "  as prods,c.type as type , c.name as pname, b.name as bname ,b.isemp as isemp , b.hasbill as hasbill,cu.name as cname,cu.name2 as cname2,cu.sympol as csymbol",
        " i.per_id=c.id and c.type=b.id and bd.bill_id=i.id and bd.store_id=$sid  AND i.bill_type in(2,3,4,5) and i.bstate=$state and cu.id=i.cur AND($where) ",
        "group by i.id order by $orderBy desc , i.id desc")
    data?.use {
        // check if first is found
        if (data.moveToFirst()) {
            do {
                val cboxid: Int = data.getInt(data.getColumnIndex("cboxid"))
                val cname2: String = data.getString(data.getColumnIndex("cname2"))
                // curprice and the amounts read as zero when empty.
                var curprice= BigDecimal(0)
                val str ="curprice"
                if (data.getString(data.getColumnIndex(str))!=null && data.getString(data.getColumnIndex(str)).isNotEmpty())
                    curprice = BigDecimal(data.getString(data.getColumnIndex(str)))

                val isemp: Int = data.getInt(data.getColumnIndex("isemp"))
                val hasbill: Int = data.getInt(data.getColumnIndex("hasbill"))

                val day: Int = data.getInt(data.getColumnIndex("day"))
                val month: Int = data.getInt(data.getColumnIndex("month"))
                val year: Int = data.getInt(data.getColumnIndex("year"))
                val type: Int = data.getInt(data.getColumnIndex("type"))
                val prods: String = data.getString(data.getColumnIndex("prods"))
                val ref: String? = data.getString(data.getColumnIndex("ref"))
                var hour: String = data.getString(data.getColumnIndex("hour"))!!
                var mint: String = data.getString(data.getColumnIndex("mint"))!!
                val isam: String = data.getString(data.getColumnIndex("isam"))!!
                val img: String? = data.getString(data.getColumnIndex("img"))
                val pname: String = data.getString(data.getColumnIndex("pname"))
                val bname: String = data.getString(data.getColumnIndex("bname"))
                val per_id: Int = data.getInt(data.getColumnIndex("per_id"))
                val cname: String = data.getString(data.getColumnIndex("cname"))
                val csymbol: String = data.getString(data.getColumnIndex("csymbol"))
                val id: Int = data.getInt(data.getColumnIndex("id"))
                val bill_type: Int = data.getInt(data.getColumnIndex("bill_type"))
                val cur: Int = data.getInt(data.getColumnIndex("cur"))
                val details: String = data.getString(data.getColumnIndex("details"))
                val bill: String? = data.getString(data.getColumnIndex("bill"))
                val comp: String? = data.getString(data.getColumnIndex("comp"))
                val sender: String? = data.getString(data.getColumnIndex("sender"))
                val recever: String? = data.getString(data.getColumnIndex("recever"))
                val mDain: String = "dain"
                val dain: BigDecimal = if (data.getString(data.getColumnIndex(mDain))!=null &&data.getString(data.getColumnIndex(mDain)).isNotEmpty())
                    BigDecimal(data.getString(data.getColumnIndex(mDain))) else BigDecimal(0)

                val mMadin: String = "madin"
                var madin = BigDecimal(0)
                if (data.getString(data.getColumnIndex(mMadin))!=null && data.getString(data.getColumnIndex(mMadin)).isNotEmpty())
                    madin = BigDecimal(data.getString(data.getColumnIndex(mMadin)))
                val bonus: BigDecimal = if (data.getString(data.getColumnIndex("bonus"))!=null &&data.getString(data.getColumnIndex("bonus")).isNotEmpty())
                    BigDecimal(data.getString(data.getColumnIndex("bonus"))) else BigDecimal(0)
                val add: BigDecimal = if (data.getString(data.getColumnIndex("added"))!=null &&data.getString(data.getColumnIndex("added")).isNotEmpty())
                    BigDecimal(data.getString(data.getColumnIndex("added"))) else BigDecimal(0)
                val add2: BigDecimal = if (data.getString(data.getColumnIndex("added2"))!=null &&data.getString(data.getColumnIndex("added2")).isNotEmpty())
                    BigDecimal(data.getString(data.getColumnIndex("added2"))) else BigDecimal(0)
                val discount: BigDecimal = if (data.getString(data.getColumnIndex("discount"))!=null &&data.getString(data.getColumnIndex("discount")).isNotEmpty())
                    BigDecimal(data.getString(data.getColumnIndex("discount"))) else BigDecimal(0)
                val discount_amount: BigDecimal = if (data.getString(data.getColumnIndex("discount_amount"))!=null &&data.getString(data.getColumnIndex("discount_amount")).isNotEmpty())
                    BigDecimal(data.getString(data.getColumnIndex("discount_amount"))) else BigDecimal(0)
                val billk = bill.toString()

                if (hour == " ")
                    hour = "0"
                if (mint == " ")
                    mint = "0"

                val imgk = img.toString()

                var emp = false
                if (isemp == 1)
                    emp = true
                var bill2 = false
                if (hasbill == 1) {
                    bill2 = true
                }
                // Rows carry bal 0.
                mData.add(
                    ReportsTicket(
                        id,
                        dain,
                        madin,
                        details,
                        "0",
                        day,
                        per_id,
                        month,
                        year,
                        billk,
                        cur,
                        hour,
                        mint,
                        isam,
                        pname,
                        bname,
                        type,
                        bill_type,
                        imgk,
                        emp,
                        bill2,
                        cname,
                        csymbol,
                        prods,
                        ref,
                        sender.toString(),
                        recever.toString(),
                        comp.toString(),
                        bonus,
                        discount,
                        add,
                        add2,
                        cboxid,
                        curprice,
                        cname2, discountAmount=discount_amount
                    )
                )

            } while (data.moveToNext())
        }
    }
    // The totals are always zero.
    val sum_madin = BigDecimal(0)
    val sum_dain = BigDecimal(0)

    return PersonData(mData, sum_madin, sum_dain)
}
fun errorData(context: Context, curs: String): PersonData {
    val dbc = DBClass(context)

    Log.e("context"," curs is $curs")
    // curs is appended straight after 1=1, so it has to begin with a connector such as AND.
    val data : Cursor? = dbc.showData(
        DBClass.input_move17+" "
        , "*"
        ,  "1=1 "+curs)

    val mData: ArrayList<ReportsTicket> = ArrayList()

    data?.use {
        // check if first is found
        if (data.moveToFirst()) {
            do {
                val cboxid: Int = data.getInt(data.getColumnIndex("cboxid"))

                val day: Int = data.getInt(data.getColumnIndex("day"))
                val month: Int = data.getInt(data.getColumnIndex("month"))
                val year: Int = data.getInt(data.getColumnIndex("year"))
                val ref: String? = data.getString(data.getColumnIndex("ref"))
                var hour: String = data.getString(data.getColumnIndex("hour"))!!
                var mint: String = data.getString(data.getColumnIndex("mint"))!!
                val isam: String = data.getString(data.getColumnIndex("isam"))!!
                val img: String? = data.getString(data.getColumnIndex("img"))
                val per_id: Int = data.getInt(data.getColumnIndex("per_id"))
                val id: Int = data.getInt(data.getColumnIndex("id"))
                val bill_type: Int = data.getInt(data.getColumnIndex("bill_type"))
                val cur: Int = data.getInt(data.getColumnIndex("cur"))

                val details: String = data.getString(data.getColumnIndex("details"))
                val bill: String? = data.getString(data.getColumnIndex("bill"))
                val comp: String? = data.getString(data.getColumnIndex("comp"))
                val sender: String? = data.getString(data.getColumnIndex("sender"))
                val recever: String? = data.getString(data.getColumnIndex("recever"))
                val mDain: String = "dain"
                val dain = if (data.getString(data.getColumnIndex(mDain))!=null && data.getString(data.getColumnIndex(mDain)).isNotEmpty())
                            BigDecimal(data.getString(data.getColumnIndex(mDain)))
                            else BigDecimal(0)
                val mMadin: String = "madin"
                val madin = if (data.getString(data.getColumnIndex(mMadin))!=null && data.getString(data.getColumnIndex(mMadin)).isNotEmpty())
                                BigDecimal(data.getString(data.getColumnIndex(mMadin))) else BigDecimal(0)

                val billk = bill.toString()
                if (hour == " ")
                    hour = "0"
                if (mint == " ")
                    mint = "0"

                val imgk = img.toString()
                // Names, box and currency fields are blank; only the movement's own columns are
                // filled.
                mData.add(
                    ReportsTicket(id, dain, madin, details, "0",
                        day,per_id,month,year,billk,cur,hour,mint,isam," "," ",
                        0,bill_type,imgk,false,false," "," ",
                        refid=ref,sender=sender.toString(), recever =recever.toString(), comp =comp.toString(),
                        boxId= cboxid
                    )
                )
            } while (data.moveToNext())
        }
    }
    val sum_madin = BigDecimal(0)
    val sum_dain = BigDecimal(0)
    return PersonData(mData, sum_madin, sum_dain)

}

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
    // totalP sums profit, totalA the quantity on hand and totalCost its value at buy price.
    var totalP = BigDecimal.ZERO
    var totalA = BigDecimal.ZERO
    var totalCost = BigDecimal.ZERO
    var buyTotal = BigDecimal.ZERO
    var sellTotal = BigDecimal.ZERO
    val prodList = arrayListOf<ProductModle>()
    val st = MySettings.getInstance(context)
    val curWhere = if (cur > 0) " b.cur = $cur " else " 1 = 1 "
    // Same line value formula as freeReport.
    val buyWhere =if (!st.bonusad) if (cur>0) " bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100) " else  " (bd.total+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice " else if (cur>0) " bd.total+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100) " else " (bd.total+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice "
    val sortDir = if (order) " asc " else " desc "
    val dbClass = DBClass(context)

    // amountcolumn converts each line into the product's default unit. A unit 2 holds count2 units
    // of 1 and a unit 3 holds count3 units of 2, so 3 units of 2 with count2 12 become 36 in unit
    // 1, and 24 units of 1 become 2 in unit 2. A count of 0 or less divides by 1.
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

    // Inclusive range on b, or all dates.
    val dateWhere = if (all) {
        "1=1"
    } else {
        if (st.ndate) {
            "b.ndate>=${oday + (omon * 100) + (oyear * 10000)} AND b.ndate<=${nday + (nmon * 100) + (nyear * 10000)}"
        } else {
            "(b.day+b.month*100+b.year*10000)>=${oday + (omon * 100) + (oyear * 10000)} AND (b.day+b.month*100+b.year*10000)<=${nday + (nmon * 100) + (nyear * 10000)}"
        }
    }

    // The bill part gives, per product, net sales (2 minus 4) and net purchases (3 minus 5) as
    // amounts and values. Its date and currency filters sit in the ON clause, but the WHERE needs
    // b.bstate = 1, so lines whose bill fell outside them drop out. The transfer part gives
    // amounts moved into (store_id2) and out of (store_id1) this store; the type column marks each
    // part, b or t.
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



    // showData3 runs the full statement as written.
    val c = dbClass.showData3(sql)

    c?.use {
        if (it.moveToFirst()) {
            do {
                val prod_id = it.getInt(it.getColumnIndex("id"))
                // prodName here receives the part tag and proptype the product name.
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
                // With ind 1 the buy price is the average of this store's net purchases, or the
                // card price from getProdBuyPrice when that amount is zero; other ind values go
                // through getBuyPrice, where 3 means the last purchase. Both use the default unit
                // and the currency from getCur.
                val buyingPrice = if (ind==1) {
                    if (BigDecimal(amount).compareTo(BigDecimal.ZERO) != 0)
                    BigDecimal(Total).setScale(12, RoundingMode.HALF_UP).divide(BigDecimal(amount).setScale(12, RoundingMode.HALF_UP), RoundingMode.HALF_EVEN)
                    else
                        getProdBuyPrice(context, prod_id, getCur(context, cur), produnit)
                }
                else {
                    getBuyPrice(prod_id, context, getCur(context, cur), produnit, ind)
                }

                // Average sell price; a negative result, when returns exceed sales, is made
                // positive.
                if (BigDecimal(amount2).compareTo(BigDecimal.ZERO) != 0)
                    sellingPrice =
                        BigDecimal(Total2).setScale(12, RoundingMode.HALF_UP).divide(BigDecimal(amount2).setScale(2, RoundingMode.HALF_UP), RoundingMode.HALF_EVEN)
                if (sellingPrice.compareTo(BigDecimal.ZERO) < 0)
                    sellingPrice = sellingPrice.multiply(BigDecimal(-1))

                // Profit on the net sold quantity: (12 - 10) * 5 = 10.
                val sumProfit = sellingPrice.subtract(buyingPrice).multiply(BigDecimal(amount2)).setScale(12,RoundingMode.HALF_UP)

                totalP = totalP.add(sumProfit)
                val tot1 = BigDecimal(Total).setScale(12,RoundingMode.HALF_UP)
                val tot2 = BigDecimal(Total2).setScale(12,RoundingMode.HALF_UP)
                buyTotal=buyTotal.add(tot1)
                sellTotal=sellTotal.add(tot2)

                // On hand is bought minus sold plus moved in minus moved out: 50 - 20 + 5 - 10 =
                // 25.
                val costAmount = ((BigDecimal(amount).subtract(BigDecimal(amount2)))).add(BigDecimal(inAmount)).subtract(BigDecimal(outAmount))
                totalA=totalA.add(costAmount)
                // On-hand value at the buy price.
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
                    // A transfer row updates the bill row already listed for that product, adding
                    // its net transfer to the on-hand amount; without one it becomes its own row.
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

    // Totals rounded to 2 places.
    val bo = ProductData(prodList, buyTotal.setScale(2, RoundingMode.HALF_UP), sellTotal.setScale(2, RoundingMode.HALF_UP), totalP.setScale(2, RoundingMode.HALF_UP),totalA.setScale(2, RoundingMode.HALF_UP),totalCost.setScale(2, RoundingMode.HALF_UP))
    return bo
}

// Builds a stock report for one store: per product, bought minus sold plus transferred in minus transferred out.
fun storeReport3(isUnit:Boolean ,context: Context,store:Int,where:String,all:Boolean ,
                 oday:Int ,omon:Int,oyear:Int,nday:Int ,nmon:Int,nyear:Int,cur:Int ,order:Boolean):ProductData{
    // Sum of every product's on-hand quantity.
    var avilAmount:BigDecimal = BigDecimal.ZERO
        var ds: ArrayList<ProductModle>? = null;
        ds = ArrayList()
    val setting = MySettings.getInstance(context)

        val curSql =if (cur >0)  " b.cur = " + cur+ " " else " 1 = 1 "
        val orderSql = if (order) " asc " else " desc "

        val dbc = DBClass(context)


        // Converts each detail amount to the product's default unit
        var amountclause = if(isUnit) "CASE \n" +
                "            WHEN bd.unitnum = p.defunit THEN ROUND(CAST(bd.amount AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 3 AND p.defunit = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 3 AND p.defunit = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count3 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 2 AND p.defunit = 1 THEN ROUND(CAST(bd.amount AS DECIMAL),2) * ROUND(CAST(p.count2 AS DECIMAL),2)\n" +
                "            WHEN bd.unitnum = 1 AND p.defunit = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)\n" +
                "            WHEN bd.unitnum = 2 AND p.defunit = 3 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count3 > 0 THEN ROUND(CAST(p.count3 AS DECIMAL),2) ELSE 1 END)\n" +
                "            WHEN bd.unitnum = 1 AND p.defunit = 2 THEN ROUND(CAST(bd.amount AS DECIMAL),2) / (CASE WHEN p.count2 > 0 THEN ROUND(CAST(p.count2 AS DECIMAL),2) ELSE 1 END)\n" +
                "            ELSE ROUND(CAST(bd.amount AS DECIMAL),2)\n" +
                "        END" else "ROUND(CAST(bd.amount AS DECIMAL),2)";
        var datesql =if (all)  "1=1" else if (setting.ndate) 
            "b.ndate>=" + (oday + omon * 100 + oyear * 10000) + " AND" + " b.ndate<=" + (nday + nmon * 100 + nyear* 10000) 
            else   "(b.day+b.month*100+b.year*10000)>=" + (oday + omon * 100 + oyear* 10000 ) + " AND" + " (b.day+b.month*100+b.year*10000)<=" + (nday + nmon * 100 + nyear * 10000)

        // Same two-part query as storeReport without the value columns; the val named cur hides
        // the Int parameter from here on.
        val cur = dbc.showData3("SELECT \n" +
                "    p.*,'b' as type,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 2 THEN " + amountclause + " ELSE 0 END), 0) - \n" +
                "     COALESCE(SUM(CASE WHEN b.bill_type = 4 THEN " + amountclause + " ELSE 0 END), 0)) AS sellAmount,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.bill_type = 3 THEN " + amountclause + " ELSE 0 END), 0) - \n" +
                "     COALESCE(SUM(CASE WHEN b.bill_type = 5 THEN " + amountclause + " ELSE 0 END), 0)) AS buyAmount,\n" +
                "    0 AS inAmount,\n" +
                "    0 AS outAmount\n" +
                "FROM products p \n" +
                "LEFT JOIN \n" +
                "    bill_details bd ON p.id = bd.prod_id  \n" +
                "LEFT JOIN \n" +
                "    input_move b ON bd.bill_id = b.id  and "+datesql+" and "+curSql+" \n" +
                "WHERE " + where + " and  b.bstate = 1  AND bd.store_id=" + store + "\n" +
                "GROUP BY p.id \n" +
                "UNION ALL\n" +
                "SELECT \n" +
                "   p.*,'t' as type,\n" +
                "    0 AS sellAmount,\n" +
                "    0 AS buyAmount,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.store_id2 = " + store + " THEN " + amountclause + " ELSE 0 END), 0)) AS inAmount,\n" +
                "    printf('%s',COALESCE(SUM(CASE WHEN b.store_id1 = " + store + " THEN " + amountclause + " ELSE 0 END), 0)) AS outAmount\n" +
                "FROM products p \n" +
                "LEFT JOIN \n" +
                "    trans_details bd ON p.id = bd.prod_id \n" +
                "LEFT JOIN \n" +
                "    store_trans b ON bd.bill_id = b.id   and "+datesql+"\n" +
                "WHERE " + where + " and (  b.store_id1=" + store + " or b.store_id2=" + store + ")\n" +
                "GROUP BY p.id \n"+
                "order by p.name "+orderSql+" ;"
        )

        // apply makes the cursor the receiver, so getString and getColumnIndex are called on it
        // directly.
        cur?.use { it.apply {




            if (cur.moveToFirst()) {
            do {


                val type = getString(getColumnIndex("type"))
                val sellAmount = getString(getColumnIndex("sellAmount"))
                val buyAmount = getString(getColumnIndex("buyAmount"))
                var unit3 = getString(getColumnIndex("unit3"))

                var exdate = getString(getColumnIndex("exdate"))
                var unit2 = getString(getColumnIndex("unit2"))
                var defunit=getInt(getColumnIndex("defunit"))


                var inAmount = getString(getColumnIndex("inAmount"))
                var outAmount = getString(getColumnIndex("outAmount"))

                var pid= getInt(getColumnIndex("id"))
                var prodName = getString(getColumnIndex("name"))
                var price= getString(getColumnIndex("price"))
                var barcode = getString(getColumnIndex("barcode"))
                var unit = getString(getColumnIndex("unit"))



                // On hand: bought minus sold plus moved in minus moved out.
                val avilAmount2 = BigDecimal(buyAmount).subtract(BigDecimal(sellAmount)).add(BigDecimal(inAmount)).subtract(BigDecimal(outAmount))

                avilAmount= avilAmount.add(avilAmount2)


                 // Prices and values are zero in this report.
                 var index=ProductModle(pid,prodName.toString(),if (isNumber2(price)) BigDecimal(price) else  BigDecimal.ZERO,
                     BigDecimal.ZERO,BigDecimal(buyAmount),BigDecimal(sellAmount),BigDecimal.ZERO,BigDecimal.ZERO,avilAmount2,BigDecimal.ZERO,
                     BigDecimal(inAmount),BigDecimal(outAmount),barcode.toString(), unit.toString(),unit2.toString(),unit3.toString(),defunit,exdate)




                if (type=="b")
                {
                    ds!!.add(index)
                }
                else
                {
                    // A transfer row for a product already listed updates that entry; otherwise it
                    // is added.
                    var  index2 =ds!!.firstOrNull() { it.id == pid }
                    if (index2!=null)
                    {
                        ds!![ds!!.indexOf(index2)].inAmount=BigDecimal(inAmount)
                        ds!![ds!!.indexOf(index2)].outAmount=BigDecimal(outAmount)

                        ds!![ds!!.indexOf(index2)].avilAmount =ds!![ds!!.indexOf(index2)].avilAmount.add(BigDecimal(inAmount).subtract(BigDecimal(outAmount)))

                    }
                    else
                    {
                        ds!!.add(index)

                    }

                }


            } while (cur.moveToNext())
        }
        } }


    // Only the on-hand total is filled, rounded to 2 places.
    return ProductData(ds!!,BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO,avilAmount.setScale(2,RoundingMode.HALF_UP),BigDecimal.ZERO)



}

// Store report for dated products: combines sales, purchases and store transfers per product and
// expiry date, and returns the rows together with the total available amount.
fun storeReport2(isUnit: Boolean, context: Context, store: Int, where: String,
                 all: Boolean, oday: Int, omon: Int, oyear: Int,
                 nday: Int, nmon: Int, nyear: Int, cur: Int ,order: Boolean, order2: Boolean): ProductData {
    val items = ArrayList<ProductModle>()
    var k = BigDecimal.ZERO
    val us: MySettings = MySettings.getInstance(context)
    val curstr = if (cur > 0) " b.cur = $cur " else " 1 = 1 "
    // order sorts by expiry date and order2 by product name.
    var orderby = " asc "
    if (!order) {
        orderby = " desc "
    }
    var orderby2 = " asc "
    if (!order2) {
        orderby2 = " desc "
    }


    val db = DBClass(context!!)
    // Line amounts as stored, unless isUnit converts them to the default unit.
    var pp = "ROUND(CAST(bd.amount AS DECIMAL),2)"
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
    // All dates unless a range is given.
    var bdate = "1=1"
    if (!all) {
        bdate = if(us.ndate){
            "b.ndate" + ">=" + (oday + (omon * 100) + (oyear * 10000)) +
                    " AND " + "b.ndate" + "<=" + (nday + (nmon * 100) + (nyear * 10000))
        }else{
            "(b.day+b.month*100+b.year*10000)" + ">=" + (oday + (omon * 100) + (oyear * 10000)) +
                    " AND " + "(b.day+b.month*100+b.year*10000)" + "<=" + (nday + (nmon * 100) + (nyear * 10000))
        }

    }


    // Like storeReport but only for dated products and grouped by product and line expiry date,
    // returned as exx.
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
                // On hand for this product and expiry: bought minus sold plus in minus out.
                val balance = (u.subtract(t))
                    .add(BigDecimal(inA)).subtract(BigDecimal(outA))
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

                    // The match is by product id only, so a transfer joins the first listed row of
                    // that product, whatever its expiry date.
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

    // Only the on-hand total is filled.
    return ProductData(
        items,
        BigDecimal.ZERO,
        BigDecimal.ZERO,
        BigDecimal.ZERO,
        k.setScale(2,RoundingMode.HALF_UP),
        BigDecimal.ZERO
    )
}

fun   storeReportForProd(isUnit:Boolean,uid:Int,context: Context,store: Int, where: String, all: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, cur: Int, order: Boolean,ind:Int): ArrayList<ProductModle> {
    val list = ArrayList<ProductModle>()
    val mySettings = MySettings.getInstance(context)
    // curprice holds the currency filter and curprice2 the line value formula.
    var curprice=""
    var curprice2=""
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
            curprice2=" bd.total+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100) "
        else
            curprice2=" (bd.total+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100))*b.curprice "
    }
    var sort=" desc "
    if (order)
        sort=" asc "
    val dbc = DBClass(context)
    // Converts each line's amount into the requested unit
    var x = ""
    if (isUnit) {
        // Here amounts are converted to the requested unit uid rather than to each product's
        // default unit.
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
            z="b.ndate>="+(oday+omon*100+oyear*10000)+" AND b.ndate<="+(nday+nmon*100+nyear*10000)
        }
        else
        {
            z="(b.day+b.month*100+b.year*10000)>="+(oday+omon*100+oyear*10000)+" AND (b.day+b.month*100+b.year*10000)<="+(nday+nmon*100+nyear*10000)
        }
    }

// In this query the date and currency filters sit in the WHERE clause of each part.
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
                    // ind 1 uses this store's average purchase price, or the card price when
                    // nothing was bought; other ind values use getBuyPrice, all in unit uid.
                    if (ind==1) {
                    if (BigDecimal(buyAmount).compareTo(BigDecimal.ZERO) != 0) {
                        // The division result is turned to text with a leading space, trimmed and
                        // parsed back.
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
            // A negative average sell price is made positive.
            if (sellPrice<BigDecimal(0)){
                sellPrice=sellPrice*BigDecimal(-1)
            }
                        // Profit uses the displayed buy price: (12 - 10) * 5 = 10.00.
                        var paper = (sellPrice - shownBuyPrice).multiply(BigDecimal(sellAmount)).setScale(2,RoundingMode.HALF_UP)
                        // sold holds the on-hand quantity: bought minus sold plus in minus out.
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
                            if (lst.isNotEmpty()) {
                                lst[0].inAmount = BigDecimal(inAmount)
                                lst[0].outAmount = BigDecimal(outAmount)
                                lst[0].avilAmount =(lst[0].avilAmount+BigDecimal(inAmount).subtract(BigDecimal(outAmount)))
                            }
                            else list.add(product)
                        }

                    } while (cursor.moveToNext())}}}

    return list
}



/**
 * Linear search for the first product with id d; returns -1 when none matches.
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


fun availableAmount(context: Context, store: Int, id: Int=0, cur: Int=0, uid: Int=1,isUnit:Boolean,dated: Boolean,exd: String): BigDecimal {
    var curprice=""
    var datedS=""
    if (dated){
        // For dated products only lines with exactly this expiry count; a single quote in exd is
        // doubled so the value stays one SQL string.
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
    // Converts each line into unit uid.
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


    // Each part is an aggregate without GROUP BY, so the query returns one row from bills and one
    // from transfers.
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
                // Each row adds bought minus sold plus in minus out; the bill row has zero
                // transfers and the transfer row zero bills.
                var c= BigDecimal(buyAmount).subtract(BigDecimal(sellAmount)).add(BigDecimal(inAmount)).subtract(BigDecimal(outAmount))
                sold=sold.add(c)

            } while (cursor.moveToNext())
        }
    }
}
    // Returned at 2 places.
    return sold.setScale(2,RoundingMode.HALF_UP)
}

/**
 * Converts a quantity in unit unitnum into the product's default unit, the Kotlin form of the SQL
 * conversion used by the store reports.
 */
fun amountInDefUnit(prod: ProductCard, amount: BigDecimal, unitnum: Int): BigDecimal {
    var amount = amount
    // Same unit: only rounded to 2 places.
    if (unitnum == prod.defunit) {
        amount = amount.setScale(2, RoundingMode.HALF_UP)
    } else if (unitnum == 3 && prod.defunit == 1) {
        // Unit 3 into unit 1 multiplies by both counts: 2 with count2 12 and count3 10 gives
        // 240.00.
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
        // Dividing rounds UP at 2 places so a small fraction does not round to zero, and a count
        // of 0 or less counts as one. 5 units of 1 with count2 12 and count3 10: 5/12 gives 0.42,
        // then 0.042 gives 0.05.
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
        // 2 units of 2 with count3 10 give 0.20.
        amount =
            amount.setScale(2, RoundingMode.HALF_UP).divide(c3, 2, RoundingMode.UP)
    } else if (unitnum == 1 && prod.defunit == 2) {
        val c2 =
            if (prod.count2!!.compareTo(BigDecimal.ZERO) > 0) prod.count2!!.setScale(
                2,
                RoundingMode.HALF_UP
            ) else BigDecimal.ONE
        // 5 units of 1 with count2 12 give 0.42.
        amount = amount.setScale(2, RoundingMode.HALF_UP).divide(c2, 2, RoundingMode.UP)
    } else {
        // Any other combination is only rounded.
        amount = amount.setScale(2, RoundingMode.HALF_UP)
    }
    return amount
}

fun productMove(
    context: Context, prod: Int, store: Int,
    where: String = "1=1", all: Boolean = true, oday: Int = 0, omon: Int = 0, oyear: Int = 0,
    nday: Int = 0, nmon: Int = 0, nyear: Int = 0, cur: Int = 0, isSrch: Boolean = false, ind: Int
): ProductMoveData {
    // The product must exist; get(0) throws on an empty result.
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
    // bonusTerm adjusts a unit price and bonusTerm2 a line total by bonus and discount
    // percentages, with bonusad taking the bonus after the discount.
    val bonusTerm: String =
        if (setts.bonusad) "+((bd.price-(bd.price*bd.discount/100))*bd.bonus/100)-(bd.price*bd.discount/100)" else "+(bd.price*bd.bonus/100)-(bd.price*bd.discount/100)"
    val bonusTerm2: String =
        if (setts.bonusad) "+((bd.total-(bd.total*bd.discount/100))*bd.bonus/100)-(bd.total*bd.discount/100)" else "+(bd.total*bd.bonus/100)-(bd.total*bd.discount/100)"
    // Currency filter on b for a chosen currency; without one, selectFields multiplies price and
    // total by the bill's curprice.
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
    // Bill lines of types 2 to 5 for this product and store, with bstate 1, in bill id order.
    val cursorInOut: Cursor? = dbClass.showData(
        "customers c , input_move b , bill_details bd , " + DBClass.currencies + " cu",
        "b.id as bid,b.day as bday,b.month as bmon,b.year as byear, c.name as cname" +
                " ,b.details as bdet,bd.amount as bdamount ,bd.unit as bdunit , " + selectFields + " ,b.bill_type as btype,bd.unitnum as bdunitnum "
        , "c.id=b.per_id and cu.id=b.cur and bd.bill_id=b.id and b.bill_type in (2,3,4,5) " +
                "AND b.bstate= 1 and " + dateTerm + " and " + defCur + " and prod_id=" + prod + " and " +
                "bd.store_id=" + store + " and (" + where + ")", "order by b.id"
    )
    // Transfer lines of this product touching this store in either direction, with both store
    // names.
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
                    // Totals are accumulated only in search mode. Types 2 and 4 add to and subtract
                    // from the outgoing figures, and types 3 and 5 add to and subtract from the
                    // incoming ones. Every quantity is first converted to the default unit.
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
                                inTotal = inTotal.subtract(BigDecimal(billTotal))
                                inAmount = inAmount.subtract(
                                    amountInDefUnit(
                                        prodCard, BigDecimal(billAmount),
                                        billUnitNum
                                    )
                                )
                            }
                        }
                    }


                    val bmC = billPer.toString()

                    // amount carries the adjusted unit price and total the raw quantity; both go
                    // to the move row with the line total.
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

    cursorTrans
        ?.use {


            if (it.moveToFirst()) {
                do {
                    // Transfer type 1 is named by direction with the other store's name; type 2
                    // and other types get fixed labels.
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
                    // Amounts are rounded to 2 places before being summed per direction.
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




                    // Transfers carry the quantity only, with zero price and total.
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



    // Profit is computed only in search mode, from the totals gathered above.
    if (isSrch) {
        var buyPrice: BigDecimal = BigDecimal.ZERO

        // ind 1 uses the average purchase price, or the card price when nothing was bought; other
        // ind values use getBuyPrice, both in the default unit.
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
        // Average sell price from net sales.
        if (outAmount.compareTo(BigDecimal.ZERO) != 0)
            sellPrice = outTotal.setScale(12, RoundingMode.HALF_UP).divide(
                outAmount.setScale(2, RoundingMode.HALF_UP),
                RoundingMode.HALF_EVEN
            )
        // (30 - 25) * 4 = 20.00.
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

fun billsBenf(context: Context,where:String,search_all_day: Boolean,search_OldDay:Int,search_OldMonth:Int,search_OldYear:Int,search_NewDay:Int,
              search_NewMonth:Int,search_NewYear:Int,search_bill_type:Int,search_bill_arrangement:Int): BillsMove
{
    // Sum of every bill's net result.
    var Allbills = BigDecimal.ZERO

    val settings = MySettings.getInstance(context)

    var itemsList= ArrayList<ReportsTicket>()
    val db=DBClass(context)
    try{
        var cur_state=""
        // A positive search_bill_type filters on the bill's currency b.cur.
        if(search_bill_type>0) cur_state =" b.cur = $search_bill_type "
        else cur_state =" 1 = 1 "

        var s_dateD=""
        // Inclusive range, or all dates.
        if(search_all_day)
        {
            s_dateD ="1=1"
        }else
        {
            if(settings.ndate)
                s_dateD =
                    "(b.ndate)>=${search_OldDay + search_OldMonth * 100 + search_OldYear * 10000} AND (b.ndate)<=${search_NewDay + search_NewMonth * 100 + search_NewYear * 10000}"
            else
                s_dateD = "(b.day+b.month*100+b.year*10000)>=${search_OldDay + search_OldMonth * 100 + search_OldYear * 10000}" +
                        " AND (b.day+b.month*100+b.year*10000)<=${search_NewDay + search_NewMonth * 100 + search_NewYear * 10000}"
        }

        // Only sales bills (type 2) with their account name, in id order.
        db.showData(
            Tname = "customers c , input_move b ", col = "b.*, c.name as cname ",
            where = "c.id=b.per_id" +
                    " and b.bill_type in (2) " +
                    " and ${s_dateD}" +
                    " and ${cur_state}" +
                    " and (${where})",
            other = "order by b.id"
        )?.use { c ->
            if (c.moveToFirst())
            {
                do {
                    // Each bill is read in its own try, so a failing bill is logged and skipped.
                    try {
                        val billid = c.getInt(c.getColumnIndex("id"))
                        val billtype = c.getInt(c.getColumnIndex("bill_type"))
                        val currency = c.getInt(c.getColumnIndex("cur"))
                        val anthour = c.getString(c.getColumnIndex("details"))
                        val cure_val = c.getString(c.getColumnIndex("curprice"))
                        val beny_curPrice:BigDecimal = if (cure_val.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(cure_val)

                        val dain = c.getString(c.getColumnIndex("dain"))
                        val value_dain:BigDecimal = if (dain.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(dain)

                        val madin = c.getString(c.getColumnIndex("madin"))
                        val value_madin:BigDecimal = if (madin.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(madin)

                        val bonus = c.getString(c.getColumnIndex("bonus"))
                        val value_bonus:BigDecimal = if (bonus.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(bonus)

                        val discount = c.getString(c.getColumnIndex("discount"))
                        val value_discount:BigDecimal = if (discount.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(discount)

                        val added = c.getString(c.getColumnIndex("added"))
                        val value_added:BigDecimal = if (added.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(added)

                        val added2 = c.getString(c.getColumnIndex("added2"))
                        val value_added2:BigDecimal = if (added2.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(added2)

                        var hour = c.getString(c.getColumnIndex("hour"))
                        var mint = c.getString(c.getColumnIndex("mint"))
                        var isam = c.getString(c.getColumnIndex("isam"))
                        val per_name = c.getString(c.getColumnIndex("cname"))
                        val day = c.getInt(c.getColumnIndex("day"))
                        val month = c.getInt(c.getColumnIndex("month"))
                        val year = c.getInt(c.getColumnIndex("year"))
                        val ndate = c.getString(c.getColumnIndex("ndate"))

                        //  الاجمالي  قيمة اليونتات
                        val cost=db.getBillCost(billid,search_bill_arrangement,search_bill_type
                            ,search_OldDay, search_OldMonth, search_OldYear,
                            search_NewDay, search_NewMonth, search_NewYear,search_all_day)

                        // cost is divided by the bill's currency price, keeping cost's scale with
                        // HALF_EVEN; a zero curprice throws and skips the bill. Cost 300 at price
                        // 2 gives 150.
                        var unitsCount: BigDecimal = cost.divide(beny_curPrice, RoundingMode.HALF_EVEN)

                        // total is dain plus added for type 2, otherwise madin plus added2.
                        val total=if (billtype!=2) value_madin.add(value_added2) else value_dain.add(value_added)

                        // الصافي
                        var net=total.subtract(unitsCount)
                        //  الاجمالي
                        if (billtype==2){
                            // Type 2 adds net to Allbills; other types subtract it and flip its
                            // sign.
                            Allbills=Allbills.add(net)

                        }else{
                            Allbills=Allbills.subtract(net)
                            // الصافي سيولة
                            net=net.multiply(BigDecimal.ONE.negate())
                        }


                        if (hour==" ")hour="0"
                        if (mint==" ")mint="0"

                        // The ticket is filled field by field: madin holds the total, dain the
                        // unit cost and discountAmount the net.
                        var payment = ReportsTicket(billid, BigDecimal.ZERO, BigDecimal.ZERO, "", "", 0, 0, 0, 0)
                        payment.id = billid; payment.madin=total;payment.dain=unitsCount;payment.billType=billtype
                        payment.cur = currency;payment.details = anthour;payment.bonus = value_bonus;payment.discount = value_discount
                        payment.curPrice = beny_curPrice;payment.discountAmount=net
                        payment.cname = per_name;payment.day = day;payment.mon = month;payment.year=year
                        payment.hour=hour;payment.mint=mint;payment.isam=isam;payment.ndate=ndate
                        payment.added = value_added ;payment.added2 = value_added2
                        itemsList.add(payment)


                    } catch (e: Exception) {
                        Log.e("error", "${e.message}")
                    }
                } while (c.moveToNext())
            }

        }

    }catch (e:Exception)
    { Log.e("error", "${e.message}") }

    return BillsMove(itemsList,Allbills)
}

fun offerReport(
    isoffer: Boolean,
    context: Context,
    cur: Int,
    where: String,
    allbounds: Boolean,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int
): PersonData? {
    // year receives each row's type column and is passed in the ticket's type slot.
    var year = -1
    val AList: ArrayList<ReportsTicket> = ArrayList()
    val MS: MySettings = MySettings.getInstance(context)
    val date_cond = if (allbounds){" 1 = 1 "}
 else if (MS.ndate) "(b.ndate)>=" + (oday + omon*100+ oyear*10000) + " AND (b.ndate)<=" + (nday + nmon*100+ nyear*10000) else "(b.day+b.month*100+b.year*10000)>=" + (oday + omon*100+ oyear*10000) + " AND (b.day+b.month*100+b.year*10000)<=" + (nday + nmon*100+ nyear*10000)
    // Offer types 1 and 3 list product names from the first offer detail table; other types list
    // details from the second.
    val prods: String = if ( MS.showprod) " ( CASE WHEN b.type in (1,3) THEN " +
            " IFNULL((SELECT GROUP_CONCAT( p.name" +
            " ) FROM `" + DBClass.offerBillDetails + "` bd , products p" +
            " WHERE bd.bill_id=b.id AND p.id=bd.prod_id),'')" +
            "ELSE IFNULL((SELECT GROUP_CONCAT( bd2.details" +
            " ) FROM `" + DBClass.offerBillDetails2 + "` bd2 " +
            " WHERE bd2.bill_id=b.id ),'') END ) " else " ' ' "
    // isoffer adds the currency join and currency columns; without it the currency fields are
    // empty.
    val offercur = if (isoffer) DBClass.currencies + " c , " else ""
    val joinswithcurr = if (isoffer) "AND c.id=b.cur" else ""
    val cols = if (isoffer) ",c.name as cname,c.name2 as cname2,c.sympol as csymbol" else ""
    // Currency filter only for offers, with showcur on and a specific currency.
    val withcur = if (isoffer && MS.showcur && cur > 0) "cur=$cur" else "1=1"
    val dbc = DBClass(context)
    val datev = if (MS.ndate) "b.ndate" else "(b.day+b.month*100+b.year*10000)"
    // Offers joined to their account for the phone, optionally to their currency, newest first.
    val cr20: Cursor? =
        dbc.showData(DBClass.offers + " b , " + offercur + DBClass.customers2 + " cu", "b.* , "  + prods + "  as prods " + cols+",cu.phon as cphone", "  " + date_cond + " AND cu.id=b.per_id " + joinswithcurr + " AND " + withcur + " AND(" + where + ") ", "order by " + datev + " desc , b.id desc")
    if (cr20 != null) {
        cr20.use {
            if (cr20.moveToFirst()) {
                do {
                    val phone: String = cr20.getString(cr20.getColumnIndex("cphone"))
                    year = cr20.getInt(cr20.getColumnIndex("type"))
                    val day = cr20.getInt(cr20.getColumnIndex("day"))
                    val month = cr20.getInt(cr20.getColumnIndex("month"))
                    val tyear = cr20.getInt(cr20.getColumnIndex("year"))
                    var hour: String = cr20.getString(cr20.getColumnIndex("hour"))
                    val prods: String = cr20.getString(cr20.getColumnIndex("prods"))
                    var mint: String = cr20.getString(cr20.getColumnIndex("mint"))
                    val isam: String = cr20.getString(cr20.getColumnIndex("isam"))
                    val cname: String = if (isoffer) cr20.getString(cr20.getColumnIndex("cname")) else ""
                    val cname2: String = if (isoffer) cr20.getString(cr20.getColumnIndex("cname2")) else ""
                    val aname: String = cr20.getString(cr20.getColumnIndex("name"))
                    val csymbol: String = if (isoffer) cr20.getString(cr20.getColumnIndex("csymbol")) else ""
                    val per_id: Int = cr20.getInt(cr20.getColumnIndex("per_id"))
                    val id: Int = cr20.getInt(cr20.getColumnIndex("id"))
                    val cur: Int = cr20.getInt(cr20.getColumnIndex("cur"))
                    val details: String = cr20.getString(cr20.getColumnIndex("details"))
                    var dain: BigDecimal?
                    var madin: BigDecimal?
                    if (cr20.getString(cr20.getColumnIndex("dain")).isNullOrEmpty())
                    {
                        dain = BigDecimal.ZERO
                    }else
                    {dain = BigDecimal(cr20.getString(cr20.getColumnIndex("dain")).toString())}
                    if (cr20.getString(cr20.getColumnIndex("madin")).isNullOrEmpty())
                    {
                        madin = BigDecimal.ZERO
                    }else
                    {madin = BigDecimal(cr20.getString(cr20.getColumnIndex("madin")).toString())}
                    var bonus : BigDecimal?
                    var discount: BigDecimal?
                    if (cr20.getString(cr20.getColumnIndex("bonus")).isNullOrEmpty())
                    {
                        bonus= BigDecimal.ZERO
                    }
                    else{
                        bonus= BigDecimal(cr20.getString(cr20.getColumnIndex("bonus")))
                    }
                    if (cr20.getString(cr20.getColumnIndex("discount")).isNullOrEmpty())
                    {
                        discount= BigDecimal.ZERO
                    }
                    else{
                        discount= BigDecimal(cr20.getString(cr20.getColumnIndex("discount")))
                    }
                    if (hour.equals(" ")) hour = "0"
                    if (mint.equals(" ")) mint = "0"
                    // The offer's name goes in the account name slot and its type in the type
                    // slot; bal is 0 and the rate is one.
                    AList.add(ReportsTicket(id, dain, madin, details, "0", day, per_id, month,
                        tyear, "", cur, hour, mint, isam, aname, "", year, 0,
                        "", false, false, cname, csymbol, prods, null, "", "", "",
                        bonus, discount, BigDecimal.ZERO, BigDecimal.ZERO, 0,BigDecimal.ZERO,cname2, BigDecimal.ONE,phone,""))
                } while (cr20.moveToNext())
            }
        }
    }
    return PersonData(AList, BigDecimal.ZERO, BigDecimal.ZERO)
}
@SuppressLint("Range")
fun transReport(
    context: Context,
    where: String,
    allbounds: Boolean,
    oday: Int,
    omon: Int,
    oyear: Int,
    nday: Int,
    nmon: Int,
    nyear: Int
): PersonData? {
    var year: Int
    val AList: ArrayList<ReportsTicket> = ArrayList()
    val MS: MySettings = MySettings.getInstance(context)
    val date_cond = if (allbounds){" 1 = 1 "} else if (MS.ndate) "(b.ndate)>=" + (oday + omon*100+ oyear*10000) + " AND (b.ndate)<=" + (nday + nmon*100+ nyear*10000) else "(b.day+b.month*100+b.year*10000)>=" + (oday + omon*100+ oyear*10000) + " AND (b.day+b.month*100+b.year*10000)<=" + (nday + nmon*100+ nyear*10000)
    // Product names from the transfer detail lines when showprod is on.
    val prods: String = if (MS.showprod) " IFNULL((SELECT GROUP_CONCAT( p.name" +
            " ) FROM `" + DBClass.transDetails + "` bd , products p" +
            " WHERE bd.bill_id=b.id AND p.id=bd.prod_id),'') "
    else " ' ' "
    // Source and target store names, empty when the store is missing.
    val store1: String = " ,IFNULL((SELECT s.name FROM `" + DBClass.stores + "` s  " +
            " WHERE b.store_id1=s.id ),'') as store1 "
    val store2: String = " ,IFNULL((SELECT s.name FROM `" + DBClass.stores + "` s " +
            " WHERE b.store_id2=s.id ),'') as store2"
    val dbc = DBClass(context)
    val datev = if (MS.ndate) "b.ndate" else "(b.day+b.month*100+b.year*10000)"
    // Store transfers in range, newest first.
    val cr20: Cursor? =
        dbc.showData(DBClass.storeTrans + " b  ",
            "b.* , " + "" + prods + " as prods " + store1 + " " + store2,
            "  " + date_cond + " AND   (" + where + ") ", "order by " + datev + " desc , b.id desc")
    if (cr20 != null) {
        cr20.use {
            if (cr20.moveToFirst()) {
                do {
                    year = cr20.getInt(cr20.getColumnIndex("type"))
                    val day = cr20.getInt(cr20.getColumnIndex("day"))
                    val month = cr20.getInt(cr20.getColumnIndex("month"))
                    val tyear = cr20.getInt(cr20.getColumnIndex("year"))
                    var hour: String = cr20.getString(cr20.getColumnIndex("hour"))
                    val prods: String = cr20.getString(cr20.getColumnIndex("prods"))
                    val store1: String = cr20.getString(cr20.getColumnIndex("store1"))
                    val store2: String = cr20.getString(cr20.getColumnIndex("store2"))
                    var mint: String = cr20.getString(cr20.getColumnIndex("mint"))
                    val isam: String = cr20.getString(cr20.getColumnIndex("isam"))
                    val id = cr20.getInt(cr20.getColumnIndex("id"))
                    val store_id1 = cr20.getInt(cr20.getColumnIndex("store_id1"))
                    val store_id2 = cr20.getInt(cr20.getColumnIndex("store_id2"))
                    val details: String = cr20.getString(cr20.getColumnIndex("details"))
                    val duu = BigDecimal(0)
                    val money = BigDecimal(0)
                    if (hour.equals(" ")) hour = "0"
                    if (mint.equals(" ")) mint = "0"

                    // perId carries the source store id and cur the target store id; the source
                    // name goes in the name slot and the target name in cname2.
                    AList.add(ReportsTicket(id, duu, money, details, "0", day, store_id1, month,
                        tyear, "", store_id2, hour, mint, isam, store1, "", year, 0,
                        "", false, false, "", "", prods, null, "", "", "",
                        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, 0,BigDecimal.ZERO,store2, BigDecimal.ONE, "",""))
                } while (cr20.moveToNext())
            }
        }
    }
    return PersonData(AList, BigDecimal.ZERO, BigDecimal.ZERO)
}


fun getBound(context: Context, _id: Int): ReportsTicket? {
    val dbc = DBClass(context)
    // Joins the movement with its currency and account.
    val where = "b.id=$_id AND c.id=b.cur and a.id=b.per_id "
    val cr20: Cursor? = dbc.showData(DBClass.input_move17  +" b , "+ DBClass.currencies+" c, "+DBClass.customers2+" a ", "b.*,c.name as cname,c.name2 as cname2,c.sympol as csymbol,a.name as aname ", where)
    if (cr20 != null) {
        cr20.use {
            // every matching row is read; the last one is returned
            var ticket: ReportsTicket? = null
            if (cr20.moveToFirst()) {
                do {
                    var day: Int
                    val month: Int
                    val tyear: Int
                    var hour: String
                    var mint: String
                    var duu: BigDecimal?
                    var money: BigDecimal?
                    var curprice = BigDecimal(0)

                    var bstate = 0
                    var cboxid = 0
                    val ndate =  cr20.getString(cr20.getColumnIndex("ndate"))
                    val ref =  cr20.getString(cr20.getColumnIndex("ref"))
                    var comp: String? =  cr20.getString(cr20.getColumnIndex("comp"))
                    var sender: String? =  cr20.getString(cr20.getColumnIndex("sender"))
                    var recever: String? =  cr20.getString(cr20.getColumnIndex("recever"))
                    // curprice and all amounts read as zero when empty.
                    if ( (cr20.getString(cr20.getColumnIndex("curprice"))).isNullOrEmpty()) curprice = BigDecimal(0)
                    else curprice = BigDecimal(cr20.getString(cr20.getColumnIndex("curprice")))
                    bstate = cr20.getInt(cr20.getColumnIndex("bstate"))
                    cboxid = cr20.getInt(cr20.getColumnIndex("cboxid"))
                    day = cr20.getInt(cr20.getColumnIndex("day"))
                    month = cr20.getInt(cr20.getColumnIndex("month"))
                    tyear = cr20.getInt(cr20.getColumnIndex("year"))
                    hour = cr20.getString(cr20.getColumnIndex("hour"))
                    mint = cr20.getString(cr20.getColumnIndex("mint"))
                    val isam: String = cr20.getString(cr20.getColumnIndex("isam"))
                    var img: String? = cr20.getString(cr20.getColumnIndex("img"))
                    val cname = cr20.getString(cr20.getColumnIndex("cname"))
                    val cname2 = cr20.getString(cr20.getColumnIndex("cname2"))
                    val csymbol = cr20.getString(cr20.getColumnIndex("csymbol"))
                    val per_id = cr20.getInt(cr20.getColumnIndex("per_id"))
                    val id = cr20.getInt(cr20.getColumnIndex("id"))
                    val type =  cr20.getInt(cr20.getColumnIndex("bill_type"))
                    val cur: Int = cr20.getInt(cr20.getColumnIndex("cur"))
                    val details: String = cr20.getString(cr20.getColumnIndex("details"))
                    val bill = cr20.getString(cr20.getColumnIndex("bill"))
                    val aname = cr20.getString(cr20.getColumnIndex("aname"))
                    var bonus : BigDecimal?
                    var discount: BigDecimal?
                    var discountamount: BigDecimal?
                    var added: BigDecimal?
                    var added2:BigDecimal?
                    if ((cr20.getString(cr20.getColumnIndex("dain"))).isNullOrEmpty()){
                        duu = (BigDecimal.ZERO)
                    }else{
                        duu = (BigDecimal(cr20.getString(cr20.getColumnIndex("dain"))))
                    }
                    if ((cr20.getString(cr20.getColumnIndex("madin"))).isNullOrEmpty()){
                        money = (BigDecimal.ZERO)
                    }else{
                        money = (BigDecimal(cr20.getString(cr20.getColumnIndex("madin"))))
                    }
                    if ((cr20.getString(cr20.getColumnIndex("bonus"))).isNullOrEmpty()){
                        bonus = (BigDecimal.ZERO)
                    }else{
                        bonus = (BigDecimal(cr20.getString(cr20.getColumnIndex("bonus"))))
                    }
                    if ((cr20.getString(cr20.getColumnIndex("discount"))).isNullOrEmpty()){
                        discount = (BigDecimal.ZERO)
                    }else{
                        discount = (BigDecimal(cr20.getString(cr20.getColumnIndex("discount"))))
                    }
                    if ((cr20.getString(cr20.getColumnIndex("discount_amount"))).isNullOrEmpty()){
                        discountamount = (BigDecimal.ZERO)
                    }else{
                        discountamount = (BigDecimal(cr20.getString(cr20.getColumnIndex("discount_amount"))))
                    }
                    if ((cr20.getString(cr20.getColumnIndex("added"))).isNullOrEmpty()){
                        added = (BigDecimal.ZERO)
                    }else{
                        added = (BigDecimal(cr20.getString(cr20.getColumnIndex("added"))))
                    }
                    if ((cr20.getString(cr20.getColumnIndex("added2"))).isNullOrEmpty()){
                        added2= (BigDecimal.ZERO)
                    }else{
                        added2 = (BigDecimal(cr20.getString(cr20.getColumnIndex("added2"))))
                    }
                    val b: String = "$bill"
                    if (hour.equals(" ")) hour = "0"
                    if (mint.equals(" ")) mint = "0"
                    // These are nullable texts, so toString turns a null into the text null before
                    // the ticket is built.
                    recever= recever.toString()
                    sender= sender.toString()
                    comp= comp.toString()
                    img= img.toString()
                    ticket = ReportsTicket(id, duu, money, details, "0", day, per_id, month,
                        tyear, b, cur, hour, mint, isam, aname, "", 0, type,
                        img, false, false, cname, csymbol, "", ref, sender, recever, comp,bonus,discount,added,added2, cboxid, curprice, cname2,BigDecimal.ONE,"",ndate,bstate,discountamount
                    )
                } while (cr20.moveToNext())
            }
            // Returning inside use still closes the cursor.
            return ticket
        }
    }
    // A null cursor gives null.
    return null
}

// Reads offer, store transfer, meter bill and account rows from the database into
// tickets and account lists.
fun getOffer(isoffer: Boolean, context: Context, _id: Int): ReportsTicket? {
    var talab = ""
    var calab = ""
    var ctableOoffer = ""
    // isoffer adds the currency table and its columns.
    if (isoffer) {
        calab = ",c.name as cname,c.name2 as cname2,c.sympol as csymbol"
        ctableOoffer = " , " + DBClass.currencies + " c "
        talab = "AND c.id=b.cur"
    }
    val cursor = DBClass(context).showData(DBClass.offers + " b " + ctableOoffer,
            "b.*  " + calab,
            "b.id=" + _id + " $talab   ")

    // Null when the cursor is null or has no rows.
    return cursor?.use { cu ->
        if (cu.moveToFirst()) {
            // Only the last row read is returned
            var oitem: ReportsTicket? = null
            do {
                val id = cu.getInt(cu.getColumnIndex("id"))
                val type = cu.getInt(cu.getColumnIndex("type"))
                val day = cu.getInt(cu.getColumnIndex("day"))
                val month = cu.getInt(cu.getColumnIndex("month"))
                val year = cu.getInt(cu.getColumnIndex("year"))
                var hoor = cu.getString(cu.getColumnIndex("hour"))
                var mint = cu.getString(cu.getColumnIndex("mint"))
                val isam = cu.getString(cu.getColumnIndex("isam"))
                var cname = ""
                var cname2 = ""
                var csymbol = ""
                if (isoffer) {
                    cname = cu.getString(cu.getColumnIndex("cname"))
                    cname2 = cu.getString(cu.getColumnIndex("cname2"))
                    csymbol = cu.getString(cu.getColumnIndex("csymbol"))

                }

                val name = cu.getString(cu.getColumnIndex("name"))
                val p_id = cu.getInt(cu.getColumnIndex("per_id"))
                val cur = cu.getInt(cu.getColumnIndex("cur"))
                val details = cu.getString(cu.getColumnIndex("details"))
                var dain = BigDecimal.ZERO
                if (cu.getString(cu.getColumnIndex("dain")) != null && cu.getString(cu.getColumnIndex("dain")).length > 0) {
                    dain = BigDecimal(cu.getString(cu.getColumnIndex("dain")))
                }
                var madin = BigDecimal.ZERO
                if (cu.getString(cu.getColumnIndex("madin")) != null && cu.getString(cu.getColumnIndex("madin")).length > 0) {
                    madin = BigDecimal(cu.getString(cu.getColumnIndex("madin")))
                }
                var bonus = BigDecimal.ZERO
                if (cu.getString(cu.getColumnIndex("bonus")) != null && cu.getString(cu.getColumnIndex("bonus")).length > 0) {
                    bonus = BigDecimal(cu.getString(cu.getColumnIndex("bonus")))
                }
                var discount = BigDecimal.ZERO
                if (cu.getString(cu.getColumnIndex("discount")) != null && cu.getString(cu.getColumnIndex("discount")).length > 0) {
                    discount = BigDecimal(cu.getString(cu.getColumnIndex("discount")))
                }

                if (hoor.equals(" ")) {
                    hoor = "0"
                }
                if (mint.equals(" ")) {
                    mint = "0"
                }

                oitem = ReportsTicket(id, dain, madin, details, "0", day, p_id, month, year, "", cur, hoor, mint, isam, name, type = type, cname = cname, cname2 = cname2, csympol = csymbol, bonus = bonus, discount = discount)
            } while (cu.moveToNext())
            oitem
        } else null

    }
}

    fun getTransData(context: Context, _id: Int): ReportsTicket? {
        var baseModel: ReportsTicket? = null
        val dbc = DBClass(context)
        var ctable = ""
        var ctable1 = ""

        // Source and target store names by subquery, empty when missing.
        ctable = " ,IFNULL((SELECT s.name FROM `" +
                DBClass.stores + "` s   WHERE b.store_id1=s.id ),'') as store1 "
        ctable1 = " ,IFNULL((SELECT s.name FROM `" +
                DBClass.stores + "` s  WHERE b.store_id2=s.id ),'') as store2"

        val cursor = dbc.showData(DBClass.storeTrans + " b  ", "b.*   " + ctable + " "
                + ctable1, "  b.id=" + _id + "  ")

        return cursor?.use {

            if (cursor.moveToFirst()) {
                do {

                    val type = cursor.getInt(cursor.getColumnIndex("type"))
                    val day = cursor.getInt(cursor.getColumnIndex("day"))
                    val month = cursor.getInt(cursor.getColumnIndex("month"))
                    val year = cursor.getInt(cursor.getColumnIndex("year"))
                    var hour = cursor.getString(cursor.getColumnIndex("hour"))
                    val store1 = cursor.getString(cursor.getColumnIndex("store1"))
                    val store2 = cursor.getString(cursor.getColumnIndex("store2"))

                    var mint = cursor.getString(cursor.getColumnIndex("mint"))
                    val isam = cursor.getString(cursor.getColumnIndex("isam"))
                    val tt_id = cursor.getInt(cursor.getColumnIndex("id"))
                    val st_id1 = cursor.getInt(cursor.getColumnIndex("store_id1"))
                    val st_id2 = cursor.getInt(cursor.getColumnIndex("store_id2"))
                    val details = cursor.getString(cursor.getColumnIndex("details"))


                    val dain = BigDecimal.ZERO
                    val madin = BigDecimal.ZERO

                    if (hour.equals(" ")) {
                        hour = "0"
                    }
                    if (mint.equals(" ")) {
                        mint = "0"
                    }



                    // Same mapping as transReport: source store id in perId, target in cur, names
                    // in name and cname2.
                    val oitem = ReportsTicket(tt_id, dain, madin, details,
                            "0", day, st_id1, month, year, "",
                            st_id2, hour, mint, isam, store1, type = type, cname2 = store2)

                    baseModel=oitem
                } while (cursor.moveToNext())
            }

            baseModel
        }
    }

    fun getMeterBill(context: Context, _id: Int): ReportsTicket? {
        val cursor: Cursor?
        val dbc = DBClass(context)

        try {
            // An SQLException while querying gives null.
            cursor = dbc.showData(DBClass.meters, "*", "id=" + _id + " ")

        } catch (e: SQLException) {
            return null
        }

        if (cursor == null) {
            return null
        }

        return cursor.use { cu ->
            if (cursor.moveToFirst()) {
                var totalOf = ""
                // Only the last row read is returned
                var oitem: ReportsTicket? = null
                do {
                    val day = cursor.getInt(cursor.getColumnIndex("day"))
                    val month = cursor.getInt(cursor.getColumnIndex("month"))
                    val cust = cursor.getString(cursor.getColumnIndex("cust"))
                    val year = cursor.getInt(cursor.getColumnIndex("year"))
                    val id = cursor.getInt(cursor.getColumnIndex("id"))
                    val mtr = cursor.getInt(cursor.getColumnIndex("mtr"))
                    val cur = cursor.getInt(cursor.getColumnIndex("cur"))
                    val name = cursor.getString(cursor.getColumnIndex("name"))
                    totalOf = cursor.getString(cursor.getColumnIndex("total"))
                    // total is parsed as written.
                    val dain = BigDecimal(totalOf)
                    val madin = BigDecimal.ZERO

                    // As in getMtrsData: cust in details, the name column in bal and cur in perId;
                    // mtr goes to meter.
                    oitem = ReportsTicket(id, dain, madin, cust, name, day, cur, month, year, meter = mtr)

                } while (cursor.moveToNext())
                oitem
            } else null

        }
    }

    fun fillSpinnerListAllData(context: Context, t: String, where: String = "1=1"): ArrayList<AccModel> {
        val accounts = ArrayList<AccModel>()
        accounts.clear()

        // The table must have id, name, type, phon and img columns; rows come newest first.
        DBClass(context).showData(t, "*", where, "order by id desc")
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val id = cursor.getInt(cursor.getColumnIndex("id"))
                            val name = cursor.getString(cursor.getColumnIndex("name"))
                            val type = cursor.getInt(cursor.getColumnIndex("type"))

                            val phon = cursor.getString(cursor.getColumnIndex("phon"))
                            val img = cursor.getString(cursor.getColumnIndex("img"))

                            val d = BigDecimal.ZERO
                            // Balance zero; only id, name, phone, image and type are filled.
                            accounts.add(
                                    AccModel(id, name, d, "", 0, 0, 0, "",
                                            phon.toString(), img.toString(), type))
                        } while (cursor.moveToNext())
                    }
                }

        return accounts
    }
