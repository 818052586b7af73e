// Stand-in for com.cottacush.android.currencyedittext.CurrencyEditText, a library that no registry reached here
// serves. Written from the project's callers (the binding classes and Add.kt): an EditText for amounts whose
// getNumericValueBigDecimal() reads the typed amount, with grouping separators and a currency prefix ignored.
package com.cottacush.android.currencyedittext

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal

class CurrencyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
    }

    /** The amount typed, or zero when nothing (or no number) is typed. */
    fun getNumericValueBigDecimal(): BigDecimal {
        val digits = text?.toString().orEmpty().filter { it.isDigit() || it == '.' || it == '-' }
        return digits.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
