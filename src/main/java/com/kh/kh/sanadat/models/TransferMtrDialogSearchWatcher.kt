/*
 * After each edit of the search field, replaces the spinner's adapter with a MySpinnerAdapter
 * built from fillSpinnerList over DBClass.customers2, filtered by a name match on the typed text.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.AutoCompleteTextView
import android.widget.Spinner

class TransferMtrDialogSearchWatcher(
    private val context: Context,
    private val lol: AutoCompleteTextView,
    private val spinner: Spinner
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * Each edit runs a new lookup; the text is read from lol, not from s. Typing ab gives the
     * filter "  name like '%ab%'", and % or _ typed by the user act as LIKE wildcards.
     */
    override fun afterTextChanged(s: Editable) {
        // Quotes are doubled so the search text stays inside the SQL string literal
        spinner.adapter = MySpinnerAdapter(
            context,
            fillSpinnerList(
                context,
                DBClass.customers2,
                "  name like '%" + lol.text.toString().replace("'", "''") + "%'"
            )
        )
    }
}
