/*
 * Covers the BigDecimal helpers: a validity check that follows the BigDecimal parser, string
 * output without trailing zeros and with optional grouping, parsing of user text that contains
 * Arabic-Indic digits and separators, and display rounding to at most two decimals.
 */
package com.kh.kh.sanadat.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class NumberFunctionsTest {
    @Test
    fun isNumber2AcceptsOnlyWhatBigDecimalParses() {
        assertTrue(isNumber2("12.5") && isNumber2("-3") && "2.0".isNumber2())
        // Empty and blank strings are not numbers, even though they contain no bad character.
        assertFalse(isNumber2("") || isNumber2("12a") || " ".isNumber2())
    }

    @Test
    fun stringBigDecimalDropsTrailingZerosAndGroupsOnlyWhenAsked() {
        assertEquals("6", BigDecimal("6.00").stringBigDecimal())
        // 1E+3 must come out as plain digits, not in scientific notation.
        assertEquals("1000", stringBigDecimal(BigDecimal("1E+3")))
        assertEquals("1234567.25", BigDecimal("1234567.250").stringBigDecimal())
        assertEquals("1,234,567.25", BigDecimal("1234567.250").stringBigDecimal(true))
        assertEquals("-0.125", BigDecimal("-0.125").stringBigDecimal(true))
    }

    @Test
    fun myBigDecimalReadsArabicDigitsAndSeparators() {
        // The Arabic thousands separator and decimal sign are read as grouping and point, so
        // ١٬٢٣٤٫٥ parses as 1234.5.
        assertEquals(BigDecimal("1234.5"), "١٬٢٣٤٫٥".myBigDecimal())
        assertEquals(BigDecimal("1234.5"), myBigDecimal(" 1,234.5 "))
        assertEquals(BigDecimal("7"), myBigDecimal(7))
        // An existing BigDecimal keeps its scale, so 2.50 still has two places.
        assertEquals(BigDecimal("2.50"), BigDecimal("2.50").myBigDecimal())
    }

    @Test(expected = NumberFormatException::class)
    fun myBigDecimalRejectsText() {
        "12ab".myBigDecimal()
    }

    @Test
    fun formatNumberDecimalsRoundsToTwoPlaces() {
        assertEquals("33.33", formatNumberDecimals(BigDecimal("33.333333333333")))
        assertEquals("2.5", formatNumberDecimals(BigDecimal("2.50")))
        assertEquals("1.24", formatNumberDecimals(BigDecimal("1.235")))
        // Trailing zeros are removed after rounding, so 2.50 shows as 2.5 and 600.0000 as 600.
        assertEquals("600", formatNumberDecimals(BigDecimal("600.0000")))
    }
}
