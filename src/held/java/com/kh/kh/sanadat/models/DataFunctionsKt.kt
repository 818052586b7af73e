package com.kh.kh.sanadat.models

import android.content.ContentValues
import android.content.Context
import java.io.FileInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import org.apache.poi.ss.usermodel.WorkbookFactory

// Asks for confirmation, then writes the bill into the ledger (insert, or update when it was transferred before).
fun transferMtr(context: Context, t: Int, bill: ReportsTicket, isCash: Boolean) {
    val dbc = DBClass(context)
    val isuploaded = DBClass(context).isuploaded(t, bill.id)
    Dialogs.showAlertDialog(
        context,
        context.getString(com.kh.kh.sanadat.R.string.tarhil) + "!!!",
        if (isuploaded == 0) context.getString(com.kh.kh.sanadat.R.string.suretotarhil)
        else context.getString(com.kh.kh.sanadat.R.string.tarhilbefor) + "\n" +
                context.getString(com.kh.kh.sanadat.R.string.retarhil),
        context.getString(com.kh.kh.sanadat.R.string.tarhil),
        context.getString(com.kh.kh.sanadat.R.string.cancel),
        {
            try {
                val values = ContentValues()
                values.put("day", bill.day)
                values.put("month", bill.mon)
                values.put("year", bill.year)
                // Packs the date into one sortable number, e.g. day 5, month 3, year 2024 gives
                // 20240305.
                values.put("ndate", bill.day + bill.mon * 100 + bill.year * 10000)
                val head = if (isCash) {
                    context.getString(com.kh.kh.sanadat.R.string.billonyour) + " " + bill.bal
                } else {
                    context.getString(com.kh.kh.sanadat.R.string.billforyou) + " " + bill.bal
                }
                values.put(
                    "details",
                    head + "\n" + context.getString(com.kh.kh.sanadat.R.string.billid) + " : " + bill.id
                )
                values.put("per_id", t)
                // A cash bill puts its amount in dain and "0" in madin. Otherwise the amount goes
                // to madin, so only one side is ever non-zero.
                values.put("dain", if (isCash) bill.dain.toString() else "0")
                values.put("madin", if (!isCash) bill.dain.toString() else "0")
                values.put("cur", bill.perId.toString())
                values.put("bill", bill.id.toString())
                if (isuploaded == 0) {
                    // A thrown insert is reported with its message and then counted as 0, so it
                    // also shows the tarhilno toast.
                    val insertData = try {
                        dbc.insertData(values, DBClass.input_move17)
                    } catch (e: Exception) {
                        Dialogs.loadToast(context, e.message)
                        0L
                    }
                    // Positive, negative and zero results each get their own toast.
                    if (insertData > 0L) {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.tarhied))
                    } else if (insertData < 0L) {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.done250))
                    } else {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.tarhilno))
                    }
                } else {
                    val updateData = try {
                        dbc.updateData(DBClass.input_move17, values, isuploaded.toString())
                    } catch (e: Exception) {
                        Dialogs.loadToast(context, e.message)
                        false
                    }
                    if (updateData) {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.tarhied))
                    } else {
                        Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.tarhilno))
                    }
                }
            } catch (e: Exception) {
                // Catches failures that happen while building the values, before any write.
                Dialogs.loadToast(context, context.getString(com.kh.kh.sanadat.R.string.error))
            }
        }
    )
}

fun getMainAcc(context: Context, where: String, setting: MySettings): ArrayList<BoxModel> {
    val list = ArrayList<BoxModel>()
    val dbc = DBClass(context)
    // The cursor is closed by use. A null cursor or no rows returns an empty list.
    dbc.showData(DBClass.boxes, "*", where, "order by ord")?.use { c ->
        if (c.moveToFirst()) {
            do {
                val id = c.getInt(c.getColumnIndex("id"))
                val name = c.getString(c.getColumnIndex("name"))
                val hasbill = c.getInt(c.getColumnIndex("hasbill"))
                val isemp = c.getInt(c.getColumnIndex("isemp"))

                var cur = c.getInt(c.getColumnIndex("cur"))
                val img = c.getInt(c.getColumnIndex("img"))
                val ord = c.getInt(c.getColumnIndex("ord"))
                // With showcur off, currency 0 is used for the totals and is also stored in the
                // model.
                if (!setting.showcur) cur = 0

                if (setting.showmony) {
                    val md = dbc.allPersonsTotals(
                        id,
                        cur,
                        "1=1"
                    )
                    list.add(
                        BoxModel(
                            id,
                            name,
                            hasbill == 1,
                            isemp == 1,
                            cur,
                            img,
                            md.dain,
                            md.madin,
                            md.bal,
                            ord
                        )
                    )
                } else {
                    list.add(BoxModel(id, name, hasbill == 1, isemp == 1, cur, img, ord = ord))
                }
            } while (c.moveToNext())

            // The two meter entries are added only when at least one box row was read. Their
            // negative ids set them apart from the box rows.
            if (!MySettings.getInstance(context).nometer) {
                var name = context.getString(com.kh.kh.sanadat.R.string.meters)
                list.add(BoxModel(-1, name, false, false, 1, 12))
                name = context.getString(com.kh.kh.sanadat.R.string.newmeter)
                list.add(BoxModel(-2, name, false, false, 1, 13))
            }
        }
    }
    return list
}
fun importProductsWithDuplicateReturn(context: Context, input: FileInputStream): ImportProductsResult {
    return try {
        val wb = WorkbookFactory.create(input)
        val dbc = DBClass(context)
        val sheet = wb.getSheetAt(0)
        var imported = 0
        var duplicates = ""
        val pending = ArrayList<ProdNameValues>()

        // Row 0 is skipped as the header.
        for (r in 1 until sheet.physicalNumberOfRows) {
            val row = sheet.getRow(r) ?: continue
            val name = row.getCell(0)?.toString()?.trim() ?: ""
            if (name.isEmpty()) continue
            val isfound = dbc.nameCounter(name, DBClass.products)
            // Missing cells default to " " for text, "0" for prices and "1" for counts and
            // currency.
            val barcode = row.getCell(1)?.toString()?.trim() ?: " "
            val unit = row.getCell(2)?.toString()?.trim() ?: " "
            val price2 = row.getCell(3)?.toString()?.trim() ?: "0"
            val price = row.getCell(4)?.toString()?.trim() ?: "0"
            val unit2 = row.getCell(5)?.toString()?.trim() ?: " "
            val count2 = row.getCell(6)?.toString()?.trim() ?: "1"
            val sprice2 = row.getCell(7)?.toString()?.trim() ?: "0"
            val unit3 = row.getCell(8)?.toString()?.trim() ?: " "
            val count3 = row.getCell(9)?.toString()?.trim() ?: "1"
            val sprice3 = row.getCell(10)?.toString()?.trim() ?: "0"
            val defunit = row.getCell(11)?.toString()?.trim() ?: "1"
            val exdate = row.getCell(12)?.toString()?.trim() ?: "1"
            val cur = row.getCell(13)?.toString()?.trim() ?: "1"
            // A numeric cell reads as text like "2.0", so it goes through Double before Int. Only
            // 2 and 3 are kept, and anything else becomes 1.
            val defu = defunit.toDoubleOrNull()?.toInt() ?: 1

            val values = ContentValues()
            values.put("name", name)
            values.put("unit", unit)
            values.put("price", if (price.isNumber2()) price else "0")
            values.put("price2", if (price2.isNumber2()) price2 else "0")
            // A numeric barcode is rounded to a whole number, so "123456.0" is stored as "123456".
            // A non-numeric barcode is kept as it is.
            values.put("barcode", if (barcode.isNumber2()) if (barcode.isNotEmpty()) BigDecimal(barcode).setScale(0, RoundingMode.HALF_UP).toString() else "0" else barcode)
            values.put("unit2", unit2)
            values.put("unit3", unit3)
            values.put("exdate", exdate.formatInsertedDate())
            values.put("sprice2", if (sprice2.isNumber2()) sprice2 else "0")
            values.put("sprice3", if (sprice3.isNumber2()) sprice3 else "0")
            values.put("count2", if (count2.isNumber2()) count2 else "1")
            values.put("count3", if (count3.isNumber2()) count3 else "1")
            values.put("defunit", if (defu == 2 || defu == 3) defu.toString() else "1")
            values.put("cur", if (cur.isNumber2()) cur else "1")

            // Names already present are not inserted. They go back in pending with their values,
            // and each name is added to duplicates on a new line.
            if (isfound > 0) {
                duplicates += "\n$name"
                pending.add(ProdNameValues(name, values))
            } else {
                dbc.insertData(values, DBClass.products)
                // Counts every insert attempt, whatever insertData returned.
                imported++
            }
        }
        ImportProductsResult(true, imported, duplicates, pending)
    } catch (e: Exception) {
        ImportProductsResult(
            false,
            0,
            "",
            ArrayList(),
            context.getString(com.kh.kh.sanadat.R.string.openerror) + "\n" + e.message
        )
    }
}
