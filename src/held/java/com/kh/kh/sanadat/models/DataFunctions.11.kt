package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import java.math.BigDecimal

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
        // Bill types 1, 6 and 8 get an empty product list. Types 7 and 9 read free-text details
        // from bin_bill_details2, and all other types take product names from bin_bill_details
        // joined to products. With showmore, each item also carries its amount and unit and ends
        // with a newline.
        if (prefs.showprod && prefs.showmore) prods =
            " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9) THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || '\n' ) FROM `bin_bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') FROM `bin_bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
        else if (prefs.showprod) prods =
            " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9)  THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details ) FROM `bin_bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name ) FROM `bin_bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
        else prods = " ' ' "
        // Dates compare as yyyymmdd integers, and both ends of the range are inclusive. For
        // example, day 5, month 3, year 7 gives 5 + 300 + 70000 = 70305. The ndate setting picks
        // between the stored ndate column and the same sum built from the day, month and year
        // columns.
        val dates: String = if (showAll) "1=1" else (if (prefs.ndate) " ndate>=" + (oday + omon * 100 + oyear * 10000) + " AND ndate<=" + (nday + nmon * 100 + nyear * 10000) else " (day+month*100+year*10000)>=" + (oday + omon * 100 + oyear * 10000) + " AND (day+month*100+year*10000)<=" + (nday + nmon * 100 + nyear * 10000))
        // The sort key must use the same date form as the filter above, so rows come out newest
        // first in that form.
        val onam: String = if (prefs.ndate) "ndate" else "(day+month*100+year*10000)"
        val order = "order by $onam desc , i.id desc"
        // The where argument is pasted into the SQL as an expression. The parentheses keep any OR
        // in it from widening past the date filter.
        val cn = db.showData("bin i", " i.*  ,$prods as prods", "$dates and ($where)", order)
        Log.e("llllllllllll", "res : $cn")
        cn.use {
            if (cn!!.moveToFirst()) {
                do {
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

                    // These fields are not read from the row, so every ticket gets the same fixed
                    // values.
                    val boxcur = ""
                    val pid = ""
                    val cr = "0"
                    val cname = ""
                    // An hour or minute stored as a single space becomes "0".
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
        // Any failure, such as a non-numeric amount or a missing column, ends the loop. Tickets
        // read before it are kept and returned.
        Log.e("llllllllllll", "Exception : " + e.message)
    }
    // Both totals are always zero here; only the list is filled.
    return PersonData(dtlists, BigDecimal.ZERO, BigDecimal.ZERO)
}
