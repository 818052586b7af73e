/*
 * Checks the date helpers of this package, which keep a date as an eight-digit yyyyMMdd string and
 * treat "0" as no date. The tests cover splitting a date and showing it with slashes, weekday
 * names by language, turning imported text in several layouts into yyyyMMdd, and counting days
 * relative to today.
 */
package com.kh.kh.sanadat.models

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateFunctionsTest {
    @Test
    fun storedDateSplitsAndDisplays() {
        // getDateComponents gives year, month and day as numbers, so 04 comes back as 4, while
        // displaiedDateFormat only inserts slashes and keeps the leading zeros.
        assertEquals(Triple(2030, 4, 15), getDateComponents("20300415"))
        assertEquals("2030/04/15", displaiedDateFormat("20300415"))
        assertEquals("2024/12/01", "20241201".displaiedDateFormat())
        // "0" is passed through unchanged rather than split.
        assertEquals("0", displaiedDateFormat("0"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun getDateComponentsRejectsNoDate() {
        getDateComponents("0")
    }

    @Test
    fun dayOfWeekUsesOneBasedMonthAndLanguage() {
        // The month is one-based, so 12 here is December; 16 December 2026 is a Wednesday in both
        // languages.
        assertEquals("Wednesday", dayOfWeek("en", 2026, 12, 16))
        assertEquals("الأربعاء", dayOfWeek("ar", 2026, 12, 16))
        assertEquals("Sunday", dayOfWeek("en", 2024, 3, 31))
    }

    @Test
    fun importedDatesBecomeYyyyMmDd() {
        assertEquals("20300415", "20300415".formatInsertedDate())
        // "2.0300415E7" is how a numeric spreadsheet cell prints as a Double, and it must expand
        // back to 20300415.
        assertEquals("20300415", "2.0300415E7".formatInsertedDate())
        assertEquals("20300415", "2030/4/15".formatInsertedDate())
        assertEquals("20300415", "15-04-2030".formatInsertedDate())
        assertEquals("20300415", "15-Apr-2030".formatInsertedDate())
        // Input that is too short, or a month and day that cannot exist, becomes "0" instead of
        // throwing.
        assertEquals("0", "1".formatInsertedDate())
        assertEquals("0", "2030/13/40".formatInsertedDate())
    }

    @Test
    fun prodDaysCountsFromToday() {
        // Dates are built from the current day, so the expected count holds whenever the test
        // runs: going back 13 days from +10 gives -3.
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }
        assertEquals("10", getProdDays(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(c.time)))
        c.add(Calendar.DAY_OF_MONTH, -13)
        assertEquals("-3", getProdDays(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(c.time)))
        // With no date the result is an empty string, not a count.
        assertEquals("", getProdDays("0"))
    }
}
