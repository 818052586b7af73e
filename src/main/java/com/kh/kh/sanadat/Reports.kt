/*
 * Shows one account's ledger of bounds and bills as a list, narrowed by a date range, a currency,
 * a search text and a type filter, each of which leads to refresh(). The controls write into
 * shared fields (oday through nyear, allbounds, showOld, cur, where) and then call refresh().
 * refresh() clears the selection and calls loadReportData(), which runs personData() on an IO
 * dispatcher and, back on the main thread, stores list, dn and mdn, updates the balance line and
 * rebuilds BaseAdapter2. The adapter draws each ticket, adds or removes it from selectedlist on
 * long press and tap, and routes edit, print and share by bill type; selectedlist then feeds the
 * bulk move, copy, delete, print and send actions, while the options menu prints or exports the
 * whole list. The flags canref, canstart, oldpress and monpress limit reloads, so that listeners
 * fired by setChecked calls made in code, during setup and in chains of listeners, do not reload
 * more often than intended.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.PopupMenu
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityProjectsListBinding
import com.kh.kh.sanadat.databinding.ReportsTeckitBinding
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintExcel
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.addBillRouter
import com.kh.kh.sanadat.models.addOfferRouter
import com.kh.kh.sanadat.models.addeddToBin
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.curBoundRouter
import com.kh.kh.sanadat.models.expressBoundRouter
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.getBound
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.inputBoundRouter
import com.kh.kh.sanadat.models.moveBoundRouter
import com.kh.kh.sanadat.models.myBigDecimal
import com.kh.kh.sanadat.models.openImage
import com.kh.kh.sanadat.models.shouldAskPermissions
import com.kh.kh.sanadat.models.transferBoundRouter
import com.kh.kh.sanadat.models.viewillRouter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Reports : BaseActivity() {
    /**
     * Keeps the unwrapped context in originalBaseContext before wrapping it with the language from
     * MySettings. The print paths later pass originalBaseContext ?: this to BT.check.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val setting = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, setting.lang))
    }

    /**
     * Null until attachBaseContext runs. Every reader falls back to the activity itself with the
     * elvis operator.
     */
    internal var originalBaseContext: Context? = null
    lateinit var binding: ActivityProjectsListBinding
    /**
     * Account id taken from the "id" extra. It is passed to every router and print call, and it
     * keys the saved range mode as "art" + id; for example, id 7 uses the key "art7".
     */
    var id: Int = 0
    /**
     * Account type from the "type" extra, defaulting to 1. It is passed into every BoxModel and
     * router built here.
     */
    var typ: Int = 0
    var name: String = ""
    var date: String = ""
    /**
     * Totals of the current query, set only by loadReportData. dn - mdn is the balance used for
     * printing and messages; for example, dn 1000 and mdn 400 give 600, and a negative result is
     * shown with its sign flipped.
     */
    var mdn: BigDecimal = "0".toBigDecimal()
    var dn: BigDecimal = "0".toBigDecimal()
    /**
     * SQL condition text rebuilt by setWhereVar from the search text and both filter indexes. It
     * starts as "1=1" until the first search or filter change.
     */
    var where: String = "1=1"
    /**
     * Gates reloads from the currency spinner and range listeners. It stays false through
     * onCreate, so the setChecked calls at the end of setup do not load. It becomes true on the
     * first spinner callback, or in onStart when the spinner is hidden.
     */
    var canref: Boolean = false
    /**
     * Makes onStart load only on the first start. Later reloads come from the controls or from
     * onActivityResult.
     */
    private var canstart: Boolean = true
    var hasBill: Boolean = false
    /**
     * Mirrors the oldbal checkbox and is passed to the report and Excel prints. It is forced to
     * false whenever the "all" range is chosen.
     */
    var showOld: Boolean = false
    /**
     * True while the "all" range is chosen. In that state loadReportData takes the shown dates
     * from the loaded list, and the next and previous buttons do nothing.
     */
    var allbounds: Boolean = false
    /**
     * Set false while code checks oldbal, so that the oldbal listener does not start a second
     * reload. The caller reloads once itself and then sets the flag back to true.
     */
    private var oldpress: Boolean = false
    /**
     * Set false inside the date picker callbacks. Checking monthly from there then resets the
     * dates without reloading, and the picker callback reloads after writing the picked date.
     */
    private var monpress: Boolean = true
    var list: ArrayList<ReportsTicket> = ArrayList()
    lateinit var setting: MySettings
    /**
     * Indexed by filterIndex (0 to 8) from the options menu. setWhereVar never reads entry 0,
     * because index 0 builds an OR over eight columns instead.
     */
    private val colsNameEn = arrayOf("*", "b.id", "b.details", "b.bill",
            "b.sender", "b.recever", "b.comp", "b.madin", "b.dain")
    /**
     * Indexed by filterIndex2, the item id (1 to 11) of the filter popup. Index 0 covers the state
     * before any pick, and entries 0 and 1 add nothing; for example, "dainops" (id 2) appends "
     * and b.dain>0 " and "buys" (id 7) appends " and b.bill_type=3 ".
     */
    private val colsNameEn2 = arrayOf("", ""," and b.dain>0 "
            ," and b.madin>0 "," and b.bill_type=1 "
            ," and b.bill_type=2 "," and b.bill_type=7 "
            ," and b.bill_type=3 "," and (b.bill_type=4 or b.bill_type=5)"
            ," and b.bill_type=6 "," and b.bill_type=8 "
            ," and i.bill_type=9 ")
    private var filterIndex: Int = 0
    private var filterIndex2: Int = 0
    /**
     * From the "isemp" extra. For type 1 rows with madin above dain, it replaces the settings'
     * madin label with the taswiah string, and it is passed to every router and print call.
     */
    var isEmp: Boolean = false
    /**
     * Selection mode. While it is true, a row tap adds or removes the row instead of opening the
     * bill, and back leaves the mode instead of closing the screen.
     */
    var canSelect: Boolean = false
    /**
     * Tickets picked in selection mode, in the order they were tapped. contains and remove go
     * through ReportsTicket equality.
     */
    var selectedlist: ArrayList<ReportsTicket> = ArrayList()
    /**
     * Filled only when setting.showcur is on: the currencies from DBClass.newCurList, then an
     * entry with id 0 and an entry with id -1. The -1 entry is named after, and takes the symbol
     * of, curList[0].
     */
    var curList: ArrayList<CursModle> = ArrayList()
    /**
     * The from-date (o*) and to-date (n*) parts. Months are 1-based here; they are converted from
     * Calendar.MONTH and DatePickerDialog, which count from 0, by adding or subtracting 1.
     */
    var oday = 0
    var omon = 0
    var oyear = 0
    var nday = 0
    var nmon = 0
    var nyear = 0
    /**
     * Selected currency id, starting from the "cur" extra. With -1, amounts are divided by
     * ticket.camount before editing or printing a single ticket; with 0 or below other than -1,
     * the row shows the currency name and the balance line stays blank.
     */
    var cur = 1
    internal var note: String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // Runs on every menu tap, before any branch below, whenever shouldAskPermissions()
            // returns true.
            if (shouldAskPermissions()) askPermissions(this)
            when (item.itemId) {
                // The values 0 to 8 set here match positions in colsNameEn, which setWhereVar
                // reads.
                R.id.sAll -> {
                    filterIndex = 0
                    setWhereVar()
                }

                R.id.sId -> {
                    filterIndex = 1
                    setWhereVar()
                }

                R.id.sDet -> {
                    filterIndex = 2
                    setWhereVar()
                }

                R.id.sBill -> {
                    filterIndex = 3
                    setWhereVar()
                }

                R.id.sSender -> {
                    filterIndex = 4
                    setWhereVar()
                }

                R.id.sRecever -> {
                    filterIndex = 5
                    setWhereVar()
                }

                R.id.sComp -> {
                    filterIndex = 6
                    setWhereVar()
                }

                R.id.sMadin -> {
                    filterIndex = 7
                    setWhereVar()
                }

                R.id.sDain -> {
                    filterIndex = 8
                    setWhereVar()
                }

                android.R.id.home -> {
                    onBackPressedDispatcher.onBackPressed()
                }

                // With the addnote setting on, printPdf first opens a note dialog; otherwise the
                // report is printed straight away. oday through nyear, allbounds and showOld pass
                // on the range currently shown.
                R.id.printItem -> {
                    if (MySettings.getInstance(this).addnote) {
                        printPdf(true)
                    } else {
                        val context = originalBaseContext ?: this
                        BT.check(this, context,
                                PrintPdf().printReport(
                                        this,
                                        arrayListOf(AccModel(
                                                id, name,
                                                dn, "", 0,
                                                0, 0, "",
                                                "", "", 0, mdn,
                                                dn.subtract(mdn)
                                        )), list, isEmp,
                                        hasBill, curModel, true,
                                        "", oday, omon,
                                        oyear, nday, nmon,
                                        nyear, allbounds, null,
                                        showOld
                                )
                        )

                    }
                    return true
                }
                // Same report as printItem, but with the print flag false and phone added. The
                // result does not go through BT.check.
                R.id.shareItem -> {
                    if (MySettings.getInstance(this).addnote) {
                        printPdf(false)
                    } else {
                        PrintPdf().printReport(this, arrayListOf(AccModel(
                                id, name,
                                dn, "", 0,
                                0, 0, "",
                                "", "", 0, mdn,
                                dn.subtract(mdn)
                        )), list,
                                isEmp, hasBill, curModel,
                                false, "", oday, omon,
                                oyear, nday, nmon, nyear,
                                allbounds, null, showOld, phone
                                )

                    }
                    return true
                }
                // The two Excel items differ only in the boolean after curModel: true for
                // printExcel, false for shareExcel.
                R.id.printExcel -> {
                    PrintExcel().printReport2A4WithId(this, arrayListOf(AccModel(
                            id, name,
                            dn, "", 0,
                            0, 0, "",
                            "", "", 0, mdn,
                            dn.subtract(mdn)
                    )), list,
                            isEmp, hasBill, curModel,
                            true, oday, omon,
                            oyear, nday, nmon, nyear,
                            allbounds, showold = showOld
                            )
                    return true
                }
                R.id.shareExcel -> {
                    PrintExcel().printReport2A4WithId(this, arrayListOf(AccModel(
                            id, name,
                            dn, "", 0,
                            0, 0, "",
                            "", "", 0, mdn,
                            dn.subtract(mdn)
                    )), list,
                            isEmp, hasBill, curModel,
                            false, oday, omon,
                            oyear, nday, nmon, nyear,
                            allbounds, showold = showOld
                            )
                    return true
                }
                // The total items both go through printSummary; true for print, false for share.
                R.id.printTot -> {
                    printSummary(true)
                    return true
                }
                R.id.shareTot -> {
                    printSummary(false)
                    return true
                }
            }

        } catch (e: Exception) {
            Log.e("excel error:", e.message.toString())
        }
        // The search-column items and home return through here, as does any item after an
        // exception.
        return super.onOptionsItemSelected(item)

    }


    @SuppressLint("CheckResult")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.print, menu)
        val sAcc = menu!!.findItem(R.id.sAcc)
        val sMAcc = menu.findItem(R.id.sMAcc)
        sAcc.isVisible = false
        sMAcc.isVisible = false
        val searchView = menu.findItem(R.id.app_bar_search).actionView as SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
        }
        searchView.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    Dialogs.loadToast(applicationContext, query)
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null text keeps the previous whereText but still rebuilds and reloads.
                    if (newText != null) whereText = newText
                    setWhereVar()
                    return false
                }
            })
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Raw search text. setWhereVar doubles its quotes before putting it into where.
     */
    private var whereText: String = ""

    var msgway: Int = 1
    var phone = ""

    /**
     * Assigned in onCreate from getCur before the first load in onStart, and replaced by the
     * spinner. The print calls and the message texts read its symbol.
     */
    lateinit var curModel: CursModle

    @SuppressLint("CheckResult", "SetTextI18n", "Range", "ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(setting.showBackArrow)
        supportActionBar?.setDisplayShowHomeEnabled(setting.showBackArrow)
        // pr and edT persist the chosen range mode under "art" + id: 0 for all, 2 for monthly, 3
        // for yearly.
        val pr = setting.prefs
        val edT = pr.edit()
        // Saved range mode. It is read only when setting.fixDate is on; otherwise it is 0, which
        // means "all".
        var pos = 0
        if (setting.showcur) {
            curList.addAll(DBClass.newCurList)
            curList.add(
                    CursModle(
                            0,
                            getString(R.string.allcurnoex),
                            "",
                            BigDecimal.ZERO,
                            BigDecimal.ZERO,
                            ""
                    )
            )
            // The -1 entry copies name2 and symbol from the first real currency, so the converted
            // view shows that currency's symbol.
            curList.add(
                    CursModle(
                            -1,
                            getString(R.string.exallcurto) + " " + curList[0].name,
                            curList[0].name2,
                            BigDecimal.ZERO,
                            BigDecimal.ZERO,
                            curList[0].symbol

                    )
            )
            val curAdaptr = CurAdapter(this, curList)
            binding.curSpinner1.adapter = curAdaptr
        }
        intent.extras?.let {
            id = it.getInt("id", 0)
            typ = it.getInt("type", 1)
            cur = it.getInt("cur", 1)
            msgway = it.getInt("msgway", 1)
            hasBill = it.getBoolean("hasbill", false)
            isEmp = it.getBoolean("isemp", false)
            name = it.getString("name", "")
            note = it.getString("note", "")
            phone = it.getString("phone", "")
            // Must be read before binding.all.setChecked(true) further down, because that call's
            // listener writes 0 under the same key.
            pos = if (setting.fixDate) pr.getInt("art" + id, 0)
            else 0
        }

        // Sets cur and curModel from the chosen CursModle. The first callback only sets canref to
        // true; each later one reloads.
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, id: Long) {
                val model = p0!!.getItemAtPosition(position) as CursModle
                cur = model.id
                curModel = model
                if (canref) refresh()
                canref = true
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        // Yearly sets the range from 1/1 of the current year to today. It saves mode 3 before
        // reloading, and oldpress stays false around oldbal.setChecked(true) so that only the
        // reload below runs.
        binding.yearly.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allbounds = false
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                showOld = true
                oldpress = false
                binding.oldbal.setChecked(true)
                edT.putInt("art" + id, 3).apply()
                if (canref) refresh()
                oldpress = true
            }
        }
        // Runs on both check and uncheck. Checking sets allbounds, clears showOld and oldbal,
        // reloads if allowed and saves mode 0. Unchecking only restores showOld and the oldbal
        // box; the newly chosen mode reloads and saves itself.
        binding.all.setOnCheckedChangeListener { _, b ->
            allbounds = b
            showOld = !b
            oldpress = false
            binding.oldbal.setChecked(!b)
            if (b) {
                if (canref) refresh()
                edT.putInt("art" + id, 0).apply()
            }
            oldpress = true
        }
        // Monthly sets the range from the first of the current month to today. The reload is
        // skipped when monpress is false (the date picker path), and mode 2 is saved after the
        // reload.
        binding.monthly.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allbounds = false
                oday = 1
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                showOld = true
                oldpress = false
                binding.oldbal.setChecked(true)
                if (canref && monpress) refresh()
                edT.putInt("art" + id, 2).apply()
                oldpress = true
            }
        }
        // Clears first so that checking does not add the rows twice, then rebuilds the adapter so
        // every row redraws its highlight. Any error here is swallowed.
        binding.selectAll.setOnCheckedChangeListener { compoundButton, isChecked ->
            try {
                selectedlist.clear()
                if (isChecked) {
                    selectedlist.addAll(list)
                } else {
                    selectedlist.clear()
                }
                binding.counterTv.text = selectedlist.size.toString()
                binding.custLv.adapter =
                        BaseAdapter2(
                                this,
                                list
                        )
            } catch (e: Exception) {
            }
        }
        // While allbounds is true, the box is pushed back to unchecked. That fires this listener
        // once more with b false, which stops because the state no longer changes. Otherwise the
        // box drives showOld and reloads only when both canref and oldpress allow it.
        binding.oldbal.setOnCheckedChangeListener { compoundButton, b ->
            if (allbounds)
                binding.oldbal.setChecked(false)
            else {
                showOld = b
                if (canref && oldpress) refresh()
            }
        }
        // If "all" was checked, the picker first checks monthly with monpress false. That resets
        // every date to the current month without loading, and the picked from-date then
        // overwrites oyear, omon and oday before the single refresh. The dialog opens at omon - 1
        // because its month is 0-based.
        binding.fromtv.setOnClickListener {
            val dpd = DatePickerDialog(
                    this, { _, year, month, dayOfMonth ->
                monpress = false
                if (binding.all.isChecked())
                    binding.monthly.setChecked(true)
                allbounds = false
                oyear = year
                omon = month + 1
                oday = dayOfMonth
                binding.fromtv.text = "$oday/$omon/$oyear"
                showOld = true
                oldpress = false
                binding.oldbal.setChecked(true)
                refresh()
                oldpress = true
                monpress = true
            }, oyear, omon - 1, oday
            )
            dpd.setTitle(getString(R.string.setdate))
            dpd.show()
        }
        // Same flow as the from-date picker. When it starts from "all", the monthly reset leaves
        // the from-date at the first of the current month and the picked day becomes the to-date.
        binding.totv.setOnClickListener {
            val dpd = DatePickerDialog(
                    this, { _, year, month, dayOfMonth ->
                monpress = false
                if (binding .all.isChecked())
                    binding.monthly.setChecked(true)
                allbounds = false
                nyear = year
                nmon = month + 1
                nday = dayOfMonth
                binding.totv.text = "$nday/$nmon/$nyear"
                showOld = true
                oldpress = false
                binding.oldbal.setChecked(true)
                refresh()
                oldpress = true
                monpress = true
            }, nyear, nmon - 1, nday
            )
            dpd.setTitle(getString(R.string.setdate))
            dpd.show()
        }
        // In monthly mode both months move forward together, and December wraps to January with
        // both years increased; the day numbers stay. For example, 1/12/Y to 20/12/Y becomes
        // 1/1/Y+1 to 20/1/Y+1. Yearly moves both years, and a custom range just reloads unchanged.
        binding.nextDate.setOnClickListener {
            if (!allbounds) {
                if (binding.monthly.isChecked()) {
                    if (nmon < 12) {
                        nmon++
                        omon++
                    } else {
                        nmon = 1
                        omon = 1
                        nyear++
                        oyear++
                    }
                } else if (binding.yearly.isChecked()) {
                    nyear++
                    oyear++
                }
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Mirror of nextDate. In monthly mode, January wraps to December of the year before, and
        // yearly mode moves both years back by one.
        binding.prevDate.setOnClickListener {
            if (!allbounds) {
                if (binding.monthly.isChecked()) {
                    if (nmon > 1) {
                        nmon--
                        omon--
                    } else {
                        nmon = 12
                        omon = 12
                        nyear--
                        oyear--
                    }
                } else if (binding.yearly.isChecked()) {
                    nyear--
                    oyear--
                }
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Leaves selection mode in the same way as onBackPressed: it hides the options bar,
        // unchecks select-all, empties selectedlist and redraws the rows.
        binding.cancel.setOnClickListener {
            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.setChecked(false)
            selectedlist.clear()
            binding.custLv.adapter =
                    BaseAdapter2(
                            this,
                            list
                    )
        }
        // The picked item id becomes filterIndex2, and setWhereVar appends
        // colsNameEn2[filterIndex2] to the search condition and reloads. For example, "expresses"
        // (id 9) restricts the rows to bill_type 6.
        binding.fltrbtn.setOnClickListener {
            val popupMenu = PopupMenu(this, binding.fltrbtn)
            popupMenu.menu.add(1, 1, 1, getString(R.string.allops))
            popupMenu.menu.add(2, 2, 2, getString(R.string.dainops))
            popupMenu.menu.add(3, 3, 3, getString(R.string.madinops))
            popupMenu.menu.add(4, 4, 4, getString(R.string.bounds))
            popupMenu.menu.add(5, 5, 5, getString(R.string.sels))
            popupMenu.menu.add(6, 6, 6, getString(R.string.freesels))
            popupMenu.menu.add(7, 7, 7, getString(R.string.buys))
            popupMenu.menu.add(8, 8, 8, getString(R.string.retures))
            popupMenu.menu.add(9, 9, 9, getString(R.string.expresses))
            popupMenu.menu.add(10, 10, 10, getString(R.string.fees))
            popupMenu.menu.add(11, 11, 11, getString(R.string.freebuys))
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                filterIndex2 = item.itemId
                setWhereVar()
                true
            }
            popupMenu.show()
        }
        // Items 1 and 2 call addBillRouter with the same arguments except the first boolean (true
        // for a new bill, false for a return). Items 5 and 6 call addOfferRouter, with item 6
        // passing false. Every entry passes this account's id, name, typ and cur.
        binding.addBill.setOnClickListener { view: View? ->
            val popupMenu = PopupMenu(this, binding.addBill)
            popupMenu.menu.add(1, 1, 1, getString(R.string.newbill))
            popupMenu.menu.add(2, 2, 2, getString(R.string.newreturn))
            popupMenu.menu.add(3, 3, 3, getString(R.string.newex))
            popupMenu.menu.add(4, 4, 4, getString(R.string.curbound))
            popupMenu.menu.add(5, 5, 5, getString(R.string.offer))
            popupMenu.menu.add(6, 6, 6, getString(R.string.newreq))

            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    1 -> {
                        addBillRouter(this, this, true,
                                BoxModel(typ, "", hasBill, isEmp, cur, 0), 1, id, name, typ, cur, true)

                    }

                    2 -> addBillRouter(this, this, false,
                            BoxModel(typ, "", hasBill, isEmp, cur, 0), 1, id, name, typ, cur, true)

                    3 -> {
                        expressBoundRouter(this, this, typ,
                                id, cur, name,
                                BoxModel(typ, "", hasBill, isEmp, cur, 0), true)

                    }

                    4 -> {
                        curBoundRouter(this, this, id,
                                name, typ, BoxModel(typ, "", hasBill, isEmp, cur, 0), true)

                    }

                    5 -> {
                        addOfferRouter(this, this, name = name)

                    }

                    6 -> {
                        addOfferRouter(this, this, false, name = name)

                    }
                }
                true
            }
            popupMenu.show()
        }
        // Does nothing with an empty selection. Otherwise the dialog's two buttons run
        // MoveBoundDefaultAction and MoveBoundAction, each given this activity.
        binding.movebtn.setOnClickListener {
            if (selectedlist.size > 0)
                Dialogs.showAlertDialog(this, getString(R.string.sure),
                        getString(R.string.movetoaccorbox),
                        getString(R.string.toantheracc),
                        getString(R.string.toantherbox),
                        MoveBoundDefaultAction(this),
                        MoveBoundAction(this))
        }
        binding.deleteBtn.setOnClickListener {
            if (selectedlist.size > 0)
                del(selectedlist)
        }
        binding.printSelected.visibility = View.VISIBLE
        // Sums dain and madin over the selected tickets and prints them as one AccModel with
        // balance dain - madin; for example, 100 dain and 30 madin give 70. It uses the same date
        // convention as loadReportData, with the last ticket giving the from-date and the first
        // giving the to-date, and passes allbounds as false.
        binding.printSelected.setOnClickListener {
            val popupMenu = PopupMenu(this, binding.addBill)
            popupMenu.menu.add(1, 1, 1, getString(R.string.printreport))
            popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    1 -> {
                        if (selectedlist.size > 0) {
                            var dain = BigDecimal.ZERO
                            var madin = BigDecimal.ZERO
                            for (ticket in selectedlist) {
                                dain = dain.add(ticket.dain)
                                madin = madin.add(ticket.madin)
                            }
                            val context = originalBaseContext ?: this@Reports
                            BT.check(this, context,
                                    PrintPdf().printReport(
                                            this,
                                            arrayListOf(AccModel(
                                                    id, name,
                                                    dain, "", 0,
                                                    0, 0, "",
                                                    "", "", 0, madin,
                                                    dain.subtract(madin)
                                            )), selectedlist,
                                            isEmp, hasBill, curModel, true, "",
                                            selectedlist.last().day, selectedlist.last().mon,
                                            selectedlist.last().year,
                                            selectedlist.first().day, selectedlist.first().mon,
                                            selectedlist.first().year,
                                            false, null, showOld))


                        }

                    }

                    2 -> {
                        if (selectedlist.size > 0) {
                            var dain = BigDecimal.ZERO
                            var madin = BigDecimal.ZERO
                            for (ticket in selectedlist) {
                                dain = dain.add(ticket.dain)
                                madin = madin.add(ticket.madin)
                            }
                            val context = originalBaseContext ?: this@Reports
                            BT.check(this, context,
                                    PrintPdf().printReport(
                                            this,
                                            arrayListOf<AccModel>(AccModel(
                                                    id, name,
                                                    dain, "", 0,
                                                    0, 0, "",
                                                    "", "", 0, madin,
                                                    dain.subtract(madin)
                                            )), selectedlist, isEmp,
                                            hasBill, curModel, true, "",
                                            selectedlist.last().day, selectedlist.last().mon,
                                            selectedlist.last().year,
                                            selectedlist.first().day, selectedlist.first().mon,
                                            selectedlist.first().year,
                                            false, null, showOld))

                        }
                    }
                }
                true
            }
            popupMenu.show()
        }

        // Builds the text shown for confirmation and passed to SendMessageAction. Several tickets
        // give one line each, plus the selection total (dain - madin) and the account balance from
        // dn - mdn. A single ticket gives the settings' dain or madin wording and a balance read
        // through DBClass.show. Both end with setting.msgend.
        binding.send.setOnClickListener {

            val size = selectedlist.size
            if (size > 0) {
                var balance = BigDecimal.ZERO
                var msg = ""
                if (size > 1) {
                    // The accumulator starts with one space, so the ticket lines follow
                    // "fromyouracc" after that space.
                    var mult2: String = " "
                    for (ticket in selectedlist) {
                        val idMsg: String = if (setting.showDocIdInMsg) getString(R.string.number2) + ":" + ticket.id + "\n" else ""
                        // Bill types 2, 3, 4, 5, 7 and 9 add the product name on a second line.
                        // Type 6 builds an exchange phrase, and any other type sends only details.
                        val detailsTxt: String = when (ticket.billType) {
                            2, 3, 4, 5, 7, 9 -> {
                                "${ticket.details}\n${ticket.prodName}"
                            }

                            6 -> {
                                // For type 6, a positive dain picks the exout wording and, unless
                                // show2p lists both parties, the receiver; otherwise it picks exin
                                // and the sender.
                                getString(R.string.ex) + " " + (if (ticket.dain.compareTo(BigDecimal.ZERO) > 0) {
                                    " " + getString(R.string.exout) + " "
                                } else {
                                    " " + getString(R.string.exin) + " "
                                }) + "" +
                                        (if (setting.show2p) {
                                            getString(R.string.sendersh) + ":" + ticket.sender + "\n" + getString(
                                                    R.string.receversh
                                            ) + ":" + ticket.recever
                                        } else {
                                            if (ticket.dain.compareTo(BigDecimal.ZERO) > 0)
                                                ticket.recever
                                            else ticket.sender
                                        }) + ' ' + getString(R.string.via) + " " + ticket.comp + getString(
                                    R.string.number
                                ) + ' ' + ticket.bill + ' ' + ticket.details
                            }

                            else -> {
                                ticket.details
                            }
                        }
                        // Each line shows the dain amount when dain is positive, otherwise the
                        // madin amount. Amounts go through myBigDecimal and are formatted with US
                        // grouping, so 1500 becomes "1,500".
                        mult2 += "${if (ticket.dain.compareTo(BigDecimal.ZERO) > 0) idMsg + ticket.day + "/" + ticket.mon + ":" + getString(R.string.dain2) + ":" + NumberFormat.getNumberInstance(Locale.US).format(ticket.dain.myBigDecimal()) + "|" + detailsTxt + "\n" else idMsg + ticket.day + "/" + ticket.mon + ":" + getString(R.string.madin2) + ":" + NumberFormat.getNumberInstance(Locale.US).format(ticket.madin.myBigDecimal()) + "|" + detailsTxt + "\n"}"
                        balance = balance + ticket.dain - ticket.madin
                    }
                    msg = "${setting.msg}\n${getString(R.string.fromyouracc)}\n$mult2${getString(R.string.total2)}:" +
                            "${NumberFormat.getNumberInstance(Locale.US).format(balance.myBigDecimal())} ${curModel.symbol}\n${if ((dn - mdn) >= BigDecimal("0")) "${getString(
                                    R.string.balonyou
                            )}  ${NumberFormat.getNumberInstance(Locale.US).format((dn - mdn))} ${curModel.symbol}" else "${getString(R.string.balforyou)}  ${NumberFormat.getNumberInstance(Locale.US).format((dn - mdn) * BigDecimal("-1"))} ${curModel.symbol}"}"
                } else {
                    val ticket: ReportsTicket = selectedlist[0]
                    // A tie between dain and madin counts as dain, so it takes setting.dainmsg and
                    // shows the dain amount.
                    val isDain = ticket.dain.compareTo(ticket.madin) >= 0
                    val typemsg: String = if (isDain) setting.dainmsg else setting.madinmsg
                    val mony: String = NumberFormat.getNumberInstance(Locale.US).format((if (isDain) ticket.dain else ticket.madin).myBigDecimal())
                    val idMsg: String = if (setting.showDocIdInMsg) getString(R.string.number2) + ":" + ticket.id + "\n" else ""
                    val detailsTxt: String = when (ticket.billType) {
                        2, 3, 4, 5, 7, 9 -> {
                            "${ticket.details}\n${ticket.prodName}"
                        }

                        6 -> {
                            getString(R.string.ex) + (if (ticket.dain > BigDecimal.ZERO) " " + getString(
                                    R.string.exout
                            ) else " " + getString(R.string.exin)) + " " +
                                    (if (setting.show2p) {
                                        getString(R.string.sendersh) + ":" + ticket.sender + "\n" + getString(
                                                R.string.receversh
                                        ) + ":" + ticket.recever
                                    } else {
                                        if (ticket.dain > "0".toBigDecimal()) ticket.recever else ticket.sender
                                    }) + ' ' + getString(R.string.via) + " " + ticket.comp + ' ' + getString(
                                    R.string.number
                            ) + ' ' + ticket.bill + ' ' + ticket.details
                        }

                        else -> {
                            ticket.details
                        }
                    }

                    msg = setting.msg + "\n" + idMsg + ticket.mon + "/" + ticket.day + " " + typemsg + " " + mony + " " + curModel.symbol + "|" + detailsTxt
                    // Reads the balance for id and cur through DBClass.show instead of using dn -
                    // mdn as the several-ticket branch does, then shows its absolute value under
                    // balonyou or balforyou.
                    val bal = DBClass(this).show(
                            this, id, cur
                    ).bal
                    val nmsg: String
                    val myval: BigDecimal
                    if (bal.compareTo(BigDecimal.ZERO) >= 0) {
                        nmsg = getString(R.string.balonyou)
                        myval = bal
                    } else {
                        nmsg = getString(R.string.balforyou)
                        myval = bal * BigDecimal("-1")
                    }
                    msg += "\n$nmsg " + NumberFormat.getNumberInstance(Locale.US)
                            .format(myval) + " " + curModel.symbol
                }
                msg += "\n${setting.msgend}"
                Dialogs.showAlertDialog(
                        this,
                        getString(R.string.suresend),
                        getString(R.string.willsendto) + " " + name + " " + getString(R.string.msgcontain) + " : \n\n\"" + msg + "\"\n\n " + getString(
                                R.string.wantsend
                        ),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        SendMessageAction(this, msg)
                )
            }

        }
        // Calls moveBoundRouter with false and the current cur for the selected tickets; nothing
        // happens with an empty selection.
        binding.copybtn.setOnClickListener {
            if (selectedlist.size > 0)
                moveBoundRouter(this, this, selectedlist, false, cur)
        }
        binding.transfer.setOnClickListener { transferBoundRouter(this, this, cur, name, hasBill) }
        // Adds a new entry for this account through inputBoundRouter, in the current cur, with no
        // existing ticket passed.
        binding.rfab.setOnClickListener { inputBoundRouter(this, this, typ, id, cur, name, BoxModel(typ, "", hasBill, isEmp, cur, 0), true) }
        // The spinner is placed through curList.indexOf, so the match goes through CursModle
        // equality.
        curModel = getCur(this, cur)
        if (setting.showcur) {
            binding.curlay.visibility = View.VISIBLE
            binding.curSpinner1.setSelection(curList.indexOf(curModel))
        } else {
            binding.curlay.visibility = View.GONE
        }
        oday = 1
        omon = 1
        oyear = Calendar.getInstance().get(Calendar.YEAR)
        nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)
        // Checking "all" runs its listener, which sets allbounds, clears oldbal and writes 0 under
        // "art" + id. No load runs, because canref is still false.
        binding.all.setChecked(true)
        // Modes 2 and 3 check monthly or yearly, whose listeners save the mode back. Any other
        // non-zero value leaves the "all" state set just above.
        if (pos != 0) when (pos) {
            2 -> { // monthly
                oday = 1
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbounds = false
                binding.monthly.setChecked(true)
            }

            3 -> { // current yearly
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbounds = false
                binding.yearly.setChecked(true)
            }
        }
        else {// all for that acc
            oday = 1
            omon = 1
            oyear = Calendar.getInstance().get(Calendar.YEAR)
            nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
            nyear = Calendar.getInstance().get(Calendar.YEAR)
            allbounds = true
            binding.all.setChecked(true)
        }
        binding.fromtv.text = "$oday/$omon/$oyear"
        binding.totv.text = "$nday/$nmon/$nyear"
        this.title = name
    }

    /**
     * Without the currency spinner, nothing else would ever set canref, so it is set here.
     * canstart limits the automatic load to the first start.
     */
    override fun onStart() {
        super.onStart()
        if (!setting.showcur) canref = true
        if (canstart) refresh()
        canstart = false
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In selection mode, back only leaves the mode and redraws the rows; otherwise the screen
        // closes as usual.
        if (canSelect) {
            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.setChecked(false)
            selectedlist.clear()
            binding.custLv.adapter =
                    BaseAdapter2(
                            this,
                            list
                    )
        } else super.onBackPressed()
    }

    override fun onResume() {
        // Refills the shared DBClass.newCurList when it is empty, before super.onResume.
        if (DBClass.newCurList.size < 1) DBClass.newCurList =
                fillCurList(this)
        super.onResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
            requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK reloads the list. It then passes RESULT_OK on to
        // whatever started this screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refresh()
            this.setResult(Activity.RESULT_OK, Intent())
        }
    }

    /**
     * Counts loads. Each load takes the next number, and only the newest may apply its result or
     * hide the progress view; for example, if loads 4 and 5 overlap and 4 finishes last, its data
     * is dropped.
     */
    private var loadGen = 0

    private fun loadReportData() {
        // Runs on the main thread through lifecycleScope, and only personData moves to IO. So
        // list, dn, mdn and the views are written on the main thread, and the job ends with the
        // activity.
        val gen = ++loadGen
        lifecycleScope.launch {
            binding.load.visibility = View.VISIBLE
            try {
                val data = withContext(Dispatchers.IO) {
                    personData()
                }
                // Drops a result when a newer load has started since this one began.
                if (gen != loadGen) return@launch
                // The adapter gets this same list object, so selection and printing work on the
                // rows shown.
                list = data.list
                dn = data.dn
                mdn = data.mdn
                setRemindTv(data.dn, data.mdn)
                binding.custLv.adapter =
                        BaseAdapter2(this@Reports, list)

                // With "all", the shown range follows the list ends: the last ticket gives the
                // from-date and the first gives the to-date. An empty list leaves the previous
                // dates.
                if (allbounds && list.isNotEmpty()) {
                    oday = list.last().day
                    omon = list.last().mon
                    oyear = list.last().year
                    nday = list.first().day
                    nmon = list.first().mon
                    nyear = list.first().year
                    binding.fromtv.text = "$oday/$omon/$oyear"
                    binding.totv.text = "$nday/$nmon/$nyear"
                }
            } catch (e: Exception) {
                // A failure is shown as a toast, and the old rows stay cleared because refresh
                // already removed the adapter.
                Dialogs.loadToast(this@Reports, e.message)
            } finally {
                // Only the newest load hides the progress view, so an older load that finishes
                // late does not hide it while a newer one is still running.
                if (gen == loadGen) binding.load.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the selection and removes the adapter before starting the load. If select-all was
     * checked, unchecking it runs its listener, which sets an adapter over the current list again.
     * Exceptions are swallowed.
     */
    internal fun refresh() {
        try {
            selectedlist.clear()
            binding.custLv.adapter = null
            binding.selectAll.setChecked(false)
            canSelect = false
            binding.options.visibility = View.GONE
            loadReportData()
        } catch (e: Exception) {
        }
    }
    @SuppressLint("CheckResult", "SetTextI18n")
    inner class BaseAdapter2(
            context: Context, var list: ArrayList<ReportsTicket>
    ) :
            BaseAdapter() {
        var context: Context? = context
        var bal: BigDecimal = dn - mdn
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("Range")
        override fun getView(
                position: Int, vie: View?, parent: ViewGroup?
        ): View {
            val pdf = PrintPdf()
            // Reuses the recycled row view when there is one. Every listener below is set again on
            // each bind, so it always points to the ticket now shown.
            val binding = if (vie == null)
                ReportsTeckitBinding.inflate(inflater, parent, false)
            else
                ReportsTeckitBinding.bind(vie)
            val ticket = list[position]
            // A tie between dain and madin counts as dain here as well.
            val isDain = ticket.dain >= ticket.madin
            val isEqual = ticket.dain == ticket.madin

            // With showprod, bill types other than 1, 6 and 8 add the product name. Type 6 shows
            // an exchange line with the receiver when isDain, otherwise the sender.
            binding.ReportDet.text = if (setting.showprod &&
                    ticket.billType != 1 && ticket.billType != 6 && ticket.billType != 8
            ) {
                ticket.details + "\n" + ticket.prodName
            } else if (ticket.billType == 6) {
                getString(R.string.ex) + ' ' + (if (isDain) ticket.recever else ticket.sender) + ' ' + getString(
                        R.string.via
                ) + ' ' + ticket.comp + ' ' + getString(R.string.number) + ' ' + ticket.bill + ' ' + ticket.details
            } else {
                ticket.details
            }
            binding.type.text = ticket.bal
            binding.boundid.text = ticket.id.toString()
            binding.namesLy.visibility = View.GONE
            // With hasBill, the document number goes on a line above the date and time.
            if (hasBill) binding.dateTv.text = "${getString(R.string.docid)}: ${ticket.bill}\n${ticket.day}/${ticket.mon}/${ticket.year} ${ticket.hour}:${ticket.mint} ${ticket.isam}"
            else binding.dateTv.text = "${ticket.day}/${ticket.mon}/${ticket.year} ${ticket.hour}:${ticket.mint} ${ticket.isam}"
            // The highlight comes from selectedlist membership, so rows keep their selected colour
            // after the adapter is rebuilt.
            if (selectedlist.contains(ticket))
                binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
            else binding.root.setBackgroundColor(Color.TRANSPARENT)
            // Type 1 uses the settings' dain or madin label. Types 2, 3, 4, 5, 7 and 9 each pick
            // one of two short labels by whether dain equals madin, and type 8 has a single label.
            // Every other type, 6 included, picks exoutshort or exinshort by isDain.
            when (ticket.billType) {
                1 -> if (isDain) {
                    binding.type.text = setting.dain
                } else {
                    binding.type.text = if (isEmp) getString(R.string.taswiah) else setting.madin
                }

                2 -> if (isEqual) {
                    binding.type.text = getString(R.string.csbshrot)
                } else
                    binding.type.text = getString(R.string.jsbshort)

                3 -> if (isEqual) {
                    binding.type.text = getString(R.string.cbbshort)
                } else
                    binding.type.text = getString(R.string.jbbshort)

                4 -> if (isEqual) {
                    binding.type.text = getString(R.string.csrbillsh)
                } else
                    binding.type.text = getString(R.string.jsrbillsh)

                5 -> if (isEqual) {
                    binding.type.text = getString(R.string.cbrbillsh)
                } else
                    binding.type.text = getString(R.string.jbrbillsh)

                7 -> if (isEqual) {
                    binding.type.text = getString(R.string.cfbshort)
                } else
                    binding.type.text = getString(R.string.jfbshort)

                8 -> binding.type.text = getString(R.string.feeshort)
                9 -> if (isEqual) {
                    binding.type.text = getString(R.string.cfbbshort)
                } else
                    binding.type.text = getString(R.string.jfbbshort)

                else -> {
                    if (isDain)
                        binding.type.text = getString(R.string.exoutshort)
                    else binding.type.text = getString(R.string.exinshort)
                }

            }
            // Equal amounts show madin + added2 in blue, a larger madin shows madin + added2 in
            // green, and a larger dain shows dain + added in red. For example, dain 0, madin 250
            // and added2 10 show 260 in green.
            if (ticket.dain == ticket.madin) {
                binding.mony.text = NumberFormat.getNumberInstance(Locale.US)
                        .format(ticket.madin + ticket.added2)
                binding.type.setTextColor(Color.parseColor("#0040FF"))
                binding.mony.setTextColor(Color.parseColor("#0040FF"))
            } else if (ticket.dain < ticket.madin) {
                binding.mony.text = NumberFormat.getNumberInstance(Locale.US)
                        .format(ticket.madin + ticket.added2)
                binding.type.setTextColor(Color.parseColor("#1ebd1e"))
                binding.mony.setTextColor(Color.parseColor("#1ebd1e"))
            } else {
                binding.mony.text = NumberFormat.getNumberInstance(Locale.US)
                        .format(ticket.dain + ticket.added)
                binding.type.setTextColor(Color.parseColor("#ff0000"))
                binding.mony.setTextColor(Color.parseColor("#ff0000"))
            }
            // With the currency list on and cur at 0 or below other than -1, the column shows the
            // ticket's currency name. Otherwise it shows ticket.bal parsed and formatted with US
            // grouping.
            if ((cur <= 0 && cur != -1) && setting.showcur) binding.bal.text =
                    ticket.cname
            else binding.bal.text = NumberFormat.getNumberInstance(Locale.US)
                    .format(ticket.bal.toBigDecimal())
            // The camera icon appears only when img is longer than 10 characters, and its click
            // checks the same rule again before calling openImage.
            if (ticket.img.isNotEmpty()) {
                if (ticket.img.length > 10)
                    binding.cam.visibility = View.VISIBLE
                else binding.cam.visibility = View.GONE
            } else binding.cam.visibility = View.GONE
            binding.cam.setOnClickListener {
                if (ticket.img.isNotEmpty() && ticket.img.length > 10)
                    openImage(
                            this@Reports,
                            ticket.img
                    )
            }

            // The first long press enters selection mode and empties any earlier selection, and
            // then every long press adds or removes this row. The counter shows a leading space
            // while at least one row is picked.
            binding.root.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    this@Reports.binding.options.visibility = View.VISIBLE
                    selectedlist.clear()
                }
                if (selectedlist.contains(ticket)) {
                    selectedlist.remove(ticket)
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedlist.add(ticket)
                }
                if (selectedlist.size > 0) this@Reports.binding.counterTv.text =
                    " " + selectedlist.size
                else this@Reports.binding.counterTv.text = "0"
                true
            }

            // Outside selection mode, a tap opens the bill view for every type except 1, 6 and 8.
            binding.root.setOnClickListener { view: View ->
                if (canSelect) {
                    if (selectedlist.contains(ticket)) {
                        selectedlist.remove(ticket)
                        binding.root.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedlist.add(ticket)
                    }
                    if (selectedlist.size > 0) this@Reports.binding.counterTv.text =
                        " " + selectedlist.size
                    else this@Reports.binding.counterTv.text = "0"
                } else {
                    if (ticket.billType != 1 && ticket.billType != 6 && ticket.billType != 8)
                        viewillRouter(this@Reports, this@Reports, ticket.id, ticket.billType, name, phone, isEqual)

                }
            }
            // Routes editing by type: 1 and 8 go to inputBoundRouter, 6 to expressBoundRouter, and
            // the rest to addBillRouter. The amount passed is madin when it is positive, otherwise
            // dain, otherwise "0". With cur -1 it is divided by camount using HALF_EVEN at the
            // amount's own scale; for example, 3000.00 / 1500 gives 2.00.
            binding.updt.setOnClickListener { view: View ->
                when (ticket.billType) {
                    1, 8 -> inputBoundRouter(this@Reports, this@Reports, typ, id, ticket.cur, name,
                            BoxModel(
                                    typ, "", hasBill, isEmp, ticket.cur, 0
                            ), false, false, ticket.dain > BigDecimal.ZERO, ticket,
                            if (ticket.madin > BigDecimal.ZERO) {
                                if (cur != -1) BigDecimal(ticket.madin.toString()).toString() else ticket.madin.divide(ticket.camount, RoundingMode.HALF_EVEN).toString()
                            } else {
                                if (ticket.dain > BigDecimal.ZERO) {
                                    if (cur != -1) BigDecimal(ticket.dain.toString()).toString() else ticket.dain.divide(ticket.camount, RoundingMode.HALF_EVEN).toString()
                                } else "0"
                            }

                    )

                    6 -> {
                        val mybox = BoxModel(typ, "", hasBill, isEmp, ticket.cur, 0)
                        val isEx = ticket.dain > BigDecimal.ZERO
                        expressBoundRouter(this@Reports, this@Reports, typ, id, ticket.cur, name,
                                mybox, false, false, isEx, ticket,
                                when {
                                    ticket.madin > BigDecimal.ZERO -> {
                                        if (cur != -1) BigDecimal(ticket.madin.toString()).toString() else ticket.madin.divide(ticket.camount, RoundingMode.HALF_EVEN).toString()
                                    }

                                    ticket.dain > BigDecimal.ZERO -> {
                                        if (cur != -1) BigDecimal(ticket.dain.toString()).toString() else ticket.dain.divide(ticket.camount, RoundingMode.HALF_EVEN).toString()

                                    }

                                    else -> "0"

                                },
                                when {
                                    // The added value passed is added2 when it is larger than
                                    // added, otherwise added, converted in the same way as the
                                    // amount.
                                    ticket.added2 > ticket.added -> {
                                        if (cur != -1) BigDecimal(ticket.added2.toString()).toString() else ticket.added2.divide(ticket.camount, RoundingMode.HALF_EVEN).toString()
                                    }

                                    ticket.added >= ticket.added2 -> {
                                        if (cur != -1) BigDecimal(ticket.added.toString()).toString() else ticket.added.divide(ticket.camount, RoundingMode.HALF_EVEN).toString()
                                    }

                                    else -> "0"

                                }


                        )
                    }

                    else -> {
                        // Types 2, 3, 7 and 9 open as bills; the others open with isBill false.
                        // Types 2, 5 and 7 pass dain with added, and every other type passes madin
                        // with added2. dain == madin is passed as well.
                        val isBill = ticket.billType == 2 || ticket.billType == 3 || ticket.billType == 7 || ticket.billType == 9
                        val passedBal: String
                        val passedAdded: String
                        if (ticket.billType != 2 && ticket.billType != 7 && ticket.billType != 5) {
                            passedAdded = (if (cur == -1) ticket.added2.divide(ticket.camount, RoundingMode.HALF_EVEN) else ticket.added2).toString()
                            passedBal = (if (cur == -1) ticket.madin.divide(ticket.camount, RoundingMode.HALF_EVEN) else BigDecimal(ticket.madin.toString())).toString()
                        } else {
                            passedBal = (if (cur == -1) ticket.dain.divide(ticket.camount, RoundingMode.HALF_EVEN) else BigDecimal(ticket.dain.toString())).toString()
                            passedAdded = (if (cur == -1) ticket.added.divide(ticket.camount, RoundingMode.HALF_EVEN) else ticket.added).toString()
                        }
                        addBillRouter(this@Reports, this@Reports, isBill, BoxModel(typ, "", hasBill, isEmp, ticket.cur, 0),
                                1, id, name, typ, ticket.cur, false, false,
                                ticket.dain == ticket.madin, ticket, passedBal, passedAdded
                        )
                    }
                }

            }
            // Works on t = ticket.copy(), so the amounts rewritten for cur -1 are set on t and not
            // on the row's ticket. The camount > 0 check skips the division when there is no rate.
            binding.print.setOnClickListener {
                val t = ticket.copy()
                if (cur == -1 && t.camount > BigDecimal.ZERO) {
                    t.dain = ticket.dain.divide(ticket.camount, RoundingMode.HALF_EVEN)
                    t.madin = ticket.madin.divide(ticket.camount, RoundingMode.HALF_EVEN)
                    t.added = ticket.added.divide(ticket.camount, RoundingMode.HALF_EVEN)
                    t.added2 = ticket.added2.divide(ticket.camount, RoundingMode.HALF_EVEN)
                }

                // Types 1 and 6 offer two print forms; the second passes an extra false to
                // printBound. Other types print straight away with the default form.
                if (ticket.billType == 1 || ticket.billType == 6) {
                    val popupMenu = PopupMenu(this@Reports, binding.print)
                    popupMenu.menu.add(1, 1, 1, getString(R.string.printbound))
                    popupMenu.menu.add(2, 2, 2, getString(R.string.printnoti))
                    popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                        when (menuItem.itemId) {
                            1 -> {
                                val context = originalBaseContext ?: this@Reports
                                BT.check(this@Reports, context,
                                        pdf.printBound(this@Reports, t, true)
                                )
                            }

                            2 -> {
                                val context = originalBaseContext ?: this@Reports
                                BT.check(this@Reports, context,
                                        pdf.printBound(this@Reports, t, true, false)
                                )
                            }
                        }
                        true
                    }
                    popupMenu.show()
                } else {
                    val context = originalBaseContext ?: this@Reports
                    BT.check(this@Reports, context,
                            pdf.printBound(this@Reports, t)
                    )
                }
            }
            // Uses the same copy and cur -1 conversion as print. Types 1 and 6 share in the same
            // two forms, with isFile taken as !setting.isImage.
            binding.sharebound.setOnClickListener {
                val t = ticket.copy()
                if (cur == -1 && t.camount > BigDecimal.ZERO) {
                    t.dain = ticket.dain.divide(ticket.camount, RoundingMode.HALF_EVEN)
                    t.madin = ticket.madin.divide(ticket.camount, RoundingMode.HALF_EVEN)
                    t.added = ticket.added.divide(ticket.camount, RoundingMode.HALF_EVEN)
                    t.added2 = ticket.added2.divide(ticket.camount, RoundingMode.HALF_EVEN)
                }

                if (ticket.billType == 1 || ticket.billType == 6) {
                    val popupMenu = PopupMenu(this@Reports, binding.sharebound)
                    popupMenu.menu.add(1, 1, 1, getString(R.string.sharebound))
                    popupMenu.menu.add(2, 2, 2, getString(R.string.sharenoti))
                    popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                        when (menuItem.itemId) {
                            1 -> pdf.printBound(
                                    this@Reports, t, false,
                                    phone = phone,
                                    isFile = !setting.isImage
                            )

                            2 -> pdf.printBound(this@Reports, t, false, false, phone = phone, isFile = !setting.isImage)
                        }
                        true
                    }
                    popupMenu.show()
                } else {
                    // Bills share either as an image (isFile false) or as a PDF. Types 1 and 6
                    // instead follow setting.isImage.
                    val popupMenu = PopupMenu(this@Reports, binding.sharebound)
                    popupMenu.menu.add(1, 1, 1, getString(R.string.shareimg))
                    popupMenu.menu.add(2, 2, 2, getString(R.string.sharepdfwhats))
                    popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                        when (menuItem.itemId) {
                            1 -> pdf.printBound(
                                    this@Reports, t, false,
                                    phone = phone,
                                    isFile = false
                            )

                            2 -> pdf.printBound(this@Reports, t, false, false, phone = phone)
                        }
                        true
                    }
                    popupMenu.show()
                }
            }
            return binding.root
        }

    }


    /**
     * Opens the note dialog, and PrintPdfAction then prints when isPrint is true or shares when it
     * is false. Any exception is swallowed.
     */
    private fun printPdf(
            isPrint: Boolean
    ) {
        try {

            Dialogs.addNoteDialog(
                    this, this, PrintPdfAction(isPrint, this)
            )
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRemindTv(dain: BigDecimal = "0".toBigDecimal(), madin: BigDecimal = "0".toBigDecimal()) {
        if ((cur > 0 || cur == -1) || !setting.showcur) {
            (dain - madin).let {
                if (it >= "0".toBigDecimal()) {
                    binding.remind.text = "${setting.dain} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(dain)
                    }  ${setting.madin} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(madin)
                    }" + "  " + getString(R.string.baldain) + " : " + NumberFormat.getNumberInstance(Locale.US).format(dain - madin)
                } else {
                    binding.remind.text = "${setting.dain} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(dain)
                    }  ${setting.madin} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(madin)
                    }" + "  " + getString(R.string.balmadin) + " :" + NumberFormat.getNumberInstance(Locale.US).format("-1".toBigDecimal() * (dain - madin))
                }
            }
        } else binding.remind.text = " "
    }

    /**
     * Asks whether to print everything or balances only, giving PrintSummaryAction or
     * PrintSummaryA42Action. opn is true from printTot and false from shareTot.
     */
    private fun printSummary(opn: Boolean) {
        Dialogs.showAlertDialog(
                this,
                getString(R.string.sure),
                getString(R.string.balsorbal),
                getString(R.string.all),
                getString(R.string.balonly),
                PrintSummaryAction(opn, this),
                PrintSummaryA42Action(opn, this)
        )
    }

    /**
     * Index 0 ORs a LIKE test over eight columns, and any other index tests only
     * colsNameEn[filterIndex]; colsNameEn2[filterIndex2] is always appended. For example, text
     * "ab" with filterIndex 2 and filterIndex2 3 gives "( b.details LIKE '%ab%' )  and b.madin>0
     * ". The reload follows straight away.
     */
    private fun setWhereVar() {
        // quotes in the search text are doubled so they stay inside the SQL literal
        val text = whereText.replace("'", "''")
        where = if (filterIndex == 0) {
            " ( b.id LIKE '%" + text + "%' OR b.sender LIKE '%" + text + "%' OR b.recever LIKE '%" + text + "%' OR b.comp LIKE '%" + text + "%' OR b.details LIKE '%" + text + "%' OR b.bill LIKE '%" + text + "%' OR b.madin LIKE '%" + text + "%' OR b.dain LIKE '%" + text + "%' ) " + colsNameEn2[filterIndex2] + " "
        } else {
            "( " + colsNameEn[filterIndex] + " LIKE '%$text%' ) " + colsNameEn2[filterIndex2]
        }
        refresh()
    }

    @SuppressLint("Recycle")
    internal fun delRef(
            ref: String?,
            @SuppressLint("SuspiciousIndentation")
            oid: Int
    ) {
        // Does nothing for a null ref or one of 6 characters or fewer. Otherwise it asks
        // getBoundByRefId for a bound tied to ref and oid, and only a positive id opens the
        // confirm dialog.
        if (ref != null && ref.length > 6) {
            val mOrders =
                    DBClass(this)
            val id = mOrders.getBoundByRefId(ref, oid)
            if (id > 0) {
                Dialogs.showAlertDialog(
                        this,
                        getString(R.string.del) + "!!!",
                        getString(R.string.linkedbound) + "\n" + getString(R.string.docid) + "  : " + id + "\n" + getString(R.string.dellinked),
                        getString(R.string.del),
                        getString(R.string.cancel),
                        {
                            // The bound is copied to the bin first, and its row in input_move17 is
                            // deleted only when that succeeds. A failed bin copy, a zero delete
                            // count and any exception, a null from getBound included, each show a
                            // different toast.
                            try {
                                val input = getBound(this, id)
                                if (addeddToBin(this, input!!)) {
                                    val deletedOrders = mOrders.deletData(
                                            DBClass.input_move17,
                                            id.toString()
                                    )
                                    if (deletedOrders > 0) Dialogs.loadToast(
                                            this,
                                            getString(R.string.deleted)
                                    )
                                    else Dialogs.loadToast(
                                            this,
                                            getString(R.string.delnot)
                                    )
                                } else Dialogs.loadToast(
                                        this, getString(R.string.savenot)
                                        + getString(R.string.delnot)
                                )
                            } catch (e: Exception) {
                                Dialogs.loadToast(
                                        this, getString(R.string.error)
                                )
                            }
                        }
                )
            }
        }
    }

    /**
     * Passes ReportsDeleteAction a new ArrayList built from ids, so later clearing of selectedlist
     * does not empty the list the action holds. The same DBClass instance is passed along with it.
     */
    private fun del(ids: ArrayList<ReportsTicket>) {
        val mOrders =
                DBClass(this)
        Dialogs.showAlertDialog(
                this,
                getString(R.string.del) + "!!!",
                getString(R.string.suretodel),
                getString(R.string.del),
                getString(R.string.cancel),
                ReportsDeleteAction(ArrayList<ReportsTicket?>(ids), this, mOrders)
        )
    }
}
