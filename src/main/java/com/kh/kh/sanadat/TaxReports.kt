/*
 * Shows a tax report for a date range and currency: a list of bill rows, the sell, buy and return
 * tax totals, and a net figure. The range, currency, period mode and search text live in fields of
 * the activity. Each control that changes them calls refresh, which cancels any running load and
 * queries taxReportData off the main thread. The result is stored as the list and totals and bound
 * to the list view. The print and share menu items export whatever the last load stored, along
 * with the current range fields, and canref keeps setup-time callbacks from loading early.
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
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityTaxReportBinding
import com.kh.kh.sanadat.databinding.ProductReportTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintExcel
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.TaxMoveData
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.displaiedDateFormat
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.taxReportData
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaxReports : BaseActivity() {
    lateinit var binding: ActivityTaxReportBinding
    private var originalBaseContext: Context? = null

    /**
     * The unwrapped context is kept before the language wrapper is applied. It is handed to
     * BT.check next to this activity when a PDF is printed or shared.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }
    var c = 0
    /**
     * Stays false until the currency spinner's first selection callback has run, or until onStart
     * when the spinner is hidden. While it is false, the radio and spinner callbacks update fields
     * without reloading.
     */
    var canref = false
    lateinit var curModel: CursModle

    lateinit var setting: MySettings
    /**
     * The range start is oday/omon/oyear and the range end is nday/nmon/nyear. Months are 1-based
     * here, so Calendar.MONTH gets +1 when read and DatePickerDialog gets month-1.
     */
    var oday = 0
    var nday = 0
    var omon = 0
    var nmon = 0
    var oyear = 0

    var nyear = 0
    /**
     * Extra SQL condition passed to taxReportData. The value 1=1 matches every row until the
     * search box replaces it.
     */
    var where = "1=1"
    /**
     * Id of the chosen currency. The appended All entry has id 0.
     */
    var cur  =1
    private var monpress =true

    /**
     * Totals from the last load. They are shown in the summary line and passed to the PDF and
     * Excel exporters.
     */
    var reSellTax= BigDecimal.ZERO
    var sellTax= BigDecimal.ZERO
    var buyTax= BigDecimal.ZERO
    var reBuyTax= BigDecimal.ZERO
    var tota= BigDecimal.ZERO
    var aviAmo= BigDecimal.ZERO
    /**
     * While true, the next and previous buttons leave the range alone, and the flag is passed to
     * the query and the exporters. Choosing a date in either picker clears it.
     */
    var allbal =true
    var list = ArrayList<ReportsTicket>()
     var curList = ArrayList<CursModle>()
    /**
     * The running load, kept so that a newer refresh can cancel it.
     */
    private var loadJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaxReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(setting.showBackArrow)
        supportActionBar?.setDisplayShowHomeEnabled(setting.showBackArrow)



        // The All entry is appended after the database currencies, so it always takes the last
        // spinner position.
        if (setting.showcur) {
            curList.addAll(DBClass.newCurList)
            curList.add(CursModle(0, getString(R.string.all), "", BigDecimal.ZERO, BigDecimal.ZERO,getString(R.string.all)))
            val adapter2 = CurAdapter(this, curList)
            binding.curSpinner.adapter = adapter2
        }
        // The first callback only records the currency and sets canref. Every later selection also
        // reloads the report.
        binding.curSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val curencyModel = parent.getItemAtPosition(position) as CursModle
                cur = (curencyModel.id)
                curModel= curencyModel
                if (canref){
                    refresh()}
                canref = true
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Yearly mode runs from day 1 of month 1 of this year to today. Setting allbal to false
        // lets the arrows step the range.
        binding.yearly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text ="$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if(canref)
                refresh()
            }
        }
        // Monthly mode runs from day 1 of the current month to today.
        binding.monthly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                oday = 1
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text ="$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if(canref)
                    refresh()

            }

        }
        // Daily mode sets both ends to today.
        binding.dayly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text ="$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if(canref)
                    refresh()

            }
        }
        // Only turning show-all on reloads. Turning it off just lets the arrows and pickers act on
        // the range again.
        binding.showall.setOnCheckedChangeListener { buttonView, isChecked ->
            allbal = isChecked
            if (isChecked && canref)
                refresh()        }

        binding.nextDate.setOnClickListener {
            if (!allbal) {


            // From and to are moved by the same step, so the chosen span keeps its length. In daily
            // mode a day past the month's last day rolls over to day 1 of the next month, and month
            // 12 rolls over to month 1 of the next year.
            if (binding.dayly.isChecked) {
                // Only the end day is checked against its month's length, and the start day moves
                // with it. Example: at day 30 of a 30-day month, both days go to 1 and both months
                // advance.
                if (nday<daysInMonth(nyear, nmon)) {
                    nday++
                    oday++
                } else {
                    nday = 1
                    oday = 1
                    if (nmon<12) {
                        nmon++
                        omon++
                    } else{
                        nmon =1
                        omon =1
                        nyear++
                        oyear++
                    }
                }
            } else if (binding.monthly.isChecked) {
                if (nmon<12) {
                    nmon++
                    omon++
                } else{
                    nmon =1
                    omon =1
                    nyear++
                    oyear++
                }
            } else if (binding.yearly.isChecked) {
                nyear++
                oyear++
            }
            binding.fromtv.text ="$oday/$omon/$oyear"
            binding.totv.text = "$nday/$nmon/$nyear"
            refresh()
        }
        }
        binding.prevDate.setOnClickListener {
            if (!allbal) {

            // This mirrors the next button. Day 1 steps back to the last day of the previous month,
            // and month 1 steps back to month 12 of the previous year. Nothing moves while show-all
            // is on.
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
                    // Each end takes the length of its own month. Example: stepping back from day
                    // 1 of month 3 in a leap year gives day 29 of month 2 for both ends.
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
            if (!allbal)
                refresh()
        }
        }

        // If show-all is on, picking a start date first checks the monthly button. If that button
        // was not already checked, its listener resets both ends to this month and may reload. The
        // picked start then overwrites the start fields and reloads again, while the end is left
        // as it was.
        binding.fromtv.setOnClickListener {
            // The dialog opens on the current start date. Its month argument is 0-based, hence
            // omon-1.
            val datePickerDialog = DatePickerDialog(
                this,
                { view, myear, monthOfYear, dayOfMonth ->
                    monpress =false
                    if (allbal)
                        binding.monthly.isChecked = true
                    allbal = false
                    val month = monthOfYear + 1
                    oyear = myear
                    omon = month
                    oday = dayOfMonth
                    binding.fromtv.text = "$oday/$omon/$oyear"
                    refresh()
                    monpress =true
                },
                oyear,
                omon-1,
                oday
            )
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()
        }

        // Works the same way as the start picker but writes the end fields. The start fields stay
        // as they are.
        binding.totv.setOnClickListener {

            val datePickerDialog = DatePickerDialog(
                this,
                { view, myear, monthOfYear, dayOfMonth ->
                    monpress = false
                    if (allbal)
                        binding.monthly.isChecked = true
                    allbal = false
                    val month = monthOfYear + 1
                    nyear = myear
                    nmon = month
                    nday = dayOfMonth
                    binding.totv.text = "$nday/$nmon/$nyear"

                    refresh()
                    monpress = true

                },
                nyear,
                nmon-1,
                nday
            )
            datePickerDialog.setTitle(getString(R.string.setdate))

            datePickerDialog.show()

        }


        // At this point cur still holds its default. The spinner position comes from indexOf,
        // which depends on CursModle's equals to match the loaded model to a list entry.
        curModel = getCur(this, cur)
        if (setting.showcur){
            binding.curlay.visibility = View.VISIBLE
            val spinnerPosition: Int = curList.indexOf(curModel)
            binding.curSpinner.setSelection(spinnerPosition)
        }else{
            binding.curlay.visibility =View.GONE
        }

        // The initial range runs from the start of this year to today. Show-all is checked next,
        // so the first load runs with allbal true.
        oday = 1
        omon = 1
        oyear = Calendar.getInstance().get(Calendar.YEAR)
        nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)
        binding.fromtv.text ="$oday/$omon/$oyear"
        binding.totv.text = "$nday/$nmon/$nyear"
        binding.showall.isChecked =true
        title ="التقارير الضريبية"
        // The showall listener does not reload while canref is false, so this call makes the first
        // load.
        refresh()
    }

    /**
     * Without the currency spinner, no selection callback will set canref, so it is set here,
     * after onCreate's own load.
     */
    override fun onStart() {
        super.onStart()
        if (!setting.showcur) {
            canref = true
        }
    }


    /**
     * Builds the shared print menu and hides the items this screen does not use. It then wires the
     * search view to the where filter and binds the four export items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.print, menu)
        val printItem = menu.findItem(R.id.printItem)
        val shareItem = menu.findItem(R.id.shareItem)
        val printExcel = menu.findItem(R.id.printExcel)
        val shareExcel =menu.findItem(R.id.shareExcel)
        menu.findItem(R.id.printTot).isVisible =false
        menu.findItem(R.id.shareTot).isVisible =false
        val searchItem = menu.findItem(R.id.app_bar_search).actionView
        val searchView = searchItem as SearchView
        val searchManager: SearchManager = this.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        menu.findItem(R.id.filterBtn).isVisible=false
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.componentName))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                Dialogs.loadToast(applicationContext,query)
                return false
            }

            // Each keystroke replaces where and reloads, matching the text anywhere in the bill id
            // or the name column. Empty text gives LIKE '%%', which matches any non-null value.
            override fun onQueryTextChange(newText: String?): Boolean {
                // Quotes are doubled so the text stays inside the SQL string literal
                val searchText = newText?.replace("'", "''")
                where = " b.id LIKE '%$searchText%' OR c.name LIKE '%$searchText%'"
                refresh()
                return false
            }
        })
        // Print and share differ only in the boolean passed to printTaxMove. TaxMoveData is built
        // from the last loaded list and totals, so the export matches the screen. Returning false
        // leaves the click unconsumed.
        printItem.setOnMenuItemClickListener {
            try {
                BT.check(
                    this,
                    originalBaseContext ?: this,
                    PrintPdf().printTaxMove(this, "التقارير الضريبية - "+curModel.name, true,oday,omon,oyear,nday,nmon,nyear,allbal,TaxMoveData(list,sellTax,buyTax,reSellTax,reBuyTax),curModel)
                )
            }catch (e:Exception){
                Dialogs.loadToast(this,e.message)
            }
            false
        }
        shareItem.setOnMenuItemClickListener {
            try {
                BT.check(
                    this,
                    originalBaseContext ?: this,
                    PrintPdf().printTaxMove(this, "التقارير الضريبية - "+curModel.name, false,oday,omon,oyear,nday,nmon,nyear,allbal,TaxMoveData(list,sellTax,buyTax,reSellTax,reBuyTax),curModel)
                )
            }catch (e:Exception){
                Dialogs.loadToast(this,e.message)
            }
            false
        }
        // Unlike the PDF items, these calls have no try/catch, so an exception from printTaxMove
        // is not turned into a toast.
        printExcel.setOnMenuItemClickListener {
            PrintExcel().printTaxMove(this, "التقارير الضريبية - "+curModel.name, true,oday,omon,oyear,nday,nmon,nyear,allbal,TaxMoveData(list,sellTax,buyTax,reSellTax,reBuyTax),curModel)
            false
        }
        shareExcel.setOnMenuItemClickListener {
            PrintExcel().printTaxMove(this, "التقارير الضريبية - "+curModel.name, false,oday,omon,oyear,nday,nmon,nyear,allbal,TaxMoveData(list,sellTax,buyTax,reSellTax,reBuyTax),curModel)
            false
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home arrow acts like the back button.
     */
    override fun onOptionsItemSelected(Item: MenuItem): Boolean {
        return if (Item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(Item)

    }

    /**
     * The adapter is cleared first so that the old rows disappear while the new load runs.
     */
    fun refresh(){
        binding.lv.adapter = null
        loadTaxReports()

    }

    private fun loadTaxReports() {

        // Cancelling the previous job means only the newest request can write the list and totals.
        // The cancelled job rethrows in the catch below and leaves them untouched.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {

                binding.load.visibility = View.VISIBLE
            try {
                // The query runs on the IO dispatcher. The range, currency, where and allbal
                // values are read from the fields when this block runs.
                val data = withContext(Dispatchers.IO) {
                    taxReportData(
                        this@TaxReports, cur, where,
                        oday, omon, oyear, nday, nmon, nyear, allbal
                    )
                }
                list =data.list
                buyTax = data.buyTax
                reBuyTax = data.reBuyTax
                sellTax = data.sellTax
                reSellTax = data.reSellTax
                // Net equals sell minus buy minus sell returns plus buy returns. Example: 1000
                // sell, 400 buy, 100 sell returns and 50 buy returns give 550.
                tota = sellTax.subtract(buyTax).subtract(reSellTax).add(reBuyTax)

                    // Amounts are formatted with the US locale, so grouping and decimal marks do
                    // not follow the app language.
                    binding.total.text =getString(R.string.sell)+" : " + NumberFormat.getNumberInstance(Locale.US).format(sellTax)+"    "+getString(R.string.buy)+" : " + NumberFormat.getNumberInstance(Locale.US).format(buyTax)+"    "+getString(R.string.safy)+" : " + NumberFormat.getNumberInstance(Locale.US).format(tota)+ "\n"+getString(R.string.aviamount)+" : " +NumberFormat.getNumberInstance(Locale.US).format(aviAmo)


                    val adapter = BaseAdapter(
                        this@TaxReports,
                        list

                    )
                    binding.lv.adapter = adapter

            } catch (e: Exception) {
                // Cancellation has to propagate. Handling it here would reset the totals and show
                // a toast for a load that was only replaced by a newer one.
                if (e is CancellationException) throw e
                Log.e("loadTaxReports", "Error: ${e.message}")
                // On failure, the list and tax totals are cleared so that later exports do not
                // reuse the previous load's data.
                list = ArrayList()
                sellTax = BigDecimal.ZERO
                buyTax = BigDecimal.ZERO
                reSellTax = BigDecimal.ZERO
                reBuyTax = BigDecimal.ZERO
                binding.total.text = ""
                Dialogs.loadToast(this@TaxReports, e.message)
            } finally {
                // The loader is hidden on success, failure and cancellation alike.
                binding.load.visibility = View.GONE
            }
        }

    }
    /**
     * Declared as an inner class so it can call the activity's getString. Its rows are the
     * ReportsTicket items of the last load.
     */
    inner class BaseAdapter(var context: Context, var list: ArrayList<ReportsTicket>) : android.widget.BaseAdapter() {
        private val inflater = LayoutInflater.from(context)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val rowView: ProductReportTeckitBinding
            // A recycled row is rebound with bind instead of being inflated again.
            rowView = if (convertView == null) {
                ProductReportTeckitBinding.inflate(inflater, parent, false)
            } else {
                ProductReportTeckitBinding.bind(convertView)
            }
            val reports = list[position]
            rowView.cname.text =reports.name
            rowView.bid.text =reports.id.toString()
            rowView.bdate.text =reports.ndate.displaiedDateFormat()
            // Bill types 2 and 7 show as sell, 3 and 9 as buy, and 4 as a sell return. Type 5 and
            // any other value show as a buy return.
            rowView.type.text =when(reports.billType){
                2 -> getString(R.string.sell)
                3 -> getString(R.string.buy)
                4 -> getString(R.string.sreturnsh)
                9 -> getString(R.string.buy)
                7 -> getString(R.string.sell)
                5 -> getString(R.string.breturnsh)
                else -> getString(R.string.breturnsh)
            }
            // The price column shows dain and the amount column shows bonus. The total, unit and
            // bdet views are hidden for this report.
            rowView.price.text =  NumberFormat.getNumberInstance(Locale.US).format(reports.dain).toString()
            rowView.amount.text = NumberFormat.getNumberInstance(Locale.US).format(reports.bonus).toString()
            rowView.total.visibility =View.GONE
            rowView.unit.visibility =View.GONE
            rowView.bdet.visibility =View.GONE
            // Both branches set a background because recycled rows keep their previous color. Odd
            // positions get the tint and even ones get white.
            if (position%2!=0){
                rowView.root.setBackgroundColor(Color.parseColor("#c2f2fb"))
            }else{
                rowView.root.setBackgroundColor(Color.parseColor("#ffffff"))

            }
            // The total's text color depends on type: 3 and 4 get one color and every other type
            // gets the other.
            if (reports.type == 3 || reports.type == 4){
                rowView.total.setTextColor(Color.parseColor("#1ebd1e"))
            }else{
                rowView.total.setTextColor(Color.parseColor("#ff0000"))

            }



            return rowView.root
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getCount(): Int {

            return list.size
        }

        /**
         * Positions serve as ids, so an id only identifies a row within the current load.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }
    }
