/*
 * Provides a screen for creating a new product or editing an existing one: up to three unit names,
 * prices, unit counts, barcode, currency and an optional expiry date. onCreate reads the intent
 * extras to pick insert or edit mode and prefill the form. It then wires listeners that keep unit
 * labels, the default unit, the currency and the date in the activity's fields. Saving checks the
 * name and barcode against the products table through DBClass, then add() builds one row from the
 * widgets and fields and inserts or updates it. A camera scanner panel and genCode both fill the
 * barcode field and redraw its QR image, and the lifecycle callbacks forward to the CaptureManager
 * only while that panel is open.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import com.journeyapps.barcodescanner.CaptureManager
import com.kh.kh.sanadat.databinding.ActivityAddProdBinding
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.displaiedDateFormat
import com.kh.kh.sanadat.models.genrateQR
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getDateComponents
import com.kh.kh.sanadat.models.saveBeep
import com.kh.kh.sanadat.models.scanQr
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddProd : BaseActivity() {

    lateinit var binding: ActivityAddProdBinding

    /**
     * Built anew each time the scanner panel opens, so it is uninitialized until the first open;
     * the lifecycle callbacks below read it only when hide is false.
     */
    private lateinit var captureManager: CaptureManager
    private lateinit var speechHelper: SpeechToTextHelper

    /**
     * Keeps the context as passed in, before applyLanguage wraps it with the language from
     * MySettings.
     */
    private lateinit var originalBaseContext: Context

    /**
     * Row id of the product being edited, read from the "id" extra; stays 0 for a new product, and
     * genCode uses it as the barcode prefix when it is above 0.
     */
    private var pId = 0
    var dated = false
    /**
     * day, mon and year hold the expiry date; mon is 1-based here, unlike Calendar and
     * DatePickerDialog, which count months from 0.
     */
    var day = 0
    var mon = 0
    var year = 0
    var typ = 1
    /**
     * Which unit (1, 2 or 3) is the default; set by the three unit radio buttons and stored in the
     * defunit column.
     */
    private var defunit = 1
    /**
     * Currency id written to the cur column; taken from the extras in edit mode and replaced
     * whenever the spinner reports a selection.
     */
    var cur = 1
    /**
     * True for a new product (insert), false when editing (update by pId); this also changes how
     * the duplicate checks and the success path behave.
     */
    var insert = true
    /**
     * True while the scanner panel is hidden, so it also tells whether captureManager has been
     * created.
     */
    private var hide = true
    lateinit var curModel: CursModle
    private var torchState: Boolean = false
    /**
     * Name and barcode as they were when editing began, so the duplicate checks can skip the
     * product's own row when the value is unchanged.
     */
    private var oName = ""
    private var oBarcode = ""

    override fun attachBaseContext(newBase: Context) { // Store the original context
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        return if (id == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddProdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        speechHelper = SpeechToTextHelper(this)

        val extras = intent.extras

        binding.unit.setText(getString(R.string.one))
        binding.unitTv.text = getString(R.string.one)
        binding.unit1btn.text = getString(R.string.one)

        // The default expiry is today's day, with the month converted to 1-based and the year
        // moved one ahead; the edit branch may replace these with the stored date.
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        mon = Calendar.getInstance().get(Calendar.MONTH)
        mon++
        year = Calendar.getInstance().get(Calendar.YEAR)
        year++
        val curAdapter = CurAdapter(this, DBClass.newCurList)
        binding.curSpinner1.adapter = curAdapter

        // The listener is attached before the extras are read; the setSelection at the end of
        // onCreate chooses the entry whose selection sets cur and curModel through it.
        binding.curSpinner1.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    v: View?, pos: Int, id: Long
                ) {
                    val model = parent!!.getItemAtPosition(pos) as CursModle
                    cur = model.id
                    curModel = model
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {
                    // Do nothing if nothing selected
                }
            }

        // With no extras at all the screen keeps its default title and stays in insert mode with
        // an empty form.
        extras?.let {
            title = getString(R.string.addprod)
            pId = it.getInt("id", 0)

            insert = it.getBoolean("insert", true)

            // Edit mode: every form field is filled from a string extra, so the caller must pass
            // all values as strings except id, insert, dated, defUnit and cur.
            if(!insert) {
                try {
                    title = getString(R.string.editprod)

                    oName = it.getString("name", "")
                    oBarcode = it.getString("barcode", "")
                    binding.AddName.setText(it.getString("name", ""))
                    binding.priceEt.setText(it.getString("price", ""))
                    binding.priceEt2.setText(it.getString("price2", ""))
                    binding.unit2Price.setText(it.getString("u2price", ""))
                    binding.unit3Price.setText(it.getString("u3price", ""))
                    val unittxt = it.getString("unit", "")
                    val unit2txt = it.getString("unit2", "")
                    val unit3txt = it.getString("unit3", "")
                    binding.unit.setText(unittxt)
                    binding.unit2.setText(unit2txt)
                    binding.unit3.setText(unit3txt)
                    binding.unitTv.text = unittxt
                    binding.unit2Tv.text = unit2txt
                    binding.unit1btn.text = unittxt
                    binding.unit2btn.text = unit2txt
                    binding.unit3btn.text = unit3txt
                    binding.amount1.setText(it.getString("amount1", ""))
                    binding.amount2.setText(it.getString("amount2", ""))
                    binding.barcode.setText(it.getString("barcode", ""))
                    dated = it.getBoolean("dated", false)
                    defunit = it.getInt("defUnit", 1)
                    cur = it.getInt("cur", 1)
                    binding.unit1btn.isChecked = defunit == 1
                    binding.unit2btn.isChecked = defunit == 2
                    binding.unit3btn.isChecked = defunit == 3
                    binding.isDated.isChecked = dated

                    // The expiry comes as a single string; getDateComponents splits it into year,
                    // month and day, and if that throws the default date from above is kept.
                    val exDt = it.getString("exdate", "0")

                    try {
                        val (exYear, exMon, exDay) = getDateComponents(exDt)
                        year = exYear
                        mon = exMon
                        day = exDay

                    } catch (ex: Exception) {
                        // keep the default date
                    }

                    binding.expDateTv.text = displaiedDateFormat(exDt)

                    // Redraws the QR image from the stored barcode so the edit screen shows it at
                    // once.
                    binding.idIVQrcode.setImageBitmap(genrateQR(binding.barcode.text.toString()))

                } catch (ex: Exception) {
                    Dialogs.loadToast(this, ex.message)
                }
            }
        }

        // Both branches ask before calling genCode; the only difference is the wording, which
        // warns when a barcode already exists and would be replaced.
        binding.generateQRBtn.setOnClickListener {
            if (TextUtils.isEmpty(binding.barcode.text.toString())) {
                Dialogs.showAlertDialog(this, getString(R.string.alrt),
                    getString(R.string.wanttogenratebarcode), getString(R.string.yes),
                    getString(R.string.no), { genCode() })
            } else {
                Dialogs.showAlertDialog(this, getString(R.string.alrt),
                    getString(R.string.changebarcode), getString(R.string.yes),
                    getString(R.string.no), { genCode() })
            }
        }

        binding.vedioUrlLayout.vedioUrl.setOnClickListener {
            val youtubeUrl = "https://www.youtube.com/watch?v=92wzB7MBQ7I&t=264s"
            Dialogs.openUrl(this, youtubeUrl)
        }

        binding.cancel.setOnClickListener {
            finish()
        }

        // Only toggles visibility of the date row; the expiry date is still written by add()
        // whether or not the product is dated.
        binding.isDated.setOnCheckedChangeListener { _, isChecked ->
            dated = isChecked
            if (isChecked) {
                binding.expDate.visibility = View.VISIBLE
            } else {
                binding.expDate.visibility = View.GONE
            }
        }

        binding.micName.setOnClickListener {
            val inp = binding.AddName
            speechHelper.startListeningWithAppLanguage(inp)
        }

        // Toggles the scanner panel: on open it creates and resumes a CaptureManager and starts a
        // scan whose result fills the barcode and QR image; on close it pauses the manager.
        binding.cam.setOnClickListener {
            // A fresh CaptureManager is built each time the scanner opens, from this activity's
            // intent and the state passed to onCreate.
            if (hide) {
                captureManager = CaptureManager(this, binding.scanLayout.barcodeView)
                captureManager.initializeFromIntent(intent, savedInstanceState)
                Thread.sleep(500)
                captureManager.onResume()
                binding.scanLayout.scanLay.visibility = View.VISIBLE
                hide = false

                scanQr(this, binding.scanLayout.txtResult,
                    binding.scanLayout.barcodeView) {
                    binding.barcode.setText(it)
                    binding.idIVQrcode.setImageBitmap(genrateQR(it))
                }

            } else {
                captureManager.onPause()
                binding.scanLayout.scanLay.visibility = View.GONE
                hide = true

            }
        }

        // Each radio button sets defunit only when it becomes checked, so unchecking the old
        // button in the same group does not overwrite the new value.
        binding.unit1btn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) defunit = 1
        }
        binding.unit2btn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) defunit = 2
        }
        binding.unit3btn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) defunit = 3
        }

        // Checks run in order: blank name, duplicate name, duplicate barcode (only when
        // MySettings.repeatBarcode is off); only when all pass does add() run.
        binding.save.setOnClickListener {
            if (binding.AddName.text.isBlank()) {
                binding.AddName.error = getString(R.string.mustentername)
                binding.AddName.requestFocus()
            } else if (DBClass(this).nameCounter(
                    binding.AddName.text.toString(), DBClass.products
                ) > 0 && insert
                ||
                DBClass(this).nameCounter(
                    binding.AddName.text.toString(), DBClass.products
                ) > 0 && !insert && oName != binding.AddName.text.toString()
            ) {
                binding.AddName.error = getString(R.string.repeated)
                binding.AddName.requestFocus()
            } else if (!MySettings.getInstance(this).repeatBarcode &&
                (
                        DBClass(this).barcodeCounter(
                            binding.barcode.text.toString()
                        ) > 0 && insert
                        ||
                        DBClass(this).barcodeCounter(
                            binding.barcode.text.toString()) > 0 && !insert
                        && oBarcode != binding.barcode.text.toString())
            ) {
                binding.barcode.error = "الباركود مكرر"
                binding.barcode.requestFocus()
            } else {
                // add() returns a value above 0 on success, below 0 or 0 on the two failure paths
                // handled below.
                val r = add()
                if (r > 0L) {
                    // The result is set before any dialog, so the caller receives RESULT_OK even
                    // if the user goes on to add more products.
                    setResult(RESULT_OK, Intent())
                    if (insert) {
                        // After an insert the user can clear the form for another product or
                        // leave; the reset keeps currency, dated flag and expiry date, and insert
                        // stays true.
                        Dialogs.showAlertDialog(this, getString(R.string.success),
                            getString(R.string.saved), getString(R.string.newth),
                            getString(R.string.exit),
                            {
                                binding.AddName.setText("")
                                binding.priceEt.setText("")
                                binding.priceEt2.setText("")
                                binding.barcode.setText("")
                                binding.unit.setText(getString(R.string.one))
                                binding.unit2.setText("")
                                binding.unit3.setText("")
                                binding.unitTv.text = getString(R.string.one)
                                binding.unit2Tv.text = ""
                                binding.unit1btn.text = getString(R.string.one)
                                binding.unit2btn.text = ""
                                binding.unit3btn.text = ""
                                binding.unit2Price.setText("")
                                binding.unit3Price.setText("")
                                binding.amount1.setText("")
                                binding.amount2.setText("")
                                binding.unit1btn.isChecked = true
                            },
                            { finish() })
                    } else {
                        saveBeep(this)
                        Dialogs.loadToast(this, getString(R.string.saved))
                        finish()
                    }
                } else if (r < 0) {
                    // A negative result can only come from insertData, since the update path
                    // returns 1 or 0.
                    Dialogs.loadToast(this, getString(R.string.done250))
                } else {
                    Dialogs.loadToast(this, getString(R.string.savenot))
                }

            }
        }

        // Starts another scan inside the open panel, with the same result handling as the cam
        // button.
        binding.scanLayout.btnScan.setOnClickListener {
            scanQr(this, binding.scanLayout.txtResult,
                binding.scanLayout.barcodeView) {
                binding.barcode.setText(it)
                binding.idIVQrcode.setImageBitmap(genrateQR(it))
            }
        }

        // Each IME Next action moves focus to a chosen field, and returning true consumes it so
        // the default focus search does not run: barcode to unit, unit to priceEt2, unit2 to
        // amount1, unit3 to amount2.
        binding.barcode.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.unit.requestFocus()
                handled = true
            }
            handled
        }
        binding.unit.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.priceEt2.requestFocus()
                handled = true
            }
            handled
        }
        binding.unit2.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.amount1.requestFocus()
                handled = true
            }
            handled
        }
        binding.unit3.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.amount2.requestFocus()
                handled = true
            }
            handled
        }

        // Mirrors the unit name into its label and its radio button as the user types, so the
        // default-unit choice always shows the current names; unit3 updates only its button.
        binding.unit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.unitTv.text = s.toString()
                binding.unit1btn.text = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.unit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.unit2Tv.text = s.toString()
                binding.unit2btn.text = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.unit3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.unit3btn.text = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The picker opens on the stored date and needs the month 0-based, hence mon - 1; the
        // callback converts back to 1-based.
        binding.expDate.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                this, { _, year, monthOfYear, dayOfMonth ->
                    day = dayOfMonth
                    mon = monthOfYear + 1
                    // The lambda's year parameter shadows the field, so the field has to be named
                    // through this@AddProd.
                    this@AddProd.year = year
                    binding.expDateTv.text = "$year/$mon/$day "
                }, year, mon - 1, this@AddProd.day
            )
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()

        }

        binding.scanLayout.btnTorch.setOnClickListener {
            if (torchState) { //if torch is on turn it off
                torchState = false
                binding.scanLayout.barcodeView.setTorchOff()

            } else {
                //if torch is off turn it on
                torchState = true
                binding.scanLayout.barcodeView.setTorchOn()
            }
        }

        // Runs after the extras are read, so in edit mode the date row is shown when the product
        // is dated.
        if (dated) {
            binding.expDate.visibility = View.VISIBLE
        } else {
            binding.expDate.visibility = View.GONE
        }

        // This also runs in edit mode, after the edit branch, so it replaces the text set from
        // displaiedDateFormat with the year/month/day form.
        binding.expDateTv.text = "$year/$mon/$day "

        curModel = getCur(this, cur)

        // indexOf relies on CursModle equality to find the entry matching cur in
        // DBClass.newCurList.
        val spinnerPosition: Int = DBClass.newCurList.indexOf(curModel)
        binding.curSpinner1.setSelection(spinnerPosition)
    }

    /**
     * The hide check keeps the lateinit captureManager from being read before the scanner was ever
     * opened, which would throw.
     */
    override fun onPause() {
        super.onPause()
        if (!hide)
            captureManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!hide)
            captureManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!hide)
            captureManager.onDestroy()
    }

    /**
     * Builds one products row from the form and the activity's fields; it returns insertData's
     * result when inserting, otherwise 1 if updateData succeeds for pId and 0 if not.
     */
    fun add(): Long {
        val dbc = DBClass(this)
        val data = ContentValues()
        data.put("name", binding.AddName.text.toString())
        data.put("unit", binding.unit.text.toString())
        data.put("unit2", binding.unit2.text.toString())
        data.put("unit3", binding.unit3.text.toString())
        // Packs the date into one number as year*10000 + mon*100 + day; for example mon 3 and day
        // 7 add 307, giving yyyymmdd digits for a four-digit year.
        val sDate = (year * 10000) + (mon * 100) + day
        data.put("exdate", sDate.toString())
        // Empty price fields are stored as "0"; non-empty text is stored exactly as typed.
        data.put("price", if (binding.priceEt.length() > 0)
            binding.priceEt.text.toString() else "0"
        )
        data.put("price2", if (binding.priceEt2.length() > 0)
            binding.priceEt2.text.toString() else "0"
        )
        data.put("sprice2", if (binding.unit2Price.length() > 0)
            binding.unit2Price.text.toString() else "0"
        )
        data.put("sprice3", if (binding.unit3Price.length() > 0)
            binding.unit3Price.text.toString() else "0"
        )
        // An empty, unreadable, zero or negative count is stored as "1", so "0" becomes "1".
        data.put("count2", if (binding.amount1.length() > 0
            && (runCatching { BigDecimal(binding.amount1.text.toString()) }.getOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO)
            binding.amount1.text.toString() else "1"
        )
        // Same rule as count2, applied to amount2.
        data.put("count3", if (binding.amount2.length() > 0
            && (runCatching { BigDecimal(binding.amount2.text.toString()) }.getOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO)
            binding.amount2.text.toString() else "1"
        )
        data.put("barcode", binding.barcode.text.toString())
        data.put("defunit", defunit)
        data.put("dated", if (dated) 1 else 0)
        data.put("cur", cur)
        return if (insert) dbc.insertData(data, DBClass.products) else if (dbc
            .updateData(DBClass.products, data, pId.toString())
        ) 1 else 0
    }

    /**
     * Makes a barcode from an id followed by the current time as yyMMddhhmmssSS digits; the id is
     * pId when editing, otherwise one more than the largest id now in products.
     */
    fun genCode() {
        var hId = 0
        if (pId > 0) {
            hId = pId
        } else {
            val c: Cursor = DBClass(this).showData(
                DBClass.products,
                " MAX(id) AS idd "
            )!!
            // MAX(id) yields a single row, so the loop reads one value; the increment after
            // closing the cursor turns it into the prefix.
            if (c.moveToFirst()) {
                do {
                    hId = c.getInt(c.getColumnIndex("idd"))
                } while (c.moveToNext())
            }
            c.close()
            ++hId
        }
        // The timestamp uses the English locale so the digits are ASCII; hh is the 12-hour clock,
        // so the id prefix and the seconds fields are what set codes apart.
        val pdf = "$hId" + SimpleDateFormat(
            "yyMMddhhmmssSS",
            Locale.ENGLISH
        ).format(Date())
        binding.barcode.setText(pdf)

        // The QR image is redrawn from the field's new text so it matches the generated barcode.
        binding.idIVQrcode.setImageBitmap(genrateQR(binding.barcode.text.toString()))
    }
}
