/*
 * Shows report rows for a date range, narrowed by box, currency, cash or deferred mode, a
 * bill-type filter and search text, and lets the user select rows to delete, move or copy, or
 * print and share them. Controls only change fields such as the two dates, where, cash, cur and
 * cboxId, then call refresh, which clears the selection and starts runLoadCashReport. That runs
 * loadCashReportData on the IO dispatcher, keeps only the newest result, stores list, dn and mdn,
 * writes the totals line and installs BaseAdapter1 or BaseAdapter2 by page1. The flags canref,
 * canref2, canstart and monpress hold back reloads during setup, and onStart does the first load.
 */
package com.kh.kh.sanadat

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
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityProjectsList2Binding
import com.kh.kh.sanadat.databinding.CashTicketBinding
import com.kh.kh.sanadat.databinding.ReportsTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.addBillRouter
import com.kh.kh.sanadat.models.addOfferRouter
import com.kh.kh.sanadat.models.addeddToBin
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.boxTransRouter
import com.kh.kh.sanadat.models.curBoundRouter
import com.kh.kh.sanadat.models.expressBoundRouter
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getBound
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getItemIndex
import com.kh.kh.sanadat.models.inputBoundRouter
import com.kh.kh.sanadat.models.moveBoundRouter
import com.kh.kh.sanadat.models.openImage
import com.kh.kh.sanadat.models.shouldAskPermissions
import com.kh.kh.sanadat.models.transferBoundRouter
import com.kh.kh.sanadat.models.viewillRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Activity whose fields hold every report parameter. Listeners write to these fields and then
 * reload, and both inner adapters read the same fields (cash, isBox, isBank, cur, selectedList)
 * each time a row is drawn, so a change takes effect on the next refresh or repaint.
 */
class CashReports : BaseActivity() {

    /**
     * Holds the context as it was before applyLanguage wrapped it. The print paths pass it to
     * BT.check and fall back to the activity itself while it is null.
     */
    private var originalBaseContext: Context? = null
    /**
     * Runs before onCreate, so the language from MySettings applies to every resource this
     * activity loads later. The unwrapped context is kept first, because after this call only the
     * wrapped one is reachable.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val baseContext = applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(baseContext)
    }
    lateinit var binding: ActivityProjectsList2Binding
    /**
     * Rows from the newest finished load. runLoadCashReport replaces the reference rather than
     * filling it, so an adapter built earlier keeps the list it was given.
     */
    var list = arrayListOf<ReportsTicket>()
    /**
     * Index into colsNameEn for the search column, set by the options menu items from sAll (0) to
     * sMAcc (10). Zero searches all columns at once.
     */
    private var filterIndex = 0
    /**
     * Index into colsNameEn2, taken straight from the id of the filter popup item (1 to 11). Its
     * start value 0 and item 1 both add an empty string, so neither narrows by bill type.
     */
    private var filterIndex2 = 0
    private var oldpress = false
    /**
     * Cleared while a date picker callback runs. The callback checks binding.all itself, and this
     * flag stops that listener from loading as well, since the callback calls refresh once it has
     * set its own date.
     */
    private var monpress = true
    var curList = arrayListOf<CursModle>()
    lateinit var curModel: CursModle
    /**
     * From-date of the range: day, 1-based month and year. The to-date follows in nday, nmon and
     * nyear.
     */
    var oday = 0
    var omon = 0
    var oyear = 0

    /**
     * Read from the intent extras. When true, the currency layout is hidden, the title shows the
     * box name, and the dain and madin labels swap in setRemindTv and BaseAdapter1.
     */
    var isBox = false
    var isBank = false
    /**
     * Gate for box spinner reloads. A selection only reloads once this is true. The first
     * selection sets it, and onStart sets it after the first load.
     */
    var canref2 = false

    var nday = 0
    var nmon = 0
    var nyear = 0

    /**
     * Same gate for the currency spinner. onStart sets it at once when showcur is off, because
     * that spinner then never reports a selection.
     */
    var canref = false
    /**
     * True only until the first onStart, so coming back to the activity later does not reload.
     * Reloads after returning come through onActivityResult instead.
     */
    private var canstart = true

    var date = ""
    /**
     * Selected box id. Besides the real boxes, the spinner offers 0 (nobox) and -1 (allboxes),
     * both appended in onCreate.
     */
    var cboxId = -1
    var boxName = ""
    /**
     * From the intent, default true. It chooses BaseAdapter1 or BaseAdapter2, printCashReport or
     * printCashReport2, the title and the wording of the totals line, and on false it shows
     * allMove and hides the add button.
     */
    var page1 = true
    /**
     * Totals from the newest load, passed as dain and madin to setRemindTv and to the print calls.
     * Both adapters start their bal as dn minus mdn.
     */
    var mdn = "0".toBigDecimal()
    var dn = "0".toBigDecimal()
    /**
     * SQL condition passed to the print calls. It stays "1=1" until setWhereVar first builds it
     * from the search text and filters.
     */
    var where = "1=1"
    /**
     * True for cash mode and false for deferred mode. cashbtn and ajlbtn set it; it picks the
     * colsNameEn2 variants, the title, the row labels and which amount an edit takes.
     */
    var cash = true
    var canSelect = false
    /**
     * Rows picked in selection mode. Checks and removals use contains and remove, which rely on
     * ReportsTicket's equals.
     */
    var selectedList = arrayListOf<ReportsTicket>()
    /**
     * Currency id from the intent, default 1. 0 and -1 are the two entries added in onCreate, and
     * without showcur it is forced to 0. When it is -1, edit and print divide amounts by the row's
     * camount.
     */
    var cur = 1
    var showOld = false
    var showAllMove = false
    var showAll = false
    private var whereText = ""
    private var cboxId2 = -1
    private var cBoxesList = arrayListOf<SpinnerTicket>()

    /**
     * Column names matched by filterIndex. Entries 1 to 10 follow the search menu items sId to
     * sMAcc, and entry 0 is never read because filterIndex 0 takes the branch that searches every
     * column.
     */
    private val colsNameEn = arrayOf(
        "\u0627\u0644\u0643\u0644",
        "i.id",
        "i.details",
        "i.bill",
        "i.sender",
        "i.recever",
        "i.comp",
        "i.madin",
        "i.dain",
        "c.name",
        "b.name"
    )

    /**
     * Extra AND clauses appended after the search condition, indexed by filterIndex2. Entries 2
     * and 3 depend on cash mode, so setFilter rebuilds the array; these start values match the
     * cash=true version.
     */
    private var colsNameEn2 = arrayOf(
        "", "", " and i.madin>0 and i.bill_type  in(1,2,5,7,6,8) ",
        " and i.dain>0 and i.bill_type in(1,3,4,9,6,8)",
        " and i.bill_type=1 ",
        " and i.bill_type=2 ",
        " and i.bill_type=7 ",
        " and i.bill_type=3 ",
        " and (i.bill_type=4 or i.bill_type=5)",
        " and i.bill_type=6 ",
        " and i.bill_type=8 ",
        " and i.bill_type=9 "
    )
    lateinit var setting: MySettings

    /**
     * Builds where from whereText, filterIndex and filterIndex2 and then reloads. Example: text
     * "ab", filterIndex 2 and filterIndex2 4 give " ( i.details LIKE '%ab%' )  and i.bill_type=1
     * ".
     */
    fun setWhereVar() {
        // quotes are doubled so the search text stays inside the SQL string literal
        val text = whereText.replace("'", "''")
        // Index 0 ORs the same LIKE test over ten columns, so a match in any of them keeps the
        // row.
        if (filterIndex == 0) {
            where =
                " ( i.id LIKE '%$text%' OR i.sender LIKE '%$text%' OR i.recever LIKE '%$text%' OR i.comp LIKE '%$text%' OR i.details LIKE '%$text%' OR i.bill LIKE '%$text%' OR i.madin LIKE '%$text%' OR i.dain LIKE '%$text%' OR c.name LIKE '%$text%' OR b.name LIKE '%$text%' ) " + colsNameEn2[filterIndex2]
        } else {
            where =
                " ( " + colsNameEn[filterIndex] + " LIKE '%" + text + "%' ) " + colsNameEn2[filterIndex2]
        }


        // Called for every search keystroke and filter change, so each one starts a new load. The
        // loadGen check drops any load that finishes after a newer one has started.
        refresh()

    }

    /**
     * Replaces colsNameEn2 so entries 2 and 3 fit the current cash flag. In deferred mode they
     * test only the sign of dain or madin, with no bill type. where takes the new entries the next
     * time setWhereVar runs.
     */
    fun setFilter() {
        colsNameEn2 = arrayOf(
            "", "",
            if (cash) " and i.madin>0 and i.bill_type  in(1,2,5,7,6,8) " else " and i.dain>0 ",
            if (cash) " and i.dain>0 and i.bill_type in(1,3,4,9,6,8)" else " and i.madin>0 ",
            " and i.bill_type=1 ",
            " and i.bill_type=2 ",
            " and i.bill_type=7 ",
            " and i.bill_type=3 ",
            " and (i.bill_type=4 or i.bill_type=5)",
            " and i.bill_type=6 ",
            " and i.bill_type=8 ",
            " and i.bill_type=9 "
        )
    }
    private var boxType = 1
    /**
     * Sets up the currency and box spinners, reads the intent extras, starts both dates at today
     * and attaches every listener. Most listeners are attached after the widgets get their first
     * values, so setting those values here starts no load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectsList2Binding.inflate(layoutInflater)

        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(setting.showBackArrow)
            supportActionBar!!.setDisplayShowHomeEnabled(setting.showBackArrow)
        }
        // Extra currency entries: id 0 and id -1. The -1 entry borrows name2 and symbol from
        // curList[0], so DBClass.newCurList must hold at least one currency when showcur is on.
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

            curList.add(
                CursModle(
                    -1,
                    getString(R.string.exallcurto) + ' ' + curList[0].name,
                    curList[0].name2,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    curList[0].symbol
                )
            )
            val adapter = CurAdapter(this, curList)
            binding.curSpinner1.adapter = adapter
        }
        // Boxes sorted by ord descending, then 0 (nobox) and -1 (allboxes) appended. getItemIndex
        // later finds a box position by id in this list.
        cBoxesList = fillSpinnerList(
            this,
            DBClass.cBoxes,
            oth = "order by ord desc"
        )
        cBoxesList.add(
            SpinnerTicket(
                0,
                getString(R.string.nobox)
            )
        )
        cBoxesList.add(
            SpinnerTicket(
                -1,
                getString(R.string.allboxes)
            )
        )
        val adapter = MySpinnerAdapter(
            this,
            cBoxesList
        )
        binding.cBoxSpinner.adapter = adapter
        // Both cboxId and cboxId2 come from "cboxid". cboxId changes with the spinner, while
        // cboxId2 keeps the value passed in and decides below whether the spinner gets a starting
        // selection.
        intent.extras?.let {
            cboxId = it.getInt("cboxid", -1)
            cboxId2 = it.getInt("cboxid", -1)
            cur = it.getInt("cur", 1)
            boxType = it.getInt("boxType", 1)
            boxName = it.getString("boxName", "")
            page1 = it.getBoolean(
                "page1", true
            )
            isBox = it.getBoolean("isBox", false)
            isBank = it.getBoolean("isBank", false)
        }
        // Each value comes from its own Calendar.getInstance call, and months are stored 1-based
        // (Calendar.MONTH + 1).
        oday = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        omon = Calendar.getInstance()[Calendar.MONTH] + 1
        oyear = Calendar.getInstance()[Calendar.YEAR]
        nday = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        nmon = Calendar.getInstance()[Calendar.MONTH] + 1
        nyear = Calendar.getInstance()[Calendar.YEAR]
        // The daily radio starts checked. Its listener is attached further down, so this line does
        // not fire it.
        binding.all.isChecked = true
        binding.all.text = getString(R.string.daily)
        binding.oldbal.text = getString(R.string.oldbalsh)
        binding.all2.visibility = View.VISIBLE
        binding.fromtv.text = "$oday/$omon/$oyear"
        binding.totv.text = "$nday/$nmon/$nyear"
        binding.cursLy.visibility = if (isBox) View.GONE else View.VISIBLE
        binding.cashbtn.visibility = View.VISIBLE
        binding.cboxLy.visibility = View.VISIBLE
        binding.ajlbtn.visibility = View.VISIBLE
        // Box spinner. Each selection stores id and name. The first selection only sets canref2 if
        // it is still false; after that, every selection reloads.
        binding.cBoxSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>, p1: View?, p2: Int, p3: Long
            ) {
                val ticket = p0.getItemAtPosition(p2) as SpinnerTicket
                cboxId = ticket.id
                boxName = ticket.name
                if (canref2) refresh()
                canref2 = true
                if (isBox) setTitle(getString(R.string.movement) + " " + boxName)

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        // Currency spinner. It stores the id in cur and the model in curModel for the print calls,
        // and reloads only once canref is true.
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>, p1: View?, p2: Int, p3: Long
            ) {


                val curModel = p0.getItemAtPosition(p2) as CursModle
                cur = curModel.id
                this@CashReports.curModel = curModel

                if (canref) refresh()
                canref = true


            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // Filter popup. Item ids 1 to 11 go straight into filterIndex2, so their order must match
        // colsNameEn2; item 1 maps to the empty clause.
        binding.fltrbtn.setOnClickListener {
            val menu1 = PopupMenu(
                this, binding.fltrbtn
            )
            menu1.menu.add(1, 1, 1, getString(R.string.allops))
            menu1.menu.add(2, 2, 2, getString(R.string.dainops))
            menu1.menu.add(3, 3, 3, getString(R.string.madinops))

            menu1.menu.add(4, 4, 4, getString(R.string.bounds))
            menu1.menu.add(5, 5, 5, getString(R.string.sels))
            menu1.menu.add(6, 6, 6, getString(R.string.freesels))
            menu1.menu.add(7, 7, 7, getString(R.string.buys))
            menu1.menu.add(8, 8, 8, getString(R.string.retures))
            menu1.menu.add(9, 9, 9, getString(R.string.expresses))
            menu1.menu.add(10, 10, 10, getString(R.string.fees))
            menu1.menu.add(11, 11, 11, getString(R.string.freebuys))
            menu1.setOnMenuItemClickListener { item ->
                filterIndex2 = item.itemId
                setWhereVar()
                true
            }
            menu1.show()
        }
        // Moves the range forward one period in the selected mode. It does nothing while showAll
        // is on. Monthly and yearly steps leave the days as they are.
        binding.nextDate.setOnClickListener {
            if (!showAll) {
                if (binding.all.isChecked) {

                    // Daily steps count days 1 to the month's last day. Past it the day wraps to 1
                    // and the month advances; past 12 the month wraps to 1 and the year advances.
                    // The to-date decides when to wrap, and the from-date then takes day 1 and
                    // moves its month and year by the same step.
                    if (nday < daysInMonth(nyear, nmon)) {
                        // Example: to-date day 12 of a 30-day month goes to day 13, and the
                        // from-date day also goes up by one.
                        nday += 1
                        oday += 1
                    } else {
                        nday = 1
                        oday = 1
                        if (nmon < 12) {
                            nmon += 1
                            omon += 1
                        } else {
                            nmon = 1
                            omon = 1
                            nyear += 1
                            oyear += 1
                        }
                    }
                } else if (binding.monthly.isChecked) {
                    // Monthly step: month 12 wraps to 1 and both years go up by one. Only nmon
                    // decides the wrap, and omon moves by the same step.
                    if (nmon < 12) {
                        nmon += 1
                        omon += 1
                    } else {
                        nmon = 1
                        omon = 1
                        nyear += 1
                        oyear += 1
                    }
                } else if (binding.yearly.isChecked) {
                    nyear += 1
                    oyear += 1
                }
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Moves the range back one period. It mirrors nextDate and also does nothing while showAll
        // is on.
        binding.prevDate.setOnClickListener {
            if (!showAll) {
                if (binding.all.isChecked) {
                    // Stepping back below day 1 moves both months back, to their last days,
                    // wrapping January to December of the previous year. The to-date decides when
                    // to wrap.
                    if (nday > 1) {
                        nday -= 1
                        oday -= 1
                    } else {
                        if (nmon > 1) {
                            nmon -= 1
                            omon -= 1
                        } else {
                            nmon = 12
                            omon = 12
                            nyear -= 1
                            oyear -= 1
                        }
                        // Each date takes the last day of its own month, so a range that ran over
                        // several days becomes two month-end days.
                        nday = daysInMonth(nyear, nmon)
                        oday = daysInMonth(oyear, omon)
                    }
                } else if (binding.monthly.isChecked) {
                    if (nmon > 1) {
                        nmon -= 1
                        omon -= 1
                    } else {
                        nmon = 12
                        omon = 12
                        nyear -= 1
                        oyear -= 1
                    }
                } else if (binding.yearly.isChecked) {
                    nyear -= 1
                    oyear -= 1
                }
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Yearly mode: from day 1 of month 1 of this year to today. It clears showAll and reloads
        // only after canref is set.
        binding.yearly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showAll = false
                oday = 1
                omon = 1
                oyear = Calendar.getInstance()[Calendar.YEAR]
                nday = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                nmon = Calendar.getInstance()[Calendar.MONTH] + 1
                nyear = Calendar.getInstance()[Calendar.YEAR]
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if (canref) refresh()
            }
        }
        // Daily mode: both dates become today. The reload also needs monpress, so when a date
        // picker checks this radio, this listener does not load, even though it still resets both
        // dates to today.
        binding.all.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showAll = false
                oday = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                omon = Calendar.getInstance()[Calendar.MONTH] + 1
                oyear = Calendar.getInstance()[Calendar.YEAR]
                nday = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                nmon = Calendar.getInstance()[Calendar.MONTH] + 1
                nyear = Calendar.getInstance()[Calendar.YEAR]
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if (canref && monpress) refresh()
            }
        }
        // Show-all switch. Turning it on clears showOld, unchecks oldbal and reloads. Turning it
        // off only clears showAll; it does not reload.
        binding.all2.setOnCheckedChangeListener { buttonView, isChecked ->
            showAll = isChecked
            if (isChecked) {
                showOld = !isChecked
                oldpress = false
                // Unchecking oldbal runs its listener. Because showAll is already true there, that
                // listener only keeps oldbal unchecked and does not reload.
                binding.oldbal.isChecked = !isChecked
                refresh()
            }
            oldpress = true
        }
        // Cash toggle. Together with ajlbtn below, cashbtn checked and ajlbtn unchecked both give
        // cash = true. Only the button that becomes checked reloads, so a switch between them
        // loads once.
        binding.cashbtn.setOnCheckedChangeListener { buttonView, isChecked ->
            cash = isChecked
            setFilter()
            // Title rule, repeated in onCreate: page1 false gives catReport; otherwise cash gives
            // cashmove and deferred gives ajlmove.
            setTitle(
                if (!page1) getString(R.string.catReport) else if (!cash) getString(R.string.ajlmove) else getString(
                    R.string.cashmove
                )
            )
            // The box selector is shown only in cash mode.
            if (cash) {
                binding.cboxLy.visibility = View.VISIBLE
            } else {
                binding.cboxLy.visibility = View.GONE
            }
            if (isChecked) refresh()
        }
        binding.ajlbtn.setOnCheckedChangeListener { buttonView, isChecked ->
            cash = !isChecked
            setFilter()
            setTitle(
                if (!page1) getString(R.string.catReport) else if (!cash) getString(R.string.ajlmove) else getString(
                    R.string.cashmove
                )
            )
            if (cash) {
                binding.cboxLy.visibility = View.VISIBLE
            } else {
                binding.cboxLy.visibility = View.GONE
            }
            if (isChecked) refresh()
        }
        // Only visible when page1 is false. Checking it hides the box selector and reloads;
        // unchecking shows the selector without reloading.
        binding.allMove.setOnCheckedChangeListener { buttonView, checked ->
            showAllMove = checked
            if (!checked) binding.cboxLy.visibility = View.VISIBLE else binding.cboxLy.visibility =
                View.GONE
            if (checked) refresh()
        }
        binding.monthly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showAll = false
                oday = 1
                omon = Calendar.getInstance()[Calendar.MONTH] + 1
                oyear = Calendar.getInstance()[Calendar.YEAR]
                nday = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                nmon = Calendar.getInstance()[Calendar.MONTH] + 1
                nyear = Calendar.getInstance()[Calendar.YEAR]
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                if (canref) refresh()
            }
        }
        // Select-all fills selectedList with every loaded row, or empties it, then builds a new
        // BaseAdapter1 so each row is drawn again with the highlight that matches. Any exception
        // is caught and ignored.
        binding.selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                selectedList.clear()
                if (isChecked) {
                    selectedList.addAll(list)
                } else {
                    selectedList.clear()
                }
                binding.counterTv.text = selectedList.size.toString()
                val adapter1 = BaseAdapter1(this, list)
                binding.custLv.adapter = adapter1
            } catch (e: Exception) {
            }
        }
        // Add menu. Items 1 and 2 both open addBillRouter, with true and false. Items 5 and 6 both
        // open addOfferRouter, with the default and false. Item 7 opens the box transfer.
        binding.addBill.setOnClickListener {
            val menu1 = PopupMenu(
                this, binding.addBill
            )
            menu1.menu.add(7, 7, 7, getString(R.string.boxTrans))
            menu1.menu.add(1, 1, 1, getString(R.string.newbill))
            menu1.menu.add(2, 2, 2, getString(R.string.newreturn))
            menu1.menu.add(3, 3, 3, getString(R.string.newex))
            menu1.menu.add(4, 4, 4, getString(R.string.curbound))
            menu1.menu.add(5, 5, 5, getString(R.string.offer))
            menu1.menu.add(6, 6, 6, getString(R.string.newreq))
            menu1.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    1 -> addBillRouter(this, this, true)
                    2 -> addBillRouter(this, this, false)
                    3 -> expressBoundRouter(this, this)
                    4 -> curBoundRouter(this, this)
                    5 -> addOfferRouter(this, this)
                    6 -> addOfferRouter(this, this, false)
                    7 -> boxTransRouter(this, this)
                }
                true
            }
            menu1.show()
        }
        // Old-balance switch. While showAll is on it unchecks itself at once, and that second call
        // also sees showAll and does nothing. Otherwise every change reloads.
        binding.oldbal.setOnCheckedChangeListener { buttonView, isChecked ->
            showOld = isChecked
            if (showAll) {
                binding.oldbal.isChecked = false
            } else {
                refresh()
            }
        }
        // From-date picker. DatePickerDialog uses 0-based months, so omon - 1 goes in and month +
        // 1 comes out.
        binding.fromtv.setOnClickListener {
            val dialog = DatePickerDialog(
                this,
                { datePicker, year, month, dayOfMonth ->
                    monpress = false
                    // Checking daily here runs its listener, which resets both dates to today
                    // without loading because monpress is false. The picked from-date then
                    // overwrites the from side, and the to-date stays today.
                    if (binding.all2.isChecked) binding.all.isChecked = true
                    showAll = false
                    oyear = year
                    omon = month + 1
                    oday = dayOfMonth
                    binding.fromtv.text = "$oday/$omon/$oyear"
                    refresh()
                    monpress = true
                },
                oyear, omon - 1, oday
            )
            dialog.setTitle(getString(R.string.setdate))
            dialog.show()
        }

        // To-date picker. It works the same way: the from-date ends up today if show-all was
        // checked, and the callback does its own single reload.
        binding.totv.setOnClickListener {
            val dialog = DatePickerDialog(
                this,
                { datePicker, year, month, dayOfMonth ->
                    monpress = false
                    if (binding.all2.isChecked) binding.all.isChecked = true
                    showAll = false
                    nyear = year
                    nmon = month + 1
                    nday = dayOfMonth
                    binding.totv.text = "$nday/$nmon/$nyear"
                    refresh()
                    monpress = true
                },
                nyear, nmon - 1, nday
            )
            dialog.setTitle(getString(R.string.setdate))
            dialog.show()
        }
        // Leaves selection mode: hides the action bar, empties the selection and rebuilds the
        // adapter so no row stays highlighted.
        binding.cancel.setOnClickListener {

            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.isChecked = false
            selectedList.clear()
            val adapter1 = BaseAdapter1(this, list)
            binding.custLv.adapter = adapter1
        }
        // Asks where the selected rows should move. The two router objects go to
        // Dialogs.showAlertDialog after the two button labels, and the dialog only appears when at
        // least one row is selected.
        binding.movebtn.setOnClickListener {
            if (selectedList.size > 0) {
                val title = getString(R.string.sure)
                val mesage = getString(R.string.movetoaccorbox)
                val postitive = getString(R.string.toantheracc)
                val negative = getString(R.string.toantherbox)
                Dialogs.showAlertDialog(
                    this,
                    title,
                    mesage,
                    postitive,
                    negative,
                    CashReportsMoveRouterDefault(this),
                    CashReportsMoveRouterFull(this)
                )
            }

        }
        // Deletes the selected rows after the confirmation in del. An empty selection does
        // nothing.
        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) del(selectedList)

        }

        // Back leaves selection mode first. Outside it, the callback disables itself before it
        // dispatches back again; while still enabled it would receive that same press and the
        // activity would never close.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canSelect) {
                    binding.options.visibility = View.GONE
                    canSelect = false
                    binding.selectAll.isChecked = false
                    selectedList.clear()
                    val adapter1 = BaseAdapter1(this@CashReports, list)
                    binding.custLv.adapter = adapter1
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }

            }
        })
        // Copies the selected rows through moveBoundRouter with false and the current currency id,
        // as opposed to the move dialog above.
        binding.copybtn.setOnClickListener {
            if (selectedList.size > 0) moveBoundRouter(
                this, this, selectedList, false, cur
            )
        }
        binding.transfer.setOnClickListener { transferBoundRouter(this, this, cur) }
        binding.rfab.setOnClickListener {
            inputBoundRouter(
                this,
                this
            )
        }
        // Loads the model for the currency from the intent. With showcur on, the spinner is moved
        // to that model's position; this relies on curList.indexOf finding an equal entry.
        curModel = getCur(this, cur)

        if (setting.showcur) {
            binding.curlay.visibility = View.VISIBLE
            binding.curSpinner1.setSelection(curList.indexOf(curModel))
        } else {
            // Without currency display, cur becomes 0 for the whole session. With showcur on,
            // setRemindTv and BaseAdapter1 treat 0 as the mixed case and show blank totals and
            // currency names.
            cur = 0
            binding.curlay.visibility = View.GONE
        }
        if (!page1) {
            binding.allMove.visibility = View.VISIBLE
            binding.labels.visibility = View.GONE
        }
        setTitle(if (!page1) getString(R.string.catReport) else if (!cash) getString(R.string.ajlmove) else getString(
            R.string.cashmove
        ))
        // Pre-selects the box passed in the intent. cboxId still equals cboxId2 here because the
        // spinner has not reported a selection yet.
        if (cboxId2 != -1) binding.cBoxSpinner.setSelection(
            getItemIndex(
                cboxId,

                cBoxesList
            )
        )

        binding.rfab.visibility = if (!page1) View.GONE else View.VISIBLE
    }

    /**
     * The first start loads the report. When showcur is off, canref is set here because no
     * currency selection will ever set it. canref2 is always set afterwards, so box changes reload
     * from now on.
     */
    override fun onStart() {
        super.onStart()
        if (!setting.showcur) {
            canref = true
        }
        if (canstart) {
            refresh()
        }
        canstart = false
        canref2 = true
    }

    /**
     * Search-column items set filterIndex and call setWhereVar, which reloads. The permission
     * check runs first for every item, including home. Exceptions are logged under the tag "excel
     * error:".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (shouldAskPermissions()) {
                askPermissions(this)
            }
            when (item.itemId) {
                android.R.id.home -> {
                    onBackPressedDispatcher.onBackPressed()
                }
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
                R.id.sAcc -> {
                    filterIndex = 9
                    setWhereVar()
                }
                R.id.sMAcc -> {
                    filterIndex = 10
                    setWhereVar()
                }

            }
        } catch (e: Exception) {
            Log.e("excel error:", e.message.toString())
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Inflates the print menu and hides the totals and Excel items, leaving print, share and
     * search. It wires the search text into setWhereVar and the print and share items into
     * PrintPdf.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.print, menu)
        val idPrint = menu.findItem(R.id.printItem)
        val idPrintEx = menu.findItem(R.id.printExcel)
        val idItem2 = menu.findItem(R.id.shareExcel)
        val tot = menu.findItem(R.id.printTot)
        val shareTot = menu.findItem(R.id.shareTot)
        val shareItem = menu.findItem(R.id.shareItem)

        tot.isVisible = false
        shareTot.isVisible = false
        idPrintEx.isVisible = false
        idItem2.isVisible = false
        val searchViewItem = menu.findItem(R.id.app_bar_search)
        val searchView = searchViewItem.actionView as SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }

            // Every change to the search text rebuilds where and reloads. A null query keeps the
            // previous whereText but still rebuilds.
            override fun onQueryTextChange(p0: String?): Boolean {
                if (p0 != null) {
                    whereText = p0
                }
                setWhereVar()
                return false
            }
        })

        // Print. Kotlin evaluates the arguments first, so printCashReport or printCashReport2
        // (chosen by page1) runs before BT.check receives its result. Returning false leaves the
        // click unconsumed, so onOptionsItemSelected also sees it.
        idPrint.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this@CashReports)
                }
                BT.check(
                    this@CashReports,
                    originalBaseContext ?: this@CashReports,
                    if (page1) {
                        val pdfClass = PrintPdf()

                        pdfClass.printCashReport(
                            this@CashReports,
                            cboxId,
                            boxName,
                            cash,
                            true,
                            this@CashReports.list,
                            dn,
                            mdn,
                            curModel,
                            oday,
                            omon,
                            oyear,
                            nday,
                            nmon,
                            nyear,
                            "",
                            where,
                            showOld,
                            showAll
                        )
                    } else {
                        val pdfClass = PrintPdf()

                        pdfClass.printCashReport2(
                            this@CashReports,
                            boxName,
                            cash,
                            true,
                            this@CashReports.list,
                            dn,
                            mdn,
                            curModel,
                            oday,
                            omon,
                            oyear,
                            nday,
                            nmon,
                            nyear,
                            showAll,
                            showAllMove,
                            isBank
                        )
                    }
                )
            } catch (e: Exception) {
                Dialogs.loadToast(
                    this, getString(R.string.error) + e.message
                )
            }
            false

        }
        // Share. It makes the same report calls as print but passes false where print passes true,
        // and does not go through BT.check.
        shareItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this@CashReports)
                }
                if (page1) {
                    val pdfClass = PrintPdf()

                    pdfClass.printCashReport(
                        this@CashReports,
                        cboxId,
                        boxName,
                        cash,
                        false,
                        this@CashReports.list,
                        dn,
                        mdn,
                        curModel,
                        oday,
                        omon,
                        oyear,
                        nday,
                        nmon,
                        nyear,
                        "",
                        where,
                        showOld,
                        showAll
                    )
                } else {
                    val pdfClass = PrintPdf()

                    pdfClass.printCashReport2(
                        this@CashReports,
                        boxName,
                        cash,
                        false,
                        this@CashReports.list,
                        dn,
                        mdn,
                        curModel,
                        oday,
                        omon,
                        oyear,
                        nday,
                        nmon,
                        nyear,
                        showAll,
                        showAllMove,
                        isBank
                    )
                }

            } catch (e: Exception) {
                Dialogs.loadToast(
                    this,
                    getString(R.string.error) + e.message
                )

            }
            false

        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Request code 1 with RESULT_OK reloads the list and passes RESULT_OK on to this activity's
     * caller. Other codes and results are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                refresh()
                setResult(RESULT_OK, Intent())
            }
        }
    }

    /**
     * Load generation counter. Example: two quick refreshes take gens 1 and 2. If load 1 finishes
     * last, gen 1 no longer equals loadGen 2, so its data is dropped and it does not hide the
     * progress view that load 2 still needs.
     */
    private var loadGen = 0

    /**
     * Shows the progress view, loads on the IO dispatcher, then goes back to the main thread to
     * store the results and install the adapter that matches page1.
     */
    private fun runLoadCashReport() {
        binding.load.visibility = View.VISIBLE

        val gen = ++loadGen
        lifecycleScope.launch {

            try {

                val data = withContext(Dispatchers.IO) {
                    loadCashReportData()
                }
                // return@launch still runs the finally block, but there the generation check
                // leaves the progress view alone.
                if (gen != loadGen) return@launch
                list = data.list
                dn = data.dn
                mdn = data.mdn

                setRemindTv(dn, mdn)

                val adapter: BaseAdapter = if (page1) {
                    BaseAdapter1(
                        this@CashReports, list

                    )
                } else {
                    BaseAdapter2(
                        this@CashReports, list

                    )
                }
                binding.custLv.adapter = adapter

            } catch (ex: Exception) {
                // A failed load shows its message as a toast and keeps the previous list, dn and
                // mdn.
                Dialogs.loadToast(this@CashReports, ex.message)
            } finally {
                if (gen == loadGen) binding.load.visibility = View.GONE

            }
        }

    }

    /**
     * Writes the totals line. With showcur on and cur 0, or any negative other than -1, the line
     * is blank. Numbers use the US number format, so 1234.5 shows as 1,234.5; that format keeps at
     * most three decimals.
     */
    private fun setRemindTv(dain: BigDecimal = "0".toBigDecimal(), madin: BigDecimal = "0".toBigDecimal()) {


        if (cur <= 0 && setting.showcur && cur != -1) {

            binding.remind.text = ""


        } else if (!page1) {


            // On the page1=false layout the dain value sits under the madin label. Example: dain
            // 500 and madin 200 give a balance of 300 labelled balmadin; dain 200 and madin 500
            // give 300 labelled baldain, the difference turned positive by multiplying it by -1.
            if (dain.minus(madin) >= "0".toBigDecimal()) {
                binding.remind.text = "${setting.madin} : ${
                    NumberFormat.getNumberInstance(Locale.US).format(dain)
                }  ${setting.dain} : ${
                    NumberFormat.getNumberInstance(Locale.US).format(madin)
                }  ${getString(R.string.balmadin)} : ${
                    NumberFormat.getNumberInstance(Locale.US).format(dain.minus(madin))
                }"
            } else {
                binding.remind.text = "${setting.madin} : ${
                    NumberFormat.getNumberInstance(Locale.US).format(dain)
                }  ${setting.dain} : ${
                    NumberFormat.getNumberInstance(Locale.US).format(madin)
                }  ${getString(R.string.baldain)} :${
                    NumberFormat.getNumberInstance(Locale.US).format(-1.toBigDecimal().times(
                        dain.minus(madin)
                    ))
                }"

            }


        } else {
            if (dain.minus(madin) >= "0".toBigDecimal()) {
                // && binds tighter than ||, so this reads (!moveasboxsw && !isBox) || !cash. When
                // true, the labels match the values; otherwise the dain and madin labels and the
                // balance wording swap.
                if (!setting.moveasboxsw && !isBox || !cash) {
                    binding.remind.text = "${setting.dain} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(dain)
                    }  ${setting.madin} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(madin)
                    }  ${getString(R.string.baldain)} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(dain.minus(madin))
                    }"
                } else {
                    binding.remind.text = "${setting.madin} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(dain)
                    }  ${setting.dain} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(madin)
                    }  ${getString(R.string.balmadin)} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(dain.minus(madin))
                    }"
                }
            } else {
                if (!setting.moveasboxsw && !isBox || !cash) {
                    binding.remind.text = "${setting.dain} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(dain)
                    }  ${setting.madin} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(madin)
                    }  ${getString(R.string.balmadin)} :${
                        NumberFormat.getNumberInstance(Locale.US).format(-1.toBigDecimal().times(
                            dain.minus(madin)
                        ))
                    }"
                } else {
                    binding.remind.text = "${setting.madin} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(dain)
                    }  ${setting.dain} : ${
                        NumberFormat.getNumberInstance(Locale.US).format(madin)
                    }  ${getString(R.string.baldain)} :${
                        NumberFormat.getNumberInstance(Locale.US).format(-1.toBigDecimal().times(
                            dain.minus(
                                madin
                            )
                        ))
                    }"


                }


            }
        }

    }


    /**
     * Looks up the bound linked to ref, only for refs longer than six characters, and offers to
     * delete it. Deletion needs addeddToBin to return true, and the list is not reloaded
     * afterwards.
     */
    fun delRef(ref: String?, oid: Int) {
        if (ref != null && ref.length > 6) {
            val dbc = DBClass(this@CashReports)

            val lastId = dbc.getBoundByRefId(ref, oid)
            if (lastId > 0) {
                val title = getString(R.string.del) + "!!!"

                val message =
                    getString(R.string.linkedbound) + "\n" + getString(R.string.docid) + " : " + lastId + "\n" + getString(
                        R.string.dellinked
                    )

                val positiveString = getString(R.string.del)
                val negativeString = getString(R.string.cancel)


                Dialogs.showAlertDialog(
                    this@CashReports,
                    title,
                    message,
                    positiveString,
                    negativeString,
                    {

                        try {
                            val bound = getBound(this@CashReports, lastId)
                            // A null bound throws at !! and ends in the catch, which shows the
                            // generic error toast.
                            if (addeddToBin(this@CashReports, bound!!)) {
                                val isUpdate = dbc.deletData(
                                    DBClass.input_move17,
                                    lastId.toString()
                                )

                                if (isUpdate > 0) {

                                    Dialogs.loadToast(
                                        this@CashReports,
                                        getString(R.string.deleted)
                                    )


                                } else {
                                    Dialogs.loadToast(
                                        this@CashReports,
                                        getString(R.string.delnot)
                                    )
                                }
                            }
                        } catch (ex: Exception) {

                            Dialogs.loadToast(this@CashReports, getString(R.string.error))
                        }
                    }
                )
            }
        }
    }

    /**
     * One confirmation covers all the given rows. Each row is deleted only when addeddToBin
     * returns true, and a failing row does not stop the loop. Result toasts appear only when
     * exactly one row was given. The list reloads once at the end.
     */
    private fun del(_id: ArrayList<ReportsTicket>) {
        val dbc = DBClass(this@CashReports)

        val title = getString(R.string.del) + "!!!"

        val message = getString(R.string.suretodel)

        val positiveString = getString(R.string.del)
        val negativeString = getString(R.string.cancel)


        Dialogs.showAlertDialog(this@CashReports, title, message, positiveString, negativeString,
            {
                for (s in _id) {
                    try {
                        val bound = getBound(this@CashReports, s.id)
                        if (addeddToBin(this@CashReports, bound!!)) {
                            val isUpdate = dbc.deletData(DBClass.input_move17, s.id.toString())

                            if (isUpdate > 0) {

                                if (_id.size == 1) {
                                    Dialogs.loadToast(
                                        this@CashReports,
                                        getString(R.string.deleted)
                                    )
                                }

                            } else {
                                if (_id.size == 1) Dialogs.loadToast(
                                    this,
                                    getString(R.string.delnot)
                                )
                            }
                        }
                    } catch (ex: Exception) {

                        Dialogs.loadToast(this, getString(R.string.error))
                    }
                }
                refresh()
            }
        )


    }

    /**
     * Clears the selection and selection mode before every load, so selectedList never holds rows
     * from a replaced list. Setting the adapter to null empties the view while loading. Exceptions
     * are caught and ignored.
     */
    fun refresh() {
        try {
            selectedList.clear()
            binding.custLv.adapter = null
            binding.selectAll.isChecked = false
            canSelect = false
            binding.options.visibility = View.GONE
            runLoadCashReport()
        } catch (e: Exception) {

        }
    }

    /**
     * Row adapter for page1. It reads activity state (cash, isBox, isBank, cur, selectedList) each
     * time a row is drawn, so a repaint after one of these changes picks up the new value.
     */
    inner class BaseAdapter1(
        context: Context,
        var list: ArrayList<ReportsTicket>
    ) : BaseAdapter() {
        var context: Context? = context
        var bal: BigDecimal = dn.minus(mdn)
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int = list.size
        override fun getItem(position: Int): Any = list[position]
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(
            position: Int,
            view: View?,
            parent: ViewGroup?
        ): View {
            val pdfClass = PrintPdf()
            val setting = MySettings.getInstance(this@CashReports)
            // Reuses the recycled row view when there is one. Every text, colour and listener
            // below is set again on each call, so nothing from a previous row survives.
            val binding = when {
                view == null -> {
                    ReportsTeckitBinding.inflate(inflater, parent, false)
                }

                else -> {
                    ReportsTeckitBinding.bind(view)
                }
            }
            val id = list[position]
            // 1 when dain is at least madin, otherwise -1. It picks the party named for type 6 and
            // the label for type 1.
            val ab = if (id.dain >= id.madin) 1 else -1
            val curM = getCur(this@CashReports, id.cur)
            // With showprod on, types other than 1, 6 and 8 add the product name on a second line.
            // Type 6 builds a sentence naming recever when ab is 1 and sender otherwise, then
            // comp, bill and details.
            binding.ReportDet.text =
                if (setting.showprod && id.billType != 1 && id.billType != 6 && id.billType != 8) "${id.details}\n${id.prodName}" else if (id.billType == 6) "${
                    getString(R.string.ex)
                } ${if (ab == 1) id.recever else id.sender} ${getString(R.string.via)} ${id.comp} ${
                    getString(R.string.number)
                } ${id.bill} ${id.details}" else id.details
            binding.pname.text = id.name
            binding.boundid.text = id.id.toString()
            binding.bname.text = id.bname
            binding.type.text = id.bal
            if (id.hasBill) {
                binding.dateTv.text =
                    "${getString(R.string.docid)}: ${id.bill}\n${id.day}/${id.mon}/${id.year} ${id.hour}:${id.mint} ${id.isam}"
            } else {
                binding.dateTv.text =
                    "${id.day}/${id.mon}/${id.year} ${id.hour}:${id.mint} ${id.isam}"
            }
            // The highlight follows selectedList, so rebuilding the adapter after the selection
            // changes repaints every row.
            if (selectedList.contains<ReportsTicket>(id)) {
                binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
            }
            // Type label. Type 1 depends on ab and on the same mode test as setRemindTv. Types 2,
            // 3, 4, 5, 7 and 9 set the same text in both ab branches, so only cash matters. Type 8
            // has a fixed label, and every other type, including 6, goes by ab alone.
            when (id.billType) {

                1 -> {
                    when (ab) {
                        1 -> {

                            if (!setting.moveasboxsw && !isBox || !cash) {
                                binding.type.text = setting.dain
                            } else {
                                binding.type.text = setting.madin
                            }


                        }

                        else -> {


                            if (!setting.moveasboxsw && !isBox || !cash) {
                                binding.type.text = setting.madin
                            } else {
                                binding.type.text = setting.dain
                            }

                        }
                    }

                }

                2 -> {
                    when (ab) {
                        1 -> {
                            if (cash) {
                                binding.type.text = getString(R.string.csbshrot)


                            } else {
                                binding.type.text = getString(R.string.jsbshort)


                            }
                        }

                        else -> {
                            if (cash) {
                                binding.type.text = getString(R.string.csbshrot)

                            } else {
                                binding.type.text = getString(R.string.jsbshort)


                            }

                        }
                    }


                }

                3 -> {
                    when (ab) {
                        1 -> {
                            if (cash) {
                                binding.type.text = getString(R.string.cbbshort)

                            } else {
                                binding.type.text = getString(R.string.jbbshort)

                            }


                        }

                        else -> {

                            if (cash) {
                                binding.type.text = getString(R.string.cbbshort)

                            } else {
                                binding.type.text = getString(R.string.jbbshort)

                            }


                        }
                    }


                }

                4 -> {
                    when (ab) {
                        1 -> {

                            if (cash) {
                                binding.type.text = getString(R.string.csrbillsh)

                            } else {
                                binding.type.text = getString(R.string.jsrbillsh)

                            }

                        }

                        else -> {


                            if (cash) {
                                binding.type.text = getString(R.string.csrbillsh)

                            } else {
                                binding.type.text = getString(R.string.jsrbillsh)

                            }


                        }
                    }


                }

                5 -> {
                    when (ab) {
                        1 -> {

                            if (cash) {
                                binding.type.text = getString(R.string.cbrbillsh)

                            } else {
                                binding.type.text = getString(R.string.jbrbillsh)

                            }
                        }

                        else -> {


                            if (cash) {
                                binding.type.text = getString(R.string.cbrbillsh)

                            } else {
                                binding.type.text = getString(R.string.jbrbillsh)

                            }


                        }
                    }


                }

                7 -> {
                    when (ab) {
                        1 -> {
                            if (cash) {
                                binding.type.text = getString(R.string.cfbshort)

                            } else {
                                binding.type.text = getString(R.string.jfbshort)

                            }
                        }

                        else -> {
                            if (cash) {
                                binding.type.text = getString(R.string.cfbshort)

                            } else {
                                binding.type.text = getString(R.string.jfbshort)

                            }

                        }
                    }


                }

                8 -> {
                    binding.type.text = getString(R.string.feeshort)
                }

                9 -> {
                    when (ab) {
                        1 -> {
                            if (cash) {
                                binding.type.text = getString(R.string.cfbbshort)

                            } else {
                                binding.type.text = getString(R.string.jfbbshort)

                            }
                        }

                        else -> {
                            if (cash) {
                                binding.type.text = getString(R.string.cfbbshort)

                            } else {
                                binding.type.text = getString(R.string.jfbbshort)

                            }

                        }
                    }


                }

                else -> {
                    when (ab) {
                        1 -> {

                            binding.type.text = getString(R.string.exoutshort)

                        }

                        else -> {
                            binding.type.text = getString(R.string.exinshort)

                        }
                    }

                }
            }

            // Amount and colour. When dain is not above madin the row shows madin + added2;
            // otherwise it shows dain + added. Example: dain 0, madin 100 and added2 5 show 105.
            // Types 6 and 8 swap red and green when ex and moveasboxsw are on and isBank is off.
            if (id.dain == id.madin) {
                binding.mony.text = NumberFormat.getNumberInstance(Locale.US)
                    .format(id.madin.plus(id.added2))
                if (id.billType == 3 || id.billType == 4) {
                    binding.type.setTextColor(Color.parseColor("#ff0000"))
                    binding.mony.setTextColor(Color.parseColor("#ff0000"))
                } else {
                    binding.type.setTextColor(Color.parseColor("#1ebd1e"))
                    binding.mony.setTextColor(Color.parseColor("#1ebd1e"))
                }
            } else if (id.dain < id.madin) {
                binding.mony.text = NumberFormat.getNumberInstance(Locale.US)
                    .format(id.madin.plus(id.added2))
                if ((id.billType == 6 || id.billType == 8) && setting.ex && setting.moveasboxsw && !isBank) {
                    binding.type.setTextColor(Color.parseColor("#ff0000"))
                    binding.mony.setTextColor(Color.parseColor("#ff0000"))
                } else {
                    binding.type.setTextColor(Color.parseColor("#1ebd1e"))
                    binding.mony.setTextColor(Color.parseColor("#1ebd1e"))
                }
            } else {
                if ((id.billType == 6 || id.billType == 8) && setting.ex && setting.moveasboxsw && !isBank) {
                    binding.type.setTextColor(Color.parseColor("#1ebd1e"))
                    binding.mony.setTextColor(Color.parseColor("#1ebd1e"))
                } else {
                    binding.type.setTextColor(Color.parseColor("#ff0000"))
                    binding.mony.setTextColor(Color.parseColor("#ff0000"))

                }
                binding.mony.text =
                    NumberFormat.getNumberInstance(Locale.US).format(id.dain.plus(id.added))
            }


            // In the mixed-currency case the column shows the row's currency name. Otherwise
            // id.bal is parsed with toBigDecimal, which throws on text that is not a number.
            if (cur <= 0 && setting.showcur && cur != -1) {
                binding.bal.text = curM.name
            } else {
                binding.bal.text =
                    NumberFormat.getNumberInstance(Locale.US).format(id.bal.toBigDecimal())
            }
            // A long press enters selection mode, starting from an empty selection, and toggles
            // this row. Only this row's background changes; the rest of the list is not rebuilt.
            // The counter shows a leading space when it is above zero.
            binding.root.setOnLongClickListener {

                if (!canSelect) {

                    canSelect = true
                    this@CashReports.binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                if (selectedList.contains<ReportsTicket>(id)) {
                    selectedList.remove(id)
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(id)
                }
                if (selectedList.size > 0) {
                    this@CashReports.binding.counterTv.text = " ${selectedList.size}"
                } else {
                    this@CashReports.binding.counterTv.text = "0"

                }
                true
            }
            // A tap toggles the row in selection mode. Outside it, the tap opens the bill view for
            // every type except 1, 6 and 8.
            binding.root.setOnClickListener {
                if (canSelect) {

                    if (selectedList.contains<ReportsTicket>(id)) {
                        selectedList.remove(id)
                        binding.root.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(id)
                    }
                    if (selectedList.size > 0) {
                        this@CashReports.binding.counterTv.text = " ${selectedList.size}"
                    } else {
                        this@CashReports.binding.counterTv.text = "0"

                    }
                } else {
                    if (id.billType != 1 && id.billType != 6 && id.billType != 8)
                        viewillRouter(
                            this@CashReports,
                            this@CashReports,
                            id.id,
                            id.billType,
                            id.name,
                            id.phone,
                            cash
                        )
                }


            }
            // Edit. Each branch rebuilds a BoxModel from the row and passes amounts as strings.
            // When cur is -1 they are divided by camount, which must then be non-zero. BigDecimal
            // div keeps the dividend's scale with HALF_EVEN, so 100.00 / 3 gives 33.33.
            binding.updt.setOnClickListener {
                when (id.billType) {
                    6 -> {
                        val boxmodel = BoxModel(id.type, "", id.hasBill, id.isemp, id.cur, 0)
                        val ex = id.dain >= id.madin
                        // madin when it is strictly larger, otherwise dain. added2 and added are
                        // picked the same way for the second amount.
                        val amount =
                            if (id.madin > id.dain) if (cur == -1) id.madin.div(id.camount)
                                .toString() else id.madin.toString() else if (id.dain >= id.madin) {
                                if (cur == -1) id.dain.div(id.camount).toString()
                                else id.dain.toString()

                            } else "0"

                        val amount2 =
                            if (id.added2 > id.added) if (cur == -1) id.added2.div(id.camount)
                                .toString() else id.added2.toString() else if (id.added >= id.added2) {
                                if (cur == -1) id.added.div(id.camount).toString()
                                else id.added.toString()

                            } else "0"



                        expressBoundRouter(
                            this@CashReports,
                            this@CashReports,
                            id.type,
                            id.perId,
                            id.cur,
                            id.name,
                            boxmodel,
                            false,
                            false,
                            ex,
                            id, amount, amount2)
                    }

                    1, 8 -> {
                        val boxmodel = BoxModel(id.type, "", id.hasBill, id.isemp, id.cur, 0)
                        // ex is true for type 8 or any positive dain. The amount is madin when
                        // positive, then dain when positive, else "0".
                        val ex = id.billType == 8 || id.dain > "0".toBigDecimal()

                        val amount =
                            if (id.madin > BigDecimal.ZERO) if (cur == -1) id.madin.div(id.camount)
                                .toString() else id.madin.toString() else if (id.dain > BigDecimal.ZERO) {
                                if (cur == -1) id.dain.div(id.camount).toString()
                                else id.dain.toString()

                            } else "0"


                        inputBoundRouter(
                            this@CashReports,
                            this@CashReports,
                            id.type,
                            id.perId,
                            id.cur,
                            id.name,
                            boxmodel,
                            false,
                            false,
                            ex,
                            id,
                            amount
                        )
                    }

                    else -> {
                        val boxmodel = BoxModel(id.type, "", id.hasBill, id.isemp, id.cur, 0)
                        val isBill = id.billType == 2 || id.billType == 7 || id.billType == 9 || id.billType == 3
                        val isOut = id.billType == 2 || id.billType == 5 || id.billType == 7
                        // cash moves take the dain side unless the bill is out-going; deferred moves the other way round
                        val useDain = if (cash) !isOut else isOut
                        // Example: cash mode and type 4 give isOut false, so the edit takes dain
                        // and added. The same row in deferred mode takes madin and added2.
                        val amount = if (useDain) {
                            if (cur == -1) id.dain.div(id.camount) else id.dain
                        } else {
                            if (cur == -1) id.madin.div(id.camount) else id.madin
                        }
                        val amount2 = if (useDain) {
                            if (cur == -1) id.added.div(id.camount) else id.added
                        } else {
                            if (cur == -1) id.added2.div(id.camount) else id.added2
                        }

                        addBillRouter(
                            this@CashReports,
                            this@CashReports,
                            isBill,
                            boxmodel,
                            1,
                            id.perId,
                            id.name,
                            id.type,
                            id.cur,
                            false,
                            false,
                            cash,
                            id,
                            amount.toString(),
                            amount2.toString()
                        )
                    }
                }
            }

            // The camera icon and its tap only act on image values longer than ten characters.
            if (id.img.isNotEmpty()) {
                if (id.img.length > 10) binding.cam.visibility = View.VISIBLE else binding.cam.visibility = View.GONE
            } else binding.cam.visibility = View.GONE
            binding.cam.setOnClickListener {
                if (id.img.isNotEmpty()) {
                    if (id.img.length > 10) openImage(this@CashReports, id.img)
                }
            }

            // Prints a copy of the row. When cur is -1 and camount is positive, the copy's four
            // amounts are divided by camount, and the row in list stays as it was.
            binding.print.setOnClickListener {
                val id2 = id.copy()

                if (cur == -1 && id2.camount > "0".toBigDecimal()) {


                    id2.dain =
                        id.dain.div(id.camount)

                    id2.madin =
                        id.madin.div(id.camount)

                    id2.added =
                        id.added.div(id.camount)

                    id2.added2 =
                        id.added2.div(id.camount)

                }

                // Only types 1 and 6 offer a choice between printbound and printnoti (reportt =
                // false). Every other type, 8 included, prints at once.
                if (id.billType != 1 && id.billType != 6) {
                    BT.check(
                        this@CashReports,
                        originalBaseContext ?: this@CashReports,
                        pdfClass.printBound(
                            this@CashReports,
                            bound = id2,
                            income = cash
                        )
                    )
                } else {
                    val menu1 = PopupMenu(
                        this@CashReports, binding.print
                    )
                    menu1.menu.add(1, 1, 1, getString(R.string.printbound))
                    menu1.menu.add(2, 2, 2, getString(R.string.printnoti))
                    menu1.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            1 -> {

                                BT.check(
                                    this@CashReports,
                                    originalBaseContext ?: this@CashReports,
                                    pdfClass.printBound(
                                        this@CashReports,
                                        bound = id2,
                                        prin = true,
                                        income = cash
                                    )
                                )
                            }

                            2 -> {
                                BT.check(
                                    this@CashReports,
                                    originalBaseContext ?: this@CashReports,
                                    pdfClass.printBound(
                                        this@CashReports,
                                        bound = id2,
                                        prin = true,
                                        reportt = false,
                                        income = cash
                                    )
                                )
                            }
                        }
                        true
                    }
                    menu1.show()
                }
            }
            // Shares a copy of the row, adjusted by camount as in print. Types other than 1 and 6
            // choose between image (isFile false) and PDF (isFile left at its default). Types 1
            // and 6 choose bound or noti, with isFile taken as the opposite of setting.isImage.
            binding.sharebound.setOnClickListener {
                val id2 = id.copy()

                if (cur == -1 && id2.camount > "0".toBigDecimal()) {


                    id2.dain =
                        id.dain.div(id.camount)

                    id2.madin =
                        id.madin.div(id.camount)

                    id2.added =
                        id.added.div(id.camount)

                    id2.added2 =
                        id.added2.div(id.camount)

                }

                if (id.billType != 1 && id.billType != 6) {
                    val menu1 = PopupMenu(
                        this@CashReports, binding.sharebound
                    )
                    menu1.menu.add(1, 1, 1, getString(R.string.shareimg))
                    menu1.menu.add(2, 2, 2, getString(R.string.sharepdfwhats))
                    menu1.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            1 -> {
                                pdfClass.printBound(
                                    this@CashReports,
                                    bound = id2,
                                    prin = false,
                                    income = cash,
                                    phone = id.phone,
                                    isFile = false
                                )
                            }

                            2 -> {
                                pdfClass.printBound(
                                    this@CashReports,
                                    bound = id2,
                                    prin = false,
                                    income = cash,
                                    phone = id.phone
                                )
                            }
                        }

                        true
                    }
                    menu1.show()
                } else {

                    val menu1 = PopupMenu(
                        this@CashReports, binding.sharebound
                    )
                    menu1.menu.add(1, 1, 1, getString(R.string.sharebound))
                    menu1.menu.add(2, 2, 2, getString(R.string.sharenoti))
                    menu1.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            1 -> {


                                pdfClass.printBound(
                                    this@CashReports,
                                    bound = id2,
                                    prin = false,
                                    income = cash,
                                    phone = id.phone,
                                    isFile = !setting.isImage

                                )
                            }

                            2 -> {

                                pdfClass.printBound(
                                    this@CashReports,
                                    bound = id2,
                                    prin = false,
                                    reportt = false,
                                    income = cash,
                                    phone = id.phone,
                                    isFile = !setting.isImage

                                )
                            }
                        }

                        true
                    }
                    menu1.show()
                }
            }


            return binding.root
        }
    }

    /**
     * Summary adapter for page1 = false. id.id is used as a category code that decides whether the
     * row's dain goes in cAmount or cAmount2. The other column shows 0, and values are rounded to
     * two decimals HALF_UP, so 12.345 shows as 12.35.
     */
    inner class BaseAdapter2(
        context: Context,
        var list: ArrayList<ReportsTicket>
    ) : BaseAdapter() {
        var context: Context? = context
        var bal: BigDecimal = dn.minus(mdn)
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int = list.size
        override fun getItem(position: Int): Any = list[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(
            position: Int, view: View?, parent: ViewGroup?
        ): View {

            val id = list[position]
            val binding = if (view == null) {
                CashTicketBinding.inflate(inflater, parent, false)
            } else CashTicketBinding.bind(view)

            binding.cLabel.text = id.details



            // Codes 1, 2, 5 and 7 put the amount in cAmount2; codes 3, 4, 9 and 11 put it in
            // cAmount.
            when (id.id) {
                1, 2 -> {
                    binding.cAmount.text = 0.toString()

                    binding.cAmount2.text = NumberFormat.getNumberInstance(Locale.US).format(id.dain.setScale(2, RoundingMode.HALF_UP))
                }
                3, 4 -> {
                    binding.cAmount.text =  NumberFormat.getNumberInstance(Locale.US).format(id.dain.setScale(2, RoundingMode.HALF_UP))
                    binding.cAmount2.text = 0.toString()
                }
                5, 7 -> {
                    binding.cAmount.text = 0.toString()

                    binding.cAmount2.text =NumberFormat.getNumberInstance(Locale.US).format(id.dain.setScale(2, RoundingMode.HALF_UP))
                }

                9, 11 -> {
                    binding.cAmount.text =  NumberFormat.getNumberInstance(Locale.US).format(id.dain.setScale(2, RoundingMode.HALF_UP))
                    binding.cAmount2.text = 0.toString()
                }


            }
            // Codes 66 and 88 go to cAmount2 when ex and moveasboxsw are on and isBank is off, and
            // to cAmount otherwise. Codes 6 and 8 do the reverse under the same test.
            if (id.id==66||id.id==88){
                if (setting.ex&&setting.moveasboxsw && !isBank){
                    binding.cAmount.text = 0.toString()
                    binding.cAmount2.text = NumberFormat.getNumberInstance(Locale.US).format(id.dain.setScale(2, RoundingMode.HALF_UP))
                }else {
                    binding.cAmount.text =  NumberFormat.getNumberInstance(Locale.US).format(id.dain.setScale(2, RoundingMode.HALF_UP))
                    binding.cAmount2.text = 0.toString()
                }
            }else if (id.id==6||id.id==8){
                if (setting.ex&&setting.moveasboxsw && !isBank){
                    binding.cAmount.text =  NumberFormat.getNumberInstance(Locale.US).format(id.dain.setScale(2, RoundingMode.HALF_UP))
                    binding.cAmount2.text = 0.toString()
                }else {
                    binding.cAmount.text = 0.toString()
                    binding.cAmount2.text =  NumberFormat.getNumberInstance(Locale.US).format(id.dain.setScale(2, RoundingMode.HALF_UP))
                }
            }



            return binding.root
        }
    }

}
