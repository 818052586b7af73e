/*
 * Lists currencies, stores or cash boxes, chosen by the "isCur" intent extra, and lets the user
 * search, edit, open reports for and bulk-delete them. The rows come from getCurData, filtered by
 * the SQL condition in where, and are loaded on the IO dispatcher. Each load is stamped with
 * loadGen so that only the newest result reaches the list view. BaseAdapter2 renders rows when
 * isCur is 3, and BaseAdapter1 renders them otherwise. Both adapters share list, selectedList and
 * canSelect with the activity: a long press starts selection mode, and refresh ends it.
 */
package com.kh.kh.sanadat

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
import android.widget.PopupMenu
import android.widget.SearchView

import androidx.lifecycle.lifecycleScope

import com.kh.kh.sanadat.databinding.ActivityProductsBinding
import com.kh.kh.sanadat.databinding.CboxTeckitBinding
import com.kh.kh.sanadat.databinding.CustTeckitBinding
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.addCurRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.archivePageRouter
import com.kh.kh.sanadat.models.cashBal
import com.kh.kh.sanadat.models.cashReportsRouter
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getCurData
import com.kh.kh.sanadat.models.storeReportsRouter

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Curs : BaseActivity() {
    lateinit var binding: ActivityProductsBinding
    /**
     * True while in selection mode. While it is true, row taps toggle selection instead of opening
     * reports. A long press sets it, and cancel and refresh clear it.
     */
    var canSelect = false
    /**
     * Keeps the context as passed in, before applyLanguage wraps it.
     */
    private var originalBaseContext: Context? = null

    /**
     * Runs before onCreate. Every getString in this activity therefore resolves against the
     * language stored in MySettings.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }


    var typ = 0
    /**
     * Holds the rows of the newest finished load. runLoadCurData replaces it with a new list
     * rather than changing it, so an adapter keeps the reference it was built with.
     */
    var list: ArrayList<AccModel> = ArrayList()
    /**
     * Holds the rows picked in selection mode. contains and remove depend on how AccModel defines
     * equality. refresh empties it because each reload produces new row objects.
     */
    var selectedList: ArrayList<AccModel> = ArrayList()
    /**
     * The SQL condition passed to getCurData. "1=1" matches every row until search text replaces
     * it.
     */
    var where = "1=1"
    /**
     * 1 means currencies and 2 means stores. Any other value picks the cash-box title and table,
     * while BaseAdapter2 is used only for exactly 3. It defaults to 1 when the extra is absent.
     */
    var isCur = 1
    /**
     * Increases by one for each started load. A coroutine whose captured number no longer matches
     * it throws its result away.
     */
    private var loadGen = 0
    /**
     * Wires the options bar before calling refresh, so the first load starts only after every
     * listener is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        if (intent.extras != null) {
            isCur =
                intent.extras!!
                    .getInt("isCur", 1)

        }
        // Uses the same 1/2/else mapping as del's table choice, so the title always names the
        // table that is being deleted from.
        title = getString(if (isCur == 1) R.string.curs else if (isCur == 2) R.string.stores else R.string.cboxes)
        binding.genQr.visibility = View.GONE
        binding.printQr.visibility = View.GONE
        // Registered before isChecked is assigned. When the stored value is true, assigning it
        // fires this listener and writes the same value back.
        binding.cursw.setOnCheckedChangeListener { buttonView, isChecked ->
            MySettings.getInstance(this).showcur = isChecked
        }
        binding.cursw.isChecked = MySettings.getInstance(this).showcur
        // Only the currency mode reveals showcur. The other modes keep the layout's own
        // visibility.
        if (isCur == 1)
            binding.showcur.visibility = View.VISIBLE
        // Replaces the selection with every loaded row or with nothing. It then installs a new
        // adapter so each row repaints its highlight. It does not change canSelect, and exceptions
        // are dropped.
        binding.selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                selectedList.clear()
                if (isChecked) {
                    selectedList.addAll(list)

                } else selectedList.clear()
                binding.counterTv.setText(selectedList.size.toString())
                val adapter = if (isCur == 3) BaseAdapter2(this, list) else  BaseAdapter1(this, list)
                binding.custLv.setAdapter(adapter)
            } catch (e: Exception) {
            }

        }
        // Leaves selection mode and rebuilds the adapter so no row stays highlighted.
        binding.cancel.setOnClickListener {
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            val adapter = if (isCur == 3) BaseAdapter2(this, list) else  BaseAdapter1(this, list)
            binding.custLv.adapter = adapter

        }
        // Does nothing when nothing is selected. Otherwise del asks for confirmation before
        // deleting anything.
        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) {

                del(selectedList)
            }
        }
        binding.cfab.setOnClickListener {
            addCurRouter(this, this, isCur)
        }
        refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cust_menu, menu)
        val menuItem = menu.findItem(R.id.app_bar_search)
        val searchView = menuItem.actionView as SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {


                return false
            }

            // Every keystroke rebuilds where and reloads. For example, typing O'Neil becomes the
            // literal '%O''Neil%'. The characters % and _ typed by the user still act as LIKE
            // wildcards.
            override fun onQueryTextChange(s: String): Boolean {
                // escape quotes so the search text stays inside the SQL literal
                val q = s.replace("'", "''")
                where = if (isCur == 1)
                    "name LIKE '%$q%' or sympol LIKE '%$q%' or amount LIKE '%$q%'"
                else
                    "name LIKE '%$q%' or details LIKE '%$q%' "
                // refresh also ends selection mode, so typing discards any current selection.
                refresh()

                return false
            }
        })
        return super.onCreateOptionsMenu(menu)

    }

    /**
     * Only request code 1 triggers a reload. Results for other codes are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1) {
            refresh()
        }
    }

    /**
     * The toolbar home arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }


    /**
     * Shows the spinner and starts a new generation before launching the load. For example, two
     * quick keystrokes start loads 1 and 2. If load 1 finishes last, its gen (1) differs from
     * loadGen (2), so it neither sets list nor hides the spinner.
     */
    private fun runLoadCurData() {
        binding.load.visibility = View.VISIBLE
        val gen = ++loadGen

        // The query runs on the IO dispatcher; the adapter is set back on the main thread.
        // Only the latest load may replace the list.
        lifecycleScope.launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    getCurData(this@Curs,isCur,where)
                }
                if (gen != loadGen) return@launch
                list = data
                val adapter = if (isCur == 3) BaseAdapter2(this@Curs, list) else  BaseAdapter1(this@Curs, list)
                binding.custLv.adapter = adapter
            } catch (e: Exception) {
                // On failure the exception message is shown in a toast. list and the current
                // adapter stay as they were.
                Dialogs.loadToast(this@Curs, e.message)
            } finally {
                // The spinner is hidden once the latest load succeeded or failed.
                if (gen == loadGen) binding.load.visibility = View.GONE
            }
        }
    }


    /**
     * Deletes the given rows from the table that matches isCur, but only after the confirmation
     * dialog is accepted. Each row is refused with its own toast if its id is 1 (the default
     * entry) or if the matching canDel* call reports linked operations. All rows share one try
     * block, so an exception skips the rows that remain, keeps the deletions already made and
     * shows only the error toast, with no reload.
     */
    fun del(_id: ArrayList<AccModel>) {
        val t = if (isCur == 1) DBClass.currencies else if (isCur == 2) DBClass.stores else DBClass.cBoxes
        val dbc = DBClass(this)
        Dialogs.showAlertDialog(this,getString(R.string.del) + "!!!",
            getString(R.string.suretodel),
            getString(R.string.del), getString(R.string.cancel),
            {
                    try {
                        // d counts the rows that deletData removed; the success toast and reload
                        // depend on it being above zero.
                        var d = 0
                        for (r in _id) {
                            if (r.id != 1) {
                                // A result above zero means other records still point at this
                                // currency, store or box, so the row is kept.
                                val linkops = if (isCur == 1) dbc.canDelCur(r.id) else if (isCur == 2) dbc.canDelStore(r.id) else dbc.canDelCBox(r.id)
                                if (linkops > 0) {
                                    Dialogs.loadToast(
                                        this@Curs, if (isCur == 1) this@Curs.getString(R.string.curlinkops) else
                                            if (isCur == 3) this@Curs.getString(R.string.boxlinkops) else this@Curs.getString(
                                                R.string.storelinkops
                                            )
                                    )
                                } else
                                    d += dbc.deletData(t,
                                        r.id.toString()
                                    )
                            } else Dialogs.loadToast(
                                this@Curs,
                                if (isCur == 1)
                                    this@Curs.getString(R.string.cannotdeldefcur)
                                else if (isCur == 3) this@Curs.getString(R.string.cannotdeldefbox)
                                else this@Curs.getString(R.string.cannotdeldefstore)
                            )

                        }
                        // The list reloads only when at least one row was deleted. If every row
                        // was refused, the selection and the options bar stay as they are.
                        if (d > 0) {
                            Dialogs.loadToast(
                                this@Curs,
                                this@Curs.getString(R.string.deleted)
                            )
                            refresh()
                        }
                    } catch (e: Exception) {
                        Dialogs.loadToast(
                            this@Curs,
                            this@Curs.getString(R.string.error)
                        )
                    }
            })

    }
    /**
     * Clears the adapter first so old rows disappear while loading. It also resets the selection,
     * because the reload yields new objects that selectedList would not match. Exceptions are
     * dropped.
     */
    fun refresh()
    {
        try {
            binding.custLv.adapter = null
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE

            runLoadCurData()
        } catch (_: Exception) {
        }
    }
    /**
     * Renders currency and store rows. Its click handlers read and write the activity's
     * selectedList and canSelect directly.
     */
    inner class BaseAdapter1 internal constructor(context: Context, list: ArrayList<AccModel>) :
        BaseAdapter() {
        var list: ArrayList<AccModel>
        private val inflater: LayoutInflater
        var context: Context?
        var db: DBClass = DBClass(this@Curs)
        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            // Recycled views are re-bound, so every property that varies must be set on each call.
            // For example, the background is reset to transparent here, or a highlight from a
            // recycled row would remain.
            val b =  if (view == null)  CustTeckitBinding.inflate(inflater,parent,false) else   CustTeckitBinding.bind(view)
            val md = list[position]
            if (selectedList.contains(md))
                b.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
            else
                b.card.setBackgroundColor(Color.TRANSPARENT)
            b.dateTv.text = md.id.toString()
            b.custName.text = md.name
            // In currency mode the labels show det as the sell price, img as the buy price, cor as
            // the symbol and note as the name.
            if (isCur == 1) {
                b.HTdet.text =
                    this@Curs.getString(R.string.cursellprice2) + "  : " + md.det + "\n" +
                            this@Curs.getString(R.string.curbuyprice2) + "  : " + md.img
                b.madin.text =
                    this@Curs.getString(R.string.cursymbl) + " : " + md.cor + "\t" + this@Curs.getString(R.string.curname2) + " : " + md.note
            } else {
                b.HTdet.text = ""
                if (isCur == 2) {
                    b.options.visibility = View.VISIBLE
                    b.opspace.visibility = View.VISIBLE
                }
                // Stores and boxes show only cor as their second line. In store mode the row's
                // options button is also made visible.
                b.madin.text = md.cor
            }
            // These controls of the shared row layout are hidden in every mode.
            b.delt.visibility = View.GONE
            b.addbound.visibility = View.GONE
            b.counter.visibility = View.GONE
            b.msg.visibility = View.GONE
            b.img.setImageResource(if (isCur == 1 || isCur == 3) R.drawable.dolar else R.drawable.cart)
            b.updt.setOnClickListener {
                addCurRouter(this@Curs,this@Curs,isCur,false,md)
            }
            // The first long press enters selection mode, clears any earlier picks and then
            // toggles this row. Returning true consumes the event, so the click handler does not
            // also run.
            b.root.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                if (selectedList.contains(md)) {
                    selectedList.remove(md)
                    b.card.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    b.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(md)
                }
                // Shows a leading space before the count, for example " 3", and exactly "0" when
                // nothing is selected.
                if (selectedList.size > 0) binding.counterTv.text =
                    " " + selectedList.size else binding.counterTv.text = "0"

                true
            }
            // Outside selection mode a tap on a store opens its store report and a tap on a box
            // opens its cash report. A tap on a currency does nothing.
            b.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(md)) {
                        selectedList.remove(md)
                        b.card.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        b.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(md)
                    }
                    if (selectedList.size > 0) binding.counterTv.text =
                        " " + selectedList.size.toString() else binding.counterTv.text =
                        "0"
                } else {
                    if(isCur == 2) storeReportsRouter(this@Curs,this@Curs,md.id, md.name)
                    else if(isCur == 3) cashReportsRouter(this@Curs,this@Curs,md.id)

                }
            }
            // The popup adds items with ids 1 and 2. archivePageRouter receives true only when
            // item 2 is chosen.
            b.options.setOnClickListener {
                val popupMenu =
                    PopupMenu(this@Curs, b.options)
                popupMenu.menu.add(1, 1, 1, this@Curs.getString(R.string.showbills))
                popupMenu.menu.add(2, 2, 2, this@Curs.getString(R.string.showarchive))

                popupMenu.setOnMenuItemClickListener { item ->
                        archivePageRouter(
                        this@Curs,
                        this@Curs,
                        md.id,
                        item.itemId==2 )
                    true
                }
                popupMenu.show()
            }

            return b.root
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Row positions serve as ids, so ids change whenever list is replaced.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        init {
            this.list = list
            this.context = context
            inflater = LayoutInflater.from(context)
        }

    }

    /**
     * Renders cash-box rows. Each row has a currency spinner whose choice decides the balance
     * shown and the currency that the cash report opens in.
     */
    inner class BaseAdapter2 internal constructor(context: Context, list: ArrayList<AccModel>) :
        BaseAdapter() {
        var list: ArrayList<AccModel>
        private val inflater: LayoutInflater
        var context: Context?
        var db: DBClass = DBClass(this@Curs)
        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            val b =
                if (view == null) CboxTeckitBinding.inflate(inflater, parent, false)
                else CboxTeckitBinding.bind(view)

            val ca = list[position]
            if (selectedList.contains(ca))
                b.boxCard.setBackgroundColor(Color.parseColor("#c0d2ff"))
            else
                b.boxCard.setBackgroundColor(Color.TRANSPARENT)
            b.boxName.text = ca.name
            b.boxDet.text = ca.cor
            // type 1 is labelled as a box, and any other value as a bank.
            b.boxType.text =getString( if(ca.type == 1)R.string.box2 else R.string.bank)
            //load Curs
                var curList  = DBClass.newCurList

            val bano = CurAdapter(this@Curs,curList)
            b.curSpinner.adapter = bano
// ca.day serves as the default currency id. A value of 0 or less falls back to currency 1.
var curModel =getCur(this@Curs,if(ca.day >0)ca.day else 1 )
          val n =  curList.indexOf(curModel)
            b.curSpinner.setSelection(n)
            b.curSim.text = curModel.symbol
            // The balance is shown with its sign flipped, grouped the Locale.US way, and in red
            // when bal is positive. For example, bal 250 shows "-250" in red, and bal -1200.5
            // shows "1,200.5" in green.
            b.boxBal.text =    NumberFormat.getNumberInstance(Locale.US).format(ca.bal.multiply(BigDecimal(-1)))
            if(ca.bal > BigDecimal.ZERO){
                b.boxBal.setTextColor(Color.parseColor("#ff0000"))
            }
            else
                b.boxBal.setTextColor(Color.parseColor("#1ebd1e"))

            // When a currency is picked, the balance is recomputed as dn minus mdn from cashBal
            // for that currency and box, and shown with the same negation and colours. For
            // example, dn 500 and mdn 800 give -300, which is shown as "300" in green.
            b.curSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                       // curModel is captured by the click listener below, so the report opens in
                       // whichever currency was picked last.
                       curModel =  p0.getItemAtPosition(p2) as CursModle
                    var cashnf = cashBal(this@Curs, curModel.id, ca.id)
                    val bal = cashnf.dn.subtract( cashnf.mdn)
b.curSim.text = curModel.symbol
b.boxBal.text =    NumberFormat.getNumberInstance(Locale.US).format(bal.multiply(BigDecimal(-1)))
                    if(bal > BigDecimal.ZERO){
                        b.boxBal.setTextColor(Color.parseColor("#ff0000"))
                    }else  b.boxBal.setTextColor(Color.parseColor("#1ebd1e"))

                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }
            b.boxupdt.setOnClickListener {
                addCurRouter(this@Curs,this@Curs,isCur,false,ca)
            }


            // Follows the same selection rules as BaseAdapter1, but highlights boxCard.
            b.root.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                if (selectedList.contains(ca)) {
                    selectedList.remove(ca)
                    b.boxCard.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    b.boxCard.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(ca)
                }
                if (selectedList.size > 0) binding.counterTv.text =
                    " " + selectedList.size else binding.counterTv.text = "0"

                true
            }
            // Outside selection mode, a tap passes the box id, the currently picked currency id,
            // the type and the name to the cash report.
            b.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(ca)) {
                        selectedList.remove(ca)
                        b.boxCard.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        b.boxCard.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(ca)
                    }
                    if (selectedList.size > 0) binding.counterTv.text =
                        " " + selectedList.size.toString() else binding.counterTv.text =
                        "0"
                } else {
// Banks (type other than 1) open the report with isBank set.
cashReportsRouter(this@Curs,this@Curs,ca.id ,curModel.id,ca.type,ca.name,isBox = true, isBank= ca.type != 1)

                }
            }
            return b.root
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        init {
            this.list = list
            this.context = context
            inflater = LayoutInflater.from(context)
        }

    }

}
