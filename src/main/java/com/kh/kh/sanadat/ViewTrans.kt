/*
 * Shows a read-only list of the lines of one transaction, chosen by the id passed in the launching
 * intent, and offers print and PDF share actions from the menu. attachBaseContext wraps the base
 * context with the saved language before onCreate runs, and keeps the unwrapped context for
 * printing. onCreate reads the extras, queries DBClass once for the rows and their summed amount,
 * and binds the rows to the inner adapter. Both menu actions reload the data by billId through
 * getTransData and pass it to PrintPdf; printing then hands the created file to BT.check.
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
import com.kh.kh.sanadat.models.displaiedDateFormat
import com.kh.kh.sanadat.models.getTransData

class ViewTrans : BaseActivity() {
    /**
     * Context as received, before language wrapping; the print action passes it to BT.check and
     * falls back to the activity when it is still null.
     */
    private var originalBaseContext: Context? = null

    override fun attachBaseContext(newBase: Context) {
        this.originalBaseContext = newBase
        val setting = MySettings.getInstance(newBase)
        // Wrapping here, ahead of onCreate, makes every later getString call resolve in the saved
        // language.
        super.attachBaseContext(applyLanguage(newBase, setting.lang))
    }

    var list = arrayListOf<BillModel2>()
    /**
     * Stays 0 when the intent has no extras, and that 0 is still passed to getTrans and
     * getTransData.
     */
    var billId = 0
    var id = 0
    var name = ""
    var l = arrayListOf<String>()
    lateinit var binding: ActivityViewBillBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val extras = intent.extras
        if (extras != null) {
            billId = extras.getInt("id", 0)
            // Missing keys become empty strings, so a bare intent gives the title " - ".
            title = extras.getString("name", "") + " - " + extras.getString("det", "")

        }
        // Price and total headers are hidden to match getView, which hides the same columns in
        // every row.
        binding.pricetv.visibility=View.GONE
        binding.tottv.visibility=View.GONE
        val ctx = this
        // A single query supplies both the rows for the list and the summed amount shown under it.
        val tempList = DBClass(ctx).getTrans(billId)
        list=tempList.list
        val adapter = BaseAdapter2(this, list)
        binding.lv.adapter = adapter
        binding.total.text = getString(R.string.sumampunt) + " : " + tempList.amount
        binding.titl.text = getString(R.string.transdetails)

    }

    /**
     * Declared inner so getString in getView resolves on the activity and follows its language.
     */
    inner class BaseAdapter2(context: Context, var list: ArrayList<BillModel2>) :
        BaseAdapter() {
        var context: Context? = context
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        val setting = MySettings.getInstance(context)

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val binding: BillTecket3Binding
            if (convertView == null) {

                binding = BillTecket3Binding.inflate(inflater, parent, false)
            } else {
                // A recycled row is rebound instead of inflated again, keeping scrolling cheap.
                binding = BillTecket3Binding.bind(convertView)

            }

            val item = list[position]
            // The expiry date goes on a second line only when the item is dated and both expiry
            // settings are on; otherwise just the product name shows.
            binding.proName.text = (item.prodName + if (item.dated && setting.exdateActivation && setting.showExdateInBill) "\n" + getString(
                R.string.exdate
            ) + ": " + displaiedDateFormat(item.exdate) else "")
            binding.amount.text = item.amount.toString()
            binding.unit.text = item.unit

            binding.price.visibility=View.GONE
            binding.total.visibility=View.GONE

            // Colour is set on every call, because a recycled row would otherwise keep the stripe
            // of its previous position; odd positions are blue, even ones white.
            if (position % 2 != 0)
                binding.root.setBackgroundColor(Color.parseColor("#c2f2fb"))
            else
                binding.root.setBackgroundColor(Color.parseColor("#ffffff"))

            return binding.root
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.printonly, menu)
        val printItem = menu!!.findItem(R.id.printItem)
        val sharePdf = menu.findItem(R.id.shareItem)
        printItem.setOnMenuItemClickListener {
            try {
                val pdf = PrintPdf()
                val transData = getTransData(this@ViewTrans, billId)
                // The !! throws when getTransData returns null, and the catch below turns that
                // into a toast.
                val fileCreated = pdf.printTransA4(this, transData!!, true)
                BT.check(this, originalBaseContext ?: this, fileCreated)
            } catch (e: Exception) {
                Dialogs.loadToast(this@ViewTrans, getString(R.string.printerror) + e.message)
            }

            // Returning false leaves the click unconsumed, so it still reaches
            // onOptionsItemSelected.
            false
        }
        sharePdf.setOnMenuItemClickListener {
            try {
                val pdf =PrintPdf()
                pdf.printTransA4(
                    this, getTransData(
                        this@ViewTrans, billId
                    )!!, false
                )
            }catch (e:Exception){
                Dialogs.loadToast(this@ViewTrans, getString(R.string.shareerror) + e.message)
            }
            false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like the system back action.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)

        }
    }

}
