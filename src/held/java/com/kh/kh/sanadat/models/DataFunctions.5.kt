package com.kh.kh.sanadat.models

import android.content.Context
import java.math.BigDecimal

fun fillCurList(context: Context): ArrayList<CursModle> {
    val list = ArrayList<CursModle>()
    list.clear()
    try {
        val cursor = DBClass(context).showData(DBClass.currencies, "*") ?: return list
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val id = it.getInt(it.getColumnIndex("id"))
                    val name = it.getString(it.getColumnIndex("name"))
                    val name2 = it.getString(it.getColumnIndex("name2"))
                    var amount = it.getString(it.getColumnIndex("amount"))
                    var amount2 = it.getString(it.getColumnIndex("amount2"))
                    val sympol = it.getString(it.getColumnIndex("sympol"))
                    // Invalid rates fall back to 1
                    if (!isNumber2(amount)) amount = "1"
                    val rate = BigDecimal(amount)
                    if (!isNumber2(amount2)) amount2 = "1"
                    val rate2 = BigDecimal(amount2)
                    // A null name, name2 or sympol throws here. The catch below then returns only
                    // the rows read before it.
                    list.add(CursModle(id, name!!, name2!!, rate, rate2, sympol!!))
                } while (it.moveToNext())
            }
        }
    } catch (e: Exception) {
    }
    return list
}

fun getCur(context: Context, id: Int): CursModle {
    var modle = CursModle(1, "", "", BigDecimal.ONE, BigDecimal.ONE, "")
    val myS = MySettings.getInstance(context)
    // An id that is not found, or an id of 0 or below, yields id 1 with rates of 1. If ids repeat,
    // the last match wins.
    if (id > 0) {
        for (item in DBClass.newCurList) {
            if (id == item.id) modle = item
        }
    } else {
        // Local currency comes from the settings
        val prefs = myS.prefs
        val symbol = prefs.getString("locals", "\u0631.\u064a").toString()
        val name = prefs.getString("localn", "\u0645\u062d\u0644\u064a").toString()
        modle = CursModle(1, name, "", BigDecimal.ONE, BigDecimal.ONE, symbol)
    }
    return modle
}

fun cashBal(context: Context, cur: Int, cboxId: Int): PersonData {
    var dain = BigDecimal("0")
    var madin = BigDecimal("0")
    val data = ArrayList<ReportsTicket>()
    val myS = MySettings.getInstance(context)


    val db = DBClass(context)
    val co = if (cur > 0 && myS.showcur) """ AND cur=$cur""" else ""
    val c = if (cboxId > 0) """ AND cboxid=$cboxId""" else ""
    val statement = """ 1=1  ${co} ${c}  """

    val c5 = db.showData(DBClass.input_move17, "*", statement)
    // With showcur on, cur 0 (or any value below 1 other than -1) sums nothing and returns zero
    // totals. With cur -1 there is no currency filter.
    val onCond = cur > 0 || !myS.showcur || cur == -1
    if (onCond && c5 != null) c5.use {
        if (it.moveToFirst()) {
            do {
                val wD: BigDecimal = when {
                    // Null or empty text counts as zero. Any other non-numeric text throws
                    // NumberFormatException, which is not caught here.
                    it.getString(it.getColumnIndex("dain")) != null && it.getString(
                        it.getColumnIndex("dain")
                    ).isNotEmpty() -> BigDecimal(it.getString(it.getColumnIndex("dain")))
                    else -> BigDecimal.ZERO
                }
                val wM: BigDecimal = when {
                    it.getString(it.getColumnIndex("madin")) != null && it.getString(
                        it.getColumnIndex("madin")
                    ).isNotEmpty() -> BigDecimal(it.getString(it.getColumnIndex("madin")))
                    else -> BigDecimal.ZERO
                }
                val billtype = it.getInt(it.getColumnIndex("bill_type"))
                val interDain: BigDecimal = when {
                    it.getString(it.getColumnIndex("added")) != null && it.getString(
                        it.getColumnIndex("added")
                    ).isNotEmpty() -> BigDecimal(it.getString(it.getColumnIndex("added")))
                    else -> BigDecimal.ZERO
                }
                val interMadin: BigDecimal = when {
                    it.getString(it.getColumnIndex("added2")) != null && it.getString(
                        it.getColumnIndex("added2")
                    ).isNotEmpty() -> BigDecimal(it.getString(it.getColumnIndex("added2")))
                    else -> BigDecimal.ZERO
                }
                if (billtype == 1) {
                    dain = dain.add(wD)
                    madin = madin.add(wM)
                } else if (billtype == 6 || billtype == 8) {
                    when {
                        // When myS.ex is on and the box is not a bank, sides are swapped: dain
                        // plus added goes to madin and madin plus added2 goes to dain. For
                        // example, dain 100 with added 5 adds 105 to madin.
                        myS.ex && !db.isBank(cboxId) -> {
                            val d = wD.add(interDain)
                            madin = madin.add(d)
                            val m = wM.add(interMadin)
                            dain = dain.add(m)
                        }
                        else -> {
                            val d = wD.add(interDain)
                            dain = dain.add(d)
                            val m = wM.add(interMadin)
                            madin = madin.add(m)
                        }
                    }
                } else if (wD == wM) {
                    when (billtype) {
                        3, 4, 9 -> {
                            val wGD = wD.add(interDain)
                            dain = dain.add(wGD)
                        }
                        else -> {
                            val wGM = wM.add(interMadin)
                            madin = madin.add(wGM)
                        }
                    }
                }
            } while (it.moveToNext())
        }
    }
    // data is never filled, so callers get only the two totals.
    return PersonData(data, dain, madin)
}
