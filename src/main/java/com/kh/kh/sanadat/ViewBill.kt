/*
 * Shows one saved bill read-only. The launching intent supplies the bill id, type and flags, and
 * onCreate picks a title from them. It then loads the lines and totals through DBClass and fills a
 * list and a summary line. The inner adapter draws each BillModel2 row and reads the activity's
 * settings for expiry display. The options menu offers print and share only for bills that are not
 * deleted, and both rebuild the printable bound from billId, so onCreate must run before them.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.kh.kh.sanadat.databinding.ActivityViewBillBinding
import com.kh.kh.sanadat.databinding.BillTecket3Binding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BillModel2
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.displaiedDateFormat
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class ViewBill : BaseActivity() {
    lateinit var binding: ActivityViewBillBinding
    var billId: Int=0
    var deleted: Boolean =false
    var id = 0
    /**
     * Holds the context as it was before the language wrapper was applied; the print action passes
     * it to BT.check and falls back to the activity when it is null.
     */
    private var originalContext: android.content.Context? = null
    lateinit var setting: MySettings
    var phone = ""
    var name = ""
    var l: ArrayList<String> = ArrayList()
    var list: ArrayList<BillModel2> = ArrayList()
    /**
     * Starts at 2, but when extras exist and the "bt" key is missing it becomes 0, which matches
     * no title branch.
     */
    var billType = 2
    var store: Boolean=true
    var  cash2:Boolean=true
    /**
     * Wraps the incoming context with the saved language before the activity uses it, so the
     * getString calls below resolve in that language.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        originalContext = newBase
        var context = applyLanguage(newBase, com.kh.kh.sanadat.models.MySettings.getInstance(newBase).lang)
        super.attachBaseContext(context )
    }
    @SuppressLint("SetTextI18n") override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        setting= com.kh.kh.sanadat.models.MySettings.getInstance(this@ViewBill)
        var extras: Bundle? = intent.extras
        if (extras != null) {
            // Without extras every field keeps its declared default, so billId stays 0, store
            // stays true and billType stays 2.
            billId  = extras.getInt("id", 0)
            deleted  = extras.getBoolean("deleted", false)
            store  = extras.getBoolean("store", false)
              cash2  = extras.getBoolean("cash", true)
            billType  = extras.getInt("bt", 0)
            title=extras.getString("name", "")
            phone=extras.getString("phone", "")
        }

        // For types 2 and 3 the store flag wins, and the cash flag is consulted only when store is
        // false. Types 4 and 5 append the cash or ajl string to a fixed prefix, and types 7 and 9
        // choose by the cash flag alone. Any other value leaves the layout's title text unchanged.
        when(billType){
            2 -> {
                if (store){
                    binding.titl.text = getString(R.string.sellbill)
                }else{
                    if(cash2){
                        binding.titl.text = getString(R.string.cashsellbill)
                    }else {
                        binding.titl.text = getString(R.string.ajlsellbill)
                    }
                }

            }
            3 -> {
                if (store){
                    binding.titl.text = getString(R.string.buybill)
                }else{
                    if(cash2){
                        binding.titl.text = getString(R.string.cashbuybill)
                    }else {
                        binding.titl.text = getString(R.string.ajlbuybill)
                    }
                }

            }
            4 -> {
                binding.titl.text =getString(R.string.sellreturn)+" "+  getString( if(cash2) R.string.cash else R.string.ajl)

            }
            5 -> {
                binding.titl.text =getString(R.string.buyreturn)+" "+  getString( if(cash2) R.string.cash else R.string.ajl)

            }
            7 -> {
                if(cash2){
                    binding.titl.text = getString(R.string.freesellcashbill)
                }else {
                    binding.titl.text = getString(R.string.freesellajlbill)
                }

            }
            9 -> {
                if(cash2){
                    binding.titl.text = getString(R.string.freebuycashbill)
                }else {
                    binding.titl.text = getString(R.string.freebuyajlbill)
                }

            }
            else -> {}
        }

        val db = DBClass(this)
        // Deleted bills are read with getBinBill and others with getBill2. Both receive
        // setting.bonusad, which also decides the tax base below.
        val res = if (!deleted) db.getBill2(billId, billType,setting.bonusad) else db.getBinBill(billId, billType, setting.bonusad)
       list=res.list
      val  adapter =  BaseAdapter(this, list )
        binding.lv.adapter = adapter
        // compareTo is used because BigDecimal.equals also compares scale. When neither bonus nor
        // discount is positive, only the bill total and summed amount are shown.
        if(res.bonus.compareTo(BigDecimal.ZERO)>0||res.discountAmount.compareTo(BigDecimal.ZERO)>0) {
            var tax2 = BigDecimal.ZERO
            var dis = res.discountAmount
            // With bonusad on, tax is charged after the discount: total 200, discount 20, bonus 15
            // gives 180 × 15 / 100 = 27. With it off, the same bill gives 200 × 15 / 100 = 30.
            // divide keeps the scale of the product and rounds half-even.
            if (setting.bonusad) {
                tax2 = (res.total.subtract(dis)).multiply(res.bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            } else {
                tax2 = (res.total).multiply(res.bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            }
            binding.total.text = getString(R.string.billtotal) +
                    " : " + NumberFormat.getNumberInstance(Locale.US).format(res.total.stripTrailingZeros()) + "   " +
                    getString(R.string.discount) + " : " +
                    NumberFormat.getNumberInstance(Locale.US).format(dis.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()) + "   "+
                    getString(R.string.tax) + " : " +
                    NumberFormat.getNumberInstance(Locale.US).format(tax2.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()) + "\n "+
                    getString(R.string.alltotal) + " : " +
                    NumberFormat.getNumberInstance(Locale.US).format(res.total.add(tax2.setScale(2, RoundingMode.HALF_UP)).subtract(dis.setScale(2, RoundingMode.HALF_UP)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()) +
                    "  " +getString(R.string.sumampunt) + "  : "+
                    NumberFormat.getNumberInstance(Locale.US).format(res.amount.stripTrailingZeros())
        }else {
            binding.total.text =
                    getString(R.string.billtotal) +
                    " : " +  NumberFormat.getNumberInstance(Locale.US).format(res.total.stripTrailingZeros()) + "   " +
                    getString(R.string.sumampunt) +
                    " : " +  NumberFormat.getNumberInstance(Locale.US).format(res.amount.stripTrailingZeros())
        }
        // Types 7 and 9 replace the second report heading with the det string; other types keep
        // the layout's text.
        if(7 == billType
            || 9 == billType){
                binding.reportTitle2.text = getString(R.string.det)
            }




    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Deleted bills get no menu items, so they can be neither printed nor shared.
        if (!deleted) {
            this.menuInflater.inflate(R.menu.printonly, menu)
            val bill = this
            menu!!.findItem(R.id.printItem).setOnMenuItemClickListener {
                try {
                   // The !! on getBound throws when no bound is found. That exception is caught
                   // below and shown as a toast along with its message.
                   PrintPdf().printBound(bill, com.kh.kh.sanadat.models.getBound(bill, bill.billId)!!,true).let {bytes->
                            BT.check(bill,originalContext ?: bill,bytes)
                    }
                }catch (e: Exception){
                    Dialogs.loadToast(bill, getString(R.string.printerror)+e.message)
                }
                // Returning false lets the menu continue its normal handling of the click.
                false
            }
            menu.findItem(R.id.shareItem).setOnMenuItemClickListener {
                try {
                    // isFile is the inverse of the isImage setting, and phone comes from the
                    // launching intent.
                    PrintPdf().printBound(bill, com.kh.kh.sanadat.models.getBound(bill, bill.billId)!!, false,phone = phone,
                    isFile = !MySettings.getInstance(bill).isImage)
                } catch (e: java.lang.Exception) {
                    Dialogs.loadToast(bill, getString(R.string.shareerror)+e.message)
                }
                false
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar up arrow acts as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Declared inner so getView can read the activity's setting and call getString.
     */
    inner class BaseAdapter(context: Context, var list: ArrayList<BillModel2> ) : android.widget.BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        var context: Context? = context

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("SetTextI18n") override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Recycled rows are rebound instead of reinflated, so every field below must be set on
            // each call to clear old values.
            val v = if (convertView == null) {
                BillTecket3Binding.inflate(inflater, parent, false)
            } else {
                BillTecket3Binding.bind(convertView)
            }
            val model = list.get(position)

            // The expiry line is appended only when the item is dated and both exdateActivation
            // and showExdateInBill are on.
            v.proName.text = model.prodName + if (model.dated&&setting.exdateActivation&&setting.showExdateInBill)  ("\n" + getString(R.string.exdate)+": "+ displaiedDateFormat(model.exdate)) else ""
            v.price.text = (model.price).toPlainString()
            v.amount.text = (model.amount).toPlainString()
            v.unit.text = (model.unit)
            v.total.text = (model.total).toPlainString()
           // Odd and even positions get different backgrounds, so rows alternate, and both
           // branches set a color so recycled rows never keep the wrong one.
           if (position % 2 != 0) v.root.setBackgroundColor( Color.parseColor("#c2f2fb") )
           else
                v.root.setBackgroundColor(Color.parseColor("#ffffff"))
            return v.root
        }
    }
}
