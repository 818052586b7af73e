package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.view.View
import com.kh.kh.sanadat.databinding.TransferBinding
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
import java.math.RoundingMode
import java.util.Calendar

/**
 * Transfer of an amount from one account to another (transferBoundRouter). Two bill_type 8 rows
 * on the balance only: the from-account gets the amount in madin, the to-account in dain. Both
 * rows carry the same ref, so getBoundByRefId finds each one's linked row.
 */
class TransferBound : BaseActivity() {
    private lateinit var binding: TransferBinding
    private lateinit var setting: MySettings
    private var cur = 1
    private var name = ""
    private var hasBill = true
    private var fromId = 0
    private var toId = 0
    private var day = 0
    private var mon = 0
    private var yer = 0
    private var hour = 0
    private var mint = 0
    private var isam = "Am"
    private val curList = ArrayList<CursModle>()
    private var accounts = ArrayList<SpinnerTicket>()

    override fun attachBaseContext(newBase: Context) {
        val context = applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        cur = intent.getIntExtra("cur", 1)
        name = intent.getStringExtra("name") ?: ""
        hasBill = intent.getBooleanExtra("hasbill", true)
        binding.billLy.visibility = if (hasBill) View.VISIBLE else View.GONE
        val c = Calendar.getInstance()
        yer = c.get(Calendar.YEAR)
        mon = c.get(Calendar.MONTH) + 1
        day = c.get(Calendar.DAY_OF_MONTH)
        hour = c.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        mint = c.get(Calendar.MINUTE)
        isam = if (c.get(Calendar.AM_PM) == Calendar.AM) "Am" else "Pm"

        curList.addAll(fillCurList(this))
        binding.curSpinner1.adapter = CurAdapter(this, curList)
        binding.curSpinner1.setSelection(curList.indexOfFirst { it.id == cur }.coerceAtLeast(0))
        binding.curSpinner1.onPicked { position -> cur = curList[position].id }

        // The from-account starts on the account the screen was opened for, by its name.
        accounts = fillSpinnerList(this, DBClass.customers2)
        binding.subSpinner1.adapter = MySpinnerAdapter(this, accounts)
        binding.subSpinner1.setSelection(accounts.indexOfFirst { it.name == name }.coerceAtLeast(0))
        binding.subSpinner1.onPicked { position -> fromId = accounts[position].id }
        binding.subSpinner2.adapter = MySpinnerAdapter(this, accounts)
        binding.subSpinner2.onPicked { position -> toId = accounts[position].id }

        showDate()
        binding.date.setOnClickListener {
            DatePickerDialog(this, { _, y, m, d ->
                yer = y
                mon = m + 1
                day = d
                showDate()
            }, yer, mon - 1, day).show()
        }
        binding.save.setOnClickListener { save() }
        binding.cancel.setOnClickListener { finish() }
    }

    private fun showDate() {
        binding.date.text = dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
    }

    private fun row(perId: Int, dain: Boolean, amount: String, ref: String): ContentValues {
        val cv = ContentValues()
        cv.put("day", day)
        cv.put("month", mon)
        cv.put("year", yer)
        cv.put("ndate", day + (mon * 100) + (yer * 10000))
        cv.put("hour", hour)
        cv.put("mint", mint)
        cv.put("isam", isam)
        cv.put("cur", if (cur <= 0) 1 else cur)
        cv.put("curprice", curList.firstOrNull { it.id == cur }?.amount?.toString() ?: "1")
        cv.put("bill", binding.bill.text.toString())
        cv.put("bill_type", 8)
        cv.put("cboxid", 0)
        cv.put("details", binding.hpDet.text.toString())
        cv.put("per_id", perId)
        cv.put("dain", if (dain) amount else "0")
        cv.put("madin", if (dain) "0" else amount)
        cv.put("ref", ref)
        return cv
    }

    private fun save() {
        if (binding.amount.text.isNullOrEmpty()) {
            binding.amount.error = getString(R.string.enteramountfirst)
            binding.amount.requestFocus()
            return
        }
        if (fromId <= 0 || toId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        val amount = binding.amount.getNumericValueBigDecimal().abs().setScale(2, RoundingMode.HALF_UP).toString()
        val ref = System.currentTimeMillis().toString()
        val db = DBClass(this)
        val result: Long = try {
            val first = db.insertData(row(fromId, false, amount, ref), DBClass.input_move17)
            if (first <= 0) first
            else db.insertData(row(toId, true, amount, ref), DBClass.input_move17).also {
                // Without its other half the first row is taken back.
                if (it <= 0) db.deletData(DBClass.input_move17, first.toString())
            }
        } catch (e: Exception) {
            Dialogs.loadToast(this, e.message)
            0L
        }
        showVoucherSaveResult(result)
    }
}
