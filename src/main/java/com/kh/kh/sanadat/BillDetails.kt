/*
 * Builds the lines of one bill whose input_move row already exists: saving only updates that row
 * by billId, and it refuses when the update fails. The bill's id, type, currency, store, account
 * and date come in as intent extras. Lines are kept in memory in list, loaded from the database
 * when editing or copied from an offer. New lines come from the spinner and search field, the
 * barcode scanner, the product picker result or the per-line edit dialogs. billTotal follows their
 * sum, and setTotal derives tax, discount and allTotal from it. saveBill takes the paid amount,
 * updates the header and rewrites every line row of the bill.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityBillDetailsBinding
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.CustomArrayAdapter
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.Prices
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ProdsAdapter
import com.kh.kh.sanadat.models.ProductCard
import com.kh.kh.sanadat.models.Setting
import com.kh.kh.sanadat.models.addProdRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.availableAmount
import com.kh.kh.sanadat.models.calRouter
import com.kh.kh.sanadat.models.directSms
import com.kh.kh.sanadat.models.displaiedDateFormat
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getPrices
import com.kh.kh.sanadat.models.getProds
import com.kh.kh.sanadat.models.scanQr
import com.kh.kh.sanadat.models.selectProductsRouter
import com.kh.kh.sanadat.models.sendMessage
import com.kh.kh.sanadat.models.stringBigDecimal
import com.journeyapps.barcodescanner.CaptureManager
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lines of a bill (billDetailsRouter): sale 2, purchase 3, sale return 4 and purchase return 5
 * take products from the store (bill_details), free bills 7 and 9 take text lines
 * (bill_details2). Saving asks for the paid amount, then writes the lines and the input_move
 * header's totals.
 */
class BillDetails : BaseActivity() {
    lateinit var binding: ActivityBillDetailsBinding
    lateinit var setting: MySettings
    /**
     * Nothing in list reaches the database until saveBill, which writes the whole list at once.
     */
    var list = ArrayList<BillModel2>()
    /**
     * Id of the input_move row. Every line is stamped with it, and saveBill updates the header and
     * replaces the line rows by it.
     */
    var billId = 0
    var cur = 1
    /**
     * Store used for the stock checks and written into each product line.
     */
    var storeId = 1
    var iscash = false
    var billType = 2
    /**
     * True for a new bill. Then cancel and back go through del, and the default tax rate may
     * apply. False loads the stored lines instead.
     */
    var insert = true
    var phone = ""
    var supId = 0
    var parentName = ""
    var day = 0
    var mon = 0
    var yer = 0
    var msgType = 0
    /**
     * msgType 0 turns messages off in sendSms. msgWay picks the channel, and 3 means direct SMS
     * when setting.login is on.
     */
    var msgWay = 1
    var offerId = 0
    var offerType = 1
    var det = ""
    var added = "0"
    /**
     * Id given to the next line addFun builds, then reset to 0. Lines with id 0 are the ones
     * counted as unsaved in the stock check.
     */
    var id = 0
    /**
     * Once true, onResume closes the screen, and cancel or back no longer offers deletion.
     */
    var saved = false
    var dated = false
    /**
     * Expiry date as yyyyMMdd text. It is part of a line's identity in addLine and of the stock
     * lookup when expiry dates are on and the product is dated.
     */
    var exdate = ""
    /**
     * Unit 1 to 3 of the current product; always 1 while units are off.
     */
    var unitNum = 1
    /**
     * 0 until a product is picked, and showAvailable does nothing while it is 0.
     */
    var selectId = 0
    var name = ""
    /**
     * Rate of the bill's currency. getPrice2 divides by it, and a rate of zero or less leaves
     * prices unconverted.
     */
    var curPrice: BigDecimal = BigDecimal.ONE
    var buyPriceVar: BigDecimal = BigDecimal.ZERO
    /**
     * Running sum of the line totals. addLine adjusts it step by step, and the save paths reset it
     * from total so that edits made in the line dialogs are picked up.
     */
    var billTotal: BigDecimal = BigDecimal.ZERO
    /**
     * billTotal plus the tax minus the discount; only setTotal assigns it.
     */
    var allTotal: BigDecimal = BigDecimal.ZERO
    /**
     * Tax amount in money, worked out from billBonusPer, which is a percentage.
     */
    private var billBonus: BigDecimal = BigDecimal.ZERO
    private var billBonusPer: BigDecimal = BigDecimal.ZERO
    /**
     * Discount as an absolute amount in the bill's currency, not a percentage.
     */
    private var billDiscount: BigDecimal = BigDecimal.ZERO
    lateinit var curModel: CursModle
    lateinit var productModel: ProductCard
    /**
     * Last, largest and smallest price of the current product and unit, offered by the price menu.
     */
    var prices: Prices = Prices(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
    private var productList: ArrayList<ProductCard> = ArrayList()
    private lateinit var captureManager: CaptureManager
    /**
     * True while the scanner panel is closed. captureManager only exists after the camera button
     * has opened the panel, so the lifecycle methods check this before touching it.
     */
    private var hide = true
    private var torchState = false
    var originalBaseContext: Context? = null

    /** The sum of the line totals. */
    val total: BigDecimal
        get() = list.fold(BigDecimal.ZERO) { s, l -> s.add(l.total) }

    /** Sales and their returns are priced at the sale prices. */
    private val isSale: Boolean
        get() = billType == 2 || billType == 4 || billType == 7

    /** Free bills (7, 9) have text lines instead of products. */
    private val isFree: Boolean
        get() = billType == 7 || billType == 9

    /**
     * MySettings is read from newBase because the activity's own context is not attached yet; the
     * wrapped context carries the chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, settings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        // Gives the unit popup, and addFun on free bills, an empty product before anything is
        // picked.
        productModel = getDefProdModel()
        var bonusText = "0"
        var discountText = "0"
        // Without extras the defaults apply: bill 0, type 2 (sale), rate 1, store 1.
        intent.extras?.let {
            billId = it.getInt("billId", 0)
            offerId = it.getInt("offerid", 0)
            offerType = it.getInt("offertype", 1)
            cur = it.getInt("cur", 1)
            storeId = it.getInt("storeId", 1)
            iscash = it.getBoolean("iscash", false)
            billType = it.getInt("bill_type", 2)
            msgType = it.getInt("msgtype", 0)
            msgWay = it.getInt("msgway", 1)
            phone = it.getString("phone", "") ?: ""
            // A missing or unparsable rate becomes 1, so "abc" converts prices as if no rate were
            // set.
            curPrice = it.getString("curprice", "1")?.toBigDecimalOrNull() ?: BigDecimal.ONE
            det = it.getString("det", "") ?: ""
            supId = it.getInt("parent", 0)
            parentName = it.getString("name", "") ?: ""
            day = it.getInt("day", 0)
            mon = it.getInt("mon", 0)
            yer = it.getInt("yer", 0)
            insert = it.getBoolean("insert", true)
            added = it.getString("added", "0") ?: "0"
            bonusText = it.getString("bonus", "0") ?: "0"
            discountText = it.getString("discountAmount", "0") ?: "0"
        }
        curModel = getCur(this, cur)
        title = "$parentName - $det"
        binding.amount.setText("1")
        binding.unit.setText(getString(R.string.one))

        // An edited bill loads its stored lines. setting.bonusad is passed along with the bill's
        // id and type.
        if (!insert) {
            // An edited bill starts from its stored lines.
            val res = DBClass(this).getBill2(billId, billType, setting.bonusad)
            list = res.list
        } else if (offerId > 0) {
            // A bill made from an offer starts with the offer's lines.
            for (l in DBClass(this).getOfferBill2(offerId, offerType).list) {
                // Offer lines get id 0, so they count as new lines, and they take this bill's id.
                l.id = 0
                l.billId = billId
                list.add(l)
            }
        }
        billTotal = total
        billBonusPer = bonusText.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // A new bill with no tax rate in the extras takes setting.defbouns when that parses as a
        // number. An edited bill keeps whatever rate came in, even 0.
        if (insert && billBonusPer.signum() == 0 && setting.defbouns.toBigDecimalOrNull() != null)
            billBonusPer = setting.defbouns.toBigDecimal()
        billDiscount = discountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Trailing zeros are dropped for display, so 15.00 shows as "15".
        binding.bonus.setText(billBonusPer.stripTrailingZeros().toPlainString())
        binding.discount.setText(billDiscount.stripTrailingZeros().toPlainString())
        binding.discountL.visibility = if (setting.isDiscount) View.VISIBLE else View.GONE
        binding.bonusL.visibility = if (setting.isBonus) View.VISIBLE else View.GONE
        binding.discountPL.visibility = View.GONE
        binding.btmLy.visibility = if (setting.isDiscount || setting.isBonus) View.VISIBLE else View.GONE
        // Expiry and stock fields apply only to product lines, so free bills hide them. Free bills
        // also swap the product search for the details field.
        binding.exdateLy.visibility = if (setting.exdateActivation && !isFree) View.VISIBLE else View.GONE
        binding.scanLayout.scanLay.visibility = View.GONE
        binding.aviLay.visibility = if (setting.isStore && !isFree) View.VISIBLE else View.GONE
        binding.pricesTv.visibility = View.GONE
        if (isFree) {
            binding.srchLy.visibility = View.GONE
            binding.prodSpinnerLy.visibility = View.GONE
            binding.textView.visibility = View.GONE
            binding.reportTitle2.text = getString(R.string.det)
        } else {
            binding.serviceLy.visibility = View.GONE
        }
        fillLLV()
        setTotal()
        setAdapter()

        binding.bonus.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val v = s.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
                // A rate outside 0 to 100 only shows an error: 120 leaves allTotal as it was until
                // another step calls setTotal, which then reads the field as typed.
                if (v > BigDecimal(100) || v < BigDecimal.ZERO) binding.bonus.error = "0-100%" else setTotal()
            }
        })
        binding.discount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Changes made while the field is not focused are ignored, so text set from code
                // does not run the checks.
                if (!binding.discount.isFocused) return
                val v = s.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
                // The discount is checked against billTotal: with lines worth 50, a discount of 60
                // is refused and the totals stay as they were.
                if (v > billTotal) binding.discount.error = "${getString(R.string.morethan)} $billTotal"
                else if (v < BigDecimal.ZERO) binding.discount.error = getString(R.string.lessthan0)
                else setTotal()
            }
        })
        // Each keystroke refreshes the suggestions through auto, and each finished change reloads
        // the spinner through setAdapter.
        binding.srch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setAdapter()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                auto(s.toString())
            }
        })
        // Shared by the price and amount fields. Each edit recomputes the line total shown in
        // totalET.
        val lineWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setLineTotal()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        binding.price.addTextChangedListener(lineWatcher)
        binding.amount.addTextChangedListener(lineWatcher)
        binding.mainSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l1: Long) {
                // Picking a product reloads its unit, prices, buy price and available stock
                // through productPicked.
                productPicked(parent!!.getItemAtPosition(position) as ProductCard)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.exdateTv.setOnClickListener {
            DatePickerDialog(this, { _, y, m, d ->
                exdate = String.format(Locale.ENGLISH, "%04d%02d%02d", y, m + 1, d)
                binding.exdateTv.text = displaiedDateFormat(exdate)
                showAvailable()
            }, yer, mon - 1, day).show()
        }
        binding.unit.setOnClickListener {
            if (setting.isunit && !isFree) {
                val popup = PopupMenu(this, binding.unit)
                // Menu item ids 1 to 3 equal the unit numbers, so itemId becomes unitNum directly.
                // Units 2 and 3 are offered only when they have a name.
                popup.menu.add(1, 1, 1, productModel.unit)
                if (productModel.unit2 != "") popup.menu.add(2, 2, 2, productModel.unit2)
                if (productModel.unit3 != "") popup.menu.add(3, 3, 3, productModel.unit3)
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    binding.unit.setText(item.title)
                    unitNum = item.itemId
                    // The price history depends on the unit, so it is fetched again before the new
                    // unit's price is set.
                    prices = getPrices(this, selectId, isSale, setting.isunit, unitNum)
                    setPrice(productModel, unitNum)
                    showAvailable()
                    true
                }
                popup.show()
            }
        }
        binding.priceMenu.setOnClickListener {
            val popup = PopupMenu(this, binding.priceMenu)
            // Item ids 1, 2 and 3 choose the last, largest and smallest price in the listener
            // below.
            popup.menu.add(1, 1, 1, "${getString(R.string.lastprice)} : ${prices.last}")
            popup.menu.add(2, 2, 2, "${getString(R.string.largprice)} : ${prices.big}")
            popup.menu.add(3, 3, 3, "${getString(R.string.lessprice)} : ${prices.small}")
            popup.setOnMenuItemClickListener { item: MenuItem ->
                binding.price.setText(
                    when (item.itemId) {
                        1 -> prices.last
                        2 -> prices.big
                        else -> prices.small
                    }.toString()
                )
                true
            }
            popup.show()
        }
        binding.cam.setOnClickListener {
            // The first press builds a new CaptureManager on the scanner view and shows the panel.
            // The next press pauses and destroys it and turns the torch off if it was on, so each
            // opening needs a fresh manager.
            if (hide) {
                captureManager = CaptureManager(this, binding.scanLayout.barcodeView)
                captureManager.initializeFromIntent(intent, savedInstanceState)
                captureManager.onResume()
                binding.scanLayout.scanLay.visibility = View.VISIBLE
                hide = false
                scanQr(this, binding.scanLayout.txtResult, binding.scanLayout.barcodeView, BillDetailsSearchTextA(this))
            } else {
                binding.scanLayout.scanLay.visibility = View.GONE
                hide = true
                captureManager.onPause()
                captureManager.onDestroy()
                if (torchState) {
                    torchState = false
                    binding.scanLayout.barcodeView.setTorchOff()
                }
            }
        }
        binding.scanLayout.btnScan.setOnClickListener {
            scanQr(this, binding.scanLayout.txtResult, binding.scanLayout.barcodeView, BillDetailsSearchTextB(this))
        }
        binding.scanLayout.btnTorch.setOnClickListener {
            torchState = !torchState
            if (torchState) binding.scanLayout.barcodeView.setTorchOn() else binding.scanLayout.barcodeView.setTorchOff()
        }
        binding.cal.setOnClickListener { calRouter(this, this) }
        binding.add1.setOnClickListener { addProdRouter(this, this) }
        binding.catMenu.setOnClickListener { selectProductsRouter(this, this, billId, cur, billType, true) }
        binding.addsb.setOnClickListener { addFun() }
        binding.del.setOnClickListener {
            // Clearing is offered only while an entry is typed but not added; with empty fields
            // the button does nothing.
            if (cantSave()) Dialogs.showAlertDialog(this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
                getString(R.string.del), getString(R.string.cancel), ResetBillForm26(this))
        }
        binding.del2.setOnClickListener {
            if (cantSave()) Dialogs.showAlertDialog(this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
                getString(R.string.del), getString(R.string.cancel), ResetBillForm28(this))
        }
        binding.savesb.setOnClickListener {
            if (checkSave()) {
                // billTotal is recomputed from list first, so the amount offered in the payment
                // dialog includes changes made in the line dialogs.
                billTotal = total
                setTotal()
                Dialogs.paymentDialog(this, this, allTotal, 12, 0, "pm", cur, supId, billType, iscash,
                    insert, day, mon, yer, billId, BillDetailsPaySaved(this))
            }
        }
        binding.cancel.setOnClickListener {
            // A new bill never saved goes through the delete confirmation; otherwise the screen
            // just closes.
            if (insert && !saved) del() else finish()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A new bill never saved goes through the delete confirmation.
                if (insert && !saved) del() else {
                    // The callback disables itself before dispatching again, otherwise it would
                    // catch the same back press a second time.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.printonly, menu)
        val pdf = PrintPdf()
        // Printing and sharing both build a PrintPdf. Returning false leaves the menu item to its
        // normal handling as well.
        menu!!.findItem(R.id.printItem).setOnMenuItemClickListener {
            PaymentStartFull(this, pdf).invoke()
            false
        }
        menu.findItem(R.id.shareItem).setOnMenuItemClickListener {
            PaymentStartPhone(this, pdf).invoke()
            false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Only an opened scanner has a captureManager; calling the lateinit property while hide is
        // true would throw.
        if (!hide) captureManager.onPause()
    }

    override fun onResume() {
        if (!hide) captureManager.onResume()
        // A saved bill closes as soon as the screen comes back to the front.
        if (saved) finish()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!hide) captureManager.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 111 adds every product in Setting.selectedProds, whatever the resultCode. Other
        // requests reload the spinner only on RESULT_OK.
        if (requestCode == 111) {
            for (i in Setting.selectedProds) addLine(i)
            fillLLV()
            setTotal()
        } else if (resultCode == RESULT_OK) {
            setAdapter()
        }
    }

    private fun productPicked(p: ProductCard) {
        productModel = p
        selectId = p.id
        name = p.name
        dated = p.dated
        exdate = p.exdate
        binding.exdateTv.text = displaiedDateFormat(exdate)
        // With units off the unit is always 1, whatever defunit says.
        unitNum = if (setting.isunit) p.defunit else 1
        binding.unit.setText(defaultUnit(p))
        // Purchases (3) and their returns (5) are priced at the buy price.
        prices = getPrices(this, selectId, isSale, setting.isunit, unitNum)
        // The buy price is kept on each line added through addFun.
        buyPriceVar = p.price2
        setPrice(p, unitNum)
        showAvailable()
    }

    private fun showAvailable() {
        // Stock is shown only when store tracking is on, the bill has product lines and a product
        // is chosen.
        if (!setting.isStore || isFree || selectId == 0) return
        val a = availableAmount(this, storeId, selectId, 0, unitNum, setting.isunit,
            setting.exdateActivation && dated, exdate)
        binding.avilAmounttxt.setText(a.stripTrailingZeros().toPlainString())
    }

    /** The name of the product's default unit when units are on, else of its first unit. */
    private fun defaultUnit(p: ProductCard): String = if (setting.isunit) when (p.defunit) {
        1 -> p.unit
        2 -> p.unit2
        else -> p.unit3
    } else p.unit

    /**
     * The price of unit ind (1 to 3) in the bill's currency; purchases take the buy price.
     */
    private fun getPrice2(p: ProductCard, ind: Int): BigDecimal {
        // Sales pick price, sprice2 or sprice3 by unit. Purchases scale price2 by the unit's size:
        // with price2 5, count2 12 and count3 10, unit 2 costs 60 and unit 3 costs 600.
        val base = if (isSale) listOf(p.price, p.sprice2, p.sprice3)[ind - 1]
        else p.price2.multiply(
            when (ind) {
                1 -> BigDecimal.ONE
                2 -> p.count2
                else -> p.count2.multiply(p.count3)
            }
        )
        // Converts as base × cprice ÷ curPrice, rounded to 2 places. The division keeps the
        // dividend's scale, which setScale(4) holds at 4 or more places. Example: base 10, cprice
        // 1, curPrice 4 gives 2.50.
        return if (curPrice.compareTo(BigDecimal.ZERO) > 0)
            base.setScale(4, RoundingMode.HALF_UP).multiply(p.cprice)
                .divide(curPrice, RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_UP)
        else base
    }

    fun setPrice(p: ProductCard, ind: Int) {
        binding.price.setText(getPrice2(p, ind).stringBigDecimal())
        setLineTotal()
    }

    private fun setLineTotal() {
        // An empty or unparsable amount or price leaves the shown line total as it was.
        val amount = binding.amount.text.toString().toBigDecimalOrNull() ?: return
        val price = binding.price.text.toString().toBigDecimalOrNull() ?: return
        // Example: amount 3 at price 2.335 gives 7.005, which HALF_UP rounds to 7.01.
        binding.totalET.setText(amount.multiply(price).setScale(2, RoundingMode.HALF_UP).toPlainString())
    }

    /**
     * Searches the scanned or typed code and adds the first product found.
     */
    fun runSearchProducts(text: String) {
        // The search runs on the IO dispatcher and the result is handled back on the main thread.
        // Only the first match is added, and no match shows a toast.
        lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) { searchProducts(this@BillDetails, text) }
            if (data.isNotEmpty()) addToList2(data[0])
            else Dialogs.loadToast(this@BillDetails, getString(R.string.noprod))
        }
    }

    /**
     * Adds one of a scanned product at the price of its default unit.
     */
    fun addToList2(p: ProductCard) {
        val uid = if (setting.isunit) p.defunit else 1
        val unit = defaultUnit(p)
        val price = getPrice2(p, uid)
        // One unit at the default unit's price, so the line total equals the price.
        addLine(BillModel2(0, billId, p.id, unit, BigDecimal.ONE, price, p.name, p.price2, uid,
            p.sprice2, p.sprice3, p.count2, p.count3, p.unit2, p.unit3, p.exdate, p.defunit, price,
            p.unit, p.price, p.price2, p.dated, p.cprice))
        binding.srch.setText("")
        fillLLV()
        setTotal()
    }

    /**
     * Adds a line, or adds its amount to the line of the same product and unit (the same text for
     * free bills) unless multiProds is on.
     */
    private fun addLine(l: BillModel2) {
        // With multiProds on, every entry becomes its own line.
        val inList = if (setting.multiProds) null else list.firstOrNull {
            // Product lines merge only when product, unit and expiry all match; free lines merge
            // on equal text.
            if (isFree) it.prodName == l.prodName else it.prodId == l.prodId && it.unitNum == l.unitNum && it.exdate == l.exdate
        }
        if (inList != null) {
            val old = inList.total
            inList.amount = inList.amount.add(l.amount)
            // The merged total is recomputed and only the difference goes into billTotal. Example:
            // 2 × 3.00 = 6 plus 1 more gives 9, so billTotal grows by 3.
            inList.total = inList.amount.multiply(inList.price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
            billTotal = billTotal.add(inList.total.subtract(old))
        } else {
            // A new line is stamped with this bill's id, even when it came from the picker.
            l.billId = billId
            list.add(l)
            billTotal = billTotal.add(l.total)
        }
    }

    private fun addFun() {
        // The checks stop at the first failure: product (or details for free bills), price,
        // amount, then the store's available amount for a sale, less the unsaved lines of the
        // same product and unit.
        val amount = binding.amount.text.toString().toBigDecimalOrNull()
        if (binding.mainSpinner.selectedItem == null && !isFree) {
            Dialogs.loadToast(this, getString(R.string.pleaseselectprod))
            binding.srch.requestFocus()
        } else if (binding.serviceName.text.isEmpty() && isFree) {
            Dialogs.loadToast(this, getString(R.string.plsenterdet))
            binding.serviceName.requestFocus()
        } else if (binding.price.text.isEmpty()) {
            Dialogs.loadToast(this, getString(R.string.plsenterprice))
            binding.price.requestFocus()
        } else if (amount == null || amount.signum() <= 0) {
            Dialogs.loadToast(this, getString(R.string.plsenteramount))
            binding.amount.requestFocus()
        } else if (!isFree && setting.isStore && billType == 2 && list.filter { it.prodId == selectId && it.unitNum == unitNum && it.id == 0 }
                .fold(amount) { a, l -> a.add(l.amount) } > availableAmount(this, storeId,
                selectId, 0, unitNum, setting.isunit, setting.exdateActivation && dated, exdate)) {
            Dialogs.loadToast(this, getString(R.string.noenophamopunt))
            binding.amount.requestFocus()
        } else {
            // Free lines take the empty product, so their unit and price fields are blank or zero.
            val p = if (isFree) getDefProdModel() else productModel
            val price = binding.price.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
            // The total in totalET wins, so a total typed by hand is kept even if it differs from
            // amount × price. Only text that does not parse falls back to the product.
            val total = binding.totalET.text.toString().toBigDecimalOrNull()
                ?: amount.multiply(price).setScale(2, RoundingMode.HALF_UP)
            addLine(BillModel2(id, billId, if (isFree) 0 else selectId, binding.unit.text.toString(), amount,
                price, if (isFree) binding.serviceName.text.toString() else name, buyPriceVar, unitNum,
                p.sprice2, p.sprice3, p.count2, p.count3, p.unit2, p.unit3, if (isFree) "" else exdate,
                p.defunit, total, p.unit, p.price, p.price2, p.dated, p.cprice))
            // The id is cleared so the next entry becomes a new line.
            id = 0
            fillLLV()
            setTotal()
            binding.amount.setText("1")
            binding.srch.setText("")
            binding.serviceName.setText("")
        }
    }

    /**
     * Recomputes the tax (bonus, a percentage), the discount and the grand total.
     */
    fun setTotal() {
        // With the tax option off the rate is 0, whatever the field holds; the discount works the
        // same way.
        billBonusPer = if (setting.isBonus) binding.bonus.text.toString().trim().toBigDecimalOrNull()
            ?: BigDecimal.ZERO else BigDecimal.ZERO
        billDiscount = if (setting.isDiscount) binding.discount.text.toString().trim().toBigDecimalOrNull()
            ?: BigDecimal.ZERO else BigDecimal.ZERO
        // With bonusad the tax is taken after the discount. Example: total 200, discount 20 and
        // rate 15 give 27.00 and allTotal 207; without bonusad they give 30.00 and 210.
        billBonus = (if (setting.bonusad) billTotal.subtract(billDiscount) else billTotal)
            .multiply(billBonusPer).divide(BigDecimal(100), 2, RoundingMode.HALF_EVEN)
        allTotal = billTotal.add(billBonus).subtract(billDiscount)
        printTotal()
    }

    fun printTotal() {
        // US formatting gives comma grouping whatever the app language, so 1234.5 shows as
        // "1,234.5".
        val f = NumberFormat.getNumberInstance(Locale.US)
        binding.totaltv.text = "  ${getString(R.string.billtotal)} ${f.format(billTotal)} ${curModel.symbol} " +
                (if (setting.isDiscount) "${getString(R.string.discount)} ${f.format(billDiscount)} " else "") +
                (if (setting.isBonus) "${getString(R.string.tax)} ${f.format(billBonus)} " else "") +
                (if (setting.isBonus || setting.isDiscount) "\n" + getString(R.string.alltotal) +
                        "  ${f.format(allTotal)} ${curModel.symbol} " else "")
    }

    fun auto(s: String) {
        try {
            // The typed text is matched anywhere in the name or barcode, newest id first, limited
            // to setting.sugCount suggestions. Any exception leaves the previous suggestions in
            // place.
            val q = "%$s%"
            binding.srch.setAdapter(CustomArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
                DBClass(this).getdataList(DBClass.products, "name", "name like ? or barcode like ?",
                    " order by id desc  limit ?", arrayOf(q, q, setting.sugCount.toString()))))
            binding.srch.threshold = 1
        } catch (ex: Exception) {
        }
    }

    /**
     * Only products with bstate = 1 are listed.
     */
    fun setAdapter() {
        // An empty search lists every product with bstate = 1.
        val search = "%${binding.srch.text}%"
        productList = getProds(this, "(p.name like ? or p.barcode like ?) and p.bstate=1", args = arrayOf(search, search))
        binding.mainSpinner.adapter = ProdsAdapter(this, productList)
    }

    /**
     * True while an entry typed in the search (or details) field has not been added as a line.
     */
    private fun cantSave(): Boolean =
        (binding.srch.text.isNotEmpty() && !isFree) || (binding.serviceName.text.isNotEmpty() && isFree)

    fun checkSave(): Boolean {
        if (cantSave()) {
            Dialogs.loadToast(this, getString(R.string.editordel))
            return false
        }
        if (list.isEmpty()) {
            Dialogs.loadToast(this, getString(R.string.fillbill))
            return false
        }
        return true
    }

    /**
     * Writes the lines and the header. paid is what the account paid (or was paid) now: a sale
     * (2, 7) or purchase return (5) puts the grand total in dain and the paid part in madin, the
     * other types the other way round, so a cash bill has dain equal to madin.
     */
    fun saveBill(paid: String): Boolean {
        // Totals are recomputed from list so the header matches the lines being written.
        billTotal = total
        setTotal()
        if (list.isEmpty()) {
            Dialogs.loadToast(this, getString(R.string.fillbill))
            return false
        }
        val dbc = DBClass(this)
        val table = if (isFree) DBClass.billDetails2 else DBClass.billDetails
        // Discount as a percent of billTotal: 20 of 200 gives 10.00. A zero total gives 0, because
        // dividing by it would throw.
        val discountPer = if (billTotal.signum() > 0)
            billDiscount.multiply(BigDecimal(100)).divide(billTotal, 2, RoundingMode.HALF_UP) else BigDecimal.ZERO
        val header = ContentValues()
        val all = allTotal.setScale(2, RoundingMode.HALF_UP)
        // The paid amount is capped at the grand total, and unparsable text counts as 0. Example:
        // total 207.00 and paid 300 give 207.00, a fully paid bill.
        val pay = (paid.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO).min(all).setScale(2, RoundingMode.HALF_UP)
        val saleSide = billType == 2 || billType == 7 || billType == 5
        header.put("dain", (if (saleSide) all else pay).toPlainString())
        header.put("madin", (if (saleSide) pay else all).toPlainString())
        // The added value goes to column added on the sale side and to added2 otherwise.
        header.put(if (saleSide) "added" else "added2", added)
        header.put("bonus", billBonusPer.toPlainString())
        header.put("discount", discountPer.toPlainString())
        header.put("discount_amount", billDiscount.setScale(2, RoundingMode.HALF_UP).toPlainString())
        // The header goes first: a write refused by the record limit leaves the old lines as they
        // were.
        if (!dbc.updateData(DBClass.input_move17, header, billId.toString())) {
            Dialogs.loadToast(this, getString(R.string.done250))
            return false
        }
        // Every stored line of the bill is deleted and rewritten from list, so lines removed on
        // screen disappear and edited ones are replaced.
        dbc.deletData(table, billId.toString(), "bill_id")
        for (l in list) {
            val cv = ContentValues()
            cv.put("bill_id", billId)
            cv.put("unit", l.unit)
            cv.put("amount", l.amount.toPlainString())
            cv.put("price", l.price.toPlainString())
            cv.put("total", l.total.toPlainString())
            // Each line carries the bill-level tax rate and discount percentage.
            cv.put("bonus", billBonusPer.toPlainString())
            cv.put("discount", discountPer.toPlainString())
            // Free lines store their text in details; product lines store the product, unit
            // number, store and expiry date.
            if (isFree) {
                cv.put("details", l.prodName)
            } else {
                cv.put("prod_id", l.prodId)
                cv.put("unitnum", l.unitNum)
                cv.put("store_id", storeId)
                cv.put("exdate", l.exdate)
            }
            val res = dbc.insertData(cv, table)
            // A negative id shows the record-limit toast and 0 shows "not saved"; either one stops
            // the loop and returns false.
            if (res < 0) {
                Dialogs.loadToast(this, getString(R.string.done250))
                return false
            } else if (res == 0L) {
                Dialogs.loadToast(this, getString(R.string.savenot))
                return false
            }
        }
        Dialogs.loadToast(this, getString(R.string.saved))
        // RESULT_OK tells the screen that started this one that the bill was saved.
        setResult(Activity.RESULT_OK, Intent())
        return true
    }

    /**
     * Tells the account of the saved bill by its message way when the account takes messages.
     */
    fun sendSms(pay: String) {
        // No message is sent when messages are off or the account has no phone.
        if (msgType == 0 || phone.isEmpty()) return
        val msg = "${setting.msg} $parentName\n${getString(R.string.billtotal)} ${allTotal.stringBigDecimal(true)} " +
                "${curModel.symbol}\n${getString(R.string.baqi)} ${pay} ${curModel.symbol}\n${setting.msgend}"
        // Way 3 sends directly only when setting.login is on; every other case goes through
        // sendMessage with the chosen way.
        if (msgWay == 3 && setting.login) directSms(this, msg, phone, parentName)
        else sendMessage(this, msgWay, msg, phone)
    }

    fun fillLLV() {
        // The whole list is redrawn on each call, so callers run it after every change to list.
        binding.llv.removeAllViews()
        for (s in list) {
            val myView = BillTecket2Binding.inflate(layoutInflater)
            myView.proName.text = s.prodName
            myView.price.text = s.price.toPlainString()
            myView.unit.text = s.unit
            myView.amount.text = s.amount.toPlainString()
            myView.total.text = s.total.toPlainString()
            val color = setting.color
            // Odd rows get a tint of setting.color: its first three characters are replaced by
            // "#22", so a colour in #AARRGGBB form keeps its RGB with a fixed low alpha. Even rows
            // are white.
            if (list.indexOf(s) % 2 != 0)
                myView.root.setBackgroundColor(Color.parseColor("#22" + color.subSequence(3, color.length)))
            else myView.root.setBackgroundColor(Color.WHITE)
            myView.proName.setOnClickListener {
                // Only free lines can be renamed; product lines keep their product's name.
                if (isFree) Dialogs.setBillDetailsDialog(this, this, false, getString(R.string.enterdet),
                    s.prodName, s.prodName, BillDetailsProductPicked(s, myView))
            }
            myView.price.setOnClickListener {
                // The price, total and amount dialogs each get the line, its row view and the
                // line's current total.
                Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.enterprice),
                    s.price.toPlainString(), s.prodName, BillDetailsPriceEntered(this, s, myView, s.total))
            }
            myView.total.setOnClickListener {
                Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.entertotal2),
                    s.total.toPlainString(), s.prodName, BillDetailsTotalEntered(s, this, myView, s.total))
            }
            myView.amount.setOnClickListener {
                Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.enteramount),
                    s.amount.toPlainString(), s.prodName, BillDetailsAmountEntered(this, s, s.amount, myView, s.total))
            }
            myView.unit.setOnClickListener {
                // Free lines and product lines use different unit callbacks.
                Dialogs.setBillDetailsDialog(this, this, false, getString(R.string.enterunit), s.unit,
                    s.prodName, if (isFree) BillDetailsUnitPickedA(s, myView) else BillDetailsUnitPickedB(s, myView))
            }
            myView.del2.setOnClickListener {
                Dialogs.showAlertDialog(this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
                    getString(R.string.del), getString(R.string.cancel), BillDetailsLineRemoved(this, s))
            }
            binding.llv.addView(myView.root)
        }
    }

    /**
     * Asks before deleting the whole bill (BillDetailsDeleteAction).
     */
    fun del() {
        // The confirmation is handed a DBClass along with this screen.
        Dialogs.showAlertDialog(this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
            getString(R.string.del), getString(R.string.cancel), BillDetailsDeleteAction(DBClass(this), this))
    }

    /**
     * Empty product with zero prices, blank units and unit 1, so any field copied from it before a
     * pick, or into a free line, is blank or zero.
     */
    private fun getDefProdModel(): ProductCard = ProductCard(
        false, 0, "", BigDecimal.ZERO, "", BigDecimal.ZERO, "", "", "", "", BigDecimal.ZERO,
        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, 1, 1, "", BigDecimal.ONE
    )
}
