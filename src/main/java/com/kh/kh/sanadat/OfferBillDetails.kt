/*
 * Runs the screen that builds and edits the line items of one offer bill and keeps a running
 * total, an optional discount and an optional percentage bonus in step with the user's edits.
 * Lines reach list in three ways: from the product spinner and entry fields (addFun, then
 * addToList), from a barcode lookup (loadProducts, then addToList2) or from a picker result
 * (onActivityResult, then addOfferToList). Each path either merges into the line that isInList
 * finds or appends a new BillModel2, and it moves billTotal by the change. setTotal then derives
 * billBonus and allTotal from billTotal and the bonus and discount fields, printTotal shows them,
 * and fillLLV redraws one row per line with handlers that edit that line in place. offertype 1 and
 * 3 pick stored products with units, 2 and 4 take free-text details, and 3 and 4 also hide prices
 * and totals; saveBill replaces the bill's stored rows with list and updates the bill header.
 */
package com.kh.kh.sanadat

import android.app.Activity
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
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.CaptureManager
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
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.calRouter
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getPrices
import com.kh.kh.sanadat.models.getProds
import com.kh.kh.sanadat.models.isNumber2
import com.kh.kh.sanadat.models.saveBeep
import com.kh.kh.sanadat.models.scanQr
import com.kh.kh.sanadat.models.selectProductsRouter
import com.kh.kh.sanadat.models.shouldAskPermissions
import com.kh.kh.sanadat.models.stringBigDecimal
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferBillDetails : BaseActivity() {

    /**
     * Which of the product's three units the entry line uses, from 1 to 3. setPrice and getPrice2
     * index their price lists with it as ind - 1, so 1 picks price, 2 picks sprice2 and 3 picks
     * sprice3.
     */
    var unitNum: Int = 1
    var counter: BigDecimal = BigDecimal.ZERO
    /**
     * The bill's lines in display order. fillLLV draws them, getTotal sums their totals and
     * saveBill writes them, so every add, merge or removal also moves billTotal to keep it equal
     * to that sum.
     */
    var list = ArrayList<BillModel2>()
    var billId = 0
    var cur = 1
    var typ = 1
    var msgway = 1
    /**
     * Bonus amount in currency, which setTotal derives from billBonusPer. At start it holds the
     * stored amount from the intent extras, and onCreate uses that amount to recover the
     * percentage.
     */
    private var billBonus: BigDecimal = BigDecimal.ZERO
    private var billDiscount: BigDecimal = BigDecimal.ZERO
    /**
     * billTotal plus billBonus minus billDiscount, as computed in setTotal; only printTotal reads
     * it.
     */
    private var allTotal: BigDecimal = BigDecimal.ZERO
    /**
     * Bonus as a percentage of the bill, the value the bonus field shows; the bonus watcher holds
     * the field between 0 and 100.
     */
    private var billBonusPer: BigDecimal = BigDecimal.ZERO
    var offertype = 1
    lateinit var curModel: CursModle
    /**
     * Divisor that turns a product's stored price into this bill's currency. It stays ONE unless
     * the currency's amount2 is positive.
     */
    var curPrice: BigDecimal = BigDecimal.ONE
    /**
     * Purchase price of the product picked in the spinner; addToList copies it into each new line.
     */
    var buyPriceVar: BigDecimal = BigDecimal.ZERO
    private var parentName: String = ""
    private var supId: Int = 0
    /**
     * True when the screen opened for a new bill. Cancel and back then offer deletion through del,
     * while false makes onCreate load the stored lines.
     */
    var insert = true
    var det: String = ""
    private var billDet: String = ""
    var phone = ""
    /**
     * Unit written back into the unit field when pId is positive; onCreate replaces this default
     * with R.string.one.
     */
    var oldUnit: String = "حبة"
    /**
     * Last, largest and smallest price hints for the selected product and unit, which the price
     * menu lists. All three are zero until a product is selected.
     */
    var prices: Prices = Prices(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
    var oldPrice: BigDecimal = BigDecimal.ZERO
    private var productList: ArrayList<ProductCard> = ArrayList()
    lateinit var binding: ActivityBillDetailsBinding
    lateinit var setting: MySettings
    /**
     * Tracks the torch so that closing the scanner can switch it off and reset this flag.
     */
    private var torchState = false
    lateinit var productModel: ProductCard
    var id = 0
    /**
     * Id of the product chosen in the spinner, 0 before any choice. Together with unitNum it is
     * the merge key for product lines in isInList.
     */
    var selectId = 0
    /**
     * Id written into lines built by addToList and addOfferToList. addFun puts it back to 0 after
     * each add, and while it is positive the spinner handler restores oldPrice and oldUnit.
     */
    var pId = 0
    var name = ""
    private lateinit var captureManager: CaptureManager
    /**
     * captureManager is lateinit and is only assigned once the scanner opens, so onPause, onResume
     * and onDestroy call it only while this flag is false.
     */
    private var hide = true
    var yer: Int = 0
    var mon: Int = 0
    var day: Int = 0
    var iscash: Boolean = false
    /**
     * Once true, onResume finishes the activity, and back stops offering deletion.
     */
    var saved: Boolean = false
    /**
     * The context as received, before attachBaseContext wraps it for the saved language.
     */
    internal var originalBaseContext: Context? = null
    var billType = 2
    /**
     * Sum of line totals before discount and bonus. It is set from the extras or the stored bill,
     * then moved by each change, and saveBill recomputes it from the lines.
     */
    internal var billTotal: BigDecimal = BigDecimal.ZERO


    /**
     * Only the lines are kept across recreation; onRestoreInstanceState rebuilds the totals from
     * them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("billList", list)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // billTotal is recomputed by summing the restored lines rather than trusted, setTotal then
        // refreshes bonus and grand total from it, and fillLLV redraws the rows.
        list = savedInstanceState.getSerializable("billList") as ArrayList<BillModel2>
        billTotal = getTotal()
        setTotal()
        fillLLV()
    }

    /**
     * Keeps the incoming context, then hands the framework a context switched to the saved
     * language, so resources load in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val context = applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context)
    }

    /**
     * Reads the bill's identity and stored totals from the intent, loads the stored lines when
     * editing, attaches the field watchers and button handlers, and finally shapes the layout by
     * offertype. billTotal and curModel are set before any watcher is attached, because the
     * watchers read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillDetailsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        oldUnit = getString(R.string.one)
        setting = MySettings.getInstance(this)
        val extras = intent.extras
        // Gives the unit and price handlers a model before any spinner choice.
        productModel = getDefProdModel()

        if (extras != null) {
            billId = extras.getInt("billId", 0)
            offertype = extras.getInt("type", 1)
            cur = extras.getInt("cur", 1)
            phone = extras.getString("phone", "")
            insert = extras.getBoolean("insert", true)
            billDet = extras.getString("det", "")
            parentName = extras.getString("name", "")
            supId = extras.getInt("parent", 0)
            // These three strings must be numeric: toBigDecimal throws NumberFormatException on
            // other text, and an absent key falls back to zero.
            billBonus = extras.getString("bonus", "0").toBigDecimal()
            billDiscount = extras.getString("discount", "0").toBigDecimal()
            billTotal = extras.getString("total", "0").toBigDecimal()
        }

        // curModel must be set before printTotal, which reads its symbol.
        curModel = getCur(this, cur)


        // A zero or negative amount2 leaves the divisor at ONE, so setPrice still divides, by 1.
        curPrice = if (curModel.amount2.compareTo(BigDecimal.ZERO) > 0) curModel.amount2 else curPrice

        // Shows the totals from the extras before any line is loaded.
        printTotal()

        title = "$parentName - $billDet"


        binding.amount.setText("1")
        binding.unit.setText(getString(R.string.one))

        // Editing an existing bill: the stored lines and their total replace the total passed in
        // the extras.
        if (!insert) {
            val billModel = DBClass(this).getOfferBill2(billId, offertype)
            list = billModel.list
            billTotal = billModel.total
            fillLLV()
            printTotal()
        }

        if (setting.isDiscount) {
            binding.discountL.visibility = View.VISIBLE
            binding.btmLy.visibility = View.VISIBLE
        }

        if (setting.isBonus) {
            binding.btmLy.visibility = View.VISIBLE
            binding.bonusL.visibility = View.VISIBLE
            // With bonusad the stored bonus is a share of the total after discount, so bonus 27 on
            // total 200 with discount 20 gives 2700 / 180 = 15; without it, 30 on 200 gives 15. A
            // new bill or a zero bonus takes defbouns when it is numeric. A zero base makes the
            // division throw, and the empty catch then leaves billBonusPer at zero.
            try {
                // recover the bonus percentage from the stored bonus amount
                billBonusPer =
                    if (billBonus.compareTo(BigDecimal.ZERO) > 0 && !insert)
                        if (setting.bonusad)
                            ((billBonus * BigDecimal(100)) / (billTotal.minus(billDiscount))) else
                            ((billBonus * BigDecimal(100)) / billTotal)
                    else if(setting.defbouns.isNumber2()) setting.defbouns.toBigDecimal() else BigDecimal.ZERO
            } catch (ex: Exception) {
            }
        }

        // The field shows the percentage, not the amount. stripTrailingZeros with toPlainString
        // turns 15.00 into 15 rather than 15.00 or an exponent form.
        binding.bonus.setText(billBonusPer.stripTrailingZeros().toPlainString().toString())
        binding.discount.setText(billDiscount.stripTrailingZeros().toPlainString().toString())
        // Derives billBonus and allTotal from the field values just written.
        setTotal()

        binding.cal.setOnClickListener { _ ->
            calRouter(this, this)
        }



        binding.discount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Acts only while the discount field has focus, so the setText calls in setTotal do
            // not come back here. A value above billTotal is clamped: with total 150, typing 200
            // writes 150, which re-enters this watcher and now reaches setTotal. A negative value
            // only shows the error and leaves billDiscount as it was. Text that does not parse,
            // such as a lone minus sign, throws and is ignored.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (binding.discount.isFocused) {
                        if (s.isNotEmpty()) {
                            if (BigDecimal(s.toString()).compareTo(billTotal) > 0) {
                                binding.discount.error =
                                    "${getString(R.string.morethan)} $billTotal"
                                binding.discount.setText(billTotal.stripTrailingZeros().toPlainString())
                            } else if (BigDecimal(s.toString()).compareTo(BigDecimal.ZERO) < 0) {
                                binding.discount.error =
                                    getString(R.string.lessthan0)
                            } else {
                                setTotal()
                            }
                        } else {
                            setTotal()
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        })
        binding.bonus.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Unlike the discount watcher, this one runs on any change, including text set from
            // code. An out-of-range value is replaced by 100 or 0, and the replacement re-enters
            // the watcher, which then calls setTotal. An emptied field becomes 0 the same way, so
            // the bonus field never stays blank. Text that does not parse throws and leaves the
            // totals unchanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (s.isNotEmpty()) {
                        if (BigDecimal(s.toString()).compareTo(BigDecimal(100)) > 0) {
                            binding.bonus.error =
                                "0-100%"
                            binding.bonus.setText("100")
                        } else if (BigDecimal(s.toString()).compareTo(BigDecimal.ZERO) < 0) {
                            binding.bonus.error = "0-100%"
                            binding.bonus.setText("0")
                        } else {
                            setTotal()
                        }
                    } else {
                        binding.bonus.setText("0")
                    }
                } catch (ex: Exception) {
                }

            }
        })
        // Fills the spinner before the search watcher is attached; the search text is still empty,
        // so every active product matches.
        setAdapter()

        // The Next key on the detail and search fields jumps to the amount, and on the unit field
        // it jumps to the price.
        binding.serviceName.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.amount.requestFocus()
                true
            } else {
                false
            }
        }

        binding.pricesTv.visibility = View.GONE
        binding.srch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.amount.requestFocus()
                true
            } else {
                false
            }
        }
        binding.unit.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.price.requestFocus()
                true
            } else {
                false
            }
        }
        // Each change rebuilds both the suggestion list (auto) and the spinner contents
        // (setAdapter), so every keystroke runs two product queries.
        binding.srch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setAdapter()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                auto(s.toString())
            }
        })

        binding.mainSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?, position: Int, l1: Long
                ) {
                    // The spinner's items must be ProductCard, or this cast throws.
                    val clickedItem = parent!!.getItemAtPosition(position) as ProductCard
                    productModel = clickedItem
                    selectId = clickedItem.id
                    name = clickedItem.name
                    // With units on, the field shows the product's default unit: defunit 1 gives
                    // unit, 2 gives unit2 and any other value gives unit3. With units off it is
                    // always the first unit and unitNum is 1.
                    binding.unit.setText(
                        if (setting.isunit) when (clickedItem.defunit) {
                            1 -> clickedItem.unit
                            2 -> clickedItem.unit2
                            else -> clickedItem.unit3
                        } else clickedItem.unit
                    )
                    unitNum = if (setting.isunit) clickedItem.defunit else 1
                    // setPrice runs after unitNum is chosen, because it picks the price by that
                    // index, and the hints that follow are fetched for the same unit.
                    setPrice(clickedItem, unitNum)
                    prices = getPrices(
                        this@OfferBillDetails,
                        selectId,
                        true,
                        setting.isunit,
                        unitNum
                    )

                    buyPriceVar = clickedItem.price2
                    // A positive pId overrides the price and unit just written with oldPrice and
                    // oldUnit.
                    if (pId > 0) {
                        binding.price.setText(oldPrice.toString())
                        binding.unit.setText(oldUnit)
                    }
                    // Recomputes the entry line total from whichever price and amount ended up in
                    // the fields.
                    setTotal3()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        binding.serviceName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                autoSn(s.toString())
            }
        })
        // Together with the price and amount watchers this links the fields both ways. Editing the
        // total while it has focus back-solves the price in setTotal2, and any other change
        // recomputes the total in setTotal3. The focus checks inside those two methods stop each
        // write from setting off the other.
        binding.totalET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setTotal2()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setTotal3()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        binding.amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setTotal3()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.cam.setOnClickListener {
            // A new CaptureManager is created each time the scanner opens, and hide records
            // whether the scanner panel is open.
            if (hide) {
                captureManager = CaptureManager(this, binding.scanLayout.barcodeView)
                captureManager.initializeFromIntent(intent, savedInstanceState)
                Thread.sleep(500)
                captureManager.onResume()
                binding.scanLayout.scanLay.visibility = View.VISIBLE
                hide = false
                scanQr(
                    this,
                    binding.scanLayout.txtResult,
                    binding.scanLayout.barcodeView,
                    SearchTextChangeAction(this)
                )
            } else {
                // Closing tears the manager down and resets the torch, so torchState matches the
                // camera when the scanner is opened again.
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
            scanQr(
                this,
                binding.scanLayout.txtResult,
                binding.scanLayout.barcodeView,
                SearchTextSubmitAction(this)
            )
        }
        binding.scanLayout.btnTorch.setOnClickListener {
            if (torchState) {
                torchState = false
                binding.scanLayout.barcodeView.setTorchOff()
            } else {
                torchState = true
                binding.scanLayout.barcodeView.setTorchOn()
            }
        }

        binding.add1.setOnClickListener {
            addProdRouter(this, this)
        }

        binding.addsb.setOnClickListener {
            addFun()
        }

        // For a new bill, cancel asks to delete it through del; an existing bill is just closed
        // and its stored lines stay.
        binding.cancel.setOnClickListener {
            try {
                if (insert) {
                    del()
                } else {
                    this.finish()
                }
            } catch (e: java.lang.Exception) {
                Dialogs.loadToast(this, e.message)
            }
        }

        // cantSave is true while a search or detail text is still typed but not added, and saving
        // stays blocked until that text is added as a line or cleared.
        binding.savesb.setOnClickListener {
            if (!cantSave()) {
                saveBill()
            } else {
                Dialogs.loadToast(this, getString(R.string.editordel))
            }
        }

        binding.catMenu.setOnClickListener {
            selectProductsRouter(this, this, billId, cur, 2, offertype==1)
        }

        // Menu ids 1 to 3 map to prices.last, prices.big and prices.small, and a choice overwrites
        // the price field. The values are those fetched for the current product and unit, or zeros
        // before any choice.
        binding.priceMenu.setOnClickListener {
            val popup = PopupMenu(this, binding.priceMenu)

            popup.menu.add(
                1,
                1,
                1,
                "${getString(R.string.lastprice)} : ${prices.last}"
            )
            popup.menu.add(
                2,
                2,
                2,
                "${getString(R.string.largprice)} : ${prices.big}"
            )
            popup.menu.add(
                3,
                3,
                3,
                "${getString(R.string.lessprice)} : ${prices.small}"
            )

            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    1 -> {
                        binding.price.setText(prices.last.toString())
                    }
                    2 -> {
                        binding.price.setText(prices.big.toString())
                    }
                    3 -> {
                        binding.price.setText(prices.small.toString())
                    }
                }
                setTotal3()
                true
            }
            popup.show()
        }

        // The unit popup only opens on product bills (offertype 1 or 3) with units on, and it
        // leaves out an empty unit2 or unit3. Item 4 opens the product editor for productModel
        // instead of changing the unit.
        binding.unit.setOnClickListener { _ ->
            if ((offertype == 1 || offertype == 3) && setting.isunit) {
                val popup = PopupMenu(this, binding.unit)
                popup.menu.add(1, 1, 1, productModel.unit)
                if (productModel.unit2 != "") {
                    popup.menu.add(2, 2, 2, productModel.unit2)
                }
                if (productModel.unit3 != "") {
                    popup.menu.add(3, 3, 3, productModel.unit3)
                }
                popup.menu.add(4, 4, 4, getString(R.string.editoradd))
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        1 -> {
                            binding.unit.setText(productModel.unit)
                        }
                        2 -> {
                            binding.unit.setText(productModel.unit2)
                        }
                        3 -> {
                            binding.unit.setText(productModel.unit3)
                        }
                        4 -> {
                            addProdRouter(
                                this,
                                this,
                                false,
                                productModel,
                                5
                            )
                        }
                    }
                    // unitNum takes the chosen unit before getPrices runs, so the hints match it.
                    if (item.itemId < 4) {
                        unitNum = item.itemId
                        prices = getPrices(
                            this@OfferBillDetails,
                            selectId,
                            true,
                            setting.isunit,
                            unitNum
                        )
                        setPrice(productModel, item.itemId)
                    }
                    true
                }
                popup.show()
            }
        }

        // Both delete buttons ask for confirmation only while cantSave is true, that is while a
        // search or detail text is pending; otherwise a tap does nothing.
        binding.del.setOnClickListener {
            if (cantSave()) {
                Dialogs.showAlertDialog(
                    this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
                    getString(R.string.del), getString(R.string.cancel), ClearBillFormAction(this)
                     )
            }
        }


        // For an unsaved new bill, back asks to delete it. Otherwise the callback turns itself off
        // and dispatches again, so the default back handling runs; once off, it stays off for
        // later back presses.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (insert && !saved) {
                        del()
                    } else {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                } catch (e: java.lang.Exception) {
                    Dialogs.loadToast(this@OfferBillDetails, e.message)
                }
            }
        })

        binding.del2.setOnClickListener {
            if (cantSave()) {
                Dialogs.showAlertDialog(
                    this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
                    getString(R.string.del), getString(R.string.cancel), ClearBillFormSecondAction(this)

                    )
            }
        }

        binding.avilAmounttxt.visibility = View.GONE
        // Product bills (1 and 3) hide the free-text detail row, while other types hide the
        // search, the spinner and their label and retitle the column. Types 3 and 4 also hide
        // prices and totals, and addFun stores their price as 0.
        if (offertype == 1 || offertype == 3) {
            if (setting.isunit) {
                binding.unit.isClickable = true
                binding.unit.isLongClickable = false
            }
            binding.serviceLy.visibility = View.GONE
        } else {
            binding.srchLy.visibility = View.GONE
            binding.prodSpinnerLy.visibility = View.GONE
            binding.textView.visibility = View.GONE
            binding.reportTitle2.text = "البيان"
        }
        if (offertype == 3 || offertype == 4) {
            binding.totalsLy.visibility = View.GONE
            binding.totaltv.visibility = View.GONE
            binding.priceLb.visibility = View.GONE
            binding.totLb.visibility = View.GONE
        }
    }

    /**
     * Pauses the scanner only when its panel is open.
     */
    override fun onPause() {
        super.onPause()
        if (!hide) {
            captureManager.onPause()
        }
    }

    /**
     * Request code 111 returns a selection in Setting.selectedProds. Each entry is merged or
     * appended, and a null entry throws at the !! before the rows are redrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111) {
            for (i in Setting.selectedProds) {
                addOfferToList(i!!)
            }
            fillLLV()
            setTotal()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!hide) {
            captureManager.onDestroy()
        }
    }

    /**
     * Print and share both refuse while a line is pending, ask for storage permissions when
     * shouldAskPermissions says so, then ask for confirmation. Both actions get the same PrintPdf
     * instance.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.printonly, menu)

        val printI = menu!!.findItem(R.id.printItem)
        val shareI = menu.findItem(R.id.shareItem)

        val pdf = PrintPdf()

        printI.setOnMenuItemClickListener {
            if (!cantSave()) {
                try {
                    if (shouldAskPermissions()) {
                        askPermissions(this)
                    }
                    Dialogs.showAlertDialog(
                        this, getString(R.string.save) + "!!!", getString(R.string.wanttosave),
                        getString(R.string.save), getString(R.string.cancel),
                        PrintOfferAction(
                            this,
                            pdf
                        )
                    )
                } catch (e: java.lang.Exception) {
                    Dialogs.loadToast(this, e.message)
                }
            } else {
                Dialogs.loadToast(this, getString(R.string.editordel))
            }
            // Returning false leaves the item unconsumed, so the normal menu handling still runs.
            false
        }

        shareI.setOnMenuItemClickListener {
            if (!cantSave()) {
                try {
                    if (shouldAskPermissions()) {
                        askPermissions(this)
                    }
                    Dialogs.showAlertDialog(
                        this, getString(R.string.save) + "!!!", getString(R.string.wanttosave),
                        getString(R.string.save), getString(R.string.cancel),
                        OfferBillPrintAction(
                            this,
                            pdf
                        )
                    )
                } catch (ex: java.lang.Exception) {
                    Dialogs.loadToast(this, ex.message)
                }
            } else {
                Dialogs.loadToast(this, getString(R.string.editordel))
            }
            false
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A bill already marked saved closes as soon as the activity resumes; before that, the scanner
     * is resumed if its panel is open.
     */
    override fun onResume() {
        if (!hide) {
            captureManager.onResume()
        }
        if (saved) {
            finish()
        }
        super.onResume()
    }

    // looks up the scanned code and adds the first matching product to the bill
    fun loadProducts(s: String) {
        // The query runs on the IO dispatcher and the result is handled back on the main thread of
        // lifecycleScope, which also cancels the job with the activity. Single quotes in the code
        // are doubled so they stay inside the SQL string literal.
        lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) {
                getProds(this@OfferBillDetails, "p.barcode = '${s.replace("'", "''")}'")
            }
            try {
                if (data.isNotEmpty()) {
                    addToList2(data[0])
                } else {
                    Dialogs.loadToast(this@OfferBillDetails, getString(R.string.noprod))
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Checks in order: a product for types 1 and 3, detail text for 2 and 4, a price for type 1
     * only, then an amount. The first failure shows a message and focuses that field. For types 3
     * and 4 the price becomes 0 before addToList reads it, and through the price watcher the total
     * field becomes 0.00 as well.
     */
    private fun addFun() {
        if (binding.mainSpinner.selectedItem == null && (offertype == 1||offertype ==3)) {
            Dialogs.loadToast(this, getString(R.string.pleaseselectprod))
            binding.srch.requestFocus()
        } else if (binding.serviceName.text.isEmpty() && (offertype == 2||offertype ==4)) {
            Dialogs.loadToast(this, getString(R.string.plsenterdet))
            binding.serviceName.requestFocus()
        } else if (binding.price.text.isEmpty() && offertype == 1) {
            Dialogs.loadToast(this, getString(R.string.plsenterprice))
            binding.price.requestFocus()
        } else if (binding.amount.text.isEmpty()) {
            Dialogs.loadToast(this, getString(R.string.plsenteramount))
            binding.amount.requestFocus()
        } else {
            try {
                if(offertype==3 ||offertype==4)  {
                    binding.price.setText("0")
                }
                addToList()
                fillLLV()
                // Reached only when addToList did not throw, so a failed add keeps pId as it was.
                pId = 0
            } catch (ex: Exception) {
                Dialogs.loadToast(this, ex.message)
            }
        }
    }

    /**
     * Suggests up to sugCount earlier detail texts that contain s, grouped by text and ordered by
     * id descending, taken from the stored detail rows. Each call replaces the adapter and the
     * focus listener, and a failed query leaves the old suggestions in place.
     */
    fun autoSn(s: String) {
        try {
            val arrayAdapter = CustomArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                DBClass(this).getdataList(
                    DBClass.offerBillDetails2,
                    "details",
                    "details like '%${s.replace("'", "''")}%' ",
                    " group by details order by id desc  limit ${setting.sugCount}"
                )
            )

            binding.serviceName.setAdapter(arrayAdapter)
            binding.serviceName.threshold = 1

            // show the suggestions when the field gains focus
            binding.serviceName.onFocusChangeListener =
                OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        if (!this.isFinishing && !this.isDestroyed) {
                            try {
                                binding.serviceName.showDropDown()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * ind must be 1, 2 or 3, or the list lookup throws. The chosen price is rounded to 4 places,
     * multiplied by cprice and divided by curPrice, then rounded to 2: price 1500 with cprice 1
     * and curPrice 250 gives 1500.0000 / 250 = 6.0000, then 6.00. Kotlin's / on BigDecimal keeps
     * the dividend's scale and rounds HALF_EVEN, so 1000 / 3 gives 333.3333 instead of throwing.
     */
    fun setPrice(clickedItem: ProductCard, ind: Int) {
        val count = clickedItem.cprice
        val prices = listOf(
            clickedItem.price,
            clickedItem.sprice2,
            clickedItem.sprice3
        )
        if (curPrice.compareTo(BigDecimal.ZERO) > 0) {
            binding.price.setText(
                (
                        (prices[ind - 1].setScale(4, RoundingMode.HALF_UP) * count) / curPrice
                        ).setScale(2, RoundingMode.HALF_UP).stringBigDecimal()
            )
        } else
            binding.price.setText(prices[ind - 1].stringBigDecimal())
        // Writing the price already sets off the price watcher; this call recomputes the total
        // directly as well.
        setTotal3()
    }


    /**
     * Does the same sum as setPrice but returns it instead of writing the field, for the barcode
     * path, which does not use the entry fields.
     */
    fun getPrice2(clickedItem: ProductCard, ind: Int): BigDecimal {
        val count = clickedItem.cprice
        val prices = listOf(
            clickedItem.price,
            clickedItem.sprice2,
            clickedItem.sprice3
        )
        var price = BigDecimal.ZERO
        if (curPrice.compareTo(BigDecimal.ZERO) > 0) {
            price = (prices[ind - 1].setScale(4, RoundingMode.HALF_UP) * count) / curPrice
            price = price.setScale(2, RoundingMode.HALF_UP)
        } else
            price = prices[ind - 1]
        return price
    }

    /**
     * A scanned product is added as one of its default unit, or of unit 1 with units off. A
     * matching line gains 1 and its total is recomputed at that line's own price; otherwise a new
     * line of amount 1 is appended whose total equals the price. Failures only show a toast.
     */
    fun addToList2(p: ProductCard) {

        val unit = if (setting.isunit) when (p.defunit) {
            1 -> p.unit
            2 -> p.unit2
            else -> p.unit3
        } else p.unit

        val uid = if (setting.isunit) p.defunit else 1
        val price = getPrice2(p, uid)
        val buyPrice = p.price2
        try {

            val inList = isInList(p.id, uid, "")

            if (inList != null) {
                val oldtotal = inList.total
                inList.amount = inList.amount + 1.toBigDecimal()
                inList.total = inList.amount * inList.price
                // Adding the difference rather than the new total keeps billTotal equal to the sum
                // of all line totals.
                billTotal += (inList.total - oldtotal)
            } else {

                list.add(
                    BillModel2(
                        id, billId, p.id, unit, 1.toBigDecimal(), price, p.name, buyPrice,
                        uid,
                        p.sprice2, p.sprice3, p.count2, p.count3, p.unit2, p.unit3, p.exdate,
                        p.defunit, price ,p.unit, p.price, p.price2, p.dated, p.cprice
                    )
                )
                billTotal += price
            }
            fillLLV()
            // Shows the new billTotal at once; setTotal then recomputes bonus and grand total and
            // prints again.
            printTotal()
            setTotal()
        } catch (ex: Exception) {
            Dialogs.loadToast(this, ex.message)
        }
    }


    /**
     * Reads the bonus percentage and the discount from their fields, taking a blank, unparsable or
     * switched-off field as zero, then derives billBonus and allTotal. With bonusad the bonus
     * applies after the discount: total 200, discount 20 and 15% give (180 × 15) / 100 = 27 and an
     * all total of 207; otherwise 200 × 15 / 100 = 30 and 210. The division keeps the product's
     * scale and rounds HALF_EVEN, so 199 × 15 / 100 = 29.85 becomes 30.
     */
    internal fun setTotal() {
        billBonusPer =
            if (binding.bonus.text.isNotEmpty() && setting.isBonus) binding.bonus.text.toString()
                .trim().toBigDecimalOrNull() ?: BigDecimal.ZERO else BigDecimal.ZERO
        billDiscount =
            if (binding.discount.text.isNotEmpty() && setting.isDiscount) binding.discount.text.toString()
                .trim().toBigDecimalOrNull() ?: BigDecimal.ZERO else BigDecimal.ZERO
        billBonus = if(setting.bonusad) ((billTotal-billDiscount)*billBonusPer) / BigDecimal(100) else
            (billTotal*billBonusPer) / BigDecimal (100)
        allTotal = billTotal + billBonus - billDiscount
        // Rewrites the discount field only when it lacks focus, so the user's typing is never
        // overwritten; the discount watcher ignores this unfocused change.
        if (!binding.discount.isFocused && setting.discountPer) {
            binding.discount.setText(
                "${billDiscount.stripTrailingZeros().toPlainString()}"
            )
        }
        printTotal()
    }

    /**
     * Formats every amount with US grouping and at most three fraction digits, so 12345.6789 shows
     * as 12,345.679. The discount part appears only with discounts on, the bonus part (labelled
     * R.string.tax) only with the bonus on, and the grand-total line when either is on.
     */
    fun printTotal() {
        binding.totaltv.text = "  ${getString(R.string.billtotal)} ${
            NumberFormat
                .getNumberInstance(Locale.US)
                .format(
                    billTotal
                )
        } ${curModel.symbol} ${if (setting.isDiscount)
            "${getString(R.string.discount)} ${
                NumberFormat
                    .getNumberInstance(Locale.US)
                    .format(
                        billDiscount
                    )
            } " else ""}${if (setting.isBonus)
            "${getString(R.string.tax)} ${
                NumberFormat
                    .getNumberInstance(Locale.US)
                    .format(
                        billBonus
                    )
            } " else ""}${if (setting.isBonus || setting.isDiscount) "\n"+  getString(R.string.alltotal) +"  ${
            NumberFormat
                .getNumberInstance(Locale.US)
                .format(
                    allTotal
                )
        } ${curModel.symbol} " else ""}"
    }

    /**
     * Merges a picked line the way addToList does, but an appended line keeps the picked line's
     * own total and takes pId as its id. Each call runs setTotal, so picking n lines recomputes
     * the totals n times.
     */
    private fun addOfferToList(i: BillModel2) {
        val inList = isInList(i.prodId, i.unitNum, i.prodName)
        if (inList != null) {
            val oldtotal = inList.total
            inList.amount = inList.amount + i.amount
            inList.total = (inList.amount) * inList.price
            billTotal = billTotal + (inList.total - oldtotal)
        } else {
            list.add(
                BillModel2(
                    pId, billId, i.prodId, i.unit, i.amount, i.price, i.prodName, i.buyprice,
                    i.unitNum, i.sprice2, i.sprice3, i.count2, i.count3, i.unit2, i.unit3,
                    i.exdate, i.defunit, i.total, i.unit1, i.sprice1, i.price2, i.dated, i.cprice
                )
            )
            billTotal = billTotal + i.total
        }
        setTotal()
    }


    /**
     * Suggests up to sugCount product names whose name or barcode contains s, highest id first;
     * the quotes in s are doubled in both places it is used.
     */
    fun auto(s: String) {
        try {
            val arrayAdapter = CustomArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                DBClass(this).getdataList(
                    DBClass.products,
                    "name",
                    "name like '%${s.replace("'", "''")}%' or barcode like '%${s.replace("'", "''")}%'",
                    " order by id desc  limit ${setting.sugCount}"
                )
            )

            binding.srch.setAdapter(arrayAdapter)
            binding.srch.threshold = 1

            // show the suggestions when the field gains focus
            binding.srch.onFocusChangeListener =
                OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        if (!this.isFinishing && !this.isDestroyed) {
                            try {
                                binding.srch.showDropDown()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
        } catch (ex: java.lang.Exception) {
        }
    }


    /**
     * Runs only while the total field has focus and back-solves price = total / amount exactly. 10
     * / 4 writes 2.5, but 10 / 3 has no finite decimal, so divide with UNLIMITED throws, the catch
     * ignores it and the price keeps its old value. A zero amount also leaves the price unchanged.
     */
    private fun setTotal2() {
        try {
            if (binding.totalET.hasFocus()) {
                if (binding.amount.text.isNotEmpty() && binding.totalET.text.isNotEmpty()) {
                    val tot = BigDecimal(binding.totalET.text.toString(), MathContext.UNLIMITED)
                    val amount = BigDecimal(binding.amount.text.toString(), MathContext.UNLIMITED)
                    if (amount.compareTo(BigDecimal.ZERO) != 0) {
                        val pric = tot.divide(amount, MathContext.UNLIMITED)
                        binding.price.setText(pric.toPlainString())
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs only while the total field lacks focus and writes price × amount rounded to 2 places
     * HALF_DOWN, so 2.345 shows as 2.34 and 2.346 as 2.35. Blank or unparsable fields leave the
     * total as it was.
     */
    private fun setTotal3() {
        try {
            if (!binding.totalET.hasFocus()) {
                if (binding.amount.text.isNotEmpty() && binding.price.text.isNotEmpty()) {
                    val amount = BigDecimal(binding.amount.text.toString(), MathContext.UNLIMITED)
                    val price = BigDecimal(binding.price.text.toString(), MathContext.UNLIMITED)
                    val tot = price * amount
                    binding.totalET.setText(tot.setScale(2, RoundingMode.HALF_DOWN)
                        .toPlainString())
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Finds the line a new entry should merge into. With multiProds, every entry becomes a line of
     * its own. Types 2 and 4 match on the detail text n; other types match on product id and unit,
     * so one product in two units stays on two lines. Returns the first match or null.
     */
    private fun isInList(i: Int, uid: Int, n: String): BillModel2? {
        if (setting.multiProds) {
            return null
        } else {
            for (j in list) {
                if (offertype == 2||offertype==4) {
                    if (j.prodName == n) {
                        return j
                    }
                } else
                    if (j.prodId == i && j.unitNum == uid) {
                        return j
                    }
            }
            return null
        }

    }

    /**
     * Builds a line from the entry fields and productModel, merging through isInList or appending.
     * A merge adds the new amount but keeps the existing line's price, while an appended line
     * takes the total field as typed, which after manual edits may differ from amount × price.
     * Afterwards the amount goes back to 1 and both search and detail texts are cleared, which
     * also lets cantSave pass.
     */
    private fun addToList() {
        try {

            // billType starts at 2; only 7 or 9 swap in the blank model before the line is built.
            if (billType == 7 || billType == 9) {
                productModel = getDefProdModel()
            }
            // An empty amount counts as 1, and an empty price or total as 0. Other non-numeric
            // text throws on to addFun, which shows the message, so no line is added.
            val amount = BigDecimal(binding.amount.text.toString().ifEmpty { "1" }, MathContext.UNLIMITED)
            val price = BigDecimal(binding.price.text.toString().ifEmpty { "0" }, MathContext.UNLIMITED)
            val total = BigDecimal(binding.totalET.text.toString().ifEmpty { "0" }, MathContext.UNLIMITED)

            val inList =
                isInList(selectId, unitNum, binding.serviceName.text.toString())



            if (inList != null) {
                val oldtotal = inList.total
                inList.amount = inList.amount + amount
                inList.total = inList.amount * inList.price
                billTotal += (inList.total - oldtotal)
            } else {

                list.add(
                    BillModel2(
                        pId, billId, selectId, binding.unit.text.toString(), amount, price,
                        if (offertype == 1||offertype==3) name else binding.serviceName.text.toString(),
                        buyPriceVar, unitNum,
                        productModel.sprice2, productModel.sprice3, productModel.count2,
                        productModel.count3, productModel.unit2, productModel.unit3,
                        productModel.exdate, productModel.defunit, total, productModel.unit,
                        productModel.price, productModel.price2, productModel.dated,
                        productModel.cprice
                    )
                )


                billTotal += total
            }
            printTotal()
            setTotal()

            binding.amount.setText("1")
            binding.srch.setText("")
            binding.serviceName.setText("")
        } catch (e: Exception) {
            // Rethrown so that addFun shows the message and skips the redraw and the pId reset.
            throw e
        }
    }

    /**
     * Blank product model used before any selection, with zero amounts and empty texts.
     */
    private fun getDefProdModel(): ProductCard {
        return ProductCard(
            false, 0, "", BigDecimal.ZERO, "",
            BigDecimal.ZERO, "", "", "", "", BigDecimal.ZERO,
            BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, 1,
            1, "", BigDecimal.ONE
        )
    }

    /**
     * Recomputes billTotal from the lines and refreshes bonus and grand total, then replaces the
     * bill's stored rows: rows with this bill_id are deleted and each line is inserted again.
     * Types 1 and 3 go to offerBillDetails with product id and unit number, other types to
     * offerBillDetails2 with the detail text. The header in offers then gets the total, discount
     * and bonus rounded to 2 places. Returns true only when that update succeeds, and an empty
     * list stores nothing and returns false.
     */
    internal fun saveBill(): Boolean {
        billTotal = getTotal()
        setTotal()
        val context = this
        val dbc = DBClass(context)
        // One ContentValues is reused for every row; each pass overwrites the same keys, so no
        // value carries over from the line before.
        val cv = ContentValues()
        if (list.size > 0) {

            if (offertype != 1&&offertype!=3) {
                //bill details
                dbc.deletData(DBClass.offerBillDetails2, billId.toString(), "bill_id")
                for (i in list.indices) {
                    val billModel = list[i]
                    cv.put("bill_id", billId)
                    cv.put("details", billModel.prodName)
                    cv.put("unit", billModel.unit)
                    cv.put("amount", "${billModel.amount}")
                    cv.put("price", "${billModel.price}")
                    cv.put("total", "${billModel.total}")

                    val res = dbc.insertData(cv, DBClass.offerBillDetails2)
                    // Every inserted row shows its own toast: a result above zero means saved,
                    // below zero gives the done250 message, and zero means not saved.
                    if (res > 0) {
                        Dialogs.loadToast(context, getString(R.string.saved))
                        // finish only asks for the activity to close, so the loop goes on and the
                        // header update below still runs.
                        finish()
                    } else if (res < 0) {
                        Dialogs.loadToast(context, getString(R.string.done250))
                    } else {
                        Dialogs.loadToast(context, getString(R.string.savenot))
                    }
                }
            } else {
                //bill details
                dbc.deletData(DBClass.offerBillDetails, billId.toString(), "bill_id")
                for (i in list.indices) {
                    val billModel = list[i]
                    cv.put("bill_id", billId)
                    cv.put("unit", billModel.unit)
                    cv.put("unitnum", billModel.unitNum)
                    cv.put("prod_id", billModel.prodId)
                    cv.put("amount", "${billModel.amount}")
                    cv.put("price", "${billModel.price}")
                    cv.put("total", "${billModel.total}")
                    val res = dbc.insertData(cv, DBClass.offerBillDetails)
                    if (res > 0) {
                        // In this branch each successfully inserted row also plays the save beep.
                        saveBeep(context)
                        Dialogs.loadToast(context, getString(R.string.saved))
                        finish()
                    } else if (res < 0) {
                        Dialogs.loadToast(context, getString(R.string.done250))
                    } else {
                        Dialogs.loadToast(context, getString(R.string.savenot))
                    }
                }
            }

            val bill = ContentValues()
            // Both columns get the same pre-discount total, HALF_UP to 2 places, so 18.345 is
            // stored as 18.35.
            bill.put("dain", billTotal.setScale(2, RoundingMode.HALF_UP).toString())
            bill.put("madin", billTotal.setScale(2, RoundingMode.HALF_UP).toString())
            bill.put("discount", (billDiscount.setScale(2, RoundingMode.HALF_UP)).toString())
            bill.put("bonus", (billBonus.setScale(2, RoundingMode.HALF_UP)).toString())
            if (dbc.updateData(DBClass.offers, bill, billId.toString())) {
                val data = Intent()
                setResult(Activity.RESULT_OK, data)
                return true
            } else {
                Dialogs.loadToast(context, "field updating")
            }

        } else {
            Dialogs.loadToast(context, getString(R.string.fillbill))
        }

        return false
    }

    /**
     * True while the search field holds text on a product bill, or the detail field on a free-text
     * bill: an entry typed but not yet added.
     */
    private fun cantSave(): Boolean {
        return (binding.srch.text.isNotEmpty() && (offertype == 1||offertype==3)) ||
                (binding.serviceName.text.isNotEmpty() && (offertype == 2||offertype ==4))

    }

    /**
     * Keeps active products (bstate=1) whose name or barcode contains the search text, with its
     * quotes doubled, and replaces the spinner adapter with them.
     */
    fun setAdapter() {
        val search = binding.srch.text.toString().replace("'", "''")
        productList = getProds(
            this,
            "(p.name like '%$search%' or p.barcode like '%$search%') and p.bstate=1"
        )
        val cusAdapter =
            ProdsAdapter(
                this,
                productList
            )
        binding.mainSpinner.adapter = cusAdapter
    }

    /**
     * Rebuilds every row from list after any add or removal, clearing the old rows first.
     */
    fun fillLLV() {
        val ll = this.binding.llv
        if (ll.childCount != 0) {
            this.binding.llv.removeAllViews()
        }
        for (s in list) {
            val myView = BillTecket2Binding.inflate(layoutInflater)
            if(offertype==3 ||offertype==4) {
                myView.price.visibility = View.GONE
                myView.total.visibility = View.GONE
            }
            myView.proName.text = s.prodName
            myView.price.text = s.price.toPlainString().toString()
            myView.unit.text = s.unit
            myView.amount.text = s.amount.toPlainString().toString()
            myView.total.text = s.total.toPlainString()
            val color = this.setting.color
            // Odd rows take the setting colour with its first three characters replaced by #22, so
            // #FF3366CC becomes #223366CC; even rows are white.
            if (this.list.indexOf(s) % 2 != 0)
                myView.root.setBackgroundColor(Color.parseColor("#22" + color.subSequence(3, color.length)))
            else
                myView.root.setBackgroundColor(Color.parseColor("#ffffff"))


            myView.proName.setOnClickListener {
                // Only free-text lines let the name be edited.
                if (offertype == 2||offertype==4) {
                    Dialogs.setBillDetailsDialog(
                        this@OfferBillDetails,
                        this@OfferBillDetails,
                        false,
                        getString(R.string.enterdet),
                        s.prodName,
                        s.prodName,
                        SetProductNameAction(s, myView)
                         )
                }
            }
            myView.price.setOnClickListener {
                val total = s.total
                Dialogs.setBillDetailsDialog(
                    this, this,
                    true, this.getString(R.string.enterprice), s.price.toPlainString(),
                    s.prodName,
                    SetPriceAction(
                        s,
                        myView,
                        this,
                        total
                    )
                       )
            }
            myView.total.setOnClickListener {
                val total = s.total
                Dialogs.setBillDetailsDialog(
                    this, this,
                    true, getString(R.string.entertotal2), total.toPlainString(),
                    s.prodName,
                    SetTotalAction(
                        s,
                        myView,
                        this,
                        total
                    )
                       )
            }
            // On a product bill with units on, choosing one of the line's units reprices the line
            // the way setPrice does, from sprice1 to sprice3, cprice and curPrice, then recomputes
            // its total. Otherwise the unit is edited as free text.
            myView.unit.setOnClickListener {
                try {
                    if ((offertype == 1||offertype==3) && setting.isunit) {
                        val popup = PopupMenu(this, myView.unit)
                        popup.menu.add(1, 1, 1, s.unit1)
                        if (s.unit2 != "") {
                            popup.menu.add(2, 2, 2, s.unit2)
                        }
                        if (s.unit3 != "") {
                            popup.menu.add(3, 3, 3, s.unit3)
                        }
                        popup.setOnMenuItemClickListener { item: MenuItem ->
                            val total = s.total
                            when (item.itemId) {
                                1 -> {
                                    myView.unit.text = s.unit1
                                    s.unit = s.unit1
                                }
                                2 -> {
                                    myView.unit.text = s.unit2
                                    s.unit = s.unit2
                                }
                                3 -> {
                                    myView.unit.text = s.unit3
                                    s.unit = s.unit3
                                }
                                else -> {

                                }
                            }
                            if (item.itemId < 4) {
                                val prices =
                                    listOf(s.sprice1, s.sprice2, s.sprice3)
                                // Purchase prices per unit are built from price2: unit 2 is price2
                                // × count2 and unit 3 is price2 × count2 × count3, so price2 2,
                                // count2 12 and count3 10 give 2, 24 and 240.
                                val bprices = listOf(
                                    s.price2,
                                    s.price2 * s.count2,
                                    s.price2 * s.count2 * s.count3
                                )
                                if (curPrice.compareTo(BigDecimal.ZERO) > 0) {
                                    s.price =
                                        ((prices[item.itemId - 1].setScale(4, RoundingMode.HALF_UP) * s.cprice) / curPrice).setScale(
                                            2,
                                            RoundingMode.HALF_UP
                                        )
                                    myView.price.setText(
                                        (
                                                (
                                                        prices[item.itemId - 1].setScale(
                                                            4,
                                                            RoundingMode.HALF_UP
                                                        ) * s.cprice
                                                        ) / curPrice
                                                ).setScale(2, RoundingMode.HALF_UP).toString()
                                    )

                                } else {
                                    s.price = prices[item.itemId - 1]
                                    s.buyprice = bprices[item.itemId - 1]
                                    myView.price.setText(prices[item.itemId - 1].toString())

                                }
                                s.unitNum = item.itemId
                                // The total is amount × price at 34 digits, rounded to 2 places
                                // and stripped: 3 × 6.00 gives 18.00, which strips to 1.8E+1, and
                                // toPlainString shows that as 18.
                                s.total =
                                    (s.amount.multiply(
                                        s.price,
                                        MathContext.DECIMAL128
                                    )).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                                myView.amount.text = s.amount.toPlainString().toString()
                                myView.total.text = s.total.toPlainString()

                                // The total captured before the change is swapped out of
                                // billTotal, keeping it equal to the sum of line totals.
                                billTotal = (billTotal + s.total - total)
                                setTotal()
                            }
                            true
                        }
                        popup.show()
                    } else {
                        Dialogs.setBillDetailsDialog(
                            this, this,
                            false, this.getString(R.string.enterunit), s.unit,
                            s.prodName,
                            SetUnitAction(
                                s,
                                myView
                            )
                               )
                    }
                } catch (ex: Exception) {
                }
            }
            myView.amount.setOnClickListener {
                val total = s.total
                Dialogs.setBillDetailsDialog(
                    this, this,
                    true, this.getString(R.string.enteramount),
                    s.amount.toPlainString(),
                    s.prodName,
                    SetAmountAction(
                        s,
                        myView,
                        this,
                        total
                    )
                       )
            }
            myView.del2.setOnClickListener {
                try {
                    Dialogs.showAlertDialog(
                        this@OfferBillDetails,
                        getString(R.string.del) + "!!!",
                        getString(R.string.suretodel),
                        getString(R.string.del),
                        getString(R.string.cancel),
                        RemoveBillLineAction(
                            this,
                            s
                        ))
                } catch (ex: java.lang.Exception) {
                }
            }
            this.binding.llv.addView(myView.root)
        }
    }

    /**
     * Nothing is deleted unless the user confirms in the DeleteOfferBillAction dialog.
     */
    fun del() {
        val context = this
        val dbc = DBClass(context)
        Dialogs.showAlertDialog(
            this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
            getString(R.string.del), getString(R.string.cancel), DeleteOfferBillAction(
                dbc,
                this
            )
        )
    }

    /**
     * Sums the line totals, giving zero for an empty list; the catch returns zero rather than a
     * partial sum.
     */
    private fun getTotal(): BigDecimal {
        var total = BigDecimal.ZERO
        return try {
            for (i in list) total += i.total
            total
        } catch (ex: java.lang.Exception) {
            BigDecimal.ZERO
        }
    }
}
