package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import java.math.BigDecimal

fun cashOldBal(context: Context, cur: Int, cboxId: Int, where: String, cash: Boolean, isBank: Boolean): BalModeld {
    var cashIn = BigDecimal("0")
    var cashOut = BigDecimal("0")
    val mSettings = MySettings.getInstance(context)
    val dbClass = DBClass(context)
    // When cur is -1, each amount is multiplied by its currency's amount2, so the totals across
    // currencies share one scale.
    val selectedCols = if (cur == -1) {
        "    (i.dain * cu.amount2) as dain," +
                "    (i.madin * cu.amount2) as madin," +
                "    i.bill_type as bill_type," +
                "    ( i.added * cu.amount2 ) as added," +
                "    ( i.added2 * cu.amount2 ) as added2 "
    } else {
        " * "
    }
    val joinedTables = if (cur == -1) {
        DBClass.input_move17 + " i ," + DBClass.currencies + " cu"
    } else {
        DBClass.input_move17 + " "
    }
    val join1 = if (cur == -1) " AND i.cur=cu.id" else ""
    val oldBillsCond = if (cur > 0 && mSettings.showcur) " AND cur=$cur" else ""
    val oldBillsCboxCond = if (cboxId > -1 && cash) " AND cboxid=$cboxId" else ""
    // The where text is wrapped in parentheses so an OR inside it cannot bypass the preceding AND
    // filters.
    val cursor: Cursor? = dbClass.showData(joinedTables, selectedCols, "  1=1  " + oldBillsCond + " " + join1 + " " + oldBillsCboxCond + " AND (".toString() + where + ") ")
    // With showcur on, a cur of 0 or below, other than -1, reads no rows and returns zeros.
    if ((cur > 0 || !mSettings.showcur || cur == -1) && cursor != null) {
        cursor.use { cur ->
            if (cur.moveToFirst()) {
                do {
                    // A null or empty column counts as zero.
                    val dain = if (cur.getString(cur.getColumnIndex("dain")) != null && cur.getString(cur.getColumnIndex("dain")).length > 0) BigDecimal(cur.getString(cur.getColumnIndex("dain"))) else BigDecimal.ZERO
                    val madin = if (cur.getString(cur.getColumnIndex("madin")) != null && cur.getString(cur.getColumnIndex("madin")).length > 0) BigDecimal(cur.getString(cur.getColumnIndex("madin"))) else BigDecimal.ZERO
                    val bill_type = cur.getInt(cur.getColumnIndex("bill_type"))
                    val added = if (cur.getString(cur.getColumnIndex("added")) != null && cur.getString(cur.getColumnIndex("added")).length > 0) BigDecimal(cur.getString(cur.getColumnIndex("added"))) else BigDecimal.ZERO
                    val added2 = if (cur.getString(cur.getColumnIndex("added2")) != null && cur.getString(cur.getColumnIndex("added2")).length > 0) BigDecimal(cur.getString(cur.getColumnIndex("added2"))) else BigDecimal.ZERO
                    if (cash) {
                        if (bill_type == 1) {
                            cashIn = cashIn.add(dain)
                            cashOut = cashOut.add(madin)
                        } else if (bill_type == 6 || bill_type == 8) {
                            // For types 6 and 8, with the ex setting on and isBank false, the
                            // direction flips: dain plus added counts as money out and madin plus
                            // added2 as money in.
                            if (mSettings.ex && !isBank) {
                                cashOut = cashOut.add(dain.add(added))
                                cashIn = cashIn.add(madin.add(added2))
                            } else {
                                cashIn = cashIn.add(dain.add(added))
                                cashOut = cashOut.add(madin.add(added2))
                            }
                        } else
                            if (dain == madin)
                                if (bill_type == 3 || bill_type == 4 || bill_type == 9) cashIn = cashIn.add(dain.add(added))
                                else cashOut = cashOut.add(madin.add(added2))
                    } else {
                        if (bill_type != 1 && bill_type != 6 && bill_type != 8) {
                            if (dain != madin) {
                                cashIn = cashIn.add(dain.add(added))
                                cashOut = cashOut.add(madin.add(added2))
                            }
                        }
                    }
                } while (cur.moveToNext())
            }
        }
    }
    // The balance is in minus out; for example, 100 in and 40 out gives 60.
    return BalModeld(cashIn, cashOut, cashIn.subtract(cashOut))
}
