package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import com.kh.kh.sanadat.databinding.AcivityExpressBoundBinding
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
import java.math.RoundingMode
import java.util.Calendar

/**
 * Express (remittance) voucher of one account (expressBoundRouter): a bill_type 6 row with sender,
 * recever, comp and the fee in added, on the chosen cash box. The amount goes to dain or madin by
 * the dain/madin choice, without its sign. With insert=false the extras of the stored row fill
 * the form and save updates that row.
 */
class ExpressBound : BaseActivity() {
    private lateinit var binding: AcivityExpressBoundBinding
    private lateinit var setting: MySettings
    private var insert = true
    private var personId = 0
    private var name = ""
    private var type = 0
    private var box: BoxModel? = null
    private var isCash = true
    private var cur = 1
    private var custom = false
    private var id = 0
    private var cboxid = 1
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
        binding = AcivityExpressBoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        readExtras()
        title = getString(if (insert) R.string.newex else R.string.editbound)

        curList.addAll(fillCurList(this))
        binding.curSpinner1.adapter = CurAdapter(this, curList)
        binding.curSpinner1.setSelection(curList.indexOfFirst { it.id == cur }.coerceAtLeast(0))
        binding.curSpinner1.onPicked { position -> cur = curList[position].id }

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
        custom = intent.getBooleanExtra("custom", false)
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
            binding.amount.setText(intent.getStringExtra("amount") ?: "")
            binding.added.setText(intent.getStringExtra("added") ?: "")
            binding.hpDet.setText(intent.getStringExtra("det") ?: "")
            binding.sender.setText(intent.getStringExtra("sender") ?: "")
            binding.recever.setText(intent.getStringExtra("recever") ?: "")
            binding.comp.setText(intent.getStringExtra("comp") ?: "")
            binding.bill.setText(intent.getStringExtra("bill") ?: "")
            hour = intent.getIntExtra("hour", hour)
            mint = intent.getIntExtra("mint", mint)
            isam = intent.getStringExtra("isam") ?: isam
            day = intent.getIntExtra("day", day)
            mon = intent.getIntExtra("mon", mon)
            yer = intent.getIntExtra("year", yer)
        }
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
        val added = if (binding.added.text.isNullOrEmpty()) "0"
        else binding.added.getNumericValueBigDecimal().abs().setScale(2, RoundingMode.HALF_UP).toString()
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
        cv.put("bill_type", 6)
        cv.put("cboxid", cboxid)
        cv.put("details", binding.hpDet.text.toString())
        cv.put("per_id", personId)
        cv.put("dain", if (dain) amount else "0")
        cv.put("madin", if (dain) "0" else amount)
        cv.put("added", added)
        cv.put("sender", binding.sender.text.toString())
        cv.put("recever", binding.recever.text.toString())
        cv.put("comp", binding.comp.text.toString())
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
