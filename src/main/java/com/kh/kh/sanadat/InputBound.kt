package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.view.View
import com.kh.kh.sanadat.databinding.ActivityInputBoundBinding
import com.kh.kh.sanadat.models.BoxModel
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
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * Receipt or payment voucher of one account (inputBoundRouter). bill_type 1 is a cash voucher,
 * which moves the chosen cash box, and 8 a voucher on the balance only. The amount goes to dain or
 * madin by the dain/madin choice, without its sign, as Add.addBound stores an opening balance.
 * With insert=false the extras of the stored row fill the form and save updates that row.
 */
class InputBound : BaseActivity() {
    private lateinit var binding: ActivityInputBoundBinding
    private lateinit var setting: MySettings
    private var insert = true
    private var personId = 0
    private var name = ""
    private var type = 0
    private var box: BoxModel? = null
    private var isCash = true
    private var cur = 1
    private var id = 0
    private var cboxid = 1
    private var billType = 1
    private var day = 0
    private var mon = 0
    private var yer = 0
    private var hour = 0
    private var mint = 0
    private var isam = "Am"
    private val curList = ArrayList<CursModle>()
    private var accounts = ArrayList<SpinnerTicket>()
    private var cboxes = ArrayList<SpinnerTicket>()

    override fun attachBaseContext(newBase: Context) {
        val context = applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputBoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        readExtras()
        title = getString(if (insert) R.string.newbound else R.string.editbound)

        curList.addAll(fillCurList(this))
        binding.curSpinner1.adapter = CurAdapter(this, curList)
        binding.curSpinner1.setSelection(curList.indexOfFirst { it.id == cur }.coerceAtLeast(0))
        binding.curSpinner1.onPicked { position -> cur = curList[position].id }

        // The accounts of the voucher's main account, or all when it was opened without one.
        accounts = fillSpinnerList(this, DBClass.customers2, if (type > 0) "type=$type" else "1=1")
        binding.subSpinner1.adapter = MySpinnerAdapter(this, accounts)
        binding.subSpinner1.setSelection(getItemIndex(personId, accounts))
        binding.subSpinner1.onPicked { position ->
            personId = accounts[position].id
            name = accounts[position].name
        }

        cboxes = fillSpinnerList(this, DBClass.cBoxes, "1=1", "order by id")
        binding.cBoxSpinner.adapter = MySpinnerAdapter(this, cboxes)
        binding.cBoxSpinner.setSelection(getItemIndex(cboxid, cboxes))
        binding.cBoxSpinner.onPicked { position -> cboxid = cboxes[position].id }

        binding.dain.isChecked = isCash
        binding.madin.isChecked = !isCash
        binding.cashBound.isChecked = billType != 8
        binding.balBound.isChecked = billType == 8
        binding.cashBound.setOnCheckedChangeListener { _, b -> if (b) billType = 1; showCbox() }
        binding.balBound.setOnCheckedChangeListener { _, b -> if (b) billType = 8; showCbox() }
        showCbox()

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

    private fun readExtras() {
        insert = intent.getBooleanExtra("insert", true)
        personId = intent.getIntExtra("person_id", 0)
        name = intent.getStringExtra("name") ?: ""
        type = intent.getIntExtra("type", 0)
        box = intent.getSerializableExtra("box") as BoxModel?
        isCash = intent.getBooleanExtra("iscash", true)
        cur = intent.getIntExtra("cur", 1)
        val c = Calendar.getInstance()
        yer = c.get(Calendar.YEAR)
        mon = c.get(Calendar.MONTH) + 1
        day = c.get(Calendar.DAY_OF_MONTH)
        hour = c.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        mint = c.get(Calendar.MINUTE)
        isam = if (c.get(Calendar.AM_PM) == Calendar.AM) "Am" else "Pm"
        if (!insert) {
            id = intent.getIntExtra("id", 0)
            cboxid = intent.getIntExtra("cboxid", 1)
            billType = intent.getIntExtra("bill_type", 1)
            binding.amount.setText(intent.getStringExtra("amount") ?: "")
            binding.hpDet.setText(intent.getStringExtra("det") ?: "")
            binding.bill.setText(intent.getStringExtra("bill") ?: "")
            hour = intent.getIntExtra("hour", hour)
            mint = intent.getIntExtra("mint", mint)
            isam = intent.getStringExtra("isam") ?: isam
            day = intent.getIntExtra("day", day)
            mon = intent.getIntExtra("mon", mon)
            yer = intent.getIntExtra("year", yer)
        }
    }

    private fun showCbox() {
        binding.cboxLy.visibility = if (billType == 8) View.GONE else View.VISIBLE
    }

    private fun showDate() {
        binding.date.text = dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
    }

    private fun save() {
        if (binding.amount.text.isNullOrEmpty()) {
            binding.amount.error = getString(R.string.enteramountfirst)
            binding.amount.requestFocus()
            return
        }
        if (personId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        val amount = binding.amount.getNumericValueBigDecimal().abs().setScale(2, RoundingMode.HALF_UP).toString()
        val dain = binding.dain.isChecked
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
        cv.put("bill_type", billType)
        cv.put("cboxid", if (billType == 8) 0 else cboxid)
        cv.put("details", binding.hpDet.text.toString())
        cv.put("per_id", personId)
        cv.put("dain", if (dain) amount else "0")
        cv.put("madin", if (dain) "0" else amount)
        val db = DBClass(this)
        val result: Long = try {
            if (insert) db.insertData(cv, DBClass.input_move17)
            else if (db.updateData(DBClass.input_move17, cv, id.toString())) 1L else 0L
        } catch (e: Exception) {
            Dialogs.loadToast(this, e.message)
            0L
        }
        showVoucherSaveResult(result)
    }
}
