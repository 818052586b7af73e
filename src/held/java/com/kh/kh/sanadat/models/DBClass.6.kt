package com.kh.kh.sanadat.models

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import java.math.BigDecimal

class DBClass(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {


    fun allPersonsTotals(type: Int, c: Int, where: String): BalModeld {

        val table_name = input_move17
        val t2 = customers2
        // With no currency filter the clause becomes 1=1 so the AND chain stays well-formed.
        val cursr = if (c > 0) "i.cur=${c}" else "1=1"
        var dai = BigDecimal.ZERO
        var mad = BigDecimal.ZERO
        // printf("%f") returns each sum as decimal text so BigDecimal parses it without going
        // through a double; an aggregate with no GROUP BY yields one row.
        val sql = "SELECT printf(\"%f\",sum(i.dain+i.added)) as dains," +
                      "printf(\"%f\",sum(i.madin+i.added2)) as madins" +
                " FROM $table_name i ,$t2 c  " +
                  " WHERE c.type=$type" +
                    " and i.per_id=c.id" +
                    " and $cursr" +
                    " and ($where);"
        try {
            readableDatabase.rawQuery(sql, null)
                    .use {
                        if (it.moveToFirst()) {

                            do {
                               dai = dai.add(BigDecimal(it.getString(it.getColumnIndex("dains"))))
                               mad = mad.add(BigDecimal(it.getString(it.getColumnIndex("madins"))))
                            } while (it.moveToNext())
                        }
                    }
        } catch (e: Exception) {
            // a failed query keeps the totals read so far
        }
       // The balance is credits minus debits, e.g. dains 150 and madins 40 give 110.
       return BalModeld(dai, mad, dai.subtract(mad))
    }



    /**
     * Returns how many bill, offer-bill and transfer detail rows refer to the product; 0 means
     * none do.
     */
    fun canDelProd(id: Int): Int {
        var c1 = 0
        var c2 = 0
        var c3 = 0
        try {
            val db = readableDatabase
            var sql = "SELECT count(id) as c  " +
                    " FROM ${billDetails} " +
                    "  WHERE prod_id=$id ;"
            val billsCursor = db.rawQuery(sql, null)

            sql = "SELECT count(id) as c  " +
                    " FROM ${offerBillDetails} " +
                    "  WHERE prod_id=$id ;"
            val offersCursor = db.rawQuery(sql, null)

            sql = "SELECT count(id) as c  " +
                    " FROM ${transDetails} " +
                    "  WHERE prod_id=$id ;"
            val transCursor = db.rawQuery(sql, null)

            billsCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c1 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            offersCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c2 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            transCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c3 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the counts read so far
        }

        // Each count query returns one row, so each variable holds that table's count, e.g. 2 + 0
        // + 1 = 3.
        return c1+c2+c3
    }


    fun canDelCur(id: Int): Int {
        var c = 0
        var c2 = 0
        var c3 = 0
        try {
            val db = readableDatabase
            val sql = "SELECT count(id) as c  " +
                    " FROM $input_move17 " +
                    "  WHERE cur=$id ;"
            val movesCursor = db.rawQuery(sql, null)

            val sql2 = "SELECT count(id) as c  " +
                    " FROM $meters " +
                    "  WHERE cur=$id ;"
            val metersCursor = db.rawQuery(sql2, null)

            val sql3 = "SELECT count(id) as c  " +
                    " FROM $offers " +
                    "  WHERE cur=$id ;"
            val offersCursor = db.rawQuery(sql3, null)

            movesCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            metersCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c2 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            offersCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c3 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the counts read so far
        }
        // Currency 1 always reports 1, so it is never shown as unused whatever the counts are.
        return if(id==1) 1 else c+c2+c3
    }


    fun canDelStore(id: Int): Int {
        var c = 0
        var c2 = 0

        try {
            val db = readableDatabase
            var sql = "SELECT count(id) as c  " +
                    " FROM $billDetails " +
                    "  WHERE store_id=$id ;"
            val billsCursor = db.rawQuery(sql, null)

             sql = "SELECT count(id) as c  " +
                    " FROM $transDetails " +
                    "  WHERE store_id1=$id or store_id2=$id ;"
            val transCursor = db.rawQuery(sql, null)

            billsCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            transCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c2 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the counts read so far
        }
        // Store 1 always reports 1, so it is never shown as unused.
        return if(id==1) 1 else c+c2
    }


    fun canDelCBox(id: Int): Int {
        var c = 0
        val sql = "SELECT count(id) as c  " +
                " FROM $input_move17 " +
                "  WHERE cboxid=$id ;"

        try {
            readableDatabase.rawQuery(sql, null).use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the count read so far
        }
        // Box 1 always reports 1, so it is never shown as unused.
        return if(id==1) 1 else c
    }


    fun hasChild(id: Int,isfree:Boolean): Boolean {
        var c = 0
        // isfree selects which detail table the bill's lines are counted in.
        val table_name = if (isfree) billDetails2 else billDetails
        val sql = "SELECT count(id) as c  " +
                " FROM $table_name " +
                "  WHERE bill_id=$id ;"

        try {
            readableDatabase.rawQuery(sql, null).use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the count read so far
        }
        return c > 0
    }


    fun isBank(id: Int): Boolean {
        // Starting at 1 makes a missing box read as not a bank; any type other than 1 counts as a
        // bank.
        var c = 1
        val sql = "SELECT type as c  " +
                " FROM $cBoxes " +
                "  WHERE id=$id ;"

        try {
            readableDatabase.rawQuery(sql, null).use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the type read so far
        }
        return c!=1
    }

    fun getBoundByRefId(refid: String,oid:Int): Int {
        var id = 0
        // References of six characters or fewer are never looked up and give 0.
        if(refid.isNotEmpty() && refid.length>6){
            // quotes are doubled so the reference stays a single SQL literal
            val safeRef = refid.replace("'", "''")
            // Excluding oid keeps the row being edited from matching its own reference.
            val data = showData(input_move17, " id " , " ref ='$safeRef' and id!=$oid")
        if (data != null) {
            data.use {
                if (it.moveToFirst()) {
                    do {
                        id = it.getInt(it.getColumnIndex("id"))
                        // The first other row with this reference is returned; 0 means none was
                        // found.
                        if(id!=oid){
                           return id
                        }

                    } while (it.moveToNext())
                }
            }
        }
        }
        return id
    }


    fun gettax(pid:Int):String {
        // Stays empty when the customer has no row; otherwise holds the tax of the last row read.
        var tax = ""
        val data = showData(customers2, " tax " , " id =${pid}")
        if (data != null) {
            data.use {
                if (it.moveToFirst()) {
                    do {
                        tax = it.getString(it.getColumnIndex("tax"))

                    } while (it.moveToNext())
                }
            }
        }
        return tax
    }




}
