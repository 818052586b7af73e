package com.kh.kh.sanadat

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.cottacush.android.currencyedittext.CurrencyEditText
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.dayOfWeek
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getItemIndex
import com.kh.kh.sanadat.models.saveBeep
import java.math.RoundingMode
import java.util.Calendar

/** Runs [picked] with the position the user or the code selects in this spinner. */
internal fun Spinner.onPicked(picked: (Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = picked(position)

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}

/**
 * What the voucher screens share: the voucher's date and time, the currency and cash box lists,
 * the input_move columns of a row and its saving.
 */
abstract class VoucherScreen : BaseActivity() {
    protected lateinit var setting: MySettings
    protected var personId = 0
    protected var name = ""
    protected var cur = 1
    protected var day = 0
    protected var mon = 0
    protected var yer = 0
    protected var hour = 0
    protected var mint = 0
    protected var isam = "Am"
    protected val curList = ArrayList<CursModle>()
    protected val cboxes = ArrayList<SpinnerTicket>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    /** Now, or with [stored] the time of the edited row that the extras carry. */
    protected fun readTime(stored: Boolean = false) {
        setting = MySettings.getInstance(this)
        val c = Calendar.getInstance()
        yer = c.get(Calendar.YEAR)
        mon = c.get(Calendar.MONTH) + 1
        day = c.get(Calendar.DAY_OF_MONTH)
        hour = c.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        mint = c.get(Calendar.MINUTE)
        isam = if (c.get(Calendar.AM_PM) == Calendar.AM) "Am" else "Pm"
        if (stored) {
            hour = intent.getIntExtra("hour", hour)
            mint = intent.getIntExtra("mint", mint)
            isam = intent.getStringExtra("isam") ?: isam
            day = intent.getIntExtra("day", day)
            mon = intent.getIntExtra("mon", mon)
            yer = intent.getIntExtra("year", yer)
        }
    }

    /** Shows the date on [view]; a tap on it picks another. */
    protected fun dateOn(view: TextView) {
        view.text = dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
        view.setOnClickListener {
            DatePickerDialog(this, { _, y, m, d ->
                yer = y
                mon = m + 1
                day = d
                dateOn(view)
            }, yer, mon - 1, day).show()
        }
    }

    /** The currencies in [spinner], on the one of id [selected]. */
    protected fun currencies(spinner: Spinner, selected: Int, picked: (CursModle) -> Unit) {
        if (curList.isEmpty()) curList.addAll(fillCurList(this))
        spinner.adapter = CurAdapter(this, curList)
        spinner.setSelection(curList.indexOfFirst { it.id == selected }.coerceAtLeast(0))
        spinner.onPicked { picked(curList[it]) }
    }

    /** The accounts of main account [type] (all with 0) in [spinner], on [personId]. */
    protected fun accounts(spinner: Spinner, type: Int) {
        val accounts = if (type > 0) fillSpinnerList(this, DBClass.customers2, "type=?", args = arrayOf(type.toString()))
        else fillSpinnerList(this, DBClass.customers2)
        spinner.adapter = MySpinnerAdapter(this, accounts)
        spinner.setSelection(getItemIndex(personId, accounts))
        spinner.onPicked {
            personId = accounts[it].id
            name = accounts[it].name
        }
    }

    /** The cash boxes in [spinner], on the one of id [selected]. */
    protected fun boxes(spinner: Spinner, selected: Int, picked: (Int) -> Unit) {
        if (cboxes.isEmpty()) cboxes.addAll(fillSpinnerList(this, DBClass.cBoxes, "1=1", "order by id"))
        spinner.adapter = MySpinnerAdapter(this, cboxes)
        spinner.setSelection(getItemIndex(selected, cboxes))
        spinner.onPicked { picked(cboxes[it].id) }
    }

    /** The amount without its sign, or null with the field's error when nothing is entered. */
    protected fun enteredAmount(field: CurrencyEditText): String? {
        if (field.text.isNullOrEmpty()) {
            field.error = getString(R.string.enteramountfirst)
            field.requestFocus()
            return null
        }
        return field.getNumericValueBigDecimal().abs().setScale(2, RoundingMode.HALF_UP).toString()
    }

    /** An input_move row at the voucher's time; the amount goes to dain or madin. */
    protected fun row(perId: Int, billType: Int, cboxid: Int, dain: Boolean, amount: String, bill: String,
                      details: String, rowCur: Int = cur,
                      price: String = curList.firstOrNull { it.id == rowCur }?.amount?.toString() ?: "1"): ContentValues {
        val cv = ContentValues()
        cv.put("day", day)
        cv.put("month", mon)
        cv.put("year", yer)
        cv.put("ndate", day + (mon * 100) + (yer * 10000))
        cv.put("hour", hour)
        cv.put("mint", mint)
        cv.put("isam", isam)
        cv.put("cur", if (rowCur <= 0) 1 else rowCur)
        cv.put("curprice", price)
        cv.put("bill", bill)
        cv.put("bill_type", billType)
        cv.put("cboxid", cboxid)
        cv.put("details", details)
        cv.put("per_id", perId)
        cv.put("dain", if (dain) amount else "0")
        cv.put("madin", if (dain) "0" else amount)
        return cv
    }

    /** Inserts [cv], or with [insert] false updates row [id]. */
    protected fun saveRow(cv: ContentValues, insert: Boolean, id: Int) = saveWith { db ->
        if (insert) db.insertData(cv, DBClass.input_move17)
        else if (db.updateData(DBClass.input_move17, cv, id.toString())) 1L else 0L
    }

    /** Inserts two rows linked by one ref; without its other half the first row is taken back. */
    protected fun savePair(first: ContentValues, second: ContentValues) = saveWith { db ->
        val ref = System.currentTimeMillis().toString()
        first.put("ref", ref)
        second.put("ref", ref)
        val firstId = db.insertData(first, DBClass.input_move17)
        if (firstId <= 0) firstId
        else db.insertData(second, DBClass.input_move17).also {
            if (it <= 0) db.deletData(DBClass.input_move17, firstId.toString())
        }
    }

    /**
     * Writes through [write] and shows its result: above 0 saved (the caller's onActivityResult reads
     * RESULT_OK), below 0 the 250-record limit, 0 not saved.
     */
    private fun saveWith(write: (DBClass) -> Long) {
        val result: Long = try {
            write(DBClass(this))
        } catch (e: Exception) {
            Dialogs.loadToast(this, e.message)
            0L
        }
        when {
            result > 0 -> {
                saveBeep(this)
                Dialogs.loadToast(this, getString(R.string.saved))
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            result < 0 -> Dialogs.loadToast(this, getString(R.string.done250))
            else -> Dialogs.loadToast(this, getString(R.string.savenot))
        }
    }
}
