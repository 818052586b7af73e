package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import java.math.BigDecimal
import java.sql.SQLException

// Reads offer, store transfer, meter bill and account rows from the database into
// tickets and account lists.
fun getOffer(isoffer: Boolean, context: Context, _id: Int): ReportsTicket? {
    var talab = ""
    var calab = ""
    var ctableOoffer = ""
    // The currency join and its columns are added only for offers; otherwise cname, cname2 and
    // csymbol stay empty strings.
    if (isoffer) {
        calab = ",c.name as cname,c.name2 as cname2,c.sympol as csymbol"
        ctableOoffer = " , " + DBClass.currencies + " c "
        talab = "AND c.id=b.cur"
    }
    // The WHERE clause is "b.id=<id>", plus the currency join condition when isoffer is set.
    val cursor = DBClass(context).showData(DBClass.offers + " b " + ctableOoffer,
            "b.*  " + calab,
            "b.id=" + _id + " $talab   ")

    // use closes the cursor on every path; a null cursor or a query with no rows gives null.
    return cursor?.use { cu ->
        if (cu.moveToFirst()) {
            // Only the last row read is returned
            var oitem: ReportsTicket? = null
            do {
                val id = cu.getInt(cu.getColumnIndex("id"))
                val type = cu.getInt(cu.getColumnIndex("type"))
                val day = cu.getInt(cu.getColumnIndex("day"))
                val month = cu.getInt(cu.getColumnIndex("month"))
                val year = cu.getInt(cu.getColumnIndex("year"))
                var hoor = cu.getString(cu.getColumnIndex("hour"))
                var mint = cu.getString(cu.getColumnIndex("mint"))
                val isam = cu.getString(cu.getColumnIndex("isam"))
                var cname = ""
                var cname2 = ""
                var csymbol = ""
                if (isoffer) {
                    cname = cu.getString(cu.getColumnIndex("cname"))
                    cname2 = cu.getString(cu.getColumnIndex("cname2"))
                    csymbol = cu.getString(cu.getColumnIndex("csymbol"))

                }

                val name = cu.getString(cu.getColumnIndex("name"))
                val p_id = cu.getInt(cu.getColumnIndex("per_id"))
                val cur = cu.getInt(cu.getColumnIndex("cur"))
                val details = cu.getString(cu.getColumnIndex("details"))
                var dain = BigDecimal.ZERO
                // A null or empty amount column reads as zero; any other non-numeric text makes
                // BigDecimal throw NumberFormatException.
                if (cu.getString(cu.getColumnIndex("dain")) != null && cu.getString(cu.getColumnIndex("dain")).length > 0) {
                    dain = BigDecimal(cu.getString(cu.getColumnIndex("dain")))
                }
                var madin = BigDecimal.ZERO
                if (cu.getString(cu.getColumnIndex("madin")) != null && cu.getString(cu.getColumnIndex("madin")).length > 0) {
                    madin = BigDecimal(cu.getString(cu.getColumnIndex("madin")))
                }
                var bonus = BigDecimal.ZERO
                if (cu.getString(cu.getColumnIndex("bonus")) != null && cu.getString(cu.getColumnIndex("bonus")).length > 0) {
                    bonus = BigDecimal(cu.getString(cu.getColumnIndex("bonus")))
                }
                var discount = BigDecimal.ZERO
                if (cu.getString(cu.getColumnIndex("discount")) != null && cu.getString(cu.getColumnIndex("discount")).length > 0) {
                    discount = BigDecimal(cu.getString(cu.getColumnIndex("discount")))
                }

                // A single space stored for the hour or minute is read as "0".
                if (hoor.equals(" ")) {
                    hoor = "0"
                }
                if (mint.equals(" ")) {
                    mint = "0"
                }

                oitem = ReportsTicket(id, dain, madin, details, "0", day, p_id, month, year, "", cur, hoor, mint, isam, name, type = type, pcname = cname, ccname = cname2, csymbol = csymbol, bonus = bonus, discount = discount)
            } while (cu.moveToNext())
            oitem
        } else null

    }
}

    fun getTransData(context: Context, _id: Int): ReportsTicket? {
        var baseModel: ReportsTicket? = null
        val dbc = DBClass(context)
        var ctable = ""
        var ctable1 = ""

        // IFNULL turns a missing store into an empty name, so a store_id1 with no matching stores
        // row gives store1 = "".
        ctable = " ,IFNULL((SELECT s.name FROM `" +
                DBClass.stores + "` s   WHERE b.store_id1=s.id ),'') as store1 "
        ctable1 = " ,IFNULL((SELECT s.name FROM `" +
                DBClass.stores + "` s  WHERE b.store_id2=s.id ),'') as store2"

        val cursor = dbc.showData(DBClass.storeTrans + " b  ", "b.*   " + ctable + " "
                + ctable1, "  b.id=" + _id + "  ")

        return cursor?.use {

            if (cursor.moveToFirst()) {
                do {

                    val type = cursor.getInt(cursor.getColumnIndex("type"))
                    val day = cursor.getInt(cursor.getColumnIndex("day"))
                    val month = cursor.getInt(cursor.getColumnIndex("month"))
                    val year = cursor.getInt(cursor.getColumnIndex("year"))
                    var hour = cursor.getString(cursor.getColumnIndex("hour"))
                    val store1 = cursor.getString(cursor.getColumnIndex("store1"))
                    val store2 = cursor.getString(cursor.getColumnIndex("store2"))

                    var mint = cursor.getString(cursor.getColumnIndex("mint"))
                    val isam = cursor.getString(cursor.getColumnIndex("isam"))
                    val tt_id = cursor.getInt(cursor.getColumnIndex("id"))
                    val st_id1 = cursor.getInt(cursor.getColumnIndex("store_id1"))
                    val st_id2 = cursor.getInt(cursor.getColumnIndex("store_id2"))
                    val details = cursor.getString(cursor.getColumnIndex("details"))


                    // Store transfers carry no amounts, so both sides are zero.
                    val dain = BigDecimal.ZERO
                    val madin = BigDecimal.ZERO

                    if (hour.equals(" ")) {
                        hour = "0"
                    }
                    if (mint.equals(" ")) {
                        mint = "0"
                    }



                    // The two store ids go where getOffer puts per_id and cur, and the second
                    // store name goes into ccname.
                    val oitem = ReportsTicket(tt_id, dain, madin, details,
                            "0", day, st_id1, month, year, "",
                            st_id2, hour, mint, isam, store1, type = type, ccname = store2)

                    // Only the last row read is returned.
                    baseModel=oitem
                } while (cursor.moveToNext())
            }

            baseModel
        }
    }

    fun getMeterBill(context: Context, _id: Int): ReportsTicket? {
        val cursor: Cursor?
        val dbc = DBClass(context)

        // A java.sql.SQLException from the query becomes null; other exceptions are not caught
        // here.
        try {
            cursor = dbc.showData(DBClass.meters, "*", "id=" + _id + " ")

        } catch (e: SQLException) {
            return null
        }

        if (cursor == null) {
            return null
        }

        return cursor.use { cu ->
            if (cursor.moveToFirst()) {
                var totalOf = ""
                // Only the last row read is returned
                var oitem: ReportsTicket? = null
                do {
                    val day = cursor.getInt(cursor.getColumnIndex("day"))
                    val month = cursor.getInt(cursor.getColumnIndex("month"))
                    val cust = cursor.getString(cursor.getColumnIndex("cust"))
                    val year = cursor.getInt(cursor.getColumnIndex("year"))
                    val id = cursor.getInt(cursor.getColumnIndex("id"))
                    val mtr = cursor.getInt(cursor.getColumnIndex("mtr"))
                    val cur = cursor.getInt(cursor.getColumnIndex("cur"))
                    val name = cursor.getString(cursor.getColumnIndex("name"))
                    // The total column becomes the dain amount; a null or non-numeric total makes
                    // BigDecimal throw.
                    totalOf = cursor.getString(cursor.getColumnIndex("total"))
                    val dain = BigDecimal(totalOf)
                    val madin = BigDecimal.ZERO

                    // cust fills the details position, and name fills the fifth argument, which
                    // getOffer sets to "0".
                    oitem = ReportsTicket(id, dain, madin, cust, name, day, cur, month, year, meter = mtr)

                } while (cursor.moveToNext())
                oitem
            } else null

        }
    }

    fun fillSpinnerListAllData(context: Context, t: String, where: String = "1=1"): ArrayList<AccModel> {
        val accounts = ArrayList<AccModel>()
        accounts.clear()

        // Rows come back with the highest id first; the default where of "1=1" matches every row.
        DBClass(context).showData(t, "*", where, "order by id desc")
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val id = cursor.getInt(cursor.getColumnIndex("id"))
                            val name = cursor.getString(cursor.getColumnIndex("name"))
                            val type = cursor.getInt(cursor.getColumnIndex("type"))

                            val phon = cursor.getString(cursor.getColumnIndex("phon"))
                            val img = cursor.getString(cursor.getColumnIndex("img"))

                            // The list carries no balance, so each account gets zero.
                            val d = BigDecimal.ZERO
                            accounts.add(
                                    AccModel(id, name, d, "", 0, 0, 0, "",
                                            phon.toString(), img.toString(), type))
                        } while (cursor.moveToNext())
                    }
                }

        return accounts
    }
