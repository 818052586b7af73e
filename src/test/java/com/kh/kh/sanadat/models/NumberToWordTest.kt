/*
 * Checks the Arabic words that NumberToWord produces for amounts in a riyal and halala currency
 * pair. The cases cover units, tens, a two-digit fraction, and the special words for hundreds,
 * thousands and millions.
 */
package com.kh.kh.sanadat.models

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NumberToWordTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Trimming and squeezing repeated spaces makes the asserts compare the words, not the
     * converter's spacing.
     */
    private fun ar(n: String) = NumberToWord().convertNumberToWords("ar", context, n, "ريال", "هللة").trim().replace(Regex(" +"), " ")

    @Test
    fun arabicUnitsTensAndFractionRoundedToTwoDigits() {
        assertEquals("صفر ريال", ar("0"))
        assertEquals("اثنان و عشرون ريال", ar("22"))
        // 12.345 rounds to 12.35: the fraction gets words, and a zero fraction gets none
        assertEquals("اثنا عشر ريال و خمسة و ثلاثون هللة", ar("12.345"))
        assertEquals("سبعة ريال", ar("7.00"))
    }

    @Test
    fun arabicHundredsAndThousandsUseTheirOwnWords() {
        assertEquals("مائة ريال", ar("100"))
        // Two hundred and two thousand take their own dual words, not "two" followed by a hundred
        // or a thousand.
        assertEquals("مئتان و خمسة ريال", ar("205"))
        assertEquals("الفان و ثلاثة ريال", ar("2003"))
        assertEquals("مليون ريال", ar("1000000"))
    }
}
