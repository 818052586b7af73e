/*
 * Copies the fields of the AccModel chosen in a spinner into shared Ref boxes, then fills the bill
 * and employee flags from the box record that db.getbox returns for the account's type.
 */
package com.kh.kh.sanadat.models

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class ShowReportDialogItemSelectedListener(
    private val pName: Ref.ObjectRef<String>,
    private val pid: Ref.IntRef,
    private val pType: Ref.IntRef,
    private val pNote: Ref.ObjectRef<String?>,
    private val pPhone: Ref.ObjectRef<String?>,
    private val pMsgWy: Ref.IntRef,
    private val db: DBClass,
    private val hasBill: Ref.BooleanRef,
    private val isEmp: Ref.BooleanRef
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null parent or a non-AccModel item throws before any box is written.
        val item = parent!!.getItemAtPosition(position) as AccModel
        pName.element = item.name
        pid.element = item.id
        pType.element = item.type
        pNote.element = item.note
        pPhone.element = item.cor
        pMsgWy.element = item.msgway
        // pType must be set first, since the lookup uses its new value; the flags then match the
        // selected account's type.
        val box = db.getbox(pType.element)
        hasBill.element = box.hasBill
        isEmp.element = box.isEmp
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
