/*
 * Shows offers or requests from the database as a filterable, selectable list, chosen by the
 * isoffer extra. Each filter change (search text, currency spinner, all/monthly/yearly switches,
 * date pickers, previous/next arrows) updates the shared fields where, cur, allBill and the six
 * day/month/year fields, then calls refresh. refresh clears the selection and starts
 * loadOffersReport. That method runs offerReport on the IO dispatcher with those fields and, if no
 * newer load has started meanwhile, gives the resulting list to BaseAdapter1. Rows join
 * selectedList on long press or on tap in selection mode, and del removes the selected entries and
 * reloads.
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
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.PopupMenu
import android.widget.SearchView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.kh.kh.sanadat.databinding.ActivityProjectsListBinding
import com.kh.kh.sanadat.databinding.ReportsTeckitBinding
import com.kh.kh.sanadat.models.BT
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
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.offerReport
import com.kh.kh.sanadat.models.viewOfferRouter

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OffersReports : BaseActivity() {
    lateinit var binding : ActivityProjectsListBinding
    lateinit var setting : MySettings
    /**
     * True while the list is in multi-selection mode; the back callback, the cancel button and
     * refresh reset it to false and hide the options bar.
     */
    var canSelect = false
    lateinit var curModel: CursModle
    /**
     * Keeps the context as it was before applyLanguage wrapped it, so the row print action can
     * hand that context to BT.check when it is set.
     */
    private var originalBaseContext : Context? = null
    /**
     * Wraps the incoming context with the language stored in MySettings before the activity uses
     * it, so strings and resources resolve in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase ,MySettings.getInstance(newBase).lang))
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cust_menu, menu)

        val searchItem = menu.findItem(R.id.app_bar_search)
        val searchView = searchItem.actionView as SearchView

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        // Each keystroke rebuilds the where filter and reloads, so submitting the query needs no
        // extra work and returns false.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String?): Boolean {
                // escape quotes so the search text stays inside the SQL string literals
                val text = s?.replace("'", "''")
                where = (" b.id LIKE '%"+text
                        + "%' OR b.details LIKE '%"+text+"%' OR b.name LIKE '%"+text+"%' OR c.name LIKE '%"+text+"%'")
                refresh()
                return false
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The up arrow goes through the back dispatcher, so the selection-mode back callback
     * registered in onCreate handles it too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 is handled; on RESULT_OK the list reloads and RESULT_OK is passed on
        // to this activity's caller as well.
        if (requestCode==1&&resultCode==RESULT_OK){
            refresh()
            setResult(RESULT_OK,Intent())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setting = MySettings.getInstance(this)
        // Adds the stored currencies plus an extra entry with id 0 labelled with the all string,
        // the same id that cur gets when currencies are hidden.
        if (setting.showcur&&isOffer){
            curList.addAll(DBClass.newCurList)
            val allModel = CursModle(0, getString(R.string.all), "", BigDecimal.ZERO, BigDecimal.ZERO,"")
            curList.add(allModel)
            val costAdapter = CurAdapter(this, curList)
            binding.curSpinner1.adapter=costAdapter

        }
        val extras = intent.extras
        if (extras != null) {
            isOffer =  extras.getBoolean("isoffer",true)
        }


        // Both ends of the range start at today; months are kept 1 to 12, so one is added to
        // Calendar's 0-based month.
        oday = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        omon =  Calendar.getInstance()[Calendar.MONTH] + 1
        oyear =  Calendar.getInstance()[Calendar.YEAR]
        nday = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        nmon =  Calendar.getInstance()[Calendar.MONTH] + 1
        nyear =  Calendar.getInstance()[Calendar.YEAR]
        // The all switch starts checked, so the first load passes allBill as true and the shown
        // range is later taken from the loaded list.
        binding.all.isChecked=true
        allBill=true
        binding.fromtv.setText("$oday/$omon/$oyear")
        binding.totv.setText("$nday/$nmon/$nyear")
        title=getString(if (isOffer)  R.string.offers else R.string.reqs)
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                curModel= parent.getItemAtPosition(pos) as CursModle
                cur=curModel.id


                refresh()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.nextDate.setOnClickListener { v: View? ->

            if (!allBill) {

                // The monthly step shifts each end by one month and keeps the days, capped to the
                // month's length. For example, months 12 and 12 become 1 and 1, and both years
                // advance.
                if (binding.monthly.isChecked ) {
               if (nmon < 12) {
                        nmon++
                    } else {
                        nmon = 1
                        nyear++
                    }
                    if (omon < 12) {
                        omon++
                    } else {
                        omon = 1
                        oyear++
                    }
                }else if ( binding.yearly.isChecked){
                    nyear++
                    oyear++
                }
                // Days are capped after the month or year moves, e.g. oday 31 moving into a 30-day
                // month becomes 30; the cap stays, so stepping back afterwards keeps 30.
                oday = minOf(oday, daysInMonth(oyear, omon))
                nday = minOf(nday, daysInMonth(nyear, nmon))

                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"

                refresh()

            }
        }
        binding.prevDate.setOnClickListener { v: View? ->
            if (!allBill) {

                // Mirrors the next step: a month of 1 wraps to 12 and that end's year drops by
                // one, and yearly mode moves both years back by one.
                if (binding.monthly.isChecked ) {

                    if (nmon > 1) {
                        nmon--
                    } else {
                        nmon = 12
                        nyear--
                    }
                    if (omon > 1) {
                        omon--
                    } else {
                        omon = 12
                        oyear--
                    }

                }else if (binding.yearly.isChecked){
                    nyear--
                    oyear--
                }
                oday = minOf(oday, daysInMonth(oyear, omon))
                nday = minOf(nday, daysInMonth(nyear, nmon))

                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // Yearly mode sets the range from day 1 of month 1 of the current year up to today and
        // turns allBill off.
        binding.yearly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                allBill=false
                oday =1
                omon =1
                oyear = Calendar.getInstance()[Calendar.YEAR]
                nday =Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                nmon =  Calendar.getInstance()[Calendar.MONTH] + 1
                nyear =  Calendar.getInstance()[Calendar.YEAR]

                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()
            }
        }
        // The all switch drives allBill directly in both directions and reloads each time it
        // changes.
        binding.all.setOnCheckedChangeListener { buttonView, isChecked ->
            allBill=isChecked
            refresh()
        }
        // Monthly mode sets the range from day 1 of the current month up to today and turns
        // allBill off.
        binding.monthly.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                allBill=false
                oday =1
                omon = Calendar.getInstance()[Calendar.MONTH] + 1
                oyear =  Calendar.getInstance()[Calendar.YEAR]
                nday =  Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                nmon =  Calendar.getInstance()[Calendar.MONTH] + 1
                nyear =Calendar.getInstance()[Calendar.YEAR]

                binding.fromtv.text = "$oday/$omon/$oyear"
                binding.totv.text = "$nday/$nmon/$nyear"
                refresh()

            }
        }


        // Select all either fills selectedList with every loaded item or leaves it empty, then
        // sets a new adapter so every row repaints its highlight.
        binding.selectAll.setOnCheckedChangeListener { compoundButton, b ->
            try {

                selectedList.clear()
                if (b) {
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


        // Controls of the shared layout that this screen does not use are hidden.
        binding.fltrbtn.visibility= View.GONE
        binding.addBill.visibility= View.GONE
        binding.movebtn.visibility= View.GONE
        binding.oldbal.visibility= View.GONE
        binding.cboxLy.visibility= View.GONE
        binding.send.visibility= View.GONE
        binding.copybtn.visibility= View.GONE
        binding.transfer.visibility= View.GONE
     if(!isOffer){
         binding.curlay.visibility= View.GONE
     }

        binding.fromtv.setOnClickListener {

            // The picker takes a 0-based month, hence omon - 1 here and monthOfYear + 1 on return.
            // If allBill is on, monthly mode is switched on first; when that switch was off, its
            // listener resets both ends to the current month and reloads, and the picked date then
            // overwrites only the from end.
            val  datePickerDialog = DatePickerDialog(this,
                { view, year, monthOfYear, dayOfMonth ->
                    if (allBill) {
                        binding.monthly.isChecked = true
                    }
                    oyear = year
                    omon = monthOfYear + 1
                    oday = dayOfMonth
                    allBill = false
                    binding.fromtv.text = "$oday/$omon/$oyear"
                    refresh()
                }, oyear, omon - 1, oday)
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()
        }
        binding.totv.setOnClickListener {

            // Same flow as the from picker, but the picked date sets only the to end of the range.
            val  datePickerDialog = DatePickerDialog(this,
                { view, year, monthOfYear, dayOfMonth ->
                    if (allBill) {
                        binding.monthly.isChecked = true
                    }
                    nyear = year
                    nmon = monthOfYear + 1
                    nday = dayOfMonth
                    allBill = false
                    binding.totv.text = "$nday/$nmon/$nyear"
                    refresh()
                }, nyear, nmon - 1, nday)
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()
        }
        // While selecting, back only leaves selection mode; otherwise the callback disables itself
        // and redispatches, so the next handler or the default back behaviour runs.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canSelect) {
                    binding.options.visibility = View.GONE
                    canSelect = false
                    binding.selectAll.isChecked = false
                    selectedList.clear()
                    val adapter = BaseAdapter1(this@OffersReports, list)
                    binding.custLv.adapter = adapter
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        binding.cancel.setOnClickListener {
            binding.options.visibility = View.GONE
            canSelect = false
            binding.selectAll.isChecked = false
            selectedList.clear()
            val adapter = BaseAdapter1(this@OffersReports, list)
            binding.custLv.adapter = adapter
        }
        // Acts only when at least one row is selected; del asks for confirmation before deleting
        // anything.
        binding.deleteBtn.setOnClickListener {
            if (selectedList.size > 0) {
                del(selectedList)
            }
        }
        // Opens the add screen for the current kind, offer or request.
        binding.rfab.setOnClickListener {
            addOfferRouter(this,this,isOffer)
        }
        // For offers, curModel is loaded for cur, and cur falls back to 0 when currencies are
        // hidden. Requests always use cur 0 and hide the amount and currency labels.
        if (isOffer){
            curModel =getCur(this,cur)
            if (setting.showcur) {
                binding.curlay.visibility = View.VISIBLE
            } else {
                cur = 0
                binding.curlay.visibility = View.GONE
            }
            binding.balLab.text = getString(R.string.cur)

        }else{
            binding.balLab.text = ""
            binding.balLab.visibility = View.GONE
            binding.amountLab.visibility = View.GONE
            cur =0

        }


        refresh()
    }
    /**
     * Empties the list view and leaves selection mode before loading, so old rows and the options
     * bar do not stay on screen; any exception raised here is ignored.
     */
    fun refresh() {

        try {
            binding.custLv.adapter = null
            binding.selectAll.isChecked = false
            canSelect = false
            binding.options.visibility = View.GONE
            loadOffersReport()


        } catch (_: Exception) {
        }
    }
    /**
     * Set from the isoffer extra in onCreate, defaulting to true when the extra is absent.
     */
    var isOffer = true
    /**
     * Starts as a clause that is always true, so every entry of the chosen type matches until a
     * search is typed.
     */
    var where = "1=1"
    /**
     * Currency id passed to offerReport; the spinner and onCreate set it, and onCreate forces 0
     * for requests and when currencies are hidden.
     */
    var cur = 1
    var date: String = ""
    var curList = ArrayList<CursModle>()
    var allBill = true
    var list = arrayListOf<ReportsTicket>()
    var selectedList = arrayListOf<ReportsTicket>()
    /**
     * The o fields hold the start of the date range and the n fields its end, with months numbered
     * 1 to 12.
     */
    var  oday = 0
    var omon = 0
    var oyear = 0
    var  nday = 0
    var nmon = 0
    var nyear = 0

    /**
     * Counts started loads. Each load remembers its own number and drops its result if a newer
     * load has started, so only the latest filter's data reaches the list.
     */
    private var loadGen = 0

    fun loadOffersReport() {
        val gen = ++loadGen
        lifecycleScope.launch {
            binding.load.visibility = View.VISIBLE
            try {
                // offers are stored with types 1 and 2, requests with 3 and 4
                val type = if (isOffer) "(1,2)" else "(3,4)"
                val data = withContext(Dispatchers.IO) {
                    // Parentheses keep the OR tests of the search clause from overriding the type
                    // test.
                    val sW = "b.type in $type and ( $where )"
                    offerReport(isOffer,this@OffersReports,  cur,sW, allBill
                        , oday, omon, oyear, nday, nmon, nyear)
                }
                // A newer load has started, so this result is dropped; the finally block then
                // leaves the loading indicator to that newer load.
                if (gen != loadGen) return@launch
                list =  data!!.list

                // when showing all entries, take the date range from the loaded list
                if (allBill && list.isNotEmpty()) {
                    // The from date is taken from the last entry of the list and the to date from
                    // the first.
                    oday = list.last().day
                    omon = list.last().mon
                    oyear = list.last().year
                    nday = list.first().day
                    nmon = list.first().mon
                    nyear = list.first().year
                    binding.fromtv.text = "$oday/$omon/$oyear"
                    binding.totv.text = "$nday/$nmon/$nyear"
                }

                binding.custLv.adapter = BaseAdapter1(this@OffersReports, list)
            } catch (e: Exception) {
                // Load errors, including the exception raised when offerReport returns null, are
                // shown as a toast with the exception message.
                Dialogs.loadToast(this@OffersReports,e.message)
            } finally {
                if (gen == loadGen) binding.load.visibility = View.GONE

            }
        }
    }
    /**
     * Deletes the given entries from the offers table once the user confirms the dialog; on
     * success it sets RESULT_OK and reloads the list.
     */
    fun del(_id :  ArrayList<ReportsTicket>){

        val dataBase =  DBClass(this)
        Dialogs.showAlertDialog(
            this,
            getString(R.string.del) + "!!!",
            getString(R.string.suretodel),
            getString(R.string.del),
            getString(R.string.cancel),
            {
                try {
                    var  id = 0
                    for (obj in _id) {
                        // deletData is called once per entry with its id as text; an exception
                        // from any call leaves the loop, skips the remaining entries and shows the
                        // error toast.
                        id = maxOf(id, dataBase.deletData(DBClass.offers, "${obj.id}"))
                    }
                    // id holds the best result of all deletes, so any successful delete decides
                    // which message is shown.
                    if (id > 0) {
                        Dialogs.loadToast(this,getString(R.string.deleted))
                        val data1 = Intent()
                        setResult(RESULT_OK,data1)
                        refresh()
                    } else{
                        Dialogs.loadToast(this,getString(R.string.delnot))
                    }
                }catch (_ : Exception){
                    Dialogs.loadToast(this,getString(R.string.error))
                }
            })
    }
    /**
     * Inner class because each row reads and changes the activity's selectedList, canSelect and
     * isOffer and its binding.
     */
    inner class BaseAdapter1(
        var context: Context,
        list: ArrayList<ReportsTicket>
    ) : BaseAdapter() {
        private val inflater: LayoutInflater
        var list: ArrayList<ReportsTicket> = list

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
        override fun getCount(): Int {
            return list.size
        }
        /**
         * A recycled row view is rebound instead of inflated again, and every text, highlight and
         * listener is set again here because the view still holds the previous item's state.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            val pdf = PrintPdf()
            val setting = MySettings.getInstance(this@OffersReports)
            val binding = if (convertView == null) {
                ReportsTeckitBinding.inflate(inflater, parent, false)
            } else {
                ReportsTeckitBinding.bind(convertView)
            }
            val item = list[position]
            // The currency is looked up per row from the entry's own cur id; its name is shown
            // only for offers.
            val cur = getCur(this@OffersReports,item.cur)

            binding.ReportDet.text =if (setting.showprod) "${item.details}\n${item.prodName}" else item.details
            binding.pname.text = item.name
            binding.boundid.text = item.id.toString()
            binding.bname.text = item.bname
            binding.dateTv.text = "${item.day}/${item.mon}/${item.year} " +
             "${item.hour}:${item.mint} ${item.isam}"

            // Selected rows keep their highlight when they scroll back into view.
            if (selectedList.contains(item)) {
                binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
            }


            // Offer amounts use US number grouping, e.g. 1234567 is shown as 1,234,567; requests
            // show no amount.
            binding.mony.text = if (isOffer) NumberFormat.getNumberInstance(Locale.US)
                .format(item.madin) else ""
            binding.type.text=getString(if (isOffer) R.string.offer else R.string.req)
            binding.type.setTextColor(Color.parseColor("#0040FF"))
            binding.mony.setTextColor(Color.parseColor("#0040FF"))
            binding.bal.text = if (isOffer) cur.name else ""


            // The first long press enters selection mode and clears any old selection, then every
            // long press toggles this row; returning true consumes the press so the tap handler
            // does not also run.
            binding.root.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    this@OffersReports.binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                if (selectedList.contains(item)) {
                    selectedList.remove(item)
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(item)
                }
                if (selectedList.size > 0) {
                    this@OffersReports.binding.counterTv.text = " ${selectedList.size}"
                } else {
                    this@OffersReports.binding.counterTv.text = "0"
                }
                true
            }
            // A tap toggles the row while selecting; otherwise it opens the entry's view screen.
            binding.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(item)) {
                        selectedList.remove(item)
                        binding.root.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(item)
                    }
                    if (selectedList.size > 0) {
                        this@OffersReports.binding.counterTv.text = " ${selectedList.size}"
                    } else {
                        this@OffersReports.binding.counterTv.text = "0"
                    }
                } else {
                    viewOfferRouter(this@OffersReports,this@OffersReports,isOffer,item)
                }
            }

            binding.tobill.visibility = View.VISIBLE
            binding.updt.setOnClickListener {
                addOfferRouter(this@OffersReports,this@OffersReports,isOffer,false,item)
            }
            // The camera icon shows only when the img string is longer than 10 characters; an
            // empty or shorter string hides it.
            if (item.img.length > 0) {
                if (item.img.length >10) {
                    binding.cam.visibility = View.VISIBLE
                }
                else {
                    binding.cam.visibility = View.GONE
                }
            } else {
                binding.cam.visibility = View.GONE
            }
            // Builds the A4 document with the flag set to true and passes it to BT.check along
            // with the kept context, or the activity when none was kept.
            binding.print.setOnClickListener {
                BT.check(this@OffersReports,originalBaseContext ?:this@OffersReports
               ,if (isOffer) pdf.printOfferA4(
                        this@OffersReports,
                        item, true
                    ) else pdf.printReqA4(this@OffersReports,
                        item, true))
            }
            // Builds the same A4 document with the flag set to false and the entry's phone number.
            binding.sharebound.setOnClickListener {
                if (isOffer) pdf.printOfferA4(
                    this@OffersReports,
                    item,
                    false,
                    item.phone
                ) else pdf.printReqA4(this@OffersReports,item, false, item.phone)
            }
            // The popup has a single item with id 1, which opens the bill screen filled from this
            // entry's id, name, details and type, with t set to 2.
            binding.tobill.setOnClickListener {
                val menu = PopupMenu(this@OffersReports,binding.tobill)
                menu.menu.add(1,1,1,getString(R.string.genbill))
                menu.setOnMenuItemClickListener {
                    if (it.itemId==1){
                        val id =item.id
                        val name = item.name
                        val details = item.details
                        val type = item.type

                        addBillRouter(this@OffersReports,this@OffersReports,true
                            , t = 2, name = name, offerid = id, offertype = type, det = details
                        )
                    }
                    true
                }

                menu.show()
            }

            return binding.root
        }

        /**
         * The inflater comes from the context given to the adapter, which is the activity in every
         * call shown here.
         */
        init {
            inflater = LayoutInflater.from(context)
        }
    }
}
