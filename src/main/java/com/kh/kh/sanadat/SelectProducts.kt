/*
 * Shows the active products from the database as a searchable list so the user can pick some for a
 * bill, and records the picks in the shared Setting.selectedProds collection. onCreate reads the
 * currency, bill id, bill type and isBill extras, empties the shared selection and wires search,
 * select-all, cancel and save. Each refresh cancels any running load, runs show() off the main
 * thread to build BillModel2 rows priced in the bill's currency, and then installs a BaseAdapter1.
 * The adapter edits amount, price and unit on the row objects themselves, and those same objects
 * are the ones added to Setting.selectedProds. Save returns RESULT_OK with an empty intent, so the
 * caller reads the picks from Setting.selectedProds.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.PopupMenu

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.kh.kh.sanadat.databinding.ProdsTeckitBinding
import com.kh.kh.sanadat.databinding.SelectProdsBinding
import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.Setting
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getCur

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectProducts : AppCompatActivity() {
    lateinit var binding: SelectProdsBinding
    var canSelect: Boolean = false
    var list: ArrayList<BillModel2> = ArrayList()
    /**
     * SQL condition placed inside show()'s WHERE clause; "1=1" matches every row until the user
     * types a search.
     */
    var where: String = "1=1"
    /**
     * Copied into every BillModel2 that show() builds.
     */
    var billId: Int = 0
    var isBill = true
    /**
     * Bill types 2, 4 and 7 price rows from the product's price column, and every other type uses
     * price2, both here and in the unit menu.
     */
    var billType = 2
    /**
     * Currency id of the bill; any value above 1 makes prices get divided by that currency's
     * amount.
     */
    var cur = 1
    /**
     * Holds the current load so that a newer refresh can cancel it before it installs a stale
     * list.
     */
    private var loadJob: Job? = null
    private var originalBaseContext: Context? = null

    /**
     * Wraps the context with the language stored in MySettings, so strings such as the title
     * resolve in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase,MySettings.getInstance(newBase).lang))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectProdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.prodslist)

        // Makes the layout at least as wide as the screen and two thirds of its height, for
        // example 1280 px minimum height on a 1920 px screen.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        binding.mly.minimumWidth = width

        binding.mly.minimumHeight = (height * 2) / 3
        // Empties the shared selection so that picks from an earlier visit are not returned again.
        Setting.selectedProds.clear()

        // A missing extra keeps its default: currency 1, bill 0, type 2, isBill true.
        try {
            val intent = intent.extras
            if (intent != null) {
                cur = intent.getInt("cur", 1)
                billId = intent.getInt("billId", 0)
                billType = intent.getInt("type", 2)
                isBill = intent.getBoolean("isbill", true)
            }
        } catch (_: Exception) {}

        // When the list does not serve a bill, prices are hidden here and in each row.
        if (!isBill)
            binding.priceLb.visibility=View.GONE
        binding.lol.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Quotes are doubled so the search text stays inside the SQL string literal
                val text = s.toString().replace("'", "''")
                where = ("p.name LIKE '%" + text + "%'" + " or p.price LIKE '%" + text + "%'" + " or p.price2 LIKE '%" + text + "%'" + " or p.barcode LIKE '%" + text + "%'")
                // Every keystroke rebuilds the filter over name, price, price2 and barcode and
                // reloads the list.
                refresh()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })


        // Select-all replaces the selection with every loaded row, or empties it. The adapter is
        // then recreated so that each row redraws its highlight.
        binding.selectAll.setOnCheckedChangeListener { btn, isChecked ->
            try {
                Setting.selectedProds.clear()
                if (isChecked) {
                    Setting.selectedProds.addAll(list)
                } else {
                    Setting.selectedProds.clear()
                }
                binding.counterTv.text = (Setting.selectedProds.size.toString())
                binding.custLv.adapter = BaseAdapter1(this, list)
            } catch (_: Exception) {
            }
        }
        // Cancel empties the selection first, so the caller finds nothing picked.
        binding.cancel.setOnClickListener {
            Setting.selectedProds.clear()
            finish()

        }
        // The result carries no data, because the picks travel through Setting.selectedProds.
        binding.save.setOnClickListener {
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            finish()

        }
        refresh()
    }

    /**
     * Reloads on every return to the screen. On first start this follows onCreate's refresh, and
     * loadJob cancels the earlier load.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Clears the list before loading, so old rows are not shown while the new query runs.
     */
    private fun refresh() {
        try {
            binding.custLv.adapter = null
            loadProducts()
        } catch (e: Exception) {
        }
    }

    /**
     * A base-currency price in the bill's currency, converted the way show() converts at load.
     */
    private fun inCur(price: BigDecimal): BigDecimal {
        // A currency amount of zero or less falls back to 1, which avoids a division by zero. For
        // example, with cur 3 and amount 1500, a price of 3000 becomes 3000.0000 / 1500 = 2.00;
        // with cur 1 the price is returned unchanged.
        val amount = getCur(this, cur).amount.takeIf { it > BigDecimal.ZERO } ?: BigDecimal.ONE.setScale(4, RoundingMode.HALF_UP)
        return if (cur > 1) price.setScale(4, RoundingMode.HALF_UP)
            .divide(amount, RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_UP) else price
    }

    internal fun show(): ArrayList<BillModel2> {
        // Uses the same fallback as inCur, so a zero or negative currency amount divides by 1.
        val amount = getCur(this, cur).amount.takeIf { it > BigDecimal.ZERO } ?: BigDecimal.ONE.setScale(4, RoundingMode.HALF_UP)

        val list = ArrayList<BillModel2>()
        val dbc = DBClass(this)
        try {
            // Joins each product to its currency as cname and cprice. The search condition is
            // wrapped in parentheses so its "or" terms cannot bypass the bstate=1 filter, and the
            // newest ids come first. If the query returns null, the !! throws into the catch
            // below, which yields an empty list.
            val cursor = dbc.showData(
                DBClass.products + " p left join " + DBClass.currencies + " c on p.cur=c.id ", "p.*,c.name as cname,c.amount as cprice",
                "(" + where + " ) and p.bstate=1", "ORDER BY id DESC"
            )!!
            cursor.use { if (cursor.moveToFirst()) {
                do {
                    // The product's own currency amount, which defaults to 1 when the product has
                    // no currency.
                    val cprice = if (!cursor.getString(cursor.getColumnIndex("cprice")).isNullOrEmpty()) BigDecimal(cursor.getString(cursor.getColumnIndex("cprice"))) else BigDecimal.ONE

                    // A dated value of 1 marks the product as dated.
                    val type = cursor.getInt(cursor.getColumnIndex("dated")) == 1
                    val id = cursor.getInt(cursor.getColumnIndex("id"))
                    val prodname = cursor.getString(cursor.getColumnIndex("name"))
                    var price = cursor.getString(cursor.getColumnIndex("price"))
                    val price2 = cursor.getString(cursor.getColumnIndex("price2"))
                    val defunit = cursor.getInt(cursor.getColumnIndex("defunit"))
                    val unit = cursor.getString(cursor.getColumnIndex("unit"))
                    // Empty text becomes zero. A parse failure or a null value throws and ends the
                    // scan, but rows already added are still returned.
                    val sprice2 = if (cursor.getString(cursor.getColumnIndex("sprice2")).isNotEmpty()) BigDecimal(cursor.getString(cursor.getColumnIndex("sprice2"))) else BigDecimal.ZERO
                    val sprice3 = if (cursor.getString(cursor.getColumnIndex("sprice3")).isNotEmpty()) BigDecimal(cursor.getString(cursor.getColumnIndex("sprice3"))) else BigDecimal.ZERO
                    val count2 = if (cursor.getString(cursor.getColumnIndex("count2")).isNotEmpty()) BigDecimal(cursor.getString(cursor.getColumnIndex("count2"))) else BigDecimal.ZERO
                    val count3 = if (cursor.getString(cursor.getColumnIndex("count3")).isNotEmpty()) BigDecimal(cursor.getString(cursor.getColumnIndex("count3"))) else BigDecimal.ZERO
                    val exdate = cursor.getString(cursor.getColumnIndex("exdate"))
                    val unit2 = cursor.getString(cursor.getColumnIndex("unit2"))
                    val unit3 = cursor.getString(cursor.getColumnIndex("unit3"))
                    val defunitNum = cursor.getInt(cursor.getColumnIndex("defunit"))
                    // Picks the price column by bill type and, for a foreign bill currency,
                    // converts it. For example, with price "3000", cur 2 and amount 1500, the
                    // result is 2.00.
                    var price1 = if (cur > 1) {
                        if (billType == 2||billType==4||billType==7)
                        {
                            price= cursor.getString(cursor.getColumnIndex("price"))
                        }
                        else {
                            price= cursor.getString(cursor.getColumnIndex("price2"))
                        }
                        BigDecimal(price).setScale(4, RoundingMode.HALF_UP)
                            .divide(amount, RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_UP)
                    } else {
                        if (billType == 2||billType==4||billType==7)
                        {
                            price= cursor.getString(cursor.getColumnIndex("price"))
                        }
                                else {
                                    price=cursor.getString(cursor.getColumnIndex("price2"))
                                }
                        BigDecimal(price)
                    }

                    val item = BillModel2(
                        id, billId, id, unit, BigDecimal.ONE, price1, prodname, BigDecimal(price2),
                        defunit, sprice2, sprice3, count2, count3, unit2, unit3, exdate, defunitNum,price1,unit,price1,
                        BigDecimal(price2), type,cprice
                    )
                     list.add(item)
                } while (cursor.moveToNext())
            } }
        } catch (_: Exception) {
        }
        return list
    }

    /**
     * show() runs on the IO dispatcher. The list field and the adapter are then set on the main
     * thread, so select-all always works on the last loaded rows.
     */
    private fun loadProducts() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            try {
                list = withContext(Dispatchers.IO) {
                    show()
                }
                // If the job was cancelled, withContext throws before this line, the exception is
                // only logged, and the newer load sets the adapter instead.
                binding.custLv.adapter = BaseAdapter1(this@SelectProducts, list)
            } catch (e: Exception) {
                Log.e("loadProducts", "Error: ${e.message}")
            }
        }
    }

    /**
     * Binds one row per BillModel2. Edits made in a row change that object directly and recompute
     * its total.
     */
    inner class BaseAdapter1 internal constructor(var context: Context, var list: ArrayList<BillModel2>) :
        BaseAdapter() {
        var db: DBClass = DBClass(this@SelectProducts)
        private val inflater: LayoutInflater =
            LayoutInflater.from(this.context)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound with bind instead of being inflated again.
            val b = if (convertView == null) {
                ProdsTeckitBinding.inflate(inflater, parent, false)
            } else {
                ProdsTeckitBinding.bind(convertView)
            }


            val self = list[position]
            // Highlights rows already in the shared selection. The lookup uses BillModel2's
            // equality.
            var post = Setting.selectedProds.indexOf(self)
            if (post >= 0)
                b.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
            else {
                b.card.setBackgroundColor(Color.TRANSPARENT)
            }

            // Index 0 is blank, so a defunit of 1 to 3 picks unit1 to unit3. Null units or a
            // defunit outside 0 to 3 throw here. The unit is reset from defunit every time the row
            // is drawn.
            val arr = arrayListOf(
                "", self.unit1!!, self.unit2!!, self.unit3!!
            )
            self.unit = arr[self.defunit]
            b.amount.setText(self.amount.toString())
            b.produnit.text = self.unit
            b.prodname.text = self.prodName
            b.prodprice.text = self.price.toString()
            if (!isBill)
                b.prodprice.visibility=View.GONE
            // The entered amount replaces the row's amount, and total becomes amount × price. For
            // example, 3 × 2.50 gives 7.50.
            b.amount.setOnClickListener {
                try {
                    Dialogs.setBillDetailsDialog(this@SelectProducts,this@SelectProducts,true,getString(R.string.enteramount),self.amount.toString(),self?.prodName) { msg, _, dialog ->
                        self.amount = BigDecimal(msg)
                        val order = BigDecimal(msg).times(self.price)
                        self.total=order
                        b.amount.text = msg
                        dialog.dismiss()
                    }

                } catch (_: Exception) {

                }
            }
            // The entered price replaces the row's price and updates total the same way.
            b.prodprice.setOnClickListener {
                Dialogs.setBillDetailsDialog(this@SelectProducts,this@SelectProducts,true,getString(R.string.enterprice),self.price.toString(),self?.prodName) { msg, _, dialog ->
                    self.price = BigDecimal(msg)
                    val order = self.amount.times(self.price)
                    self.total=order
                    b.prodprice.text = msg
                    dialog.dismiss()
                }
            }
            // With the unit setting on, a menu offers the product's units. Otherwise the user
            // types free text, which changes only the unit label.
            b.produnit.setOnClickListener {
                if (MySettings.getInstance(this@SelectProducts).isunit) {
                    try {
                        val popup = PopupMenu(this@SelectProducts, b.produnit)
                        // Menu ids 1 to 3 match unit1 to unit3 and index the price lists below.
                        // unit2 and unit3 appear only when they are non-empty.
                        popup.menu.add(1, 1, 1, self.unit1)
                        if (self.unit2 != "") {
                            popup.menu.add(2, 2, 2, self.unit2)
                        }
                        if (self.unit3 != "") {
                            popup.menu.add(3, 3, 3, self.unit3)
                        }
                        popup.setOnMenuItemClickListener { item ->
                            when (item.itemId) {
                                1 -> {
                                    b.produnit.text = self.unit1
                                    self.unit = self.unit1
                                }

                                2 -> {
                                    b.produnit.text = self.unit2
                                    self.unit = self.unit2
                                }

                                3 -> {
                                    b.produnit.text = self.unit3
                                    self.unit = self.unit3
                                }

                            }
                            if (item.itemId < 4) {
                                // Buy price per unit: base price scaled by the unit counts
                                if (billType==2||billType==4||billType==7)
                                {
                                    // sprice1 was converted to the bill's currency at load.
                                    val prices = arrayListOf(
                                        self!!.sprice1,
                                        inCur(self!!.sprice2),
                                        inCur(self!!.sprice3)
                                    )
                                    // The buy price grows with the unit counts and stays
                                    // unconverted. For example, price2 10, count2 12 and count3 5
                                    // give 10, 120 and 600.
                                    val buyPrices = arrayListOf(
                                        self.price2,
                                        (self.price2 * self.count2),
                                        (self.price2 * self.count2)*self.count3
                                    )
                                    self.price = prices[item.itemId - 1]
                                    self.buyprice = buyPrices[item.itemId - 1]
                                    b.prodprice.text = prices[item.itemId - 1].toString()

                                }
                                else {
                                    // The other bill types price every unit from price2 multiples.
                                    // The shown price is converted to the bill's currency, while
                                    // buyprice stays unconverted.
                                    val prices = arrayListOf(
                                        self!!.price2,
                                        (self.price2 * self.count2),
                                        (self.price2 * self.count2)*self.count3
                                    )
                                    self.price = inCur(prices[item.itemId - 1])
                                    self.buyprice = prices[item.itemId - 1]
                                    b.prodprice.text = self.price.toString()

                                }

                                // Records the chosen unit number and recomputes total with the new
                                // price.
                                self.unitNum = item.itemId
                                val order = self.amount * self.price
                                self.total=order
                                b.amount.text = self.amount.toString()
                            }
                            true
                        }
                        popup.show()
                    } catch (e: Exception) {
                    }
                } else {
                    Dialogs.setBillDetailsDialog(this@SelectProducts,this@SelectProducts,false,getString(R.string.enterunit),self.unit,self?.prodName) { msg, _, dialog ->
                        self.unit = msg
                        b.produnit.text = msg
                        dialog.dismiss()
                    }
                }
            }


            // A tap toggles the row in the shared selection. The counter shows the size with a
            // leading space, or "0" when the selection is empty.
            b.root.setOnClickListener {
                post = Setting.selectedProds.indexOf(self)
                if (post >= 0) {
                    Setting.selectedProds.remove(self)
                    b.root.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    b.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    Setting.selectedProds.add(self)
                }

                if (Setting.selectedProds.size > 0)
                    binding.counterTv.text = (" " + Setting.selectedProds.size)
                else
                    binding.counterTv.text = "0"
            }

            return b.root
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        /**
         * Rows have no stable ids, so the position serves as the id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }


    }


}
