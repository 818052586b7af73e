/*
 * Shows the bill records stored under the id from the starting intent, filtered by a date range,
 * an optional currency and a search text, and lets the user open, edit, print, transfer, copy,
 * move or delete them. Every filter change funnels into refresh, which clears any selection and
 * starts runLoadTask. That task cancels the previous load, fetches rows off the main thread with
 * getMtrsData and installs a fresh BaseAdapter1. The date range lives in six integer fields shared
 * by the period buttons, the next and previous buttons, the date pickers and the loader.
 * Long-pressing a row enters a selection mode whose rows collect in selectedList for the delete,
 * copy and move buttons.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.SearchManager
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
import android.widget.SearchView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityBillsBinding
import com.kh.kh.sanadat.databinding.MettersTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getMtrsData
import com.kh.kh.sanadat.models.newBillRouter
import com.kh.kh.sanadat.models.showBillRouter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Bills : BaseActivity() {
  lateinit var binding: ActivityBillsBinding
  var name = ""
  /**
   * SQL condition handed to getMtrsData; "1=1" matches every row until the search box replaces it.
   */
  var where = "1=1"
  var d1 = ""
  var d2 = ""
  var date = ""
    /**
     * Start (o) and end (n) of the date range as day, 1-based month and year, shown in fromtv and
     * totv as d/m/y.
     */
    var oDay: Int = 0
    var oMon: Int = 0
    var oYear: Int = 0
    var nDay: Int = 0
    var nMon: Int = 0
    var nYear: Int = 0
    var mId = 0
    /**
     * True while every record is shown. It starts true so the first load takes the range from the
     * loaded rows; the period buttons and the date pickers set it to false.
     */
    var allBal = true
    /**
     * Currency id filter from the spinner; 0 is both the start value and the id of the appended
     * "all" entry.
     */
    var cur = 0
    var list = ArrayList<ReportsTicket>()
    /**
     * Rows picked in selection mode; contains and remove rely on ReportsTicket equality. Every
     * refresh empties it.
     */
    var selectedList = ArrayList<ReportsTicket>()
    /**
     * True while taps toggle selection instead of opening a bill.
     */
    var canSelect = false
    var curList = ArrayList<CursModle>()
    lateinit var setting: MySettings
    /**
     * Context received before applyLanguage wraps it. printPdf passes it to BT.check and falls
     * back to the activity when it is null.
     */
    private var originalBaseContext: Context? = null
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val prefs = MySettings.getInstance(newBase)
        // The stored language is applied before the activity's resources are used, so strings
        // loaded later come out in that language.
        super.attachBaseContext(applyLanguage(newBase, prefs.lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        val extras = intent.extras
        if (extras != null) {
            // Without extras, mId stays 0 and the title set from name is empty.
            mId = extras.getInt("id", 0)
            name = extras.getString("name", "")
            d1 = extras.getString("d1", "")
            d2 = extras.getString("d2", "")
        }
        setting = MySettings.getInstance(this)
        // The currency row appears only when the setting is on; otherwise cur stays 0 for every
        // load.
        if (setting.showcur) {
            binding.curlay.visibility = View.VISIBLE
            curList.addAll(DBClass.newCurList)
            // The "all" entry is added last with id 0, so choosing it puts the currency filter
            // back to its start value.
            curList.add(CursModle(0, getString(R.string.all), "", BigDecimal.ZERO, BigDecimal.ZERO, ""))
            val createAdapter = CurAdapter(this, curList)
            binding.curSpinner1.adapter = createAdapter
        } else {
            binding.curlay.visibility = View.GONE
        }
        // The initial range runs from 1 January of the current year to today. Because allBal is
        // true for the first load, the loaded rows replace these values whenever any exist.
        oDay = 1
        oMon = 1
        oYear = Calendar.getInstance().get(Calendar.YEAR)
        nDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nMon = (Calendar.getInstance().get(Calendar.MONTH) + 1)
        nYear = Calendar.getInstance().get(Calendar.YEAR)
        binding.nextDate.setOnClickListener {
            // While show-all is checked the range buttons do nothing, since the range then comes
            // from the loaded rows.
            if (!binding.showall.isChecked) {
                if (binding.dayly.isChecked) {
                    // Day mode shifts both ends by one day. After the month's last day it wraps to
                    // 1 and advances the month, and after month 12 it goes to January of the next
                    // year.
                    if (nDay < daysInMonth(nYear, nMon)) {
                        nDay++
                        oDay++
                    } else {
                        nDay = 1
                        oDay = 1
                        if (nMon < 12) {
                            nMon++
                            oMon++
                        } else {
                            nMon = 1
                            oMon = 1
                            nYear++
                            oYear++
                        }
                    }
                } else if (binding.monthly.isChecked) {
                    // Month mode keeps the days and moves the month. For example,
                    // 1/12/2024–15/12/2024 becomes 1/1/2025–15/1/2025.
                    if (nMon < 12) {
                        nMon++
                        oMon++
                    } else {
                        nMon = 1
                        oMon = 1
                        nYear++
                        oYear++
                    }
                } else if (binding.yearly.isChecked) {
                    // Year mode moves both years and keeps the days and months.
                    nYear++
                    oYear++
                }
                // The labels are redrawn before refresh so they match the range the loader
                // receives.
                binding.fromtv.text = "$oDay/$oMon/$oYear"
                binding.totv.text = "$nDay/$nMon/$nYear"
                refresh()
            }
        }
        binding.prevDate.setOnClickListener {
            if (!binding.showall.isChecked) {
                if (binding.dayly.isChecked()) {
                    if (nDay > 1) {
                        nDay--
                        oDay--
                    } else {
                        // Going back from day 1 lands on the last day of the previous month, or on
                        // 31/12 of the previous year when in January.
                        if (nMon > 1) {
                            nMon--
                            oMon--
                        } else {
                            nMon = 12
                            oMon = 12
                            nYear--
                            oYear--
                        }
                        // Example: from 1/3/2024 the month becomes 2, and with daysInMonth giving
                        // 29 for February 2024, both days become 29.
                        nDay = daysInMonth(nYear, nMon)
                        oDay = daysInMonth(oYear, oMon)
                    }
                } else if (binding.monthly.isChecked) {
                    // Month mode going back from January wraps to December of the previous year,
                    // so 1/1/2025 becomes 1/12/2024.
                    if (nMon > 1) {
                        nMon--
                        oMon--
                    } else {
                        nMon = 12
                        oMon = 12
                        nYear--
                        oYear--
                    }
                } else if (binding.yearly.isChecked) {
                    nYear--
                    oYear--
                }
                binding.fromtv.text = "$oDay/$oMon/$oYear"
                binding.totv.text = "$nDay/$nMon/$nYear"
                refresh()
            }
        }
        // Picking a currency stores its id and reloads. The spinner also reports its initial
        // selection once the adapter is set, which triggers a load.
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val temp = parent.getItemAtPosition(position) as CursModle
                cur = temp.id
                refresh()
            }
        }
        // Year mode resets the range to 1 January of the current year through today. The listener
        // also runs when the button is unchecked; then only the labels are redrawn and a refresh
        // runs, with the range unchanged.
        binding.yearly.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                oDay = 1
                oMon = 1
                oYear = Calendar.getInstance().get(Calendar.YEAR)
                nDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nMon = (Calendar.getInstance().get(Calendar.MONTH) + 1)
                nYear = Calendar.getInstance().get(Calendar.YEAR)
                allBal = false
            }
            binding.fromtv.text = "$oDay/$oMon/$oYear"
            binding.totv.text = "$nDay/$nMon/$nYear"
            refresh()
        }
        // Month mode covers the first of the current month through today, so on 15/6 the range is
        // 1/6–15/6.
        binding.monthly.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                oDay = 1
                oMon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oYear = Calendar.getInstance().get(Calendar.YEAR)
                nDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nMon = (Calendar.getInstance().get(Calendar.MONTH) + 1)
                nYear = Calendar.getInstance().get(Calendar.YEAR)
                allBal = false
            }
            binding.fromtv.text = "$oDay/$oMon/$oYear"
            binding.totv.text = "$nDay/$nMon/$nYear"
            refresh()
        }
        // Day mode sets both ends of the range to today.
        binding.dayly.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                oMon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                oYear = Calendar.getInstance().get(Calendar.YEAR)
                nDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nMon = (Calendar.getInstance().get(Calendar.MONTH) + 1)
                nYear = Calendar.getInstance().get(Calendar.YEAR)
                allBal = false
            }

            binding.fromtv.text = "$oDay/$oMon/$oYear"
            binding.totv.text = "$nDay/$nMon/$nYear"
            refresh()

        }
        // Show-all is the only control that sets allBal back to true. Unchecking it keeps the
        // current range fields for the next load.
        binding.showall.setOnCheckedChangeListener { _, isChecked ->
            allBal = isChecked
            refresh()
        }
        // Selecting all copies every loaded row into selectedList and rebuilds the adapter so each
        // row redraws its highlight. Unchecking empties the selection.
        binding.selectAll.setOnCheckedChangeListener { _, isChecked ->
            try {
                selectedList.clear()
                if (isChecked) {
                    selectedList.addAll(list)
                } else {
                    selectedList.clear()
                }
                binding.counterTv.text = selectedList.size.toString()
                val adapter = BaseAdapter1(this, list)
                binding.custLv.adapter = adapter
            } catch (_: Exception) {
            }
        }
        // Cancel leaves selection mode and rebuilds the adapter so every highlight clears without
        // a reload.
        binding.cancel.setOnClickListener {
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            val adapter = BaseAdapter1(this, list)
            binding.custLv.adapter = adapter
        }
        // Deletion asks for confirmation inside del; with an empty selection nothing happens.
        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) {
                del(selectedList)
            }
        }
        // Move and copy share copyMtrDialog and differ only in the boolean: true from the move
        // button, false from the copy button. Both reload when the dialog calls back.
        binding.movebtn.setOnClickListener {
            if (selectedList.size > 0)
                Dialogs.copyMtrDialog(this, this, selectedList, true) { refresh() }
        }
        // Back first leaves selection mode. Only when not selecting does it disable itself and
        // re-dispatch, so the next handler takes the press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canSelect) {
                    selectedList.clear()
                    canSelect = false
                    binding.options.visibility = View.GONE
                    val adapter = BaseAdapter1(this@Bills, list)
                    binding.custLv.adapter = adapter
                } else {
                    isEnabled = false // remove this callback
                    onBackPressedDispatcher.onBackPressed() // trigger back again
                }
            }
        })
        binding.copybtn.setOnClickListener {
            if (selectedList.size > 0)
                Dialogs.copyMtrDialog(this, this, selectedList, false) { refresh() }
        }
        // DatePickerDialog months are 0-based, hence oMon - 1 here and monthOfYear + 1 in the
        // callback. If all rows were shown, checking monthly first resets both ends to the current
        // month through its listener, and the picked date then replaces only the start. For
        // example, picking 10/5/2024 on 15/6/2024 gives 10/5/2024–15/6/2024.
        binding.fromtv.setOnClickListener {
            val from = DatePickerDialog(
                this,
                { _, year, monthOfYear, dayOfMonth ->
                    if (allBal) binding.monthly.isChecked = true
                    allBal = false
                    oYear = year
                    oMon = monthOfYear + 1
                    oDay = dayOfMonth

                    binding.fromtv.text = "$oDay/$oMon/$oYear"
                    refresh()
                },
                oYear,
                oMon - 1,
                oDay
            )
            from.setTitle(getString(R.string.setdate))
            from.show()
        }
        // Same flow for the end date: the picked day replaces only the end of the range.
        binding.totv.setOnClickListener {
            val to = DatePickerDialog(
                this,
                { _, year, monthOfYear, dayOfMonth ->
                    if (allBal) binding.monthly.isChecked = true
                    allBal = false
                    nYear = year
                    nMon = monthOfYear + 1
                    nDay = dayOfMonth
                    binding.totv.text = "$nDay/$nMon/$nYear"
                    refresh()
                },
                nYear,
                nMon - 1,
                nDay
            )
            to.setTitle(getString(R.string.setdate))
            to.show()
        }
        // The add button passes true with id 0 and the current mId, while each row's edit button
        // passes false with the row's id and fields.
        binding.cfab.setOnClickListener {
            newBillRouter(
                this, this, true, 0, mId
            )
        }
        binding.fromtv.text = "$oDay/$oMon/$oYear"
        binding.totv.text = "$nDay/$nMon/$nYear"
        setTitle(name)
        allBal = true
        refresh()
    }
    /**
     * Reloads whenever the activity returns to the front. If onCreate's load is still running,
     * this call cancels and replaces it.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Handle the back button press 
                this.onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.cust_menu, menu)
        val mSearch = menu.findItem(R.id.app_bar_search).actionView as SearchView
        // Get the SearchView and set the searchable configuration
        val searchManager =
            getSystemService(Context.SEARCH_SERVICE) as SearchManager
        mSearch.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        mSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting only shows the query as a toast; filtering already happens as the text
            // changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                Dialogs.loadToast(applicationContext, query)
                return false
            }

            // Each keystroke rebuilds where to match cust, name or id, then reloads. Clearing the
            // box leaves the pattern '%%'.
            override fun onQueryTextChange(newText: String?): Boolean {
                // Escape quotes so the search text stays inside the SQL literal
                val text = newText?.replace("'", "''")
                where =
                    " cust LIKE '%$text%' or name LIKE '%$text%' or id LIKE '%$text%'   "
                refresh()
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }
    /**
     * Handle of the load in flight, so a newer refresh can cancel it.
     */
    private var loadJob: Job? = null
    private fun runLoadTask() {
        // Cancelling first keeps an older, slower query from overwriting the list of a newer one.
        loadJob?.cancel()
        binding.load.visibility = View.VISIBLE  // Show loading progress
        loadJob = lifecycleScope.launch {
            try {
                // The query runs on the IO dispatcher; the list assignment and the view updates
                // happen back on the main thread.
                list = withContext(Dispatchers.IO) {
                    getMtrsData(
                        this@Bills,
                        allBal,
                        cur,
                        mId,
                        oDay, oMon, oYear,
                        nDay, nMon, nYear,
                        where
                    )
                }

                // Update UI with data
                val adapter = BaseAdapter1(this@Bills, list)
                binding.custLv.adapter = adapter

                // When showing all, take the date range from the loaded list
                if (allBal && list.isNotEmpty()) {
                    // The start is taken from the last row and the end from the first, so the
                    // labels follow the row order getMtrsData returns. With no rows, the previous
                    // range stays.
                    oDay = list.last().day
                    oMon = list.last().mon
                    oYear = list.last().year
                    nDay = list.first().day
                    nMon = list.first().mon
                    nYear = list.first().year
                    binding.fromtv.text = "$oDay/$oMon/$oYear"
                    binding.totv.text = "$nDay/$nMon/$nYear"
                }

            } catch (e: CancellationException) {
                // Cancellation is rethrown so a replaced job ends as cancelled instead of showing
                // the error toast.
                throw e
            } catch (e: Exception) {
                Dialogs.loadToast(this@Bills, getString(R.string.error))
            } finally {
                // A cancelled job skips this, so it does not hide the spinner its replacement has
                // just shown.
                if (isActive) binding.load.visibility = View.GONE
            }
        }
    }
    /**
     * Every filter, selection and edit path ends here. Dropping the adapter first empties the list
     * view while the new load runs.
     */
    fun refresh() {

        binding.custLv.adapter = null
        selectedList.clear()
        canSelect = false
        binding.options.visibility = View.GONE
        runLoadTask()
    }
     /**
      * Both branches print the same bill. With the addnote setting, the notes from addNoteDialog
      * are passed as an extra argument. When open is true, the printer result is handed to
      * BT.check; otherwise the return value is not used.
      */
     fun printPdf(
        r: ReportsTicket, open: Boolean
    ) {
        if (MySettings.getInstance(this).addnote) {
            try {
                Dialogs.addNoteDialog(this, this) { notes ->
                    if (open) {
                        val printer = PrintPdf().printMeterBillA4(this, r, d1, d2, open, notes)
                        BT.check(this, originalBaseContext ?: this, printer)
                    } else PrintPdf().printMeterBillA4(this, r, d1, d2, open, notes)
                }
            } catch (_: Exception) {
            }
        } else {
            if (open) {
                val printer = PrintPdf().printMeterBillA4(this, r, d1, d2, open)
                BT.check(this, originalBaseContext ?: this, printer)
            } else PrintPdf().printMeterBillA4(this, r, d1, d2, open)
        }
    }
    /**
     * Rows are deleted one at a time. The toast and the refresh depend on the total count of
     * deleted rows.
     */
    fun del(_id: ArrayList<ReportsTicket>) {
         // The helper is created before the dialog, so the confirm callback reuses it for every
         // row.
         val dbc = DBClass(this)
         Dialogs.showAlertDialog(this, getString(R.string.del) + "!!!",
             getString(R.string.suretodel),
             getString(R.string.del),
             getString(R.string.cancel),
             {
                 try {
                     var response: Int = 0
                     // The deletData counts are summed, so a partial success still shows the
                     // deleted toast and reloads. An exception stops the loop, keeps the rows
                     // already deleted and shows the error toast without a reload.
                     for (id in _id) {
                         response += dbc.deletData(DBClass.meters, id.id.toString())
                     }
                     if (response > 0) {
                         Dialogs.loadToast(this, getString(R.string.deleted))
                         refresh()
                     } else {
                         Dialogs.loadToast(this, getString(R.string.delnot))
                     }
                 } catch (_: Exception) {
                     Dialogs.loadToast(this, getString(R.string.error))
                 }
             })
    }
    /**
     * Binds one row per ReportsTicket in the list it was built with; a reload builds a new
     * instance instead of updating this one.
     */
    inner class BaseAdapter1(
        var context: Context,
        var list: ArrayList<ReportsTicket>
    ) :
        BaseAdapter() {
        private val inflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return list.size
        }
        override fun getItem(position: Int): Any {
            return list[position]
        }
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
        @SuppressLint("InflateParams", "ViewHolder", "SetTextI18n")

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
             // Recycled rows are rebound with bind instead of inflated, so every text, colour and
             // listener below must be set on each call.
             val binding =
                 if (convertView == null)
                     MettersTeckitBinding.inflate(inflater, parent, false)
                 else {
                     MettersTeckitBinding.bind(convertView) }

            val current = list[position]
            val cur = getCur(this@Bills, current.perId)
             // The amount uses US grouping followed by the currency symbol, so 1234.5 shows as
             // "1,234.5" and then the symbol.
             val s = NumberFormat.getNumberInstance(Locale.US).format(current.dain) + " " + cur.symbol
              binding.total.text = s
            binding.custName.text = current.details
            binding.work.text = current.bal
             // The bill is read again by id and type on each bind. Its amount is rounded half up
             // to two places, so 12.345 becomes 12.35.
             val bill = DBClass(this@Bills).getBill(current.id, current.billType)
             binding.meters.text = bill.amount.setScale(2, RoundingMode.HALF_UP).toString()
              binding.counter.text = bill.sumCounter.toString()
              binding.dateTv.text = "${current.day}/${current.mon}/${current.year}"
              // The highlight colour marks rows in selectedList; the long-press and tap handlers
              // set the same colour.
              if (selectedList.contains(current))
                  binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
              else
                  binding.card.setBackgroundColor(Color.TRANSPARENT)
              binding.print.setOnClickListener {
                  printPdf(current, true)
              }
              binding.upload.setOnClickListener {
                  Dialogs.transferMtrDialog(this@Bills, this@Bills, current)
              }
              binding.sharebound.setOnClickListener {
                  printPdf(current, false)
              }
              // Edit passes false and the row's stored values to newBillRouter.
              binding.updt.setOnClickListener {
                  newBillRouter(
                      this@Bills, this@Bills, false, current.id, mId, current.billType,
                      current.bal, current.details, current.dain.toString(), current.perId,
                      current.day, current.mon, current.year)
              }
              // The first long press turns on selection mode and empties the selection; every long
              // press then toggles this row. Returning true consumes the press, so the tap handler
              // does not also run.
              binding.root.setOnLongClickListener {
                  if (!canSelect) {
                      canSelect = true
                      this@Bills.binding.options.visibility = View.VISIBLE
                      selectedList.clear()
                  }
                  if (selectedList.contains(current)) {
                      selectedList.remove(current)
                      binding.card.setBackgroundColor(Color.TRANSPARENT)
                  } else {
                      binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                      selectedList.add(current)
                  }
                  if (selectedList.size > 0)
                      // The counter shows the count with a leading space, or "0" once the
                      // selection is empty; selection mode stays on.
                      this@Bills.binding.counterTv.text = " ${selectedList.size}"
                  else
                      this@Bills.binding.counterTv.text = "0"
                  true
              }
              // Outside selection mode, a tap opens the bill through showBillRouter, passing d1
              // and d2 as read from the extras.
              binding.root.setOnClickListener {
                  if (canSelect) {
                      if (selectedList.contains(current)) {
                          selectedList.remove(current)
                          binding.card.setBackgroundColor(Color.TRANSPARENT)
                      } else {
                          binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                          selectedList.add(current)
                      }
                      if (selectedList.size > 0)
                          this@Bills.binding.counterTv.text = " ${selectedList.size}"
                      else
                          this@Bills.binding.counterTv.text = "0"

                  } else {
                      showBillRouter(
                          this@Bills, this@Bills, current.id, d1, current.billType, d2

                      )
                  }
              }
                return binding.root
        }
    }
}
