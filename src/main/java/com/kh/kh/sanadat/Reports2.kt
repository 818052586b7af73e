/*
 * Lists ReportsTicket rows for a chosen date range, currency and text filter, shows their dain and
 * madin totals, and lets the user select rows to move, copy or delete, or print and share one row
 * or the whole report. Each control (date pickers, period radio buttons, next and previous arrows,
 * currency spinner, filter popup, search box) first updates the shared fields oday to nyear, cur,
 * where or showOld and then calls refresh. refresh clears the selection and starts
 * loadDailyReportData, which runs DailyReportDataLoader off the main thread and keeps only the
 * newest result through the loadGen counter. BaseAdapter1 draws each row and shares selectedlist,
 * canSelect and cur with the activity.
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
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityProjectsListBinding
import com.kh.kh.sanadat.databinding.ReportsTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.addBillRouter
import com.kh.kh.sanadat.models.addOfferRouter
import com.kh.kh.sanadat.models.addeddToBin
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.curBoundRouter
import com.kh.kh.sanadat.models.expressBoundRouter
import com.kh.kh.sanadat.models.getBound
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.inputBoundRouter
import com.kh.kh.sanadat.models.moveBoundRouter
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

class Reports2 : BaseActivity() {
    /**
     * Search column for each filterIndex, which the options menu sets: for example sBill gives
     * index 3, which searches i.bill. Slot 0 only holds a label and is replaced in onCreate with a
     * localized one. setWhereVar never reads slot 0, because filterIndex 0 takes the branch that
     * searches every column at once.
     */
    private var colsNameEn = arrayOf(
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
     * Extra condition appended after the search clause, indexed by filterIndex2, which is the item
     * id (1 to 11) of the filter popup. Index 0 is the starting value and index 1 is the first
     * popup item; both add nothing, so no row is excluded. Index 8 accepts two bill types at once.
     */
    private val colsNameEn2 = arrayOf(
        "",
        "",
        " and i.dain>0 ",
        " and i.madin>0 ",
        " and i.bill_type=1 ",
        " and i.bill_type=2 ",
        " and i.bill_type=7 ",
        " and i.bill_type=3 ",
        " and (i.bill_type=4 or i.bill_type=5)",
        " and i.bill_type=6 ",
        " and i.bill_type=8 ",
        " and i.bill_type=9 "
    )
    /**
     * True until the first onStart, so only the first start loads the list; later returns to this
     * screen reload only through onActivityResult or a user action.
     */
    private var canstart = true
    lateinit var binding: ActivityProjectsListBinding
    /**
     * The range start (o prefix) and end (n prefix) are kept as plain integers with a 1-based
     * month. Every date label and both DatePickerDialog conversions (month - 1 going in, + 1
     * coming out) depend on that.
     */
    var oday = 0;var nday = 0
    var omon = 0;var nmon = 0
    var oyear = 0;var
                      nyear = 0
    var date = ""
    /**
     * Set from the qs extra. It switches the title, hides the card of range controls, starts where
     * at 1=0, forces cur to 0 in refresh, and makes the search apply only on submit.
     */
    var qs = false
    lateinit var setting: MySettings
    lateinit var curModel:CursModle
    private var filterIndex = 0
    private var filterIndex2 = 0
    /**
     * dn and mdn hold the totals from the most recent load. setRemindTv shows them, and the PDF
     * reports receive them.
     */
    var dn : BigDecimal = BigDecimal("0")
    var mdn : BigDecimal = BigDecimal("0")
    var showOld = false
    /**
     * SQL fragment that setWhereVar rebuilds and that is passed on to the reports. As a condition,
     * 1=1 holds for every row and 1=0 for none.
     */
    var where = "1=1"
    /**
     * Selected currency id. A positive id is one currency, 0 is the appended entry for all
     * currencies, and -1 is the appended entry labelled with curList[0]. With -1, row amounts are
     * divided by camount before they are edited, printed or shared.
     */
    var cur = 1
    /**
     * Rows from the last load. Each load replaces the whole list, so an adapter built earlier
     * keeps pointing at the list it was given.
     */
    var list = ArrayList<ReportsTicket>()
    /**
     * Rows picked in selection mode. BaseAdapter1 reads it to highlight rows, and the move, copy
     * and delete buttons act on it. refresh, cancel and back all clear it.
     */
    var selectedlist = ArrayList<ReportsTicket>()
    /**
     * True while selection mode is on. A long press turns it on; cancel, back and refresh turn it
     * off. While it is on, a tap toggles a row instead of opening it.
     */
    var canSelect = false
    /**
     * Latest search text, kept so that choosing another column or filter from a menu reuses it.
     */
    private var whereText : String = ""
    /**
     * Gate for the spinner listener. The spinner's first callback, which fires when it is first
     * laid out, only sets this flag, so it does not repeat the load from onStart. onStart sets the
     * flag directly when the spinner is hidden.
     */
    var canref = false
    /**
     * Built in onCreate from DBClass.newCurList plus two appended entries, with ids 0 and -1.
     */
    var curList  = ArrayList<CursModle>()
    /**
     * The context as received, before applyLanguage wrapped it. It is passed to BT.check, and the
     * activity is used instead when it is null.
     */
    internal var originalBaseContext: Context? = null

    /**
     * The incoming context is wrapped with the saved language before super sees it, so every
     * resource this activity resolves comes from that language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val lang = MySettings.getInstance(newBase).lang
        val context = applyLanguage(newBase, lang)
        super.attachBaseContext(context)
    }

    /**
     * All controls are wired before any load. binding.all is checked before its listener is
     * attached, so that check does not call refresh, and the first load comes from onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val con = this
        setting = MySettings.getInstance(con)
        supportActionBar?.setDisplayHomeAsUpEnabled(setting.showBackArrow)
        supportActionBar?.setDisplayShowHomeEnabled(setting.showBackArrow)
        // Rebuilt here because getString needs the attached base context, and field initializers
        // run before attachBaseContext.
        colsNameEn = arrayOf(
            getString(R.string.all),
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
        // Two entries are appended after the real currencies. The id -1 entry takes its label
        // suffix, second name and symbol from curList[0]. If newCurList is empty, curList[0] is
        // the id 0 entry added one line earlier.
        if (setting.showcur) {
            curList.addAll( DBClass.newCurList)
            curList.add(CursModle(0,getString(R.string.allcurnoex),"", BigDecimal.ZERO, BigDecimal.ZERO,""))
            curList.add(CursModle(-1,getString(R.string.exallcurto)+" "+curList[0].name,curList[0].name2, BigDecimal.ZERO, BigDecimal.ZERO,curList[0].symbol))

            val adp = CurAdapter(con, curList)
            binding.curSpinner1.adapter = adp
        }
        // A missing bundle or a missing qs key leaves qs false.
        val b = intent.extras
        if (b != null) {
            qs = b.getBoolean("qs", false)
        }

        // The default range runs from today to today, which matches the daily radio button checked
        // below.
        oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        omon = Calendar.getInstance().get(Calendar.MONTH) + 1
        oyear = Calendar.getInstance().get(Calendar.YEAR)
        nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)
        binding.all.isChecked = true
        binding.all.text = getString(R.string.daily)
        binding.fromtv.text = "$oday/$omon/$oyear"
        binding.totv.text = "$nday/$nmon/$nyear"
        title = if (!qs) {
            getString(R.string.dailymove)
        } else {
            getString(R.string.qs)
        }
        // Stores the chosen currency's id and model. It reloads only after the first callback, as
        // described at canref.
        binding.curSpinner1.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // The cast requires the CurAdapter item at this position to be a CursModle.
                val curModle = p0?.getItemAtPosition(pos) as CursModle
                cur = curModle.id
                curModel = curModle
                if (canref) {
                    refresh()
                }
                canref = true
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }
        // Yearly range: 1 January of the current year to today. Each radio listener acts only when
        // its own button becomes checked, so switching between periods reloads once, not twice.
        binding.yearly.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Item ids 1 to 11 become filterIndex2 and index colsNameEn2. For example, the third item
        // (id 3) appends the i.madin>0 condition, and the ninth (id 8) accepts bill types 4 and 5.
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
        // Daily range: today to today. nextDate and prevDate then move both ends one day at a
        // time.
        binding.all.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Monthly range: the first of the current month to today, so on 14/5 the range is 1/5 to
        // 14/5.
        binding.monthly.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                oday = 1
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Copies every loaded row into selectedlist, or empties it, then rebuilds the adapter so
        // the highlights match. It also fires when refresh, cancel or back uncheck the box while
        // it is checked. Exceptions are swallowed, leaving the list as it was.
        binding.selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                selectedlist.clear()
                if (isChecked) {
                    selectedlist.addAll(list)
                } else {
                    selectedlist.clear()
                }
                binding.counterTv.text = selectedlist.size.toString()
                val adapter = BaseAdapter1( this, list)
                binding.custLv.adapter = adapter
            } catch (ex: Exception) {
            }
        }
        // Items 1 and 2 call addBillRouter with true and false. Items 3 and 4 go to the express
        // and currency routers. Items 5 and 6 call addOfferRouter, with the third argument left at
        // its default and set to false.
        binding.addBill.setOnClickListener {
            val popupMenu = PopupMenu(this, binding.addBill)

            popupMenu.menu.add(1, 1, 1, getString(R.string.newbill))
            popupMenu.menu.add(2, 2, 2, getString(R.string.newreturn))
            popupMenu.menu.add(3, 3, 3, getString(R.string.newex))
            popupMenu.menu.add(4, 4, 4, getString(R.string.curbound))
            popupMenu.menu.add(5, 5, 5, getString(R.string.offer))
            popupMenu.menu.add(6, 6, 6, getString(R.string.newreq))

            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                when (item.getItemId()) {
                    1 ->
                        addBillRouter(this, con, true)
                    2 ->
                        addBillRouter(this, con, false)
                    3 ->
                        expressBoundRouter(this, con)
                    4 ->
                        curBoundRouter(this, con)

                    5 -> addOfferRouter(this, con)
                    6 -> addOfferRouter(this, con, false)
                }
                true
            }
            popupMenu.show()
        }
        // Toggling the old balance option stores the flag and reloads; the flag is also passed to
        // the whole-report PDF.
        binding.oldbal.setOnCheckedChangeListener { compoundButton, b ->
            showOld = b
            refresh()
        }
        // DatePickerDialog months are 0-based, hence omon - 1 going in and monthOfYear + 1 coming
        // out. Picking a date does not change which period radio button is checked.
        binding.fromtv.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    oyear = year
                    omon = monthOfYear + 1
                    oday = dayOfMonth
                    binding.fromtv.text = "$oday/$omon/$oyear"
                    refresh()
                },
                oyear, omon - 1, oday
            )
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()
        }
        // Same as the start picker, but for the end date.
        binding.totv.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    nyear = year
                    nmon = monthOfYear + 1
                    nday = dayOfMonth
                    binding.totv.text = "$nday/$nmon/$nyear"
                    refresh()
                },
                nyear, nmon - 1, nday
            )
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()
        }
        // In daily mode both ends move by one day together. The day wraps from the month's last to
        // 1 and carries into the month, and December carries into the next year. Monthly mode
        // shifts only the months, so 1/5/Y–14/5/Y becomes 1/6/Y–14/6/Y. Yearly mode shifts only the
        // years.
        binding.nextDate.setOnClickListener {
            // Only the end day is checked against its month length, and the start day moves in
            // step with it. This keeps both ends equal as long as they started equal, as the daily
            // radio button sets them.
            if (binding.all.isChecked) {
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
        // Mirror of nextDate. A day below 1 becomes the last day of the previous month, and a month
        // below 1 becomes December of the previous year.
        binding.prevDate.setOnClickListener {
            if (binding.all.isChecked) {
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
                    // Each end gets the length of its own month. So stepping back from day 1 of
                    // March puts each end on the last day of February of that end's year.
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
            refresh()
        }
        // Leaves selection mode, empties the selection and rebuilds the adapter so that no row
        // stays highlighted.
        binding.cancel.setOnClickListener {
            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.isChecked = false
            selectedlist.clear()
            val adapter = BaseAdapter1( this, list)
            binding.custLv.adapter = adapter
        }
        // Asks in a two-button dialog. The first button calls moveBoundRouter with false, the
        // second with true, and both pass the current cur. Errors are only printed.
        binding.movebtn.setOnClickListener {
            if (selectedlist.size > 0) {
                Dialogs.showAlertDialog(
                    this,
                    getString(R.string.sure),
                    getString(R.string.movetoaccorbox),
                    getString(R.string.toantheracc),
                    getString(R.string.toantherbox),
                    {
                        try {
                            //تحريك للحساب
                            moveBoundRouter(this, con, selectedlist, false, cur)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    {
                        try {
                            //تحريك للصندوق
                            moveBoundRouter(this, con, selectedlist, true, cur)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                )
            }
        }
        // del asks for confirmation and reloads afterwards.
        binding.deleteBtn.setOnClickListener {
            if (selectedlist.size > 0) {
                del(selectedlist)
            }
        }
        // Makes the same moveBoundRouter call as the move dialog's first button (false, cur), but
        // without the dialog.
        binding.copybtn.setOnClickListener {
            if (selectedlist.size > 0) {
                moveBoundRouter(this, con, selectedlist, false,cur)
            }
        }
        binding.transfer.setOnClickListener {
            transferBoundRouter(this, con,cur)
        }
        binding.rfab.setOnClickListener {
            inputBoundRouter(this, con)
        }
        // In qs mode the range card is hidden and where starts as 1=0, so no row matches until a
        // search replaces it.
        if (qs) {
            binding.card.visibility = View.GONE
            where = "1=0"
        } else {
            where = "1=1"
            binding.card.visibility = View.VISIBLE
        }
        // Fetched while cur still holds its initial 1. When showcur is off, cur then becomes 0,
        // but curModel keeps the model fetched for 1 until the spinner sets it.
        curModel  = getCur(con,cur)
        if (setting.showcur) {
            binding.curlay.visibility = View.VISIBLE
        } else {
            cur = 0
            binding.curlay.visibility = View.GONE
        }
    }

    /**
     * Without a currency spinner no spinner callback will arrive, so canref is opened here. Only
     * the first start reloads.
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
    }

    /**
     * Back first leaves selection mode, with the same steps as the cancel button; only a second
     * back closes the screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (canSelect) {
            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.isChecked = false
            selectedlist.clear()
            val adapter = BaseAdapter1( this, list)
            binding.custLv.adapter = adapter
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only print, share and search stay active. The search view reports queries to this activity's
     * searchable configuration.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.print, menu)
        val printItem = menu.findItem(R.id.printItem)
        val printExcel = menu.findItem(R.id.printExcel)
        val shareExcel = menu.findItem(R.id.shareExcel)
        val printTot = menu.findItem(R.id.printTot)
        val shareTot = menu.findItem(R.id.shareTot)
        val shareItem = menu.findItem(R.id.shareItem)

        // The total and Excel entries of the shared print menu are hidden on this screen.
        printTot.setVisible(false)
        shareTot.setVisible(false)
        printExcel.setVisible(false)
        shareExcel.setVisible(false)
        val searchView = menu.findItem(R.id.app_bar_search).actionView as SearchView
        val searchManager =
            getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(
            searchManager
                .getSearchableInfo(componentName)
        )
        // In qs mode a search runs only when it is submitted; otherwise every keystroke rebuilds
        // where and reloads. Returning false keeps the SearchView's default handling.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (qs) {
                    if (query != null) {
                       whereText = query
                    }
                    setWhereVar()
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (!qs) {
                    if (newText != null) {
                        whereText = newText
                    }
                    setWhereVar()
                }
                return false
            }
        })
        // With addnote on, printPdf(true) asks for a note first. Otherwise the report is built at
        // once with an empty note and handed to BT.check, and showid picks the variant with ids.
        // Returning false lets the click go on to onOptionsItemSelected, where no branch matches
        // it.
        printItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                if (MySettings.getInstance(this).addnote) {
                    printPdf(true)
                } else {
                    val context = originalBaseContext ?: this
                    BT.check(
                            this,
                            context,
                            if(setting.showid){
                                PrintPdf().printDailyMoveWithId(
                                    this,
                                    qs,
                                    true,
                                    list, dn,mdn, curModel,
                                    oday, omon, oyear, nday, nmon, nyear, "", where, showOld,
                                )
                            }else{
                                PrintPdf().printDailyMove(
                                    this,
                                    qs,
                                    true,
                                    list, dn,mdn, curModel,
                                    oday, omon, oyear, nday, nmon, nyear, "", where, showOld,
                                )
                            }
                        )
                }
            } catch (ex: Exception) {
                Dialogs.loadToast(this, getString(R.string.printerror) + " " + ex.message)
            }
            false
        }
        // Same as print, but with false as the third argument and without BT.check; the addnote
        // path calls printPdf(false).
        shareItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                if (MySettings.getInstance(this).addnote) {
                    printPdf(false)
                } else {
                    if (setting.showid) {
                        PrintPdf().printDailyMoveWithId(
                            this,
                            qs,
                            false,
                            list, dn,mdn, curModel,
                            oday, omon, oyear, nday, nmon, nyear, "", where, showOld,
                        )
                    } else {
                        PrintPdf().printDailyMove(
                            this,
                            qs, false,
                            list, dn,mdn, curModel,
                            oday, omon, oyear, nday, nmon, nyear, "", where, showOld,
                        )
                    }
                }
            } catch (ex: Exception) {
                Dialogs.loadToast(this, getString(R.string.shareerror).toString() + ex.message)
            }
            false
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each search-column item sets filterIndex to its slot in colsNameEn and reloads with the
     * current search text; for example sDain gives 8, which is i.dain. Any exception is only
     * logged.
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
        } catch (ex: Exception) {
            Log.e("excel error:", ex.message.toString())
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only request code 1 with RESULT_OK reloads, and this activity then sets its own result to
     * RESULT_OK as well.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == RESULT_OK) {
            refresh()
            setResult(RESULT_OK, Intent())
        }
    }

    /**
     * Counts the loads started. Each load remembers its number and applies its result only if no
     * newer load has started since.
     */
    private var loadGen = 0

    /**
     * Runs in lifecycleScope, so it is cancelled with the activity. Example: two quick refreshes
     * get gen 1 and 2. If load 1 finishes last, 1 != loadGen, so its rows are dropped and it
     * leaves the progress view alone.
     */
    private fun loadDailyReportData() {
        val gen = ++loadGen
        lifecycleScope.launch {
            binding.load.visibility = View.VISIBLE
            try {
                val reportData = withContext(Dispatchers.IO) {
                    // DailyReportDataLoader receives the activity and is invoked on the IO
                    // dispatcher. Its result carries list, dn and mdn.
                    DailyReportDataLoader(this@Reports2)()
                }
                if (gen != loadGen) return@launch
                list = reportData.list
                dn = reportData.dn
                mdn = reportData.mdn
                // The totals line is updated before the adapter, and the adapter reads dn and mdn
                // when it is built.
                setRemindTv(dn, mdn)
                val adapter = BaseAdapter1(this@Reports2, list)
                binding.custLv.adapter = adapter
            } catch (e: Exception) {
                // On failure the previous list and totals stay, but refresh has already removed
                // the adapter, so the list shows empty.
                Dialogs.loadToast(this@Reports2, e.message)
            } finally {
                if (gen == loadGen) binding.load.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the selection state before every load, and any exception is swallowed. Unchecking
     * selectAll here fires its listener only if it was checked. That listener briefly attaches an
     * adapter over the old list until the load replaces it.
     */
    internal fun refresh() {
        try {
            if (qs) {
                // qs mode always reports with cur 0, whatever the spinner holds.
                cur = 0
            }
            selectedlist.clear()
            binding.custLv.adapter = null
            binding.selectAll.isChecked = false
            canSelect = false
            binding.options.visibility = View.GONE
            loadDailyReportData()
        } catch (ex: Exception) {
        }
    }

    /**
     * The report is built only inside the note callback, using the entered note. With print true
     * it also goes through BT.check; with false it is only built. Exceptions are swallowed.
     */
    private fun printPdf(print: Boolean) {
        try {
            Dialogs.addNoteDialog(
                this,
                this,
                { note ->
                    val report = if (setting.showid) {
                        PrintPdf().printDailyMoveWithId(
                            this,
                            qs,
                            print,
                            list, dn,mdn, curModel,
                            oday, omon, oyear, nday, nmon, nyear, note, where, showOld,
                        )
                    } else {
                        PrintPdf().printDailyMove(
                            this,
                            qs,
                            print,
                            list, dn,mdn, curModel,
                            oday, omon, oyear, nday, nmon, nyear, note, where, showOld,
                        )
                    }
                    if (print) {
                        BT.check(this, originalBaseContext ?: this, report)
                    }
                }
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Totals are shown for a single currency, for the -1 entry, or when currencies are hidden; for
     * cur 0 with the spinner shown, the line is cleared. Example: dain 150 and madin 200 give a
     * balance of -50, shown as 50 under balmadin. Numbers use US grouping, so 1234.5 prints as
     * 1,234.5.
     */
    private fun setRemindTv(dain : BigDecimal = BigDecimal("0"),madin : BigDecimal = BigDecimal("0")) {
        if (cur > 0 || !setting.showcur || cur == -1) {
            val bal = dain.subtract(madin)
            if (bal.compareTo(BigDecimal("0")) >= 0) {
                binding.remind.setText(
                    setting.dain + " : " + NumberFormat.getNumberInstance(Locale.US)
                        .format(dain) + "  " + setting.madin + " : " + NumberFormat.getNumberInstance(
                        Locale.US
                    ).format(madin) + "  " + getString(R.string.baldain) + " : " + NumberFormat.getNumberInstance(
                        Locale.US
                    ).format((dain.subtract(madin)))
                )
            } else {
                binding.remind.setText(
                    setting.dain + " : " + NumberFormat.getNumberInstance(Locale.US)
                        .format(dain) + "  " + setting.madin + " : " + NumberFormat.getNumberInstance(
                        Locale.US
                    ).format(madin) + "  " + getString(R.string.balmadin) + " :" + NumberFormat.getNumberInstance(
                        Locale.US
                    ).format(
                        BigDecimal(-1).multiply((dain.subtract(madin)))
                    )
                )
            }
        } else {
            binding.remind.text = ""
        }
    }
    private fun setWhereVar() {
        // double single quotes so the search text stays inside the LIKE literal
        val text = whereText.replace("'", "''")
        val where: String

            // Example: filterIndex 3, text ab'c and filterIndex2 2 give ( i.bill LIKE '%ab''c%' )
            // and i.dain>0. With filterIndex 0, one LIKE per column is joined with OR inside the
            // same parentheses.
            if (filterIndex == 0) {
                where =
                    " ( i.id LIKE '%" + text + "%'" +
                            " OR i.sender LIKE '%" + text + "%'" +
                            " OR i.recever LIKE '%" + text + "%'" +
                            " OR i.comp LIKE '%" + text + "%'" +
                            " OR i.details LIKE '%" + text + "%'" +
                            " OR i.bill LIKE '%" + text + "%'" +
                            " OR i.madin LIKE '%" + text + "%'" + " OR i.dain LIKE '%" + text + "%'" +
                            " OR c.name LIKE '%" + text + "%'" + " OR b.name LIKE '%" + text + "%'" +

                            " ) " + colsNameEn2[filterIndex2]
            } else {
                where =
                    " ( " + colsNameEn[filterIndex] + " LIKE '%" + text + "%'" + " ) " + colsNameEn2[filterIndex2]

            }
        // The local where shadows the field, hence this.where.
        this.where = where
        refresh()
    }

    /**
     * Deletes the entry linked to ref after confirmation. Null refs and refs of six characters or
     * fewer are ignored. getBoundByRefId(ref, oid) returns the linked id, and 0 or less means
     * there is no link. The entry goes to the bin first and is deleted from input_move17 only if
     * that succeeds. A null getBound result throws at !! and ends in the error toast. No reload
     * follows.
     */
    internal fun delRef(ref: String?,oid : Int) {
        if (ref != null) {
            if (ref.length > 6) {
                val dbClass = DBClass(this)
                val refNum = dbClass.getBoundByRefId(ref,oid)
                if (refNum > 0) {
                    Dialogs.showAlertDialog(
                        this,
                        getString(R.string.del) + "!!!",
                        getString(R.string.linkedbound) + "\n" + getString(R.string.docid) + " : " + refNum + "\n" + getString(
                            R.string.dellinked
                        ),
                        getString(R.string.del),
                        getString(R.string.cancel),
                        {
                            try {
                                val tb  = getBound(this, refNum)
                                if(addeddToBin(this,tb!!)){
                                    val x = dbClass.deletData(DBClass.input_move17, refNum.toString())
                                    if(x>0){

                                        Dialogs.loadToast(this, getString(R.string.deleted))
                                    }else{
                                        Dialogs.loadToast(this, getString(R.string.delnot))

                                    }

                                }
                            } catch (e: Exception) {
                                Dialogs.loadToast(this, getString(R.string.error))
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Confirms once, then handles every row of the given list, which the delete button passes as
     * selectedlist.
     */
    private fun del(list: ArrayList<ReportsTicket>) {
        val con = this
        val dbClass = DBClass(con)
        Dialogs.showAlertDialog(
            con,
            getString(R.string.del) + "!!!",
            getString(R.string.suretodel),
            getString(R.string.del),
            getString(R.string.cancel),
            {
                try {
                    var deleted = 0
                    for (ticket in list) {
                        // && short-circuits, so a row is deleted only after addeddToBin returns
                        // true for it. The success toast appears if at least one row was deleted,
                        // even if others failed. refresh then reloads and clears the selection.
                        if (addeddToBin(con, ticket) && dbClass.deletData(DBClass.input_move17, ticket.id.toString()) > 0) {
                            deleted++
                        }
                    }
                    if (deleted > 0) {
                        Dialogs.loadToast(con, getString(R.string.deleted))
                    } else {
                        Dialogs.loadToast(con, getString(R.string.delnot))
                    }
                    refresh()
                } catch (e: Exception) {
                    Dialogs.loadToast(con, getString(R.string.error))
                }
            }
        )
    }

    /**
     * As an inner class, each row reads and changes the activity's selectedlist, canSelect, cur
     * and binding directly.
     */
    inner class BaseAdapter1(
        var context: Context,
        var list: ArrayList<ReportsTicket>
    ) :
        BaseAdapter() {
        /**
         * Captured once from the activity's totals when the adapter is created.
         */
        var bal = dn.subtract(mdn)
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(i: Int): Any {
            return list[i]
        }

        /**
         * The id is the row position, which is stable only until the list is replaced.
         */
        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, p1: View?, p2: ViewGroup?): View {
            val reports2 = this@Reports2
            val pdf = PrintPdf()
            val settins = MySettings.getInstance(reports2)

            // Reuses the recycled view when one is given. Every text, color, visibility and
            // listener below is set again on each call, because a recycled view still carries the
            // previous row's.
            val v = p1 ?: ReportsTeckitBinding.inflate(inflater, p2, false).root
            val bind = ReportsTeckitBinding.bind(v)
            val amShow: Boolean
            val ticketModle = list[i]
            // amShow is true when dain >= madin. It decides the wording for type 1 and for
            // unlisted types, and which party type 6 names.
            amShow = (ticketModle.dain.compareTo(ticketModle.madin)) >= 0

            // Uses equals, which for BigDecimal also compares scale, so 5.0 and 5.00 count as
            // different here; compareTo would treat them as equal.
            val canEqual = ticketModle.dain == ticketModle.madin
            // The row's own currency. This local cur shadows the activity's, which is read as
            // reports2.cur.
            val cur = getCur(reports2,ticketModle.cur)
            // With showprod on, types other than 1, 6 and 8 add the product name on a second line.
            // Type 6 builds a sentence from the ex label, then recever or sender according to
            // amShow, then comp, bill and details. Every other row shows only details.
            bind.ReportDet.text = if(settins.showprod&&(ticketModle.billType!=1&&ticketModle.billType!=6&&ticketModle.billType!=8)) ticketModle.details +"\n"+ticketModle.prodName else if(ticketModle.billType==6) reports2.getString(
                R.string.ex).toString()+" "+(if(amShow) ticketModle.recever else ticketModle.sender)+" "+reports2.getString(R.string.via).toString()+" "+ticketModle.comp+" "+reports2.getString(R.string.number).toString()+" "+ ticketModle.bill + " "+ ticketModle.details else ticketModle.details
            bind.pname.text = ticketModle.name
            bind.boundid.text = ticketModle.id.toString()
            bind.bname.text = (ticketModle.bname)
            bind.type.text = ticketModle.bal
            // Rows with a bill prefix the date with the document number on its own line.
            if (ticketModle.hasBill){
                    bind.dateTv.text = reports2.getString(R.string.docid).toString()+": "+ticketModle.bill+"\n"+"${ticketModle.day}/${ticketModle.mon}/${ticketModle.year} ${ticketModle.hour}:${ticketModle.mint} ${ticketModle.isam}"

            }else {
                bind.dateTv.text ="${ticketModle.day}/${ticketModle.mon}/${ticketModle.year} ${ticketModle.hour}:${ticketModle.mint} ${ticketModle.isam}"
            }
            // contains relies on ReportsTicket equality, so the highlight survives adapter
            // rebuilds that reuse the same list.
            if (selectedlist.contains(ticketModle)) {
                v.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                v.setBackgroundColor(Color.TRANSPARENT)
            }
            // Types 2, 3, 4, 5, 7 and 9 choose between two short labels by whether dain equals
            // madin. Type 1 uses the dain or madin label from settings, and taswiah for isemp.
            // Unlisted types, including 6, use exoutshort or exinshort by amShow.
            when (ticketModle.billType) {
                1 -> {
                    if (amShow) {
                        bind.type.text = settins.dain
                    } else {
                        bind.type.text = if(ticketModle.isemp) reports2.getString(R.string.taswiah) else settins.madin
                    }
                }
                8 -> {
                    bind.type.text = reports2.getString(R.string.feeshort)

                }

                2 -> {
                    if (ticketModle.dain == ticketModle.madin) {
                        bind.type.text = reports2.getString(R.string.csbshrot)
                    } else {
                        bind.type.text = reports2.getString(R.string.jsbshort)
                    }
                }

                3 -> {
                    if (ticketModle.dain == ticketModle.madin) {
                        bind.type.text = reports2.getString(R.string.cbbshort)
                    } else {
                        bind.type.text = reports2.getString(R.string.jbbshort)
                    }
                }
                4 -> {
                    if (ticketModle.dain == ticketModle.madin) {
                        bind.type.text = reports2.getString(R.string.csrbillsh)
                    } else {
                        bind.type.text = reports2.getString(R.string.jsrbillsh)
                    }
                }
                5 -> {
                    if (ticketModle.dain == ticketModle.madin) {
                        bind.type.text = reports2.getString(R.string.cbrbillsh)
                    } else {
                        bind.type.text = reports2.getString(R.string.jbrbillsh)
                    }
                }
                7 -> {
                    if (ticketModle.dain == ticketModle.madin) {
                        bind.type.text = reports2.getString(R.string.cfbshort)

                    } else {
                        bind.type.text = reports2.getString(R.string.jfbshort)
                    }


                }
                9 -> {
                    if (ticketModle.dain == ticketModle.madin) {
                        bind.type.text = reports2.getString(R.string.cfbbshort)

                    } else {
                        bind.type.text = reports2.getString(R.string.jfbbshort)
                    }

                }
                else -> {
                    if (amShow) {
                        bind.type.text = reports2.getString(R.string.exoutshort)
                    } else {
                        bind.type.text = reports2.getString(R.string.exinshort)
                    }
                }

            }
            // Equal or madin-larger rows show madin + added2; dain-larger rows show dain + added.
            // Each case has its own color. Example: dain 0, madin 100, added2 5 shows 105.
            if (ticketModle.dain == ticketModle.madin) {
                bind.mony.text = NumberFormat.getNumberInstance(Locale.US).format((ticketModle.madin.add(ticketModle.added2)))
                bind.type.setTextColor(Color.parseColor("#0040FF"))
                bind.mony.setTextColor(Color.parseColor("#0040FF"))
            } else {
                if (ticketModle.dain.compareTo(ticketModle.madin) < 0) {
                    bind.mony.text = NumberFormat.getNumberInstance(Locale.US).format((ticketModle.madin.add(ticketModle.added2)))
                    bind.type.setTextColor(Color.parseColor("#1ebd1e"))
                    bind.mony.setTextColor(Color.parseColor("#1ebd1e"))
                } else {
                    bind.mony.text = NumberFormat.getNumberInstance(Locale.US).format((ticketModle.dain.add(ticketModle.added)))
                    bind.type.setTextColor(Color.parseColor("#ff0000"))
                    bind.mony.setTextColor(Color.parseColor("#ff0000"))
                }
            }
            // With the all-currencies entry (cur 0) shown, this column names the row's currency
            // instead of its balance. Otherwise bal is parsed with BigDecimal(String), which
            // throws NumberFormatException if it is not a number.
            if(reports2.cur<=0&&settins.showcur&&reports2.cur!=-1){
                bind.bal.text = cur.name
            }else{
                bind.bal.text = NumberFormat.getNumberInstance(Locale.US).format(BigDecimal(ticketModle.bal))
            }

            // The camera button appears only for image strings longer than ten characters, and its
            // click checks the same rule again.
            if (ticketModle.img.isNotEmpty()) {
                if (ticketModle.img.length > 10) {
                    bind.cam.visibility = View.VISIBLE
                } else {
                    bind.cam.visibility = View.GONE
                }
            } else {
                bind.cam.visibility = View.GONE
            }
            bind.cam.setOnClickListener {
                if (ticketModle.img.isNotEmpty() && ticketModle.img.length > 10) openImage(reports2, ticketModle.img)
            }
            // The first long press turns selection mode on, starting from an empty selection, and
            // then toggles this row like a tap does. Returning true stops the click listener from
            // also firing.
            bind.root.setOnLongClickListener {
                    if (!canSelect) {
                        canSelect = true
                        binding.options.visibility = View.VISIBLE
                        selectedlist.clear()
                    }
                    if (selectedlist.contains(ticketModle)) {
                        selectedlist.remove(ticketModle)
                        bind.root.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        bind.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedlist.add(ticketModle)
                    }
                    if (selectedlist.size > 0) {
                        binding.counterTv.text=" " + selectedlist.size
                    } else {
                        binding.counterTv.text="0"
                    }

                true
            }
            // Outside selection mode a tap opens the document, except for types 1, 6 and 8, which
            // have no view there.
            bind.root.setOnClickListener {
                if (canSelect) {
                    if (selectedlist.contains(ticketModle)) {
                        selectedlist.remove(ticketModle)
                        bind.root.setBackgroundColor(Color.TRANSPARENT)

                    } else {
                        bind.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedlist.add(ticketModle)
                    }
                    if (selectedlist.size > 0) {
                        binding.counterTv.text = " " + selectedlist.size

                    } else {
                        binding.counterTv.text ="0"

                    }
                } else {
                    if(ticketModle.billType != 1&&ticketModle.billType != 6&&ticketModle.billType != 8){
                        viewillRouter(
                            reports2,
                            reports2, ticketModle.id, ticketModle.billType, ticketModle.name,ticketModle.phone, canEqual,
                        )
                    }
                }
            }
            // Opens the editor that matches the row type with the stored amounts. When cur is -1,
            // those amounts are first divided by camount.
            bind.updt.setOnClickListener {

                when (ticketModle.billType) {
                    1, 8 -> {
                        // madin takes precedence when positive, otherwise dain, otherwise zero.
                        // divide(divisor, HALF_EVEN) keeps the dividend's scale: 1500.00 / 3 gives
                        // 500.00, but 10 / 3 gives 3.
                        var betreen = BigDecimal("0")
                        if (ticketModle.madin.compareTo(BigDecimal.ZERO) > 0) {
                            betreen = if (reports2.cur == -1) {
                                ticketModle.madin.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                            } else {
                                BigDecimal(ticketModle.madin.toString())
                            }
                        } else if (ticketModle.dain.compareTo(BigDecimal.ZERO) > 0) {
                            betreen = if (reports2.cur == -1) {
                                ticketModle.dain.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                            } else {
                                BigDecimal(ticketModle.dain.toString())
                            }
                        }
                        // The boolean before the ticket is true when dain is positive, so the
                        // editor knows which side the amount came from.
                        inputBoundRouter(reports2,reports2,ticketModle.type,ticketModle.perId,ticketModle.cur,ticketModle.name, BoxModel(ticketModle.type,"",ticketModle.hasBill,ticketModle.isemp,ticketModle.cur,0),false,false,ticketModle.dain.compareTo(BigDecimal.ZERO) > 0,ticketModle,betreen.toString())
                    }
                    6 ->  {
                        var amount = BigDecimal("0")
                        if (ticketModle.madin.compareTo(BigDecimal.ZERO) > 0) {
                            amount = if (reports2.cur == -1) ticketModle.madin.divide(ticketModle.camount, RoundingMode.HALF_EVEN) else BigDecimal(ticketModle.madin.toString())
                        } else if (ticketModle.dain.compareTo(BigDecimal.ZERO) > 0) {
                            amount = if (reports2.cur == -1) ticketModle.dain.divide(ticketModle.camount, RoundingMode.HALF_EVEN) else BigDecimal(ticketModle.dain.toString())
                        }
                        var addedAmount = BigDecimal("0")
                        // The larger of added2 and added is used, and added wins a tie. Example:
                        // added 2 and added2 0 give 2.
                        if (ticketModle.added2.compareTo(ticketModle.added) > 0) {
                            addedAmount = if (reports2.cur == -1) ticketModle.added2.divide(ticketModle.camount, RoundingMode.HALF_EVEN) else BigDecimal(ticketModle.added2.toString())
                        } else if (ticketModle.added.compareTo(ticketModle.added2) >= 0) {
                            addedAmount = if (reports2.cur == -1) ticketModle.added.divide(ticketModle.camount, RoundingMode.HALF_EVEN) else BigDecimal(ticketModle.added.toString())
                        }
                        expressBoundRouter(reports2,reports2,ticketModle.type,ticketModle.perId,ticketModle.cur,ticketModle.name,BoxModel(ticketModle.type,"",ticketModle.hasBill,ticketModle.isemp,ticketModle.cur,0),false,false,ticketModle.dain.compareTo(BigDecimal.ZERO) > 0,ticketModle,amount.toString(),addedAmount.toString())
                    }
                    else -> {
                        // sales and purchases open as bills, returns and other types do not
                        val isBill = ticketModle.billType == 2 || ticketModle.billType == 3 || ticketModle.billType == 7 || ticketModle.billType == 9
                        val amount: String
                        val added: String
                        // Types 2, 5 and 7 take dain with added; every other type here takes madin
                        // with added2.
                        if (ticketModle.billType != 2 && ticketModle.billType != 7 && ticketModle.billType != 5) {
                            added = (if (reports2.cur == -1) ticketModle.added2.divide(ticketModle.camount, RoundingMode.HALF_EVEN) else ticketModle.added2).toString()
                            amount = (if (reports2.cur == -1) ticketModle.madin.divide(ticketModle.camount, RoundingMode.HALF_EVEN) else BigDecimal(ticketModle.madin.toString())).toString()
                        } else {
                            amount = (if (reports2.cur == -1) ticketModle.dain.divide(ticketModle.camount, RoundingMode.HALF_EVEN) else BigDecimal(ticketModle.dain.toString())).toString()
                            added = (if (reports2.cur == -1) ticketModle.added.divide(ticketModle.camount, RoundingMode.HALF_EVEN) else ticketModle.added).toString()
                        }
                        addBillRouter(reports2,reports2,isBill,BoxModel(ticketModle.type,"",ticketModle.hasBill,ticketModle.isemp,ticketModle.cur,0),1, ticketModle.perId, ticketModle.name,ticketModle.type, ticketModle.cur, false, false, ticketModle.dain==ticketModle.madin,ticketModle,amount,added)
                    }
                }
            }
            // Prints a copy so that dividing by camount for cur -1 leaves the listed row
            // unchanged. The camount > 0 guard skips the conversion for rows without a rate.
            bind.print.setOnClickListener {
                val bound = ticketModle.copy()
                if (reports2.cur == -1) {
                    if (bound.camount.compareTo(BigDecimal.ZERO) > 0) {
                        bound.dain = ticketModle.dain.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                        bound.madin = ticketModle.madin.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                        bound.added = ticketModle.added.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                        bound.added2 = ticketModle.added2.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                    }
                }
                // Types 1 and 6 offer two printouts: printBound with (true) and with (true,
                // false). Every other type prints directly with the default arguments. All three
                // go through BT.check with the unwrapped context.
                if (ticketModle.billType == 1 || ticketModle.billType == 6) {
                    val popupMenu = PopupMenu(reports2, bind.print)
                    popupMenu.menu.add(1, 1, 1, reports2.getString(R.string.printbound))
                    popupMenu.menu.add(2, 2, 2, reports2.getString(R.string.printnoti))
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            1 -> {
                                val conc = reports2.originalBaseContext ?: reports2
                                BT.check(
                                    reports2,
                                    conc,
                                    pdf.printBound(reports2, bound, true)
                                )
                            }
                            2 -> {
                                val conc = reports2.originalBaseContext ?: reports2
                                BT.check(
                                    reports2,
                                    conc,
                                    pdf.printBound(reports2, bound, true, false)
                                )
                            }
                        }
                        true
                    }
                    popupMenu.show()
                } else {
                    val conc = reports2.originalBaseContext ?: reports2
                    BT.check(
                        reports2,
                        conc,
                        pdf.printBound(reports2, bound)
                    )
                }
            }
            // Shares a copy converted by the same cur -1 and camount rule as print, passing the
            // row's phone to printBound.
            bind.sharebound.setOnClickListener {
                val bound = ticketModle.copy()
                if (reports2.cur == -1) {
                    if (bound.camount.compareTo(BigDecimal.ZERO) > 0) {
                        bound.dain = ticketModle.dain.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                        bound.madin = ticketModle.madin.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                        bound.added = ticketModle.added.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                        bound.added2 = ticketModle.added2.divide(ticketModle.camount, RoundingMode.HALF_EVEN)
                    }
                }
                // For types 1 and 6, both menu items make the same printBound call, whose last
                // argument is the negation of isImage.
                if (ticketModle.billType == 1 || ticketModle.billType == 6) {
                    val popupMenu = PopupMenu(reports2, bind.sharebound)
                    popupMenu.menu.add(1, 1, 1, reports2.getString(R.string.sharebound))
                    popupMenu.menu.add(2, 2, 2, reports2.getString(R.string.sharenoti))
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            1 -> {
                                pdf.printBound(reports2,  bound,false,false,false,null,ticketModle.phone,!settins.isImage)
                            }
                            2 -> {
                                pdf.printBound(reports2,  bound,false,false,false,null,ticketModle.phone,!settins.isImage)
                            }
                        }
                        true
                    }
                    popupMenu.show()
                } else {
                    // For other types the first item passes false and the second true as the last
                    // printBound argument.
                    val popupMenu = PopupMenu(reports2, bind.sharebound)
                    popupMenu.menu.add(1, 1, 1, reports2.getString(R.string.shareimg))
                    popupMenu.menu.add(2, 2, 2, reports2.getString(R.string.sharepdfwhats))
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            1 -> {
                                pdf.printBound(reports2,  bound,false,false,false,null,ticketModle.phone,false)
                            }
                            2 -> {
                                pdf.printBound(reports2,  bound,false,false,false,null,ticketModle.phone,true)

                            }
                        }
                        true
                    }
                    popupMenu.show()
                }
            }
            return v
        }
    }
}
