/*
 * Stores the CursModle chosen in a spinner into a shared Ref box, which keeps its last value while
 * nothing is selected.
 */
package com.kh.kh.sanadat.models

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class SelectCurDialogItemSelectedListener(
    private val cm: Ref.ObjectRef<CursModle>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null parent throws NullPointerException, and a non-CursModle item throws
        // ClassCastException.
        cm.element = parent!!.getItemAtPosition(position) as CursModle
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
