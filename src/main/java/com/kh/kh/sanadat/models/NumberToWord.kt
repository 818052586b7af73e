/*
 * Turns a decimal amount string into words, with one unit name for the whole part and another for
 * the two-digit fraction. convertNumberToWords rounds and splits the amount, then spells each part
 * with one of two spellers. convertNumberToWords2 builds Arabic words from the companion's fixed
 * tables, using digits for the one- and two-digit chunks it cuts off the right end. numberToWords
 * spells through Android string resources instead. The Arabic speller keeps its remaining digits
 * in the companion field input, which is one field shared by every instance and every call.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import com.kh.kh.sanadat.R
import java.math.BigDecimal
import java.math.RoundingMode

class NumberToWord {

    /**
     * Rounds n half-up to two decimals, so 12.5 becomes 12.50 and splits into 12 and 50. The
     * result is the whole part in words plus n1, then, only when the fraction is above zero, the
     * joining word, the fraction spelled as a whole number, and n2. lang "ar" picks the table
     * speller; any other value picks the resource speller.
     */
    fun convertNumberToWords(
        lang: String,
        context: Context,
        n: String,
        n1: String,
        n2: String
    ): String {
        val strFinal: String

        // BigDecimal(n) throws NumberFormatException for text that is not a decimal number. At
        // scale 2, toString stays in plain notation, so splitting on the dot yields the whole
        // digits and exactly two fraction digits.
        val x = BigDecimal(n)
            .setScale(2, RoundingMode.HALF_UP).toString()
        val splited = x.split(".").toTypedArray()

        return if (lang == "ar") {
            strFinal = convertNumberToWords2(splited[0]) + " " + n1
            // The fraction keeps its leading zero, so 0.05 gives 05, which is spelled as five
            // rather than fifty.
            if (splited.size > 1 && splited[1].toInt() > 0)
                "$strFinal " + "و" + " " + convertNumberToWords2(splited[1]) + " " + n2 else strFinal
        } else {
            strFinal = numberToWords(context, splited[0].toLong()) + " " + n1
            if (splited.size > 1 && splited[1].toInt() > 0)
                "$strFinal " + context.getString(R.string.and) + " " + numberToWords(
                    context,
                    splited[1].toLong()
                ) + " " + n2 else strFinal
        }

    }

    /**
     * Spells the whole part of n in Arabic by consuming its digit string from the right and
     * prefixing each chunk's words to num.
     */
    private fun convertNumberToWords2(n: String): String {
        // drop any fractional part
        val temp = BigDecimal(n)
        // ROUND_DOWN truncates toward zero. The equality check with ZERO holds because both values
        // have scale 0, and BigDecimal.equals also compares scale.
        val decim = temp.setScale(0, BigDecimal.ROUND_DOWN)
        if (decim == BigDecimal.ZERO) {
            return "صفر"
        }
        // The digits still to be spelled shrink as each step cuts from the right, and the loop
        // ends once input is empty.
        input = decim.toString()

        var num = ""

        var n1 = ""
        var n2 = ""

        // i counts steps. Step 1 takes the last two digits, step 2 the hundreds digit, and each
        // later step takes up to three digits and adds the suffix maxs[i], so step 3 is thousands.
        // For 1250: step 1 spells 50, step 2 prefixes hands[2] for the digit 2, and step 3 sees
        // the lone 1 and prefixes hands[3].
        var i = 1
        while (input!!.isNotEmpty()) {
            // digits are consumed from the right: two, then one, then groups of three

            if (i == 1) {
                // last two digits
                if (input!!.length >= 2) {
                    n1 = input!!.substring(input!!.length - 2, input!!.length)
                    input = input!!
                        .substring(0, input!!.length - 2)
                    num += digits(n1)

                } else if (input!!.length == 1) {
                    num += digits(input!!)
                    input = ""
                }
            } else if (i == 2) {
                // hundreds digit
                n1 = input!!.substring(input!!.length - 1, input!!.length)
                input = input!!
                    .substring(0, input!!.length - 1)
                // digits returns an empty string for a zero digit, which is how zero hundreds are
                // skipped. The joining word is added only when lower words already exist.
                if (num.isNotEmpty() && digits(n1) != "") {

                    // Hundreds digits 1 and 2 use whole words from hands instead of the digit word
                    // plus the hundred suffix.
                    if (n1 == "1" || n1 == "2")
                        num = hands[n1.toInt()] + " و" + num

                    else
                        num = digits(n1) + maxs[i] + " و" + num
                } else {
                    if (digits(n1) != "") {

                        if (n1 == "1" || n1 == "2")
                            num = hands[n1.toInt()] + num
                        else
                            num = digits(n1) + maxs[i] + num
                    }
                }

            } else if (i > 2) {
                // higher group of up to three digits
                if (input!!.length >= 2) {
                    n1 = input!!.substring(input!!.length - 2, input!!.length)
                    input = input!!
                        .substring(0, input!!.length - 2)
                    // Inside a three-digit group, the same rules as steps 1 and 2 build group
                    // before the group suffix is added.
                    var group = digits(n1)

                    if (input!!.isNotEmpty()) {
                        n2 = input!!.substring(input!!.length - 1, input!!.length)
                        input = input!!
                            .substring(0, input!!.length - 1)
                        if (group.isNotEmpty() && digits(n2) != "") {

                            if (n2 == "1" || n2 == "2")
                                group = hands[n2.toInt()] + " و" + group

                            else
                                group = digits(n2) + maxs[2] + " و" + group
                        } else {
                            if (digits(n2) != "") {
                                if (n2 == "1" || n2 == "2")
                                    group = hands[n2.toInt()] + group
                                else
                                    group = digits(n2) + maxs[2] + group
                            }
                        }

                    }

                    // An all-zero group leaves group empty and adds no suffix. For 5000123, step 3
                    // reads 00 and 0, so no thousands word appears, and step 4 adds the million
                    // suffix after the 5.
                    if (num.isNotEmpty()) {
                        if (group.isNotEmpty()) {
                            num = group + maxs[i] + " و " + num
                        }
                    } else if (group.isNotEmpty()) {
                        num = group + maxs[i] + num
                    }

                } else if (input!!.length == 1) {

                    // single remaining digit
                    if (digits(input!!) != "") {
                        // For a lone leading digit at the thousands step, 1 and 2 use hands[3] and
                        // hands[4]. At higher steps, a lone 1 is just the suffix word, while other
                        // digits get their digit word before it.
                        if (i == 3) {
                            if (input == "1" || input == "2") {
                                if (num.length > 0)
                                    num = hands[input!!.toInt() + 2] + " و " + num
                                else
                                    num = hands[input!!.toInt() + 2] + num
                            } else {
                                if (num.length > 0)
                                    num = digits(input!!) + maxs[i] + " و " + num
                                else
                                    num = digits(input!!) + maxs[i] + num
                            }

                        } else {
                            if (input == "1") {

                                if (num.length > 0)
                                    num = maxs[i] + " و " + num
                                else
                                    num = maxs[i] + num


                            } else {
                                if (num.length > 0)
                                    num = digits(input!!) + maxs[i] + " و " + num
                                else
                                    num = digits(input!!) + maxs[i] + num
                            }


                        }
                    }
                    input = ""
                }
            }

            i++


        }

        return num
    }

    /**
     * Spells a one- or two-digit string, returning an empty string when every digit is zero. It
     * walks from the last character to the first and subtracts 48, the code of the character 0, to
     * get each digit. For 25 it first sets units[5], then at the tens digit appends the joiner and
     * tens[0], so units come before tens. For 13 the tens digit is 1, so it replaces everything
     * with teen[3] and stops.
     */
    private fun digits(temp: String): String {
        var num = ""
        // The lower bound -1 + 1 is 0, so every index from last to first is visited.
        for (k in temp.length - 1 downTo -1 + 1) {
            val ch = temp[k].toInt()
            val tmp = ch - 48
            if (k == 0 && tmp > 1 && temp.length > 1) {
                if (num.length > 0)
                    num = num + " و " + tens[tmp - 2]
                else
                    num = tens[tmp - 2] + num
            } else if (k == 0 && tmp == 1 && temp.length == 2) {
                num = teen[temp.toInt() - 10]
                break
            } else {
                if (tmp > 0) {
                    num = units[tmp] + num
                }
            }
        }
        return num
    }

    /**
     * Reads the word tables from string resources on every call, so the words follow the Context's
     * configuration. It then spells the number through the local recursive convert. one[0],
     * tens[0] and tens[1] are never read by the branches below.
     */
    private fun numberToWords(context: Context, number: Long): String {
        val one = Array(10) { "" }
        one[1] = context.getString(R.string.one1)
        one[2] = context.getString(R.string.tow)
        one[3] = context.getString(R.string.three)
        one[4] = context.getString(R.string.four)
        one[5] = context.getString(R.string.five)
        one[6] = context.getString(R.string.six)
        one[7] = context.getString(R.string.seven)
        one[8] = context.getString(R.string.eight)
        one[9] = context.getString(R.string.nine)
        val teen = arrayOf(
            context.getString(R.string.ten),
            context.getString(R.string.n11),
            context.getString(R.string.n12),
            context.getString(R.string.n13),
            context.getString(R.string.n14),
            context.getString(R.string.n15),
            context.getString(R.string.n16),
            context.getString(R.string.n17),
            context.getString(R.string.n18),
            context.getString(R.string.n19)
        )
        val tens = Array(10) { "" }
        tens[0] = ""
        tens[1] = ""
        tens[2] = context.getString(R.string.n20)
        tens[3] = context.getString(R.string.n30)
        tens[4] = context.getString(R.string.n40)
        tens[5] = context.getString(R.string.n50)
        tens[6] = context.getString(R.string.n60)
        tens[7] = context.getString(R.string.n70)
        tens[8] = context.getString(R.string.n80)
        tens[9] = context.getString(R.string.n90)

        // Handles 0 to 999 by range. Below 10 it reads one, and 10 to 19 reads teen. Up to 99 it
        // gives a tens word plus the recursively spelled unit. Above that it gives a hundreds
        // count, the hundred word and the spelled remainder. For 305 this yields three, hundred,
        // five; a zero remainder adds nothing.
        fun convertLessThanThousand(
            one: Array<String>, teen: Array<String>, tens: Array<String>,
            context: Context, number: Int
        ): String {
            val soFar: String

            if (number < 10) {
                soFar = one[number]
            } else if (number < 20) {
                soFar = teen[number - 10]
            } else if (number < 100) {
                soFar = tens[number / 10] + (if (number % 10 != 0) " " + convertLessThanThousand(
                    one,
                    teen,
                    tens,
                    context,
                    number % 10
                ) else "")
            } else {
                soFar = one[number / 100] + " " + context.getString(R.string.n100) + (if (number % 100 != 0) " " + convertLessThanThousand(
                    one,
                    teen,
                    tens,
                    context,
                    number % 100
                ) else "")
            }
            return soFar
        }

        // Splits at the thousand, million and billion boundaries, spelling the leading part and
        // the remainder recursively. For 1234567 it spells convert(1) plus million, then
        // convert(234567), which gives 234 plus thousand plus 567. The billion branch has no upper
        // split, so a leading part of 1000 or more is itself spelled with thousands.
        fun convert(
            context: Context,
            one: Array<String>,
            teen: Array<String>,
            tens: Array<String>,
            number: Long
        ): String {
            // Zero is spelled only at the top level, because every recursive call on a remainder
            // is guarded by a nonzero check.
            if (number == 0L) {
                return context.getString(R.string.zero)
            }
            if (number < 1000L) {
                return convertLessThanThousand(one, teen, tens, context, number.toInt())
            }
            if (number < 1000000L) {
                return convert(context, one, teen, tens, number / 1000) + " " +
                        context.getString(R.string.n1000) +
                        (if (number % 1000 != 0L) " " + convert(context, one, teen, tens, number % 1000) else "")
            }
            if (number < 1000000000L) {
                return convert(context, one, teen, tens, number / 1000000) + " " +
                        context.getString(R.string.million) +
                        (if (number % 1000000 != 0L) " " + convert(context, one, teen, tens, number % 1000000) else "")
            }
            return convert(context, one, teen, tens, number / 1000000000) + " " +
                    context.getString(R.string.billion) +
                    (if (number % 1000000000 != 0L) " " + convert(context, one, teen, tens, number % 1000000000) else "")
        }

        return convert(context, one, teen, tens, number)
    }

    companion object {

        /**
         * Holds the digits convertNumberToWords2 has not yet spelled. Because it sits in the
         * companion, all instances share it.
         */
        private var input: String? = null

        /**
         * Indexed by digit: entries 1 and 2 are the hundreds-step words, and entries 3 and 4
         * (digit plus 2) are the thousands words for a lone 1 or 2.
         */
        private val hands = arrayOf(
            "",
            " مائة",
            " مئتان",
            " الف",
            " الفان"
        )
        /**
         * Indexed by digit value. Each entry carries its own leading space, so callers concatenate
         * without adding one.
         */
        private val units = arrayOf("", " واحد", " اثنان", " ثلاثة", " اربعة", " خمسة", " ستة", " سبعة", " ثمانية", " تسعة")
        /**
         * Indexed by value minus 10, matching the two-digit string 10 to 19 in digits.
         */
        private val teen = arrayOf(
            " عشرة",
            " احد عشر",
            " اثنا عشر",
            " ثلاثة عشر",
            " اربعة عشر",
            " خمسة عشر",
            " ستة عشر",
            " سبعة عشر",
            " ثمانية عشر",
            " تسعة عشر"
        )
        /**
         * Starts at twenty, so digits reads it at the tens digit minus 2.
         */
        private val tens = arrayOf(
            " عشرون",
            " ثلاثون",
            " اربعون",
            " خمسون",
            " ستون",
            " سبعون",
            " ثمانون",
            " تسعون"
        )

        /**
         * Indexed by the loop step i of convertNumberToWords2. Entry 2 is the hundreds suffix, and
         * entries from 3 onward give one suffix per further three-digit group, appended after that
         * group's digit words.
         */
        private val maxs = arrayOf(
            "مائه", "", " مائة", " الف", " مليون",
            " مليار",
            " بليون",
            "  بليار", " تريليون", " تريليار", " كريليون"
        )
    }
}
