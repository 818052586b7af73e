package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.view.View
import com.kh.kh.sanadat.databinding.CurBoundBinding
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
 * Currency exchange with one account (curBoundRouter): two rows, one per currency, each with its
 * own amount and price (curprice). Buying takes amount1 of cur1 in (dain) and gives amount2 of
 * cur2 out (madin); selling is the reverse. Through the box the rows are bill_type 1 on the chosen
 * cash box, on the account only bill_type 8 with cboxid 0. Both rows carry the same ref, so
 * getBoundByRefId finds each one's linked row.
 */
class CurBound : BaseActivity() {
    private lateinit var binding: CurBoundBinding
    private lateinit var setting: MySettings
    private var personId = 0
    private var name = ""
    private var type = 0
    private var box: BoxModel? = null
    private var custom = false
    private var cur1 = 1
    private var cur2 = 1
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
        binding = CurBoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        type = intent.getIntExtra("type", 0)
        box = intent.getSerializableExtra("box") as BoxModel?
        custom = intent.getBooleanExtra("custom", false)
        name = intent.getStringExtra("name") ?: ""
        personId = intent.getIntExtra("person_id", 0)
        title = getString(R.string.curbound)
        val c = Calendar.getInstance()
        yer = c.get(Calendar.YEAR)
        mon = c.get(Calendar.MONTH) + 1
        day = c.get(Calendar.DAY_OF_MONTH)
        hour = c.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        mint = c.get(Calendar.MINUTE)
        isam = if (c.get(Calendar.AM_PM) == Calendar.AM) "Am" else "Pm"

        curList.addAll(fillCurList(this))
        binding.cur1.adapter = CurAdapter(this, curList)
        binding.cur1.onPicked { position ->
            cur1 = curList[position].id
            binding.curPrice1.setText(curList[position].amount.toPlainString())
        }
        binding.cur2.adapter = CurAdapter(this, curList)
        binding.cur2.setSelection(if (curList.size > 1) 1 else 0)
        binding.cur2.onPicked { position ->
            cur2 = curList[position].id
            binding.curPrice2.setText(curList[position].amount.toPlainString())
        }

        accounts = fillSpinnerList(this, DBClass.customers2, if (type > 0) "type=$type" else "1=1")
        binding.subSpinner1.adapter = MySpinnerAdapter(this, accounts)
        binding.subSpinner1.setSelection(getItemIndex(personId, accounts))
        binding.subSpinner1.onPicked { position ->
            personId = accounts[position].id
            name = accounts[position].name
        }

        cboxes = fillSpinnerList(this, DBClass.cBoxes, "1=1", "order by id")
        binding.cBoxSpinner.adapter = MySpinnerAdapter(this, cboxes)
        binding.cBoxSpinner.onPicked { position -> cboxid = cboxes[position].id }

        // Opened from an account (custom) the exchange is on its balance, otherwise through a box.
        binding.buy.isChecked = true
        binding.accEx.isChecked = custom
        binding.boxEx.isChecked = !custom
        binding.accEx.setOnCheckedChangeListener { _, _ -> showCbox() }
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

    private fun showCbox() {
        binding.cboxLy.visibility = if (binding.accEx.isChecked) View.GONE else View.VISIBLE
    }

    private fun showDate() {
        binding.date.text = dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
    }

    private fun row(cur: Int, price: String, dain: Boolean, amount: String, ref: String): ContentValues {
        val onBox = binding.boxEx.isChecked
        val cv = ContentValues()
        cv.put("day", day)
        cv.put("month", mon)
        cv.put("year", yer)
        cv.put("ndate", day + (mon * 100) + (yer * 10000))
        cv.put("hour", hour)
        cv.put("mint", mint)
        cv.put("isam", isam)
        cv.put("cur", if (cur <= 0) 1 else cur)
        cv.put("curprice", price.ifEmpty { "1" })
        cv.put("bill", "")
        cv.put("bill_type", if (onBox) 1 else 8)
        cv.put("cboxid", if (onBox) cboxid else 0)
        cv.put("details", binding.hpDet.text.toString())
        cv.put("per_id", personId)
        cv.put("dain", if (dain) amount else "0")
        cv.put("madin", if (dain) "0" else amount)
        cv.put("ref", ref)
        return cv
    }

    private fun save() {
        for (field in listOf(binding.amount1, binding.amount2)) {
            if (field.text.isNullOrEmpty()) {
                field.error = getString(R.string.enteramountfirst)
                field.requestFocus()
                return
            }
        }
        if (personId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        val amount1 = binding.amount1.getNumericValueBigDecimal().abs().setScale(2, RoundingMode.HALF_UP).toString()
        val amount2 = binding.amount2.getNumericValueBigDecimal().abs().setScale(2, RoundingMode.HALF_UP).toString()
        val buy = binding.buy.isChecked
        val ref = System.currentTimeMillis().toString()
        val db = DBClass(this)
        val result: Long = try {
            val first = db.insertData(row(cur1, binding.curPrice1.text.toString(), buy, amount1, ref), DBClass.input_move17)
            if (first <= 0) first
            else db.insertData(row(cur2, binding.curPrice2.text.toString(), !buy, amount2, ref), DBClass.input_move17).also {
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
