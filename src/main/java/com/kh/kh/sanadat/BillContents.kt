/*
 * Builds one bill from measured rows and saves it: each row holds a width, a height, a price, a
 * count, a name and a detail. The area is computed live from width and height in centimetres or
 * metres, depending on mtr. Added rows go into list, raise the running totals billTotal,
 * metersCounter and counter, and are drawn into llv by fillLLV. Tapping a drawn cell opens a
 * dialog whose action object receives the row model, its item binding and this activity. saveBill
 * writes every row under billId in meters_move and the bill total in meters, and the print and
 * share menu items confirm through save actions. A new bill (insert true) turns cancel and back
 * into a delete prompt, while an existing bill has its rows loaded from the database in onCreate.
 */
package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import com.kh.kh.sanadat.databinding.ActivityBillContentsBinding
import com.kh.kh.sanadat.databinding.BillTecket4Binding
import com.kh.kh.sanadat.models.BT
import com.kh.kh.sanadat.models.BillModel
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.CustomArrayAdapter
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.PrintPdf
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.askPermissions
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getMeterBill
import com.kh.kh.sanadat.models.myBigDecimal
import com.kh.kh.sanadat.models.saveBeep
import com.kh.kh.sanadat.models.shouldAskPermissions
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class BillContents : BaseActivity() {
    @JvmField
    var originalBaseContext : Context? = null

    /**
     * Runs before onCreate, so the language chosen in MySettings is applied before any getString
     * call here. The unwrapped context is stored first because prentPdf passes it to BT.check.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val setting = MySettings.getInstance(newBase)
        val lang = setting.lang
        super.attachBaseContext(applyLanguage(newBase, lang))
    }
    var name = ""
    private var custName = ""
    /**
     * Bill key: saveBill writes it as meter_id on every row and uses it to update meters, and
     * getBill and getMeterBill load by it.
     */
    var billId = 0
    @JvmField
    var pId = 0
    @JvmField
    var billTotal: BigDecimal = BigDecimal.ZERO
    @JvmField
    var metersCounter = BigDecimal.ZERO
    var counter = BigDecimal.ZERO
    var list: ArrayList<BillModel> = arrayListOf()
    @JvmField
    var mtr = 0
    /**
     * Currency id from the extras (default 1); getCur turns it into curModel, whose symbol follows
     * every displayed bill total.
     */
    var cur = 1
    var typ = 1
    private var supId = 0
    private var parentName = ""
    /**
     * True when the screen opens on a new bill. It decides whether stored rows are loaded and
     * whether cancel and back open the delete prompt.
     */
    var insert = true
    lateinit var setting: MySettings
    lateinit var curModel: CursModle
    /**
     * Label for the height field, taken from index 0 of getdims for supId; it is used in the
     * height error and prompts and passed to the PDF printer.
     */
    @JvmField
    var d1 = ""
    /**
     * Label for the width field, taken from index 1 of getdims, with the same uses as d1 for the
     * width field.
     */
    @JvmField
    var d2 = ""
    lateinit var binding: ActivityBillContentsBinding
    private lateinit var speechHelper: SpeechToTextHelper

    /**
     * The order matters: extras first, then curModel and the dimension labels, then the totals
     * line, and finally the stored bill replaces list and the totals when editing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding = ActivityBillContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
          speechHelper = SpeechToTextHelper(this)
        val extras = intent.extras
        val dbc = DBClass(this)
        setting = MySettings.getInstance(this)
         if (extras != null) {
            billId = extras.getInt("billId", 0)
            mtr = extras.getInt("mtr", 0)
            cur = extras.getInt("cur", 1)
            insert = extras.getBoolean("insert", true)
            custName = extras.getString("cusName", "")
            parentName = extras.getString("name", "")
            supId = extras.getInt("parent", 0)
            // A missing "total" extra gives "0". A string that is not a plain number makes the
            // BigDecimal constructor throw here.
            billTotal = BigDecimal(extras.getString("total", "0"))
        }
        curModel = getCur(this, cur)
        // getdims must return at least two names, because both index 0 and index 1 are read.
        val dimsNames = dbc.getdims(supId.toString())
         d1 = dimsNames[0]
        d2=  dimsNames[1]
        val dims = if (mtr == 0)  getString(R.string.cmshort) else getString(R.string.mtrshort)
        binding.d1tv.text =  "$d1 $dims"
        binding.d1tv1.text =  "$d1 $dims"
        binding.d2tv.text =  "$d2 $dims"
        binding.d2tv2.text =  "$d2 $dims"
         // NumberFormat with Locale.US groups thousands with commas whatever the app language, so
         // 12345.5 shows as 12,345.5 followed by the currency symbol.
         binding.totaltv.text = (getString(R.string.mtrcount).toString() + " "
                + metersCounter.setScale(2, RoundingMode.HALF_UP) + " " + getString(R.string.countotal) + " " + counter +
                "\n   " + getString(R.string.billtotal) + NumberFormat.getNumberInstance(Locale.US).format(billTotal) + " " + curModel.symbol)
        title = (parentName + " / " + custName + "     ")
        // New rows default to a count of 1; addToList puts 1 back after every add.
        binding.amountEt!!.setText("1")
        // When editing, the stored bill overrides the extras' total, and the totals line is
        // rebuilt because it was written before these values were loaded.
        if (!insert) {
            val bill = dbc.getBill(billId, mtr)
            list = bill.list
            billTotal = bill.total
            metersCounter = bill.amount
            counter = bill.sumCounter
            fillLLV()
            binding.totaltv!!.text = (getString(R.string.mtrcount) .toString() + " " +
                    metersCounter.setScale(2, RoundingMode.HALF_UP) + " " + getString(R.string.countotal) + " " + counter + "\n   "
                            + getString(R.string.billtotal) + NumberFormat.getNumberInstance(Locale.US).format(billTotal) + " " + curModel.symbol)
        }
        // Every keystroke in the name field runs a fresh suggestion query through auto.
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) { }
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) { auto(charSequence.toString()) }
            override fun afterTextChanged(editable: Editable) {}
        })

        // The IME Next action on the name field jumps straight to the height field.
        binding.nameEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.hieghtEt.requestFocus()
                true
            } else false
        }

        binding.detEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                autoDet(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Width, height and the minimum-area check box all call setTotal, so totalEt always
        // follows the current entry.
        binding.widthEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setTotal()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.hieghtEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setTotal()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.chek.setOnCheckedChangeListener { _, b: Boolean ->
            setTotal()
        }
        binding.micName.setOnClickListener {
            speechHelper.startListeningWithAppLanguage(binding.nameEt)
        }

        binding.micDet.setOnClickListener {
            speechHelper.startListeningWithAppLanguage(binding.detEt)
        }

        // Height is checked before width, so when both are empty only the height field shows its
        // error. A failing add shows the exception message as a toast.
        binding.addsb.setOnClickListener {
            if (binding.hieghtEt.text.length == 0) {
                binding.hieghtEt.error = getString(R.string.enter2) + " " + d1
                binding.hieghtEt.requestFocus()
            } else if (binding.widthEt.text.length == 0) {
                binding.widthEt.error = getString(R.string.enter2) + " " + d2
                binding.widthEt.requestFocus()
            } else {
                try {
                    addToList()
                    fillLLV()
                    pId = 0
                } catch (e: Exception) {
                    Dialogs.loadToast(this@BillContents, e.message)
                }
            }
        }
        // For a new bill, cancel asks whether to delete it; for an existing bill, it only closes
        // the screen.
        binding.cancel.setOnClickListener {
            try {
                if (insert) {
                    del()
                } else this.finish()
            } catch (e: Exception) {
                Dialogs.loadToast(this@BillContents, e.message)
            }
        }

        // For an existing bill, the callback disables itself and dispatches back again, so the
        // next handler in line (normally finishing the activity) runs instead of this one.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (insert) {
                        del()
                    } else {
                        isEnabled = false
                        this@BillContents.onBackPressedDispatcher.onBackPressed()
                    }
                } catch (e: java.lang.Exception) {
                    Dialogs.loadToast(this@BillContents, e.message)
                }
            }
        })

        // Saving is refused while width or height still holds text. The beep plays only when
        // saveBill returns true, but the print options dialog opens either way.
        binding.savesb.setOnClickListener {
            if(!cantSave()){
                if (saveBill()) saveBeep(this)
                Dialogs.showOption(this, this, PrintToggleHandler(this))
            }else{
                Dialogs.loadToast(this@BillContents, getString(R.string.editordel))
                binding.nameEt.requestFocus()
            }
        }
        // This button acts only while a row is half entered. It asks for confirmation and hands
        // ClearFieldsAction to the dialog.
        binding.del.setOnClickListener {

            if(cantSave()){
                Dialogs.showAlertDialog(
                    this@BillContents,
                    getString(R.string.del) + "!!!",
                    getString(R.string.delrecord).toString(),
                    getString(R.string.del),
                    getString(R.string.cancel),
                    ClearFieldsAction(this)
                )
            }


        }
    }
	
	 /**
	  * Both menu items are refused while a row is half entered. Otherwise each opens a save
	  * confirmation: print passes SaveAndPrintAction, share passes SaveAndPreviewAction.
	  */
	 override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(com.kh.kh.sanadat.R.menu.printonly, menu)
        val menuItem = menu.findItem(com.kh.kh.sanadat.R.id.printItem)
        val shareItem = menu.findItem(com.kh.kh.sanadat.R.id.shareItem)

        menuItem.setOnMenuItemClickListener {

            if(!cantSave()){
                try {
                    // Permissions are requested, and the confirmation dialog opens right away
                    // without waiting for the user's answer.
                    if (shouldAskPermissions()) {
                        askPermissions(this)
                    }
                    Dialogs.showAlertDialog(
                        this@BillContents,
                        getString(R.string.save) + "!!!",
                        getString(R.string.wanttosave).toString(),
                        getString(R.string.save),
                        getString(R.string.cancel), SaveAndPrintAction(this)
                    )

                } catch (e: Exception) { Dialogs.loadToast(this@BillContents, e.message) }
            }else{
                Dialogs.loadToast(this@BillContents, getString(R.string.editordel))
                binding.nameEt.requestFocus()
            }

            // Returning false leaves the click unconsumed, so normal options-item handling still
            // gets it.
            false
        }

        shareItem.setOnMenuItemClickListener {

            if(!cantSave()){
                try {
                    if (shouldAskPermissions()) {
                        askPermissions(this)
                    }
                    Dialogs.showAlertDialog(
                        this@BillContents,
                        getString(R.string.save) + "!!!",
                        getString(R.string.wanttosave).toString(),
                        getString(R.string.save),
                        getString(R.string.cancel), SaveAndPreviewAction(this)
                    )

                } catch (e: Exception) { Dialogs.loadToast(this@BillContents, e.message) }
            }else{
                Dialogs.loadToast(this@BillContents, getString(R.string.editordel))
                binding.nameEt.requestFocus()
            }
            false

        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Recomputes totalEt from the width and height fields. With mtr 0, 80 × 90 = 7200/100 = 72.00,
     * which is below 100. With the check box on, totaleror shows 72.00 with the notice and totalEt
     * is raised to 100, one square metre. In metre mode, 0.5 × 0.6 = 0.30 is raised to 1.
     */
    fun setTotal() {
        try {
            var total = BigDecimal.ZERO
            var width = BigDecimal.ZERO
            var hieght = BigDecimal.ZERO
            val width_b = binding.widthEt.text.toString().trim()
            val hieght_b = binding.hieghtEt.text.toString().trim()
            // A lone "." (a decimal point typed first) counts as empty, so that side stays zero
            // instead of being parsed.
            if (width_b.isNotEmpty() && width_b != ".") {
                width = myBigDecimal(width_b)
            }
            if (hieght_b.isNotEmpty() && hieght_b != ".") {
                hieght = myBigDecimal(hieght_b)
            }
            // RoundingMode.UP rounds any remainder away from zero: 12.3 × 4.5 = 55.35, and
            // 55.35/100 = 0.5535 becomes 0.56.
            total = if (mtr == 0) {
                width.multiply(hieght).divide(BigDecimal(100), 2, RoundingMode.UP)
            } else width.multiply(hieght).setScale(2, RoundingMode.UP)
            val cmSm = if (mtr == 0) {
                BigDecimal(100)
            } else BigDecimal.ONE
            // A zero area is never raised, because the minimum applies only when the total is
            // strictly between 0 and the one-square-metre mark.
            if (total < cmSm && total > BigDecimal.ZERO) {
                if (binding.chek.isChecked) {
                    binding.totaleror.text = getString(R.string.total).toString() + " " + total + " " + getString(R.string.less100cm)
                    total = cmSm
                } else {
                    binding.totaleror.text = " "
                }
            } else {
                binding.totaleror.text = " "
            }
            binding.totalEt.setText(total.toPlainString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single quotes are doubled before the text goes inside the LIKE pattern. At most
     * setting.sugCount names come back, newest id first, and the dropdown opens after one
     * character.
     */
    private fun auto(s: String) {
        val dbc = DBClass(this)
        val list = dbc.getdataList(DBClass.meters_move, "name", " name like '%${s.replace("'", "''")}%'", " order by id desc  limit " + setting.sugCount)
        val myAdapter = CustomArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, list)
        binding.nameEt!!.setAdapter(myAdapter)
        binding.nameEt!!.threshold = 1
    }

    private fun autoDet(s: String) {
        val dbc = DBClass(this)
        // "group by det" lists each distinct detail once, unlike the name query.
        val list = dbc.getdataList(DBClass.meters_move, "det", " det like '%${s.replace("'", "''")}%'", "group by det order by id desc  limit " + setting.sugCount)
        val myAdapter = CustomArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, list)
        binding.detEt!!.setAdapter(myAdapter)
        binding.detEt!!.threshold = 1
    }

    /**
     * With the note setting on, the note dialog comes first and PrintPdfCallback carries open on.
     * Otherwise the bill is rebuilt with getMeterBill, which throws a NullPointerException through
     * !! if it returns null. The printer's result is passed to BT.check only when open is true.
     */
    fun prentPdf(open: Boolean) {
        if (MySettings.getInstance(this).addnote) {
            Dialogs.addNoteDialog(this, this, PrintPdfCallback(open, this))
        } else {
            if (open) {
                val context = originalBaseContext ?: this
                val pdf = PrintPdf()
                val rt = getMeterBill(this, billId)!!
                BT.check(this, context, pdf.printMeterBillA4(this, rt, d1, d2, open))
            } else {
                val pdf = PrintPdf()
                val rt = getMeterBill(this, billId)!!
                pdf.printMeterBillA4(this, rt, d1, d2, open)
            }
        }
    }

    /**
     * Adds the entry fields as one row and updates all three totals. In centimetre mode, total
     * 300, price 5 and count 2 give alltot 300×5×2/100 = 30.00 and total2 300×2/100 = 6.00, so
     * billTotal rises by 30.00, metersCounter by 6.00 and counter by 2.
     */
    private fun addToList() {
        // setTotal runs only when totalEt is empty; otherwise whatever totalEt holds is used as
        // the area.
        if (binding.totalEt.text.length == 0) {
            setTotal()
        }
        if (binding.priceEt.text.length == 0) {
            binding.priceEt.setText("0")
        }
        // An empty count or a count of "0" becomes 1, so a row always counts at least once.
        if (binding.amountEt.text.length == 0 || binding.amountEt.text.toString() == "0") {
            binding.amountEt.setText("1")
        }
        val total = BigDecimal(binding.totalEt.text.toString())
        val price = BigDecimal(binding.priceEt.text.toString())
        val amount = BigDecimal(binding.amountEt.text.toString())
        val alltot: BigDecimal
        val total2: BigDecimal
        if (mtr == 0) {
            alltot = total.multiply(price).multiply(amount).divide(BigDecimal("100"), 2, RoundingMode.UP)
            total2 = total.multiply(amount).divide(BigDecimal("100"), 2, RoundingMode.UP)
        } else {
            alltot = total.multiply(price).multiply(amount).setScale(2, RoundingMode.UP)
            total2 = total.multiply(amount).setScale(2, RoundingMode.UP)
        }
        billTotal = billTotal.add(alltot)
        metersCounter = metersCounter.add(total2)!!
        // The count is converted with toInt, so a decimal count such as "1.5" throws here and the
        // add button shows the message.
        list.add(BillModel(pId, billId, binding.amountEt.text.toString().toInt(), binding.nameEt.text.toString(),
                        BigDecimal(binding.widthEt.text.toString()), BigDecimal(binding.hieghtEt.text.toString()),
                        BigDecimal(binding.priceEt.text.toString()), BigDecimal(binding.totalEt.text.toString()), alltot, total2, binding.detEt.text.toString()))
        counter = counter.add(BigDecimal(binding.amountEt.text.toString()))
        binding.totaltv!!.text = (getString(R.string.mtrcount) .toString() + " " + metersCounter.setScale(2, RoundingMode.HALF_UP) + " " +
                getString(R.string.countotal) + " " + counter + "\n   " +
                getString(R.string.billtotal) + NumberFormat.getNumberInstance(Locale.US).format(billTotal) + " " + curModel.symbol)
        // totalEt has to be cleared after width and height, because their watchers call setTotal,
        // which writes 0.00 back into totalEt.
        binding.detEt.setText("")
        binding.widthEt.setText("")
        binding.hieghtEt.setText("")
        binding.totalEt.setText("")
        binding.amountEt.setText("1")
        binding.hieghtEt.requestFocus()
    }

    /**
     * Returns true only when list has rows and updateData on meters succeeds. Each inserted row
     * shows its own toast: a positive id shows saved, a negative one done250 and zero savenot.
     * Only amount, price, wdth, hit, total, name and det are stored per row; the row's alltot and
     * area sum are not.
     */
    fun saveBill(): Boolean {
        val dbc = DBClass(this)
        val cv = ContentValues()
        if (list.size > 0) {
            // Rows under this bill's meter_id are cleared through deletData before the whole list
            // is written again, so saving twice writes the rows once more from list.
            dbc.deletData(DBClass.meters_move, billId.toString(), "meter_id")
            for (i in list!!.indices) {
                val m = list[i]
                // The same ContentValues is reused for every row; each put overwrites the key, so
                // every insert carries only the current row.
                cv.put("meter_id", billId)
                cv.put("amount", m!!.amount)
                cv.put("price", m.price.toString())
                cv.put("wdth", m.wdth.toString())
                cv.put("hit", m.hit.toString())
                cv.put("total", m.total.toString())
                cv.put("name", m.name)
                cv.put("det", m.det)
                val id1 = dbc.insertData(cv, DBClass.meters_move)
                if (id1 > 0) Dialogs.loadToast(this@BillContents, getString(R.string.saved)) else if (id1 < 0) Dialogs.loadToast(this@BillContents, getString(R.string.done250)) else Dialogs.loadToast(this@BillContents, getString(R.string.savenot))
            }
            val values = ContentValues()
            values.put("total", billTotal.toString())
            if (dbc.updateData(DBClass.meters, values, billId.toString())) return true else Dialogs.loadToast(this@BillContents, getString(R.string.editno))
        } else Dialogs.loadToast(this@BillContents, getString(R.string.fillbill))
        return false
    }

    // True while a row is still being entered (width or height filled in)
    private fun cantSave(): Boolean {
      return binding.widthEt.text.length > 0 ||binding.hieghtEt.text.length > 0
    }
    /**
     * Rebuilds every row view from list, so it must be called after any change to list. Each
     * cell's click handler recomputes the row's money and area totals at click time and passes
     * them to its dialog action.
     */
    fun fillLLV() {
        if (binding.llv!!.childCount != 0) {
            binding.llv!!.removeAllViews()
        }
        for (m in list) {
            val itemBinding =BillTecket4Binding.inflate(layoutInflater)
            itemBinding.tname.text = m.name
            itemBinding.tamount.text = m.amount.toString()
            itemBinding.tdet.text = m.det
            // Prices use the US grouping format, while the area, width and height cells show the
            // raw BigDecimal text.
            itemBinding.tprice.text = NumberFormat.getNumberInstance(Locale.US).format(m.price)
            itemBinding.ttotal.text = m.total.toString()
            itemBinding.twdth.text = m.wdth.toString()
            itemBinding.thit.text = m.hit.toString()
            if (mtr == 0) {
                // Divided by 100 and rounded up to 2 decimals, as the bill's total is.
                // movePointLeft(2) below is the same /100 for the metre count.
                itemBinding.talltotal.text = NumberFormat.getNumberInstance(Locale.US).format(m.price.multiply(m.total).multiply(BigDecimal(m.amount.toString())).divide(BigDecimal(100), 2, RoundingMode.UP))
                itemBinding.tmtotal.text = NumberFormat.getNumberInstance(Locale.US).format(m.total.multiply(BigDecimal(m.amount.toString())).movePointLeft(2).setScale(2, RoundingMode.HALF_UP)).toString()
            } else {
                // In metre mode the row's money cell is not set to a fixed scale; NumberFormat
                // shows at most three fraction digits.
                itemBinding.talltotal.text = NumberFormat.getNumberInstance(Locale.US).format(m.price.multiply(m.total).multiply(BigDecimal(m.amount.toString())))
                itemBinding.tmtotal.text = NumberFormat.getNumberInstance(Locale.US).format(m.total.multiply(BigDecimal(m.amount.toString())).setScale(2, RoundingMode.UP)).toString()
            }
            val color = setting.color
            // Even positions are white. Odd positions put "#22" before setting.color from index 3
            // onward, so a colour stored as #AARRGGBB keeps its RGB with alpha 0x22.
            if (list.indexOf(m) % 2 == 0) itemBinding.root.setBackgroundColor(Color.parseColor("#ffffff")) else itemBinding.root.setBackgroundColor(Color.parseColor("#22" + color.subSequence(3, color.length)))
            itemBinding.tdet.setOnClickListener {
                // The detail and name cells open text dialogs seeded with the current value; the
                // action gets the model and the row binding.
                Dialogs.setBillDetailsDialog(this, this, false, getString(R.string.enternote), m.det, m.name, DetailEntryAction(m, itemBinding))
            }
            itemBinding.tname.setOnClickListener {
                Dialogs.setBillDetailsDialog(this, this, false, getString(R.string.enterdet), m.name, m.name, NameEntryAction(m, itemBinding))
            }
            // The price dialog receives the row's money total, computed with the same
            // centimetre/metre rule as addToList.
            itemBinding.tprice.setOnClickListener {
                try {
                    val amount11 = BigDecimal(m.amount.toString())
                    val alltot1 = if (mtr == 0) m.price.multiply(m.total).multiply(amount11).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.price.multiply(m.total).multiply(amount11).setScale(2, RoundingMode.UP)
                    Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.enterprice), m.price.toString(), m.name, PriceEntryAction(m, itemBinding, this, alltot1))
                } catch (e: Exception) {
                }
            }
            // Width and height edits get both the row's money total and its area sum (count times
            // area), computed as in addToList.
            itemBinding.twdth.setOnClickListener {
                try {
                    val amount13 = BigDecimal(m.amount.toString())
                    val alltot2: BigDecimal = if (mtr == 0) m.price.multiply(m.total).multiply(amount13).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.price.multiply(m.total).multiply(amount13).setScale(2, RoundingMode.UP)
                    val total3: BigDecimal = if (mtr == 0) m.total.multiply(amount13).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.total.multiply(amount13).setScale(2, RoundingMode.UP)
                    Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.enter2) + " " + d2, m.wdth.toString(), m.name, WidthEntryAction(m, itemBinding, this, alltot2, total3))
                } catch (e: java.lang.Exception) {
                }
            }
            itemBinding.thit.setOnClickListener {
                try {
                    val amount15 = BigDecimal(m.amount.toString())
                    val alltot3: BigDecimal = if (mtr == 0) m.price.multiply(m.total).multiply(amount15).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.price.multiply(m.total).multiply(amount15).setScale(2, RoundingMode.UP)
                    val total5: BigDecimal = if (mtr == 0) m.total.multiply(amount15).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.total.multiply(amount15).setScale(2, RoundingMode.UP)
                    Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.enter2) + " " + d1, m.hit.toPlainString(), m.name, HitEntryAction(m, itemBinding, this, amount15, alltot3, total5))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Editing the area directly also receives the count as a BigDecimal, together with the
            // current money total and area sum.
            itemBinding.ttotal.setOnClickListener {
                try {
                    val amount17 = BigDecimal(m.amount.toString())
                    val alltot4: BigDecimal = if (mtr == 0) m.price.multiply(m.total).multiply(amount17).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.price.multiply(m.total).multiply(amount17).setScale(2, RoundingMode.UP)
                    val total7: BigDecimal = if (mtr == 0) m.total.multiply(amount17).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.total.multiply(amount17).setScale(2, RoundingMode.UP)
                    Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.entertotal), m.total.toPlainString(), m.name, TotalEntryAction(m, itemBinding, amount17, this, alltot4, total7))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // The count, price and area are captured when the cell is tapped and handed to
            // AmountEditConfirm with the totals computed from them.
            itemBinding.tamount.setOnClickListener {
                try {
                    val original_amount = m.amount
                    val original_price = m.price
                    val original_total = m.total
                    val amount19 = BigDecimal(m.amount.toString())
                    val alltot5: BigDecimal = if (mtr == 0) m.price.multiply(m.total).multiply(amount19).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.price.multiply(m.total).multiply(amount19).setScale(2, RoundingMode.UP)
                    val total9: BigDecimal = if (mtr == 0) m.total.multiply(amount19).divide(BigDecimal("100"), 2, RoundingMode.UP)
                    else m.total.multiply(amount19).setScale(2, RoundingMode.UP)
                    Dialogs.setBillDetailsDialog(this, this, true, getString(R.string.enteramount), m.amount.toString(), m.name, AmountEditConfirm(
                        m, itemBinding, this,
                        original_amount, original_price, original_total,
                        alltot5, total9
                    ))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Deleting a single row goes through a confirmation dialog; BillItemDelete receives
            // the model and this activity.
            itemBinding.del2.setOnClickListener {
                try {
                    Dialogs.showAlertDialog(this@BillContents, getString(R.string.del) + "!!!",
                        getString(R.string.delrecord).toString(), getString(R.string.del), getString(R.string.cancel),
                        BillItemDelete(m, this)
                    )
                } catch (e: Exception) {
                }
            }
            binding.llv.addView(itemBinding.root)
        }
    }

    /**
     * Only asks for confirmation. Deleting and leaving happen in DeleteBillAction once the user
     * confirms.
     */
    private fun del() {
        // The DBClass made here is handed to DeleteBillAction, which does the work only when the
        // user confirms.
        val dbc = DBClass(this)
        Dialogs.showAlertDialog(
            this@BillContents,
            getString(R.string.del) + "!!!",
            getString(R.string.exitanddel).toString(),
            getString(R.string.del),
            getString(R.string.cancel),
            DeleteBillAction(dbc, this)
        )

    }
}
