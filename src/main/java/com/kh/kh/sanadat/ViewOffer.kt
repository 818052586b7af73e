/*
 * Shows the stored lines of an offer or a request in a list, with a totals summary, and lets the
 * user print or share the record as an A4 PDF. The launching intent's extras set the mode flag,
 * record id, type, phone, bonus and discount. onCreate reads them before loading lines from
 * DBClass, so everything after depends on them. The inner adapter reads the activity's isoffer
 * flag to decide whether the price and line-total columns appear. Both menu items rebuild the
 * record through getOffer and pass it to PrintPdf; print hands the result to BT.check, while share
 * passes the phone instead.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.kh.kh.sanadat.databinding.ActivityViewBillBinding
import com.kh.kh.sanadat.databinding.BillTecket3Binding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getOffer
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class ViewOffer : BaseActivity() {
    lateinit var binding: ActivityViewBillBinding
    var id = 0
    var isoffer = true
    var name = ""
    var bonus: BigDecimal = BigDecimal.ZERO
    var discount: BigDecimal = BigDecimal.ZERO
    var phone = ""
    var l: ArrayList<String> = ArrayList()
    var list: ArrayList<BillModel2> = ArrayList()
    var billId = 0
    private var offertype = 1
    /**
     * Holds the context from before the language wrapper; the print handler gives it to BT.check
     * and falls back to this activity if it is still null.
     */
    private var originalBaseContext: Context? = null
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val lang = MySettings.getInstance(newBase).lang
        // The saved language is applied here, before resources are used, so every getString call
        // in this screen returns text in that language.
        super.attachBaseContext(applyLanguage(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            isoffer = bundle.getBoolean("isoffer", true);
            billId = bundle.getInt("id", 0)
            offertype = bundle.getInt("offertype", 1)
            phone = bundle.getString("phone", "")
            // BigDecimal(String) throws NumberFormatException if the extra holds non-numeric text;
            // a missing extra becomes "0" and so zero.
            bonus = BigDecimal(bundle.getString("bonus", "0"))
            discount = BigDecimal(bundle.getString("discount", "0"))
            title = bundle.getString("name", "") + " - " + bundle.getString("det", "")
        }
        // Only types 2 and 4 relabel the second heading; every other type keeps the layout's own
        // text.
        if (offertype == 2 || offertype == 4) binding.reportTitle2.text =
            getString(R.string.det)
        // Hides the header cells of the price and total columns so they match the rows, which the
        // adapter also strips of those columns when isoffer is false.
        if (!isoffer) {
            binding.pricetv.visibility = View.GONE
            binding.tottv.visibility = View.GONE
        }
        val offerBill2 = DBClass(this).getOfferBill2(billId, offertype)
        list = offerBill2.list
        val initList = BaseAdapter2(this, list)
        binding.lv.adapter = initList
        // The longer summary appears only when a discount or a tax is positive. The grand total is
        // total + bonus - discount, cut to two decimals with ROUND_DOWN. For example, total
        // 100.009, bonus 0 and discount 0.001 give 100.008, which is cut to 100.00 and stripped to
        // 100. NumberFormat in Locale.US adds comma grouping and shows at most three decimals.
        if (discount.compareTo(BigDecimal.ZERO) > 0 || bonus.compareTo(BigDecimal.ZERO) > 0) {
            binding.total.text = (getString(R.string.billtotal)
                    + " : " + NumberFormat.getNumberInstance(Locale.US).format(offerBill2.total.stripTrailingZeros())
                    + " " + getString(R.string.discount) + " : " + NumberFormat.getNumberInstance(Locale.US)
                .format(
                    discount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                )
                    + " " + getString(R.string.tax) + " : " + NumberFormat.getNumberInstance(Locale.US).format(
                bonus.setScale(
                    2,
                    RoundingMode.HALF_UP
                ).stripTrailingZeros()
            )
                    + "\n " + getString(R.string.alltotal) + " : " + NumberFormat.getNumberInstance(Locale.US).format(
                offerBill2.total.add(bonus).subtract(discount).setScale(
                    2,
                    BigDecimal.ROUND_DOWN
                ).stripTrailingZeros()
            ) + "  " + getString(R.string.sumampunt) + "  : " + NumberFormat.getNumberInstance(
                Locale.US
            ).format(
                offerBill2.amount.stripTrailingZeros()
            ))
        } else binding.total.text = (getString(R.string.billtotal)
                + " : " + NumberFormat.getNumberInstance(Locale.US).format(offerBill2.total.stripTrailingZeros())
                + "   " + getString(R.string.sumampunt) + " : " + NumberFormat.getNumberInstance(
            Locale.US
        ).format(
            offerBill2.amount.stripTrailingZeros()
        ))
        // The screen heading depends only on the mode flag, not on offertype.
        binding.titl.text = getString(if (isoffer) R.string.billdet else R.string.reqdet)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.printonly, menu)
        val print = menu!!.findItem(R.id.printItem)
        val shareItem = menu.findItem(R.id.shareItem)
        print.setOnMenuItemClickListener {
            try {
                // Builds the PDF with true and passes it to BT.check. If getOffer returns null,
                // the !! throws NullPointerException, which the catch below turns into a toast
                // like any other failure.
                BT.check(
                    this, originalBaseContext ?: this,
                    if (isoffer) PrintPdf().printOfferA4(
                        this,
                        getOffer(isoffer, this, billId)!!,
                        true
                    )
                    else PrintPdf().printReqA4(
                        this,
                        getOffer(isoffer, this, billId)!!,
                        true
                    )
                )
            } catch (e: Exception) {
                Dialogs.loadToast(this, getString(R.string.printerror) + e.message)
            }
            // Returning false leaves the click unconsumed, so normal menu dispatch continues after
            // this listener runs.
            false
        }
        shareItem.setOnMenuItemClickListener {
            try {
                // Sharing builds the same PDF as printing but with false and the stored phone, and
                // skips BT.check.
                if (isoffer) PrintPdf().printOfferA4(
                    this, getOffer(
                        isoffer,
                        this, billId
                    )!!,
                    false,
                    phone
                ) else PrintPdf().printReqA4(
                    this, getOffer(isoffer, this, billId)!!,
                    false, phone
                )
            } catch (e: Exception) {
                Dialogs.loadToast(this, getString(R.string.shareerror) + e.message)
            }
            false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The toolbar's up arrow goes back through the back dispatcher; other items fall to the
     * superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var returnVal = true
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            returnVal = super.onOptionsItemSelected(item)
        }
        return returnVal
    }

    /**
     * An inner class, so getView can read the activity's isoffer flag directly.
     */
    inner class BaseAdapter2(context: Context, var list: ArrayList<BillModel2>) :
        BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        var context: Context? = context
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Both branches of the background step set a color on every call, so a recycled row never
         * keeps the color of the position it showed before.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row is rebound rather than inflated again; the row view is expected to
            // come from the same BillTecket3 layout.
            val binding = if (convertView == null) BillTecket3Binding.inflate(
                inflater,
                parent, false
            ) else BillTecket3Binding.bind(convertView)
            val item = list[position]
            binding.proName.text = item.prodName
            binding.amount.text = item.amount.toPlainString()
            binding.unit.text = item.unit
            if (isoffer) {
                binding.price.text = item.price.toPlainString()
                // The line total is price times amount, and the result's scale is the sum of both
                // scales. For example, 2.50 times 3 gives 7.50.
                binding.total.text = item.price.multiply(item.amount).toPlainString()
            } else {
                binding.price.visibility = View.GONE
                binding.total.visibility = View.GONE
            }
            // Alternate row background colors
            if (position % 2 != 0) binding.root.setBackgroundColor(Color.parseColor("#c2f2fb")) else binding.root.setBackgroundColor(
                Color.parseColor(
                    "#ffffff"
                )
            )
            return binding.root
        }
    }
}
