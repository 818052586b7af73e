package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityAddRebillBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.addRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.billDetailsRouter
import com.kh.kh.sanadat.models.billSettingsRouter
import com.kh.kh.sanadat.models.dayOfWeek
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getItemIndex
import java.math.BigDecimal
import java.util.Calendar

/**
 * Header of a return bill (addBillRouter with isBill false): a sale return (4) or a purchase
 * return (5), with the same fields as AddBill's header. Saving writes the input_move row and opens
 * BillDetails for its lines.
 */
class AddReBill : AppCompatActivity() {
    lateinit var binding: ActivityAddRebillBinding
    lateinit var setting: MySettings
    var insert = true
    var billId = 0
    var cur = 1
    var custom = false
    var t = 0
    var offerId = 0
    var offerType = 1
    var box: BoxModel? = null
    var name = ""
    var personId = 0
    var storeId = 1
    var cboxId = 1
    var iscash = false
    var det = ""
    var total = "0"
    var added = "0"
    var bonus = "0"
    var discount = "0"
    var discountAmount = "0"
    var img = ""
    var billType = 4
    var day = 0
    var mon = 0
    var yer = 0
    var hour = 0
    var mint = 0
    var isam = ""
    lateinit var curModel: CursModle
    var curList = ArrayList<CursModle>()
    private var storeList = ArrayList<SpinnerTicket>()
    private var cboxList = ArrayList<SpinnerTicket>()
    private lateinit var speechHelper: SpeechToTextHelper
    private var originalBaseContext: Context? = null

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, settings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddRebillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        speechHelper = SpeechToTextHelper(this)
        curList.addAll(DBClass.newCurList)
        binding.curSpinner1.adapter = CurAdapter(this, curList)
        storeList = fillSpinnerList(this, DBClass.stores, "1=1", "order by state DESC")
        binding.storeSpinner1.adapter = MySpinnerAdapter(this, storeList)
        cboxList = fillSpinnerList(this, DBClass.cBoxes, "1=1", "order by ord")
        binding.cBoxSpinner.adapter = MySpinnerAdapter(this, cboxList)

        val c = Calendar.getInstance()
        day = c.get(Calendar.DAY_OF_MONTH)
        mon = c.get(Calendar.MONTH) + 1
        yer = c.get(Calendar.YEAR)
        hour = c.get(Calendar.HOUR)
        if (hour == 0) hour = 12
        mint = c.get(Calendar.MINUTE)
        isam = if (c.get(Calendar.AM_PM) == Calendar.AM) "Am" else "Pm"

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
            if (!insert) {
                billId = it.getInt("id", 0)
                curPriceText(it.getString("curprice", "1"))
                cboxId = it.getInt("cboxid", 1)
                bonus = it.getString("bonus", "0")
                discount = it.getString("discount", "0")
                discountAmount = it.getString("discountAmount", "0")
                billType = it.getInt("bill_type", 4)
                img = it.getString("img", "") ?: ""
                iscash = it.getBoolean("iscash", false)
                total = it.getString("total", "0")
                added = it.getString("added", "0")
                hour = it.getInt("hour", 0)
                mint = it.getInt("mint", 0)
                isam = it.getString("isam", "") ?: ""
                day = it.getInt("day", 0)
                mon = it.getInt("mon", 0)
                yer = it.getInt("year", 0)
                binding.bill.setText(it.getString("bill", ""))
                binding.save.text = getString(R.string.edit)
            }
        }
        binding.hpDet.setText(det)
        binding.lol.setText(name)
        // A sale return is the default; an edited bill keeps its stored type.
        binding.sell.isChecked = billType != 5
        binding.buy.isChecked = billType == 5
        binding.madin.isChecked = iscash
        binding.dain.isChecked = !iscash
        if (!setting.isStore) binding.storlay.visibility = View.GONE
        if (setting.showcur) binding.curlay.visibility = View.VISIBLE else {
            cur = 1
            binding.curlay.visibility = View.GONE
        }
        curModel = getCur(this, cur)
        if (curList.indexOf(curModel) >= 0) binding.curSpinner1.setSelection(curList.indexOf(curModel))
        binding.cBoxSpinner.setSelection(getItemIndex(cboxId, cboxList))
        if (custom) {
            binding.sublay.visibility = View.GONE
            binding.lol.visibility = View.GONE
            binding.delLol.visibility = View.GONE
            binding.add2.visibility = View.GONE
            binding.subSpinner1tv.visibility = View.GONE
        }
        setAdapter()
        showDate()

        binding.vedioUrlLayout.vedioUrl.setOnClickListener {
            Dialogs.openUrl(this, "https://www.youtube.com/watch?v=v12I9r1JunY&t=605s")
        }
        binding.lol.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                setAdapter()
            }
        })
        binding.subSpinner1.onPicked {
            val item = binding.subSpinner1.selectedItem as SpinnerTicket
            name = item.name
            personId = item.id
        }
        binding.curSpinner1.onPicked {
            val item = binding.curSpinner1.selectedItem as CursModle
            // A new currency brings its own rate; an edited bill keeps its stored rate until
            // the currency is changed.
            if (item.id != cur || binding.curPrice.text.isEmpty())
                binding.curPrice.setText(item.amount.stripTrailingZeros().toPlainString())
            cur = item.id
            curModel = item
        }
        binding.storeSpinner1.onPicked { storeId = (binding.storeSpinner1.selectedItem as SpinnerTicket).id }
        binding.cBoxSpinner.onPicked { cboxId = (binding.cBoxSpinner.selectedItem as SpinnerTicket).id }
        binding.date.setOnClickListener { pickDate() }
        binding.delLol.setOnClickListener { binding.lol.setText("") }
        binding.add2.setOnClickListener { addRouter(this, this, binding.lol.text.toString()) }
        binding.pageSet.setOnClickListener { billSettingsRouter(this, this) }
        binding.micDet.setOnClickListener { speechHelper.startListeningWithAppLanguage(binding.hpDet) }
        binding.cancel.setOnClickListener { finish() }
        binding.save.setOnClickListener {
            if (binding.subSpinner1.selectedItem == null && personId == 0) {
                Dialogs.showAlertDialog(this,
                    "${getString(R.string.add)}!!!",
                    "${getString(R.string.accname)} ((${binding.lol.text} )) ${getString(R.string.wanttoadd)}",
                    getString(R.string.add), getString(R.string.cancel), {
                        addRouter(this, this, binding.lol.text.toString())
                    }) {
                    Dialogs.loadToast(this, getString(R.string.choseacc))
                }
            } else {
                saveBill()
            }
        }
    }

    private fun curPriceText(s: String?) {
        binding.curPrice.setText(s ?: "1")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) setAdapter()
    }

    private fun showDate() {
        binding.date.text = dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
    }

    private fun pickDate() {
        val datePickerDialog = DatePickerDialog(this, { _, y, m, d ->
            day = d
            mon = m + 1
            yer = y
            TimePickerDialog(this, { _, h, mi ->
                mint = mi
                // 24-hour time is kept as 12-hour time with Am or Pm, as the other headers do.
                when {
                    h > 12 -> { hour = h - 12; isam = "Pm" }
                    h == 0 -> { hour = 12; isam = "Am" }
                    h == 12 -> { hour = 12; isam = "Pm" }
                    else -> { hour = h; isam = "Am" }
                }
                showDate()
            }, hour, mint, false).show()
            showDate()
        }, yer, mon - 1, day)
        datePickerDialog.setTitle(getString(R.string.setdate))
        datePickerDialog.show()
    }

    /**
     * Sale return 4, purchase return 5.
     */
    private fun chosenType(): Int = if (binding.buy.isChecked) 5 else 4

    private fun saveBill() {
        val dbc = DBClass(this)
        billType = chosenType()
        iscash = binding.madin.isChecked
        val curPrice = binding.curPrice.text.toString().trim().toBigDecimalOrNull() ?: BigDecimal.ONE
        val values = ContentValues()
        values.put("per_id", personId)
        values.put("bill_type", billType)
        values.put("cur", if (cur > 0) cur else 1)
        values.put("curprice", curPrice.toPlainString())
        values.put("cboxid", cboxId)
        values.put("details", binding.hpDet.text.toString())
        values.put("bill", binding.bill.text.toString())
        values.put("day", day)
        values.put("month", mon)
        values.put("year", yer)
        values.put("ndate", day + mon * 100 + yer * 10000)
        values.put("hour", hour)
        values.put("mint", mint)
        values.put("isam", isam)
        values.put("img", img)
        values.put("bstate", 1)
        var phone = ""
        var msgType = 0
        DBClass(this).showData(DBClass.customers2, "phone,msg", "id=$personId")?.use {
            if (it.moveToFirst()) {
                phone = it.getString(0) ?: ""
                msgType = it.getInt(1)
            }
        }
        if (insert) {
            values.put("dain", "0")
            values.put("madin", "0")
            val id = dbc.insertData(values, DBClass.input_move17)
            if (id > 0) {
                Dialogs.loadToast(this, getString(R.string.saved))
                setResult(RESULT_OK, Intent())
                billDetailsRouter(this, this, id.toInt(), phone, iscash, msgType, total, added,
                    discount, bonus, cur, storeId, billType, 1, curPrice.toPlainString(),
                    binding.hpDet.text.toString(), personId, name, day, mon, yer, offerId, offerType,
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
                binding.hpDet.text.toString(), personId, name, day, mon, yer, offerId, offerType,
                false, discountAmount)
            finish()
        } else {
            Dialogs.loadToast(this, getString(R.string.editno))
        }
    }

    fun setAdapter() {
        val adap = MySpinnerAdapter(this, fillSpinnerList(this, DBClass.customers2,
            "name like '%${binding.lol.text.toString().replace("'", "''")}%'"))
        binding.subSpinner1.adapter = adap
        if (personId > 0) {
            val i = (0 until adap.count).firstOrNull { (adap.getItem(it) as SpinnerTicket).id == personId }
            if (i != null) binding.subSpinner1.setSelection(i)
        }
    }
}
