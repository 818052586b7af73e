/*
 * Writes the id of the SpinnerTicket chosen in a spinner into a shared Ref box, so the code
 * holding that box can read the latest choice.
 */
package com.kh.kh.sanadat.models

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class CopyMtrDialogItemSelectedListener(
    private val selectedTicketId: Ref.IntRef
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null parent throws NullPointerException, and an item that is not a SpinnerTicket
        // throws ClassCastException.
        val item = parent!!.getItemAtPosition(position)
        selectedTicketId.element = (item as SpinnerTicket).id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
