/*
 * Builds the shared bill header. It fills the currency, store, cash-box and account spinners from
 * DBClass and reads a new or stored bill from the launching intent's extras. It then keeps the
 * fields cur, personId, storeId, cboxId and the date parts in step with every pick. setUp must run
 * after the subclass sets its layout, because the lazy view lookups resolve on first use. Saving
 * gathers one ContentValues row and either inserts it into input_move17 or updates billId. It then
 * hands the header values to billDetailsRouter and finishes. Subclasses shape only the bill type
 * choice and the account-name field, through the three abstract hooks.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.addRouter
import com.kh.kh.sanadat.models.billDetailsRouter
import com.kh.kh.sanadat.models.billSettingsRouter
import com.kh.kh.sanadat.models.dayOfWeek
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getItemIndex
import java.math.BigDecimal

/**
 * The bill header that AddBill and AddReBill share (their layouts give these views the same ids):
 * account, cash or credit, currency and its rate, store, cash box, date and details, read from
 * addBillRouter's extras. Saving writes the input_move row and opens BillDetails for its lines;
 * the screen gives the bill types it offers.
 */
abstract class BillHeaderScreen(private val defaultType: Int) : VoucherScreen() {
    /**
     * True for a new bill; an insert=false extra loads the stored values and turns saving into an
     * update of billId.
     */
    var insert = true
    var billId = 0
    var custom = false
    var t = 0
    var offerId = 0
    var offerType = 1
    var box: BoxModel? = null
    var storeId = 1
    var cboxId = 1
    var iscash = false
    var det = ""
    /**
     * These amounts are kept as strings and passed unchanged to billDetailsRouter; this screen
     * never edits them.
     */
    var total = "0"
    var added = "0"
    var bonus = "0"
    var discount = "0"
    var discountAmount = "0"
    var img = ""
    /**
     * Starts as the constructor's defaultType, is replaced by the stored bill_type when editing,
     * and by chosenType() when saving.
     */
    var billType = defaultType
    lateinit var curModel: CursModle
    private var storeList = ArrayList<SpinnerTicket>()
    private var cboxList = ArrayList<SpinnerTicket>()
    private lateinit var speechHelper: SpeechToTextHelper

    /**
     * Each lookup runs findViewById on first access, so none of these may be touched before
     * setContentView.
     */
    private val curSpinner1: Spinner by lazy { findViewById(R.id.curSpinner1) }
    private val storeSpinner1: Spinner by lazy { findViewById(R.id.storeSpinner1) }
    private val cBoxSpinner: Spinner by lazy { findViewById(R.id.cBoxSpinner) }
    private val subSpinner1: Spinner by lazy { findViewById(R.id.subSpinner1) }
    private val bill: TextView by lazy { findViewById(R.id.bill) }
    private val save: TextView by lazy { findViewById(R.id.save) }
    private val hpDet: EditText by lazy { findViewById(R.id.hpDet) }
    private val lol: EditText by lazy { findViewById(R.id.lol) }
    private val curPrice: EditText by lazy { findViewById(R.id.curPrice) }
    private val date: TextView by lazy { findViewById(R.id.date) }
    private val madin: RadioButton by lazy { findViewById(R.id.madin) }
    private val dain: RadioButton by lazy { findViewById(R.id.dain) }
    private val storlay: View by lazy { findViewById(R.id.storlay) }
    private val curlay: View by lazy { findViewById(R.id.curlay) }
    private val sublay: View by lazy { findViewById(R.id.sublay) }
    private val subSpinner1tv: View by lazy { findViewById(R.id.subSpinner1tv) }
    private val vedioUrlLayout: View by lazy { findViewById(R.id.vedioUrlLayout) }
    private val delLol: View by lazy { findViewById(R.id.delLol) }
    private val add2: View by lazy { findViewById(R.id.add2) }
    private val pageSet: View by lazy { findViewById(R.id.pageSet) }
    private val micDet: View by lazy { findViewById(R.id.micDet) }
    private val cancel: View by lazy { findViewById(R.id.cancel) }

    /** Fills the header once the screen's layout is set. */
    protected fun setUp() {
        speechHelper = SpeechToTextHelper(this)
        // The currency spinner shares this list, so the indexOf lookup below gives the spinner
        // position directly.
        curList.addAll(DBClass.newCurList)
        curSpinner1.adapter = CurAdapter(this, curList)
        storeList = fillSpinnerList(this, DBClass.stores, "1=1", "order by state DESC")
        storeSpinner1.adapter = MySpinnerAdapter(this, storeList)
        cboxList = fillSpinnerList(this, DBClass.cBoxes, "1=1", "order by ord")
        cBoxSpinner.adapter = MySpinnerAdapter(this, cboxList)

        // With no extras, the field defaults stand and the screen opens as a new bill.
        intent.extras?.let {
            cur = it.getInt("cur", 1)
            custom = it.getBoolean("custom", false)
            t = it.getInt("type", 0)
            offerId = it.getInt("offerid", 0)
            offerType = it.getInt("offertype", 1)
            box = it.getSerializable("box") as BoxModel?
            name = it.getString("name", "")
            personId = it.getInt("person_id", 0)
            insert = it.getBoolean("insert", true)
            det = it.getString("det", "") ?: ""
            // Only an edited bill reads its stored rate, box, amounts and bill number. A new bill
            // leaves curPrice empty, so the currency listener fills in the selected currency's
            // rate.
            if (!insert) {
                billId = it.getInt("id", 0)
                curPrice.setText(it.getString("curprice", "1") ?: "1")
                cboxId = it.getInt("cboxid", 1)
                bonus = it.getString("bonus", "0")
                discount = it.getString("discount", "0")
                discountAmount = it.getString("discountAmount", "0")
                billType = it.getInt("bill_type", defaultType)
                img = it.getString("img", "") ?: ""
                iscash = it.getBoolean("iscash", false)
                total = it.getString("total", "0")
                added = it.getString("added", "0")
                bill.setText(it.getString("bill", ""))
                save.text = getString(R.string.edit)
            }
        }
        readTime(!insert)
        hpDet.setText(det)
        lol.setText(name)
        // Runs after the extras are read, so the type choices show the stored billType when
        // editing.
        showType()
        madin.isChecked = iscash
        dain.isChecked = !iscash
        if (!setting.isStore) storlay.visibility = View.GONE
        // Hiding currencies forces cur to 1 even for an edited bill, so saving writes currency 1.
        if (setting.showcur) curlay.visibility = View.VISIBLE else {
            cur = 1
            curlay.visibility = View.GONE
        }
        curModel = getCur(this, cur)
        // When curModel is not in the list (indexOf gives -1), the spinner keeps its own default
        // selection.
        if (curList.indexOf(curModel) >= 0) curSpinner1.setSelection(curList.indexOf(curModel))
        cBoxSpinner.setSelection(getItemIndex(cboxId, cboxList))
        if (custom) {
            sublay.visibility = View.GONE
            hideAccountName()
            subSpinner1tv.visibility = View.GONE
        }
        // lol was filled above before its TextWatcher existed, so that setText loaded no accounts;
        // this call loads them with the name as filter.
        setAdapter()
        showDate()

        vedioUrlLayout.setOnClickListener {
            Dialogs.openUrl(this, "https://www.youtube.com/watch?v=v12I9r1JunY&t=605s")
        }
        lol.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                setAdapter()
            }
        })
        // A pick replaces name and personId, so the saved row uses the spinner's account, not the
        // typed text.
        subSpinner1.onPicked {
            val item = subSpinner1.selectedItem as SpinnerTicket
            name = item.name
            personId = item.id
        }
        curSpinner1.onPicked {
            val item = curSpinner1.selectedItem as CursModle
            // A new currency brings its own rate; an edited bill keeps its stored rate until
            // the currency is changed.
            if (item.id != cur || curPrice.text.isEmpty())
                curPrice.setText(item.amount.stripTrailingZeros().toPlainString())
            // cur is updated only after the comparison. For example, editing a currency-2 bill
            // with rate 1450 keeps 1450 on the first pick of currency 2, while picking currency 3
            // loads that currency's amount.
            cur = item.id
            curModel = item
        }
        storeSpinner1.onPicked { storeId = (storeSpinner1.selectedItem as SpinnerTicket).id }
        cBoxSpinner.onPicked { cboxId = (cBoxSpinner.selectedItem as SpinnerTicket).id }
        date.setOnClickListener { pickDate() }
        delLol.setOnClickListener { lol.setText("") }
        add2.setOnClickListener { addRouter(this, this, lol.text.toString()) }
        pageSet.setOnClickListener { billSettingsRouter(this, this) }
        micDet.setOnClickListener { speechHelper.startListeningWithAppLanguage(hpDet) }
        cancel.setOnClickListener { finish() }
        save.setOnClickListener {
            // A null selection means no account matched the typed text. The alert then offers to
            // add an account with that name, and cancelling only shows a toast.
            if (subSpinner1.selectedItem == null) {
                Dialogs.showAlertDialog(this,
                    "${getString(R.string.add)}!!!",
                    "${getString(R.string.accname)} ((${lol.text} )) ${getString(R.string.wanttoadd)}",
                    getString(R.string.add), getString(R.string.cancel), {
                        addRouter(this, this, lol.text.toString())
                    }) {
                    Dialogs.loadToast(this, getString(R.string.choseacc))
                }
            } else {
                saveBill()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A request-code-1 OK result reloads the account spinner with the current filter text.
        if (requestCode == 1 && resultCode == RESULT_OK) setAdapter()
    }

    private fun showDate() {
        // Minutes are not zero-padded: hour 3, mint 5 and isam Pm show as 3:5 Pm.
        date.text = dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
    }

    private fun pickDate() {
        val datePickerDialog = DatePickerDialog(this, { _, y, m, d ->
            day = d
            // The dialog's month is zero-based while mon is stored one-based, hence the mon - 1
            // when the dialog is opened.
            mon = m + 1
            yer = y
            // The stored 12-hour time is turned back into 24-hour time for the dialog: 12 Pm gives
            // 12, 12 Am gives 0, and 3 Pm gives 15.
            TimePickerDialog(this, { _, h, mi ->
                mint = mi
                // 24-hour time is kept as 12-hour time with Am or Pm, as the other headers do.
                when {
                    // For example, h=15 gives 3 Pm, h=0 gives 12 Am, h=12 gives 12 Pm and h=9
                    // gives 9 Am.
                    h > 12 -> { hour = h - 12; isam = "Pm" }
                    h == 0 -> { hour = 12; isam = "Am" }
                    h == 12 -> { hour = 12; isam = "Pm" }
                    else -> { hour = h; isam = "Am" }
                }
                showDate()
            }, if (isam.equals("Pm", true)) hour % 12 + 12 else hour % 12, mint, false).show()
            // The new date is shown at once, so it stays even if the time dialog is dismissed.
            showDate()
        }, yer, mon - 1, day)
        datePickerDialog.setTitle(getString(R.string.setdate))
        datePickerDialog.show()
    }

    private fun saveBill() {
        val dbc = DBClass(this)
        billType = chosenType()
        iscash = madin.isChecked
        // An empty or unparsable rate is saved as 1 instead of failing.
        val curPrice = curPrice.text.toString().trim().toBigDecimalOrNull() ?: BigDecimal.ONE
        val values = ContentValues()
        values.put("per_id", personId)
        values.put("bill_type", billType)
        // A cur of zero or below is stored as currency 1.
        values.put("cur", if (cur > 0) cur else 1)
        values.put("curprice", curPrice.toPlainString())
        values.put("cboxid", cboxId)
        values.put("details", hpDet.text.toString())
        values.put("bill", bill.text.toString())
        values.put("day", day)
        values.put("month", mon)
        values.put("year", yer)
        // Packs the date as year, month, day digits so integer order follows date order; day 7 and
        // month 11 give yer*10000 + 1107.
        values.put("ndate", day + mon * 100 + yer * 10000)
        values.put("hour", hour)
        values.put("mint", mint)
        values.put("isam", isam)
        values.put("img", img)
        values.put("bstate", 1)
        // These stay empty and 0 when the chosen account has no customers2 row.
        var phone = ""
        var msgType = 0
        dbc.showData(DBClass.customers2, "phone,msg", "id=?", args = arrayOf(personId.toString()))?.use {
            if (it.moveToFirst()) {
                phone = it.getString(0) ?: ""
                msgType = it.getInt(1)
            }
        }
        if (insert) {
            // Only a new header sets dain and madin to zero, so an update leaves the stored
            // amounts untouched.
            values.put("dain", "0")
            values.put("madin", "0")
            val id = dbc.insertData(values, DBClass.input_move17)
            // A positive id is the new row. A negative id and a zero id each get their own
            // message, and the screen stays open in both cases.
            if (id > 0) {
                Dialogs.loadToast(this, getString(R.string.saved))
                setResult(RESULT_OK, Intent())
                // The next-to-last argument is true here and false for an edit, telling
                // BillDetails whether the bill is new.
                billDetailsRouter(this, this, id.toInt(), phone, iscash, msgType, total, added,
                    discount, bonus, cur, storeId, billType, 1, curPrice.toPlainString(),
                    hpDet.text.toString(), personId, name, day, mon, yer, offerId, offerType,
                    true, discountAmount)
                finish()
            } else if (id < 0) {
                Dialogs.loadToast(this, getString(R.string.done250))
            } else {
                Dialogs.loadToast(this, getString(R.string.savenot))
            }
        } else if (dbc.updateData(DBClass.input_move17, values, billId.toString())) {
            setResult(RESULT_OK, Intent())
            Dialogs.loadToast(this, getString(R.string.edited))
            billDetailsRouter(this, this, billId, phone, iscash, msgType, total, added,
                discount, bonus, cur, storeId, billType, 1, curPrice.toPlainString(),
                hpDet.text.toString(), personId, name, day, mon, yer, offerId, offerType,
                false, discountAmount)
            finish()
        } else {
            Dialogs.loadToast(this, getString(R.string.editno))
        }
    }

    fun setAdapter() {
        // Matches any account whose name contains the typed text; empty text matches every
        // account.
        val adap = MySpinnerAdapter(this, fillSpinnerList(this, DBClass.customers2, "name like ?",
            args = arrayOf("%${lol.text}%")))
        subSpinner1.adapter = adap
        // Reselects the current account when it is still in the filtered list, so refreshing the
        // filter does not lose the chosen account.
        if (personId > 0) {
            val i = (0 until adap.count).firstOrNull { (adap.getItem(it) as SpinnerTicket).id == personId }
            if (i != null) subSpinner1.setSelection(i)
        }
    }

    /** Shows the stored or default [billType] on the screen's type choices. */
    protected abstract fun showType()

    /** The bill type the screen's choices give. */
    protected abstract fun chosenType(): Int

    /** Hides the account name field when the header is opened for one account (custom). */
    protected abstract fun hideAccountName()
}
