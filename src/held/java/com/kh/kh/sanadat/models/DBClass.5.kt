package com.kh.kh.sanadat.models

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.kh.kh.sanadat.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DBClass : SQLiteOpenHelper {

    /**
     * Returns the number of rows deleted, or 0 when the delete fails or is refused by the free
     * limit. Deleting from input_move17 or boxes also sets canResume.
     */
    fun deletData(Tname2: String, id: String, where: String): Int {
        try {
            var i = 0
            val db = writableDatabase
            if (setting.active) {
                if (Tname2 == input_move17 || Tname2 == boxes) {
                    setting.canResume = true
                }
                i = db.delete(Tname2, "$where =?", arrayOf(id))
            } else if (isAvilable()) {
                if (Tname2 == input_move17 || Tname2 == boxes) {
                    setting.canResume = true
                }
                i = db.delete(Tname2, "$where =?", arrayOf(id))
            } else {
                // Free limit of 250 records reached
                Dialogs.loadToast(context, context.getString(R.string.done250))
            }
            return i
        } catch (e: Exception) {
            Dialogs.loadToast(context, e.message)
            return 0
        }
    }

    /**
     * Copies each detail row of the bill from t1 to t2 with its id unchanged. A row the insert
     * rejects, for example on a key conflict, is skipped and the loop goes on.
     */
    fun transferBillDetails(billId: Int, t1: String, t2: String) {
        val db = writableDatabase

        val cursor: Cursor = db.rawQuery("SELECT * FROM $t1 WHERE bill_id = ?", arrayOf(billId.toString()))

        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val prodId = cursor.getInt(cursor.getColumnIndexOrThrow("prod_id"))
            val price = cursor.getString(cursor.getColumnIndexOrThrow("price"))
            val amount = cursor.getInt(cursor.getColumnIndexOrThrow("amount"))
            val total = cursor.getString(cursor.getColumnIndexOrThrow("total"))
            val details = cursor.getString(cursor.getColumnIndexOrThrow("details"))
            val unit = cursor.getString(cursor.getColumnIndexOrThrow("unit"))
            val storeId = cursor.getInt(cursor.getColumnIndexOrThrow("store_id"))
            val discount = cursor.getString(cursor.getColumnIndexOrThrow("discount"))
            val bonus = cursor.getString(cursor.getColumnIndexOrThrow("bonus"))
            val unitnum = cursor.getInt(cursor.getColumnIndexOrThrow("unitnum"))
            val exdate = cursor.getString(cursor.getColumnIndexOrThrow("exdate"))

            val values = ContentValues().apply {
                put("id", id)
                put("bill_id", billId)
                put("prod_id", prodId)
                put("price", price)
                put("amount", amount)
                put("total", total)
                put("details", details)
                put("unit", unit)
                put("store_id", storeId)
                put("discount", discount)
                put("bonus", bonus)
                put("unitnum", unitnum)
                put("exdate", exdate)
            }

            db.insert(t2, null, values)
        }

        cursor.close()
    }

    /**
     * Copies only the core price, amount and unit columns; product, store and expiry columns are
     * not carried over.
     */
    fun transferBillDetails2(billId: Int, t1: String, t2: String) {
        val db = writableDatabase

        val cursor: Cursor = db.rawQuery("SELECT * FROM $t1 WHERE bill_id = ?", arrayOf(billId.toString()))

        while (cursor.moveToNext()) {
            val price = cursor.getString(cursor.getColumnIndexOrThrow("price"))
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val amount = cursor.getInt(cursor.getColumnIndexOrThrow("amount"))
            val unit = cursor.getString(cursor.getColumnIndexOrThrow("unit"))
            val total = cursor.getString(cursor.getColumnIndexOrThrow("total"))
            val details = cursor.getString(cursor.getColumnIndexOrThrow("details"))
            val discount = cursor.getString(cursor.getColumnIndexOrThrow("discount"))
            val bonus = cursor.getString(cursor.getColumnIndexOrThrow("bonus"))

            val values = ContentValues().apply {
                put("id", id)
                put("bill_id", billId)
                put("price", price)
                put("amount", amount)
                put("unit", unit)
                put("total", total)
                put("details", details)
                put("discount", discount)
                put("bonus", bonus)
            }

            db.insert(t2, null, values)
        }

        cursor.close()
    }

    /**
     * w is inserted as a raw SQL condition. Failures are only logged.
     */
    fun deletData2(w: String) {
        try {
            val db = writableDatabase
            db.execSQL("DELETE FROM $input_move17 WHERE $w")
            setting.canResume = true
        } catch (e: Exception) {
          Log.e("deletData2 cathe ","error ${e.message}")
        }
    }

    fun getExdates(prodId: Int): ArrayList<String> {
        val db = this.readableDatabase
        val list = ArrayList<String>()

        val cursor = db.rawQuery(
            "SELECT DISTINCT exdate FROM bill_details WHERE prod_id = ? ORDER BY exdate",
            arrayOf(prodId.toString())
        )

        if (cursor.moveToFirst()) {
            do {
                val value = cursor.getString(cursor.getColumnIndexOrThrow("exdate"))
                // NULL and empty dates both become "", so the list can hold "" twice even though
                // the query uses DISTINCT.
                list.add(value.takeIf { !it.isNullOrEmpty() } ?: "")
            } while (cursor.moveToNext())
        }

        cursor.close()
        return list
    }

    /**
     * Returns null when the query fails. The caller owns the cursor and must close it.
     */
    fun showData(
        Tname: String,
        col: String,
        where: String = "1=1",
        other: String = ""
    ): Cursor? {
        var cur: Cursor? = null

        try {
            cur = readableDatabase.run {
                this.rawQuery("SELECT $col FROM $Tname  WHERE $where $other;",null)
            }


        } catch (e: Exception) {

        }
        return cur
    }
    fun showData3(
      col:String
    ): Cursor? {
        var cur: Cursor? = null

        try {
            cur = readableDatabase.run {
                this.rawQuery(col,null)
            }


        } catch (e: Exception) {

        }
        return cur
    }
    fun showData2(
        tableName: String,
        columns: Array<String> = arrayOf("*"),
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null
    ): Cursor {
        return readableDatabase.query(
            tableName,
            columns,
            selection,
            selectionArgs,
            groupBy,
            having,
            orderBy
        )
    }

    /**
     * col must match a single column name in the result; otherwise the column lookup fails and the
     * list comes back empty.
     */
    fun getdataList(Tname: String, col: String, where: String = "1=1", other: String = ""): ArrayList<String> {
        val list = ArrayList<String>()
        try {
            val query = "SELECT $col FROM $Tname  WHERE $where $other;"
            readableDatabase.rawQuery(query, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getString(cursor.getColumnIndex(col)))
                    } while (cursor.moveToNext())
                }
            }
        } catch (err: Exception) {

        }
        return list
    }
    /**
     * Returns true when the change would push the customer past their credit limit. Only debt
     * entries (isDain) are checked, and an update that leaves the amount unchanged always passes.
     */
    fun isLimitted(id: Int, cur: Int, isDain: Boolean, insert: Boolean, amount: BigDecimal, oldamount: BigDecimal): Boolean {
        if (!isDain) return false
        if (!insert && amount == oldamount) return false

        var limit: BigDecimal = BigDecimal.ZERO
        val cr = getCur(context, cur)

        val db = this.readableDatabase
        try {
            db.rawQuery("SELECT lim  FROM $customers2  WHERE id=$id ;", null)
                .use { cur ->
                    if (cur.moveToFirst()) {
                        do {
                            limit =
                                BigDecimal(cur.getString(cur.getColumnIndex("lim")))

                        } while (cur.moveToNext())
                    }
                }
        } catch (ex: Exception) {
        }
        // A zero limit means the customer has no limit
        if (limit == BigDecimal.ZERO)
            return false
        // A rate of zero or less falls back to 1 so the division cannot fail.
        val versus = if (cr.amount.compareTo(BigDecimal.ZERO) > 0)
            cr.amount
        else BigDecimal.ONE


        val actBal = this.show(context, id, cur)
        val bigDecimalbal = actBal.bal
        // The balance is converted by the currency amount, and the result keeps the balance's own
        // scale, so 1000 / 3 gives 333.
        val bigDecimalBal =
            bigDecimalbal.divide(
                versus,
                RoundingMode.HALF_EVEN
            )

        // On an update only the difference counts. Example: balance 1000 at rate 4 gives 250,
        // editing 50 to 60 adds 10, so 260 exceeds a limit of 255.
        val bigDecimalCHECK = if (!insert) amount - oldamount else amount


        return (bigDecimalBal + bigDecimalCHECK) > limit
    }

    fun getRowCount(): Int {

        try {
            val db = readableDatabase
            // The English locale keeps the digits ASCII, so the text matches the stored mdate
            // format.
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
            val today = sdf.format(Date())
            val cur: Cursor = db.rawQuery("SELECT COUNT(*) FROM alerts WHERE mdate = ?", arrayOf(today))
            cur.moveToFirst()
            val count = cur.getInt(0)
            cur.close()


            return count
        } catch (ex: Exception) {
            return 0
        }

    }

    /**
     * Gives the amount of the last matching row, not a sum, and zero when no row matches. The
     * unitnum and exdate filters apply only when isunit and dated are set.
     */
    fun getProductAmount(id: Int,bill:Int, isunit: Boolean, unitnum: Int,dated: Boolean,exd:String): BigDecimal {
        var q = "";
        var q2 = "";
        q = if (isunit)
            " and unitnum=" + unitnum else "";
        q2 = if (dated)
            " and exdate=?" else "";
        val args = if (dated) arrayOf(exd) else null

        var inAmount: BigDecimal = BigDecimal.ZERO

        try {
            val db = this.readableDatabase
            db.rawQuery("SELECT amount  FROM $billDetails  WHERE prod_id=$id and bill_id=$bill $q $q2;", args)
                .use { cur ->
                    if (cur.moveToFirst()) {
                        do {
                            val amout2 =
                                cur.getString(cur.getColumnIndex("amount"))
                            inAmount = BigDecimal(
                                amout2
                            )
                        } while (cur.moveToNext())
                    }
                }
        } catch (ex: Exception) {
        }
        return inAmount
    }
    /**
     * Returns two empty strings when no account matches; with several rows the last one wins.
     */
    fun getdims(id: String): Array<String> {
        var dim1 = ""
        var dim2 = ""

        try {
            val db = this.readableDatabase
            db.rawQuery("SELECT *  FROM $macc  WHERE id=? ;", arrayOf(id))
                .use { cur ->
                    if (cur.moveToFirst()) {
                        do {
                           dim1=
                                cur.getString(cur.getColumnIndex("d1"))
                             dim2 =
                                cur.getString(cur.getColumnIndex("d2"))
                        } while (cur.moveToNext())
                    }
                }
        } catch (ex: Exception) {
        }

        return  arrayOf(dim1,dim2)
    }

    /**
     * All three tables must stay under 250 rows; reaching 250 in any one of them blocks further
     * changes.
     */
    fun isAvilable(): Boolean
    {
        val billsCount = myCounter(input_move17)
        val tranCount = myCounter(meters_move)
        val offersCount = myCounter(offers)

        return (

                billsCount < 250
                        && tranCount < 250 &&offersCount <
                250)

    }
    /**
     * Sums a comma-separated list, skipping blanks and values that do not parse. Example: "1,
     * 2,,x" gives 3; null or empty gives zero.
     */
    private fun getBigDecunimal(s: String): BigDecimal {
        var sum = BigDecimal.ZERO

        if (s.isNullOrEmpty()) return sum

        s.split(",")
            .map { it.trim() }
            .forEach {
                try {
                    if (it.isNotEmpty()) {
                        sum = sum.add(BigDecimal(it))
                    }
                } catch (e: NumberFormatException) {
                    Log.e("getBigDecunimal", "قيمة غير صالحة: '$it'")
                }
            }
        return sum
    }

    companion object {
        private lateinit var input_move17: String
        private lateinit var offers: String
        private lateinit var billDetails: String
        private lateinit var customers2: String
        private lateinit var boxes: String
        private lateinit var meters_move: String
        private lateinit var macc: String
    }

    private lateinit var setting: MySettings
    private lateinit var context: Context
}
