package com.kh.kh.sanadat.models

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import java.math.BigDecimal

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
    var year = -1
    val AList: ArrayList<ReportsTicket> = ArrayList()
    val MS: MySettings = MySettings.getInstance(context)
    // Dates are packed as day + month*100 + year*10000, so year 1, month 2, day 3 gives 10203 and
    // a numeric compare orders whole dates. With allbounds the " 1 = 1 " filter keeps every row.
    val date_cond = if (allbounds){" 1 = 1 "}
 else if (MS.ndate) "(b.ndate)>=" + (oday + omon*100+ oyear*10000) + " AND (b.ndate)<=" + (nday + nmon*100+ nyear*10000) else "(b.day+b.month*100+b.year*10000)>=" + (oday + omon*100+ oyear*10000) + " AND (b.day+b.month*100+b.year*10000)<=" + (nday + nmon*100+ nyear*10000)
    // Types 1 and 3 list product names from the offer bill details, and other types list the
    // free-text details lines. IFNULL turns an empty list into '', and with showprod off every row
    // gets a single space.
    val prods: String = if ( MS.showprod) " ( CASE WHEN b.type in (1,3) THEN " +
            " IFNULL((SELECT GROUP_CONCAT( p.name" +
            " ) FROM `" + DBClass.offerBillDetails + "` bd , products p" +
            " WHERE bd.bill_id=b.id AND p.id=bd.prod_id),'')" +
            "ELSE IFNULL((SELECT GROUP_CONCAT( bd2.details" +
            " ) FROM `" + DBClass.offerBillDetails2 + "` bd2 " +
            " WHERE bd2.bill_id=b.id ),'') END ) " else " ' ' "
    // The currency table and its columns are joined only for offers, so cname, cname2 and csymbol
    // exist in the result only when isoffer is true.
    val offercur = if (isoffer) DBClass.currencies + " c , " else ""
    val joinswithcurr = if (isoffer) "AND c.id=b.cur" else ""
    val cols = if (isoffer) ",c.name as cname,c.name2 as cname2,c.sympol as csymbol" else ""
    // The currency filter applies only to offers with showcur on and a positive cur. Otherwise the
    // always-true "1=1" keeps the AND chain valid.
    val withcur = if (isoffer && MS.showcur && cur > 0) "cur=$cur" else "1=1"
    val dbc = DBClass(context)
    val datev = if (MS.ndate) "b.ndate" else "(b.day+b.month*100+b.year*10000)"
    // The caller's where clause sits in parentheses, so an OR inside it cannot widen the date and
    // join conditions. Rows come newest first, with the higher id first on equal dates.
    val cr20: Cursor? =
        dbc.showData(DBClass.offers + " b , " + offercur + DBClass.customers2 + " cu", "b.* , "  + prods + "  as prods " + cols+",cu.phon as cphone", "  " + date_cond + " AND cu.id=b.per_id " + joinswithcurr + " AND " + withcur + " AND(" + where + ") ", "order by " + datev + " desc , b.id desc")
    if (cr20 != null) {
        // use closes the cursor even if reading a row throws.
        cr20.use {
            if (cr20.moveToFirst()) {
                do {
                    val phone: String = cr20.getString(cr20.getColumnIndex("cphone"))
                    // This holds the row's type column and is passed in the type position of the
                    // ticket.
                    year = cr20.getInt(cr20.getColumnIndex("type"))
                    val day = cr20.getInt(cr20.getColumnIndex("day"))
                    val month = cr20.getInt(cr20.getColumnIndex("month"))
                    val tyear = cr20.getInt(cr20.getColumnIndex("year"))
                    var hour: String = cr20.getString(cr20.getColumnIndex("hour"))
                    val prods: String = cr20.getString(cr20.getColumnIndex("prods"))
                    var mint: String = cr20.getString(cr20.getColumnIndex("mint"))
                    val isam: String = cr20.getString(cr20.getColumnIndex("isam"))
                    // These columns are read only when isoffer is true, because the currency join
                    // and its columns are absent otherwise.
                    val cname: String = if (isoffer) cr20.getString(cr20.getColumnIndex("cname")) else ""
                    val cname2: String = if (isoffer) cr20.getString(cr20.getColumnIndex("cname2")) else ""
                    val aname: String = cr20.getString(cr20.getColumnIndex("name"))
                    val csymbol: String = if (isoffer) cr20.getString(cr20.getColumnIndex("csymbol")) else ""
                    val per_id: Int = cr20.getInt(cr20.getColumnIndex("per_id"))
                    val id: Int = cr20.getInt(cr20.getColumnIndex("id"))
                    val cur: Int = cr20.getInt(cr20.getColumnIndex("cur"))
                    val details: String = cr20.getString(cr20.getColumnIndex("details"))
                    // A null or empty amount becomes zero. Any other text that is not a number
                    // makes the BigDecimal constructor throw.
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
                    // A single-space hour or minute is stored as "0".
                    if (hour.equals(" ")) hour = "0"
                    if (mint.equals(" ")) mint = "0"
                    AList.add(ReportsTicket(id, dain, madin, details, "0", day, per_id, month,
                        tyear, "", cur, hour, mint, isam, aname, null, year, 0,
                        null, false, false, cname, csymbol, prods, null, null, null, null,
                        bonus, discount, null, null, 0,null,cname2, null,phone,null))
                } while (cr20.moveToNext())
            }
        }
    }
    // A PersonData is always returned, with zero totals. When the cursor is null or has no rows,
    // its list is empty.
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
    // Same packed-date range as offerReport, using ndate when that setting is on.
    val date_cond = if (allbounds){" 1 = 1 "} else if (MS.ndate) "(b.ndate)>=" + (oday + omon*100+ oyear*10000) + " AND (b.ndate)<=" + (nday + nmon*100+ nyear*10000) else "(b.day+b.month*100+b.year*10000)>=" + (oday + omon*100+ oyear*10000) + " AND (b.day+b.month*100+b.year*10000)<=" + (nday + nmon*100+ nyear*10000)
    // Product names are joined from the transfer details. With showprod off, every row gets a
    // single space.
    val prods: String = if (MS.showprod) " IFNULL((SELECT GROUP_CONCAT( p.name" +
            " ) FROM `" + DBClass.transDetails + "` bd , products p" +
            " WHERE bd.bill_id=b.id AND p.id=bd.prod_id),'') "
    else " ' ' "
    // A missing store becomes '' through IFNULL instead of dropping the row, because the store
    // names come from subselects, not a join.
    val store1: String = " ,IFNULL((SELECT s.name FROM `" + DBClass.stores + "` s  " +
            " WHERE b.store_id1=s.id ),'') as store1 "
    val store2: String = " ,IFNULL((SELECT s.name FROM `" + DBClass.stores + "` s " +
            " WHERE b.store_id2=s.id ),'') as store2"
    val dbc = DBClass(context)
    val datev = if (MS.ndate) "b.ndate" else "(b.day+b.month*100+b.year*10000)"
    // Only the date range and the caller's where clause filter rows. Ordering is newest date
    // first, then higher id.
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
                    // Transfers carry no amounts, so both money fields are zero.
                    val duu = BigDecimal(0)
                    val money = BigDecimal(0)
                    if (hour.equals(" ")) hour = "0"
                    if (mint.equals(" ")) mint = "0"

                    // The source store id and name fill the person id and name positions. The
                    // target store id and name fill the cur and cname2 positions.
                    AList.add(ReportsTicket(id, duu, money, details, "0", day, store_id1, month,
                        tyear, "", store_id2, hour, mint, isam, store1, null, year, 0,
                        null, false, false, null, null, prods, null, null, null, null,
                        null, null, null, null, 0,null,store2, null, null,null))
                } while (cr20.moveToNext())
            }
        }
    }
    return PersonData(AList, BigDecimal.ZERO, BigDecimal.ZERO)
}


fun getBound(context: Context, _id: Int): ReportsTicket? {
    val dbc = DBClass(context)
    // Inner joins on currency and customer mean a bound whose currency or customer row is missing
    // returns no row. In that case the result is null.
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
                    // A null or empty curprice becomes zero. Other non-numeric text throws.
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
                    // A null bill becomes the text "null" through the string template.
                    val b: String = "$bill"
                    if (hour.equals(" ")) hour = "0"
                    if (mint.equals(" ")) mint = "0"
                    // In Kotlin, toString on a null reference yields "null", so these four fields
                    // are never null after this point.
                    recever= recever.toString()
                    sender= sender.toString()
                    comp= comp.toString()
                    img= img.toString()
                    ticket = ReportsTicket(id, duu, money, details, "0", day, per_id, month,
                        tyear, b, cur, hour, mint, isam, aname, null, 0, type,
                        img, false, false, cname, csymbol, null, ref, sender, recever, comp,bonus,discount,added,added2, cboxid, curprice, cname2,null,null,ndate,bstate,discountamount
                    )
                } while (cr20.moveToNext())
            }
            // Returns null when the query matched no rows.
            return ticket
        }
    }
    // Reached only when showData returned no cursor.
    return null
}
