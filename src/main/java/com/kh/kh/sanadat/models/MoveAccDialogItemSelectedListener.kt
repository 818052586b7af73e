/*
 * Writes the id of the BoxModel chosen in a spinner into a shared Ref box, which keeps its last
 * value while nothing is selected.
 */
package com.kh.kh.sanadat.models

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class MoveAccDialogItemSelectedListener(
    private val selectedId: Ref.IntRef
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null parent throws NullPointerException; an item that is not a BoxModel throws
        // ClassCastException.
        val item = parent!!.getItemAtPosition(position)
        selectedId.element = (item as BoxModel).id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
