package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import com.kh.kh.sanadat.R
import java.math.BigDecimal

/**
 * Sums the bill rows of input_move17 in the date range into one total per bill type and returns
 * them as tickets, along with the overall debit (totalDain) and credit (totalMadin). Callers get
 * the same list shape whether or not any rows matched.
 */
fun cashReportData2(context: Context, cur: Int, cboxId: Int, cash: Boolean, oday: Int, omon: Int, oyear: Int, nday: Int, nmon: Int, nyear: Int, showAll: Boolean, showAllMove: Boolean): PersonData {

    var inss = BigDecimal("0")
    var outss = BigDecimal("0")
    var sels = BigDecimal("0")
    var buys = BigDecimal("0")
    var selrets = BigDecimal("0")
    var buyrets = BigDecimal("0")
    var inexes = BigDecimal("0")
    var outexes = BigDecimal("0")
    var freesels = BigDecimal("0")
    var fees_in = BigDecimal("0")
    var fees_out = BigDecimal("0")
    var freebuys = BigDecimal("0")

    var totalDain = BigDecimal("0")
    var totalMadin = BigDecimal("0")

    val list = java.util.ArrayList<ReportsTicket>()

    val settings = MySettings.getInstance(context)

    val dbc = DBClass(context)

    val idd_cash: String
    // The date is packed as year*10000 + month*100 + day, so integer order matches calendar order.
    // The packed value is read from the ndate column when settings.ndate is set and computed from
    // day, month and year otherwise. showAll turns off the date filter.
    val days: String = if (showAll)
        "1=1"
    else {
        (if (settings.ndate) ("ndate>=" + (oday + oyear * 10000 + omon * 100)
                + " AND ndate<=" + (nday + nyear * 10000 + nmon * 100)) else ("(day+month*100+year*10000)>=" + (oday + omon
                * 100 + oyear * 10000) + " AND (day+month*100+year*10000)<="
                + (nday + nmon * 100 + nyear * 10000)))
    }

    // Rows are filtered by currency only for a concrete id (cur > 0) and only when showcur is on.
    idd_cash = if (cur > 0 && settings.showcur) " AND cur=" + cur else ""
    // The cash-box filter needs both a box id of 0 or more and the cash flag.
    val cashBo = if (cboxId > -1 && cash) " AND cboxid=" + cboxId else ""

    var multi = " * "
    var joincu = ""

    val curselect = StringBuilder()

    // cur == -1: convert every amount through the currencies table
    if (cur == -1) {
        multi = "    (i.dain * cu.amount2) as dain," +
                "    (i.madin * cu.amount2) as madin," +
                "    i.bill_type as bill_type," +

                "    ( i.added * cu.amount2 ) as added," +
                "    ( i.added2 * cu.amount2 ) as added2 "

        // The comma join acts as an inner join. A row whose cur has no match in currencies is
        // dropped from the result.
        joincu = " AND i.cur=cu.id"
        curselect.append(DBClass.input_move17)
                .append(" i ,")
                .append(DBClass.currencies)
                .append(" cu")
    } else {
        curselect.append(DBClass.input_move17).append(" ")
    }

    // The where clause starts with "1=1 and" so that each optional " AND ..." fragment can be
    // appended or left empty.
    val cursor: Cursor? = dbc.showData(curselect.toString(), multi, "  1=1  and " + days + "  " + idd_cash + " "
            + cashBo + "  " + joincu + "   ", " ")

    // Rows are summed only when cur > 0 or currency display is off. With cur of -1 or 0 and
    // showcur on, the query still runs but every total stays zero.
    if (cur > 0 || !settings.showcur) {
        cursor?.use { cc ->
            var mode: Int
            if (cc.moveToFirst()) {
                do {
                    // A null or empty amount counts as zero. Any other non-numeric text makes the
                    // BigDecimal constructor throw NumberFormatException.
                    var dain = if (cc.getString(cc.getColumnIndex("dain"))?.let { it.length > 0 } == true) BigDecimal(cc.getString(cc.getColumnIndex("dain"))) else BigDecimal.ZERO
                    var madin = if (cc.getString(cc.getColumnIndex("madin"))?.let { it.length > 0 } == true) BigDecimal(cc.getString(cc.getColumnIndex("madin"))) else BigDecimal.ZERO
                    mode = cc.getInt(cc.getColumnIndex("bill_type"))
                    val added = if (cc.getString(cc.getColumnIndex("added"))?.let { it.length > 0 } == true) BigDecimal(cc.getString(cc.getColumnIndex("added"))) else BigDecimal.ZERO
                    val added2 = if (cc.getString(cc.getColumnIndex("added2"))?.let { it.length > 0 } == true) BigDecimal(cc.getString(cc.getColumnIndex("added2"))) else BigDecimal.ZERO

                    // showAllMove counts every mode whatever its balance, so it overrides the cash
                    // and non-cash split below.
                    if (showAllMove == true) {
                        when (mode) {
                            1 -> {

                                totalDain = totalDain.add(dain)
                                totalMadin = totalMadin.add(madin)
                                // For cash moves, credit counts as money in and debit as money
                                // out. The added and added2 columns are ignored here.
                                inss = inss.add(madin)
                                outss = outss.add(dain)

                            }
                            2 -> {

                                // Sale-side modes (2, 5, 7) use dain plus added. Purchase-side
                                // modes (3, 4, 9) use madin plus added2.
                                sels = sels.add(dain.add(added))
                                totalMadin = totalMadin.add(dain.add(added))
                            }
                            3 -> {

                                buys = buys.add(madin.add(added2))
                                totalDain = totalDain.add(madin.add(added2))
                            }
                            4 -> {

                                selrets = selrets.add(madin.add(added2))
                                totalDain = totalDain.add(madin.add(added2))
                            }
                            5 -> {

                                buyrets = buyrets.add(dain.add(added))
                                totalMadin = totalMadin.add(dain.add(added))
                            }
                            6 -> {

                                // settings.ex swaps which side counts as income and which as
                                // outgoing, both for the per-type sums and for the totals.
                                if (settings.ex == true) {
                                    totalDain = totalDain.add(dain.add(added))
                                    totalMadin = totalMadin.add(madin.add(added2))

                                    outexes = outexes.add(dain.add(added))
                                    inexes = inexes.add(madin.add(added2))
                                } else {
                                    totalMadin = totalMadin.add(dain.add(added))
                                    totalDain = totalDain.add(madin.add(added2))

                                    inexes = inexes.add(dain.add(added))
                                    outexes = outexes.add(madin.add(added2))
                                }

                            }
                            7 -> {

                                freesels = freesels.add(dain.add(added))
                                totalMadin = totalMadin.add(dain.add(added))
                            }
                            8 -> {

                                if (settings.ex == true) {
                                    totalDain = totalDain.add(dain.add(added))
                                    totalMadin = totalMadin.add(madin.add(added2))

                                    fees_out = fees_out.add(dain.add(added))
                                    fees_in = fees_in.add(madin.add(added2))
                                } else {
                                    totalMadin = totalMadin.add(dain.add(added))
                                    totalDain = totalDain.add(madin.add(added2))

                                    fees_in = fees_in.add(dain.add(added))
                                    fees_out = fees_out.add(madin.add(added2))
                                }

                            }
                            9 -> {

                                freebuys = freebuys.add(madin.add(added2))
                                totalDain = totalDain.add(madin.add(added2))
                            }
                        }
                    } else {
                        // In the cash view, modes 1, 6 and 8 always count. Every other mode counts
                        // only when its two sides are equal.
                        if (cash == true) {
                            when (mode) {
                                1 -> {

                                    totalDain = totalDain.add(dain)
                                    totalMadin = totalMadin.add(madin)
                                    inss = inss.add(madin)
                                    outss = outss.add(dain)

                                }
                                6 -> {

                                    if (settings.ex == true) {
                                        totalDain = totalDain.add(dain.add(added))
                                        totalMadin = totalMadin.add(madin.add(added2))

                                        outexes = outexes.add(dain.add(added))
                                        inexes = inexes.add(madin.add(added2))
                                    } else {
                                        totalMadin = totalMadin.add(dain.add(added))
                                        totalDain = totalDain.add(madin.add(added2))

                                        inexes = inexes.add(dain.add(added))
                                        outexes = outexes.add(madin.add(added2))
                                    }

                                }
                                8 -> {

                                    if (settings.ex == true) {
                                        totalDain = totalDain.add(dain.add(added))
                                        totalMadin = totalMadin.add(madin.add(added2))

                                        fees_out = fees_out.add(dain.add(added))
                                        fees_in = fees_in.add(madin.add(added2))
                                    } else {
                                        totalMadin = totalMadin.add(dain.add(added))
                                        totalDain = totalDain.add(madin.add(added2))

                                        fees_in = fees_in.add(dain.add(added))
                                        fees_out = fees_out.add(madin.add(added2))
                                    }

                                }
                                else -> {
                                    // Other bills count in the cash view only when debit equals credit
                                    if (dain == madin) {
                                        when (mode) {
                                            2 -> {

                                                sels = sels.add(dain.add(added))
                                                totalMadin = totalMadin.add(dain.add(added))
                                            }
                                            3 -> {

                                                buys = buys.add(madin.add(added2))
                                                totalDain = totalDain.add(madin.add(added2))
                                            }
                                            4 -> {

                                                selrets = selrets.add(madin.add(added2))
                                                totalDain = totalDain.add(madin.add(added2))
                                            }
                                            5 -> {

                                                buyrets = buyrets.add(dain.add(added))
                                                totalMadin = totalMadin.add(dain.add(added))
                                            }
                                            7 -> {

                                                freesels = freesels.add(dain.add(added))
                                                totalMadin = totalMadin.add(dain.add(added))
                                            }
                                            9 -> {

                                                freebuys = freebuys.add(madin.add(added2))
                                                totalDain = totalDain.add(madin.add(added2))
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The non-cash view is the complement of the cash view. It skips the
                            // cash, expense and fee modes and keeps only bills whose two sides
                            // differ.
                            if (mode != 1 && mode != 6 && mode != 8) {
                                // Kotlin != on BigDecimal calls equals, which also compares scale.
                                // So "5.0" and "5" count as unequal here, as they do in the dain
                                // == madin test of the cash branch.
                                if (dain != madin) {
                                    // Both sides go into the totals whatever the type. For
                                    // example, a sale with dain 100, added 5 and madin 40 adds 105
                                    // to totalDain, 40 to totalMadin and 105 to sels.
                                    totalDain = totalDain.add((dain.add(added)))
                                    totalMadin = totalMadin.add(madin.add(added2))
                                    when (mode) {
                                        2 -> {
                                            sels = sels.add(dain.add(added))
                                        }
                                        3 -> {
                                            buys = buys.add(madin.add(added2))
                                        }
                                        4 -> {
                                            selrets = selrets.add(madin.add(added2))
                                        }
                                        5 -> {
                                            buyrets = buyrets.add(dain.add(added))
                                        }
                                        7 -> {
                                            freesels = freesels.add(dain.add(added))
                                        }
                                        9 -> {
                                            freebuys = freebuys.add(madin.add(added2))
                                        }
                                    }
                                }
                            }
                        }
                    }
                } while (cc.moveToNext())
            }
        }
    }

    // The in/out rows and the expense and fee rows are listed only when cash or showAllMove is
    // set, since the non-cash path never fills them.
    if (cash || showAllMove) {
        list.add(ReportsTicket(1, inss, BigDecimal.ZERO, context.getString(R.string.ins2), "", 0, 0, 0, 0))
        list.add(ReportsTicket(11, outss, BigDecimal.ZERO, context.getString(R.string.outs2), "", 0, 0, 0, 0))
    }
    // Each ticket's first argument is its type id. The ids 11, 66 and 88 mark the outgoing side of
    // modes 1, 6 and 8, and the list order here is the order the tickets are added.
    list.add(ReportsTicket(2, sels, BigDecimal.ZERO, context.getString(R.string.sels2), "", 0, 0, 0, 0))
    list.add(ReportsTicket(3, buys, BigDecimal.ZERO, context.getString(R.string.buys2), "", 0, 0, 0, 0))
    list.add(ReportsTicket(7, freesels, BigDecimal.ZERO, context.getString(R.string.freesels2), "", 0, 0, 0, 0))
    list.add(ReportsTicket(9, freebuys, BigDecimal.ZERO, context.getString(R.string.freebuys), "", 0, 0, 0, 0))
    list.add(ReportsTicket(5, buyrets, BigDecimal.ZERO, context.getString(R.string.buyrets), "", 0, 0, 0, 0))
    list.add(ReportsTicket(4, selrets, BigDecimal.ZERO, context.getString(R.string.selrets), "", 0, 0, 0, 0))
    if (cash || showAllMove) {
        list.add(ReportsTicket(6, inexes, BigDecimal.ZERO, context.getString(R.string.inexes), "", 0, 0, 0, 0))
        list.add(ReportsTicket(66, outexes, BigDecimal.ZERO, context.getString(R.string.outexes), "", 0, 0, 0, 0))
        list.add(ReportsTicket(8, fees_in, BigDecimal.ZERO, context.getString(R.string.fees2) + " " + context.getString(R.string.exin), "", 0, 0, 0, 0))
        list.add(ReportsTicket(88, fees_out, BigDecimal.ZERO, context.getString(R.string.fees2) + " " + context.getString(R.string.exout), "", 0, 0, 0, 0))
    }
    return PersonData(list, totalDain, totalMadin)
}
