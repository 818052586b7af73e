package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import android.util.Log
import java.math.BigDecimal

// Builds the archive report and the error report from cursor rows.
fun archiveReportData(context: Context, where:String, state:Int, sid:Int): PersonData {
    val mData = ArrayList<ReportsTicket>()
    val myPer = MySettings.getInstance(context)
    val dbc = DBClass(context)
    // A quoted single-space literal keeps the prods column non-null when no product text is
    // wanted. prods is read into a non-null String below.
    var prods = " ' ' "
    if (myPer.showprod && myPer.showmore) {
        // Bill types 1, 6 and 8 list no items. Types 7 and 9 read free-text lines from
        // bill_details2, and other types read product names from bill_details. Each item becomes
        // "name | amount unit" plus a newline. IFNULL turns a bill with no item rows into ''
        // rather than NULL.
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

    // The date is packed into one sortable number. For example, year Y, month 3, day 5 gives
    // Y*10000 + 305, so later dates sort higher.
    var orderBy = "(day+month*100+year*10000)"
    if (myPer.ndate) {
        orderBy = "ndate"
    }

    // Because bill_details is joined, only bills with at least one detail row in store sid are
    // returned. Each detail row repeats its bill, so "group by i.id" folds them back to one row
    // per bill. The caller's where is wrapped in parentheses so an OR inside it cannot escape the
    // AND chain.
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
                var curprice= BigDecimal(0)
                val str ="curprice"
                // A NULL or empty curprice becomes 0. Any other non-numeric text makes BigDecimal
                // throw NumberFormatException.
                if (data.getString(data.getColumnIndex(str))!=null && data.getString(data.getColumnIndex(str)).isNotEmpty())
                    curprice = BigDecimal(data.getString(data.getColumnIndex(str)))

                val isemp: Int = data.getInt(data.getColumnIndex("isemp"))
                val hasbill: Int = data.getInt(data.getColumnIndex("hasbill"))

                val day: Int = data.getInt(data.getColumnIndex("day"))
                val month: Int = data.getInt(data.getColumnIndex("month"))
                val year: Int = data.getInt(data.getColumnIndex("year"))
                val type: Int = data.getInt(data.getColumnIndex("type"))
                // Kotlin throws if a column read into a non-null String is NULL. The same applies
                // to cname2, pname, bname, cname, csymbol and details.
                val prods: String = data.getString(data.getColumnIndex("prods"))
                val ref: String? = data.getString(data.getColumnIndex("ref"))
                // Rows with a NULL hour, mint or isam abort the whole report with a
                // NullPointerException.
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
                // toString on a null bill yields the text "null", not an empty string. The same
                // holds for img, sender, recever and comp.
                val billk = bill.toString()

                // A blank hour or minute is stored as a single space and is shown as "0".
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
                        cname2, discount_amount=discount_amount
                    )
                )

            } while (data.moveToNext())
        }
    }
    // Totals are not accumulated here, so PersonData always receives zero sums.
    val sum_madin = BigDecimal(0)
    val sum_dain = BigDecimal(0)

    return PersonData(mData, sum_madin, sum_dain)
}
/**
 * curs is appended straight after "1=1 ". It must start with a connector such as " AND ..." or be
 * empty, and empty returns every row of the table.
 */
fun errorData(context: Context, curs: String): PersonData {
    val dbc = DBClass(context)

    // The full filter text is written to the log at error level.
    Log.e("context"," curs is $curs")
    val data : Cursor? = dbc.showData(
        DBClass.input_move17+" "
        , "*"
        ,  "1=1 "+curs)

    val mData: MutableList<ReportsTicket> = ArrayList()

    data?.use {
        // check if first is found
        if (data.moveToFirst()) {
            do {
                // getColumnIndex returns -1 for a missing column, and reading index -1 throws. The
                // table must therefore have every column read here.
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
                // This query joins no customer, box or currency tables, so those fields get
                // placeholders: " " for names, 0 for type and false for the flags.
                mData.add(
                    ReportsTicket(id, dain, madin, details, "0",
                        day,per_id,month,year,billk,cur,hour,mint,isam," "," ",
                        0,bill_type,imgk,false,false," "," ",
                        ref=ref,sender=sender.toString(), recever =recever.toString(), comp =comp.toString(),
                        cboxid= cboxid
                    )
                )
            } while (data.moveToNext())
        }
    }
    val sum_madin = BigDecimal(0)
    val sum_dain = BigDecimal(0)
    return PersonData(mData, sum_madin, sum_dain)

}
