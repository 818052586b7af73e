package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import com.kh.kh.sanadat.databinding.BoxTransBinding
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
 * Moves an amount from one cash box to another (boxTransRouter). Two bill_type 1 rows on the chosen
 * account: box1's row has the amount in madin, which cashBal and cashReportData count as leaving
 * the box, and box2's row in dain, counted as entering it. The account's balance nets to zero.
 * Both rows carry the same ref, so getBoundByRefId finds each one's linked row.
 */
class BoxTrans : BaseActivity() {
    private lateinit var binding: BoxTransBinding
    private lateinit var setting: MySettings
    private var cur = 1
    private var personId = 0
    private var box1 = 0
    private var box2 = 0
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
        binding = BoxTransBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        val c = Calendar.getInstance()
        yer = c.get(Calendar.YEAR)
        mon = c.get(Calendar.MONTH) + 1
        day = c.get(Calendar.DAY_OF_MONTH)
        hour = c.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        mint = c.get(Calendar.MINUTE)
        isam = if (c.get(Calendar.AM_PM) == Calendar.AM) "Am" else "Pm"

        curList.addAll(fillCurList(this))
        binding.curSpinner1.adapter = CurAdapter(this, curList)
        binding.curSpinner1.onPicked { position -> cur = curList[position].id }

        // The cash report lists a row only with its account, so the move is booked on one.
        accounts = fillSpinnerList(this, DBClass.customers2)
        binding.subSpinner1.adapter = MySpinnerAdapter(this, accounts)
        binding.subSpinner1.onPicked { position -> personId = accounts[position].id }

        cboxes = fillSpinnerList(this, DBClass.cBoxes, "1=1", "order by id")
        binding.box1.adapter = MySpinnerAdapter(this, cboxes)
        binding.box1.onPicked { position -> box1 = cboxes[position].id }
        binding.box2.adapter = MySpinnerAdapter(this, cboxes)
        binding.box2.onPicked { position -> box2 = cboxes[position].id }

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

    private fun row(cboxid: Int, dain: Boolean, amount: String, ref: String): ContentValues {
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
        cv.put("bill", "")
        cv.put("bill_type", 1)
        cv.put("cboxid", cboxid)
        cv.put("details", binding.hpDet.text.toString())
        cv.put("per_id", personId)
        cv.put("dain", if (dain) amount else "0")
        cv.put("madin", if (dain) "0" else amount)
        cv.put("ref", ref)
        return cv
    }

    private fun save() {
        if (binding.amount1.text.isNullOrEmpty()) {
            binding.amount1.error = getString(R.string.enteramountfirst)
            binding.amount1.requestFocus()
            return
        }
        if (personId <= 0) {
            Dialogs.loadToast(this, getString(R.string.selectacc))
            return
        }
        val amount = binding.amount1.getNumericValueBigDecimal().abs().setScale(2, RoundingMode.HALF_UP).toString()
        val ref = System.currentTimeMillis().toString()
        val db = DBClass(this)
        val result: Long = try {
            val first = db.insertData(row(box1, false, amount, ref), DBClass.input_move17)
            if (first <= 0) first
            else db.insertData(row(box2, true, amount, ref), DBClass.input_move17).also {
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
