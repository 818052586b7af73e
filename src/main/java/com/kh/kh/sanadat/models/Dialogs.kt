package com.kh.kh.sanadat.models

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.kh.kh.sanadat.R
import com.kh.kh.sanadat.databinding.AboutUsBinding
import com.kh.kh.sanadat.databinding.ActivityUploadBillBinding
import com.kh.kh.sanadat.databinding.BillOptionsBinding
import com.kh.kh.sanadat.databinding.CustomToastBinding
import com.kh.kh.sanadat.databinding.PriceDialgBinding
import com.kh.kh.sanadat.databinding.PaymentDialogBinding
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref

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

    /**
     * A plain message with one OK button.
     */
    fun myDialob(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Opens url (a web link, or tel:, mailto:) in whatever app handles it. With no such app a toast
     * says so instead of crashing.
     */
    fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            loadToast(context, e.message)
        }
    }

    /**
     * Edits the text setting stored under the SharedPreferences key "key" (the settings screens
     * pass the stored key, e.g. "bill1" or "localn"). Save writes it, closes the dialog and hands
     * the new text to onSave.
     */
    fun setSettingsDialog(
        context: Context,
        activity: Activity,
        title: String,
        key: String,
        onSave: (String) -> Unit
    ) {
        val prefs = MySettings.getInstance(context).prefs
        val binding = PriceDialgBinding.inflate(activity.layoutInflater)
        binding.txt1.text = title
        binding.editText.setText(prefs.getString(key, ""))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.save.setOnClickListener {
            val text = binding.editText.text.toString()
            prefs.edit().putString(key, text).apply()
            dialog.dismiss()
            onSave(text)
        }
        dialog.show()
    }

    /**
     * Edits one value of a bill line. name is the line's product, title the prompt, text the
     * current value. isNumber asks for a number and refuses to pass on anything else. The dialog
     * stays open: onSave gets the text, the field and the dialog, and dismisses it when it is done.
     */
    fun setBillDetailsDialog(
        context: Context,
        activity: Activity,
        isNumber: Boolean,
        title: String,
        text: String?,
        name: String?,
        onSave: (String, EditText, AlertDialog) -> Unit
    ) {
        val binding = PriceDialgBinding.inflate(activity.layoutInflater)
        binding.txt1.text = title
        if (isNumber)
            binding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.editText.setText(text ?: "")
        binding.editText.setSelection(binding.editText.text.length)
        val dialog = AlertDialog.Builder(context).setTitle(name).setView(binding.root).create()
        binding.save.setOnClickListener {
            val value = binding.editText.text.toString().trim()
            if (isNumber && value.toBigDecimalOrNull() == null) {
                binding.editText.error = context.getString(R.string.plsenteramount)
                return@setOnClickListener
            }
            onSave(value, binding.editText, dialog)
        }
        dialog.show()
    }

    /**
     * Asks for a note to print with a report or bill; Save closes the dialog and hands the note
     * (possibly empty) to onNote.
     */
    fun addNoteDialog(context: Context, activity: Activity, onNote: (String) -> Unit = AddNoteDialogCallback) {
        val binding = PriceDialgBinding.inflate(activity.layoutInflater)
        binding.txt1.text = context.getString(R.string.enternote)
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.save.setOnClickListener {
            dialog.dismiss()
            onNote(binding.editText.text.toString())
        }
        dialog.show()
    }

    /**
     * After a bill is saved: print (onOption(true)), share (onOption(false)) or neither.
     */
    fun showOption(context: Context, activity: Activity, onOption: (Boolean) -> Unit) {
        val binding = BillOptionsBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.oprint.setOnClickListener {
            dialog.dismiss()
            onOption(true)
        }
        binding.oshare.setOnClickListener {
            dialog.dismiss()
            onOption(false)
        }
        binding.ocancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Lets the user pick one of list (a contact's phone numbers, the pricing units); the picked
     * string goes to onSelect.
     */
    fun selectNumberDialog(
        context: Context,
        activity: Activity,
        title: String,
        list: ArrayList<String>,
        onSelect: (String) -> Unit = SelectNumberDialogCallback
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(list.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onSelect(list[which])
            }
            .show()
    }

    /**
     * The payment dialog's remaining balance line.
     */
    fun paymentDialogSetBal(balText: TextView, context: Context, bal: String) {
        balText.text = context.getString(R.string.baqi) + " : " + bal
    }

    /**
     * A snackbar on view with the given text size; onDismissed runs once it has gone.
     */
    fun showSnackBar(
        view: View,
        message: String,
        isLong: Boolean,
        textSize: Int,
        onDismissed: () -> Unit = ShowSnackBarCallback
    ) {
        val snackbar = Snackbar.make(view, message, if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.textSize =
            textSize.toFloat()
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onDismissed()
            }
        })
        snackbar.show()
    }

    /**
     * The vendor's contacts (phone, WhatsApp, e-mail, Facebook, Telegram) from the settings.
     */
    fun aboutUs(context: Context, activity: Activity) {
        val setting = MySettings.getInstance(context)
        val binding = AboutUsBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.call.setOnClickListener { openUrl(context, "tel:" + setting.myphone) }
        binding.call2.setOnClickListener { openUrl(context, "tel:" + setting.myphone) }
        binding.whats.setOnClickListener {
            openUrl(context, "https://wa.me/" + setting.myphone.filter { it.isDigit() })
        }
        binding.email.setOnClickListener { openUrl(context, "mailto:" + setting.mm) }
        binding.face.setOnClickListener { openUrl(context, setting.mfb) }
        binding.tel.setOnClickListener { openUrl(context, setting.tel) }
        binding.clos.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Picks the meter account that the selected meter bills are moved to (isMove) or copied to.
     * moveMtr and copyMtr ask for confirmation themselves; onDone runs after a move that changed
     * rows.
     */
    fun copyMtrDialog(
        context: Context,
        activity: Activity,
        list: ArrayList<ReportsTicket>,
        isMove: Boolean,
        onDone: () -> Unit = CopyMtrDialogCallback
    ) {
        val selected = Ref.IntRef()
        val spinner = Spinner(activity)
        spinner.adapter = MySpinnerAdapter(context, fillSpinnerList(context, DBClass.macc))
        spinner.onItemSelectedListener = CopyMtrDialogItemSelectedListener(selected)
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.chosemacc))
            .setView(spinner)
            .setPositiveButton(context.getString(if (isMove) R.string.move else R.string.copy)) { dialog, _ ->
                dialog.dismiss()
                if (selected.element <= 0) loadToast(context, context.getString(R.string.chosemacc))
                else if (isMove) moveMtr(context, selected.element, list, onDone)
                else copyMtr(context, activity, selected.element, list)
            }
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Posts one meter bill to a customer account found by name: the amount goes to the account's
     * dain side (cash) or madin side, as transferMtr writes it.
     */
    fun transferMtrDialog(context: Context, activity: Activity, bill: ReportsTicket) {
        val selected = Ref.IntRef()
        val binding = ActivityUploadBillBinding.inflate(activity.layoutInflater)
        binding.subSpinner1.adapter = MySpinnerAdapter(context, fillSpinnerList(context, DBClass.customers2))
        binding.subSpinner1.onItemSelectedListener = TransferMtrDialogItemSelectedListener(selected)
        binding.lol.addTextChangedListener(TransferMtrDialogSearchWatcher(context, binding.lol, binding.subSpinner1))
        val dialog = AlertDialog.Builder(context).setTitle(context.getString(R.string.tarhil))
            .setView(binding.root).create()
        binding.save.setOnClickListener {
            if (selected.element <= 0) {
                loadToast(context, context.getString(R.string.choseacc))
                return@setOnClickListener
            }
            dialog.dismiss()
            transferMtr(context, selected.element, bill, binding.dain.isChecked)
        }
        binding.cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Picks one of the stored currencies and hands it to onSelect.
     */
    fun selectCurDialog(context: Context, activity: Activity, onSelect: (CursModle) -> Unit) {
        val selected = Ref.ObjectRef<CursModle>()
        val spinner = Spinner(activity)
        spinner.adapter = CurAdapter(context, fillCurList(context))
        spinner.onItemSelectedListener = SelectCurDialogItemSelectedListener(selected)
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.cur))
            .setView(spinner)
            .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                selected.element?.let(onSelect)
            }
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Asks what the account pays now on a bill of the given total, in one of the currencies
     * (the bill's own is picked first), and shows what stays on the account. A cash bill starts
     * fully paid, a credit bill unpaid, and an edited bill with what its row already holds as
     * paid. hour, mint and isam are the time the payment is dated with. Save hands onSave the
     * paid amount in the bill's currency and what remains, both as plain numbers.
     */
    fun paymentDialog(
        context: Context,
        activity: Activity,
        total: BigDecimal,
        hour: Int,
        mint: Int,
        isam: String,
        cur: Int,
        perId: Int,
        billType: Int,
        isCash: Boolean,
        insert: Boolean,
        day: Int,
        mon: Int,
        year: Int,
        billId: Int,
        onSave: (String, String) -> Unit
    ) {
        val binding = PaymentDialogBinding.inflate(activity.layoutInflater)
        val billCur = getCur(context, cur)
        binding.totalTv.text = context.getString(R.string.billtotal) + " : " + stringBigDecimal(total, true) +
                " " + billCur.symbol + "  " + dayOfWeek(MySettings.getInstance(context).lang, year, mon, day) +
                " $hour:$mint $isam  $year/$mon/$day"
        var paid = if (isCash) total else BigDecimal.ZERO
        if (!insert) {
            // The paid part is the side of the row that does not hold the total.
            DBClass(context).showData(DBClass.input_move17, "dain,madin", "id=$billId and per_id=$perId")?.use {
                if (it.moveToFirst()) paid = (if (billType == 2 || billType == 5 || billType == 7)
                    it.getString(1) else it.getString(0))?.toBigDecimalOrNull() ?: paid
            }
        }
        binding.amount.addTextChangedListener(PaymentDialogTextWatcher(total, binding.amount, context, binding.balTv2))
        binding.amount.setText(stringBigDecimal(paid.min(total)))
        paymentDialogSetBal(binding.balTv2, context, stringBigDecimal(total - paid.min(total)))
        val pid = Ref.IntRef()
        pid.element = cur
        val curs = fillSpinnerList(context, DBClass.currencies)
        binding.cuttv.text = context.getString(R.string.cur)
        binding.curSpinner1.adapter = MySpinnerAdapter(context, curs)
        binding.curSpinner1.setSelection(getItemIndex(cur, curs))
        binding.curSpinner1.onItemSelectedListener = PaymentDialogItemSelectedListener(pid)
        if (!MySettings.getInstance(context).showcur) binding.curs.visibility = View.GONE
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.save.setOnClickListener {
            var amount = binding.amount.text.toString().trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
            // An amount paid in another currency is turned into the bill's at the two rates.
            if (pid.element != cur) {
                val payCur = getCur(context, pid.element)
                if (billCur.amount.signum() > 0)
                    amount = amount.multiply(payCur.amount).divide(billCur.amount, 2, RoundingMode.HALF_UP)
            }
            amount = amount.min(total)
            dialog.dismiss()
            onSave(amount.toPlainString(), total.subtract(amount).toPlainString())
        }
        binding.cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
