/*
 * Shows store transactions for a chosen date range or for all dates, with search, month and year
 * stepping, multi-row deletion, printing and sharing. onCreate sets the start fields (oday, omon,
 * oyear) and end fields (nday, nmon, nyear) and wires listeners that change them and then call
 * refresh. refresh clears the selection and calls loadData. loadData cancels any earlier query,
 * runs transReport off the main thread with where, allTrans and the six date fields, and installs
 * a new BaseAdapter1 over the result. Selection state lives in canSelect and selectedList, which
 * the row handlers, the back callback, cancel and del all share.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.PopupMenu
import android.widget.SearchView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityProjectsListBinding
import com.kh.kh.sanadat.databinding.ReportsTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.addTransRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.transReport
import com.kh.kh.sanadat.models.viewTransRouter
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Trans : BaseActivity() {
    lateinit var binding: ActivityProjectsListBinding
    lateinit var setting: MySettings
    /**
     * SQL condition passed to transReport. It stays "1=1", which matches every row, until the
     * search box replaces it with a LIKE filter.
     */
    var where = "1=1"
    var date = ""
    /**
     * When true, the query is not bounded by the date fields and the prev/next buttons do nothing.
     * After a load, the range labels are rewritten from the result.
     */
    var allTrans = true
    var list = ArrayList<ReportsTicket>()
    /**
     * Holds the context from before applyLanguage wrapped it, so printing can hand it to BT.check.
     */
    private var originalBaseContext: Context? = null
    /**
     * The o-prefixed fields are the range start and the n-prefixed fields are the end. Months are
     * stored 1-based, 1 through 12.
     */
    var nmon = 0
    var nyear = 0
    var oday = 0
    var omon = 0
    var oyear = 0
    var nday = 0


    override fun attachBaseContext(newBase: Context) {
        // Captured before wrapping, because super only ever receives the language-adjusted
        // context.
        originalBaseContext = newBase
        val prefs = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, prefs.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setting = MySettings.getInstance(this)
        // Start and end both begin as today. Calendar.MONTH is 0-based, so adding 1 turns
        // January's 0 into 1.
        oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        omon = Calendar.getInstance().get(Calendar.MONTH) + 1
        oyear = Calendar.getInstance().get(Calendar.YEAR)
        nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)


        // This runs before the "all" listener is attached, so it starts no load. The first load is
        // the refresh at the end of onCreate.
        binding.all.isChecked = true
        allTrans = true



        binding.fromtv.text =   "$oday/$omon/$oyear"
        binding.totv.text =  "$nday/$nmon/$nyear"
        title = getString(R.string.storeTrans)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While selecting, back only leaves selection mode. The adapter is rebuilt so
                // highlighted rows repaint as clear.
                if (canSelect) {
                    binding.options.visibility = View.GONE
                    canSelect = false
                    binding.selectAll.isChecked = false
                    selectedList.clear()
                    val adapter = BaseAdapter1(this@Trans, list)
                    binding.custLv.adapter = adapter
                } else {
                    // The callback is disabled before re-dispatching; otherwise onBackPressed
                    // would call this same callback again instead of the default back action.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        // Yearly runs from January 1 of the current year to today. It acts only on being checked,
        // not unchecked.
        binding.yearly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                allTrans = false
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
        // Unlike the other options, this acts on uncheck too: unchecking sets allTrans false and
        // reloads with the current date fields. A second refresh can follow when another option is
        // checked, and loadData cancels the first.
        binding.all.setOnCheckedChangeListener { buttonView, isChecked ->
            allTrans = isChecked
            refresh()
        }
        // Monthly runs from day 1 of the current month to today.
        binding.monthly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                allTrans = false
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

        // Checking copies every loaded row into selectedList, and the rebuilt adapter paints all
        // of them highlighted. refresh sets this box to false, which fires this listener and
        // empties the selection again.
        binding.selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                selectedList.clear()
                if (isChecked) {
                    selectedList.addAll(list)
                } else {
                    selectedList.clear()
                }

                binding.counterTv.text = selectedList.size.toString()

                val adapter = BaseAdapter1(this@Trans, list)
                binding.custLv.adapter = adapter
            } catch (ex: Exception) {
            }
        }
        // Hides the controls of the shared layout that this screen does not use.
        binding.addBill.visibility = View.GONE
        binding.movebtn.visibility = View.GONE
        binding.oldbal.visibility = View.GONE
        binding.cboxLy.visibility = View.GONE
        binding.send.visibility =View.GONE
        binding.copybtn.visibility = View.GONE
        binding.transfer.visibility = View.GONE
        binding.curlay.visibility = View.GONE
        // Moves the range forward one month or one year while keeping both day fields. Only nmon
        // is tested for wrapping and omon moves with it. For example, with nmon at 12 both months
        // become 1 and both years go up by 1.
        binding.nextDate.setOnClickListener {
            if (!allTrans) {
                if (binding.monthly.isChecked) {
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
        // Mirror of the next button: with nmon at 1 both months become 12 and both years drop by
        // 1. In yearly mode only the years change.
        binding.prevDate.setOnClickListener {
            if (!allTrans) {
                if (binding.monthly.isChecked) {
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


        // DatePickerDialog months are 0-based, so omon - 1 goes in and month + 1 comes back.
        // Picking a start date leaves all mode and clears the option group if "all" was checked,
        // so the options match the range being queried.
        binding.fromtv.setOnClickListener {
            var picker: DatePickerDialog? = null
            picker = DatePickerDialog(
                this,
                { datePicker, year, month, dayOfMonth ->
                    oyear = year
                    omon = month + 1
                    oday = dayOfMonth

                    allTrans = false
                    if (binding.all.isChecked) binding.dateOpLy.clearCheck()
                    binding.fromtv.text = "$oday/$omon/$oyear"
                    refresh()
                }, oyear, omon - 1, oday
            )
            picker.setTitle(getString(R.string.setdate))
            picker.show()
        }
        // Same as the start picker, but for the end fields; only the end label is updated.
        binding.totv.setOnClickListener {
            var picker: DatePickerDialog? = null
            picker = DatePickerDialog(
                this,
                { datePicker, year, month, dayOfMonth ->
                    nyear = year
                    nmon = month + 1
                    nday = dayOfMonth
                    allTrans = false
                    if (binding.all.isChecked) binding.dateOpLy.clearCheck()

                    binding.totv.text = "$nday/$nmon/$nyear"
                    refresh()
                }, nyear, nmon - 1, nday
            )
            picker.setTitle(getString(R.string.setdate))
            picker.show()
        }

        // Leaves selection mode exactly as the back callback does.
        binding.cancel.setOnClickListener {
            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.isChecked = false
            selectedList.clear()

            val adapter = BaseAdapter1(this@Trans, list)
            binding.custLv.adapter = adapter
        }

        // The confirmation dialog opens only when at least one row is selected.
        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) {
                del(selectedList)
            }
        }


        binding.rfab.setOnClickListener {
            val menu1 = PopupMenu(this, binding.rfab)
            // The item ids 1, 2 and 3 match the b.type values that the adapter uses for labels.
            // The chosen id is passed to addTransRouter.
            menu1.menu.add(1, 1, 1, getString(R.string.storTrans))
            menu1.menu.add(2, 2, 2, "صرف مخزني")
            menu1.menu.add(3, 3, 3, "توريد مخزني")

            menu1.setOnMenuItemClickListener { item ->
                val itemId = item.itemId
                addTransRouter(this, this, itemId)

                true
            }
            menu1.show()
        }
        refresh()
    }

    fun refresh() {
        try {
            // Selection and the adapter are cleared before the query starts, so old rows cannot be
            // tapped or deleted while new data loads. Exceptions here are swallowed.
            selectedList.clear()

            binding.custLv.adapter = null
            binding.selectAll.isChecked = false
            canSelect = false
            binding.options.visibility = View.GONE
            loadData()
        } catch (ex: Exception) {
        }
    }


    /**
     * Holds the running load so a newer call can cancel it. This keeps an older query from
     * overwriting newer results.
     */
    private var loadJob: Job? = null

    fun loadData() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            try {
                binding.load.visibility = View.VISIBLE

                // 1. العمل الثقيل (قاعدة البيانات) ينفذ في IO
                val tr = withContext(Dispatchers.IO) {
                    // The filter is wrapped in parentheses so its OR terms form a single group.
                    transReport(this@Trans,"( $where )" , allTrans, oday,  omon, oyear, nday,  nmon , nyear)
                }
                // 2. تحديث البيانات والواجهة في الـ Main (تحدث تلقائياً بعد انتهاء الـ IO)
                list = tr!!.list


                // In all mode the labels show the span of the result: the start comes from the
                // last row and the end from the first. An empty result leaves the previous dates
                // in place.
                if (allTrans) {

                    if (list.isNotEmpty()) {
                        oday = list.last().day
                        omon = list.last().mon
                        oyear = list.last().year
                        nday= list.first().day
                        nmon= list.first().mon
                        nyear = list.first().year
                        binding.fromtv.text = "$oday/$omon/$oyear"
                        binding.totv.text = "$nday/$nmon/$nyear"



                    }
                }

                val adapter = BaseAdapter1(this@Trans, list)
                binding.custLv.adapter = adapter

            } catch (e: CancellationException) {
                // Cancellation is rethrown so a superseded or destroyed load ends quietly instead
                // of showing an error toast. finally still hides the spinner.
                throw e
            } catch (e: Exception) {
                Dialogs.loadToast(this@Trans, e.message)
            } finally {
                binding.load.visibility = View.GONE
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cust_menu, menu)
        val searchView = menu.findItem(R.id.app_bar_search).actionView as SearchView

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager

        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        // Every keystroke rebuilds where and reloads. For example, typing ab gives b.id LIKE
        // '%ab%' OR b.details LIKE '%ab%'. Empty text gives '%%', which matches any non-null id or
        // details.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Escape quotes so the search text stays inside the SQL literal
                val query = newText.replace("'", "''")
                where = " b.id LIKE '%" + query + "%' OR b.details LIKE '%" + query + "%'   "
                refresh() //search

                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            // Nothing extra happens on submit, since filtering already runs on each change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // The Up arrow goes through the dispatcher so it leaves selection mode first, just
            // like back.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * As an inner class, it reads the activity's canSelect, selectedList and binding directly.
     * Callers build a new instance whenever the whole selection changes, so every row repaints.
     */
    inner class BaseAdapter1(context: Context, var list: java.util.ArrayList<ReportsTicket>) :
        BaseAdapter() {

        var context: Context? = context
        private val inflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return list.size
        }

        override fun getItemId(position: Int): Long {
            // The id is just the position, since rows carry no separate stable id here.
            return position.toLong()
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            var itemBinding : ReportsTeckitBinding
            var view : View

            // A recycled row is rebound with bind instead of being inflated again. There is no
            // holder, so bind runs on every reuse.
            if (convertView == null) {
                itemBinding = ReportsTeckitBinding.inflate(inflater, parent, false)
                view = itemBinding.root
            } else {
                view = convertView
                itemBinding = ReportsTeckitBinding.bind(view)
            }
            val pdf = PrintPdf()
            val setting = MySettings.getInstance(this@Trans)

            // Get current item data
            val b = list[position]

            // When the showprod setting is on, the product name is added as a second line.
            itemBinding.ReportDet.text = if (setting.showprod){ "${b.details}\n${b.prodName}"}else{b.details}
            // Type 1 shows both from and to names, type 2 shows only the from name, and any other
            // type shows only cname2.
            itemBinding.pname.text =  when(b.type){
                1 -> { "${getString(R.string.from)} ${b.name}  ${getString(R.string.to)} ${b.cname2}" }
                else -> {
                    if (b.type == 2)
                    { "${getString(R.string.from)} ${b.name} "}
                    else{"${getString(R.string.to)} ${b.cname2} "}
                }

            }

            itemBinding.boundid.text = b.id.toString()
            itemBinding.bname.text = ""



            itemBinding.dateTv.text =  "${b.day}/${b.mon}/${b.year} ${b.hour}:${b.mint} ${b.isam}"

            // Highlighting uses contains, so whether a row matches depends on ReportsTicket's
            // equality.
            if (selectedList.contains(b)) {
                itemBinding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                itemBinding.root.setBackgroundColor(Color.TRANSPARENT)
            }


            itemBinding.mony.text = ""

            itemBinding.type.text =  when(b.type){
                1 -> { getString(R.string.storTrans) }
                2 -> { "صرف مخزني" }
                else -> {
                    "توريد مخزني"
                }

            }

            itemBinding.type.setTextColor(Color.parseColor("#0040FF"))
            itemBinding.mony.setTextColor(Color.parseColor("#0040FF"))
            itemBinding.bal.text = ""

            itemBinding.tobill.visibility = View.GONE

            // A long press enters selection mode, dropping any old selection, then toggles this
            // row. Returning true consumes the press so no click follows.
            itemBinding.root.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }

                if (selectedList.contains(b)) {
                    selectedList.remove(b)
                    itemBinding.root.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    itemBinding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(b)
                }

                if (selectedList.size > 0) {
                    binding.counterTv.text =  " ${selectedList.size}"
                } else {
                    binding.counterTv.text = "0"
                }

                true
            }

            // In selection mode a tap toggles the row. Otherwise it opens the entry through
            // viewTransRouter with the same label text that pname shows.
            itemBinding.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(b)) {
                        selectedList.remove(b)
                        itemBinding.root.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        itemBinding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(b)
                    }
                    if (selectedList.size > 0) {
                        binding.counterTv.text =   " ${selectedList.size}"
                    } else {
                        binding.counterTv.text = "0"
                    }

                } else {
                     val t   = when(b.type){
                        1 -> { "${getString(R.string.from)} ${b.name}  ${getString(R.string.to)} ${b.cname2}" }
                        else -> {
                            if (b.type == 2)
                            { "${getString(R.string.from)} ${b.name} "}
                            else{"${getString(R.string.to)} ${b.cname2} "}
                        }


                    }

                    viewTransRouter(this@Trans, this@Trans, b.id,b.type, t, b.details)
                }
            }



            // Passes the row's type and the row itself to addTransRouter.
            itemBinding.updt.setOnClickListener {
                // Open the editor for this transfer
                addTransRouter(this@Trans, this@Trans,b.type, false, b)
            }


            // Show the camera icon only when an image path is stored
            if (b.img.length > 0) {
                if (b.img.length > 10) {
                    itemBinding.cam.visibility = View.VISIBLE
                } else {
                    itemBinding.cam.visibility = View.GONE
                }

            } else {
                itemBinding.cam.visibility = View.GONE
            }



            // Print ticket
            itemBinding.print.setOnClickListener {
                // The print builder is called with true, and its result goes to BT.check along
                // with the unwrapped context when one was captured, or the activity otherwise.
                BT.check(this@Trans,originalBaseContext ?: this@Trans, pdf.printTransA4(this@Trans,b, true))
            }

            // Share ticket
            itemBinding.sharebound.setOnClickListener {

                // The same builder is called with false, and its return value is ignored.
                pdf.printTransA4(this@Trans, b, false)
            }



            return view
        }


    }

    /**
     * The deletions run only inside the confirm action of the dialog, on the main thread, one
     * DBClass.deletData call per selected id. rslt keeps the largest return value, so one success
     * among several is enough for the success toast. For example, results of 0, 1 and 0 give 1.
     */
    fun del(_id: ArrayList<ReportsTicket>) {
        val dbc = DBClass(this@Trans)

        Dialogs.showAlertDialog(
            this@Trans,
            getString(R.string.del),
            getString(R.string.suretodel),
            getString(R.string.del),
            getString(R.string.cancel)
        ) {
            try {
                var rslt = 0
                for (tr in _id) {
                    rslt = maxOf(rslt, dbc.deletData(DBClass.storeTrans, tr.id.toString()))
                }

                if (rslt > 0) {
                    Dialogs.loadToast(this@Trans, getString(R.string.deleted))

                    val intent = Intent()
                    // RESULT_OK tells the caller that data changed. refresh then reloads and
                    // clears the selection.
                    setResult(RESULT_OK, intent)
                    refresh()

                } else {
                    Dialogs.loadToast(this@Trans, getString(R.string.delnot))
                }

            } catch (ex: Exception) {
                // Any exception during deletion shows one generic error toast, and the list is not
                // refreshed.
                Dialogs.loadToast(this@Trans, getString(R.string.error))
            }
        }

    }

    /**
     * Selection mode flag: when true, the options bar is shown and taps toggle rows instead of
     * opening them.
     */
    var canSelect = false
    /**
     * Rows chosen for deletion; every refresh and every exit from selection mode empties it.
     */
    var selectedList = ArrayList<ReportsTicket>()


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 1 with RESULT_OK reloads the list and passes RESULT_OK on to this
        // activity's caller.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                refresh()



                val intent = Intent()
                setResult(RESULT_OK, intent)
            }
        }
    }
}
