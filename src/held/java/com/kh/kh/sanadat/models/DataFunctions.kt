package com.kh.kh.sanadat.models

import android.content.ContentValues
import android.content.Context
import java.math.BigDecimal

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
    val myData = MySettings.getInstance(context)
    // بناء شرط التاريخ
    val cont = when {
        // "1=1" keeps the "AND $cont" in the join condition valid when no date range is applied.
        allbal -> "1=1" // جلب الكل بدون فلتر تاريخي
        // Dates are packed as year*10000 + month*100 + day, so 5/3/2024 becomes 20240305 and
        // integer order matches date order. Both bounds are inclusive.
        myData.ndate -> " ndate >=${oday + omon * 100 + oyear * 10000} AND ndate <=${nday + nmon * 100 + nyear * 10000}" //// النظام الموحد
        else -> " (day+month*100+year*10000)>=${oday + omon * 100 + oyear * 10000} AND (day+month*100+year*10000)<=${nday + nmon * 100 + nyear * 10000}" // النظام القديم
    }

    val dains = ArrayList<AccModel>()
    val madins = ArrayList<AccModel>()
    var totaldains = BigDecimal("0")
    var totalmadin = BigDecimal("0")
    val showcur = myData.showcur
    // The currency filter applies only when showcur is set and cur > 0. Otherwise moves in every
    // currency are combined.
    val curcond = if (showcur && cur > 0) "AND cur=$cur " else "" // في وضع الأرقام يعتمد فقط على رقم العملة

    // For all currencies, each amount is scaled by its currency's amount2. A move with no matching
    // currency row counts at face value through COALESCE(..., 1).
    val shcur2 = if (cur == -1) "* COALESCE(cc.amount2, 1)" else ""
    try {
        val join = if (cur == -1) "LEFT JOIN  \n" +
                "    currencies cc \n" +
                "    ON i.cur = cc.id" else  ""
        // The customer and filter conditions sit in the LEFT JOIN's ON clause rather than WHERE,
        // so customers with no matching moves still appear, with zero totals and counts of 0.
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

        wherecominsql?.use { ccv ->

            if (ccv.moveToFirst()) {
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
                    val countMove = ccv.getInt(ccv.getColumnIndex("counts"))

                    // قراءة النصوص الخام
                    val dainsRaw = ccv.getString(ccv.getColumnIndex("dains")) // مثل: "100.5, 50, 25.5"
                    val madinsRaw = ccv.getString(ccv.getColumnIndex("madins"))

                    // ✅ الدالة المساعدة لحساب مجموع السلسلة النصية
                    fun parseAmountSum(rawString: String?): BigDecimal {
                        var sum = BigDecimal.ZERO
                        if (!rawString.isNullOrEmpty()) {
                            // نقسم النص عند الفاصلة، ونقوم بإزالة أي مسافات زائدة حول الأرقام
                            val parts = rawString.split(",").map { it.trim() }

                            for (part in parts) {
                                // A part that is not a number throws, and the outer catch then
                                // stops the loop. Customers read before that point stay in the
                                // returned lists.
                                sum = sum.add(BigDecimal(part))
                            }
                        }
                        return sum
                    }

                    // ✅ استخدام الدالة لحساب مجموع الدين والدائن
                    val totalDebit = parseAmountSum(dainsRaw)
                    val totalCredit = parseAmountSum(madinsRaw)

                    when {
                        // Any cur other than -1 or a positive id adds no rows, so both lists come
                        // back empty.
                        cur > 0 || cur == -1 -> {
                            // الرصيد (المدين - الدائن) يمكن الآن حسابه بدقة المجال العشري الكامل

                            if ((totalDebit.subtract(totalCredit)).compareTo(BigDecimal.ZERO) < 0) {
                                totalmadin += totalDebit.subtract(totalCredit)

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

    // totalmadin builds up as a sum of negative balances and is negated here. Balances of -30 and
    // -20 return 50, while the entries in madins stay negative.
    return AccBals(dains, madins, totaldains, totalmadin * BigDecimal(-1))
}

fun addeddToBin(
    context: Context,
    bin: ReportsTicket
): Boolean {
    var res: Long = 0
    val cvs = ContentValues().apply {

        // The original id is kept so the detail rows moved by bin.id below stay linked to this
        // row.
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

        // This uses the same date packing that accBals filters on, so a bin row can be compared by
        // ndate.
        put("ndate", bin.day + bin.mon * 100 + bin.year * 10000)
        put("bstate", bin.bstate)
        put("added", bin.added.toString())
        put("added2", bin.added2.toString())
        put("curprice", bin.curPrice.toString())
        put("cboxid", bin.boxId)
        put("pername", bin.name)
        put("curname", bin.cname)
        put("boxname", bin.bname)
    }

    val dbc = DBClass(context)
    // حفظ البيانات في جدول bin
    res = dbc.insertData(cvs, "bin")

    // نقل التفاصيل بناءً على نوع الفاتورة
    when (bin.billType) {
        // Bill types 2 to 5 keep their lines in bill_details, and types 7 and 9 keep theirs in
        // bill_details2. Other types copy only the header row.
        2, 3, 4, 5 -> {
            val tempbill: String = "bill_details"
            val finalbill: String = "bin_bill_details"
            dbc.transferBillDetails(bin.id, tempbill, finalbill)
        }

        7, 9 -> {
            val tempbill: String = "bill_details2"
            val finalbill: String = "bin_bill_details2"

            dbc.transferBillDetails2(bin.id, tempbill, finalbill)
        }
    }

    // The result reflects only the insert into bin. The detail transfer above runs whatever that
    // insert returned.
    return res > 0
}

fun getPrices(
    context: Context, id: Int, issel: Boolean, isunit: Boolean, unitnum: Int
): Prices {
    var lastp = BigDecimal.ZERO
    var maxp = BigDecimal.ZERO
    var minp = BigDecimal.ZERO
    try {
        val bts = if (issel) 2 else 3 // نوع الفاتورة التي تؤخذ منها الأسعار
        // The same unit filter is applied to both the aggregates and the lastp subquery.
        val batchcon: String = if (isunit) "and b.unitnum=" + unitnum else ""
        // The aggregates always yield one row. IFNULL makes each price 0 when no bill matches, and
        // lastp is the newest line by b.id.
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
        // On failure, any value already read is kept and the rest stay zero.
        Dialogs.loadToast(context, ex.message)
    }
    return Prices(lastp, maxp, minp)
}

fun getBuyPrice(prod: Int, context: Context, cur: CursModle, unitnum: Int, ind: Int): BigDecimal {
    // عند ind == 3 يؤخذ آخر سعر من فواتير النوع 3 محولاً إلى العملة المطلوبة، وإلا يحسب من بطاقة المنتج
    if (ind == 3) {
        var price2 = BigDecimal.ZERO

        try {
            val t1 = DBClass.billDetails + " bd , " + DBClass.input_move17 + " b"
            val t2 = "bd.price as price2 ,b.curprice as curprice"
            val cond = "bd.prod_id=" + prod + " and b.bill_type=3 and bd.unitnum=" + unitnum +
                    " and bd.bill_id=b.id ORDER BY bd.id DESC LIMIT 1"

            DBClass(context).showData(t1, t2, cond)?.use { vv ->
                if (vv.moveToFirst()) {
                    do {
                        val pprice = BigDecimal(vv.getString(vv.getColumnIndex("price2")))
                        val curprice = BigDecimal(vv.getString(vv.getColumnIndex("curprice")))

                        var amount = cur.amount
                        // سعر صرف غير صالح يعامل كواحد
                        if (amount <= BigDecimal.ZERO) {
                            amount = BigDecimal.ONE
                        }

                        // Kotlin's / keeps the scale of the product and rounds HALF_EVEN. For
                        // example, 10 * 1 / 3 gives 3, not 3.33.
                        var ppricee: BigDecimal = (pprice * curprice) / amount

                        price2 = ppricee
                    } while (vv.moveToNext())
                }
            }
        } catch (e: Exception) {
        }

        // No row, a zero price or an error all fall back to the product card.
        if (price2 > BigDecimal.ZERO) {
            return price2
        } else {
            return getProdBuyPrice(context, prod, cur, unitnum)

        }
    } else {
        return getProdBuyPrice(context, prod, cur, unitnum)
    }

}


// سعر شراء المنتج حسب الوحدة (1، 2، 3) محسوباً من بطاقة المنتج ومحولاً إلى العملة المطلوبة
fun getProdBuyPrice(
    context: Context, prod: Int, cur: CursModle, unitnum: Int
): BigDecimal {
    var price2 = BigDecimal.ZERO

    try {

        // جلب بيانات المنتج للحصول على السعر (price2, count2, count3)
        val proda = getProds(context, "p.id=" + prod)

        if (proda.size > 0) {
            val a = proda[0]
            val price0 = a.price2
            val price1 = a.price2 * a.count2
            // Unit 1 is the base price2. Unit 2 is price2 * count2, and unit 3 is price2 * count2
            // * count3. With 2, 12 and 10 this gives 2, 24 and 240.
            val price2L = a.price2 * a.count3 * a.count2

            val prices = arrayListOf(price0, price1, price2L)

            var amount = cur.amount  // سعر صرف العملة المطلوبة

            // A unitnum outside 1..3 throws here, which is caught, and the result stays zero.
            val unitPrice = prices[unitnum - 1] * a.cprice

            // سعر صرف غير صالح يعامل كواحد
            if (amount <= BigDecimal.ZERO) {
                amount = BigDecimal.ONE
            }

            // Final calculation (Price in Sales Currency / Current Exchange Rate)
            var pricee: BigDecimal = unitPrice / amount
            price2 = pricee

        }

    } catch (e: Exception) {
    }
    return price2.myBigDecimal()

}
