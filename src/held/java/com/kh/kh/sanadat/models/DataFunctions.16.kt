package com.kh.kh.sanadat.models

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

// Builds a stock report for one store: per product, bought minus sold plus transferred in minus transferred out.
fun storeReport3(isUnit:Boolean ,context: Context,store:Int,where:String,all:Boolean ,
                 oday:Int ,omon:Int,oyear:Int,nday:Int ,nmon:Int,nyear:Int,cur:Int ,order:Boolean):ProductData{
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



                val avilAmount2 = BigDecimal(buyAmount).subtract(BigDecimal(sellAmount)).add(BigDecimal(inAmount)).subtract(BigDecimal(outAmount))

                avilAmount= avilAmount.add(avilAmount2)


                 var index=ProductModle(pid,prodName.toString(),if (isNumber2(price)) BigDecimal(price) else  BigDecimal.ZERO,
                     BigDecimal.ZERO,BigDecimal(buyAmount),BigDecimal(sellAmount),BigDecimal.ZERO,BigDecimal.ZERO,avilAmount2,BigDecimal.ZERO,
                     BigDecimal(inAmount),BigDecimal(outAmount),barcode.toString(), unit.toString(),unit2.toString(),unit3.toString(),defunit,exdate)




                if (type=="b")
                {
                    ds!!.add(index)
                }
                else
                {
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


    return ProductData(ds!!,BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO,avilAmount.setScale(2,RoundingMode.HALF_UP),BigDecimal.ZERO)



}
