/*
 * Shows a one-screen financial summary for a chosen date range and currency: debit and credit
 * totals, cash, stock value, net balance, sales, purchases, profit and a liquidity ratio. The
 * range is held in six day/month/year counters, three for the start and three for the end. The
 * daily, monthly, yearly and all options reset those counters to presets, the previous and next
 * buttons shift both ends together, and two date pickers each set one end. Every change ends in
 * refresh, which runs loadData: the queries run on the IO dispatcher and store their results in
 * activity fields, and the rows are then filled on the main thread. The canref flag holds back
 * refreshes until the activity has started or the currency spinner has made its first selection,
 * and monpress stops the monthly option from refreshing while a picked date is being applied.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityFinalReportBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.accBals
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getCashBoxes
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getCurData
import com.kh.kh.sanadat.models.storeReport
import com.kh.kh.sanadat.models.stringBigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Calendar

class FinalReport : BaseActivity() {
    lateinit var  binding:ActivityFinalReportBinding
    /**
     * True while the all option is checked. It is passed with the range to accBals and
     * storeReport, and either date picker clears it.
     */
    var allBal = false
    /**
     * Gate for the mode listeners and the currency spinner. It stays false until onStart sets it
     * (when the currency row is hidden) or the spinner's first selection sets it, so events during
     * setup never start a query.
     */
    var canref = false
    lateinit var setting: MySettings
    /**
     * Start of the range as day, month (1-12) and year; nday, nmon and nyear below hold the end.
     * Both ends are shown as day/month/year with no padding in fromtv and totv.
     */
    var oday:Int = 0
    var omon:Int = 0
    var oyear:Int = 0
    var nday:Int = 0
    var nmon:Int = 0
    var nyear:Int = 0
    var typ = 0
    var name = ""
    /**
     * Currency id sent to every query. It starts at 1, takes the id of the selected spinner item,
     * or is forced to 0 when the currency row is hidden.
     */
    var cur = 1
    var date = ""
    /**
     * Results of the last load that succeeded. The rows are filled from these fields, so a load
     * that fails leaves the previous figures on screen.
     */
    var dn :BigDecimal = BigDecimal("0")
    var mdn:BigDecimal= BigDecimal("0")
    var  sell:BigDecimal = BigDecimal("0")
    var buy:BigDecimal = BigDecimal("0")
    var cash:BigDecimal = BigDecimal("0")
    var store:BigDecimal = BigDecimal("0")
    /**
     * Cleared while a date-picker callback runs, so that checking the monthly option from there
     * does not start a refresh of its own.
     */
    private var monpress = true
    var phone = ""
    lateinit var curModel: CursModle
    private var label = ""
    var list = ArrayList<BoxModel>()
    var selectedList = ArrayList<BoxModel>()
    var curList = ArrayList<CursModle>()
    var canSelect = false

    private var originalBaseContext: Context? = null

    override fun attachBaseContext(newBase: Context) {
        // Store the original context
        originalBaseContext = newBase

        // Apply the specific language configuration to the base context
        // This creates a new ContextWrapper that forces the activity to use the correct locale
        val localeContext = applyLanguage(newBase, MySettings.getInstance(newBase).lang)

        // Call super with the locale-applied context
        super.attachBaseContext(localeContext)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinalReportBinding.inflate(layoutInflater)
       setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setting = MySettings.getInstance(this)
        // One editor is shared by the mode listeners. Each writes its mode code under "bmrt" (0
        // all, 1 daily, 2 monthly, 3 yearly) and applies it at once.
        val editor = setting.prefs.edit()

        if (setting.showcur){
            curList.addAll(DBClass.newCurList)
            // An extra entry with id 0, labelled from R.string.def, is added after the stored
            // currencies. Choosing it sets cur to 0, the same id used when the currency row is
            // hidden.
            curList.add(CursModle(0,getString(R.string.def), "", BigDecimal.ZERO,
                BigDecimal.ZERO,""))
            val curadapter = CurAdapter(this, curList)
            binding.curSpinner1.adapter = curadapter
        }
        oday = 1
        omon = 1
        // The starting range matches the yearly preset: 1 January of this year to today.
        // Calendar.MONTH is zero-based, hence the + 1 here and in the listeners.
        oyear = Calendar.getInstance().get(Calendar.YEAR)
        nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)
        binding.nextDate.setOnClickListener {
            if (binding.dayly.isChecked) {
                // Both ends move by the same step, so the width of the chosen range is kept. The
                // day counter runs 1 to the month's last day before the month rolls over.
                if (nday < daysInMonth(nyear, nmon)) {
                    nday += 1
                    oday += 1
                } else {
                    // Past the month's last day both days return to 1. For example, from the last
                    // day of December both ends move to 1/1 of the next year.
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
                // Only the month and year move and the days stay as they are. A monthly range of
                // 1/6 to 15/6 becomes 1/7 to 15/7, and December wraps to January of the next year.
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

            // In all mode the counters still move, but nothing is shown or reloaded until a dated
            // mode is chosen again.
            if (!binding.all.isChecked) {
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }

        binding.prevDate.setOnClickListener {
            if (binding.dayly.isChecked) {
                // Stepping back from the 1st rolls the month back, and from January the year too.
                // Both days then go to the last day of their month as daysInMonth gives it, so a
                // daily range on 1/1/2024 lands on the last day of December 2023.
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

            if (!binding.all.isChecked) {
                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }

        // Only the newly checked option acts (p1 true); the call for the option being unchecked
        // does nothing.
        binding.yearly.setOnCheckedChangeListener { _, p1 ->
            if (p1) {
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
        binding.dayly.setOnCheckedChangeListener { _, p1 ->
            if (p1) {
                // The daily preset puts both ends on today.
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
        // allBal follows the checked state both ways, but only checking the option saves the mode
        // and refreshes.
        binding.all.setOnCheckedChangeListener { _, p1 ->
            allBal = p1
            if (p1) {
                editor.putInt("bmrt", 0)
                editor.apply()
                if (canref) {
                    refresh()
                }
            }
        }
        binding.monthly.setOnCheckedChangeListener { _, p1 ->
            if (p1) {
                // The monthly preset runs from the 1st of the current month to today.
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
                if (canref) {
                    // monpress is false when a date picker checks this option, so the picker's own
                    // refresh runs after its date is applied instead of this one.
                    if (monpress) refresh()
                }
            }
        }
        binding.fromtv.setOnClickListener {
            val fromDPD = DatePickerDialog(this, { _, setoyear, setomonth, setoday ->
                monpress = false
                // If all mode was on, checking monthly first runs its listener, which resets both
                // ends to the current month without refreshing. The picked start then replaces
                // only the start, so the end becomes today.
                if (allBal) binding.monthly.isChecked = true
                allBal = false
                oyear = setoyear
                // DatePickerDialog months are zero-based, so 1 is added here and subtracted when
                // the dialog opens at omon - 1.
                omon = setomonth + 1
                oday = setoday
                binding.fromtv.text = "$oday/$omon/$oyear"
                refresh()
                monpress = true
            }, oyear, omon - 1, oday)
            fromDPD.setTitle(getString(R.string.setdate))
            fromDPD.show()
        }

        binding.totv.setOnClickListener {
            val fromDPD = DatePickerDialog(this, { _, setnyear, setnmonth, setnday ->
                monpress = false
                // Works like the start picker, except the picked date replaces the end. Coming
                // from all mode, the start is left at the 1st of the current month.
                if (allBal) binding.monthly.isChecked = true
                allBal = false
                nyear = setnyear
                nmon = setnmonth + 1
                nday = setnday
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
                monpress = true
            }, nyear, nmon - 1, nday)
            fromDPD.setTitle(getString(R.string.setdate))
            fromDPD.show()
        }

        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                val cur = p0!!.getItemAtPosition(p2) as CursModle
                this@FinalReport.cur = cur.id
                curModel = cur
                // The first selection, which the spinner reports once its adapter is laid out,
                // only sets canref; the first load comes from onStart.
                if (canref) {
                    refresh()
                }
                canref = true
            }
            override fun onNothingSelected(p0: AdapterView<*>?) { }
        }

        if (setting.showcur) binding.curlay.visibility = View.VISIBLE else {
            cur = 0
            binding.curlay.visibility = View.GONE
        }
        // Gives curModel a value before any spinner selection, using the starting cur: 1 with the
        // currency row, 0 without it.
        curModel = getCur(this, cur)
        binding.fromtv.text = "$oday/$omon/$oyear"
        binding.totv.text = "$nday/$nmon/$nyear"
        label = getString(R.string.report)
        title = "ميزان المراجعة"
    }

    /**
     * Fills one summary row: finds the row view by id, then its item_label and item_value
     * children. Only the value text takes the colour.
     */
    fun setRowData(viewId: Int, label: String, value: String, color: Int) {
        val row = findViewById<View>(viewId)
        row.findViewById<TextView>(R.id.item_label).text = label
        row.findViewById<TextView>(R.id.item_value).text = value
        row.findViewById<TextView>(R.id.item_value).setTextColor(color)
    }

    override fun onStart() {
        super.onStart()
        // With the currency row hidden, no spinner selection will ever set canref, so it is set
        // here. refresh runs on every start either way, so coming back to the screen reloads the
        // figures.
        if (!setting.showcur) {
            canref = true
        }
        refresh()
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow in the action bar goes through the back dispatcher, so it acts like the
        // back button.
        if (id == android.R.id.home) {this.onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private fun refresh(){
        // Only exceptions thrown while the load is being started reach this catch and show a
        // toast; failures in the queries are swallowed inside loadData.
        try {
            loadData()
        }catch (e:Exception){
            Dialogs.loadToast(this,e.message)
        }
    }

    private fun loadData(){
        // The loading indicator is hidden again only at the end of the coroutine, after every row
        // is filled.
        binding.load.visibility = View.VISIBLE
        // lifecycleScope cancels the load if the activity is destroyed. Overlapping refreshes each
        // run to the end, and the rows show whatever the fields hold when each one finishes.
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                try {
                    // The loop below adds into these locals, so two overlapping refreshes never
                    // add into the same totals.
                    var sellSum = BigDecimal.ZERO
                    var buySum = BigDecimal.ZERO
                    var storeSum = BigDecimal.ZERO
                    // Sums and balances are written on the IO thread and read on the main thread
                    // only after withContext returns. If any query throws, the catch leaves all
                    // six at their previous values.
                    val bals = accBals(this@FinalReport,cur,allBal,oday,omon,oyear,nday,nmon,nyear)
                    // accBals gets the currency, the all flag and both ends of the range, and
                    // supplies the debit (dn) and credit (mdn) totals. getCashBoxes gets only the
                    // currency and no date arguments.
                    val cashBoxes = getCashBoxes(this@FinalReport,cur)
                    val itslist = getCurData(this@FinalReport,2,"1=1")
                    for (i in itslist){
                        // Each item from getCurData gets its own storeReport over the same range
                        // and currency. Its sel, buy and aviPri values are added into sales,
                        // purchases and stock value; two items with sales of 100 and 250 give 350.
                        val rep = storeReport(setting.isunit,this@FinalReport,i.id,"1=1",allBal,oday,omon,oyear,nday,nmon,nyear,cur,true,1)
                        sellSum += rep.sel
                        buySum += rep.buy
                        storeSum += rep.aviPri
                    }

                    sell = sellSum
                    buy = buySum
                    store = storeSum
                    dn = bals.dn
                    mdn = bals.mdn
                    cash = cashBoxes.bal
                }catch (_:Exception){
                }
            }


            // Debit is always green and credit always red. The cash, stock, balance and profit
            // rows turn green only above zero, so a value of exactly zero shows red.
            setRowData(R.id.row_debit, "إجمالي المدين(لكم)", dn.stringBigDecimal(true), ContextCompat.getColor(this@FinalReport, R.color.green))

            setRowData(R.id.row_credit, "إجمالي الدائن(عليكم)", mdn.stringBigDecimal(true), ContextCompat.getColor(this@FinalReport, R.color.red))

            setRowData(R.id.row_cash, "إجمالي النقدية", cash.stringBigDecimal(true),ContextCompat.getColor(this@FinalReport, if (cash > BigDecimal.ZERO) R.color.green else R.color.red))

            setRowData(R.id.row_stock, "قيمة المخزون", store.stringBigDecimal(true),ContextCompat.getColor(this@FinalReport, if (store > BigDecimal.ZERO) R.color.green else R.color.red))

            // Net balance is debit minus credit: dn 800 and mdn 1000 give -200, which shows red.
            val outcome = dn - mdn

            setRowData(R.id.row_balance, "صافي الرصيد", outcome.stringBigDecimal(true),ContextCompat.getColor(this@FinalReport, if (outcome > BigDecimal.ZERO) R.color.green else R.color.red))

            // The first label is used only when the net balance is above zero; zero or below gets
            // the second.
            setRowData(R.id.row_decision, "النتيجة", if (dn - mdn > BigDecimal.ZERO) "فائض" else "عجز",ContextCompat.getColor(this@FinalReport, if (dn - mdn > BigDecimal.ZERO) R.color.green else R.color.red))

            setRowData(R.id.row_sales, "المبيعات", sell.stringBigDecimal(true),ContextCompat.getColor(this@FinalReport, R.color.green))

            setRowData(R.id.row_purchases, "المشتريات", buy.stringBigDecimal(true),ContextCompat.getColor(this@FinalReport, R.color.red))

            // Profit adds stock value to sales and subtracts purchases: sales 1000, stock 400 and
            // purchases 900 give 500.
            val profit = ((sell + store) - buy)

            setRowData(R.id.row_profit, "صافي الربح", profit.stringBigDecimal(true),ContextCompat.getColor(this@FinalReport, if (profit > BigDecimal.ZERO) R.color.green else R.color.red))

            // Liquidity ratio: cash against credit, falling back to 1 when there is no credit
            val ratio = (cash / (if(mdn > BigDecimal.ZERO) mdn else BigDecimal.ONE)) * BigDecimal(100.0)

            // With credit 1500 and cash 3000 the ratio is 200%. When credit is not above zero the
            // divisor is 1, so cash 3000 shows 300000%. This row is red in every case.
            setRowData(R.id.row_liquidity, "نسبة السيولة", "${ratio.stringBigDecimal()}%",ContextCompat.getColor(this@FinalReport, R.color.red))
            setRemindTv()
            binding.load.visibility = View.GONE
        }

    }

    fun setRemindTv(){
        // Sets the reminder line to a single space on every load.
        binding.remind.text = " "
    }

}
