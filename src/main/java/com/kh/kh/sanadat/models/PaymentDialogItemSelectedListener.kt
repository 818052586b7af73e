/*
 * Writes the id of the SpinnerTicket chosen in a spinner into the shared pid box, which keeps its
 * last value while nothing is selected.
 */
package com.kh.kh.sanadat.models

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class PaymentDialogItemSelectedListener(
    private val pid: Ref.IntRef
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Casting right away makes a non-SpinnerTicket item throw ClassCastException before pid is
        // touched.
        val item = parent!!.getItemAtPosition(position) as SpinnerTicket
        pid.element = item.id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
