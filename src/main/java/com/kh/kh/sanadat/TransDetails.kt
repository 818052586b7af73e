package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import com.kh.kh.sanadat.databinding.ActivityBillDetailsBinding
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.ProdsAdapter
import com.kh.kh.sanadat.models.ProductCard
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.availableAmount
import com.kh.kh.sanadat.models.getProds
import com.kh.kh.sanadat.models.saveBeep
import java.math.BigDecimal

/**
 * Lines of a store transaction (transDetailsRouter): products and amounts that leave the first
 * store for the second (type 1), leave the store (type 2) or come into it (type 3). Saved in
 * trans_details, which the stock figures read against store_trans' two stores.
 */
class TransDetails : BaseActivity() {
    lateinit var binding: ActivityBillDetailsBinding
    lateinit var setting: MySettings
    var list = ArrayList<BillModel2>()
    var type = 1
    var billId = 0
    var storeId = 1
    var det = ""
    var insert = true
    var saved = false
    var unitNum = 1
    private var productModel: ProductCard? = null

    override fun attachBaseContext(newBase: Context) {
        val settings = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, settings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        intent.extras?.let {
            type = it.getInt("type", 1)
            billId = it.getInt("billId", 0)
            storeId = it.getInt("storeId1", 1)
            det = it.getString("det", "") ?: ""
            insert = it.getBoolean("insert", true)
        }
        title = "${getString(R.string.transdetails)} - $det"
        if (!insert) list = DBClass(this).getTrans(billId).list
        // A transaction carries amounts only: no prices, totals, tax or discount.
        for (v in listOf(binding.priceLy, binding.priceLb, binding.totLb, binding.totalsLy, binding.totaltv,
                binding.btmLy, binding.serviceLy, binding.pricesTv, binding.priceMenu, binding.cam, binding.cal,
                binding.catMenu, binding.catMenu2, binding.add1, binding.exdateLy, binding.scanLayout.root))
            v.visibility = View.GONE
        binding.aviLay.visibility = if (setting.isStore && type != 3) View.VISIBLE else View.GONE
        binding.amount.setText("1")
        fillLLV()
        setAdapter()
        binding.srch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setAdapter()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.mainSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                val p = parent!!.getItemAtPosition(position) as ProductCard
                productModel = p
                unitNum = if (setting.isunit) p.defunit else 1
                binding.unit.setText(unitName(p, unitNum))
                showAvailable()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.unit.setOnClickListener {
            val p = productModel
            if (setting.isunit && p != null) {
                val popup = PopupMenu(this, binding.unit)
                popup.menu.add(1, 1, 1, p.unit)
                if (p.unit2 != "") popup.menu.add(2, 2, 2, p.unit2)
                if (p.unit3 != "") popup.menu.add(3, 3, 3, p.unit3)
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    unitNum = item.itemId
                    binding.unit.setText(item.title)
                    showAvailable()
                    true
                }
                popup.show()
            }
        }
        binding.addsb.setOnClickListener { addFun() }
        binding.savesb.setOnClickListener {
            if (binding.srch.text.isNotEmpty()) Dialogs.loadToast(this, getString(R.string.editordel))
            else saveTrans()
        }
        binding.cancel.setOnClickListener { if (insert && !saved) del() else finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (insert && !saved) del() else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun unitName(p: ProductCard, n: Int): String = when (n) {
        2 -> p.unit2
        3 -> p.unit3
        else -> p.unit
    }

    private fun available(p: ProductCard): BigDecimal =
        availableAmount(this, storeId, p.id, 0, unitNum, setting.isunit, setting.exdateActivation && p.dated, p.exdate)

    private fun showAvailable() {
        val p = productModel ?: return
        if (setting.isStore && type != 3) binding.avilAmounttxt.setText(available(p).stripTrailingZeros().toPlainString())
    }

    private fun addFun() {
        val p = productModel
        val amount = binding.amount.text.toString().toBigDecimalOrNull()
        if (binding.mainSpinner.selectedItem == null || p == null) {
            Dialogs.loadToast(this, getString(R.string.pleaseselectprod))
            binding.srch.requestFocus()
        } else if (amount == null || amount.signum() <= 0) {
            Dialogs.loadToast(this, getString(R.string.plsenteramount))
            binding.amount.requestFocus()
        } else if (setting.isStore && type != 3 && amount.add(list.firstOrNull { it.prodId == p.id && it.unitNum == unitNum && it.id == 0 }?.amount ?: BigDecimal.ZERO) > available(p)) {
            // What leaves a store cannot exceed what it holds; saved lines are already out of it.
            Dialogs.loadToast(this, getString(R.string.noenophamopunt) + " \n" + getString(R.string.aviamount) + " (" + available(p) + ")")
        } else {
            val inList = list.firstOrNull { it.prodId == p.id && it.unitNum == unitNum }
            if (inList != null) inList.amount = inList.amount.add(amount)
            else list.add(BillModel2(0, billId, p.id, binding.unit.text.toString(), amount, BigDecimal.ZERO, p.name,
                p.price2, unitNum, p.sprice2, p.sprice3, p.count2, p.count3, p.unit2, p.unit3, p.exdate, p.defunit,
                BigDecimal.ZERO, p.unit, p.price, p.price2, p.dated, p.cprice))
            fillLLV()
            binding.amount.setText("1")
            binding.srch.setText("")
        }
    }

    fun setAdapter() {
        val search = binding.srch.text.toString().replace("'", "''")
        binding.mainSpinner.adapter = ProdsAdapter(this,
            getProds(this, "(p.name like '%$search%' or p.barcode like '%$search%') and p.bstate=1"))
    }

    fun fillLLV() {
        binding.llv.removeAllViews()
        for (s in list) {
            val myView = BillTecket2Binding.inflate(layoutInflater)
            myView.proName.text = s.prodName
            myView.unit.text = s.unit
            myView.amount.text = s.amount.toPlainString()
            myView.price.visibility = View.GONE
            myView.total.visibility = View.GONE
            if (list.indexOf(s) % 2 != 0) myView.root.setBackgroundColor(Color.parseColor("#c2f2fb"))
            else myView.root.setBackgroundColor(Color.WHITE)
            myView.amount.setOnClickListener {
                Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.enteramount),
                    s.amount.toPlainString(), s.prodName) { v, _, d ->
                    val newAmount = BigDecimal(v)
                    if (newAmount.signum() <= 0) {
                        Dialogs.loadToast(this, getString(R.string.plsenteramount))
                    } else if (setting.isStore && type != 3 && newAmount > availableAmount(this, storeId, s.prodId, 0,
                            s.unitNum, setting.isunit, setting.exdateActivation && s.dated, s.exdate)
                            .add(if (s.id != 0) s.amount else BigDecimal.ZERO)) {
                        Dialogs.loadToast(this, getString(R.string.noenophamopunt))
                    } else {
                        s.amount = newAmount
                        myView.amount.text = s.amount.toPlainString()
                        d.dismiss()
                    }
                }
            }
            myView.del2.setOnClickListener {
                Dialogs.showAlertDialog(this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
                    getString(R.string.del), getString(R.string.cancel), {
                        list.remove(s)
                        fillLLV()
                    })
            }
            binding.llv.addView(myView.root)
        }
    }

    /**
     * Replaces the transaction's lines with the list.
     */
    private fun saveTrans() {
        if (list.isEmpty()) {
            Dialogs.loadToast(this, getString(R.string.fillbill))
            return
        }
        val dbc = DBClass(this)
        // One transaction: a save that stops part-way keeps the old lines.
        val db = dbc.writableDatabase
        db.beginTransaction()
        try {
            dbc.deletData(DBClass.transDetails, billId.toString(), "bill_id")
            for (l in list) {
                val cv = ContentValues()
                cv.put("bill_id", billId)
                cv.put("prod_id", l.prodId)
                cv.put("amount", l.amount.toPlainString())
                cv.put("unit", l.unit)
                cv.put("unitnum", l.unitNum)
                cv.put("exdate", l.exdate)
                cv.put("details", det)
                val res = dbc.insertData(cv, DBClass.transDetails)
                if (res < 0) {
                    Dialogs.loadToast(this, getString(R.string.done250))
                    return
                } else if (res == 0L) {
                    Dialogs.loadToast(this, getString(R.string.savenot))
                    return
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        saved = true
        saveBeep(this)
        Dialogs.loadToast(this, getString(R.string.saved))
        setResult(RESULT_OK)
        finish()
    }

    /**
     * A new transaction left without lines is deleted, after asking.
     */
    fun del() {
        Dialogs.showAlertDialog(this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
            getString(R.string.del), getString(R.string.cancel), {
                if (DBClass(this).deletData(DBClass.storeTrans, billId.toString()) > 0) {
                    Dialogs.loadToast(this, getString(R.string.deleted))
                    finish()
                } else Dialogs.loadToast(this, getString(R.string.delnot))
            })
    }
}
