package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import com.kh.kh.sanadat.R
import java.math.BigDecimal
import java.util.ArrayList

// Builds the cash report: walks the rows of the query, adds up the amounts, and returns the rows
// with their running balances and the totals.
public fun cashReportData(context:Context , cur:Int, cboxId:Int, where: String, cash:Boolean, showold: Boolean, oday: Int, omon:Int, oyear:Int,  nday :Int, nmon:Int, nyear:Int, showAll: Boolean): PersonData {
    var totalIn : BigDecimal = BigDecimal("0")
    var totalOut : BigDecimal = BigDecimal("0")

    var list = ArrayList<ReportsTicket>()
    var settings = MySettings.getInstance(context)
    var localHelper = DBClass(context)
    var isBank = localHelper.isBank(cboxId)
    var bl1 = BalModeld(BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO)
    if(showold)
        // The old balance covers everything strictly before the start date, or "1=1" when showAll
        // is set. The date key is day + month*100 + year*10000, so 5/3/2024 gives 20240305, which
        // sorts in date order. The currency is passed only when showcur is on, otherwise 0.
        bl1 = cashOldBal(context,  if(settings.showcur) cur else 0,  cboxId ,if(showAll) "1=1" else if(settings.ndate) "ndate<${oday+omon*100+oyear*10000}" else "(day+month*100+year*10000)<${oday+omon*100+oyear*10000}", cash,isBank)
    // Bill types 1, 6 and 8 get no product text. Types 7 and 9 read bill_details2. All others join
    // bill_details with products. showmore adds amount and unit, one entry per line.
    var prods = if(settings.showprod && settings.showmore)
        " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9) THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details || ' | '  || bd2.amount ||' ' || bd2.unit || '\n' ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name || ' | '  || bd.amount || ' ' || bd.unit ||'\n') FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) "
    else if(settings.showprod) " ( CASE WHEN i.bill_type in (1,6,8) THEN '' ELSE (CASE WHEN i.bill_type in (7,9) THEN  IFNULL((SELECT GROUP_CONCAT( bd2.details ) FROM `bill_details2` bd2  WHERE bd2.bill_id=i.id ),'') ELSE IFNULL((SELECT GROUP_CONCAT( p.name ) FROM `bill_details` bd , products p WHERE bd.bill_id=i.id AND p.id=bd.prod_id),'')  END ) END ) " else " ' ' "

   // The date range is inclusive at both ends and uses the same key as above.
   var date_fil =  if(showAll) "1=1" else   if(settings.ndate) "ndate>=${oday+omon*100+oyear*10000} AND ndate<=${nday+nmon*100+nyear*10000}" else "(day+month*100+year*10000)>=${oday+omon*100+oyear*10000} AND (day+month*100+year*10000)<=${nday+nmon*100+nyear*10000}"
    var curfil =if(cur > 0 && settings.showcur) " AND i.cur=${cur}" else ""
    // With cur == -1, only dain, madin, added and added2 are multiplied by the currency's amount2.
    // Bonus and discount keep their own currency.
    var fvalues =
        if(cur==-1)
        "    i.id as id,    i.per_id as per_id,    (i.dain * cu.amount2) as dain,    (i.madin * cu.amount2) as madin,    i.details as details,    i.day as day,    i.month as month,    i.year as year,    i.bill as bill,    i.cur as cur,    i.bill_type as bill_type,    i.hour as hour,    i.mint as mint,    i.isam as isam,    i.img as img,    i.ref as ref,    i.bonus as bonus,    i.discount_amount as discount_amount,    i.discount as discount,    i.sender as sender,    i.recever as recever,    i.comp as comp,    i.ndate as ndate,    i.bstate as bstate,    i.curprice as curprice,    i.cboxid as cboxid,    ( i.added * cu.amount2 ) as added,    ( i.added2 * cu.amount2 ) as added2 "
        else " i.* "
    // Filters by box only in cash mode and only when a box id of 0 or above is given.
    var cbox =
        if(cboxId > -1 && cash) " AND i.cboxid=${cboxId}" else ""
    var order = if(settings.ndate) "ndate" else "(day+month*100+year*10000)"
    // The running balance depends on this order (date descending, then id descending). Where is
    // wrapped in parentheses so that an OR inside it stays under the other AND conditions.
    val c : Cursor? = localHelper.showData("${DBClass.input_move17} i ,${DBClass.customers2} c,${DBClass.boxes} b,${DBClass.currencies} cu","${fvalues}, ${prods}  as prods,c.type as type , c.name as pname, c.phon as cphone, b.name as bname ,b.isemp as isemp , b.hasbill as hasbill,cu.name as cname,cu.name2 as cname2,cu.sympol as csymbol,cu.amount2 as camount"," i.per_id=c.id and c.type=b.id and  1=1  and ${date_fil}  ${curfil} ${cbox} AND cu.id=i.cur AND(${where}) ","order by ${order} desc , i.id desc")
    var bal : BigDecimal = BigDecimal.ZERO
    c?.use { c ->
        // no totals when currencies are shown separately and neither one currency nor the converted view (-1) is chosen
        if(cur <= 0 && (settings.showcur && cur != -1)) {
        }else{
            if(c.moveToFirst()) {
                do {
                    var dain_ = c.getString(c.getColumnIndex("dain"))
                    // A null or empty column reads as zero. Any other non-numeric text makes the
                    // BigDecimal constructor throw NumberFormatException.
                    var dain = if(dain_!=null && dain_.length > 0) BigDecimal(dain_) else BigDecimal.ZERO
                    var madin_ = c.getString(c.getColumnIndex("madin"))
                    var madin = if(madin_!=null && madin_.length > 0) BigDecimal(madin_) else BigDecimal.ZERO
                    var bill_type_ = c.getInt(c.getColumnIndex("bill_type"))
                    var ad1 = c.getString(c.getColumnIndex("added"))
                    var added = if(ad1!=null && ad1.length > 0) BigDecimal(ad1) else BigDecimal.ZERO
                    var ad2 = c.getString(c.getColumnIndex("added2"))
                    var added2 =if(ad2!=null && ad2.length > 0) BigDecimal(ad2) else BigDecimal.ZERO
                    if (cash) {
                        if(bill_type_ ==1){
                            totalIn = totalIn + dain
                            totalOut = totalOut + madin
                        }else{
                            if (bill_type_ != 8 && bill_type_ != 6) {
                                // In cash mode, types other than 1, 6 and 8 count only when dain
                                // equals madin. Kotlin == on BigDecimal is equals, which also
                                // compares scale, so 5.0 and 5 are not equal.
                                if(dain == madin){

                                    if (bill_type_ == 3 || bill_type_ == 4 || bill_type_ == 9)
                                        totalIn = totalIn + ( dain + added  )
                                    else
                                        totalOut = totalOut + ( madin+added2 )
                                }

                            } else {
                                // Types 6 and 8 swap sides when settings.ex is on and the box is
                                // not a bank: dain + added becomes outgoing.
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
                        if ( bill_type_ != 1 && bill_type_ != 8 && bill_type_ != 6 && dain != madin ) {
                            totalIn = totalIn + ( dain + added )
                            totalOut = totalOut + (madin+added2)
                        }
                    }

                } while (c.moveToNext())
            }
            if (showold) {
                // A positive old balance counts as incoming. A negative one is added to outgoing
                // with its sign flipped: -50 adds 50 to totalOut, and zero adds 0.
                if (bl1.bal.compareTo(BigDecimal.ZERO) > 0)
                    totalIn = totalIn + bl1!!.bal
                else
                    totalOut = totalOut + (bl1!!.bal * BigDecimal(-1))
            }
        }
        // Rows arrive newest first, so the running balance starts at the closing total and each
        // row then takes its own effect back out. Each row therefore shows the balance after it,
        // and the next older row sees the balance before it. When the totals block above is
        // skipped, this starts at zero.
        bal = totalIn - totalOut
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

                    // Recorded before this row is undone, so it is the balance after this row.
                    var balnow= bal.toString()
                    var newbill1 = bill.toString()

                    // A single-space hour or minute is stored as "0".
                    if(  hour == " ")  hour = "0"
                    if( min == " " ) min = "0"

                    var imgname = img.toString()

                    var b1 = if(isEmp)true else false
                    var hBill= if(hasBill) true else false
                    // A zero or negative currency rate is stored as 1.
                    if( camount2.compareTo(BigDecimal.ZERO)<=0)
                        camount2 = BigDecimal.ONE


                    var newrece = recever.toString()
                    var newsend  = sender.toString()
                    var newcomp = comp.toString()
                    list.add(ReportsTicket(id,dain2, madin2, details, balnow, day,  customer_id, month,   year, newbill1,
                                                    cur, hour,  min,  sname, customer_name, box_name, type, bill_type_,
                                                    imgname,b1,hBill, curname, curnamesymbol, prods, ref,newsend,newrece,
                                                    newcomp,bonus2, discount2, added3, added4, cb, curpriceb,curname2, camount2, cphone,null,0,discount_amount2))
                    // Mirrors the totals for type 1: dain was added to totalIn and madin to
                    // totalOut, so both are reversed here.
                    bal = ( bal - dain2 + madin2 )


                }else{
                    if (bill_type_ != 8 && bill_type_ != 6) {
                        if(dain2 == madin2){
                            // Each amount is listed only on the side it was counted. Types outside
                            // 2, 5, 7 and 3, 4, 9 are listed with zero on both sides but still
                            // move the balance.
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
                                                            ,bonus2, discount2, added3_new, added4_new, cb, curpriceb,curname2,camount2,cphone,null,0,discount_amount2))
                            // Same split as the totals: types 3, 4 and 9 counted dain + added as
                            // incoming, and every other type counted madin + added2 as outgoing.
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
                                                        newcomp,bonus2, discount2, added3, added4, cb, curpriceb,curname2, camount2, cphone,null,0,discount_amount2))

                        // Mirrors the ex/isBank swap used in the totals for types 6 and 8. Each
                        // branch must undo exactly what its totals branch added.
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
                                                    newcomp,bonus2, discount2, added3, added4, cb, curpriceb,curname2, camount2, cphone,null,0,discount_amount2))
                    // Mirrors the non-cash totals: (dain + added) was counted in and (madin +
                    // added2) out.
                    bal = ( bal - (dain2+added3) + (madin2+added4) )

                }
            }

        }while(c.moveToNext())
    }
    // The old-balance row goes last, which in newest-first order is the oldest position. Its
    // balance is whatever remains after every row has been undone. It has id 0 and is dated at the
    // start date.
    if (showold) {
        if (bl1.bal.compareTo(BigDecimal.ZERO) > 0)
            list.add(ReportsTicket(0,bl1!!.bal, BigDecimal.ZERO, context.getString(R.string.oldbal), bal.toString(),oday,0, omon, oyear,"",cur))
        else
            list.add(ReportsTicket(0,BigDecimal.ZERO,  (bl1!!.bal * BigDecimal(-1)), context.getString(R.string.oldbal), bal.toString(),oday,0,omon, oyear,"",cur))

    }
    // When the totals are computed and showold is set, they include the old balance.
    return PersonData(list,totalIn , totalOut)
}
