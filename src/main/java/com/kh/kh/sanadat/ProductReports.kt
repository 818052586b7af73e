/*
 * Shows one of two reports, chosen by the "rtype" extra. Type 1 lists the movements of a single
 * product and can be filtered by store and currency. Any other type lists bills with their profit.
 * The date range lives in six int fields (oday/omon/oyear to nday/nmon/nyear), and the radio
 * buttons, arrow buttons and date pickers all edit it. Every filter change goes through refresh,
 * which clears the list and launches runMyTask. runMyTask runs the query block on the IO
 * dispatcher, then fills the totals line and one of two inner adapters. A generation counter keeps
 * late results from an older launch off the screen. The options menu prints or shares the current
 * list and totals as PDF, or as Excel for type 1 only.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupMenu
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityProductReportBinding
import com.kh.kh.sanadat.databinding.ProductReportTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BillsMove
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.PrintExcel
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ProductMoveData
import com.kh.kh.sanadat.models.ProductMoveModle
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.displaiedDateFormat
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getItemIndex
import com.kh.kh.sanadat.models.stringBigDecimal
import com.kh.kh.sanadat.models.viewTransRouter
import com.kh.kh.sanadat.models.viewillRouter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the report filters and their results in mutable fields that are shared by the listeners,
 * the background load and the print menu. Whatever these fields hold when a menu item is tapped is
 * what gets printed.
 */
class ProductReports : BaseActivity() {
    lateinit var binding: ActivityProductReportBinding
    var prodId: Int = 0
    var unit: String = ""
    var name: String = ""
    /**
     * SQL condition text. It starts as "1=1", which matches every row, and the search box replaces
     * it as the user types.
     */
    var where: String = "1=1"
    var whereTxt: String = ""
    /**
     * Id of the selected currency. It starts at 1 and is used to look up curModel near the end of
     * onCreate.
     */
    var cur: Int = 1
    var defUnit: Int = 1
    var storeId: Int = 1
    var type: Int = 1
    /**
     * Profit basis picked from the order popup, 1 to 3. It starts at 1, which matches the default
     * label set in onCreate.
     */
    var ind: Int = 1
    private var originalBaseContext: Context? = null
    /**
     * Keeps the context as it was before the language wrapper was applied, so the PDF print path
     * can hand it on. The activity itself runs on the context returned by applyLanguage with the
     * saved language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val setting = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, setting.lang))
    }
    /**
     * Start of the report range. Months are 1-based here, unlike the 0-based values that Calendar
     * and DatePickerDialog use.
     */
    var oday: Int = 0
    var omon: Int = 0
    var oyear: Int = 0

    private var monpress: Boolean = true
    /**
     * End of the report range, also with 1-based months.
     */
    var nday: Int = 0
    var nmon: Int = 0
    var nyear: Int = 0
    /**
     * Report totals read after each load for the summary line and for printing. In the bills mode,
     * sel alone decides between the profit label and the loss label.
     */
    var sel: BigDecimal = BigDecimal.ZERO
    var sela: BigDecimal = BigDecimal.ZERO
    var buy: BigDecimal = BigDecimal.ZERO
    var buya: BigDecimal = BigDecimal.ZERO
    var tota: BigDecimal = BigDecimal.ZERO
    var aviAmo: BigDecimal = BigDecimal.ZERO
    /**
     * These two flags swallow the first selection event of the currency spinner and the store
     * spinner. onCreate already ends with a refresh, so refreshing on those events would load
     * twice. canref also gates the refresh in the date radio listeners.
     */
    var canref: Boolean = false
    var canref2: Boolean = false
    /**
     * True while the report covers all dates. The arrow buttons do nothing in that state.
     */
    var allbal: Boolean = true
    /**
     * One shared sort direction for every column header. Tapping a different column still flips
     * it, so the new column may sort descending first.
     */
    var accOrder: Boolean = true
    lateinit var curModel: CursModle
    lateinit var setting: MySettings
    /**
     * Read from the same "sid" extra as storeId, but it defaults to -1. It stays -1 only when no
     * store was passed in, and then the store spinner is not preselected.
     */
    var storeId2 = -1
    var storeList: ArrayList<SpinnerTicket> = arrayListOf<SpinnerTicket>()
    var list: ArrayList<ProductMoveModle> = arrayListOf<ProductMoveModle>()
    var list2: ArrayList<ReportsTicket>  =  arrayListOf<ReportsTicket>()
    var curList: ArrayList<CursModle> = arrayListOf<CursModle>()
    var c: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        if (setting.showBackArrow){
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }else{
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowHomeEnabled(false)
        }

        // Each key has its own fallback, so a missing extra leaves product 0, unit number 1, store
        // 1 and type 1.
        val bundle = intent.extras
        if (bundle != null) {
            prodId = bundle.getInt("pid", 0)
            defUnit = bundle.getInt("unitnum", 1)
            storeId = bundle.getInt("sid", 1)
            type = bundle.getInt("rtype", 1)
            storeId2 = bundle.getInt("sid", -1)
            name = bundle.getString("name", "")
            unit = bundle.getString("unit", "")
        }

        // The currency spinner is populated only when currencies are shown. Otherwise it has no
        // adapter and never fires a selection event, which is why onStart arms canref instead.
        if (setting.showcur) {
            curList.addAll(DBClass.newCurList)
            // Adds an extra entry with id 0 after the stored currencies, so choosing it sets cur
            // to 0.
            curList.add(CursModle(0,  getString(R.string.all), "" , BigDecimal.ZERO,  BigDecimal.ZERO, getString(R.string.all)))
            val cl = if (type == 1) true else false
            val adapter = CurAdapter(this, curList, cl)
            binding.curSpinner.adapter = adapter
        }
        binding.orderTv.text = "حساب الارباح حسب : المتوسط خلال الفترة او سعر التكلفة"
        // Each popup entry's item id (1, 2 or 3) becomes ind. The label is updated to the chosen
        // title and the report is reloaded.
        binding.orderOptions.setOnClickListener {
            val popupMenu = PopupMenu(this@ProductReports , binding.orderOptions)
            popupMenu.menu.add(1,1,1,"المتوسط خلال الفترة او سعر التكلفة")
            popupMenu.menu.add(2,2,2,"سعر التكلفة للصنف")
            popupMenu.menu.add(3,3,3,"اخر سعر شراء او سعرالتكلفة")
            popupMenu.setOnMenuItemClickListener {item->
                ind = item.itemId
                binding.orderTv.text = "حساب الارباح حسب : ${item.title}"
                refresh()
                true
            }
            popupMenu.show()
        }
        binding.curSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(list: AdapterView<*>, item: View?, p2: Int, p3: Long) {
                // The selected entry becomes both the cur id and curModel, and curModel's name
                // appears in printed titles.
                val ticket = list.getItemAtPosition(p2) as CursModle
                cur = ticket.id
                curModel = ticket
                if (canref) refresh()
                canref = true
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        // Stores are ordered by state descending. This list is also what getItemIndex searches
        // when preselecting the store passed in.
        storeList = fillSpinnerList(this,  DBClass.stores , "1=1","order by state DESC")
        val adapter = MySpinnerAdapter(this, storeList)
        binding.storeSpinner1.adapter = adapter
        binding.storeSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(list: AdapterView<*>, item: View?, p2: Int, p3: Long) {
                val ticket = list.getItemAtPosition(p2) as SpinnerTicket
                // Store changes only matter for type 1. In the other mode the spinner is hidden,
                // but its selection still updates storeId.
                storeId = ticket.id
                if (canref2) refresh()
                canref2 = true
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        if (type != 1) {// bills profit report
            binding.punit.visibility = View.GONE
            binding.storeSpinner1.visibility = View.GONE
            binding.storetv.visibility = View.GONE
            binding.pprice.text = "تكلفة الفاتورة"
            binding.pamount.text = "اجمالي الفاتورة"
            binding.ptotal.text = "صافي الربح"
        }
        // Yearly mode covers day 1 of month 1 of the current year up to today. Checking it turns
        // off the all-dates mode.
        binding.yearly.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(YEAR)

                nday = Calendar.getInstance().get(DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(MONTH) + 1
                nyear = Calendar.getInstance().get(YEAR)
                allbal = false
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if (canref) refresh()
            }
        }
        // Monthly mode covers the first of the current month up to today.
        binding.monthly.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                oday = 1
                omon = Calendar.getInstance().get(MONTH) + 1
                oyear = Calendar.getInstance().get(YEAR)

                nday = Calendar.getInstance().get(DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(MONTH) + 1
                nyear = Calendar.getInstance().get(YEAR)
                allbal = false
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if (canref) refresh()
            }
        }
        // Daily mode sets both ends to today, so start and end move together when the arrows step.
        binding.dayly.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                omon = Calendar.getInstance().get(MONTH) + 1
                oday = Calendar.getInstance().get(DAY_OF_MONTH)
                oyear = Calendar.getInstance().get(YEAR)
                nday = Calendar.getInstance().get(DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(MONTH) + 1
                nyear = Calendar.getInstance().get(YEAR)
                allbal = false
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if (canref) refresh()
            }
        }
        // Only switching all-dates on reloads here. Switching it off is always caused by checking
        // one of the range radios, and that radio's listener does the reload.
        binding.showall.setOnCheckedChangeListener { p0, p1 ->
            allbal = p1
            if (p1&& canref) {
                refresh()
            }
        }
        binding.nextDate.setOnClickListener {
            if (!allbal) {
                // The day counter runs up to the last day of the month. Past that it wraps to day 1
                // of the next month, and past December it wraps into the next year.
                if (binding.dayly.isChecked) {
                    // daysInMonth bounds the step. For example, day 30 of a month with 30 days
                    // wraps to day 1 of the next month, and day 31 of month 12 wraps to day 1 of
                    // month 1 with both years increased by one.
                    if (nday < daysInMonth(nyear, nmon)) {
                        nday++
                        oday++
                    } else {
                        nday = 1
                        oday = 1

                        if (nmon < 12) {
                            nmon++
                            omon++
                        } else {
                            nmon = 1
                            omon = 1
                            nyear++
                            oyear++
                        }
                    }
                } else if (binding.monthly.isChecked) {
                    // Monthly steps change only the month and year. The day values are kept as
                    // they were.
                    if (nmon < 12) {
                        nmon++
                        omon++
                    } else {
                        nmon = 1
                        omon = 1
                        nyear++
                        oyear++
                    }
                } else if (binding.yearly.isChecked) {
                    nyear++
                    oyear++
                }

                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Mirror of nextDate. Stepping back from day 1 lands on the last day of the previous month,
        // and stepping back from January lands on December of the previous year.
        binding.prevDate.setOnClickListener {
            if (!allbal) {
                if (binding.dayly.isChecked) {
                    if (nday > 1) {
                        nday--
                        oday--
                    } else {
                        if (nmon > 1) {
                            nmon--
                            omon--
                        } else {
                            nmon = 12
                            omon = 12
                            nyear--
                            oyear--

                        }
                        // After stepping back a month, both day fields move to the last day of
                        // their month. For example, stepping back from day 1 of month 3 lands on
                        // day 28 or 29 of month 2, depending on the year.
                        nday = daysInMonth(nyear, nmon)
                        oday = daysInMonth(oyear, omon)
                    }
                } else if (binding.monthly.isChecked) {
                    if (nmon > 1) {
                        nmon--
                        omon--
                    } else {
                        nmon = 12
                        omon = 12
                        nyear--
                        oyear--

                    }
                } else if (binding.yearly.isChecked) {
                    nyear--
                    oyear--
                }

                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if (!allbal) refresh()
            }
        }

        binding.fromtv.setOnClickListener {
            // DatePickerDialog reports a 0-based month, so one is added here. The dialog is seeded
            // with omon - 1 for the same reason.
            DatePickerDialog(this, { _, year, monthOfYear, dayOfMonth ->
                monpress = false
                // Picking a date while all-dates is on switches to monthly mode first. That makes
                // the arrows usable and clears allbal before the reload.
                if (allbal) binding.monthly.isChecked = true
                allbal = false
                oyear = year
                omon = monthOfYear + 1
                oday = dayOfMonth
                binding.fromtv.text = "$oday/$omon/$oyear"
                refresh()
                monpress = true

            }, oyear, omon - 1, oday).apply {
                setTitle(getString(R.string.setdate))
                show()
            }
        }
        binding.totv.setOnClickListener {
            // Same flow as the start picker, but it sets the end of the range instead.
            DatePickerDialog(this, { _, year, monthOfYear, dayOfMonth ->
                monpress = false
                if (allbal) binding.monthly.isChecked = true
                allbal = false
                nyear = year
                nmon = monthOfYear + 1
                nday = dayOfMonth
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
                monpress = true

            }, nyear, nmon - 1, nday).apply {
                setTitle(getString(R.string.setdate))
                show()
            }
        }
        // Sorting works only in product mode. The sorted copy replaces the list field, so a later
        // print uses the order shown on screen. The same pattern repeats for each column header
        // below.
        binding.reportTitle2.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.name })
            } else {
                ArrayList(list.sortedByDescending { it.name })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.bid.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.id })
            } else {
                ArrayList(list.sortedByDescending { it.id })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.billdate.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.date })
            } else {
                ArrayList(list.sortedByDescending { it.date })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.bdet.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.det })
            } else {
                ArrayList(list.sortedByDescending { it.det })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.btype.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.type })
            } else {
                ArrayList(list.sortedByDescending { it.type })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.pprice.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.price })
            } else {
                ArrayList(list.sortedByDescending { it.price })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.pamount.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.amount })
            } else {
                ArrayList(list.sortedByDescending { it.amount })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.punit.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.unit })
            } else {
                ArrayList(list.sortedByDescending { it.unit })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.ptotal.setOnClickListener {
            if (type != 1) return@setOnClickListener
            accOrder = !accOrder
            list = if (accOrder) {
                ArrayList(list.sortedBy { it.total })
            } else {
                ArrayList(list.sortedByDescending { it.total })
            }
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }

        // indexOf depends on CursModle equality to find the entry for the current currency among
        // the spinner items.
        curModel = getCur(this,cur)
        if (setting.showcur) {
            binding.curlay.visibility = View.VISIBLE
            val index = curList.indexOf(curModel)
            binding.curSpinner.setSelection(index)
        } else {
            binding.curlay.visibility = View.GONE
        }

        // Product mode starts in all-dates mode from day 1 of month 1, and the other mode starts
        // in daily mode for today. canref is still false at this point, so the checked-change
        // listeners fired by these assignments do not reload.
        binding.showall.isChecked = (type == 1)
        binding.dayly.isChecked = (type == 2)
        // Set after the radios because checking the daily radio has just forced allbal to false.
        // Product mode needs it set back to true.
        allbal = (type == 1)
        oday = if (type == 1) 1 else Calendar.getInstance().get(DAY_OF_MONTH)
        omon = if (type == 1) 1 else Calendar.getInstance().get(MONTH) + 1
        oyear = Calendar.getInstance().get(YEAR)

        nday = Calendar.getInstance().get(DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(MONTH) + 1
        nyear = Calendar.getInstance().get(YEAR)

        binding.fromtv.text = "$oday/$omon/$oyear"
        binding.totv.text = "$nday/$nmon/$nyear"
        // Title is the product-move label plus the product name in product mode, and a fixed
        // bills-profit title otherwise.
        title = if (type == 1) getString(R.string.prodmove) +" "+ name else "ارباح الفواتير"

        // The first selection event that follows this call only arms canref2, so the refresh at
        // the end of onCreate is the only initial load.
        if (storeId2 != -1) {
            val index = getItemIndex(storeId, storeList)
            binding.storeSpinner1.setSelection(index)
        }
        refresh()

    }

    override fun onStart() {
        super.onStart()
        // Arms the date listeners when no currency spinner event will ever do it.
        if (!setting.showcur) {
            canref = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.print, menu)
        // The total print and share items and the filter button are hidden. The Excel items are
        // shown only in product mode.
        val item1 = menu!!.findItem(R.id.printItem)
        val item1b = menu.findItem(R.id.shareItem)

        val itema1 = menu.findItem(R.id.printExcel)
        val itema1b = menu.findItem(R.id.shareExcel)

        val itema11 = menu.findItem(R.id.printTot)
        itema11.isVisible = false
        val itema1b1 = menu.findItem(R.id.shareTot)
        itema1b1.isVisible = false
        var search: SearchView? = menu.findItem(R.id.app_bar_search).actionView as SearchView
        val searchManager =
            getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val filterBtn =menu.findItem(R.id.filterBtn)
        filterBtn.isVisible = false
        search!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting only shows the query as a toast. Filtering already happens on every text
            // change.
            override fun onQueryTextSubmit(p0: String?): Boolean {
                Dialogs.loadToast(applicationContext,p0)
                return false
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                whereTxt = p0.toString()
                // Single quotes are doubled so the term stays inside the SQL literal. For example,
                // ab'c becomes ab''c. The same term is matched against the bill id, the bill
                // details and the name with LIKE.
                val term = p0.toString().replace("'", "''")
                where = " b.id LIKE '%" + term + "%' OR  " +
                        " b.details LIKE '%" + term + "%' OR c.name LIKE '%" + term + "%'"
                refresh()
                return false
            }
        })
        item1.setOnMenuItemClickListener {
            try {
                // Falls back to the activity when attachBaseContext has not stored a context.
                val head = originalBaseContext ?: this

                var ss = ""
                // The boolean argument is true for print and false for share. Product mode bundles
                // the list with the buy, sell and net totals, while the bills mode passes list2
                // with sel.
                if (type == 1) {
                    ss = PrintPdf().printProductMove(this@ProductReports, "$name - ${curModel.name}", true
                        ,oday, omon, oyear,nday,  nmon, nyear, allbal,ProductMoveData(list,buy, sel, buya, sela , tota)
                        ,curModel ,aviAmo,unit)
                } else {
                    ss = PrintPdf().printBillsBenfits(
                        this@ProductReports, "$name - ${curModel.name}", true,
                        oday, omon, oyear,nday,  nmon, nyear, allbal,BillsMove(list2, sel),
                        curModel)

                }

                // Called only after the PDF builder returns. Any exception from either step is
                // caught and shown as a toast, and the menu event is still not consumed.
                BT.check(this@ProductReports,head,ss)

            } catch (ex: Exception) {
                Dialogs.loadToast(this@ProductReports,ex.message)
            }
            false
        }
        item1b.setOnMenuItemClickListener {
            try {
                if (type == 1) {
                    PrintPdf().printProductMove(this@ProductReports, "$name - ${curModel.name}", false
                        ,oday, omon, oyear,nday,  nmon, nyear, allbal,ProductMoveData(list,buy, sel, buya, sela , tota)
                        ,curModel,aviAmo,unit)
                } else {
                    PrintPdf().printBillsBenfits(
                        this@ProductReports, "$name - ${curModel.name}", false,
                        oday, omon, oyear,nday,  nmon, nyear, allbal,BillsMove(list2, sel),
                        curModel)
                }
            } catch (ex: Exception) {
                Dialogs.loadToast(this@ProductReports,ex.message)
            }
            false
        }
        itema1b.isVisible = type == 1
        itema1.isVisible = type == 1
        // No try/catch here, unlike the PDF items, so an exception from the Excel builder is not
        // caught in this handler.
        itema1.setOnMenuItemClickListener {
            PrintExcel().printProductMove(this@ProductReports, "$name - ${curModel.name}", true
                ,oday, omon, oyear,nday,  nmon, nyear, allbal,ProductMoveData(list,buy, sel, buya, sela , tota)
                ,curModel,aviAmo,unit)
            false
        }
        itema1b.setOnMenuItemClickListener {
            PrintExcel().printProductMove(this@ProductReports, "$name - ${curModel.name}", false
                ,oday, omon, oyear,nday,  nmon, nyear, allbal,ProductMoveData(list,buy, sel, buya, sela , tota)
                ,curModel,aviAmo,unit)
            false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    fun refresh() {
        // Clears the rows right away, so stale data is not shown while the new load runs.
        binding.lv.adapter = null
        runMyTask()
    }
    private var loadGen = 0

    private fun runMyTask() {
        binding.load.visibility = View.VISIBLE
        // Each launch takes a new generation number. For example, two quick refreshes get numbers
        // 1 and 2. If launch 1 finishes second, it sees loadGen is 2, returns without touching the
        // UI, and leaves the loading indicator for launch 2 to hide.
        val gen = ++loadGen
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The query block runs off the main thread. Everything after withContext runs
                    // back on the main thread and reads the fields as they stand when the block
                    // returns.
                    runMyTaskBlock()
                }
                if (gen != loadGen) return@launch
                // Numbers use US grouping. For example, 1234567.5 is shown as 1,234,567.5. In the
                // bills mode, a sel of zero or below gets the loss label.
                binding.total.text =
                    if (type == 1) "${getString(R.string.sellamount)} : ${
                        NumberFormat.getNumberInstance(
                            java.util.Locale.US
                        ).format(sela)
                    }    ${getString(R.string.buyamount)} : ${
                        NumberFormat.getNumberInstance(
                            java.util.Locale.US
                        ).format(buya)
                    }\n${getString(R.string.sell)} : ${
                        NumberFormat.getNumberInstance(
                            java.util.Locale.US
                        ).format(sel)
                    }    ${getString(R.string.buy)} : ${
                        NumberFormat.getNumberInstance(
                            java.util.Locale.US
                        ).format(buy)
                    }    ${getString(R.string.safy)} : ${
                        NumberFormat.getNumberInstance(
                            java.util.Locale.US
                        ).format(tota)
                    }\n${getString(R.string.aviamount)} : ${
                        NumberFormat.getNumberInstance(
                            java.util.Locale.US
                        ).format(aviAmo)
                    } $unit"
                    else {
                        "${if (sel >  BigDecimal.ZERO ) "صافي الربح : " else "خسارة : "}${
                            NumberFormat.getNumberInstance(
                                java.util.Locale.US
                            ).format(sel)
                        }"
                    }


                // The adapter type follows the report mode: ProductMoveModle rows for type 1 and
                // ReportsTicket rows otherwise.
                val adapter = if (type == 1) BaseAdapter(this@ProductReports, list) else BaseAdapter2(this@ProductReports, list2)
                binding.lv.adapter = adapter

            } catch (ex: Exception) {
                // Any failure in the block or in building the text clears the totals line and
                // shows the message as a toast.
                Log.e("store error", "dddddddddddddddddddddddddddddddddddddd ===== ${ex.message}")
                binding.total.text = ""
                Dialogs.loadToast(this@ProductReports, ex.message)
            }finally {
                // Runs even after the stale-result return above. The generation check keeps an
                // older launch from hiding the indicator of a newer load that is still running.
                if (gen == loadGen) binding.load.visibility = View.GONE
            }
        }

    }



    /**
     * Renders product-move rows from the list it was given. Sorting builds a new list and a new
     * adapter instead of changing this one.
     */
    inner class BaseAdapter(
        var context: Context,
        var  list: java.util.ArrayList<ProductMoveModle>
    ) : android.widget.BaseAdapter() {

        private val inflater = LayoutInflater.from(context)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row view is rebound instead of inflated again. Every field, color and
            // click listener is set on each call so that nothing carries over from the previous
            // row.
            val binding =if (convertView == null) { ProductReportTeckitBinding.inflate(inflater, parent, false
            ) } else { ProductReportTeckitBinding.bind(convertView)
            }
            val ticket = list[position]

            binding.cname.text = ticket.name
            binding.bid.text = ticket.id.toString()
            binding.bdet.text = ticket.det
            binding.bdate.text = ticket.date
            binding.unit.text = ticket.unit
            // Maps the move type code to a short label. Codes 2, 3, 4, 8 and 9 have their own
            // labels, and any other code falls back to the breturnsh label.
            binding.type.text =
                when (ticket.type) {
                2 ->  getString(R.string.sell)
                3 -> getString(R.string.buy)
                4-> getString(R.string.sreturnsh)
                8-> getString(R.string.transinsh)
                9-> getString(R.string.transoutsh)
                else -> getString(R.string.breturnsh)
            }
            binding.price.text = ticket.price.toString()
            binding.amount.text = ticket.amount.toString()
            binding.total.text = BigDecimal(ticket.total.toString()).toString()
            // Odd positions get the alternate background so rows are striped.
            if (position % 2 != 0) {
                binding.root.setBackgroundColor(Color.parseColor("#c2f2fb"))
            } else { binding.root.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            // Types 3 and 4 get one total color, and every other type gets the other.
            if (ticket.type == 3 || ticket.type == 4) { binding.total.setTextColor(Color.parseColor("#1ebd1e"))
            } else { binding.total.setTextColor(Color.parseColor("#ff0000"))
            }
            binding.root.setOnClickListener {
                // Types 8 and 9 open through viewTransRouter with the row's name. All other types
                // open through viewillRouter with the activity's product name.
                if (ticket.type==8||ticket.type==9){ viewTransRouter(this@ProductReports,this@ProductReports,ticket.id,ticket.type,ticket.name,"")}
                else{ viewillRouter(this@ProductReports, this@ProductReports,
                    ticket.id,ticket.type,this@ProductReports.name,"",false,true)
                }}
            return binding.root
        }
        override fun getItem(p0: Int): Any { return list[p0] }
        override fun getCount(): Int { return list.size }
        /**
         * Row ids are simply positions. They do not match the bill ids shown in the rows.
         */
        override fun getItemId(p0: Int): Long { return p0.toLong() }
    }
    /**
     * Renders bills-profit rows in the same row layout, filling the price, amount and total
     * columns from madin, dain and discountAmount.
     */
    inner class BaseAdapter2(
        var context: Context,
        var  list: java.util.ArrayList<ReportsTicket>
    ) : android.widget.BaseAdapter() {

        private val inflater = LayoutInflater.from(context)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val binding =if (convertView == null) { ProductReportTeckitBinding.inflate(inflater, parent, false
            ) } else { ProductReportTeckitBinding.bind(convertView)
            }
            val ticket = list[position]

            binding.cname.text = ticket.cname
            binding.bid.text = ticket.id.toString()
            binding.bdet.text = ticket.details
            binding.bdate.text = displaiedDateFormat(ticket.ndate)
            // Hidden because bill rows have no unit. This is re-applied on every bind because
            // views are recycled.
            binding.unit.visibility = View.GONE
            // Only billType 2 gets the sell label. Every other bill type is labelled as a sell
            // return.
            binding.type.text = if ((ticket.billType == 2)) getString(R.string.sell) else getString(R.string.sellreturn)
            // Values are rounded to two places with HALF_UP before formatting. For example, 12.345
            // becomes 12.35 and 12.344 becomes 12.34.
            binding.price.text = stringBigDecimal(ticket.madin.setScale(2, RoundingMode.HALF_UP))
            binding.amount.text = stringBigDecimal(ticket.dain.setScale(2, RoundingMode.HALF_UP))
            binding.total.text = stringBigDecimal(ticket.discountAmount.setScale(2,RoundingMode.HALF_UP))
            if (position % 2 != 0) {
                binding.root.setBackgroundColor(Color.parseColor("#c2f2fb"))
            } else { binding.root.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            // Color follows ticket.type, while the type label above follows billType.
            if (ticket.type == 3 || ticket.type == 4) { binding.total.setTextColor(Color.parseColor("#1ebd1e"))
            } else { binding.total.setTextColor(Color.parseColor("#ff0000"))
            }
            // Clicks are routed by ticket.type in the same way as in the product adapter, with the
            // activity's name passed to the bill view.
            binding.root.setOnClickListener {
                if (ticket.type==8||ticket.type==9){ viewTransRouter(this@ProductReports,this@ProductReports,ticket.id,ticket.type,ticket.name,"")
                }else{ viewillRouter(this@ProductReports, this@ProductReports,
                    ticket.id,ticket.type,this@ProductReports.name,"",false,true)
                }
            }
            return binding.root
        }
        override fun getItem(p0: Int): Any { return list[p0] }
        override fun getCount(): Int { return list.size }
        override fun getItemId(p0: Int): Long { return p0.toLong() }
    }
}
