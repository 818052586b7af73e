package com.kh.kh.sanadat.models

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import com.kh.kh.sanadat.R
import java.math.BigDecimal
import java.sql.SQLException

fun getManiAcces2(context: Context, cur:Int, allBal:Boolean, oday:Int, omon:Int,
                 oyear:Int, nday:Int, nmon:Int, nyear:Int, setting: MySettings): BoxData {
    val personsArray = java.util.ArrayList<BoxModel>()
    var totalMounySupt = BigDecimal("0")
    var totalMounyRksh = BigDecimal("0")
    val dbc = DBClass(context)
    try {
        val cr: Cursor? = dbc.showData(DBClass.boxes,"*", order = "order by ord")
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

                        // A cur of 0 means each box is totalled in its own stored currency.
                        val cur2 = if(cur ==0) rcur else cur
                        // Dates are packed as year*10000 + month*100 + day, so numeric order
                        // matches calendar order; day 7, month 4, year 2 gives 20407. allBal skips
                        // the date filter entirely.
                        val where=if (allBal) "1=1" else if (setting.ndate) "ndate>="+(oday+(omon*100)+(oyear*10000))+" AND ndate<="+(nday+(nmon*100)+(nyear*10000)) 
                        else "(day+month*100+year*10000)>="+(oday+(omon*100)+(oyear*10000))+" AND (day+month*100+year*10000)<="+(nday+(nmon*100)+(nyear*10000))
                        // When showcur is off, 0 is passed as the currency instead of cur2.
                        val modeld = dbc.allPersonsTotals(id, if(setting.showcur) cur2 else 0, where )
                        totalMounySupt = totalMounySupt.add(modeld.dain)
                        totalMounyRksh = totalMounyRksh.add(modeld.madin)
                        // The model keeps the box's stored currency, not the one used for
                        // totalling.
                        val p=BoxModel(id=id,name=name,hasbill = hasbill==1,bymony = isemp==1,cur = rcur,img = img,dain = modeld.dain,madin = modeld.madin,bal = modeld.bal,ord = ord)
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

@SuppressLint("Range")
fun getMtrsData(context: Context, allBal:Boolean,
                cur: Int, mId: Int, oDay: Int, oMon: Int, oYear: Int, nDay: Int, nMon: Int, nYear: Int, where: String): ArrayList<ReportsTicket> {
    val ticketsModels = java.util.ArrayList<ReportsTicket>()
    val setting= MySettings.getInstance(context)
    // Same packed-date range as getManiAcces2; with ndate set, the stored ndate column is compared
    // instead of recomputing it per row.
    val where2=if (allBal) "1=1" else if (setting.ndate) "ndate>="+(oDay+(oMon*100)+(oYear*10000))+" AND ndate<="+(nDay+(nMon*100)+(nYear*10000)) 
    else "(day+month*100+year*10000)>="+(oDay+(oMon*100)+(oYear*10000))+" AND (day+month*100+year*10000)<="+(nDay+(nMon*100)+(nYear*10000))
    // A cur of 0 disables the currency filter.
    val wc=if (cur!=0) "cur="+cur else "1=1"
    try {
        val dbc = DBClass(context)
        val mo=if (setting.ndate) "ndate" else "(day+month*100+year*10000)"
        // The caller's condition is wrapped in parentheses so an OR inside it cannot bypass the
        // account, date and currency filters. Rows are sorted newest first, with ties broken by
        // id.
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

                        val total = BigDecimal(ss)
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
    Dialogs.showAlertDialog(context, context.getString(R.string.copy)+"!!!", context.getString(R.string.suretocopy), context.getString(R.string.copy), context.getString(
        R.string.cancel), {
        try {
            // Only the last ticket's insert result is kept, and it drives the final message. An
            // empty list leaves it at 0, which reports copynot.
            var r: Long = 0
            for (k in lis) {
                val values = ContentValues()
                values.put("cust", k.details)
                values.put("name", k.bal)
                values.put("acc_id",t)

                // The total is stored as BigDecimal text so the exact decimal value can be rebuilt
                // when read back.
                values.put("total", k.dain.toString())
                // A currency of 0 or less is stored as 1.
                values.put("cur",if (k.perId > 0) k.perId else 1)
                values.put("mtr",k.billType)
                values.put("day",k.day)
                values.put("month",k.mon)
                values.put("year",k.year)
                // ndate is written alongside day, month and year so the copy matches either date
                // filter.
                values.put("ndate",k.day+(k.mon*100)+(k.year*10000))
                try {
                    r = dbc.insertData(values, DBClass.meters)
                    // This stays -1 if the MAX query returns no row.
                    var maxid:Int = -1
                    // The bill lines are copied only when the ticket itself was inserted
                    if (r>0) {
                        // The highest id in the table is taken as the id of the ticket just
                        // inserted. The copied bill lines are linked to it.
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
                        // The lines are read from the source ticket by its id and bill type.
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
                    // A failure on one ticket is shown, and the loop goes on with the next ticket.
                    Dialogs.loadToast(context, e.message)
                }
            }
            // The success and RESULT_OK depend only on the last ticket's insert.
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
            var r =false
            for (k in lis) {
                val values = ContentValues()
                values.put("acc_id",t)
                // r holds only the last update's result. An empty list leaves it false, which
                // reports movenot.
                r = dbc.updateData(DBClass.meters, values , k.id.toString())
            }
            if (r) {
                Dialogs.loadToast(context, context.getString(R.string.moved))
                yesButtonAction()
            }
            else
                Dialogs.loadToast(context, context.getString(R.string.movenot))
        }catch (e:Exception) {
            Dialogs.loadToast(context, context.getString(R.string.error))
        }
    })
}
