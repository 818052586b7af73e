/*
 * Shows one bill's lines in a list, reading the bill id, a mode flag mtr and two date labels from
 * the launching intent and loading rows and totals through DBClass.getBill. mtr picks the unit
 * label and how the adapter computes each row's totals, with 0 dividing by 100. The options menu
 * builds the bill as an A4 PDF, either through BT.check for printing or only for sharing, and when
 * the addnote setting is on it first collects a string through a dialog.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.kh.kh.sanadat.databinding.ActivityShowBillBinding
import com.kh.kh.sanadat.databinding.BillTecketBinding
import com.kh.kh.sanadat.models.BillModel
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getMeterBill
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class ShowBill : BaseActivity() {
    // ── viewBinding declarations ─────────────────────────
    lateinit var binding: ActivityShowBillBinding

    /**
     * Keeps the context as received, before applyLanguage wraps it, so the print paths can hand
     * BT.check that unwrapped context and fall back to the activity when it is null.
     */
    private var originalBaseContext: Context? = null
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    var list = ArrayList<BillModel>()
    var billId = 0
    var mtr = 0
    var name = ""
    private var d1 = ""
    private var d2 = ""
    var l = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ── inflate binding ──────────────────────────────
        binding = ActivityShowBillBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without extras, or for missing keys, billId and mtr stay 0 and both date labels stay
        // empty, so getBill still runs with id 0.
        val b = intent.extras
        if (b != null) {
            billId = b.getInt("id", 0)
            mtr = b.getInt("mtr", 0)
            d1 = b.getString("d1", "")
            d2 = b.getString("d2", "")
        }
        val dbClass      = DBClass(this@ShowBill)
        val res = dbClass.getBill(billId, mtr)
        list = res.list
        // mtr 0 labels both dates with the cmshort string, any other value with mtrshort.
        val mtrstr = if (mtr == 0)
            getString(R.string.cmshort) else getString(R.string.mtrshort)

        binding.d1tv.text = "$d1 $mtrstr"
        binding.d2tv.text = "$d2 $mtrstr"
        // The meter count is rounded half-up to two places (12.345 → 12.35); the bill total and
        // counter total use US grouping, e.g. 1234567 → 1,234,567.
        binding.total.text = "${getString(R.string.mtercount)} ${
            res.amount.setScale(2, RoundingMode.HALF_UP)
        }   " +
                "${getString(R.string.billtotal)} ${
                    NumberFormat.getNumberInstance(Locale.US).format(res.total)
                }  " +
                "${getString(R.string.countotal)} ${
                    NumberFormat.getNumberInstance(Locale.US).format(res.sumCounter)
                }"
        val adapter = BaseAdapter1(this@ShowBill, list)
        binding.lv.adapter = adapter

    }

    /**
     * Inner so getView can read the activity's mtr for the per-row arithmetic; MySettings is
     * looked up once per adapter.
     */
    inner class BaseAdapter1(
        context: android.content.Context,
        var list: ArrayList<BillModel>
    ) : BaseAdapter() {
        private val inflater = LayoutInflater.from(context)
        var context: android.content.Context?
        val prefs = MySettings.getInstance(this@ShowBill )

        init {
            this.context = context
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
            // Binds a recycled row instead of inflating a new one; every view, background
            // included, is set below so a reused row keeps nothing from its earlier position.
            val rowBinding = view?.let { BillTecketBinding.bind(it) }
                ?: BillTecketBinding.inflate(inflater, parent, false)

            val m = list[position]
            rowBinding.tname.text = m.name
            rowBinding.tdet.text = m.det
            rowBinding.tprice.text = NumberFormat
                .getNumberInstance(Locale.US)
                .format(m.price).toString()
            // amount is later turned into a BigDecimal through this same string form, so the
            // arithmetic uses the digits shown here.
            rowBinding.tamount.text = m.amount.toString()
            rowBinding.ttotal.text = m.total.toString()
            rowBinding.twdth.text= m.wdth.toString()
            rowBinding.thit.text = m.hit.toString()

            if(mtr == 0) {
                // Centimetre mode: price × total × amount, divided by 100 and rounded up to 2
                // decimals as the bill's total is. Example: 5 × 30 × 1 = 150 → 1.50.
                rowBinding.talltotal.text = NumberFormat.getNumberInstance(Locale.US)
                    .format(
                        m.price.multiply(m.total)
                            .multiply(BigDecimal(m.amount.toString()))
                            .divide(BigDecimal(100), 2, RoundingMode.UP)
                    ).toString()
                // Measured total in centimetre mode: total × amount with the point moved two
                // places left, rounded half-up, e.g. 30 × 1 → 0.30.
                rowBinding.tmtotal.text = NumberFormat.getNumberInstance(Locale.US)
                    .format(
                        (m.total.multiply(BigDecimal(m.amount.toString())))
                            .movePointLeft(2).setScale(2, RoundingMode.HALF_UP)
                    ).toString()
            }else{
                // Any non-zero mtr skips the division by 100: 5 × 30 × 1 shows as 150, and the
                // product is not rescaled before formatting.
                rowBinding.talltotal.text = NumberFormat.getNumberInstance(Locale.US)
                    .format(
                        m.price.multiply(m.total).multiply(BigDecimal(m.amount.toString()))
                    ).toString()
                // Only rounding to two places applies here, so 30 × 1 gives 30.00, which the
                // formatter shows as 30.
                rowBinding.tmtotal.text = NumberFormat.getNumberInstance(Locale.US)
                    .format((m.total.multiply(BigDecimal(m.amount.toString())))
                        .setScale(2, RoundingMode.HALF_UP)).toString()
            }

            // Odd rows get a light tint of the configured colour
            val polf = prefs.color
            if (position % 2 != 0) {
                // Keeps the colour string from its fourth character on behind #22, so #ff123456
                // becomes #22123456; this needs the setting to start with # and two alpha digits.
                rowBinding.root.setBackgroundColor(Color.parseColor("#22" + polf.subSequence(3, polf.length)))
            } else {
                rowBinding.root.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            return rowBinding.root
        }

    }
    /**
     * Asks for a string through addNoteDialog and, once the callback receives it, builds the A4
     * meter bill with it as the last argument; open true routes the result through BT.check, false
     * only builds it.
     */
    fun printPdf(open: Boolean){
        try {
            val mycallback: (String) -> Unit = { string ->
                if(open){
                    BT.check(this,
                        originalBaseContext ?: this,
                        PrintPdf().printMeterBillA4(this,
                            getMeterBill(this, billId)!!,
                            d1,d2,open, string)
                    )
                }else{
                    PrintPdf().printMeterBillA4(this,
                        getMeterBill(this, billId)!!,
                        d1,d2,open, string
                    )
                }
            }
            Dialogs.addNoteDialog(this, this, mycallback)
        }catch (e :Exception){   }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.printonly, menu)
        val printid = menu!!.findItem(R.id.printItem)
        val shareid = menu.findItem(R.id.shareItem)

        printid.setOnMenuItemClickListener {
            try {
                // With addnote on, the dialog path collects a string first; otherwise the bill is
                // built at once without one and handed to BT.check.
                if(MySettings.getInstance(this).addnote){
                    printPdf(true)
                }else {
                    BT.check(
                        this,
                        originalBaseContext ?: this,
                        PrintPdf().printMeterBillA4(
                            this,
                            getMeterBill(this, billId)!!,
                            d1, d2, true
                        )
                    )
                }
            }catch (e:Exception){
                Dialogs.loadToast(this, getString(R.string.printerror)+e.message)
            }
            // Returning false leaves the click unconsumed, so normal menu handling still runs.
            false
        }
        shareid.setOnMenuItemClickListener {
            try {
                if(MySettings.getInstance(this).addnote){
                    // Same choice as printing, but with open false and no BT.check.
                    printPdf(false)
                }else {
                    PrintPdf().printMeterBillA4(
                        this,
                        getMeterBill(this, billId)!!,
                        d1, d2, false
                    )
                }
                false
            }catch (e:Exception){
                Dialogs.loadToast(this, getString(R.string.shareerror)+e.message)
                false
            }
        }
        return super.onCreateOptionsMenu( menu)
    }

}
