/*
 * Lists a store's report tickets, either the archived ones or the active ones, and lets the user
 * search, open, edit, print, share, archive or delete them. onCreate reads the mode and store id
 * and wires the views, then refresh() clears any selection and starts one coroutine load that
 * fills list and a fresh BaseAdapter1. The activity and its adapter share list, selectedList and
 * canSelect: long-pressing a row enters selection mode, and the delete and move buttons act on
 * selectedList. After any delete or state change, RESULT_OK is set so the caller can reload.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.ContentValues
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
import android.widget.SearchView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityProjectsListBinding
import com.kh.kh.sanadat.databinding.ReportsTeckitBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.addBillRouter
import com.kh.kh.sanadat.models.addeddToBin
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.archiveReportData
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.openImage
import com.kh.kh.sanadat.models.viewillRouter
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Selection state lives in the activity, not the adapter, so rebuilding BaseAdapter1 keeps which
 * rows are highlighted.
 */
class ArchivePage : BaseActivity() {
    lateinit var binding: ActivityProjectsListBinding
    /**
     * SQL condition handed to archiveReportData; 1=1 matches every row until a search replaces it.
     */
    var where = "1=1"
    lateinit var setting: MySettings
    var list = ArrayList<ReportsTicket>()
    /**
     * True shows tickets with state 2 and false shows state 1; the same flag picks the state
     * changeState writes and which search callback filters.
     */
    var archive = false
    /**
     * Selection mode: while true, a tap toggles a row instead of opening it, and Back leaves the
     * mode instead of closing the screen.
     */
    var canSelect = false
    /**
     * Read by getView to colour rows, so any change needs the adapter rebuilt or the touched row
     * recoloured by hand.
     */
    var selectedList = arrayListOf<ReportsTicket>()
    var storeId = 1
    /**
     * The context before the language wrapper is applied; the print button passes it to BT.check
     * and falls back to the activity if it is still null.
     */
    private var originalBaseContext: Context? = null
    /**
     * Holds the running load so a new refresh can cancel it, and only the newest query result
     * reaches the list.
     */
    private var loadJob: Job? = null

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val setting = MySettings.getInstance(newBase)
        val localizedContext = applyLanguage(newBase, setting.lang)
        super.attachBaseContext(localizedContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setting = MySettings.getInstance(this)
        // Without extras the screen opens on active (non-archived) tickets of store 1.
        val extras = intent.extras
        if (extras != null) {
            archive = extras.getBoolean("isArchive", false)
            storeId = extras.getInt("sid", 1)
        }
        binding.balLab.text = getString(R.string.cur)
        title = if (archive) getString(R.string.archivebills) else getString(R.string.storebills)
        // Checking copies every loaded ticket into the selection, and unchecking empties it. The
        // adapter is rebuilt so that every row repaints its highlight from selectedList.
        binding.selectAll.setOnCheckedChangeListener { _, isChecked ->
            try {
                selectedList.clear()
                if (isChecked) {
                    selectedList.addAll(list)
                } else selectedList.clear()
                binding.counterTv.text = selectedList.size.toString()
                val adapter = BaseAdapter1(this, list)
                binding.custLv.adapter = adapter


            } catch (_: Exception) {
            }
        }
        // Leaves selection mode the same way the Back handler does.
        binding.cancel.setOnClickListener {
            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.isChecked = false
            selectedList.clear()
            val adapter = BaseAdapter1(this, list)
            binding.custLv.adapter = adapter
        }
        // Both bulk actions do nothing on an empty selection, so no confirmation dialog opens.
        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) del(selectedList)
        }
        binding.movebtn.setOnClickListener {
            if (selectedList.size > 0) changeState(selectedList)
        }
        // The first Back in selection mode only clears the selection. Otherwise the callback
        // disables itself and dispatches Back again, so the default handler finishes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (canSelect) {
                        binding.options.visibility = View.GONE
                        canSelect = false
                        binding.selectAll.isChecked = false
                        selectedList.clear()
                        val adapter = BaseAdapter1(this@ArchivePage, list)
                        binding.custLv.adapter = adapter
                    } else {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }

                }
            }
        )

        // These parts of the shared layout are hidden because this screen does not use them.
        binding.rfab.visibility = View.GONE
        binding.btnLY.visibility = View.GONE
        binding.send.visibility = View.GONE
        binding.dly.visibility = View.GONE
        binding.dateOpLy.visibility = View.GONE
        binding.cursLy.visibility = View.GONE
        binding.copybtn.visibility = View.GONE
        // Starts the first load with where = 1=1, which covers every ticket of the chosen state.
        refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // The Up arrow goes through the same dispatcher, so it also exits selection mode
            // before it leaves the screen.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed();true
            }

            else -> {
                // The user's action isn't recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.cust_menu, menu)
        val search = menu.findItem(R.id.app_bar_search)
        val searchView = search.actionView as SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Only archive mode filters here, once per submit. For example, the text ab'c becomes
            // the pattern %ab''c% for each of the eight columns.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (archive) {
                    // quotes are doubled so the text stays inside the SQL literals
                    val escaped = query?.replace("'", "''")
                    where =
                        "i.id LIKE '%$escaped%' OR i.details LIKE '%$escaped%' OR i.sender LIKE '%$escaped%' OR i.recever LIKE '%$escaped%' OR i.comp LIKE '%$escaped%' OR i.bill LIKE '%$escaped%' OR b.name LIKE '%$escaped%' OR c.name LIKE '%$escaped%'"
                    refresh()
                }
                // The toast echoes the query in both modes, even when no filter was applied.
                Dialogs.loadToast(this@ArchivePage.applicationContext, query)
                // Returning false leaves the SearchView's own submit handling in place.
                return false
            }

            // Outside archive mode the filter follows every keystroke, so each change cancels the
            // previous load and starts a new one. Clearing the text gives %% patterns, which match
            // any non-null value in those columns.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (!archive) {
                    // quotes are doubled so the text stays inside the SQL literals
                    val escaped = newText?.replace("'", "''")
                    where =
                        "i.id LIKE '%$escaped%' OR i.details LIKE '%$escaped%' OR i.sender LIKE '%$escaped%' OR i.recever LIKE '%$escaped%' OR i.comp LIKE '%$escaped%' OR i.bill LIKE '%$escaped%' OR b.name LIKE '%$escaped%' OR c.name LIKE '%$escaped%'"

                    refresh()
                }
                return false
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK reloads the list. RESULT_OK is then passed on to
        // whoever opened this screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            refresh()
            setResult(RESULT_OK, Intent())
        }
    }

    /**
     * The spinner is shown before the old job is cancelled, so the old job's finally block cannot
     * hide it while the new load runs.
     */
    private fun runLoadArchiveTask() {
        binding.load.visibility = View.VISIBLE

        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            try {
                // The query runs off the main thread; list is replaced and the adapter is
                // built only after returning to the main thread.
                val data = withContext(Dispatchers.IO) {
                    archiveReportData(
                        this@ArchivePage,
                        where,
                        if (archive) 2 else 1,
                        storeId
                    )
                }
                // list is replaced rather than cleared, so an adapter built earlier keeps the old
                // data until it is replaced here.
                list = data.list
                val adapter = BaseAdapter1(this@ArchivePage, list)
                binding.custLv.adapter = adapter
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not shown as an error toast.
                throw e
            } catch (e: Exception) {
                Dialogs.loadToast(this@ArchivePage, e.message)
            } finally {
                // A cancelled job skips hiding the spinner, because a newer job owns it or the
                // activity is gone.
                if (isActive) binding.load.visibility = View.GONE
            }
        }
    }

    /**
     * Any exception while resetting the views is swallowed, and in that case no load is started.
     */
    fun refresh() {
        try {
            // Detaching the adapter first leaves an empty list while the new query runs.
            binding.custLv.adapter = null
            // If the box was checked, unchecking it fires the select-all listener, which clears
            // selectedList.
            binding.selectAll.isChecked = false
            canSelect = false
            binding.options.visibility = View.GONE
            runLoadArchiveTask()
        } catch (_: Exception) {
        }
    }

    /**
     * Runs only after the user confirms. For each ticket, addeddToBin must return true before its
     * row is deleted from input_move17 by id; otherwise the ticket is skipped.
     */
    fun del(_id: ArrayList<ReportsTicket>) {
        val dbc = DBClass(this)
        Dialogs.showAlertDialog(
            this,
            "${getString(R.string.del)}!!!",
            "${getString(R.string.delbillalrt)}\n${getString(R.string.suretodel)}",
            getString(R.string.del),
            getString(R.string.cancel),
            {
                try {
                    var rowid = 0

                    for (item in _id) {

                        // Example: with three tickets selected, where the first is refused by
                        // addeddToBin and the other two each delete one row, rowid ends at 2 and
                        // the deleted toast is shown.
                        if (addeddToBin(this, item)) {
                            rowid +=
                                dbc.deletData(DBClass.input_move17, item.id.toString())
                        }

                    }
                    // rowid counts the rows deleted, so the toast reflects them all.
                    if (rowid > 0) {
                        Dialogs.loadToast(this, getString(R.string.deleted))
                        val data = Intent()
                        setResult(RESULT_OK, data)
                        refresh()
                    } else {
                        Dialogs.loadToast(this, getString(R.string.delnot))
                    }
                } catch (_: Exception) {
                    Dialogs.loadToast(this, getString(R.string.error))
                }
            }
        )

    }

    /**
     * After confirmation, each selected ticket's bstate is flipped to the other list's state, so
     * the tickets leave this view on refresh.
     */
    private fun changeState(_id: ArrayList<ReportsTicket>) {
        val dbc = DBClass(this)
        Dialogs.showAlertDialog(
            this,
            if (archive) getString(R.string.cancelarchive) else getString(R.string.archive),
            if (archive) "${getString(R.string.cancelarchivealrt)}\n${getString(R.string.suretocontiue)}" else "${getString(R.string.archivealrt)}\n${getString(R.string.suretocontiue)}",
            getString(R.string.yes),
            getString(R.string.cancel),
            {
                try {
                    var rowid = false
                    for (item in _id) {
                        val values = ContentValues()
                        // In archive mode tickets go back to state 1 (active), and otherwise they
                        // move to state 2 (archived), matching the state values used by the load.
                        values.put("bstate", if (archive) 1 else 2)
                        // The update comes before || rowid so that it still runs for every
                        // remaining ticket after one has succeeded; the other order would
                        // short-circuit.
                        rowid =
                            dbc.updateData(DBClass.input_move17, values, item.id.toString()) || rowid
                    }

                    // Any successful update decides which toast is shown.
                    if (rowid) {
                        Dialogs.loadToast(this, getString(R.string.done))
                        val data = Intent()
                        setResult(RESULT_OK, data)
                        refresh()
                    } else {
                        Dialogs.loadToast(this, getString(R.string.dont))
                    }
                } catch (_: Exception) {
                    Dialogs.loadToast(this, getString(R.string.error))
                }
            }
        )


    }


    /**
     * Builds a new row binding on every call, and wires its listeners to the activity's selection
     * state and routers.
     */
    @SuppressLint("ViewHolder", "SetTextI18n")
    inner class BaseAdapter1(context: Context, var list: ArrayList<ReportsTicket>) :
        BaseAdapter() {
        var context: Context? = context
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return this.list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView through bind when one is given; otherwise a new row is inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val pdf = PrintPdf()
            val setting = MySettings.getInstance(this@ArchivePage)
            val binding: ReportsTeckitBinding

            if (convertView == null) {
                binding = ReportsTeckitBinding.inflate(inflater, parent, false)
            } else binding = ReportsTeckitBinding.bind(convertView)
            val myTicket = list[position]

            // isminus covers equal amounts too. For example, dain 100 and madin 100 gives isminus
            // true and isemp true, while dain 0 and madin 50 gives both false.
            val isminus = myTicket.dain >= myTicket.madin
            val isemp = myTicket.dain == myTicket.madin
            val c = getCur(this@ArchivePage, myTicket.cur)

            // Type 6 always gets the composed line, with the receiver when isminus and the sender
            // otherwise. The product name is added only for other types, and only when showprod is
            // set.
            binding.ReportDet.text = if (setting.showprod && myTicket.billType != 1 && myTicket.billType != 6) {
                "${myTicket.details}\n${myTicket.prodName}"
            } else if (myTicket.billType == 6) {
                "${getString(R.string.ex)} ${if (isminus) myTicket.recever else myTicket.sender} ${getString(R.string.via)} ${myTicket.comp} ${getString(R.string.number)} ${myTicket.bill} ${myTicket.details}"
            } else myTicket.details
            binding.pname.text = myTicket.name

            binding.boundid.text = myTicket.id.toString()
            binding.bname.text = myTicket.bname
            binding.type.text = myTicket.bal
            binding.dateTv.text =
                "${getString(R.string.docid)}: ${myTicket.bill}\n${myTicket.day}/${myTicket.mon}/${myTicket.year} ${myTicket.hour}:${myTicket.mint} ${myTicket.isam}"
            // The highlight comes from selectedList, so rows selected before a rebuild stay
            // marked.
            if (selectedList.contains(myTicket)) {
                binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else binding.root.setBackgroundColor(Color.TRANSPARENT)

            // This replaces the bal text set above for every type. Types 2 and 3 pick their label
            // by isemp, and types 5 and 4 have fixed labels. Type 1 uses the setting labels, or
            // taswiah when the ticket's own isemp flag is set, and any other type uses out or in
            // by isminus.
            when (myTicket.billType) {
                1 -> {
                    if (isminus) {

                        binding.type.text = setting.dain
                    } else {
                        binding.type.text = if (myTicket.isemp) getString(R.string.taswiah) else setting.madin
                    }
                }

                2 -> {
                    if (isemp)
                        binding.type.text =
                            getString(R.string.csbshrot)
                    else
                        binding.type.text = getString(R.string.jsbshort)


                }

                3 -> {
                    if (isemp)
                        binding.type.text =
                            getString(R.string.cbbshort)
                    else
                        binding.type.text = getString(R.string.jbbshort)


                }

                5 -> binding.type.text = getString(R.string.buyreturn)
                4 -> binding.type.text = getString(R.string.sellreturn)
                else -> {
                    if (isminus) {
                        binding.type.text = getString(R.string.exoutshort)
                    } else binding.type.text = getString(R.string.exinshort)

                }
            }

            // Equal or madin-larger tickets show madin plus added2, in blue or green. Otherwise
            // dain plus added is shown in red. For example, dain 30, madin 0 and added 5 shows 35
            // in red.
            if (myTicket.dain == myTicket.madin) {
                binding.mony.text =
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(myTicket.madin.add(myTicket.added2))
                binding.type.setTextColor(Color.parseColor("#0040FF"))
                binding.mony.setTextColor(Color.parseColor("#0040FF"))

            } else if (myTicket.dain < myTicket.madin) {
                binding.mony.text =
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(myTicket.madin.add(myTicket.added2))
                binding.type.setTextColor(Color.parseColor("#1ebd1e"))
                binding.mony.setTextColor(Color.parseColor("#1ebd1e"))

            } else {
                binding.mony.text =
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(myTicket.dain.add(myTicket.added))
                binding.type.setTextColor(Color.parseColor("#ff0000"))
                binding.mony.setTextColor(Color.parseColor("#ff0000"))
            }
            binding.bal.text = c.name

            // The camera icon appears only for image strings longer than 10 characters, and the
            // click listener repeats that test.
            if (myTicket.img.isNotEmpty()) {
                if (myTicket.img.isNotEmpty() && myTicket.img.length > 10) {
                    binding.cam.visibility = View.VISIBLE
                } else binding.cam.visibility = View.GONE
            } else binding.cam.visibility = View.GONE

            binding.cam.setOnClickListener {
                if (myTicket.img.isNotEmpty() && myTicket.img.length > 10) {
                    openImage(this@ArchivePage, myTicket.img)
                }
            }
            // The first long press switches on selection mode and empties the selection; that
            // press and each later one toggle the pressed row.
            binding.root.setOnLongClickListener {

                if (!canSelect) {
                    canSelect = true
                    this@ArchivePage.binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                // Only this row is recoloured, so the adapter does not need rebuilding for a
                // single toggle.
                if (selectedList.contains(myTicket)) {
                    selectedList.remove(myTicket)
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(myTicket)
                }

                if (selectedList.size > 0) {
                    this@ArchivePage.binding.counterTv.text = " ${selectedList.size}"
                } else this@ArchivePage.binding.counterTv.text = "0"

                true
            }
            // Outside selection mode, a tap opens the viewer for every type except 1 and 6, which
            // do nothing.
            binding.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(myTicket)) {
                        selectedList.remove(myTicket)
                        binding.root.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(myTicket)
                    }
                    if (selectedList.size > 0) {
                        this@ArchivePage.binding.counterTv.text = " ${selectedList.size}"
                    } else this@ArchivePage.binding.counterTv.text = "0"
                } else {
                    if (myTicket.billType != 1 && myTicket.billType != 6) {
                        viewillRouter(
                            this@ArchivePage,
                            this@ArchivePage,
                            myTicket.id,
                            myTicket.billType,
                            myTicket.name,
                            ""
                        )
                    }
                }
            }
            // isnew is true for types 2, 3, 7 and 9. The ticket and its two amount strings are
            // then handed to addBillRouter.
            binding.updt.setOnClickListener {
                val isnew = myTicket.billType == 2 || myTicket.billType == 3 || myTicket.billType == 7 || myTicket.billType == 9
                // Types 2 and 5 take their amounts from added and dain, and every other type takes
                // them from added2 and madin.
                val masrofat = if (myTicket.billType != 2 && myTicket.billType != 5) {
                    BigDecimal(myTicket.added2.toString()).toString()
                } else {
                    BigDecimal(myTicket.added.toString()).toString()
                }
                val emraddat = if (myTicket.billType != 2 && myTicket.billType != 5) {
                    BigDecimal(myTicket.madin.toString()).toString()
                } else {
                    BigDecimal(myTicket.dain.toString()).toString()
                }
                addBillRouter(
                    this@ArchivePage,
                    this@ArchivePage,
                    isnew,
                    BoxModel(myTicket.type, "", myTicket.hasBill, myTicket.isemp, myTicket.cur, 0),
                    1,
                    myTicket.perId, myTicket.name, myTicket.type, myTicket.cur, false, false, myTicket.dain == myTicket.madin,
                    myTicket, emraddat, masrofat
                )
            }
            binding.print.setOnClickListener {
                // The PDF is generated when the button is pressed and handed to BT.check together
                // with the unlocalized context.
                BT.check(
                    this@ArchivePage,
                    originalBaseContext ?: this@ArchivePage,
                    pdf.printBound(this@ArchivePage, myTicket)
                )
            }
            binding.sharebound.setOnClickListener {
                // The last flag is the inverse of the isImage setting.
                pdf.printBound(this@ArchivePage, myTicket, false, false, false, null, null, !setting.isImage)
            }

            return binding.root
        }
    }
}
