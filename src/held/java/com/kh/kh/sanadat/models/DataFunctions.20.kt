/*
 * Turns a day, month and year into one comma-separated string: the instant's epoch milliseconds,
 * then its UTC day, 1-based month and year.
 */
package com.kh.kh.sanadat.models

import java.util.Calendar
import java.util.TimeZone

fun convertDate(day:Int,month:Int,year:Int,anthour:String):String
{
    val p1: PersianCalendar = PersianCalendar()
    p1.setPersianDate(year, month - 1, day)
    val theGDate = p1.time.time
    val mycal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    mycal.timeInMillis = theGDate
    return "$theGDate,${mycal.get(Calendar.DAY_OF_MONTH)},${mycal.get(Calendar.MONTH)+1},${mycal.get(Calendar.YEAR)}"
}
