package com.kh.kh.sanadat.models

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import com.kh.kh.sanadat.databinding.CustomToastBinding

/**
 * The app's shared dialogs and toasts. One object, so a progress dialog shown by one screen can be
 * closed by dismissProgress from a callback that only knows Dialogs.
 */
object Dialogs {
    private var progress: ProgressDialog? = null

    /**
     * Shows message in the custom_toast layout for the short duration.
     */
    fun loadToast(context: Context, message: String?) {
        val binding = CustomToastBinding.inflate(LayoutInflater.from(context))
        binding.toastText.text = message
        val toast = Toast(context.applicationContext ?: context)
        toast.duration = Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        toast.view = binding.root
        toast.show()
    }

    /**
     * Shows a modal wait dialog. A second call replaces the first, so one dismissProgress closes
     * whatever is showing.
     */
    @Suppress("DEPRECATION")
    fun showProgress(context: Context, title: String, message: String) {
        dismissProgress()
        val dialog = ProgressDialog(context)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.isIndeterminate = true
        dialog.setCancelable(false)
        progress = dialog
        dialog.show()
    }

    /**
     * Closes the wait dialog of showProgress. Safe to call when none is showing, or when its
     * activity is already gone.
     */
    fun dismissProgress() {
        val dialog = progress ?: return
        progress = null
        try {
            if (dialog.isShowing) dialog.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * A message with a positive button and, when negativeText is given, a negative one. The
     * positive button runs onPositiveClick and then onCallBack, the negative one onNegativeClick.
     * Callers that pass only a trailing lambda give onCallBack.
     */
    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String? = null,
        onPositiveClick: (() -> Unit)? = ShowAlertDialogCallback1,
        onNegativeClick: (() -> Unit)? = ShowAlertDialogCallback2,
        onCallBack: (() -> Unit)? = ShowAlertDialogCallback3
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                onPositiveClick?.invoke()
                onCallBack?.invoke()
            }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                onNegativeClick?.invoke()
            }
        }
        builder.show()
    }
}
