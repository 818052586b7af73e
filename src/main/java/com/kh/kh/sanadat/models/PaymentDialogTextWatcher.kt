/*
 * Keeps a payment amount field within zero and a fixed total, and after each edit shows the
 * remaining balance through Dialogs.paymentDialogSetBal. Out-of-range input is replaced in the
 * field, which fires this watcher again with the clamped value.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.kh.kh.sanadat.R
import java.math.BigDecimal

class PaymentDialogTextWatcher(
    private val total: BigDecimal,
    private val amount: EditText,
    private val context: Context,
    private val balText: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Clearing the field shows the full total as the balance.
        if (s.isEmpty()) {
            Dialogs.paymentDialogSetBal(balText, context, stringBigDecimal(total))
            return
        }
        try {
            // Any exception from the conversion or from the calls below is swallowed, so the
            // balance keeps its previous text.
            val n = s.toString().myBigDecimal()
            // With total 100, typing 150 sets an error and rewrites the field to "100"; that
            // rewrite fires again with 100, which is not above total, so the last branch shows 100
            // - 100.
            if (n > total) {
                amount.error = context.getString(R.string.morethan) + " " + total
                amount.setText(total.stripTrailingZeros().toPlainString())
                Dialogs.paymentDialogSetBal(balText, context, "0")
            } else if (n < BigDecimal.ZERO) {
                amount.error = context.getString(R.string.lessthan0)
                amount.setText("0")
                Dialogs.paymentDialogSetBal(balText, context, stringBigDecimal(total))
            } else if (total > BigDecimal.ZERO)
                Dialogs.paymentDialogSetBal(
                    balText,
                    context,
                    stringBigDecimal(total.myBigDecimal() - s.toString().myBigDecimal())
                )
        } catch (_: Exception) {
        }
    }
}
