/*
 * Shows the product catalogue from the local database and lets the user search it, select products
 * and act on the selection. refresh() clears the selection and starts loadProducts(), which runs
 * show() on a background dispatcher to turn the products-currencies query, filtered by the where
 * fragment, into ProductCard objects. It then binds a BaseAdapter1 over that list. Selection is
 * shared state: the adapter reads and changes selectedList and canSelect, and the options bar acts
 * on them. Each bulk change (delete, currency, active state, barcode generation) asks for
 * confirmation, writes through DBClass, then calls refresh(), which reloads the list and drops the
 * selection. The menu exports the loaded list as PDF or Excel, and search text rebuilds where and
 * reloads.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.app.SearchManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityProductsBinding
import com.kh.kh.sanadat.databinding.ProdCardBinding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintExcel
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.ProductCard
import com.kh.kh.sanadat.models.addProdRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.displaiedDateFormat
import com.kh.kh.sanadat.models.formatNumberDecimals
import com.kh.kh.sanadat.models.productReportsRouter
import com.kh.kh.sanadat.models.shouldAskPermissions
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The suppression covers the deprecated onBackPressed and onActivityResult overrides used below.
 */
@Suppress("DEPRECATION")
class Products : BaseActivity() {
    /**
     * Inflated in onCreate before any listener is wired or refresh() runs; every UI path below
     * reads it.
     */
    lateinit var binding: ActivityProductsBinding
    var typ = 0
    /**
     * The products from the latest load. loadProducts replaces it as a whole, and the adapter and
     * every export read it.
     */
    var list = ArrayList<ProductCard>()
    /**
     * The cards chosen in selection mode. Membership is tested with contains/remove, so it relies
     * on ProductCard equality. refresh, cancel and back all empty it.
     */
    var selectedList = ArrayList<ProductCard>()
    /**
     * True while selection mode is on. Row taps then toggle selection instead of opening product
     * reports.
     */
    var canSelect = false
    /**
     * A raw SQL condition handed to show(). "1=1" matches every row, so the first load lists all
     * products until the search box replaces it.
     */
    var where = "1=1"
    /**
     * The context before the language wrapper. It is passed to BT.check, which falls back to this
     * activity when it is null.
     */
    private var originalBaseContext: Context? = null
    /**
     * The current background load. It is kept so the next load can cancel it before starting.
     */
    private var loadJob: Job? = null

    /**
     * Keeps the unwrapped context, then wraps it with the saved language before super, so
     * resources and strings resolve in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    /**
     * Builds the screen, wires the selection bar, then calls refresh() for the first load, so
     * binding must exist before any listener runs.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val settings: MySettings = MySettings.getInstance(this)
        // Both the up arrow and the home icon follow the same showBackArrow setting.
        if (getSupportActionBar() != null) {
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(settings.showBackArrow)
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar()?.setDisplayShowHomeEnabled(settings.showBackArrow)
        }

        setTitle(getString(R.string.prodslist))
        // Replaces the selection with either the whole loaded list or nothing. It updates the
        // counter and rebinds a new adapter so every row redraws its highlight. Errors are
        // swallowed.
        binding.selectAll.setOnCheckedChangeListener { _, isChecked ->
            try {
                // Clearing first stops checking the box from adding cards that were already
                // selected a second time.
                selectedList.clear()
                if (isChecked) {
                    selectedList.addAll(list)
                } else {
                    selectedList.clear()
                }
                binding.counterTv.text = "" + selectedList.size
                val customAdapter: BaseAdapter = BaseAdapter1(this@Products, list)
                binding.custLv.adapter = customAdapter
            } catch (ex: Exception) {
            }
        }
        // Leaves selection mode. The fresh adapter redraws all rows without the highlight.
        binding.cancel.setOnClickListener(View.OnClickListener {
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            val customAdapter: BaseAdapter = BaseAdapter1(this@Products, list)
            binding.custLv.adapter = customAdapter
        })
        // Does nothing with an empty selection. del() still asks for confirmation before anything
        // is removed.
        binding.deleteBtn.setOnClickListener(View.OnClickListener {
            if (selectedList.size > 0) {
                del(selectedList)
            }
        })
        binding.genQr.setOnClickListener(View.OnClickListener {
            if (selectedList.size > 0) {
                generateQr(selectedList)
            }
        })
        // Both buttons are forced visible here, whatever the layout declares.
        binding.shareQr.visibility = View.VISIBLE
        binding.moreOptions.visibility = View.VISIBLE
        // With a selection, shows a popup whose item ids drive the action. Id 1 opens a currency
        // picker and passes the chosen CursModle to changeCur. Ids 2 and 3 both call changeState,
        // with state true only for id 2.
        binding.moreOptions.setOnClickListener(View.OnClickListener { v: View? ->
            if (selectedList.size > 0) {
                val popup = PopupMenu(this, binding.moreOptions)
                popup.menu.add(1, 1, 1, "تغيير العملة الافتراضية")
                popup.menu.add(2, 2, 2, "تغيير حالة الصنف الى نشط")
                popup.menu.add(3, 3, 3, "تغيير حالة الصنف الى خامل")
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        1 -> {
                            Dialogs.selectCurDialog(this@Products, this) { obj: CursModle ->
                                changeCur(
                                    selectedList,
                                    obj
                                )
                            }
                        }

                        2, 3 -> {
                            changeState(selectedList, item.itemId == 2)
                        }
                    }
                    true
                }
                popup.show()
            }
        })
        // The share path passes false and the print path below passes true, for both the 25*38
        // label size (through setAmount) and the A4 sheet.
        binding.shareQr.setOnClickListener(View.OnClickListener { v: View? ->
            if (selectedList.size > 0) {
                val popup = PopupMenu(this, binding.shareQr)
                popup.menu.add(1, 1, 1, getString(R.string.size) + " 25*38")
                popup.menu.add(2, 2, 2, getString(R.string.size) + " A4")
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        1 -> setAmount(false)
                        2 -> PrintPdf().printBarcodesA4(this, selectedList, false)
                    }
                    true
                }
                popup.show()
            }
        })
        binding.printQr.setOnClickListener(View.OnClickListener { v: View? ->
            if (selectedList.size > 0) {
                val popup = PopupMenu(this, binding.printQr)
                popup.menu.add(1, 1, 1, getString(R.string.size) + " 25*38")
                popup.menu.add(2, 2, 2, getString(R.string.size) + " A4")
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        1 -> setAmount(true)
                        2 -> PrintPdf().printBarcodesA4(this, selectedList, true)
                    }
                    true
                }
                popup.show()
            }
        })
        // Opens the add-product flow. The list reloads only when onActivityResult sees request
        // code 20 with RESULT_OK.
        binding.cfab.setOnClickListener(View.OnClickListener { addProdRouter(this, this) })
        refresh()
    }

    /**
     * While selecting, back leaves selection mode instead of closing the screen. It does the same
     * reset as the cancel button.
     */
    override fun onBackPressed() {
        if (canSelect) {
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            val customAdapter: BaseAdapter = BaseAdapter1(this@Products, list)
            binding.custLv.adapter = customAdapter
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Inflates the print menu, hides the filter item and renames the totals items. It binds PDF
     * and Excel print/share to the current list and wires the search view.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.print, menu)
        val printItem = menu!!.findItem(R.id.printItem)
        val printExcelItem = menu.findItem(R.id.printExcel)
        val shareItem = menu.findItem(R.id.shareItem)
        val shareExcelItem = menu.findItem(R.id.shareExcel)
        val printTot = menu.findItem(R.id.printTot)
        val shareTot = menu.findItem(R.id.shareTot)
        val filterBtn = menu.findItem(R.id.filterBtn)
        // The order matters: the index of the chosen text is passed to printProducts2. The first
        // entry (default unit) gives 0, and unit1, unit2, unit3 give 1, 2, 3.
        val optionsList = arrayListOf<String>(
            getString(R.string.defunit),
            getString(R.string.unit1),
            getString(R.string.unit2),
            getString(R.string.unit3)
        )
        filterBtn.isVisible = false
        printTot.title = getString(R.string.printpricing)
        shareTot.title = getString(R.string.sharepricing)
        // Asks for storage permissions when needed, then builds the products PDF and hands it to
        // BT.check with the original context. Any exception becomes a toast. Returning false
        // leaves the click unconsumed, so normal menu handling still runs.
        printItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                BT.check(this, originalBaseContext ?: this, PrintPdf().printProducts(this, true, list))
            } catch (ex: Exception) {
                Dialogs.loadToast(this, ex.message)
            }
            false
        }
        // Same PDF as printing but with false and no BT.check step.
        shareItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                PrintPdf().printProducts(this, false, list)
            } catch (ex: Exception) {
                Dialogs.loadToast(this, ex.message)
            }
            false
        }
        // First asks which unit the pricing list should use, then prints the priced PDF through
        // BT.check.
        printTot.setOnMenuItemClickListener {
            Dialogs.selectNumberDialog(
                this, this, getString(R.string.printpricingas), optionsList
            ) { s: String ->
                BT.check(
                    this,
                    originalBaseContext ?: this,
                    PrintPdf().printProducts2(this, true, list, optionsList.indexOf(s))
                )
            }
            false
        }
        // Same unit choice as the print item, but shares the priced PDF instead.
        shareTot.setOnMenuItemClickListener {
            Dialogs.selectNumberDialog(
                this, this, getString(R.string.printpricingas), optionsList
            ) { s: String ->
                PrintPdf().printProducts2(
                    this,
                    false,
                    list,
                    optionsList.indexOf(s)
                )
            }
            false
        }
        // Excel export with the print flag. Failures are shown as a toast.
        printExcelItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                PrintExcel().printProducts(this, true, list)
            } catch (e: Exception) {
                Dialogs.loadToast(this, e.message)
            }
            false
        }
        // Excel export with the share flag. Failures here are ignored without a message.
        shareExcelItem.setOnMenuItemClickListener {
            try {
                if (shouldAskPermissions()) {
                    askPermissions(this)
                }
                PrintExcel().printProducts(this, false, list)
            } catch (e: Exception) {
            }
            false
        }
        // Associate searchable configuration with the SearchView
        val searchView = menu.findItem(R.id.app_bar_search).actionView as SearchView
        // Links the search view to the searchable configuration of this activity.
        val searchManager: SearchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        searchView
            .setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets the search view apply its default submit handling. Filtering
            // already happens as text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Each text change rebuilds where to match name, price, price2 or barcode, then
            // reloads. Typing O'Ne yields the pattern '%O''Ne%'.
            override fun onQueryTextChange(newText: String?): Boolean {
                // quotes are doubled so the text stays inside the SQL string literal
                val text = newText?.replace("'", "''")
                where =
                    "p.name LIKE '%$text%' or p.price LIKE '%$text%' or p.price2 LIKE '%$text%' or p.barcode LIKE '%$text%'"
                // refresh() also clears the selection, so typing in the search box drops any
                // selected products.
                refresh()
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home arrow is treated as back navigation through the dispatcher. Other items fall
     * through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Reloads only for request code 20 with RESULT_OK. Other results leave the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20 && resultCode == RESULT_OK) {
            refresh()
        }
    }

    /**
     * Asks how many labels to print. A positive integer such as "3" sets barcodeAmount to 3 on
     * every selected card, then prints the labels. Empty, non-numeric, zero or negative input
     * prints nothing. The dialog closes in every case.
     */
    private fun setAmount(open: Boolean) {
        Dialogs.setBillDetailsDialog(
            this, this, true, getString(R.string.entercount), "", getString(R.string.lablescount)
        ) { n: String, _: EditText, d: AlertDialog ->
            val count = n.toIntOrNull()
            if (count != null && count > 0) {
                // These cards are the same objects held in list, so the amount stays on them until
                // the next reload.
                for (i in selectedList.indices) selectedList[i].barcodeAmount = count
                PrintPdf().printBarcodes(this, selectedList, open)
            }
            d.dismiss()
        }
    }

    /**
     * Detaches the adapter so the old rows disappear, resets selection mode and the options bar,
     * then starts a background load. Exceptions are swallowed.
     */
    fun refresh() {
        try {
            binding.custLv.adapter = null
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            loadProducts()
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the IO dispatcher from loadProducts. It returns a new list of ProductCards for the
     * current where filter, and returns an empty list when the query fails or finds no rows.
     */
    fun show(): ArrayList<ProductCard> {
        val plist = ArrayList<ProductCard>()
        val dbc = DBClass(this)
        val data: Cursor
        try {
            // The left join keeps products with no matching currency. group by p.id keeps one row
            // per product. bstate ascending puts inactive products (0, as written by changeState)
            // before active ones, then higher ids first.
            data = dbc.showData(
                DBClass.products + " p left join " + DBClass.currencies + " c on p.cur=c.id ",
                "p.*,c.name as cname,c.amount as cprice",
                where,
                "group by p.id ORDER BY bstate asc, id DESC "
            )!!
            // An empty result closes the cursor and returns the empty list. A failed query returns
            // it without a cursor to close.
            if (!data.moveToFirst()) {
                data.close()
                return plist
            }
        } catch (ex: Exception) {
            return plist
        }
        // Each row starts from fresh locals, so a value read for one product never carries over to
        // the next.
        do {
            var pid = 0
            var pname = ""
            var pprice: BigDecimal
            var pprice2: BigDecimal
            var psb: BigDecimal = BigDecimal.ONE
            var psc1: BigDecimal = BigDecimal.ZERO
            var pc2 = BigDecimal.ONE
            var pc3 = BigDecimal.ONE
            var baecode = ""
            var pdate = ""
            var unit = ""
            var unit2 = ""
            var unit3 = ""
            var cur = 1
            var defunit = 1
            var isExpirable = false
            var cname = ""
            var curPprice: BigDecimal
            try {
                // Read separately so an unreadable cur column keeps the default 1 instead of
                // skipping the row.
                cur = data.getInt(data.getColumnIndex("cur"))
            } catch (ex: Exception) {
            }
            try {
                // Only the value 1 in dated marks a product as expirable. Any other value or a
                // read failure leaves it false.
                isExpirable =
                    data.getInt(data.getColumnIndex("dated")) == 1
            } catch (ex: Exception) {
            }
            // From here on, a failed read of id, name, cname or the text columns below jumps to
            // the outer catch and drops the whole row.
            try {
                pid = data.getInt(data.getColumnIndex("id"))
                pname = data.getString(data.getColumnIndex("name"))
                cname = data.getString(data.getColumnIndex("cname"))
                // An empty cprice gives ZERO. A read or parse failure, such as non-numeric text,
                // gives ONE, unlike the price fields below, which fall back to ZERO.
                curPprice = try {
                    if (data.getString(data.getColumnIndex("cprice")).length > 0) BigDecimal(
                        data.getString(
                            data.getColumnIndex(
                                "cprice"
                            )
                        )
                    ) else BigDecimal.ZERO
                } catch (ex: Exception) {
                    BigDecimal.ONE
                }
                // An empty or non-numeric price becomes ZERO instead of failing the row. price2,
                // sprice2, sprice3, count2 and count3 follow the same rule.
                pprice = try {
                    if (data.getString(data.getColumnIndex("price")).length > 0) BigDecimal(
                        data.getString(
                            data.getColumnIndex(
                                "price"
                            )
                        )
                    ) else BigDecimal.ZERO
                } catch (ex: Exception) {
                    BigDecimal.ZERO
                }
                pprice2 = try {
                    if (data.getString(data.getColumnIndex("price2")).length > 0) BigDecimal(
                        data.getString(
                            data.getColumnIndex(
                                "price2"
                            )
                        )
                    ) else BigDecimal.ZERO
                } catch (ex: Exception) {
                    BigDecimal.ZERO
                }
                // This overwrites the ONE that psb started with, so a missing sprice2 ends as
                // ZERO. pc2 and pc3 below do the same with their ONE defaults.
                psb = try {
                    if (data.getString(data.getColumnIndex("sprice2")).length > 0) BigDecimal(
                        data.getString(
                            data.getColumnIndex(
                                "sprice2"
                            )
                        )
                    ) else BigDecimal.ZERO
                } catch (ex: Exception) {
                    BigDecimal.ZERO
                }
                psc1 = try {
                    if (data.getString(data.getColumnIndex("sprice3")).length > 0) BigDecimal(
                        data.getString(
                            data.getColumnIndex(
                                "sprice3"
                            )
                        )
                    ) else BigDecimal.ZERO
                } catch (ex: Exception) {
                    BigDecimal.ZERO
                }
                // A zero count2 or count3 makes the adapter's multi-unit totals zero.
                pc2 = try {
                    if (data.getString(data.getColumnIndex("count2")).length > 0) BigDecimal(
                        data.getString(
                            data.getColumnIndex(
                                "count2"
                            )
                        )
                    ) else BigDecimal.ZERO
                } catch (ex: Exception) {
                    BigDecimal.ZERO
                }
                pc3 = try {
                    if (data.getString(data.getColumnIndex("count3")).length > 0) BigDecimal(
                        data.getString(
                            data.getColumnIndex(
                                "count3"
                            )
                        )
                    ) else BigDecimal.ZERO
                } catch (ex: Exception) {
                    BigDecimal.ZERO
                }
                // These text columns have no fallback of their own. A failed read skips the
                // product through the outer catch.
                baecode = data.getString(data.getColumnIndex("barcode"))
                pdate = data.getString(data.getColumnIndex("exdate"))
                unit = data.getString(data.getColumnIndex("unit"))
                unit2 = data.getString(data.getColumnIndex("unit2"))
                unit3 = data.getString(data.getColumnIndex("unit3"))
                // defunit keeps 1 when unreadable. The adapter uses it as an index into a
                // four-entry units list.
                try {
                    defunit =
                        data.getInt(data.getColumnIndex("defunit"))
                } catch (ex: Exception) {
                }
                // The arguments are positional, so their order must match ProductCard's
                // constructor.
                plist.add(
                    ProductCard(
                        isExpirable,
                        pid,
                        pname,
                        pprice,
                        pdate,
                        pprice2,
                        baecode,
                        unit,
                        unit2,
                        unit3,
                        pc2,
                        pc3,
                        psb,
                        psc1,
                        defunit,
                        cur,
                        cname,
                        curPprice
                    )
                )
            } catch (ex: Exception) {
                // a broken row is reported and skipped; if reporting fails the loading stops
                try {
                    Dialogs.loadToast(this, ex.message + "  pid=" + pid)
                } catch (e: Exception) {
                    break
                }
            }
        } while (try {
                // The loop continues while another row exists. A cursor error ends it like the end
                // of data.
                data.moveToNext()
            } catch (ex: Exception) {
                false
            })
        // Reached after the last row or after the break above, so the cursor is closed on both
        // paths.
        data.close()
        return plist
    }

    /**
     * After confirmation, deletes each selected product unless it is still linked elsewhere, and
     * only reloads when something was actually removed.
     */
    private fun del(ids: ArrayList<ProductCard>) {
        val dbc = DBClass(this@Products)
        Dialogs.showAlertDialog(
            this@Products, getString(R.string.del) + "!!!",
            getString(R.string.suretodel),
            getString(R.string.del),
            getString(R.string.cancel),
            {
                try {
                    var n = 0
                    for (p in ids) {
                        // A positive count from canDelProd means the product is still referenced.
                        // It gets the linked-product toast and is skipped, not deleted.
                        if (dbc.canDelProd(p.id) > 0) {
                            Dialogs.loadToast(this@Products, getString(R.string.linkedprod))
                            continue
                        }
                        // n counts the rows deleted; the final toast follows it.
                        n += dbc.deletData(DBClass.products, p.id.toString())
                    }
                    // For example, three selected products with one linked give n = 2: the deleted
                    // toast shows and the list reloads. With all three linked, n stays 0 and the
                    // not-deleted toast shows.
                    if (n > 0) {
                        Dialogs.loadToast(this@Products, getString(R.string.deleted))
                        refresh()
                    } else {
                        Dialogs.loadToast(this@Products, getString(R.string.delnot))
                    }
                } catch (e: Exception) {
                    Dialogs.loadToast(this@Products, getString(R.string.error))
                }
            }
        )
    }

    /**
     * After confirmation, sets the cur column of every given product to the chosen currency id. n
     * keeps only the result of the last update, so the success toast and the reload follow that
     * final product.
     */
    fun changeCur(plist: ArrayList<ProductCard>, cursModle: CursModle) {
        val dbc = DBClass(this@Products)
        Dialogs.showAlertDialog(
            this@Products, getString(R.string.alrt), "هل انت متاكد من تغيير العملة الافتراضية للأصناف المحددة الى عملة ## " + cursModle.name + " ## ",
            getString(R.string.yes),
            getString(R.string.cancel),
            {
                try {
                    var n = false
                    for (p in plist) {
                        val values = ContentValues()
                        values.put("cur", cursModle.id)
                        n = dbc.updateData(DBClass.products, values, p.id.toString())
                    }
                    if (n) {
                        Dialogs.loadToast(this@Products, getString(R.string.edited))
                        refresh()
                    } else {
                        Dialogs.loadToast(this@Products, getString(R.string.faild))
                    }
                } catch (e: Exception) {
                    Dialogs.loadToast(this@Products, getString(R.string.error))
                }
            }
        )
    }

    /**
     * Writes bstate 1 to activate or 0 to deactivate every given product. The confirmation text
     * depends on the direction, and success is again judged by the last update only.
     */
    private fun changeState(plist: ArrayList<ProductCard>, state: Boolean) {
        val dbc = DBClass(this@Products)
        Dialogs.showAlertDialog(
            this@Products, getString(R.string.alrt),
            if (state) "عند تنشيط حالة الاصناف يمكنك من استخدامها في الفواتير \nهل انت متاكد من تنشيط حالة الاصناف المحددة" else "عند الغاء تنشيط حالة الصنف لن تتمكن من استخدامة في الفواتير\nهل انت متاكد من الغاء تنشيط حالة الاصناف المحددة",
            getString(R.string.yes),
            getString(R.string.cancel),
            {
                try {
                    var n = false
                    for (p in plist) {
                        val values = ContentValues()
                        values.put("bstate", if (state) 1 else 0)
                        n = dbc.updateData(DBClass.products, values, p.id.toString())
                    }
                    if (n) {
                        Dialogs.loadToast(this@Products, getString(R.string.edited))
                        refresh()
                    } else {
                        Dialogs.loadToast(this@Products, getString(R.string.faild))
                    }
                } catch (e: Exception) {
                    Dialogs.loadToast(this@Products, getString(R.string.error))
                }
            }
        )
    }

    /**
     * After confirmation, writes a new barcode for each product: its id followed by the current
     * time as two-digit year, month, day, 12-hour hour, minute, second, then milliseconds. Product
     * 15 gets "15" plus those digits.
     */
    private fun generateQr(ids: ArrayList<ProductCard>) {
        val dbc = DBClass(this@Products)
        Dialogs.showAlertDialog(this@Products, getString(R.string.alrt),
            getString(R.string.genbarcodetoselected),
            getString(R.string.yes),
            getString(R.string.cancel),
            {
                try {
                    var n = false
                    for (p in ids) {
                        val values = ContentValues()
                        // Locale.ENGLISH keeps the timestamp in ASCII digits whatever language the
                        // app uses. The id prefix keeps codes made in the same instant different
                        // between products.
                        values.put(
                            "barcode", p.id.toString() +
                                    SimpleDateFormat(
                                        "yyMMddhhmmssSS",
                                        Locale.ENGLISH
                                    )
                                        .format(Date())
                        )
                        n = dbc.updateData(DBClass.products, values, p.id.toString())
                    }
                    if (n) {
                        Dialogs.loadToast(this@Products, getString(R.string.genrated))
                        refresh()
                    } else {
                        Dialogs.loadToast(this@Products, getString(R.string.faild))
                    }
                } catch (e: Exception) {
                    Dialogs.loadToast(this@Products, getString(R.string.error))
                }
            })
    }

    /** البيانات يتم تحميلها في خلفية مستقلة عن واجهة المستخدم  */
    private fun loadProducts() {
        // Cancelling the earlier load first means a slower, older query cannot finish later and
        // overwrite the newer list.
        loadJob?.cancel()
        // lifecycleScope cancels the load when the activity is destroyed. The block runs on the
        // main thread except inside withContext.
        loadJob = lifecycleScope.launch() {
            binding.load.visibility = View.VISIBLE

            // اجعل هذه الدالة تعمل في خلفية مستقلة عن واجهة المستخدم باستخدام IO Dispatchers
            list = withContext(Dispatchers.IO) {
                show()
            }

            // قم بتحديث واجهة المستخدم باستخدام المعطيات التي تمت معالجتها
            val customAdapter: BaseAdapter = BaseAdapter1(this@Products, list)
            binding.custLv.adapter = customAdapter
            binding.load.visibility = View.GONE
        }
    }

    /**
     * Builds one row per ProductCard. It reads and changes the activity's selectedList, canSelect
     * and options bar directly, so selection changes are seen by the bulk actions.
     */
    inner class BaseAdapter1(var context: Context, var list: ArrayList<ProductCard>) : BaseAdapter() {
        var db: DBClass = DBClass(this@Products)
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        /**
         * The row id is just the position, not the product id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses a recycled view by binding to it. That is why every field, visibility and
         * listener below is set again for each position.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            val vItemList: ProdCardBinding
            if (view == null) {
                vItemList = ProdCardBinding.inflate(inflater, parent, false)
            } else {
                vItemList = ProdCardBinding.bind(view)
            }

            val card = list[position]
            // Restores the highlight for already selected cards, so recycled rows do not keep
            // another card's color.
            if (selectedList.contains(card)) {
                vItemList.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                vItemList.card.setBackgroundColor(Color.TRANSPARENT)
            }
            vItemList.custName.setText(card.name)
            vItemList.boundid.setText(card.id.toString())
            // Index 0 is blank, so defunit 1, 2 or 3 picks unit, unit2 or unit3. For example,
            // defunit 2 shows unit2's name.
            val units = arrayListOf("", card.unit, card.unit2, card.unit3)
            vItemList.defunit.text =
                getString(R.string.defunit).toString() + " : " + units.get(card.defunit)
            vItemList.exdate.text =
                getString(R.string.exdate).toString() + " : " + displaiedDateFormat(card.exdate)
            vItemList.cur.text = getString(R.string.defcur).toString() + " : " + card.cName
            vItemList.barcode.text =
                " " + getString(R.string.barcod).toString() + " : " + card.barcode
            // The base-unit row always shows a count of 1, price2 formatted and price as raw text.
            vItemList.u1n.setText(card.unit)
            vItemList.u1b.setText(formatNumberDecimals(card.price2))
            vItemList.u1s.setText(card.price.toString())
            vItemList.u1c.setText("1")
            // The second unit row shows only when unit2 has a name. Its price2 total is price2 ×
            // count2, so 5 × 12 shows 60, and its count is given in the base unit.
            if (card.unit2.isNotEmpty() || card.unit2 != "") {
                vItemList.u2l.visibility = View.VISIBLE
                vItemList.u2n.setText(card.unit2)
                val tot2 = card.price2.multiply(card.count2)
                vItemList.u2b.setText(formatNumberDecimals(tot2))
                vItemList.u2s.setText(card.sprice2.toString())
                vItemList.u2c.setText(card.count2.toString() + " " + card.unit)
            } else {
                vItemList.u2l.visibility = View.GONE
            }
            // The third row multiplies through both counts: price2 5, count2 12 and count3 4 show
            // 240. Its count is expressed in unit2.
            if (card.unit3.isNotEmpty() || card.unit3 != "") {
                vItemList.u3l.visibility = View.VISIBLE
                vItemList.u3n.setText(card.unit3)
                var tot2 = card.price2.multiply(card.count2)
                tot2 = tot2.multiply(card.count3)
                vItemList.u3b.setText(formatNumberDecimals(tot2))
                vItemList.u3s.setText(card.sprice3.toString())
                vItemList.u3c.setText(card.count3.toString() + " " + card.unit2)
            } else {
                vItemList.u3l.visibility = View.GONE
            }
            // Opens the product editor for this card, passing false and the card to addProdRouter.
            vItemList.updt.setOnClickListener(View.OnClickListener {
                addProdRouter(
                    this@Products,
                    this@Products,
                    false,
                    card
                )
            })
            // A long press enters selection mode on first use, clearing any earlier selection and
            // showing the options bar, then toggles this card. Returning true consumes the press,
            // so the click listener does not also fire.
            vItemList.getRoot()
                .setOnLongClickListener(View.OnLongClickListener {
                    if (!canSelect) {
                        canSelect = true
                        binding.options.visibility = View.VISIBLE
                        selectedList.clear()
                    }
                    if (selectedList.contains(card)) {
                        selectedList.remove(card)
                        vItemList.card.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        vItemList.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(card)
                    }
                    if (selectedList.size > 0) {
                        binding.counterTv.text = " " + selectedList.size
                    } else {
                        binding.counterTv.text = "0"
                    }
                    true
                })
            // In selection mode a tap toggles this card and updates the counter. Otherwise it
            // opens the product's reports with its default unit name and index.
            vItemList.root.setOnClickListener(View.OnClickListener {
                if (canSelect) {
                    if (selectedList.contains(card)) {
                        selectedList.remove(card)
                        vItemList.card.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        vItemList.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(card)
                    }
                    if (selectedList.size > 0) {
                        binding.counterTv.text = " " + selectedList.size
                    } else {
                        binding.counterTv.text = "0"
                    }
                } else {
                    val units = arrayListOf("", card.unit, card.unit2, card.unit3)
                    productReportsRouter(
                        this@Products, this@Products, card.id,
                        card.name, units.get(card.defunit), card.defunit
                    )
                }
            })
            // Returns the reused or new root, so the list view can recycle it for later positions.
            return vItemList.getRoot()
        }
    }
}
