package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import com.kh.kh.sanadat.R
import java.math.BigDecimal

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
    var dateText: String
    if (allbounds) {
        dateText = ""
    } else {
        // Dates are compared as one integer, year*10000 + month*100 + day, so day 31 of month 12
        // (1231) sorts below day 1 of month 1 of the next year (10101). Both ends of the range are
        // inclusive.
        dateText = if (config.ndate) "AND b.ndate>=${oday + omon * 100 + oyear * 10000} AND b.ndate<=${nday + nmon * 100 + nyear * 10000}" else
            "AND (b.day+b.month*100+b.year*10000)>=${oday + omon * 100 + oyear * 10000} AND (b.day+b.month*100+b.year*10000)<=${nday + nmon * 100 + nyear * 10000}"
    }
    // Bill types 1, 6 and 8 get no product text. Types 7 and 9 take free-text details from
    // bill_details2; the others join products through bill_details.
    val productString =
        if (config.showprod && config.showmore) " ( CASE WHEN b.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN b.bill_type in (7,9)  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || '\n' ) FROM `bill_details2` bd2  WHERE bd2.bill_id=b.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') FROM `bill_details` bd , products p WHERE bd.bill_id=b.id AND p.id=bd.prod_id),'')  END ) END ) " else
            if (config.showprod) " ( CASE WHEN b.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN b.bill_type in (7,9)  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details ) FROM `bill_details2` bd2  WHERE bd2.bill_id=b.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name ) FROM `bill_details` bd , products p WHERE bd.bill_id=b.id AND p.id=bd.prod_id),'')  END ) END ) " else
                " ' ' "
    // The currency filter applies only to a positive cur, so 0 and -1 span every currency.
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
    // The running balance at 201 depends on this exact order: newest date first, then highest id
    // first within a day.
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
            if (cr.moveToFirst()) {
                while (true) {
                    val c1String = cr.getString(cr.getColumnIndex("dain"))
                    // A null or empty value counts as zero, but a non-numeric string throws.
                    val dainmiqdar = if (c1String != null && c1String.length > 0) BigDecimal(c1String) else BigDecimal.ZERO
                    val c2String = cr.getString(cr.getColumnIndex("madin"))
                    val madinmiqdar = if (c2String != null && c2String.length > 0) BigDecimal(c2String) else BigDecimal.ZERO
                    val c3String = cr.getString(cr.getColumnIndex("added"))
                    val add = if (c3String != null && c3String.length > 0) BigDecimal(c3String) else BigDecimal.ZERO
                    val c4String = cr.getString(cr.getColumnIndex("added2"))
                    val add2 = if (c4String != null && c4String.length > 0) BigDecimal(c4String) else BigDecimal.ZERO
                    // Here dain includes added and madin includes added2, so these totals match
                    // what each row removes at 201.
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
        if (showold) {
            // The opening balance covers only rows strictly before the start date, so no row is
            // counted twice with the range at 37.
            val str = if (config.ndate) "ndate<" + (oday + omon * 100 + oyear * 10000) else "(day+month*100+year*10000)<" + (oday + omon * 100 + oyear * 10000)
            // The currency is passed only when currencies are shown; otherwise 0 is passed.
            balData = DBClass(context).show(context, _id, if (config.showcur) cur else 0, str)
            // A positive opening balance counts as dain. Zero or negative is negated into madin,
            // so a zero balance adds nothing.
            if (balData.bal.compareTo(BigDecimal(0)) > 0) {
                dainValue = dainValue.add(balData.bal)
            } else {
                val n = balData.bal.multiply(BigDecimal(-1))
                madinValue = madinValue.add(n)
            }
        }
        // running balance, walked from the newest row down
        tikama = dainValue.subtract(madinValue)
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
                // For bonus and discount alone, a missing column or an unparsable value leaves
                // zero instead of failing the report.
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
                // A blank hour or minute stored as a single space is shown as 0.
                if (hour.equals(" ")) {
                    hour = "0"
                }
                if (mint.equals(" ")) {
                    mint = "0"
                }
                // A zero or negative rate is passed on as 1, so the ticket never carries a
                // non-positive rate.
                if (camount.compareTo(BigDecimal.ZERO) <= 0) {
                    camount = BigDecimal.ONE
                }
                val imgTxt = img.toString()
                val recText = recever.toString()
                val sendText = sender.toString()
                val compText = comp.toString()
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
                        hasbill = hasbill,
                        btype = btype,
                        ref = ref,
                        prods = prod,
                        cname = cname,
                        ccode = csymbol,
                        sender = sendText,
                        recever = recText,
                        comp = compText,
                        bonus = bonus,
                        discount = dis,
                        discount_amount = discount_amount,
                        balad = curp,
                        Balad_amount = camount,
                        plus = add,
                        plus2 = add2,
                        cbid = cbid,
                        cname2 = cname2
                    )
                )
                // Rows come newest first, and tikama starts as the overall balance, so each row
                // shows the balance after itself. Removing the row's own effect gives the balance
                // for the next, older row. For example, with totals dain 100 and madin 30, the
                // newest row shows 70; if that row has dain 20, the next row shows 50.
                tikama = tikama.subtract(dainNet).add(madinNet).add(add2.subtract(add))
                if (!cr.moveToNext()) {
                    break
                }
            }
        }
    }
    if (showold) {
        if (balData.bal.compareTo(BigDecimal(0)) > 0) {
            // This row is appended after the loop, so it lands last, as the oldest entry. It uses
            // the cur parameter, because the cur read inside the loop is a per-row local that
            // shadows it.
            lnk.add(ReportsTicket(0, balData.bal, BigDecimal.ZERO, context.getString(R.string.oldbal), tikama.toString(), oday, 0, omon, oyear, "", cur))
        } else {
            lnk.add(ReportsTicket(0, BigDecimal.ZERO, balData.bal.multiply(BigDecimal(-1)), context.getString(R.string.oldbal), tikama.toString(), oday, 0, omon, oyear, "", cur))
        }
    }
    // The totals include the opening balance when showold is set.
    return PersonData(lnk, dainValue, madinValue)
}
