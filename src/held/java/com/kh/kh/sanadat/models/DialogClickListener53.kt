/*
 * Turns a click on a view into one call to Dialogs.handleClick53, forwarding the alert dialog, the
 * context, the activity and the Ref boxes captured at construction, together with the clicked
 * view.
 */
package com.kh.kh.sanadat.models

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are mutable boxes shared by reference, so the handler reads whatever other code
 * has written into them by click time, not values fixed here.
 */
class DialogClickListener53(
    private val selected: Ref.IntRef,
    private val context: Context,
    private val activity: Activity,
    private val typeRef: Ref.IntRef,
    private val idRef: Ref.IntRef,
    private val nameRef: Ref.ObjectRef<String>,
    private val noteRef: Ref.ObjectRef<String?>,
    private val phoneRef: Ref.ObjectRef<String?>,
    private val hasBill: Ref.BooleanRef,
    private val isEmp: Ref.BooleanRef,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        Dialogs.handleClick53(
            selected,
            context,
            activity,
            typeRef,
            idRef,
            nameRef,
            noteRef,
            phoneRef,
            hasBill,
            isEmp,
            dialog,
            view
        )
    }
}
