/*
 * Shows a list of boxes with their debit, credit and balance over a chosen date range and
 * currency, and lets the user select and delete rows or print and share the report. The range is
 * held in six integer fields, start `oday`/`omon`/`oyear` and end `nday`/`nmon`/`nyear`. The day,
 * month, year and show-all toggles reset that range and save the mode under "bmrt"; the next and
 * previous buttons shift it. Each change goes through `refresh`, which clears the selection and
 * calls `runLoadBoxData`, which loads rows off the main thread and hands them to `BaseAdapter1`
 * and the totals line. `canref` holds back reloads during setup, so `onStart` does the first load,
 * and the menu passes the same range and list to `PrintPdf` and `PrintExcel`.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.DatePicker

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.kh.kh.sanadat.databinding.ActivityBoxexMoveBinding
import com.kh.kh.sanadat.databinding.BoxedMoveTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintExcel
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.addBoxRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getManiAcces2
import com.kh.kh.sanadat.models.showAssetsRouter
import com.kh.kh.sanadat.models.shouldAskPermissions

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoxedMove : BaseActivity() {
    var name = ""
    var date = ""
    var typ = 0
    /**
     * Start of the range. The month runs 1 to 12, because it is always set from Calendar.MONTH + 1
     * or from a picker month + 1.
     */
    var oday = 0
    var omon = 0
    var oyear = 0
    /**
     * End of the range, in the same 1-to-12 month form as the start fields.
     */
    var nday = 0
    var nmon = 0
    var nyear = 0
    /**
     * True in show-all mode. It is passed to `getManiAcces2` and to every print call, and it is
     * cleared when the user picks a date by hand.
     */
    var allBal = false
    /**
     * Currency id used for loading. Id 0 is the default entry appended to the spinner list, and it
     * is forced to 0 when currencies are hidden.
     */
    var cur = 0
    var phone = ""
    private var label = ""
    /**
     * The base context as received, before `applyLanguage` wraps it. It is kept so that printing
     * can pass it to `BT.check`, falling back to the activity when it is still null.
     */
    private var originalBaseContext: Context? = null
    override fun attachBaseContext(base: Context) {
        originalBaseContext = base
        super.attachBaseContext(applyLanguage(base, MySettings.getInstance(base).lang))
    }

    /**
     * Debit and credit totals from the last load. `setRemindTv` shows their difference.
     */
    var dn = BigDecimal("0")
    var mdn = BigDecimal("0")
    /**
     * False only while a date-picker callback runs, so that checking the monthly toggle there does
     * not start a second load.
     */
    private var monpress = true
    /**
     * Gate for reloads from the toggles and the spinner. It is false until `onStart` (currency
     * hidden) or the first spinner selection (currency shown) sets it.
     */
    var canref = false
    lateinit var setting: MySettings
    lateinit var binding: ActivityBoxexMoveBinding
    /**
     * Rows from the last load. Each load replaces the whole reference, so an adapter keeps
     * whichever list it was built with.
     */
    var list: ArrayList<BoxModel> = ArrayList<BoxModel>()
    /**
     * Rows chosen in selection mode. Membership is tested with contains and remove, so it follows
     * `BoxModel` equality.
     */
    var selectedList: ArrayList<BoxModel> = ArrayList<BoxModel>()
    /**
     * Spinner currencies, with a default entry of id 0 appended after the database entries.
     */
    var curList: ArrayList<CursModle> = ArrayList<CursModle>()
    /**
     * Currency passed to the print calls. It is set from `getCur` in `onCreate` and replaced by
     * each spinner selection.
     */
    lateinit var curModel: CursModle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoxexMoveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setting = MySettings.getInstance(this)
        val prefs = setting.prefs
        val editor = prefs.edit()

        if (setting.showcur) {
            curList.addAll(DBClass.newCurList)
            curList.add(
                CursModle(
                    0,
                    getString(R.string.def),
                    "",
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    ""
                )
            )
            binding.curSpinner1.adapter = CurAdapter(this, curList)
        }


        binding.nextDate.setOnClickListener {
            // Both ends shift by the same step, so the range keeps its width. Days run 1 to the
            // last day of the month: from that day the next step is day 1 of the next month, and
            // from month 12 it is month 1 of the next year.
            if (binding.dayly.isChecked) {
                // Only the end day decides the rollover. For example, with both ends on 31/1/2024,
                // daysInMonth gives 31, so both go to 1/2/2024.
                if (nday < daysInMonth(nyear, nmon)) {
                    nday += 1;
                    oday += 1
                } else {
                    nday = 1;
                    oday = 1
                    if (nmon < 12) {
                        nmon += 1;
                        omon += 1
                    } else {
                        nmon = 1;
                        omon = 1
                        nyear += 1
                        oyear += 1
                    }
                }
            } else if (binding.monthly.isChecked) {
                // Monthly steps leave the day numbers as they are, so 1/3..15/3 becomes 1/4..15/4.
                // From month 12 both ends wrap to month 1 of the next year.
                if (nmon < 12) {
                    nmon += 1;
                    omon += 1
                } else {
                    nmon = 1;
                    omon = 1
                    nyear += 1
                    oyear += 1
                }
            } else if (binding.yearly.isChecked) {

                // Yearly steps change only the year. 1/1/2024..10/6/2024 becomes
                // 1/1/2025..10/6/2025.
                nyear += 1
                oyear += 1
            }
            // In show-all mode the fields still shift, but the labels and the list stay as they
            // are until show all is turned off.
            if (!binding.showall.isChecked) {
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }


        }

        binding.prevDate.setOnClickListener {
            if (binding.dayly.isChecked) {
                // From day 1 the range goes back to the last day of the previous month, and from
                // month 1 to month 12 of the previous year.
                if (nday > 1) {
                    nday -= 1;
                    oday -= 1
                } else {
                    if (nmon > 1) {
                        nmon -= 1;
                        omon -= 1
                    } else {
                        nmon = 12;
                        omon = 12
                        nyear -= 1;
                        oyear -= 1
                    }
                    // Each end takes the last day of its own month. From 1/3/2024 a daily step
                    // back gives 29/2/2024 for both ends.
                    nday = daysInMonth(nyear, nmon)
                    oday = daysInMonth(oyear, omon)
                }
            } else if (binding.monthly.isChecked) {
                if (nmon > 1) {
                    nmon -= 1;
                    omon -= 1
                } else {
                    nmon = 12;
                    omon = 12
                    nyear -= 1;
                    oyear -= 1
                }
            } else if (binding.yearly.isChecked) {

                nyear -= 1
                oyear -= 1
            }
            if (!binding.showall.isChecked) {
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Yearly mode covers 1 January of the current year up to today.
        binding.yearly.setOnCheckedChangeListener { _: CompoundButton?, ched: Boolean ->
            if (ched) {
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)

                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                editor.putInt("bmrt", 3)
                editor.apply()
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"

                if (canref) {
                    refresh()
                }
            }
        }
        // Daily mode is today to today.
        binding.dayly.setOnCheckedChangeListener { _: CompoundButton?, ched: Boolean ->
            if (ched) {


                oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)

                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                editor.putInt("bmrt", 1)
                editor.apply()
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"

                if (canref) {
                    refresh()
                }
            }
        }
        // `allBal` follows the toggle both ways, but only checking it saves mode 0 and reloads.
        // The dates are left unchanged, since show all is signalled to the loader by `allBal`.
        binding.showall.setOnCheckedChangeListener { _: CompoundButton?, ched: Boolean ->
            allBal = ched
            if (ched) {
                editor.putInt("bmrt", 0)
                editor.apply()

                if (canref) {
                    refresh()
                }
            }
        }

        binding.bfab.setOnClickListener { addBoxRouter(this,this) }


        // Monthly mode covers the 1st of the current month up to today.
        binding.monthly.setOnCheckedChangeListener { _: CompoundButton?, ched: Boolean ->
            if (ched) {
                oday = 1
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)

                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                editor.putInt("bmrt", 2)
                editor.apply()
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"

                // `monpress` is false inside a picker callback, which reloads by itself after
                // applying the picked date.
                if (canref && monpress) {
                    refresh()
                }
            }
        }
        binding.fromtv.setOnClickListener {
            // The picker opens at the current start date. Its months are 0-based, hence `omon - 1`
            // here and `ms + 1` in the callback.
            val dpd: DatePickerDialog = DatePickerDialog(
                this@BoxedMove,
                DatePickerDialog.OnDateSetListener { _: DatePicker?, ys: Int, ms: Int, ds: Int ->
                    monpress = false
                    // Leaving show-all mode switches to monthly. That listener sets the range to
                    // the 1st of this month through today, and the lines below then overwrite the
                    // start with the picked date, so the end stays today.
                    if (allBal) {
                        binding.monthly.isChecked = true
                    }
                    allBal = false
                    oyear = ys
                    omon = ms + 1
                    oday = ds;
                    binding.fromtv.text = "$oday/$omon/$oyear"

                    refresh()
                    monpress = true
                }, oyear, omon - 1, oday
            )
            dpd.setTitle(getString(R.string.setdate))
            dpd.show()
        }
        binding.totv.setOnClickListener {
            // The same as the start picker, but it sets the end date. Coming from show all, the
            // start becomes the 1st of the current month through the monthly listener.
            val dpd: DatePickerDialog = DatePickerDialog(
                this@BoxedMove,
                DatePickerDialog.OnDateSetListener { _: DatePicker?, ys: Int, ms: Int, ds: Int ->
                    monpress = false
                    if (allBal) {
                        binding.monthly.isChecked = true
                    }
                    allBal = false
                    nyear = ys
                    nmon = ms + 1
                    nday = ds;
                    binding.totv.text = "$nday/$nmon/$nyear"
                    refresh()
                    monpress = true
                }, nyear, nmon - 1, nday
            )
            dpd.setTitle(getString(R.string.setdate))
            dpd.show()
        }

        // The adapter is rebuilt so that every row redraws its highlight from `selectedList`.
        // Exceptions are swallowed.
        binding.selectAll.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->

            try {
                selectedList.clear()
                if (b) {
                    selectedList.addAll(list)
                } else {
                    selectedList.clear()
                }
                binding.counterTv.text = selectedList.size.toString()
                val adapter: BaseAdapter = BaseAdapter1(this, list)
                binding.custLv.adapter = adapter
            } catch (ignored: Exception) {
            }
        }
        // Leaves selection mode: clears the selection, hides the options bar and redraws the rows
        // without highlights.
        binding.cancel.setOnClickListener {
            selectedList.clear()
            canSelect = false
            binding.selectAll.isChecked = false
            binding.options.visibility = View.GONE
            val adapter: BaseAdapter = BaseAdapter1(this@BoxedMove, list)
            binding.custLv.adapter = adapter
        }

        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) {
                del(selectedList)
            }
        }


        // In selection mode back only leaves that mode. Otherwise the callback disables itself and
        // dispatches back again, so the next handler or the default behaviour runs.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canSelect) {
                    selectedList.clear()
                    canSelect = false
                    binding.selectAll.isChecked = false
                    binding.options.visibility = View.GONE
                    val adapter: BaseAdapter = BaseAdapter1(this@BoxedMove, list)
                    binding.custLv.adapter = adapter
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })


        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {

                // The spinner items come from `CurAdapter` over `curList`, so each one is a
                // `CursModle`.
                val model = arg0.getItemAtPosition(p2) as CursModle
                val changed = model.id != cur
                cur = model.id
                curModel = model
                if (canref || changed)
                    refresh()
                // The first selection fires when the spinner is laid out. It arms canref and
                // reloads only if its currency differs from the one onStart loaded; later
                // selections reload for the new currency.
                canref = true
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // Defaults to today..today before the saved mode is restored below.
        oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        omon = Calendar.getInstance().get(Calendar.MONTH) + 1
        oyear = Calendar.getInstance().get(Calendar.YEAR)
        nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)
        if (setting.showcur) {
            binding.curlay.visibility = View.VISIBLE
        } else {
            cur = 0
            binding.curlay.visibility = View.GONE
        }
        // Resolved before any spinner selection, so that printing has a currency even when the
        // spinner is hidden.
        curModel = getCur(this, cur)
        // Restores the saved mode, with 1 when none is saved. Setting isChecked fires the matching
        // listener only if the state changes, so the dates are set here as well; `canref` is still
        // false, so no load runs yet.
        when (prefs.getInt("bmrt", 1)) {
            0 -> {
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allBal = true;
                // Show all keeps the yearly dates in the fields, which become the range once the
                // user leaves this mode with the step buttons or a toggle.
                binding.showall.isChecked = true
            }

            1 -> {
                oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allBal = false;
                binding.dayly.isChecked = true
            }

            2 -> {
                oday = 1
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allBal = false;
                binding.monthly.isChecked = true
            }

            3 -> {
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allBal = false;
                binding.yearly.isChecked = true
            }
        }
        binding.fromtv.text = "$oday/$omon/$oyear"
        binding.totv.text = "$nday/$nmon/$nyear"
        label = getString(R.string.report)
        title = getString(R.string.mainAcc)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.print, menu)

        val printItem = menu.findItem(R.id.printItem)
        val printExcelItem = menu.findItem(R.id.printExcel)
        val sharePdfItem = menu.findItem(R.id.shareItem)
        val shareExcelItem = menu.findItem(R.id.shareExcel)
        val printTotItem = menu.findItem(R.id.printTot)
        val shareTotItem = menu.findItem(R.id.shareTot)
        // The total and filter items of the shared print menu are hidden on this screen.
        printTotItem.isVisible = false
        shareTotItem.isVisible = false
        val filterBtn = menu.findItem(R.id.filterBtn)
        filterBtn.isVisible = false

        printItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                // The PDF is built first with true, which the print items pass and the share items
                // replace with false, and `BT.check` gets the result. Permissions are only
                // requested, not awaited, before the file work.
                BT.check(
                    this@BoxedMove,
                    originalBaseContext ?: this@BoxedMove,
                    PrintPdf().printBoxMove(
                        this@BoxedMove,
                        true,
                        curModel,
                        oday,
                        omon,
                        oyear,
                        nday,
                        nmon,
                        nyear,
                        allBal,
                        list
                    )
                )
            } catch (e: Exception) {
                Dialogs.loadToast(this@BoxedMove, e.message)
            }
            // Returning false leaves the item unconsumed, so normal menu handling still follows.
            false
        }

        sharePdfItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                PrintPdf().printBoxMove(
                    this@BoxedMove,
                    false,
                    curModel,
                    oday,
                    omon,
                    oyear,
                    nday,
                    nmon,
                    nyear,
                    allBal,
                    list
                )
            } catch (e: Exception) {
                Dialogs.loadToast(this@BoxedMove, e.message)
            }
            false
        }
        printExcelItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                // Excel export takes the same range, mode, currency and current list as the PDF
                // path.
                PrintExcel().printBoxMove(
                    this@BoxedMove,
                    true,
                    curModel,
                    oday,
                    omon,
                    oyear,
                    nday,
                    nmon,
                    nyear,
                    allBal,
                    list
                )
            } catch (e: Exception) {
                Dialogs.loadToast(this@BoxedMove, e.message)
            }
            false
        }

        shareExcelItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                PrintExcel().printBoxMove(
                    this@BoxedMove,
                    false,
                    curModel,
                    oday,
                    omon,
                    oyear,
                    nday,
                    nmon,
                    nyear,
                    allBal,
                    list
                )
            } catch (e: Exception) {
                Dialogs.loadToast(this@BoxedMove, e.message)
            }
            false
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reloads on every start, including returns from the add, edit and detail screens. With
     * currencies hidden there is no spinner event, so `canref` is armed here.
     */
    override fun onStart() {
        super.onStart()
        if (!setting.showcur) {
            canref = true
        }
        refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var onListener = false;
        // The home arrow is routed through back, so it also leaves selection mode first.
        if (item.itemId == android.R.id.home) {
            onListener = true;
            onBackPressedDispatcher.onBackPressed()
        }

        return if (onListener) onListener else super.onOptionsItemSelected(item)
    }

    /**
     * Selection mode, entered by a long press on a row. While it is on, a plain click toggles a
     * row instead of opening it.
     */
    var canSelect = false

    /**
     * Number of the latest load. Only a load whose number still matches applies its result and
     * hides the spinner; older ones are dropped.
     */
    private var loadGen = 0

    private fun runLoadBoxData() {
        binding.load.visibility = View.VISIBLE

        // For example, load 1 starts, then load 2 sets `loadGen` to 2. When load 1 finishes, 1 !=
        // 2, so its rows are discarded and the spinner stays up for load 2.
        val gen = ++loadGen
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    getManiAcces2(
                        this@BoxedMove, cur, allBal, oday, omon, oyear, nday, nmon, nyear, setting
                    )
                }
                if (gen != loadGen) return@launch
                list = result.list
                dn = result.dn
                mdn = result.mdn

                // `dn` and `mdn` are assigned before the adapter and the totals line read them.
                binding.custLv.adapter = BaseAdapter1(this@BoxedMove, list)
                setRemindTv()
            } catch (e: Exception) {
                Dialogs.loadToast(this@BoxedMove, e.message)
            } finally {
                // A superseded load leaves the spinner visible, because the newer load owns it.
                if (gen == loadGen) binding.load.visibility = View.GONE
            }
        }
    }


    /**
     * The old adapter is detached and the selection is dropped before loading, because the rows
     * are about to be replaced. Load errors are shown by `runLoadBoxData` itself.
     */
    internal fun refresh() {
        try {
            binding.custLv.adapter = null
            selectedList.clear()
            canSelect = false
            binding.selectAll.isChecked = false
            binding.options.visibility = View.GONE
            runLoadBoxData()

        } catch (e: Exception) {
            Dialogs.loadToast(this, e.message)
        }
    }

    /**
     * Deletes after the user confirms in the dialog. A box with a positive `canDel` count is kept
     * and reported as linked.
     */
    fun del(_id: ArrayList<BoxModel>) {
        val dbc = DBClass(this@BoxedMove)
        Dialogs.showAlertDialog(
            this@BoxedMove,
            getString(R.string.del) + "!!!",
            getString(R.string.suretodel),
            getString(R.string.del),
            getString(R.string.cancel), {
                try {
                    // u counts the boxes actually deleted; linked boxes are skipped with a toast
                    // and leave it unchanged.
                    var u = 0
                    for (it in _id) {
                        if (dbc.canDel(it.id) > 0) {
                            Dialogs.loadToast(this, getString(R.string.linkedmacc))
                        } else {
                            u += dbc.deletData(DBClass.boxes, it.id.toString());
                        }
                    }
                    // The list reloads only if at least one row was deleted.
                    if (u > 0) {
                        Dialogs.loadToast(this, getString(R.string.deleted))
                        refresh()
                    } else {
                        Dialogs.loadToast(this, getString(R.string.delnot))
                    }
                } catch (e: Exception) {
                    Dialogs.loadToast(this, getString(R.string.error))
                }
            })
    }

    fun setRemindTv() {
        if (cur <= 0 && setting.showcur) {
            binding.remind.text = " "
        } else {
            // The sign picks the label, and the figure is shown positive. With dn 500 and mdn 200
            // it shows baldain 300; with dn 200 and mdn 500 it shows balmadin 300. Locale.US
            // formats it like 1,234.5.
            if (dn.subtract(mdn)
                    .compareTo(BigDecimal("0")) >= 0
            ) {
                binding.remind.text =
                    setting.dain + " : " + NumberFormat.getNumberInstance(Locale.US)
                        .format(dn) + "  " +
                            setting.madin + " : " + NumberFormat.getNumberInstance(Locale.US)
                        .format(mdn) + "  " +
                            getString(R.string.baldain) + " : " + NumberFormat.getNumberInstance(
                        Locale.US
                    ).format(dn.subtract(mdn))
            } else {
                binding.remind.text =
                    setting.dain + " : " + NumberFormat.getNumberInstance(Locale.US)
                        .format(dn) + "  " +
                            setting.madin + " : " + NumberFormat.getNumberInstance(Locale.US)
                        .format(mdn) + "  " +
                            getString(R.string.balmadin) + " :" + NumberFormat.getNumberInstance(
                        Locale.US
                    ).format(BigDecimal(-1).multiply(dn.subtract(mdn)))
            }
        }
    }

    /**
     * Builds one row per box and handles row clicks, long presses and highlights through the
     * activity's fields.
     */
    inner class BaseAdapter1(var context: Context, var list: ArrayList<BoxModel>) :
        BaseAdapter() {
        var bal = dn.subtract(mdn)
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(p0: Int): Any {
            return list[p0]
        }

        /**
         * The row id is just its position.
         */
        override fun getItemId(p0: Int): Long {
            return p0.toLong()
        }

        override fun getView(p0: Int, p1: View?, p2: ViewGroup?): View {
            val reqView: BoxedMoveTeckitBinding
            if (p1 == null) {
                // A recycled view is rebound instead of inflated again.
                reqView = BoxedMoveTeckitBinding.inflate(this.inflater, p2, false)
            } else {
                reqView = BoxedMoveTeckitBinding.bind(p1)
            }
            val itm = list[p0]
            // With the default currency (0) each row uses its own currency's symbol; otherwise all
            // rows use the selected one.
            val curr = getCur(this@BoxedMove,if (cur == 0) itm.cur else cur)

            if (selectedList.contains(itm)) {
                reqView.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                reqView.card.setBackgroundColor(0)
            }
            reqView.custName.text = itm.name
            reqView.dnlab.text = setting.dain
            // Boxes with `isEmp` set show the taswia label in place of the credit label.
            if (itm.isEmp) {
                reqView.mdnlab.text = getString(R.string.taswia)
            } else {
                reqView.mdnlab.text = setting.madin
            }
            reqView.baltv.text = "${getString(R.string.bal)} ${
                if (itm.bal.compareTo(BigDecimal(0)) >= 0) getString(
                    R.string.dain
                ) else getString(R.string.madin)
            }"
            reqView.dains.text =
                "${NumberFormat.getNumberInstance(Locale.US).format(itm.dain)} ${curr.symbol}"
            reqView.madins.text =
                "${NumberFormat.getNumberInstance(Locale.US).format(itm.madin)} ${curr.symbol}"
            reqView.bals.text = NumberFormat.getNumberInstance(Locale.US)
                .format(if (itm.bal.compareTo(BigDecimal(0)) >= 0) itm.bal else itm.bal.multiply(BigDecimal(-1)))
                .toString() + " ${curr.symbol}"

            // Opens the edit form for this box; returning reloads through `onStart`.
            reqView.updt.setOnClickListener { addBoxRouter(this@BoxedMove,this@BoxedMove, false, itm) }
            // The first long press enters selection mode and clears any old selection, then
            // toggles this row like a click in selection mode.
            reqView.root.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                if (selectedList.contains(itm)) {
                    selectedList.remove(itm)
                    reqView.card.setBackgroundColor(0)
                } else {
                    reqView.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(itm)
                }
                if (selectedList.size > 0) {
                    binding.counterTv.text = " " + selectedList.size.toString()
                } else {
                    binding.counterTv.text = 0.toString()
                }
                true
            }
            // Outside selection mode a click opens the box's details instead of selecting it.
            reqView.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(itm)) {
                        selectedList.remove(itm)
                        reqView.card.setBackgroundColor(0)
                    } else {
                        reqView.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(itm)
                    }
                    if (selectedList.size > 0) {
                        binding.counterTv.text = " " + selectedList.size.toString()
                    } else {
                        binding.counterTv.text = 0.toString()
                    }
                } else {
                    showAssetsRouter(this@BoxedMove, this@BoxedMove, itm)
                }
            }

            return reqView.root
        }
    }

}
