package com.kh.kh.sanadat.models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/*
 * Dates are stored as one number, day + month * 100 + year * 10000 (yyyyMMdd, month 1-based),
 * in ndate, mdate and exdate.
 */

/** Year, month (1-based) and day of a stored date; throws when the text is not yyyyMMdd. */
fun getDateComponents(date: String): Triple<Int, Int, Int> {
    val d = date.trim()
    require(d.length == 8 && d.all { it in '0'..'9' }) { "not a yyyyMMdd date: $date" }
    val n = d.toInt()
    return Triple(n / 10000, n / 100 % 100, n % 100)
}

/** A stored date as year/month/day for display (20300415 gives 2030/04/15); other text as it is. */
fun displaiedDateFormat(date: String): String = try {
    val (y, m, d) = getDateComponents(date)
    String.format(Locale.ENGLISH, "%04d/%02d/%02d", y, m, d)
} catch (e: Exception) {
    date
}

@JvmName("displaiedDateFormatOf")
fun String.displaiedDateFormat(): String = displaiedDateFormat(this)

/** Name of the weekday of year/month (1-based)/day in the app's language ("ar", "en"). */
fun dayOfWeek(lang: String, year: Int, month: Int, day: Int): String {
    val calendar = Calendar.getInstance()
    calendar.clear()
    calendar.set(year, month - 1, day)
    return SimpleDateFormat("EEEE", Locale(lang)).format(calendar.time)
}

/** Days from today to a stored expiry date, negative once it has passed; "" when there is none. */
fun getProdDays(exdate: String): String = try {
    val (y, m, d) = getDateComponents(exdate)
    val expiry = Calendar.getInstance().apply { clear(); set(y, m - 1, d) }
    val today = Calendar.getInstance()
    val start = Calendar.getInstance().apply {
        clear(); set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
    }
    Math.round((expiry.timeInMillis - start.timeInMillis) / TimeUnit.DAYS.toMillis(1).toDouble()).toString()
} catch (e: Exception) {
    ""
}

/**
 * An expiry date from an imported sheet in the stored form yyyyMMdd. The cell may hold that
 * number (also as "20300415.0" or "2.0300415E7"), a date as year/month/day or day/month/year with
 * / - or . between, or a date cell's text such as 15-Apr-2030. Anything else gives "0", no date.
 */
fun String.formatInsertedDate(): String {
    val s = trim()
    try {
        val n = java.math.BigDecimal(s)
        if (n.scale() <= 0 || n.stripTrailingZeros().scale() <= 0) {
            val v = n.toBigInteger().toString()
            if (v.length == 8) {
                getDateComponents(v)
                return v
            }
        }
    } catch (e: Exception) {
    }
    val patterns = listOf("y/M/d", "y-M-d", "y.M.d", "d/M/y", "d-M-y", "d.M.y", "d-MMM-y", "d MMM y")
    for (p in patterns) {
        try {
            val f = SimpleDateFormat(p, Locale.ENGLISH)
            f.isLenient = false
            val date: Date = f.parse(s) ?: continue
            val c = Calendar.getInstance().apply { time = date }
            val y = c.get(Calendar.YEAR)
            if (y < 1000) continue
            return (c.get(Calendar.DAY_OF_MONTH) + (c.get(Calendar.MONTH) + 1) * 100 + y * 10000).toString()
        } catch (e: Exception) {
        }
    }
    return "0"
}

/** How many days month (1-12) of year has. */
fun daysInMonth(year: Int, month: Int): Int =
    GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
