/*
 * An activity that loads a per-product report for a chosen store, currency and date range, lists
 * it with totals, and exports it as PDF or Excel, in one of four layouts chosen by the type extra.
 * The controls (store and currency spinners, period buttons, arrows, date pickers, search, filter
 * and profit-basis menus) write shared fields such as storeId, cur, the o and n date parts,
 * allbal, where, ind and filterIndex2, then call refresh. refresh cancels any running load and
 * starts loadStoreReportData. That function fetches through boxData on the IO dispatcher, filters
 * the rows, writes the totals and installs a new BaseAdapter. The export items read the same list
 * and totals.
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

import com.kh.kh.sanadat.databinding.ActivityStoreReportBinding
import com.kh.kh.sanadat.databinding.ProductTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.PrintExcel
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ProductData
import com.kh.kh.sanadat.models.ProductModle
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.displaiedDateFormat
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getItemIndex
import com.kh.kh.sanadat.models.getProdDays
import com.kh.kh.sanadat.models.myBigDecimal
import com.kh.kh.sanadat.models.productReportsRouter
import com.kh.kh.sanadat.models.storeReportForProd

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreReports : BaseActivity() {


    lateinit var binding :ActivityStoreReportBinding
    lateinit var setting : MySettings
    /**
     * The context as passed in, before the saved language was applied; the print actions hand it
     * to BT.check and fall back to the activity itself when it is null.
     */
    private var originalBaseContext: Context? = null
    /**
     * Wraps the incoming context with the saved language before the activity uses it, so resource
     * strings on this screen come out in that language; the unwrapped context is kept first.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val updatedContext = applyLanguage(newBase,MySettings.getInstance(newBase).lang)

        super.attachBaseContext(updatedContext)
    }
    /**
     * The store whose data is loaded; 0 means none is chosen, and for types 1 to 3 the load then
     * stops early and leaves the list empty.
     */
    var storeId = 0
    /**
     * Read from the same "id" extra as storeId but with a default of -1, so it stays -1 only when
     * no id was passed; onCreate uses this to decide whether to preselect a store.
     */
    private var storeId2 = -1
    var name  = ""
    /**
     * SQL condition text; "1=1" is true for every row, and each search keystroke replaces it with
     * a name LIKE clause.
     */
    var where  = "1=1"
    var filterIndex2 = 5   //  filter used in case type = 2 or 3
    /**
     * Selected currency id; 0 is the all-currencies entry appended to the spinner, and types 2 and
     * 3 force 0.
     */
    var cur = 1

    var type =1   // 1 for reports -- 2 for amountMoves --- 3 for remaining amaounts-- 4 for free service sell & buy
    /**
     * canref gates the reloads started by the period buttons and the currency spinner. It stays
     * false until onStart or the first currency selection, so the checks that onCreate makes while
     * setting up the screen don't each start a load.
     */
    var canref = false
    /**
     * Gates the store spinner's reload; it starts true and the listener sets it true again after
     * each selection.
     */
    var canref2 = true
    /**
     * Profit basis, taken from the id (1, 2 or 3) of the item picked in the order options menu; it
     * is also passed to storeReportForProd.
     */
    var ind = 1
    /**
     * Sort directions for the column headers. Each tap flips the flag before sorting, so with the
     * initial true the first tap sorts descending.
     */
    var orderAsc = true
    var orderAsc2 = true
    var orderAsc3 = true
    var list = ArrayList<ProductModle>()
    lateinit var curModel:CursModle
    /**
     * True while the whole range is shown instead of the o and n dates; the next and previous
     * arrows do nothing while it is set.
     */
    var allbal = true
    /**
     * Totals from the last load: buy, sell, profit (tota), remaining amount and its cost. For
     * types 2 and 3 under filters 1 to 4, aviAmo is summed again over the filtered rows.
     */
    var buy= BigDecimal.ZERO
    var sel= BigDecimal.ZERO
    var tota= BigDecimal.ZERO
    var aviAmo = BigDecimal.ZERO
    var aviPri = BigDecimal.ZERO
    /**
     * Start (o) and end (n) of the range as day, month from 1 to 12, and year.
     */
    var oday =0
    var omon= 0
    var oyear=0
    var nday =0
    var nmon  =0
    var nyear = 0

    var curList = ArrayList<CursModle>()
    private var storeList = ArrayList<SpinnerTicket>()
    private var monpress = true
    /**
     * Threshold for filter 4: only rows whose remaining amount is below it are kept.
     */
    var limt = BigDecimal.ZERO
    /**
     * The running load, kept so that refresh can cancel it before starting another.
     */
    private var loadJob: Job? = null
    override fun onStart() {
        super.onStart()
        // From here on, period button and currency changes trigger refresh.
        canref = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)



        supportActionBar?.setDisplayHomeAsUpEnabled(setting.showBackArrow);
        supportActionBar?.setDisplayShowHomeEnabled(setting.showBackArrow);

        val intent = intent
        val extra = intent.extras
        // Without extras the defaults stay: type 1, no store, and storeId2 at -1.
        if (extra != null) {
            type = extra.getInt("type", 1)

            storeId = extra.getInt("id", 0)
            storeId2 = extra.getInt("id", -1)
            name = extra.getString("name", "")
        }

       if (setting.showcur) {
           curList.addAll(DBClass.newCurList)
           // The all-currencies entry with id 0 goes last, after the currencies from
           // DBClass.newCurList.
           curList.add(CursModle(0,getString(R.string.allcurs),"",BigDecimal.ZERO,BigDecimal.ZERO,getString(R.string.all)))
           val adapter = CurAdapter(this, curList, true)
           binding.curSpinner.adapter = adapter
       }
        // Stores are listed by state, descending.
        storeList = fillSpinnerList(this, DBClass.stores, oth = "order by state DESC")
        val adapter = MySpinnerAdapter(this, storeList)
        binding.storeSpinner1.adapter = adapter
        binding.storeSpinner1.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Keeps storeId and name in step with the spinner; name also goes into the export
                // titles.
                val selectItem = parent.getItemAtPosition(position) as SpinnerTicket
                storeId = selectItem.id
                name = selectItem.name
                if (canref2) {
                    refresh()

                }
                canref2 = true
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        binding.curSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // curModel supplies the currency name for the type 1 and 4 export titles.
                val selectItem = parent.getItemAtPosition(position) as CursModle
                cur = selectItem.id
                curModel = selectItem
                if (canref) {
                    refresh()

                }
                canref = true
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
         // The amount filter is applied only for types 2 and 3, so its button is hidden for the
         // others.
         if (type == 1 || type == 4)
             binding.fltrbtn.visibility = View.GONE



        binding.orderTv.text = "حساب الارباح حسب : المتوسط خلال الفترة او سعر التكلفة"

        binding.orderOptions.setOnClickListener {
            var menu = PopupMenu(this,binding.orderOptions)
            menu.menu.add(1,1,1,"المتوسط خلال الفترة او سعر التكلفة")
            menu.menu.add(2,2,2,"سعر التكلفة للصنف")
            menu.menu.add(3,3,3,"اخر سعر شراء او سعرالتكلفة")
             menu.setOnMenuItemClickListener {menuitem ->
                 ind = menuitem.itemId
                 binding.orderTv.text = "حساب الارباح حسب : "+menuitem.title
                 refresh()
                 true
             }
            menu!!.show()
        }
        binding.fltrbtn.setOnClickListener {
            var menu = PopupMenu(this,binding.fltrbtn)
            menu.menu.add(1,1,1,"المتوفرة")
            menu.menu.add(2,2,2,"المنتهية")
            menu.menu.add(3,3,3,"العجز")
            menu.menu.add(4,4,4,"الكميات اقل من")
            menu.menu.add(5,5,5,"الكل")
            menu.setOnMenuItemClickListener {menuitem ->
            filterIndex2 = menuitem.itemId
                // Filters 1 to 3 and 5 reload at once. Filter 4 first asks for the threshold and
                // reloads only from the dialog callback, so limt is set before loadStoreReportData
                // reads it.
                if (filterIndex2 == 4){
                    val title = getString(R.string.enteramount)
                    // The entered text becomes limt through toBigDecimal, so it must be a plain
                    // number such as 10 or 2.5.
                    Dialogs.setBillDetailsDialog(this,this,true,title,"","", { text, _, _ ->
                        limt = text.toBigDecimal()
                        refresh()
                    })
                }else{
            refresh()}
               true
            }
            menu!!.show()
        }
        // Shifts the start and end of the range together by one unit of the checked period, so the
        // range keeps its width. Days wrap after the month's last day with a carry into the month.
        // For example, nday 31 and nmon 12 become nday 1, nmon 1 and nyear + 1. The whole-range
        // view (allbal) ignores the arrows.
        binding.nextDate.setOnClickListener {
            if (allbal == false){
                if (binding.dayly.isChecked){
                    if (nday < daysInMonth(nyear, nmon)) {
                        nday +=1
                        oday += 1
                    }else{
                        nday =1
                        oday = 1
                        if (nmon<12){
                            nmon += 1
                            omon += 1}
                        else
                        {
                            nmon =1
                            omon = 1
                            nyear +=1
                            oyear += 1
                        }
                    }

                }else if (binding.monthly.isChecked){
                    if (nmon<12){
                        nmon += 1
                        omon += 1}
                    else
                    {
                        nmon =1
                        omon = 1
                        nyear +=1
                        oyear += 1
                    }
                }
                else if (binding.yearly.isChecked){

                    // A yearly step keeps the day and month and moves both years.
                    nyear +=1
                    oyear += 1
                }
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"
                refresh()
            }
        }
        // Mirror of the next arrow. Day 1 wraps back to the last day of the previous month, and
        // month 1 wraps to month 12 of the previous year.
        binding.prevDate.setOnClickListener {
            if (allbal == false){
                if (binding.dayly.isChecked){
                    if (nday>1){
                        nday -=1
                        oday -= 1
                    }else{
                        if (nmon>1){
                            nmon -= 1
                            omon -= 1}
                        else
                        {
                            nmon =12
                            omon = 12
                            nyear -=1
                            oyear -= 1
                        }
                        // Each end takes the last day of its own new month, as daysInMonth gives
                        // it. A range ending on the 1st therefore moves back to end on the
                        // previous month's last day.
                        nday = daysInMonth(nyear, nmon)
                        oday = daysInMonth(oyear, omon)

                    }
                }else if (binding.monthly.isChecked){
                    if (nmon>1){
                        nmon -= 1
                        omon -= 1}
                    else
                    {
                        nmon =12
                        omon = 12
                        nyear -=1
                        oyear -= 1
                    }
                }
                else if (binding.yearly.isChecked){

                    nyear -=1
                    oyear -= 1
                }
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"
                refresh()
            }
        }
        // The range becomes 1 January of the current year up to today; Calendar.MONTH counts from
        // 0, hence the + 1.
        binding.yearly.setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked == true)
            {
                oday = 1
                    omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get((Calendar.DATE))
                nmon = Calendar.getInstance().get((Calendar.MONTH)) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"
                if (canref)
                {
                    refresh()}
            }
        }

        // The range becomes the 1st of the current month up to today.
        binding.monthly.setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked == true)
            {oday =1
                omon = Calendar.getInstance().get((Calendar.MONTH)) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get((Calendar.DATE))
                nmon = Calendar.getInstance().get((Calendar.MONTH)) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"
                if (canref)
                {refresh()}
            }
        }
        // Start and end both become today.
        binding.dayly.setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked == true)
            {
                omon = Calendar.getInstance().get((Calendar.MONTH)) + 1
                oday = Calendar.getInstance().get((Calendar.DATE))
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get((Calendar.DATE))
                nmon = Calendar.getInstance().get((Calendar.MONTH)) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"
                if (canref)
                {refresh()}
            }
        }
        // Only checking reloads; unchecking clears allbal without a reload.
        binding.showall.setOnCheckedChangeListener{ _, isChecked ->
            allbal = isChecked
            if (allbal == true)
            {if (canref)
            {refresh()}}
        }
        binding.fromtv.setOnClickListener {
            // The picker opens on the current start date. DatePickerDialog counts months from 0,
            // so omon - 1 goes in and monthOfYear + 1 comes back.
            val dpd = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> // Display Selected date in textbox
                    monpress = false
                    // Leaving the whole-range view checks monthly first. If that changes the
                    // button, its listener resets both ends to the current month up to today, and
                    // only then does the picked date overwrite the start. Swapping these steps
                    // would lose the pick.
                    if (allbal){
                        binding.monthly.isChecked = true
                    }
                    allbal = false
                     oyear = year
                    omon = monthOfYear + 1
                    oday = dayOfMonth

                    binding.fromtv.setText("${oday}/${omon}/${oyear}")
                    // refresh cancels any load that the monthly listener just started.
                    refresh()
                    monpress = true

                },
                oyear, omon-1,
                oday
            )
            dpd.setTitle(getString(R.string.setdate))
            dpd.show()
        }
        binding.totv.setOnClickListener {
            val dpd = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> // Display Selected date in textbox
                    monpress = false
                    // Same order as the start picker: the monthly reset runs first, then the
                    // picked date overwrites the end.
                    if (allbal){
                        binding.monthly.isChecked = true
                    }
                    allbal = false
                    nyear = year
                    nmon = monthOfYear + 1
                    nday = dayOfMonth

                    binding.totv.setText("${nday}/${nmon}/${nyear}")
                refresh()
                    monpress = true
                },
                nyear, (nmon-1),
                nday
            )
            dpd.setTitle(getString(R.string.setdate))
            dpd.show()
        }
        binding.reportTitle2.setOnClickListener {
            // Sorting replaces list itself, so exports follow the on-screen order; the next load
            // brings back the loaded order.
            orderAsc = !orderAsc
            list = if (orderAsc) ArrayList(list.sortedBy { it.name }) else ArrayList(list.sortedByDescending { it.name })
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        binding.c7.setOnClickListener {
            orderAsc3 = !orderAsc3
            list = if (orderAsc3) ArrayList(list.sortedBy { it.avilAmount }) else ArrayList(list.sortedByDescending { it.avilAmount })
            val adapter = BaseAdapter(this, list)
            binding.lv.adapter = adapter
        }
        // c11 sorts by expiry date for type 2 and by avilPrice for type 1; for the other types a
        // tap does nothing.
        binding.c11.setOnClickListener {
            if (type == 2){
                orderAsc2 = !orderAsc2
                list = if (orderAsc2) ArrayList(list.sortedBy { it.exdate }) else ArrayList(list.sortedByDescending { it.exdate })
                val adapter = BaseAdapter(this, list)
                binding.lv.adapter = adapter} else if (type == 1) {
                orderAsc2 = !orderAsc2
                list = if (orderAsc2) ArrayList(list.sortedBy { it.avilPrice }) else ArrayList(list.sortedByDescending { it.avilPrice })
                val adapter = BaseAdapter(this, list)
                binding.lv.adapter = adapter}
        }
        // Set here so that export titles have a currency even before the spinner reports a
        // selection.
        curModel = getCur(this, cur)
        if (setting.showcur) {
            binding.curlay.visibility = View.VISIBLE
            val curIndex = curList.indexOf(curModel)
            binding.curSpinner.setSelection(curIndex)
        } else
            binding.curlay.visibility = View.GONE
        // Default range: 1 January of this year to today, the same as the yearly button gives.
        oday = 1
        omon = 1
        oyear = Calendar.getInstance().get(Calendar.YEAR)
        nday = Calendar.getInstance().get((Calendar.DATE))
        nmon = Calendar.getInstance().get((Calendar.MONTH)) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)
        binding.fromtv.text = "${oday}/${omon}/${oyear}"
        binding.totv.text = "${nday}/${nmon}/${nyear}"
        // The screen starts in the whole-range view; canref is still false, so this check does not
        // reload.
        binding.showall.isChecked = true

        // Types 2 and 3 keep only the name and amount columns (type 2 also keeps c11, renamed to
        // the expiry date) and drop the currency; type 4 hides the store picker.
        when(type){
            1 ->{
                title = getString(R.string.storMove)   }
            2 -> {
                title = getString(R.string.amountMove)
                binding.orderOptions.visibility = View.GONE
                binding.c3.visibility = View.GONE
                binding.c4.visibility = View.GONE
                binding.c5.visibility = View.GONE
                binding.c6.visibility = View.GONE
                binding.c8.visibility = View.GONE
                binding.c9.visibility = View.GONE
                binding.c10.visibility = View.GONE
                binding.curlay.visibility = View.GONE
                binding.c11.text = getString(R.string.exdate)
                // 0 matches the appended all-currencies entry.
                cur = 0
            }
            3 -> {
                title = "المخزون المتبقي"
                binding.orderOptions.visibility = View.GONE
                binding.c3.visibility = View.GONE
                binding.c4.visibility = View.GONE
                binding.c5.visibility = View.GONE
                binding.c6.visibility = View.GONE
                binding.c8.visibility = View.GONE
                binding.c9.visibility = View.GONE
                binding.c10.visibility = View.GONE
                binding.c11.visibility = View.GONE
                binding.curlay.visibility = View.GONE
                cur = 0
            }
            4->{
                title = "تقرير الخدمات"
                binding.orderOptions.visibility = View.GONE
                binding.c5.visibility = View.GONE
                binding.c6.visibility = View.GONE
                binding.c7.visibility = View.GONE
                binding.c10.visibility = View.GONE
                binding.storlay.visibility = View.GONE
                binding.reportTitle2.text = getString(R.string.det)


            }

        }
        // Without units, the unit column c2 is hidden.
        if (!setting.isunit) { binding.c2.visibility = View.GONE}

    // Only when an id came in the extras is that store preselected; the spinner's listener then
    // sets storeId and name from it.
    if (storeId2 != -1){
        binding.storeSpinner1.setSelection(getItemIndex(storeId,storeList))
    }


                // The load issued by onCreate itself; for types 1 to 3 with no store chosen it
                // ends at once.
                refresh()


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.print, menu)
        val printbtn = menu.findItem(R.id.printItem)
        val sharbtn = menu.findItem(R.id.shareItem)
        val printExcel = menu.findItem(R.id.printExcel)
        val sharExcel = menu.findItem(R.id.shareExcel)
        // The total-only print and share items and the menu's filter button are hidden on this
        // screen.
        val printTot = menu.findItem(R.id.printTot)
        printTot.isVisible = false
        val shareTot = menu.findItem(R.id.shareTot)
        shareTot.isVisible = false
        val searchItem = menu.findItem(R.id.app_bar_search)
        val searchView = searchItem.actionView as SearchView
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val fltrbtn = menu.findItem(R.id.filterBtn)
        fltrbtn.isVisible = false
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {

                // Submitting only shows the query as a toast; returning false leaves the
                // SearchView's default submit handling in place. The filtering happens as the text
                // changes.
                Dialogs.loadToast(applicationContext, query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // quotes are doubled so the text stays inside the SQL literal
                var letter = newText?.replace("'", "''")
                where = "  p.name LIKE '%$letter%'"
                // Each keystroke reloads, and refresh cancels the previous keystroke's load. For
                // input O'Neil the clause becomes p.name LIKE '%O''Neil%'.
                refresh()
                return false
            }
        })
        // Print: each type builds its PDF with the third argument true and passes the result to
        // BT.check along with the unwrapped context. ProductData wraps the current list and
        // totals, so the output matches the last load, filter and sort.
        printbtn.setOnMenuItemClickListener {
            try{

                when (type) {
                    1 -> BT.check(
                        this,
                        originalBaseContext ?: this,
                        PrintPdf().printStoreMove(
                            this, name+ " - "+curModel.name, true,
                            oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel  )
                    )
                    2->BT.check(
                        this,
                        originalBaseContext ?: this,
                        PrintPdf().printStoreMove2(
                            this, name, true,
                            oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri)  )
                    )
                    3->BT.check(
                        this,
                        originalBaseContext ?: this,
                        PrintPdf().printStoreMove3(
                            this, name, true,
                            oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri)  )
                    )
                    4->BT.check(
                        this,
                        originalBaseContext ?: this,
                        PrintPdf().printFreeMove(
                            this, name+ " - "+curModel.name, true,
                            oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel  )
                    )
                }

            }catch (
                e:Exception
            ){
                // Any export error is shown as a toast with its message.
                Dialogs.loadToast(this,e.message)
            }
            // Returning false leaves the click unconsumed, so it reaches onOptionsItemSelected,
            // which hands it to the superclass.
            false
        }
        // Share uses the same PDF builders with the third argument false and without BT.check.
        sharbtn.setOnMenuItemClickListener {
            try{
                when (type) {
                    1 -> PrintPdf().printStoreMove(
                        this, name+ " - "+curModel.name, false,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel )
                    2 ->PrintPdf().printStoreMove2(
                        this, name, false,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri) )
                    3 ->PrintPdf().printStoreMove3(
                        this, name, false,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri) )
                    4 ->PrintPdf().printFreeMove(
                        this, name+ " - "+curModel.name, false,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri),curModel )
                }
            } catch (
                e:Exception
            ){
                Dialogs.loadToast(this,e.message)
            }
            false
        }
        // The Excel export mirrors the PDF one, with true for print and false for share; here
        // every type also receives curModel.
        printExcel.setOnMenuItemClickListener {
            try{
                when (type) {
                    1 -> PrintExcel().printStoreMove(
                        this, name+ " - "+curModel.name, true,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel  )
                    2->PrintExcel().printStoreMove2(
                        this, name, true,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri),curModel )
                    3->PrintExcel().printStoreMove3(
                        this, name, true,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri),curModel )
                    4->PrintExcel().printFreeMove(
                        this, name, true,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel )
                }

            }catch (
                e:Exception
            ){
                Dialogs.loadToast(this,e.message)
            }
            false
        }
        sharExcel.setOnMenuItemClickListener {
            try{

                when (type) {
                    1 -> PrintExcel().printStoreMove(
                        this, name+ " - "+curModel.name, false,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel  )
                    2->PrintExcel().printStoreMove2(
                        this, name, false,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel )
                    3->PrintExcel().printStoreMove3(
                        this, name, false,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel  )
                    4->PrintExcel().printFreeMove(
                        this, name, false,
                        oday, omon, oyear, nday, nmon, nyear, allbal, ProductData(list, buy,sel,tota, aviAmo, aviPri), curModel )
                }

            }catch (
                e:Exception
            ){
                Dialogs.loadToast(this,e.message)
            }
            false
        }
        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow behaves like the back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
    fun refresh(){
        // The list is blanked first so that stale rows don't show during the load. Cancelling the
        // previous job means an older, slower query can't overwrite list after a newer one.
        binding.lv.adapter = null
       loadJob?.cancel()
       loadJob = loadStoreReportData()
    }

    private fun loadStoreReportData() = lifecycleScope.launch {
        // Runs on the main thread; only boxData goes to the IO dispatcher. A cancelled job stops
        // at that withContext, so none of the fields below are written, and the finally block
        // still hides the indicator.
        binding.load.visibility = View.VISIBLE
        try {
            // Types 1 to 3 need a store; with storeId 0 the load ends with the list left empty,
            // and finally hides the indicator.
            if (type in setOf(1, 2, 3) && storeId == 0) return@launch

            val model = withContext(Dispatchers.IO) { boxData() }
            // The loaded rows and totals replace the previous ones, and the export actions read
            // these fields.
            list = model.list
            buy = model.buy
            sel = model.sel
            tota = model.total
            aviAmo = model.aviAmo
            aviPri = model.aviPri

            if (type == 2 || type == 3) {
                // Filters 1 to 3 split the rows by the sign of the remaining amount. compareTo is
                // used for zero so that 0.00 also counts, which equals would reject. Filter 4
                // keeps the rows below limt, and 5 keeps all.
                list = when {
                    filterIndex2 == 1 -> list.filter { it.avilAmount > BigDecimal.ZERO }.toCollection(ArrayList())
                    filterIndex2 == 2 -> list.filter { it.avilAmount.compareTo(BigDecimal.ZERO) == 0 }.toCollection(ArrayList())
                    filterIndex2 == 3 -> list.filter { it.avilAmount < BigDecimal.ZERO }.toCollection(ArrayList())
                    filterIndex2 == 4 -> list.filter { it.avilAmount < limt }.toCollection(ArrayList())
                    else -> list
                }
                // The remaining total is summed again so that it matches the shown rows: amounts
                // 3, 0 and -2 under filter 1 give 3. With filter 5 the loaded total stays.
                if (filterIndex2 in 1..4) {
                    aviAmo = list.fold(BigDecimal.valueOf(0)) { acc, it -> acc + it.avilAmount }
                }
            }

            // The US number format gives grouping commas and a dot, so 1234.5 shows as 1,234.5.
            val formatter = NumberFormat.getNumberInstance(Locale.US)
            val sellText = "${getString(R.string.sell)} : ${formatter.format(sel)}"
            val buyText = "${getString(R.string.buy)} : ${formatter.format(buy)}"
            // A zero total gets the profit label; only a negative total uses the loss label.
            val profitText = if (tota >= BigDecimal.ZERO) "    ${getString(R.string.rbh2)} : ${formatter.format(tota)}" else "    ${getString(R.string.lose)} : ${formatter.format(tota)}"
            val aviAmoText = "${getString(R.string.remindcount)}: ${formatter.format(aviAmo)}"
            val aviPriText = "     ${getString(R.string.cost2)}: ${formatter.format(aviPri)}"

            // Type 1 shows sell, buy and profit, with the remaining amount and cost on a second
            // line; type 4 drops the remaining part; types 2 and 3 show only the remaining amount.
            binding.total.text = when (type) {
                1 -> "$sellText    $buyText$profitText\n$aviAmoText$aviPriText"
                4 -> "$sellText    $buyText$profitText"
                else -> aviAmoText
            }

            val adapter = BaseAdapter(this@StoreReports, list)
            binding.lv.adapter = adapter

        } catch (e: Exception) {
            // Errors, including the cancellation of a superseded job, are only logged.
            Log.e("store error", "error ===== ${e.message}")
        } finally {
            binding.load.visibility = View.GONE
        }
    }


    /**
     * Row adapter over the list it is given; it reads the activity's type and setting to lay out
     * each row.
     */
    inner class BaseAdapter(context: Context, list:ArrayList<ProductModle>): android.widget.BaseAdapter() {
        var list = list
        private val inflater: LayoutInflater

        var context: Context? = context
        init {
            inflater = LayoutInflater.from(context)
        }
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
            // A recycled row is rebound rather than inflated. Views hidden below stay hidden on
            // reuse, which holds because type does not change after onCreate.
            val binding = if (view == null) ProductTeckitBinding.inflate(inflater,viewGroup,false) else ProductTeckitBinding.bind(view)
            var model = list[position]

            when (type) {
                1 -> {
                    binding.proName.setText(model.name.toString())
                    binding.price1.setText(NumberFormat.getNumberInstance(Locale.US).format(model.buyPrice).toString())
                    binding.amountIn.setText(NumberFormat.getNumberInstance(Locale.US).format(model.inAmount).toString())
                    binding.amountOut.setText(NumberFormat.getNumberInstance(Locale.US).format(model.outAmount).toString())
                    binding.price2.setText(NumberFormat.getNumberInstance(Locale.US).format(model.sellPrice).toString())
                    binding.amount1.setText(NumberFormat.getNumberInstance(Locale.US).format(model.buyAmount).toString())
                    binding.amount2.setText(NumberFormat.getNumberInstance(Locale.US).format(model.sellAmount).toString())
                    binding.avilAmount.setText(NumberFormat.getNumberInstance(Locale.US).format(model.avilAmount).toString())
                    // price3 is the remaining amount times price2, rounded to 2 places half up: 3
                    // × 2.345 = 7.035 gives 7.04.
                    binding.price3.setText(NumberFormat.getNumberInstance(Locale.US).format((model.avilAmount.multiply(model.price2)).setScale(2, RoundingMode.HALF_UP)).toString())
                    binding.avilprice.setText(NumberFormat.getNumberInstance(Locale.US).format(model.avilPrice).toString())
                }
                2 -> {
                    binding.proName.setText(model.name.toString())
                    binding.avilAmount.setText(NumberFormat.getNumberInstance(Locale.US).format(myBigDecimal(model.avilAmount)).toString())
                    // Type 2 uses the cost cell for the expiry date and, on a second line, for
                    // getProdDays of that date.
                    binding.avilprice.setText("${(displaiedDateFormat(model.exdate))}\n${getProdDays(model.exdate)}")
                    binding.amountIn.visibility = View.GONE
                    binding.amountOut.visibility = View.GONE
                    binding.price1.visibility = View.GONE
                    binding.price2.visibility = View.GONE
                    binding.amount1.visibility = View.GONE
                    binding.amount2.visibility = View.GONE
                    binding.price3.visibility = View.GONE
                }
                3 -> {
                    binding.proName.setText(model.name.toString())
                    binding.avilAmount.setText(NumberFormat.getNumberInstance(Locale.US).format(myBigDecimal(model.avilAmount)).toString())
                    binding.amountIn.visibility = View.GONE
                    binding.amountOut.visibility = View.GONE
                    binding.price1.visibility = View.GONE
                    binding.price2.visibility = View.GONE
                    binding.amount1.visibility = View.GONE
                    binding.amount2.visibility = View.GONE
                    binding.price3.visibility = View.GONE
                    binding.avilprice.visibility = View.GONE
                }
                4 -> {
                    binding.proName.setText(model.name.toString())
                    binding.price1.setText(NumberFormat.getNumberInstance(Locale.US).format(model.buyPrice).toString())
                    binding.amountIn.visibility = View.GONE
                    binding.amountOut.visibility = View.GONE
                    binding.price2.setText(NumberFormat.getNumberInstance(Locale.US).format(model.sellPrice).toString())
                    binding.amount1.setText(NumberFormat.getNumberInstance(Locale.US).format(model.buyAmount).toString())
                    binding.amount2.setText(NumberFormat.getNumberInstance(Locale.US).format(model.sellAmount).toString())
                    binding.avilAmount.visibility = View.GONE
                    binding.price3.visibility = View.GONE
                    binding.avilprice.setText(NumberFormat.getNumberInstance(Locale.US).format(myBigDecimal(model.avilPrice)).toString())

                }
            }

            // Index 0 is empty, so defunit 1, 2 or 3 picks unit, unit2 or unit3; defunit 2 shows
            // unit2.
            var unit = arrayListOf("",model.unit,model.unit2,model.unit3)
            // Odd rows get a tinted background and even rows white; both colours are set because
            // rows are reused.
            if (position %2 != 0){
                binding.root.setBackgroundColor(Color.parseColor("#c2f2fb"))
            }else{
                binding.root.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            // Type 4 always shows the first unit; the other types show the default unit only when
            // units are enabled.
            if (setting.isunit &&  type!=4){
                binding.aviUnit.visibility = View.VISIBLE
                binding.aviUnit.text = unit[model.defunit]
            }
            else
            {
                if(type!=4){
                    binding.aviUnit.visibility = View.GONE
                } else {
                    binding.aviUnit.text = model.unit
                }
            }
            // item starts as this row's model and is swapped for a reloaded one after a unit pick.
            // list is left as it is, so a rebound row and the exports show the loaded unit again.
            var item = model
            binding.aviUnit.setOnClickListener {
                if (setting.isunit &&  type!=4) {
                    try {
                        var menu = PopupMenu(this@StoreReports, binding.aviUnit)
                        // Menu item ids 1 to 3 follow the unit index, and unit2 and unit3 are
                        // offered only when they are not empty.
                        menu.menu.add(1, 1, 1, item.unit)
                        if (item.unit2 != "")
                            menu.menu.add(2, 2, 2, item.unit2)
                        if (item.unit3 != "")
                            menu.menu.add(3, 3, 3, item.unit3)
                        // A pick reloads just this product (p.id) for the same store, range,
                        // currency, sort flag and profit basis, in the chosen unit. Values are
                        // written with toString, so they show without the grouping used elsewhere.
                        menu.setOnMenuItemClickListener { menuItem ->
                            val temp = storeReportForProd(
                                setting.isunit,
                                menuItem.itemId,
                                this@StoreReports,
                                storeId,
                                " p.id = ${item.id} ",
                                allbal,
                                oday, omon, oyear, nday, nmon, nyear, cur, orderAsc, ind
                            )
                            // An empty result leaves the row unchanged; types 2 and 3 update only
                            // the amount, and any exception is dropped.
                            if (temp.size > 0) {
                                item = temp[0]
                                when (type) {
                                    1 -> {
                                        binding.proName.text = item.name.toString()
                                        binding.price1.text = item.buyPrice.toString()
                                        binding.amountIn.text = item.inAmount.toString()
                                        binding.amountOut.text = item.outAmount.toString()
                                        binding.price2.text = item.sellPrice.toString()
                                        binding.amount1.text = item.buyAmount.toString()
                                        binding.amount2.text = item.sellAmount.toString()
                                        binding.avilAmount.text = item.avilAmount.toString()
                                        binding.price3.text = (item.avilAmount.multiply(item.price2)).setScale(2, RoundingMode.HALF_UP).toString()
                                        binding.avilprice.text = item.avilPrice.toString()
                                        binding.aviUnit.text = menuItem.title
                                    }
                                    2, 3 -> {
                                        binding.avilAmount.text = item.avilAmount.toString()
                                        binding.aviUnit.text = menuItem.title
                                    }
                                }
                            }
                            true
                        }
                        menu.show()
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
            binding.root.setOnClickListener {
                // Opens the product's detail report with the current item, so after a unit pick it
                // carries that unit's name and defunit, along with this screen's type, currency
                // and store.
                productReportsRouter(this@StoreReports,this@StoreReports,item.id,item.name,unit[item.defunit],item.defunit,type,cur,storeId)
            }
            return binding.root
        }

    }
}
