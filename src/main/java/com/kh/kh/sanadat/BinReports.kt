/*
 * Shows a list of deleted transactions from the recycle bin for a chosen period, lets the user
 * search and filter it by operation type, and lets them select rows to restore or delete for good.
 * The period controls, the search box and the filter menu only change the fields oday through
 * nyear, showAll and where, and then call refresh. refresh resets the selection UI and starts
 * runLoadBinReport, which loads the rows through binReportData off the main thread and installs a
 * fresh BaseAdapter1. The adapter draws each ReportsTicket and adds rows to or removes them from
 * selectedList, which it shares with the activity. The delete and restore buttons pass that list
 * to del or restored; each asks for confirmation, writes through DBClass and then calls refresh.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.app.SearchManager
import android.content.ContentValues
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
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.PopupMenu
import android.widget.SearchView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.kh.kh.sanadat.databinding.BinBinding
import com.kh.kh.sanadat.databinding.ReportsTeckitBinding
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.binReportData
import com.kh.kh.sanadat.models.openImage
import com.kh.kh.sanadat.models.viewillRouter

import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity keeps all of its query state in mutable fields, and every control handler rewrites
 * those fields before calling refresh, so the order is always set state first, then reload.
 */
class BinReports : BaseActivity() {
    /**
     * Passed to binReportData as its showAll argument; it is set by the "all" radio button and
     * cleared by the other period choices and by the date pickers.
     */
    var showAll = false

    var date = ""
    lateinit var binding: BinBinding

    /** متغير يسجل ما يجب ان يكتب بجانب where في قاعدة البيانات */
    var where = "1=1"

    // ===================== ميزة تحديد متعدد =====================
// canSelect: هل وضع التحديد المتعدد مفعل
    var canSelect = false
    lateinit var setting: MySettings

    // ===================== بحث و فلترة =====================
    private var originalBaseContext: Context? = null

    // filterIndex2: نوع العملية المختار (0=كل العمليات ... 11=شراء مجاني)
    private var filterIndex = 0
    /**
     * Holds the id of the chosen item in the filter popup, 1 to 11, and is used directly as an
     * index into colsNameEn2.
     */
    private var filterIndex2 = 0

    // whereText: نص البحث النصي
    private var whereText = ""

    // بداية فترة التقرير
    var oday = 0
    var omon = 0
    var oyear = 0

    // نهاية فترة التقرير
    var nday = 0
    var nmon = 0
    var nyear = 0

    /**
     * Column expressions indexed by filterIndex for a search on one column; at index 0 setWhereVar
     * searches the fixed list of columns instead.
     */
    private val colsNameEn = arrayOf(
        "الكل",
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

    // الفهرس هو رقم عنصر قائمة الفلترة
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

    // ===================== قوائم البيانات =====================
// list: القائمة المعروضة في ListView
    var list: ArrayList<ReportsTicket> = ArrayList()

    // selectedList: الحركات المختارة (في وضع التحديد المتعدد)
    var selectedList: ArrayList<ReportsTicket> = ArrayList()

    /**
     * Set to false while a date-picker callback runs and back to true when it ends.
     */
    private var monpress = true

    /**
     * Wraps the base context with the language stored in MySettings before calling super, so
     * resources and getString resolve in the user's chosen language. The unwrapped context is kept
     * in originalBaseContext.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val context =
            applyLanguage(newBase, MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context)
    }

    /**
     * Sets up the default period, which runs from day 1 of month 1 of the current year to today
     * with the "all" mode checked, and then wires every control. The first load happens in
     * onStart, not here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val cols = arrayOf<CharSequence>(
            getString(R.string.all),
            "id",
            "details",
            "bill",
            "sender",
            "recever",
            "comp",
            "madin",
            "dain",
            "c.name",
            "b.name"
        )
        setting = MySettings.getInstance(this)
        oday = 1
        omon = 1
        oyear = Calendar.getInstance().get(Calendar.YEAR)
        nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)
        // Checking "all" here runs before its listener is attached below, so it does not trigger a
        // refresh during onCreate.
        binding.all.isChecked = true
        showAll = true
        binding.fromtv.text = "$oday/$omon/$oyear"
        binding.totv.text = "$nday/$nmon/$nyear"



        // Builds the type-filter popup each time it opens; each item's id is 1 to 11 and becomes
        // filterIndex2, so ids must stay in step with the entries of colsNameEn2.
        binding.fltrbtn.setOnClickListener {
            val popup = PopupMenu(this, binding.fltrbtn)
            // هنا تضيف العناصر مباشرة على رقم محدد
            popup.menu.add(1, 1, 1, getString(R.string.allops))
            popup.menu.add(2, 2, 2, getString(R.string.dainops))
            popup.menu.add(3, 3, 3, getString(R.string.madinops))
            popup.menu.add(4, 4, 4, getString(R.string.bounds))
            popup.menu.add(5, 5, 5, getString(R.string.sels))
            popup.menu.add(6, 6, 6, getString(R.string.freesels))
            popup.menu.add(7, 7, 7, getString(R.string.buys))
            popup.menu.add(8, 8, 8, getString(R.string.retures))
            popup.menu.add(9, 9, 9, getString(R.string.expresses))
            popup.menu.add(10, 10, 10, getString(R.string.fees))
            popup.menu.add(11, 11, 11, getString(R.string.freebuys))
            popup.setOnMenuItemClickListener { item ->
                // هنا تتعامل مع الضغطة
                filterIndex2 = item.itemId
                // setWhereVar rebuilds the clause with the current search text and this new type,
                // then reloads.
                setWhereVar()
                true
            }

            popup.show()
        }

        // Back first leaves multi-select mode if it is on. Otherwise the callback disables itself
        // and sends back again, so the default behaviour, finishing the activity, runs.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (canSelect) {
                        // ✅ إخفاء خيارات التحديد
                        binding.options.visibility = View.GONE
                        // ✅ إيقاف وضع التحديد
                        canSelect = false
                        // ✅ إلغاء تحديد الكل
                        binding.selectAll.isChecked = false
                        // ✅ تفريغ قائمة العناصر المحددة
                        selectedList.clear()
                        // Installing a new adapter redraws every row, so the highlight on rows
                        // that were selected disappears now that selectedList is empty.
                        val mADapter = BaseAdapter1(
                            this@BinReports, list
                        )
                        binding.custLv.adapter = mADapter
                        // ✅ هنا نبطل onBackPressed فقط
                        return
                    }

                    // ✅ هنا نخلي الباك الطبيعي يشتغل
                    isEnabled = false // نعطل هذا الكولباك عشان يتحرك الباك الطبيعي
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        )

        // Moves the period forward by one step of the current mode, shifting start and end
        // together. It does nothing in "all" mode, where showAll is set.
        binding.nextDate.setOnClickListener {
            if (!showAll) {
                if (binding.dayly.isChecked) {
                    // Steps one day. The day wraps after the month's last day and the month after
                    // 12, with the carry going into the year.
                    if (nday < daysInMonth(nyear, nmon)) {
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



        // Mirrors nextDate going backwards; in "all" mode it does nothing.
        binding.prevDate.setOnClickListener {
            if (!showAll) {
                if (binding.dayly.isChecked) {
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
        // Yearly mode starts the period on day 1 of month 1 of the current year and ends it today;
        // the listener only acts when the button becomes checked.
        binding.yearly
            .setOnCheckedChangeListener { _: CompoundButton?, arg1: Boolean ->
                if (arg1) {
                    showAll = false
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
        // "All" only sets showAll and reloads; it leaves the date fields as they were, so the next
        // date-based mode resets them.
        binding.all.setOnCheckedChangeListener { _: CompoundButton?, arg1: Boolean ->
            if (arg1) {
                showAll = true
                refresh()
            }
        }
        // Daily mode sets both the start and the end to today.
        binding.dayly
            .setOnCheckedChangeListener { _, arg1: Boolean ->
                if (arg1) {
                    showAll = false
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
        // Monthly mode runs from day 1 of the current month to today.
        binding.monthly.setOnCheckedChangeListener { _, arg1: Boolean ->
            if (arg1) {
                showAll = false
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
        // Select-all replaces selectedList with every loaded row, or clears it. The adapter is
        // rebuilt so that each row's background is repainted from selectedList.
        binding.selectAll
            .setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                try {
                    selectedList.clear()
                    if (isChecked) {
                        selectedList.addAll(list)
                    } else {
                        selectedList.clear()
                    }

                    binding.counterTv.text = selectedList.size.toString()
                    val mADapter = BaseAdapter1(
                        this, list
                    )
                    binding.custLv.adapter = mADapter
                } catch (ex: java.lang.Exception) {
                }
            }

        // DatePickerDialog uses 0-based months, so the current month is passed as omon - 1 and the
        // picked month is stored with + 1.
        binding.fromtv.setOnClickListener {
            val dp = DatePickerDialog(
                this,
                { _, i, i1, i2 ->
                    monpress = false
                    // If "all" is checked, checking monthly fires the monthly listener first. That
                    // listener resets the period to the current month and reloads, and then the
                    // picked start date overwrites only the start fields.
                    if (binding.all.isChecked) binding.monthly.isChecked = true
                    showAll = false
                    oyear = i
                    omon = i1 + 1
                    oday = i2
                    binding.fromtv.text = "$oday/$omon/$oyear"
                    refresh()
                    monpress = true
                }, oyear, omon - 1, oday
            )
            dp.setTitle(getString(R.string.setdate))
            dp.show()
        }

        // Same flow as the start picker, but the end fields are set; the start stays as it was or
        // as the monthly listener reset it.
        binding.totv
            .setOnClickListener {
                val dp = DatePickerDialog(
                    this,
                    { _, i, i1, i2 ->
                        monpress = false
                        if (binding.all.isChecked) binding.monthly.isChecked = true
                        showAll = false
                        nyear = i
                        nmon = i1 + 1
                        nday = i2
                        binding.totv.text = "$nday/$nmon/$nyear"
                        refresh()
                        monpress = true
                    }, nyear, nmon - 1, nday
                )
                dp.setTitle(getString(R.string.setdate))
                dp.show()
            }


        // Cancel leaves selection mode the same way the back callback does.
        binding.cancel.setOnClickListener {
            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.isChecked = false
            selectedList.clear()
            val mADapter = BaseAdapter1(this, list)
            binding.custLv.adapter = mADapter
        }

        // Both buttons pass the live selectedList; if it is empty, nothing happens and no dialog
        // is shown.
        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) del(selectedList)
        }
        binding.restore.setOnClickListener {
            if (selectedList.size > 0) restored(selectedList)
        }
        title = "سلة المحذوفات"
    }

    /**
     * Reloads each time the activity becomes visible, so the list also reflects changes made in
     * screens opened from it.
     */
    override fun onStart() {
        super.onStart()
        refresh()
    }

    /**
     * Attaches the activity's searchable info to the toolbar SearchView. Every text change
     * rebuilds the where clause and reloads, so the list filters as the user types.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cust_menu, menu)
        // Associate searchable configuration with the SearchView
        val searchView =
            menu.findItem(R.id.app_bar_search).actionView as SearchView?
        val searchManager =
            getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView!!.setSearchableInfo(
            searchManager.getSearchableInfo(
                componentName
            )
        )
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String): Boolean {
                // Submitting only shows the query as a toast; the filtering has already happened
                // in onQueryTextChange.
                Dialogs.loadToast(applicationContext, p0)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null)
                    whereText = newText
                setWhereVar()
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The Up arrow goes through the back dispatcher, so it also just leaves selection mode when
     * that mode is active.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // ================= تحميل الحركات في coroutine (لا يعلق الواجهة) =================
    private var loadGen = 0

    /**
     * Shows the progress view, runs binReportData on Dispatchers.IO with the current where clause
     * and period, then installs the rows on the main thread. Example: typing two letters starts
     * loads 3 and 4; if load 3 finishes later, it returns without touching the list or the
     * progress view.
     */
    private fun runLoadBinReport() {
        binding.load.visibility = View.VISIBLE
        val gen = ++loadGen
        lifecycleScope.launch {
            try {
                val ticketData = withContext(Dispatchers.IO) {
                    binReportData(
                        this@BinReports,
                        where,
                        oday,
                        omon,
                        oyear,
                        nday,
                        nmon,
                        nyear,
                        showAll
                    )
                }
                if (gen != loadGen) return@launch
                list = ticketData.list
                Log.e("llllllllllll","list size : "+list.size)
                val mADapter = BaseAdapter1(
                    this@BinReports, list
                )
                binding.custLv.adapter = mADapter
            } catch (ex: Exception) {
                // Any failure from the query is shown to the user as a toast with the exception
                // message; the list is left as it was before.
                Dialogs.loadToast(this@BinReports, ex.message)
            } finally {
                // Only the newest load hides the progress view, so it stays visible while a later
                // request is still running.
                if (gen == loadGen) binding.load.visibility = View.GONE
            }
        }
    }

    /** بناء شرط البحث تلقائيا */
    private fun setWhereVar() {
        // تهريب علامة الاقتباس حتى لا يكسر نص البحث جملة SQL
        val text = whereText.replace("'", "''")
        where = if (filterIndex == 0) {
            // البحث في جميع الأعمدة
            " ( id LIKE '%" + text + "%' OR details LIKE '%" + text +
                    "%' OR sender LIKE '%" + text + "%' OR recever LIKE '%" + text +
                    "%' OR comp LIKE '%" + text + "%' OR pername LIKE '%" + text +
                    "%' OR curname LIKE '%" + text + "%' OR boxname LIKE '%" + text +
                    "%' OR madin LIKE '%" + text + "%' OR dain LIKE '%" + text + "%' ) " +
                    colsNameEn2[filterIndex2]
        } else {
            // البحث في عمود محدد
            " ( " + colsNameEn[filterIndex] + " LIKE '%" + text + "%' ) " + colsNameEn2[filterIndex2]
        }
        refresh()
    }




    /**
     * After confirmation, each ticket is written back with DBClass.insertData into
     * DBClass.input_move17. Only when that insert returns a positive id are its bill detail rows
     * moved out of the bin tables and its row deleted from "bin".
     */
    private fun restored(mlist: ArrayList<ReportsTicket>) {
        val dbc = DBClass(this)
        val msg = getString(R.string.sure)
        val close = getString(R.string.cancel)
        Dialogs.showAlertDialog(
            this, msg,
            "هل انت متاكد من الاستعادة",
            "استعادة", close,
            {
                try {
                    var retVal: Long = 0
                    for (r in mlist) {
                        val vals = ContentValues()
                        vals.put("id", r.id)
                        vals.put("per_id", r.perId)
                        vals.put("dain", r.dain.toString())
                        vals.put("madin", r.madin.toString())
                        vals.put("details", r.details)
                        vals.put("day", r.day)
                        vals.put("month", r.mon)
                        vals.put("year", r.year)
                        vals.put("bill", r.bill)
                        vals.put("cur", r.cur)
                        vals.put("bill_type", r.billType)
                        vals.put("hour", r.hour)
                        vals.put("mint", r.mint)
                        vals.put("isam", r.isam)
                        vals.put("img", r.img)
                        vals.put("ref", r.refid)
                        vals.put("bonus", r.bonus.toString())
                        vals.put("discount", r.discount.toString())
                        vals.put("sender", r.sender)
                        vals.put("recever", r.recever)
                        vals.put("comp", r.comp)
                        // ndate packs the date as year*10000 + month*100 + day, so day 5 of month
                        // 3 gives Y0305 for year Y, and the numbers sort in date order.
                        vals.put("ndate", r.day + r.mon * 100 + r.year * 10000)
                        vals.put("bstate", r.bstate)
                        vals.put("added", r.added.toString())
                        vals.put("added2", r.added2.toString())
                        vals.put("curprice", r.curPrice.toString())

                        vals.put("cboxid", r.boxId)
                        retVal = dbc.insertData(vals, DBClass.input_move17)
                        if (retVal > 0) {
                            // Bill types 2 to 5 keep their lines in bill_details, types 7 and 9
                            // keep theirs in bill_details2, and other types have no detail rows to
                            // move.
                            when (r.billType) {
                                2, 3, 4, 5 -> {
                                    // نقل تفاصيل الفاتورة من جدول سلة المحذوفات للجدول الأصلي
                                    dbc.transferBillDetails(
                                        r.id,
                                        "bin_bill_details",
                                        "bill_details"
                                    )
                                }
                                7, 9 -> {
                                    dbc.transferBillDetails2(
                                        r.id,
                                        "bin_bill_details2",
                                        "bill_details2"
                                    )
                                }
                            }
                            // حذف الحركة من سلة المحذوفات بعد نجاح الإضافة
                            dbc.deletData("bin", r.id.toString())
                        }
                    }
                    // The message shown depends on retVal, which holds the insert result of the
                    // last ticket in the loop.
                    if (retVal > 0) {
                        Dialogs.loadToast(this, "تمت الاستعادة")
                        refresh()
                    } else Dialogs.loadToast(this, "فشل الاستعادة")
                } catch (e: Exception) {
                    Dialogs.loadToast(
                        this,
                        getString(R.string.error)
                    )
                }
            })
    }


    /**
     * Clears the adapter and the selection UI before reloading, so rows from the previous query
     * are not left on screen while the new one loads.
     */
    internal fun refresh() {
        try {
            binding.custLv.adapter = null
            // Unchecking runs the select-all listener only if the box was checked; in that case,
            // that listener clears selectedList.
            binding.selectAll.isChecked = false
            canSelect = false
            binding.options.visibility = View.GONE
            runLoadBinReport()
        } catch (ex: java.lang.Exception) {
        }
    }


    /**
     * Inner class, so it reads and changes the activity's selectedList, canSelect and binding
     * directly. Views are reused through convertView, and the listeners are set again on every
     * call, so they always refer to the row now shown.
     */
    inner class BaseAdapter1(
        var context: Context,
        var list: ArrayList<ReportsTicket>
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView
            val setting = MySettings.getInstance(this@BinReports)
            val binding2: ReportsTeckitBinding
            if (view == null) {
                binding2 = ReportsTeckitBinding.inflate(inflater, parent, false)
                view = binding2.root
            } else {
                // A reused row is bound again rather than inflated, which keeps scrolling cheap.
                binding2 = ReportsTeckitBinding.bind(view!!)
            }

            // dnutr is true when the credit is at least the debit; balance0 means they are equal.
            // Both decide the label, the colour and the amount shown.
            val r = list[position]
            // الحركة : مدينة أم دائنة
            // اذا الدائن >= المدين فان الحركة دائن
            val dnutr: Boolean = r.dain >= r.madin
            // هل الرصيد صفر؟
            val balance0 = r.dain == r.madin


            // With showprod on, the product name goes on a second line for every type except 1, 6
            // and 8. Type 6 builds its own line from the counterpart, company, bill number and
            // details.
            if (setting.showprod && r.billType != 1 && r.billType != 6 && r.billType != 8) {
                binding2.ReportDet!!.setText(r.details + "\n" + r.prodName)
            } else if (r.billType == 6) {
                val det =
                    getString(R.string.ex) + " " + (if (dnutr) r.recever else r.sender) +
                            " " + getString(R.string.via) + " " + r.comp + " " +
                            getString(R.string.number) + " " + r.bill + " " + r.details
                binding2.ReportDet!!.setText(det)
            } else {
                binding2.ReportDet!!.setText(r.details)
            }

            binding2!!.pname!!.setText(r.name)
            binding2.boundid!!.setText(r.id.toString())
            binding2.bname!!.setText(r.bname)
            binding2!!.type!!.setText(r.bal)
            // Rows with a bill show the document number on the line above the date and time.
            if (r.hasBill) {
                binding2.dateTv!!
                    .setText(
                        getString(R.string.docid) + ": " +
                                r.bill + "\n" + r.day + "/" + r.mon + "/" + r.year + " " + r.hour + ":" + r.mint + " " + r.isam
                    )
            } else {
                binding2.dateTv!!
                    .setText(r.day.toString() + "/" + r.mon + "/" + r.year + " " + r.hour + ":" + r.mint + " " + r.isam)
            }

            // تلوين العنصر اذا كان محددا
            if (selectedList!!.contains(r)) {
                binding2.root!!.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                binding2.root!!.setBackgroundColor(Color.TRANSPARENT)
            }

            // اسم الحركة



            when (r.billType) {
                1 -> if (dnutr) binding2!!.type.text =
                    setting.dain else binding2!!.type.text = setting.madin

                2 -> if (balance0) binding2!!.type.text =
                    getString(R.string.csbshrot) else binding2!!.type.text =
                    getString(R.string.jsbshort)

                3 -> if (balance0) binding2!!.type.text =
                    getString(R.string.cbbshort) else binding2!!.type.text =
                    getString(R.string.jbbshort)

                4 -> if (balance0) binding2!!.type.text =
                    getString(R.string.csrbillsh) else binding2!!.type.text =
                    getString(R.string.jsrbillsh)

                5 -> if (balance0) binding2!!.type.text =
                    getString(R.string.cbrbillsh) else binding2!!.type.text =
                    getString(R.string.jbrbillsh)

                7 -> if (balance0) binding2!!.type.text =
                    getString(R.string.cfbshort) else binding2!!.type.text =
                    getString(R.string.jfbshort)

                8 -> binding2!!.type.text = getString(R.string.feeshort)
                9 -> if (balance0) binding2!!.type.text =
                    getString(R.string.cfbbshort) else binding2!!.type.text =
                    getString(R.string.jfbbshort)

                else -> if (dnutr) binding2.type.text =
                    getString(R.string.exoutshort) else binding2!!.type.text =
                    getString(R.string.exinshort)
            }
            // Balanced rows and debit-heavy rows show madin plus added2, and credit-heavy rows
            // show dain plus added. Formatting uses Locale.US, so digits and grouping do not
            // follow the app language.
            if (balance0) {
                binding2!!.mony.text = NumberFormat.getNumberInstance(Locale.US)
                    .format(r.madin.add(r.added2))
                // Balanced rows are green except for bill types 3 and 4, which are red.
                if (!(r.billType == 3 || r.billType == 4)) {
                    binding2!!.type.setTextColor(Color.parseColor("#1ebd1e"))
                    binding2.mony.setTextColor(Color.parseColor("#1ebd1e"))
                } else {
                    binding2.type.setTextColor(Color.parseColor("#ff0000"))
                    binding2.mony.setTextColor(Color.parseColor("#ff0000"))
                }
            } else {
                if (r.dain < r.madin) {
                    binding2!!.mony.text = NumberFormat.getNumberInstance(Locale.US)
                        .format(r.madin.add(r.added2))
                    // Debit-heavy rows are green unless the type is 6 or 8 and both settings.ex
                    // and settings.moveasboxsw are on; then they are red. Credit-heavy rows use
                    // the opposite colours.
                    if (!(r.billType == 6 || r.billType == 8) || !setting.ex || !setting.moveasboxsw) {
                        binding2!!.type.setTextColor(Color.parseColor("#1ebd1e"))
                        binding2.mony.setTextColor(Color.parseColor("#1ebd1e"))
                    } else {
                        binding2.type.setTextColor(Color.parseColor("#ff0000"))
                        binding2.mony.setTextColor(Color.parseColor("#ff0000"))
                    }
                } else {
                    if (!(r.billType == 6 || r.billType == 8) || !setting.ex || !setting.moveasboxsw) {
                        binding2!!.type.setTextColor(Color.parseColor("#ff0000"))
                        binding2.mony.setTextColor(Color.parseColor("#ff0000"))
                    } else {
                        binding2.type.setTextColor(Color.parseColor("#1ebd1e"))
                        binding2.mony.setTextColor(Color.parseColor("#1ebd1e"))
                    }
                    binding2!!.mony.text = NumberFormat.getNumberInstance(Locale.US)
                        .format(r.dain.add(r.added))
                }
            }

            binding2!!.bal.text = r.cname


            // The first long press turns on selection mode and starts an empty selection; every
            // long press then toggles the pressed row. The counter shows a leading space when it
            // is above zero.
            binding2.root!!.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                if (selectedList.contains(r)) {
                    selectedList.remove(r)
                    binding2!!.root.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    binding2!!.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(r)
                }

                if (selectedList.size > 0) {
                    binding.counterTv.text = (" " + selectedList.size)
                } else {
                    binding.counterTv.text = "0"
                }

                true
            }



            
            // In selection mode a tap toggles the row. Otherwise types 1, 6 and 8 do nothing, and
            // other types are passed to viewillRouter with the row's id, type, name, phone and
            // balance0.
            binding2.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(r)) {
                        selectedList.remove(r)
                        binding2!!.root.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding2!!.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(r)
                    }

                    if (selectedList.size > 0) binding.counterTv.text =
                        (" " + selectedList.size) else binding.counterTv.text = "0"
                } else if (r.billType != 1 && r.billType != 6 && r.billType != 8) {
                    viewillRouter(
                        this@BinReports,
                        this@BinReports,
                        r.id,
                        r.billType,
                        r.name,
                        r.phone,
                        balance0,
                        false,
                        true
                    )
                }
            }


            // Edit, print and share are hidden for bin rows.
            binding2.updt!!.visibility = View.GONE
            binding2.print!!.visibility = View.GONE
            binding2.sharebound!!.visibility = View.GONE


            // The camera icon is shown only when the img string is longer than 10 characters, and
            // the click handler checks the same rule before calling openImage.
            if (r.img!!.length > 0) {
                if (r.img!!.length > 10) {
                    binding2.cam!!.visibility = View.VISIBLE
                } else binding2.cam!!.visibility = View.GONE
            } else binding2.cam!!.visibility = View.GONE
            binding2.cam!!.setOnClickListener {
                if (r.img!!.length > 0) if (r.img!!.length > 10) openImage(
                    this@BinReports,
                    r.img!!
                )
            }

            return view!!
        }
    }

    /**
     * After confirmation, deletes each selected ticket's row from "bin" by id. Success is judged
     * by the count returned for the last ticket, and on success RESULT_OK is set for the caller
     * before reloading.
     */
    fun del(_id: ArrayList<ReportsTicket>) {
        val dbc = DBClass(this)
        val del = getString(R.string.del) + "!!!"

        val sure = getString(R.string.suretodel)
        val close = getString(R.string.del)
        val nodel = getString(R.string.cancel)
        Dialogs.showAlertDialog(this,
            del,
            sure,
            close,
            nodel,
            {
                try {
                    var retVal = 0
                    for (id in _id) retVal =
                        dbc.deletData("bin", id.id.toString())
                    if (retVal > 0) {

                        val data = Intent()
                        setResult(RESULT_OK, data)
                        Dialogs.loadToast(this, getString(R.string.deleted))
                        refresh()
                    } else Dialogs.loadToast(this, getString(R.string.delnot))
                } catch (e: java.lang.Exception) {
                    Dialogs.loadToast(
                        this,
                        getString(R.string.error)
                    )
                }
            })
    }

}
