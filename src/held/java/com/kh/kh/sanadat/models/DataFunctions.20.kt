package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Log
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.TimeZone

data class BillsMove (
    var bills: ArrayList<ReportsTicket>?,
    var total: BigDecimal?
)

fun billsBenf(context: Context,where:String,search_all_day: Boolean,search_OldDay:Int,search_OldMonth:Int,search_OldYear:Int,search_NewDay:Int,
              search_NewMonth:Int,search_NewYear:Int,search_bill_type:Int,search_bill_arrangement:Int): BillsMove
{
    var Allbills = BigDecimal.ZERO

    val settings = MySettings.getInstance(context)

    var itemsList= ArrayList<ReportsTicket>()
    val db=DBClass(context)
    try{
        var cur_state=""
        if(search_bill_type>0) cur_state =" b.cur = $search_bill_type "
        else cur_state =" 1 = 1 "

        var s_dateD=""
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

        db.showData(
            tableName = "customers c , input_move b ", what = "b.*, c.name as cname ",
            where = "c.id=b.per_id" +
                    " and b.bill_type in (2) " +
                    " and ${s_dateD}" +
                    " and ${cur_state}" +
                    " and (${where})",
            anthour = "order by b.id"
        )?.use { c ->
            if (c.moveToFirst())
            {
                do {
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

                        var unitsCount: BigDecimal = cost.divide(beny_curPrice, RoundingMode.HALF_EVEN)

                        val total=if (billtype!=2) value_madin.add(value_added2) else value_dain.add(value_added)

                        // الصافي
                        var net=total.subtract(unitsCount)
                        //  الاجمالي
                        if (billtype==2){
                            Allbills=Allbills.add(net)

                        }else{
                            Allbills=Allbills.subtract(net)
                            // الصافي سيولة
                            net=net.multiply(BigDecimal.ONE.negate())
                        }


                        if (hour==" ")hour="0"
                        if (mint==" ")mint="0"

                        var payment = ReportsTicket()
                        payment.id = billid; payment.AllValue=total;payment.AllUniteCount=unitsCount;payment.billType=billtype
                        payment.cur = currency;payment.titel_details = anthour;payment.bonus = value_bonus;payment.discount = value_discount
                        payment.priceOfUnite = beny_curPrice;payment.net=net
                        payment.company = per_name;payment.day = day;payment.month = month;payment.year=year
                        payment.hour=hour;payment.mint=mint;payment.isam=isam;payment.Ndate=ndate
                        payment.add = value_added ;payment.add2 = value_added2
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

fun convertDate(day:Int,month:Int,year:Int,anthour:String):String
{
    val p1: PersianCalendar = PersianCalendar()
    p1.setPersianDate(year, month - 1, day)
    val theGDate = p1.time.time
    val mycal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    mycal.timeInMillis = theGDate
    return "$theGDate,${mycal.get(Calendar.DAY_OF_MONTH)},${mycal.get(Calendar.MONTH)+1},${mycal.get(Calendar.YEAR)}"
}
