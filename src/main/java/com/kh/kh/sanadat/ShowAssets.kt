/*
 * Lists accounts with their sums and lets the user filter, select, print, send, move, delete,
 * import and close them. The filters live in fields: the period (oday..nyear with allbal), the
 * currency cur and the search text. Every filter change calls refresh, which replaces any running
 * load with a new one on the IO dispatcher. The loaded list then feeds AssetsAdapter and the
 * totals line. A long press starts a selection in selectedlist, and the bottom buttons and the
 * print menu act on it. canref stays false until the first onStart, so listeners that fire during
 * setup do not load early.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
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
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.PopupMenu
import android.widget.RadioGroup
import android.widget.SearchView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.kh.kh.sanadat.databinding.ActivityCustomersBinding
import com.kh.kh.sanadat.databinding.CustTeckitBinding
import com.kh.kh.sanadat.databinding.SelectDateBinding
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.CloseAccountsWorker
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.SafeExcelOperations
import com.kh.kh.sanadat.models.addBillRouter
import com.kh.kh.sanadat.models.addRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.shouldAskPermissions
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.reportRouter
import com.kh.kh.sanadat.models.showBoxes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * The accounts of one main account (box) with their balances over a period, or of every main
 * account when showAssetsRouter is given no box (closing balances).
 */
class ShowAssets : BaseActivity() {
    /**
     * View binding of the accounts layout; it is shared with the inner adapter and the action
     * classes.
     */
    lateinit var binding: ActivityCustomersBinding
    lateinit var setting: MySettings
    /**
     * Null when every main account is shown. Import needs a box, and the bill button is visible
     * only when a box is set.
     */
    var box: BoxModel? = null
    var name = ""
    var originalBaseContext: Context? = null
    /**
     * Start of the period as day, month from 1 to 12, and year. The n* fields hold the end the
     * same way.
     */
    var oday = 0
    var omon = 0
    var oyear = 0
    var nday = 0
    var nmon = 0
    var nyear = 0
    /**
     * True when no date filter applies. The period fields are then kept but left out of the query.
     */
    var allbal = true
    /**
     * 0 means no currency filter. Any other value is a currency id, and it is also used when
     * opening bills and statements.
     */
    var cur = 0
    lateinit var curModel: CursModle
    var curList = ArrayList<CursModle>()
    /**
     * Total debit of the last show() call; mdn holds the total credit. setRemindTv shows both.
     */
    var dn: BigDecimal = BigDecimal.ZERO
    var mdn: BigDecimal = BigDecimal.ZERO
    var list = ArrayList<AccModel>()
    /**
     * The accounts picked in selection mode. They are compared by AccModel equality, and a refresh
     * clears them.
     */
    var selectedlist = ArrayList<AccModel>()
    var canSelect = false
    /**
     * Blocks refreshes from listeners until onStart has loaded once.
     */
    var canref = false
    /**
     * The coroutine of the load in progress. refresh cancels it before starting a new one.
     */
    private var loadJob: Job? = null
    /**
     * Lets only one load use the database at a time. Cancelling does not stop blocking database
     * work already running, so the next load waits for the lock.
     */
    private val loadMutex = Mutex()

    /** The search text; empty shows every account. */
    var search = ""

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        // Wraps the context in the language chosen in the settings, so getString returns texts in
        // that language.
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setting = MySettings.getInstance(this)
        // showAssetsRouter puts the tapped box, or null for all accounts.
        box = intent.getSerializableExtra("box") as BoxModel?
        name = box?.name ?: getString(R.string.allboxes)
        title = name

        // The currency spinner exists only when the settings show currencies. Otherwise cur stays
        // 0 and show() adds no currency condition.
        if (setting.showcur) {
            // The balances start in the box's own currency; the entry with id 0 shows every currency.
            cur = box?.cur ?: 0
            curList.addAll(DBClass.newCurList)
            // A last entry with id 0 stands for all currencies together.
            curList.add(CursModle(0, getString(R.string.def), "", BigDecimal.ZERO, BigDecimal.ZERO, ""))
            binding.curSpinner1.adapter = CurAdapter(this, curList)
            // When cur has no entry, indexOfFirst gives -1 and maxOf makes it 0, so the first
            // currency is selected.
            binding.curSpinner1.setSelection(maxOf(0, curList.indexOfFirst { it.id == cur }))
            binding.curlay.visibility = View.VISIBLE
        } else binding.curlay.visibility = View.GONE
        curModel = getCur(this, cur)
        binding.orderOptions.visibility = View.GONE
        binding.isWithCur.visibility = View.GONE
        binding.options.visibility = View.GONE
        // A bill of the box, for boxes that keep bills.
        binding.addBill.visibility = if (box?.hasBill == true) View.VISIBLE else View.GONE
        // The button is visible only when box is set and keeps bills, so box is not null here.
        // With cur 0 the bill uses the box's currency.
        binding.addBill.setOnClickListener { addBillRouter(this, this, true, box, cur = if (cur > 0) cur else box!!.cur) }

        // The spinner also reports its first selection after layout. The changed check and canref
        // stop that report from loading the list again.
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                curModel = arg0.getItemAtPosition(p2) as CursModle
                val changed = cur != curModel.id
                cur = curModel.id
                if (canref && changed) refresh()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        // Starts on all dates with the showall radio checked. canref is still false, so nothing
        // loads before onStart.
        setPeriod(0)
        binding.showall.isChecked = true
        binding.dayly.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean -> if (b) setPeriod(1) }
        binding.monthly.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean -> if (b) setPeriod(2) }
        binding.yearly.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean -> if (b) setPeriod(3) }
        binding.showall.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean -> if (b) setPeriod(0) }
        binding.fromtv.setOnClickListener {
            // DatePickerDialog months run from 0, hence m + 1 here and omon - 1 when the picker
            // opens.
            DatePickerDialog(this, { _, y, m, d ->
                oyear = y; omon = m + 1; oday = d; allbal = false
                // Clearing the radio group leaves no period radio checked. stepPeriod then steps
                // by a year, since its else branch picks Calendar.YEAR.
                if (binding.showall.isChecked) (binding.showall.parent as RadioGroup).clearCheck()
                showPeriod(); refresh()
            }, oyear, omon - 1, oday).show()
        }
        binding.totv.setOnClickListener {
            DatePickerDialog(this, { _, y, m, d ->
                nyear = y; nmon = m + 1; nday = d; allbal = false
                if (binding.showall.isChecked) (binding.showall.parent as RadioGroup).clearCheck()
                showPeriod(); refresh()
            }, nyear, nmon - 1, nday).show()
        }
        binding.nextDate.setOnClickListener { stepPeriod(1) }
        binding.prevDate.setOnClickListener { stepPeriod(-1) }

        // Adds an account to the shown box, or with type 0 when all boxes are listed.
        binding.cfab.setOnClickListener { addRouter(this, this, t = box?.id ?: 0) }
        binding.adain.setOnClickListener { importPicker() }
        // Yes runs BackupAndDateAction and No runs SelectDateAction.
        binding.close.setOnClickListener {
            // Closing first offers a backup of the database.
            Dialogs.showAlertDialog(
                this, getString(R.string.backup), getString(R.string.backup) + " ?", getString(R.string.yes),
                getString(R.string.no), BackupAndDateAction(this), SelectDateAction(this), null
            )
        }
        binding.printOptions.setOnClickListener { printMenu() }

        // Checking selects every loaded account and unchecking empties the selection. The adapter
        // is rebuilt so the row colours follow.
        binding.selectAll.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
            selectedlist.clear()
            if (b) selectedlist.addAll(list)
            binding.counterTv.text = selectedlist.size.toString()
            binding.custLv.adapter = AssetsAdapter(this, list)
        }
        binding.cancel.setOnClickListener { endSelect() }
        // A copy is passed, so refresh clearing selectedlist does not change what the dialog
        // deletes.
        binding.deleteBtn.setOnClickListener {
            if (selectedlist.size > 0)
                Dialogs.showAlertDialog(
                    this, getString(R.string.del) + "!!!", getString(R.string.suretodel),
                    getString(R.string.del), getString(R.string.cancel),
                    DeleteAssetsAction(ArrayList(selectedlist), DBClass(this), this), null, null
                )
        }
        binding.movebtn.setOnClickListener {
            if (selectedlist.size > 0) {
                // The dialog offers every box from showBoxes, and the chosen box id goes to
                // MoveSelectedAction.
                val boxes = showBoxes(this)
                AlertDialog.Builder(this).setTitle(getString(R.string.toantherbox))
                    .setItems(boxes.map { it.name }.toTypedArray()) { d, i ->
                        d.dismiss()
                        MoveSelectedAction(this).invoke(boxes[i].id)
                    }.show()
            }
        }

        binding.sendbtn.setOnClickListener {
            // Copies the selection when the button is clicked. The confirmation then sends one
            // balance message per account in that copy.
            val lis = ArrayList(selectedlist)
            if (lis.size > 0)
                Dialogs.showAlertDialog(
                    this, getString(R.string.suresend), getString(R.string.wantsend), getString(R.string.ok),
                    getString(R.string.cancel), { for (m in lis) SendAssetMessage(m, this, balanceMsg(m)).invoke() }, null, null
                )
        }

        // Back first leaves selection mode. Otherwise the callback disables itself and dispatches
        // back again, so the default handling closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canSelect) endSelect()
                else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    /**
     * Reloads each time the screen becomes visible, so changes made in screens opened from here
     * appear on return.
     */
    override fun onStart() {
        super.onStart()
        refresh()
        canref = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick from importPicker gets here. importPicker starts the picker only
        // when box is set, so box!! holds.
        if (requestCode == IMPORT_CODE && resultCode == RESULT_OK && data?.data != null) {
            val tempFile = SafeExcelOperations.copyUriToTempFile(this, data.data!!)
            if (tempFile == null) Dialogs.loadToast(this, getString(R.string.noimported))
            else SafeExcelOperations.importAccountsFromExcel(
                this, tempFile, box!!.id, ImportResultAction(this), ImportErrorAction(this)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cust_menu, menu)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val searchView = menu.findItem(R.id.app_bar_search).actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Each keystroke reloads. The previous load is cancelled by refresh, so only the
            // latest text fills the list.
            override fun onQueryTextChange(newText: String?): Boolean {
                search = newText ?: ""
                refresh()
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through the same dispatcher as the back key, so it also ends selection
        // mode first.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Excel import needs a box to put the accounts in. */
    private fun importPicker() {
        // Without a box the accounts would have no main account, so the picker is not opened.
        if (box == null) {
            Dialogs.loadToast(this, getString(R.string.chosemacc)); return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, IMPORT_CODE)
    }

    /** mode: 0 all dates, 1 today, 2 this month, 3 this year. */
    private fun setPeriod(mode: Int) {
        // The end is always today. mode 1 starts today, mode 2 on the 1st of this month, mode 3 on
        // 1/1 of this year. Mode 0 fills the same fields but sets allbal, so the query ignores
        // them.
        val c = Calendar.getInstance()
        nday = c.get(Calendar.DAY_OF_MONTH); nmon = c.get(Calendar.MONTH) + 1; nyear = c.get(Calendar.YEAR)
        oday = if (mode == 1) nday else 1
        omon = if (mode == 1 || mode == 2) nmon else 1
        oyear = nyear
        allbal = mode == 0
        showPeriod()
        if (canref) refresh()
    }

    /**
     * Moves both ends by one unit of the checked radio. Example with monthly and a period from the
     * 1st to the 15th of March: one step gives the 1st and the 15th of April, and the end is then
     * set to the 30th, the last day of April.
     */
    private fun stepPeriod(step: Int) {
        // All dates has no period to move.
        if (binding.showall.isChecked) return
        // Calendar months also run from 0. set leaves the time of day as it was, which does not
        // matter since only the date fields are read back.
        val o = Calendar.getInstance().apply { set(oyear, omon - 1, oday) }
        val n = Calendar.getInstance().apply { set(nyear, nmon - 1, nday) }
        val field = when {
            binding.dayly.isChecked -> Calendar.DAY_OF_MONTH
            binding.monthly.isChecked -> Calendar.MONTH
            else -> Calendar.YEAR
        }
        o.add(field, step); n.add(field, step)
        // A yearly step always ends on 31 December of the new year.
        if (binding.yearly.isChecked) n.set(Calendar.MONTH, Calendar.DECEMBER)
        if (binding.monthly.isChecked || binding.yearly.isChecked) n.set(Calendar.DAY_OF_MONTH, n.getActualMaximum(Calendar.DAY_OF_MONTH))
        oday = o.get(Calendar.DAY_OF_MONTH); omon = o.get(Calendar.MONTH) + 1; oyear = o.get(Calendar.YEAR)
        nday = n.get(Calendar.DAY_OF_MONTH); nmon = n.get(Calendar.MONTH) + 1; nyear = n.get(Calendar.YEAR)
        showPeriod()
        refresh()
    }

    private fun showPeriod() {
        // With all dates the labels show the from/to captions instead of dates.
        binding.fromtv.text = if (allbal) getString(R.string.from) else "$oday/$omon/$oyear"
        binding.totv.text = if (allbal) getString(R.string.to) else "$nday/$nmon/$nyear"
    }

    /**
     * Leaves selection mode and rebuilds the adapter so no row keeps its highlight.
     */
    private fun endSelect() {
        selectedlist.clear()
        canSelect = false
        binding.selectAll.isChecked = false
        binding.options.visibility = View.GONE
        binding.custLv.adapter = AssetsAdapter(this, list)
    }

    /** Reloads the accounts; the selection belongs to the old list and is dropped. */
    fun refresh() {
        // Clears the rows at once, so the old rows, whose selection is dropped below, are not
        // shown during the load.
        binding.custLv.adapter = null
        selectedlist.clear()
        canSelect = false
        binding.options.visibility = View.GONE
        binding.load.visibility = View.VISIBLE
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // The load runs on the IO dispatcher under the mutex. If this job is cancelled first,
            // withContext throws on return and the lines below never run.
            val l = loadMutex.withLock { withContext(Dispatchers.IO) { loadShowAssets(this@ShowAssets) } }
            // list is replaced only after a finished load, so the selection actions always work on
            // the list that is shown.
            list = l
            binding.custLv.adapter = AssetsAdapter(this@ShowAssets, list)
            setRemindTv()
            binding.load.visibility = View.GONE
        }
    }

    /**
     * The accounts of the box (or all) matching the search, each with its debit (dain), credit
     * (madin), balance (bal) and count of moves (day) in the period and currency shown; dn and mdn
     * take the totals.
     */
    fun show(): ArrayList<AccModel> {
        val res = ArrayList<AccModel>()
        val args = ArrayList<String>()
        var on = ""
        if (!allbal) {
            // The date key is either the stored ndate column or day + month*100 + year*10000. Day
            // 5 of month 3 of year Y gives Y*10000 + 305, so comparing keys as numbers orders them
            // by date.
            val d = if (setting.ndate) "i.ndate" else "(i.day+i.month*100+i.year*10000)"
            // The conditions go into the ON of the LEFT JOIN, not the WHERE. An account with no
            // moves in the period still appears, with count 0 and null sums.
            on += " AND $d>=? AND $d<=?"
            args.add((oday + omon * 100 + oyear * 10000).toString())
            args.add((nday + nmon * 100 + nyear * 10000).toString())
        }
        if (setting.showcur && cur > 0) {
            on += " AND i.cur=?"; args.add(cur.toString())
        }
        var where = "1=1"
        if (box != null) {
            where += " AND c.type=?"; args.add(box!!.id.toString())
        }
        if (search.isNotEmpty()) {
            where += " AND (c.name LIKE ? OR c.details LIKE ? OR c.phon LIKE ?)"
            // All three LIKE placeholders get the same text. Arguments are added in the order
            // their ? appear, ON first and then WHERE, so the order of these blocks must match the
            // SQL.
            repeat(3) { args.add("%$search%") }
        }
        var tdn = BigDecimal.ZERO
        var tmdn = BigDecimal.ZERO
        val db = DBClass(this)
        try {
            // Each account's moves are joined as comma lists of dain+added and madin+added2, then
            // summed in sum() with BigDecimal.
            db.readableDatabase.rawQuery(
                "SELECT c.*, COUNT(i.id) AS co, GROUP_CONCAT(i.dain+i.added) AS dains, " +
                        "GROUP_CONCAT(i.madin+i.added2) AS madins FROM ${DBClass.customers2} c LEFT JOIN " +
                        "${DBClass.input_move17} i ON i.per_id=c.id$on WHERE $where GROUP BY c.id ORDER BY c.name",
                args.toTypedArray()
            ).use { c ->
                while (c.moveToNext()) {
                    val dain = sum(c.getString(c.getColumnIndexOrThrow("dains")))
                    val madin = sum(c.getString(c.getColumnIndexOrThrow("madins")))
                    tdn = tdn.add(dain); tmdn = tmdn.add(madin)
                    // bal is debit minus credit, so a positive bal means the account owes. The
                    // count of moves goes into the slot the adapter shows as day.
                    res.add(
                        AccModel(
                            c.getInt(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("name")) ?: "",
                            dain, c.getString(c.getColumnIndexOrThrow("lim")) ?: "",
                            c.getInt(c.getColumnIndexOrThrow("co")), 0, 0,
                            c.getString(c.getColumnIndexOrThrow("details")) ?: "",
                            c.getString(c.getColumnIndexOrThrow("phon")) ?: "", "",
                            c.getInt(c.getColumnIndexOrThrow("type")), madin, dain.subtract(madin),
                            c.getInt(c.getColumnIndexOrThrow("msg")), c.getInt(c.getColumnIndexOrThrow("msgway")),
                            c.getString(c.getColumnIndexOrThrow("tax")) ?: ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
        } finally {
            db.close()
        }
        // The totals are set only after the whole query, so a half-read result does not show
        // partial totals.
        dn = tdn
        mdn = tmdn
        return res
    }

    /**
     * Adds up a comma list and skips blank pieces. "10.5,3,,2" gives 15.5. A null list, from an
     * account with no moves, gives zero.
     */
    private fun sum(s: String?): BigDecimal {
        var t = BigDecimal.ZERO
        s?.split(",")?.forEach { if (it.isNotBlank()) t = t.add(BigDecimal(it.trim())) }
        return t
    }

    fun setRemindTv() {
        // Amounts of different currencies are not added up.
        if (cur <= 0 && setting.showcur) {
            binding.remind.text = " "; return
        }
        val f = NumberFormat.getNumberInstance(Locale.US)
        // Example: dn 100 and mdn 250 give bal -150, shown as the credit balance 150.
        val bal = dn.subtract(mdn)
        binding.remind.text = setting.dain + " : " + f.format(dn) + "  " + setting.madin + " : " + f.format(mdn) + "  " +
                (if (bal >= BigDecimal.ZERO) getString(R.string.baldain) + " : " + f.format(bal)
                else getString(R.string.balmadin) + " : " + f.format(bal.negate()))
    }

    /** The balance message of an account, between the message header and footer of the settings. */
    fun balanceMsg(model: AccModel): String {
        val f = NumberFormat.getNumberInstance(Locale.US)
        // A positive or zero balance uses the owes-us wording, a negative one the other wording
        // with the sign dropped. curModel supplies the symbol of the currency shown.
        val bal = if (model.bal >= BigDecimal.ZERO) getString(R.string.balonyou) + " " + f.format(model.bal)
        else getString(R.string.balforyou) + " " + f.format(model.bal.negate())
        return setting.msg + "\n" + getString(R.string.ourcust) + model.name + "\n" + bal + " " + curModel.symbol +
                "\n" + setting.msgend
    }

    /**
     * Odd items print, even items share: 1-2 the balances of the accounts, 3-4 with their debit and
     * credit, 5-6 the summary of the selected accounts. Then all accounts (PrintMenuAction) or only
     * those with a balance (PrintMenuOtherAction).
     */
    private fun printMenu() {
        val popup = PopupMenu(this, binding.printOptions)
        // Items 1 and 2 are added without a check; items 5 and 6 only exist while accounts are
        // selected.
        popup.menu.add(0, 1, 1, getString(R.string.printpdf) + " - " + getString(R.string.balonly))
        popup.menu.add(0, 2, 2, getString(R.string.sharepdf) + " - " + getString(R.string.balonly))
        popup.menu.add(0, 3, 3, getString(R.string.printpdf))
        popup.menu.add(0, 4, 4, getString(R.string.sharepdf))
        if (selectedlist.size > 0) {
            popup.menu.add(0, 5, 5, getString(R.string.printsum))
            popup.menu.add(0, 6, 6, getString(R.string.shareSum))
        }
        // The dialog's positive button means all accounts and the negative one means only accounts
        // with a balance. Both receive the clicked item, so its id reaches printAll.
        popup.setOnMenuItemClickListener { item ->
            Dialogs.showAlertDialog(
                this, item.title.toString(), getString(R.string.balsorbal), getString(R.string.all),
                getString(R.string.balonly), PrintMenuAction(item, this), PrintMenuOtherAction(item, this), null
            )
            true
        }
        popup.show()
    }

    /** all: every account (or, for the summary, the debit and credit columns too). */
    fun printAll(open: Boolean, id: Int, all: Boolean) {
        try {
            // Storage permissions are requested before a report is written.
            if (shouldAskPermissions()) askPermissions(this)
            when (id) {
                1, 2 -> (if (all) ReportCust1TrueAction(this, open, setting.repNote)
                else ReportCust1FalseAction(this, open, setting.repNote)).invoke()
                3, 4 -> (if (all) ReportCust2TrueAction(this, open, setting.repNote)
                else ReportCust2FalseAction(this, open, setting.repNote)).invoke()
                // The summary tasks cover the selected accounts. all picks between the summary
                // with debit and credit and the shorter one.
                5, 6 -> (if (all) PrintSummaryA4Task(open, this, false) else PrintSummaryA42Task(open, this, false)).invoke()
            }
        } catch (e: Exception) {
            // Any error from building a report is shown as a toast instead of ending the screen.
            Dialogs.loadToast(this, e.message)
        }
    }

    /** Asks before moving lis to the box t. */
    fun move(t: Int, lis: ArrayList<AccModel>) {
        // A copy is passed, so later changes to the caller's list do not change what is moved.
        Dialogs.showAlertDialog(
            this, getString(R.string.move) + "!!!", getString(R.string.suretomove),
            getString(R.string.move), getString(R.string.cancel),
            MoveAssetsAction(ArrayList(lis), t, DBClass(this), this), null, null
        )
    }

    /** Asks for the closing date; OK confirms and closes the accounts shown before it. */
    fun selectDate() {
        val sd = SelectDateBinding.inflate(layoutInflater)
        val c = Calendar.getInstance()
        // These locals are captured by both listeners, so a date picked in the picker reaches the
        // confirmation.
        var day = c.get(Calendar.DAY_OF_MONTH)
        var mon = c.get(Calendar.MONTH) + 1
        var yer = c.get(Calendar.YEAR)
        sd.sdtit.text = getString(R.string.setdate)
        sd.sdfromtv.text = "$day/$mon/$yer"
        val dialog = AlertDialog.Builder(this).setView(sd.root).create()
        sd.sdfromtv.setOnClickListener {
            DatePickerDialog(this, { _, y, m, d ->
                yer = y; mon = m + 1; day = d
                sd.sdfromtv.text = "$day/$mon/$yer"
            }, yer, mon - 1, day).show()
        }
        // Confirmation is a second dialog showing the chosen date. Only its OK runs
        // CloseAccountsTask.
        sd.sdok.setOnClickListener {
            dialog.dismiss()
            Dialogs.showAlertDialog(
                this, getString(R.string.sure), "$day/$mon/$yer",
                getString(R.string.ok), getString(R.string.cancel),
                CloseAccountsTask(this, day, mon, yer), null, null
            )
        }
        sd.sdcancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Closes the accounts shown at the date in the background (CloseAccountsWorker). */
    fun closeAccountsAsync(day: Int, mon: Int, yer: Int) {
        // The ids and names come from the list shown when the work is queued, so search and box
        // filters decide which accounts close. showcur and ndate travel with them, so the worker
        // reads dates and currencies the same way as show().
        val request = OneTimeWorkRequestBuilder<CloseAccountsWorker>().setInputData(
            workDataOf(
                CloseAccountsWorker.KEY_DAY to day,
                CloseAccountsWorker.KEY_MONTH to mon,
                CloseAccountsWorker.KEY_YEAR to yer,
                CloseAccountsWorker.KEY_ACCOUNT_IDS to list.map { it.id }.toIntArray(),
                CloseAccountsWorker.KEY_ACCOUNT_NAMES to list.map { it.name }.toTypedArray(),
                CloseAccountsWorker.KEY_SHOW_CUR to setting.showcur,
                CloseAccountsWorker.KEY_USE_NDATE to setting.ndate
            )
        ).build()
        val wm = WorkManager.getInstance(this)
        wm.enqueue(request)
        // The observer is bound to this screen's lifecycle. The toast and refresh happen only
        // while the screen is around, and the work still runs if it is gone.
        wm.getWorkInfoByIdLiveData(request.id).observe(this) { info ->
            when (info?.state) {
                WorkInfo.State.SUCCEEDED -> {
                    Dialogs.loadToast(this, getString(R.string.tarhied))
                    refresh()
                }
                WorkInfo.State.FAILED -> Dialogs.loadToast(this, getString(R.string.tarhilno))
                else -> {}
            }
        }
    }

    /**
     * Uses the same highlight colour as getView, so a toggled row matches the rows drawn later.
     */
    private fun toggle(model: AccModel, row: CustTeckitBinding) {
        if (selectedlist.contains(model)) {
            selectedlist.remove(model)
            row.card.setBackgroundColor(Color.TRANSPARENT)
        } else {
            selectedlist.add(model)
            row.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
        }
        binding.counterTv.text = selectedlist.size.toString()
    }

    /**
     * Inner, so rows can read the screen's selection, currency and binding.
     */
    inner class AssetsAdapter(context: Context, var list: ArrayList<AccModel>) : BaseAdapter() {
        private val inflater = LayoutInflater.from(context)
        override fun getCount(): Int = list.size
        override fun getItem(p0: Int): Any = list[p0]
        override fun getItemId(p0: Int): Long = p0.toLong()

        override fun getView(p0: Int, p1: View?, p2: ViewGroup?): View {
            // A recycled view is bound again rather than inflated.
            val row = if (p1 == null) CustTeckitBinding.inflate(inflater, p2, false) else CustTeckitBinding.bind(p1)
            val model = list[p0]
            val f = NumberFormat.getNumberInstance(Locale.US)
            // Rows are reused, so the colour is set on every bind. Otherwise a reused row would
            // keep the highlight of another account.
            row.card.setBackgroundColor(if (selectedlist.contains(model)) Color.parseColor("#c0d2ff") else Color.TRANSPARENT)
            row.custName.text = model.name
            row.HTdet.text = model.det
            row.dateTv.text = model.cor
            // The madin field shows the balance: positive as a debit balance, negative as a credit
            // balance without its sign.
            row.madin.text = if (model.bal >= BigDecimal.ZERO)
                getString(R.string.baldain) + " : " + f.format(model.bal) + " " + curModel.symbol
            else getString(R.string.balmadin) + " : " + f.format(model.bal.negate()) + " " + curModel.symbol
            row.counter.text = model.day.toString()
            row.addbound.visibility = View.GONE
            row.options.visibility = View.GONE
            // Deletes only this row's account, through the same action as the bulk delete.
            row.delt.setOnClickListener {
                Dialogs.showAlertDialog(
                    this@ShowAssets, getString(R.string.del) + "!!!", getString(R.string.suretodel),
                    getString(R.string.del), getString(R.string.cancel),
                    DeleteAssetsAction(arrayListOf(model), DBClass(this@ShowAssets), this@ShowAssets), null, null
                )
            }
            // Opens the account for editing in its own main account.
            row.updt.setOnClickListener { addRouter(this@ShowAssets, this@ShowAssets, model.name, t = model.type, insert = false, myteckit = model) }
            row.msg.setOnClickListener {
                val msg = balanceMsg(model)
                Dialogs.showAlertDialog(
                    this@ShowAssets, getString(R.string.suresend),
                    getString(R.string.willsendto) + " " + model.name + " " + getString(R.string.msgcontain) + " : \n\n\"" + msg +
                            "\"\n\n " + getString(R.string.wantsend),
                    getString(R.string.ok), getString(R.string.cancel), SendAssetMessage(model, this@ShowAssets, msg), null, null
                )
            }
            // The first long press enters selection mode with an empty selection, then selects
            // this row. Later long presses only toggle.
            row.root.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    binding.options.visibility = View.VISIBLE
                    selectedlist.clear()
                }
                toggle(model, row)
                true
            }
            // In selection mode a tap toggles the row; otherwise it opens the account's statement.
            row.root.setOnClickListener {
                if (canSelect) toggle(model, row)
                else {
                    // The statement opens in the currency shown, or in the box's own.
                    val b = box ?: showBoxes(this@ShowAssets).firstOrNull { it.id == model.type }
                    reportRouter(
                        this@ShowAssets, this@ShowAssets, model.id, model.msgway, model.type, model.name,
                        model.det, model.cor, if (cur > 0) cur else (b?.cur ?: 1),
                        b?.hasBill ?: false, b?.isEmp ?: false, 3
                    )
                }
            }
            return row.root
        }
    }

    companion object {
        /**
         * Request code of the file picker. onActivityResult reacts only to this code.
         */
        const val IMPORT_CODE = 7
    }
}
