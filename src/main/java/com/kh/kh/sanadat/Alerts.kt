/*
 * Lists alert rows joined with their customer, filtered by a date range and a search clause, and
 * lets the user edit, delete, call or message each one. The range controls in onCreate (daily,
 * monthly, yearly, show-all, prev/next and the two date pickers) change the oday/omon/oyear and
 * nday/nmon/nyear fields, and each control that changes the range ends in refresh(). refresh()
 * resets the selection and calls runLoadTask. runLoadTask runs getAlertList on the IO dispatcher,
 * then on the main thread replaces list and installs a new MyBaseAdapter. The adapter reads and
 * writes the activity's selectedList and canSelect, so selection state lives in the activity and
 * is reset by refresh, cancel and back.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.SearchManager
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SearchView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.kh.kh.sanadat.databinding.AlertTicketBinding
import com.kh.kh.sanadat.databinding.AlertsBinding
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.daysInMonth
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.addAlertRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.dayOfWeek
import com.kh.kh.sanadat.models.directSms
import com.kh.kh.sanadat.models.displaiedDateFormat
import com.kh.kh.sanadat.models.myBigDecimal
import com.kh.kh.sanadat.models.sendMessage

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Alerts : BaseActivity() {
    lateinit var binding: AlertsBinding
    private var originalBaseContext: android.content.Context? = null

    /**
     * Wraps newBase with the language stored in MySettings before passing it to super, so
     * resources and strings resolve in that language. The unwrapped context is kept in
     * originalBaseContext.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        this.originalBaseContext = newBase
        val myset = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, myset.lang))
    }
    /**
     * Holds the latest query result. runLoadTask replaces it as a whole, and each new adapter is
     * given this reference.
     */
    var list: ArrayList<AccModel> = ArrayList()
    /**
     * Selection mode flag. The first long press sets it, and refresh, cancel and back clear it.
     */
    var canSelect = false
    var selectedList: ArrayList<AccModel> = ArrayList()
    var typ = 0
    var boxid = 0
    /**
     * SQL clause ANDed into the alert query. "1=1" matches every row, so the query stays valid
     * before any search text is typed.
     */
    var where = "1=1"
    /**
     * When true, getAlertList drops the date condition, and the prev/next buttons do nothing.
     */
    var allbal = false
    
    /**
     * End of the date range, inclusive. Months are 1-based here.
     */
    var nday = 0
    var nmon = 0
    var nyear = 0
    /**
     * Start of the date range, inclusive. It is shown in fromtv and used as the lower bound on
     * mdate.
     */
    var oday = 0
    var omon = 0
    var oyear = 0
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = "تنبيهات"

        // Checking copies every loaded row into selectedList, and unchecking empties it. The
        // adapter is rebuilt so every row redraws its highlight. Exceptions are swallowed.
        binding.selectAll.setOnCheckedChangeListener { b, c ->
            try {
                selectedList.clear()
                if(c){
                    selectedList.addAll(list)
                }else{
                    selectedList.clear()
                }
                binding.counterTv.text = selectedList.size.toString()
                val adapter = MyBaseAdapter(this@Alerts, list)
                binding.custLv.adapter = adapter
            }catch (e:Exception){}
        }

        // Leaves selection mode. A fresh adapter is installed so no row keeps the selected
        // background.
        binding.cancel.setOnClickListener {
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            val adapter = MyBaseAdapter(this@Alerts, list)
            binding.custLv.adapter = adapter

        }

        // del asks for confirmation before anything is removed.
        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) {
                del(this, selectedList)
            }
        }

        binding.cfab.setOnClickListener {
            addAlertRouter(this, this)
        }
        //**********************date************************************
        omon = Calendar.getInstance().get(Calendar.MONTH) + 1
        oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        oyear = Calendar.getInstance().get(Calendar.YEAR)

        nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
        nyear = Calendar.getInstance().get(Calendar.YEAR)
        //**********************date************************************
        binding.yearly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                oday = 1
                omon = 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"

                refresh()
            }
        }
        // Moves the whole range forward by one unit of the checked mode, shifting both ends by the
        // same step. In daily mode, a day that reaches daysInMonth resets both days to 1 and
        // advances the month. Month 12 wraps to 1 and the year goes up by one.
        binding.nextDate.setOnClickListener {
            if (!allbal) {
                if (binding.dayly.isChecked()) {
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
                            nyear += 1
                            omon = 1
                            oyear += 1
                        }
                    }
                } else if (binding.monthly.isChecked()) {
                    if (nmon < 12) {
                        nmon += 1
                        omon += 1
                    } else {
                        nmon = 1
                        nyear += 1
                        omon = 1
                        oyear += 1
                    }
                } else if (binding.yearly.isChecked()) {

                    nyear += 1

                    oyear += 1
                }
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"
                refresh()
            }
        }
        // In daily mode, stepping back from day 1 moves both ends to the previous month and sets
        // each day to that month's last day from daysInMonth. Month 1 wraps to 12 of the previous
        // year.
        binding.prevDate.setOnClickListener {
            if (!allbal) {
                if (binding.dayly.isChecked()) {
                    if (nday > 1) {
                        nday -= 1
                        oday -= 1
                    } else {
                        if (nmon > 1) {
                            nmon -= 1
                            omon -= 1
                        } else {
                            nmon = 12
                            nyear -= 1
                            omon = 12
                            oyear -= 1
                        }
                        nday = daysInMonth(nyear, nmon)
                        oday = daysInMonth(oyear, omon)
                    }
                } else if (binding.monthly.isChecked()) {
                    if (nmon > 1) {
                        nmon -= 1
                        omon -= 1
                    } else {
                        nmon = 12
                        nyear -= 1
                        omon = 12
                        oyear -= 1
                    }
                    nday = daysInMonth(nyear, nmon)
                } else if (binding.yearly.isChecked()) {
                    nyear -= 1

                    oyear -= 1
                }

                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"
                refresh()
            }
        }
        // Monthly mode covers day 1 of the current month through today.
        binding.monthly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                oday = 1
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oyear = Calendar.getInstance().get(Calendar.YEAR)

                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"

                refresh()
            }
        }
        // Daily mode sets both ends to today.
        binding.dayly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                omon = Calendar.getInstance().get(Calendar.MONTH) + 1
                oday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                oyear = Calendar.getInstance().get(Calendar.YEAR)
                nday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                nmon = Calendar.getInstance().get(Calendar.MONTH) + 1
                nyear = Calendar.getInstance().get(Calendar.YEAR)
                allbal = false
                binding.fromtv.text = "${oday}/${omon}/${oyear}"
                binding.totv.text = "${nday}/${nmon}/${nyear}"
                refresh()
            }
        }

        // Checking this sets allbal and reloads without a date filter. Unchecking only clears the
        // flag, and no reload happens until the range changes next.
        binding.showall.setOnCheckedChangeListener { buttonView, isChecked ->
            allbal = isChecked
            if (allbal) {
                refresh()
            }
        }
        // In selection mode, back only leaves selection. Otherwise the callback disables itself
        // before calling onBackPressed again; without that, the dispatcher would call this same
        // callback again instead of the default back action.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canSelect) {
                    selectedList.clear()
                    canSelect = false
                    binding.options.visibility = View.GONE
                    val adapter = MyBaseAdapter(this@Alerts, list)
                    binding.custLv.adapter = adapter
                } else {
                    // If not in selection mode, perform the default back action
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        // The picker opens at the current start date. DatePickerDialog uses 0-based months, so
        // omon - 1 goes in and 1 is added on return. If show-all was on and monthly was not
        // already checked, checking monthly runs its listener first, which resets both ends to the
        // monthly range. The picked date then overwrites the start.
        binding.fromtv.setOnClickListener {
            val datePickerDialog =
                DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                    if (allbal) binding.monthly.isChecked = true
                    allbal = false
                    oyear = year
                    omon = monthOfYear + 1
                    oday = dayOfMonth
                    binding.fromtv.text = "${oday}/${omon}/${oyear}"
                    refresh()

                }, oyear, omon - 1, oday)
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()
        }
        // Same as the start picker, but for the end fields nday/nmon/nyear.
        binding.totv.setOnClickListener {
            val datePickerDialog =
                DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                    if (allbal) binding.monthly.isChecked = true

                    allbal = false
                    nyear = year
                    nmon = monthOfYear + 1
                    nday = dayOfMonth
                    binding.totv.text = "${nday}/${nmon}/${nyear}"
                    refresh()
                }, nyear, nmon - 1, nday)
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()

        }
        // First labels and first load. onResume calls refresh again right after, and runLoadTask
        // cancels the earlier job, so only the latest load installs its adapter.
        binding.fromtv.text = "${oday}/${omon}/${oyear}"
        binding.totv.text = "${nday}/${nmon}/${nyear}"
        refresh()
    }

    
    
    
    /**
     * The toolbar up arrow goes through the dispatcher, so it gets the same selection-mode
     * handling as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cust_menu, menu)
        // The double-bang on searchManager throws if the search service is unavailable.
        val searchView = menu.findItem(R.id.app_bar_search).actionView as SearchView
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager?
        searchView.setSearchableInfo(searchManager!!.getSearchableInfo(componentName))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            // Every keystroke rebuilds where to match the alert detail or the customer name, then
            // reloads. Submitting does nothing extra.
            override fun onQueryTextChange(s: String): Boolean {

                // quotes are doubled so the text stays inside the SQL string literal
                val q = s.replace("'", "''")
                where = "l.det LIKE '%$q%' or c.name LIKE '%$q%'"
                refresh()
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Shows a confirmation dialog, then deletes each model by id from the alerts table and adds up
     * the counts deletData returns. A positive total shows the deleted toast and reloads. A zero
     * total shows the not-deleted toast. If an exception stops the loop, rows removed before it
     * stay removed and the error toast is shown.
     */
    fun del(context: Context, _id: ArrayList<AccModel>) {
        val dbc = DBClass(context)
        Dialogs.showAlertDialog(
            this, getString(R.string.del) + "!!!",
            (getString(R.string.suretodel)).toString(),
            getString(R.string.del), getString(R.string.cancel),
            {
                try {
                    var del = 0
                    for (model in _id) {
                        del += dbc.deletData("alerts", model.id.toString())
                    }
                    if (del > 0) {

                        Dialogs.loadToast(context, context.getString(R.string.deleted))
                        refresh()
                    } else {

                        Dialogs.loadToast(context, context.getString(R.string.delnot))
                    }
                } catch (_: Exception) {
                    Dialogs.loadToast(context, context.getString(R.string.error))
                }
            }
        )
    }

    /**
     * The adapter is detached first, so the list shows nothing while loading. The selection is
     * reset before the rows are replaced.
     */
    fun refresh() {
        try {
            binding.custLv.adapter = null
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            runLoadTask()
        } catch (_: Exception) {
        }
    }




    /**
     * Row adapter over the list it was given. getItemId returns the position, not the database id.
     */
    inner class MyBaseAdapter(
        context: Context,
        list: ArrayList<AccModel>,

    ) : BaseAdapter() {

        var list: ArrayList<AccModel> = list
        private val inflater = LayoutInflater.from(context)
        var context: Context = context
        var db: DBClass = DBClass(this@Alerts)

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // A recycled convertView is re-bound instead of inflated. All listeners are set again
            // on each call, so a reused row acts on its current model.
            var binding: AlertTicketBinding =
                if (convertView == null)
                    AlertTicketBinding.inflate(inflater, parent, false)
                else
                    AlertTicketBinding.bind(convertView)
            val model = list[position]
            // The background comes from selectedList on every bind, so recycled rows show the
            // right selection state.
            if (selectedList.contains(list[position])) {
                binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                binding.card.setBackgroundColor(Color.TRANSPARENT)
            }

            binding.custName.text = "${model.name}"
            binding.HTdet.text = model.det
            binding.dateTv.text = displaiedDateFormat(model.img)
            binding.updt.setOnClickListener {
                addAlertRouter(this@Alerts, this@Alerts, false, model)
            }
            binding.del.setOnClickListener {
                del(this@Alerts, arrayListOf(model))
            }

            // Builds a payment request for this row's customer. For each entry in
            // DBClass.newCurList, it reads the balance of account model.type in that currency, and
            // skips zero balances. A positive balance gets the dain2 label. A negative one gets
            // madin2 and is negated so it prints without a sign. NumberFormat with Locale.US
            // groups thousands with commas.
            binding.msg.setOnClickListener {
                val myset = MySettings.getInstance(this@Alerts)
                val msg1 = myset.msg
                val msgend = myset.msgend
                val thisDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                val thisMon = Calendar.getInstance().get(Calendar.MONTH) + 1
                val thisYear = Calendar.getInstance().get(Calendar.YEAR)
                val dayName = dayOfWeek(myset.lang,thisYear, thisMon, thisDay)
                var sandaat = ""

                for (b in DBClass.newCurList) {
                    val balString: String
                    var bal = DBClass(this@Alerts).show(this@Alerts, model.type, b.id).bal
                    if (bal != BigDecimal.ZERO) {
                        if (bal >= BigDecimal.ZERO) {
                            balString =
                                getString(R.string.dain2)
                        } else {
                            balString = getString(R.string.madin2)
                            bal *= BigDecimal(-1)

                        }
                        sandaat =
                            "$sandaat$balString ${NumberFormat.getNumberInstance(Locale.US).format(myBigDecimal(bal))} ${b.name}\n"
                    }
                }
                // The message is msg1, the request heading, customer name, model.type as the id,
                // today's weekday and date, the balance lines, the closing text, model.det and
                // msgend, in that order.
                val msg =
                    "$msg1\n*(${getString(R.string.payreq)})*\n" +
                            "${getString(R.string.ourcust)}${model.name}\n" +
                            "${getString(R.string.yourid)}: ${model.type}\n" +
                            "${getString(R.string.yourbaluntiltoday)} ${dayName} ${thisDay}/${thisMon}/${thisYear}\n" +
                            "${sandaat}${getString(R.string.endpayreq)}\n${model.det}" +
                            "\n$msgend"
                // The confirmation dialog shows the full text, and nothing is sent unless the user
                // confirms.
                Dialogs.showAlertDialog(
                    this@Alerts,
                    getString(R.string.suresend),
                    getString(R.string.willsendto)+" ${model.name} "+getString(R.string.msgcontain)+" : \n\n\"${msg}\"\n\n "+getString(R.string.wantsend),
                    getString(R.string.ok), getString(R.string.cancel),
                    {

                        // msgway 3 with a logged-in setting goes through directSms, and the return
                        // skips sendMessage. Every other case passes msgway to sendMessage.
                        if (model.msgway == 3 && myset.login) {
                            directSms(
                                this@Alerts,
                                msg,
                                model.cor,
                                model.name
                            )
                            return@showAlertDialog
                        }
                        sendMessage(this@Alerts, model.msgway, msg, model.cor)


                    }
                )
            }
            // Opens a tel: URI built from model.cor.
            binding.img.setOnClickListener {

                    Dialogs.openUrl(this@Alerts,"tel:${model.cor}")

            }

            // The first long press enters selection mode and clears any old selection. Each long
            // press then toggles this row and updates the counter. Returning true consumes the
            // event, so the click listener does not also toggle.
            binding.root.setOnLongClickListener {
                if (canSelect == false) {
                    canSelect = true
                    this@Alerts.binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }

                if (selectedList.contains(list[position])) {
                    selectedList.remove(list[position])
                    binding.card.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(list[position])
                }
                if (selectedList.size > 0) {
                    this@Alerts.binding.counterTv.text = " " + selectedList.size
                } else {
                    this@Alerts.binding.counterTv.text = "0"
                }
                true
            }
            // A plain tap toggles the row only while in selection mode, and otherwise does
            // nothing.
            binding.root.setOnClickListener {
                if (canSelect == true) {
                    if (selectedList.contains(list[position])) {
                        selectedList.remove(list[position])
                        binding.card.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(list[position])
                    }
                    if (selectedList.size > 0) {
                        this@Alerts.binding.counterTv.text = " " + selectedList.size
                    } else {
                        this@Alerts.binding.counterTv.text = "0"
                    }
                }
            }
            return binding.root
        }
    }

    /**
     * At most one load should be running. Starting a new one cancels this job.
     */
    private var loadJob: Job? = null

    /**
     * Shows the spinner, cancels the previous load, runs the query on Dispatchers.IO, then sets
     * list and the adapter on the main thread. lifecycleScope cancels the job when the activity is
     * destroyed.
     */
    private fun runLoadTask() {
        binding.load.visibility= View.VISIBLE
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {

            val result = withContext(Dispatchers.IO) {

                // To run code in Background Thread
                getAlertList(this@Alerts, where)
            }
            list = result

            val adapter = MyBaseAdapter(this@Alerts, list
            )
            binding.custLv.adapter = adapter
            binding.load.visibility= View.GONE


        }
    }

    /**
     * Reads the alerts in range that match where, newest first by mdate and then by id. It runs on
     * the IO thread from runLoadTask.
     */
    fun getAlertList(
        context: Context,
        where: String
    ): ArrayList<AccModel> {
        var acc = ""
        val _acc = ArrayList<AccModel>()
        val dbc = DBClass(context)
        try {
            // Each bound is packed as year*10000 + month*100 + day. Day 7 of month 11 becomes
            // year*10000 + 1107, so numeric order follows calendar order. With allbal set, the
            // condition is "1=1".
            var ww =
                if (allbal) "1=1"
                else " mdate >=${oday + (omon * 100) + (oyear * 10000)} AND mdate <=${nday + (nmon * 100) + (nyear * 10000)}"
            //شرط تاريخ الحركه

            val cur2: Cursor =
                dbc.showData(
                    "alerts l , ${DBClass.customers2} c",
                    "l.*,c.name as name,c.phon as phone,c.msgway as msgway",
                    "c.id = l.per_id and $ww and ($where)",
                    "ORDER BY l.mdate DESC,l.id desc"
                )!!
            // Each cursor row becomes one AccModel. Only the listed columns come from the row, and
            // the balance fields are BigDecimal.ZERO.
            if (cur2.moveToFirst()) {
                do {
                    val cid = cur2.getInt(cur2.getColumnIndex("id"))
                    val mway = cur2.getInt(cur2.getColumnIndex("msgway"))
                    val caid = cur2.getInt(cur2.getColumnIndex("per_id"))
                    val date = cur2.getString(cur2.getColumnIndex("mdate"))
                    val nm = cur2.getString(cur2.getColumnIndex("name"))
                    var ph = cur2.getString(cur2.getColumnIndex("phone"))
                    acc = cur2.getString(cur2.getColumnIndex("det"))
                    val bcd = BigDecimal.ZERO
                    _acc.add(
                        AccModel(
                            cid, nm, bcd, date, 1,
                            1, 1, acc, ph, "",
                            caid, BigDecimal.ZERO, BigDecimal.ZERO, 0,
                            mway, ""
                        )
                    )
                } while (cur2.moveToNext())
            }
            cur2.close()

        } catch (_: Exception) {
            // This runs off the main thread, so the toast is posted through runOnUiThread. Rows
            // collected before the failure are still returned, and the list may be empty.
            runOnUiThread { Dialogs.loadToast(this@Alerts, getString(R.string.error)) }
        }

        return _acc
    }
}//end Alerts
