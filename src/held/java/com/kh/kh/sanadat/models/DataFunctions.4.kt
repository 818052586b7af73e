package com.kh.kh.sanadat.models

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.kh.kh.sanadat.R
import java.io.FileInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory

// Imports accounts from the first sheet of the workbook. Names that already exist are
// skipped and returned one per line; any exception ends the import with success=false.
fun importAccountsWithDuplicateReturn(
    context: Context,
    input: FileInputStream,
    boxid: Int,
): ImportAccountsResult {
    var allcus = 0
    var duplicateNames = ""
    try {
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        val month = Calendar.getInstance()[Calendar.MONTH] + 1
        val year = Calendar.getInstance()[Calendar.YEAR]
        var minute: Int
        // Calendar.HOUR is already on a 12-hour clock (0-11), so 0 is shown as 12.
        var hour = Calendar.getInstance()[Calendar.HOUR]
        if (hour > 12) {
            hour -= 12
        } else if (hour == 0) {
            hour = 12
        }
        minute = Calendar.getInstance()[Calendar.MINUTE]
        val isAM = if (Calendar.getInstance()[Calendar.AM_PM] == 0) "Am" else "Pm"
        val workbook: Workbook = WorkbookFactory.create(input)
        val db = DBClass(context)
        val sheet = workbook.getSheetAt(0)
        val rows = sheet.physicalNumberOfRows
        // Row 0 is treated as the header and is skipped.
        for (r in 1 until rows) {
            val row = sheet.getRow(r) ?: continue
            val name = row.getCell(0)?.toString()?.trim() ?: ""
            if (name.isNotEmpty()) {
                // Any existing row with this name makes it a duplicate. Each skipped name is
                // prefixed by a newline, so a non-empty list starts with "\n".
                if (db.nameCounter(name) > 0) {
                    duplicateNames += "\n$name"
                    continue
                }
                val details = row.getCell(1)?.toString()?.trim() ?: " "
                var phon = row.getCell(2)?.toString()?.trim() ?: " "
                var dain = row.getCell(3)?.toString()?.trim() ?: "0"
                var madin = row.getCell(4)?.toString()?.trim() ?: "0"
                var cur = row.getCell(5)?.toString()?.trim() ?: "1"
                var msgway = row.getCell(6)?.toString()?.trim() ?: "1"
                var msg = row.getCell(7)?.toString()?.trim() ?: "1"
                // Non-numeric currency or message settings fall back to "1".
                if (!isNumber2(cur)) cur = "1"
                if (!isNumber2(msgway)) msgway = "1"
                if (!isNumber2(msg)) msg = "1"
                // A phone held in a numeric cell reads back as a double string such as "123.0" or
                // "1.23E9". Rounding to scale 0 turns these into "123" and "1230000000".
                if (isNumber2(phon)) {
                    phon = if (phon.isNotEmpty()) BigDecimal(phon).setScale(0, RoundingMode.HALF_UP)
                        .toString() else BigDecimal.ZERO.toString()
                }
                val cv = ContentValues()
                cv.put("name", name)
                cv.put("details", details)
                cv.put("phon", phon)
                cv.put("lim", "0")
                cv.put("tax", "")
                cv.put("type", boxid)
                cv.put("msg", msg)
                cv.put("msgway", msgway)
                cv.put("img", " ")
                db.insertData(cv, DBClass.customers2)
                allcus++
                dain = if (!isNumber2(dain)) "0" else dain
                madin = if (!isNumber2(madin)) "0" else madin
                val da = dain.toBigDecimal()
                val am = madin.toBigDecimal()
                // A balance row is written only when either side is positive. Zero or negative
                // amounts on both sides add no row.
                if (da > BigDecimal.ZERO || am > BigDecimal.ZERO) {
                    var id = 0
                    // The new customer's id is taken as the highest id in customers2, which
                    // matches the row just inserted only if that insert received the largest id.
                    val cc: Cursor? = db.showData(DBClass.customers2, " MAX(id) AS idd ")
                    cc?.use {
                        if (it.moveToFirst()) {
                            do {
                                id = it.getInt(it.getColumnIndex("idd"))
                            } while (it.moveToNext())
                        }
                    }
                    if (id > 0) {
                        val cv2 = ContentValues()
                        cv2.put("day", day)
                        cv2.put("month", month)
                        cv2.put("year", year)
                        // Packs the date as year*10000 + month*100 + day so it compares and sorts
                        // numerically. For example, month 3, day 7 adds 307 to year*10000.
                        cv2.put("ndate", day + month * 100 + year * 10000)
                        cv2.put("hour", hour)
                        cv2.put("mint", minute)
                        cv2.put("isam", isAM)
                        cv2.put("cboxid", 0)
                        cv2.put("img", "")
                        cv2.put("cur", cur)
                        cv2.put("bill", "")
                        cv2.put("details", context.getString(R.string.firstbal))
                        cv2.put("per_id", id)
                        cv2.put("bill_type", 1)
                        // Only one side of the opening balance is stored. For example, dain 5 and
                        // madin 3 store dain "5.00" and madin "0". When both are equal, dain gets
                        // the value.
                        cv2.put("dain", if (da >= am) da.setScale(2, RoundingMode.HALF_UP).toString() else "0")
                        // madin is stored only when it is strictly larger than dain. For example,
                        // dain 2 and madin 7.456 store madin "7.46".
                        cv2.put("madin", if (da.compareTo(am) < 0) am.setScale(2, RoundingMode.HALF_UP).toString() else "0")
                        // A failed balance insert is ignored, and the customer still counts in
                        // allcus.
                        try {
                            db.insertData(cv2, DBClass.input_move17)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        return ImportAccountsResult(true, allcus, duplicateNames)
    } catch (e: Exception) {
        // On any exception the result reports 0 accounts and no names, whatever was inserted
        // before the failure.
        return ImportAccountsResult(false, 0, "", e.message)
    }
}

fun showBoxes(context: Context): ArrayList<BoxModel> {
    val arrb = ArrayList<BoxModel>()
    val csor: Cursor? = DBClass(context).showData(DBClass.boxes, "*")
    csor?.use {
        if (it.moveToFirst()) {
            do {
                val id = it.getInt(it.getColumnIndex("id"))
                val name = it.getString(it.getColumnIndex("name"))
                // A flag is true only when stored as exactly 1.
                val hasbill = it.getInt(it.getColumnIndex("hasbill")) == 1
                val isemp = it.getInt(it.getColumnIndex("isemp")) == 1
                val cur = it.getInt(it.getColumnIndex("cur"))
                val img = it.getInt(it.getColumnIndex("img"))
                arrb.add(BoxModel(id, name, hasbill, isemp, cur, img))
            } while (it.moveToNext())
        }
    }
    return arrb
}

fun getSettings(context: Context): ArrayList<FilesInfo> {
    val arrb = ArrayList<FilesInfo>()
    // Newest entries come first.
    val cor: Cursor? = DBClass(context).showData(DBClass.sharedTable, "*", oth = "order by id desc")
    cor?.use {
        if (it.moveToFirst()) {
            do {
                val id = it.getInt(it.getColumnIndex("id"))
                val name = it.getString(it.getColumnIndex("name"))
                val date = it.getString(it.getColumnIndex("sdate"))
                arrb.add(FilesInfo(id.toString(), name, date))
            } while (it.moveToNext())
        }
    }
    return arrb
}

/**
 * where and oth are inserted into the query as raw SQL fragments.
 */
fun fillSpinnerList(context: Context, t: String, where: String = "1=1", oth: String = "order by id desc"): ArrayList<SpinnerTicket> {
    val arrb = ArrayList<SpinnerTicket>()
    try {
        arrb.clear()
        val cc: Cursor? = DBClass(context).showData(t, "*", where, oth)
        cc?.use {
            if (it.moveToFirst()) {
                do {
                    val id = it.getInt(it.getColumnIndex("id"))
                    val name = it.getString(it.getColumnIndex("name"))
                    var prices = "0"
                    var prices2 = "0"
                    var unit = "0"
                    // Prices and unit are read only from the products table. Other tables give "0"
                    // for all three.
                    if (t == DBClass.products) {
                        prices = it.getString(it.getColumnIndex("price"))
                        prices2 = it.getString(it.getColumnIndex("price2"))
                        unit = it.getString(it.getColumnIndex("unit"))
                    }
                    arrb.add(SpinnerTicket(id, name, prices, prices2, unit))
                } while (it.moveToNext())
            }
        }
        return arrb
    } catch (err: Exception) {
        // On error, the rows collected so far are returned.
        return arrb
    }
}

fun getProds(context: Context, where: String = "1=1", oth: String = "order by id desc"): ArrayList<ProductCard> {
    val arrb = ArrayList<ProductCard>()
    try {
        arrb.clear()
        val cc: Cursor? = DBClass(context).showData("${DBClass.products} p left join ${DBClass.currencies} c on p.cur=c.id ", "p.*,c.name as cname,c.amount as cprice", where, oth)
        cc?.use {
            if (it.moveToFirst()) {
                do {
                    val idcur = it.getInt(it.getColumnIndex("cur"))
                    val curName = it.getString(it.getColumnIndex("cname"))
                    // With the left join a product without a currency has a null rate. A null or
                    // empty rate becomes 1.
                    val curprice = it.getString(it.getColumnIndex("cprice"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ONE } ?: BigDecimal.ONE
                    val id = it.getInt(it.getColumnIndex("id"))
                    val name = it.getString(it.getColumnIndex("name"))
                    // Null or empty numeric columns are read as zero.
                    val price = it.getString(it.getColumnIndex("price"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val price2 = it.getString(it.getColumnIndex("price2"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val sprice2 = it.getString(it.getColumnIndex("sprice2"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val sprice3 = it.getString(it.getColumnIndex("sprice3"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val count2 = it.getString(it.getColumnIndex("count2"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val count3 = it.getString(it.getColumnIndex("count3"))?.let { p -> if (p.isNotEmpty()) p.toBigDecimal() else BigDecimal.ZERO } ?: BigDecimal.ZERO
                    val barcode = it.getString(it.getColumnIndex("barcode"))
                    val exdate = it.getString(it.getColumnIndex("exdate"))
                    val unit = it.getString(it.getColumnIndex("unit"))
                    val unit2 = it.getString(it.getColumnIndex("unit2"))
                    val unit3 = it.getString(it.getColumnIndex("unit3"))
                    val defunit = it.getInt(it.getColumnIndex("defunit"))
                    val dated = it.getInt(it.getColumnIndex("dated"))
                    // dated is true only when the stored value is 1.
                    arrb.add(ProductCard(
                        if (dated == 1) true else false,
                        id, name, price, exdate, price2, barcode, unit, unit2, unit3, count2, count3, sprice2, sprice3, defunit, idcur, curName, curprice))
                } while (it.moveToNext())
            }
        }
        return arrb
    } catch (err: Exception) {
        return arrb
    }
}
