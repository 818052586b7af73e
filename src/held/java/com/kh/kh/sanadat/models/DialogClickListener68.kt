/*
 * Turns a click on a view into one call to Dialogs.handleClick68, forwarding the input field, its
 * length and value bounds, texts, colours, resource ids, input type, confirm callback and dialog,
 * along with the clicked view.
 */
package com.kh.kh.sanadat.models

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Every constructor value is passed through unchanged; result is a shared Ref box, so writes to it
 * are visible to whoever holds that same box.
 */
class DialogClickListener68(
    private val input: EditText,
    private val minLength: Int,
    private val maxLength: Int,
    private val minValue: Int,
    private val maxValue: Int,
    private val title: String,
    private val context: Context,
    private val titleColor: Int,
    private val messageColor: Int,
    private val message: String,
    private val result: Ref.IntRef,
    private val positiveRes: Int,
    private val negativeRes: Int,
    private val hintRes: Int,
    private val inputType: Int,
    private val onConfirm: (String, Int) -> Unit,
    private val dialog: AlertDialog
) : View.OnClickListener {
    /**
     * The view may be null and is forwarded as is.
     */
    override fun onClick(view: View?) {
        Dialogs.handleClick68(
            input,
            minLength,
            maxLength,
            minValue,
            maxValue,
            title,
            context,
            titleColor,
            messageColor,
            message,
            result,
            positiveRes,
            negativeRes,
            hintRes,
            inputType,
            onConfirm,
            dialog,
            view
        )
    }
}
