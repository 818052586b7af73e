package com.kh.kh.sanadat.models

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * True when the text is a number that BigDecimal(text) accepts as it stands (callers parse it
 * right after the check). Blank text is not a number.
 */
fun isNumber2(s: String): Boolean = try {
    BigDecimal(s); true
} catch (e: Exception) {
    false
}

@JvmName("isNumber2Of")
fun String.isNumber2(): Boolean = isNumber2(this)

/**
 * Text of a BigDecimal without trailing zeros or exponent, so it can be parsed again
 * (6.00 gives "6"). With grouping, thousands are separated by commas for display (1,234.5).
 */
fun BigDecimal.stringBigDecimal(grouping: Boolean = false): String {
    val plain = stripTrailingZeros()
    if (!grouping) return plain.toPlainString()
    val format = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US))
    format.maximumFractionDigits = maxOf(plain.scale(), 0)
    return format.format(plain)
}

@JvmName("stringBigDecimalOf")
fun stringBigDecimal(b: BigDecimal, grouping: Boolean = false): String = b.stringBigDecimal(grouping)

/**
 * A value as a BigDecimal. Text may use Arabic-Indic digits, the Arabic decimal sign and
 * thousands separators (as typed on an Arabic keyboard or shown with grouping); text that is
 * not a number throws NumberFormatException.
 */
fun myBigDecimal(value: Any): BigDecimal = when (value) {
    is BigDecimal -> value
    is Int, is Long -> BigDecimal.valueOf((value as Number).toLong())
    is Number -> BigDecimal(value.toString())
    else -> BigDecimal(
        value.toString().trim()
            .map { c -> if (c in '٠'..'٩') '0' + (c - '٠') else if (c in '۰'..'۹') '0' + (c - '۰') else c }
            .joinToString("")
            .replace('٫', '.').replace("٬", "").replace(",", "")
    )
}

@JvmName("myBigDecimalOf")
fun Any.myBigDecimal(): BigDecimal = myBigDecimal(this)

/** An amount shown with at most two decimals and no trailing zeros (2.50 gives "2.5"). */
fun formatNumberDecimals(n: BigDecimal): String =
    n.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/** The calculator's result without its minus sign: an amount entered is never negative. */
fun removeDash(s: String): String = s.replace("-", "")
