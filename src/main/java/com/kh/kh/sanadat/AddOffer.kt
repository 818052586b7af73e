/*
 * Creates or edits one offer or request row in the offers table, linked to a customer, a date and
 * time, a currency and a type code. attachBaseContext applies the saved language before the screen
 * exists. onCreate wires the listeners, seeds the date from the clock and then, in edit mode,
 * overwrites the fields from intent extras. Typing a name refreshes the suggestions and the
 * filtered customer spinner, and the spinner's selection supplies name and personId. saveOffer
 * reads the shared date, currency, type and amount fields, inserts or updates the row, then routes
 * to the details screen and finishes.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityAddOfferBillBinding
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.addRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.billSettingsRouter
import com.kh.kh.sanadat.models.dayOfWeek
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.offerDetailsRouter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * The date fields, currency, type and amounts are shared state: pickers, spinners and radio
 * buttons write them, and saveOffer reads them once at save time.
 */
class AddOffer : AppCompatActivity() {
    lateinit var binding: ActivityAddOfferBillBinding
    var list = ArrayList<SpinnerTicket>()
    var personId = 0
    var insert = true
    var oId = 0
    var name = ""
    var mint = 0
    var hour = 0
    /**
     * Holds "Am" or "Pm"; together with hour it describes a 12-hour clock, so hour stays in 1..12.
     */
    var isam = ""
    private var day = 0
    private var mon = 0
    private var yer = 0
    lateinit var setting: MySettings
    private var custom = false
    var cur = 1
    lateinit var curModel: CursModle
    var curList = ArrayList<CursModle>()
    private lateinit var speechHelper: SpeechToTextHelper
    /**
     * True for an offer, false for a request; it decides which pair of type codes the radio
     * buttons write.
     */
    private var isoffer=true
    /**
     * Type codes are 1 or 2 for an offer and 3 or 4 for a request, with the odd code for withCat
     * and the even code for noCat.
     */
    private var offerType = 1
    /**
     * These amounts stay "0" on insert; only edit mode loads them from extras, and saveOffer
     * parses them as decimals.
     */
    var total = "0"
    var bonus = "0"
    var discount = "0"

    private lateinit var originalBaseContext: Context

    /**
     * The language-wrapped context is built before calling super, so every resource loaded later
     * uses the chosen language; the unwrapped context is kept separately.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase

        // Handle language change before the activity starts
        val settings = MySettings.getInstance(newBase)
        val language = settings.lang
        val context = applyLanguage(newBase, language)

        super.attachBaseContext(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddOfferBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
speechHelper=SpeechToTextHelper(this)
        if(setting.showcur) {
            curList.addAll(DBClass.newCurList)
            val adap = CurAdapter(this, curList)
            binding.curSpinner1.adapter = adap
        }
        binding.vedioUrlLayout.vedioUrl.setOnClickListener {
            Dialogs.openUrl(this,"https://www.youtube.com/watch?v=v12I9r1JunY&t=605s")
        }

        // Each keystroke first reloads the autocomplete suggestions and then rebuilds the customer
        // spinner so it holds only names containing the typed text.
        binding.lol.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
               auto(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                setAdapter()
            }
        })

        binding.date.setOnClickListener {
            val datePickerDialog = DatePickerDialog(this, { datePicker, y, m, d ->
                day = d
                mon = m + 1
                yer = y
                // The time picker opens after the date is chosen, and its callback rewrites the
                // label with the new time.
                val timePickerDialog = TimePickerDialog(this,
                    { view, h, m ->
                        mint = m
                        // Converts the 24-hour picker value: 0 gives 12 Am, 12 gives 12 Pm, 15
                        // gives 3 Pm and 9 gives 9 Am.
                        if (h > 12) {
                            hour = h - 12
                            isam = "Pm"
                        } else if (h == 0) {
                            hour = 12
                            isam = "Am"
                        } else if (h == 12) {
                            hour = 12
                            isam = "Pm"
                        } else {
                            hour = h
                            isam = "Am"
                        }
                        val da =
                            dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
                        binding.date.setText(da)
                    },
                    if (isam == "Pm") hour % 12 + 12 else hour % 12,
                    mint,
                    false
                )

                timePickerDialog.show()
                // Shows the new date with the previous time at once; the time callback replaces it
                // if a time is picked.
                val da = dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
                binding.date.setText(da)
            }, yer, mon - 1, day)
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()
        }
        binding.withCat.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // Only the button being checked writes the code, so unchecking the other button
                // does not overwrite it.
                offerType = if (isoffer) 1 else 3
            }
        }
        binding.noCat.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                offerType = if (isoffer) 2 else 4
            }
        }
        // The chosen customer's name and id are what saveOffer stores as name and per_id.
        binding.subSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val item = parent!!.getItemAtPosition(position) as SpinnerTicket
                name = item.name
                personId = item.id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val item = parent!!.getItemAtPosition(position) as CursModle
                cur = item.id
                curModel = item
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.save.setOnClickListener {
            // No selected item means the spinner found no customer matching the text, so the user
            // is asked whether to add the typed name; cancelling only shows a toast.
            if (binding.subSpinner1.selectedItem == null) {

                Dialogs.showAlertDialog(this,
                    "${getString(R.string.add)}!!!",
                    "${getString(R.string.accname)} ((${binding.lol.text} )) ${getString(R.string.wanttoadd)}",getString(R.string.add),getString(R.string.cancel), {
                    addRouter(this,this,binding.lol.text.toString())
                }) {
                    Dialogs.loadToast(this,getString(R.string.choseacc))
                }
            } else {
                saveOffer()
            }
        }
        // The keyboard's Next action moves focus from the name field to the details field.
        binding.lol.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.hpDet.requestFocus()
                true
            } else {
                false
            }
        }
        binding.cancel.setOnClickListener {
            finish()
        }
        binding.delLol.setOnClickListener {
            binding.lol.setText("")
        }
        binding.pageSet.setOnClickListener {
            billSettingsRouter(this,this)
        }
        // Speech recognition in the app language fills the details field.
        binding.micDet.setOnClickListener {
            speechHelper.startListeningWithAppLanguage(binding.hpDet)
        }
        // Any exception from here to the end of setup is caught and ignored, so the steps after it
        // are skipped.
        try {
            day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            mon = Calendar.getInstance().get(Calendar.MONTH) + 1
            yer = Calendar.getInstance().get(Calendar.YEAR)
            // Seeds the fields from the current clock so a new entry starts at the present moment.
            hour = Calendar.getInstance().get(Calendar.HOUR)
            if (hour > 12) {
                hour -= 12
            } else if (hour == 0) {
                hour = 12
            }
            mint = Calendar.getInstance().get(Calendar.MINUTE)
            isam = if (Calendar.getInstance().get(Calendar.AM_PM) == 0) {
                "Am"
            } else {
                "Pm"
            }
            title=if(isoffer)getString(R.string.newoffer)else getString(R.string.newreq)
            // Extras override the defaults; setting the name text here fires the TextWatcher,
            // which queries the customers again.
            intent.extras?.let {
                insert = it.getBoolean("insert", true)
                insert = it.getBoolean("insert", true)
                oId = it.getInt("id", 0)
                isoffer = it.getBoolean("isoffer", true)
                // Requests default to type 3, the withCat code for requests.
                if(!isoffer)offerType=3
                name = it.getString("name", "")
                personId = it.getInt("person_id", 0)
                custom = it.getBoolean("custom", false)
                cur = it.getInt("cur", 1)
                binding.lol.setText(name)
                title=if(isoffer)getString(R.string.newoffer)else getString(R.string.newreq)
                // Edit mode hides gl, relabels the save button and reloads the stored date, time,
                // type and amounts.
                if (!insert) {
                    binding.gl.visibility=View.GONE
                    binding.hpDet.setText(it.getString("det", ""))
                    binding.lol.setText(name)
                    binding.save.text = getString(R.string.edit)
                    setAdapter()
                    offerType = it.getInt("type", 1)
                    day = it.getInt("day", 0)
                    mon = it.getInt("mon", 0)
                    yer = it.getInt("year", 0)
                    hour = it.getInt("hour", 0)
                    mint = it.getInt("mint", 0)
                    isam = it.getString("isam", "")
                    total = it.getString("total", "0")
                    bonus = it.getString("bonus", "0")
                    discount = it.getString("discount", "0")
                    title=if(isoffer) "${getString(R.string.editoffer)} $name" else "${getString(R.string.editreq)} $name"
                    // Restores the radio buttons from the stored type: 1 or 3 checks withCat, and
                    // 2 or 4 checks noCat.
                    binding.withCat.isChecked=offerType==1||offerType==3
                    binding.noCat.isChecked=offerType==2||offerType==4
                }
            }
            // When currency is hidden, cur is forced to 1 so the saved row always has that
            // currency.
            if(setting.showcur)binding.curlay.visibility = View.VISIBLE else {
                cur=1
                binding.curlay.visibility = View.GONE
            }
            curModel=getCur(this,cur)
            try {
                if (custom) {
                    binding.sublay.visibility = View.GONE
                    binding.lol.visibility = View.GONE
                    binding.delLol.visibility = View.GONE
                    binding.subSpinner1tv.visibility = View.GONE
                }
                setAdapter()
            } catch (e: Exception) {
            }
            var date =
                dayOfWeek(setting.lang, yer, mon, day) + " $hour:$mint $isam  $yer/$mon/$day "
            binding.date.setText(date)
            if (setting.showcur) {
                // The stored currency's position in curList selects the matching spinner entry.
                val curInt = curList.indexOf(curModel)
                binding.curSpinner1.setSelection(curInt)
            }
            // Requests never show the currency choice, even when currency display is enabled.
            if (!isoffer)binding.curlay.visibility = View.GONE
        } catch (ignored: Exception) {
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 1 and RESULT_OK reloads the customer spinner from the
        // database.
        if(requestCode==1&&resultCode== RESULT_OK)try {
            setAdapter()
        } catch (e: Exception) {
        }

    }
    private fun saveOffer() {
        val dbc = DBClass(this)
        val values = ContentValues()
        values.put("type", offerType)
         values.put("day", day)
        values.put("month", mon)
        values.put("year", yer)
        // Packs the date into one integer as yer*10000 + mon*100 + day, so sorting the numbers
        // sorts by date; for month 3, day 7 the last four digits are 0307.
        values.put("ndate", day + mon * 100 + yer * 10000)
        values.put("hour", hour)
        values.put("mint", mint)
        values.put("isam", isam)
        // A currency id of zero or less is saved as 1.
        values.put("cur", if (cur > 0) cur else 1)
        values.put("name", name)
        values.put("details", binding.hpDet.text.toString())
        values.put("bill_type", 1)
        values.put("per_id", personId)
        // Both dain and madin take total. Amounts are rounded to two places, so "12.345" becomes
        // "12.35" and "7" becomes "7.00". A non-numeric string makes BigDecimal throw.
        values.put(
            "dain",
            BigDecimal(total).setScale(2, RoundingMode.HALF_UP).toString()
        )
        values.put(
            "madin",
            BigDecimal(total).setScale(2, RoundingMode.HALF_UP).toString()
        )
        values.put(
            "discount",
            BigDecimal(discount).setScale(2, RoundingMode.HALF_UP).toString()
        )
        values.put(
            "bonus",
            BigDecimal(bonus).setScale(2, RoundingMode.HALF_UP).toString()
        )

        if (insert) {
            val id = dbc.insertData(values, DBClass.offers)
            // A positive id means success; a negative id and zero each show their own failure
            // toast and keep the screen open.
            if (id > 0) {
                Dialogs.loadToast(this, (getString(R.string.saved)))
                var maxId = -1
             // Reads MAX(id) from offers after the insert and keeps the last row's value as the
             // new record's id for the details screen.
             val cu=   dbc.showData(DBClass.offers," MAX(id) AS idd ")!!
                if(cu.moveToFirst()) {
                    do {
                        maxId=cu.getInt(cu.getColumnIndex("idd"))
                    }while (cu.moveToNext())
                }
                cu.close()
                // The result is set before finish so the calling screen receives RESULT_OK.
                setResult(RESULT_OK, Intent())

              offerDetailsRouter(this,this,isoffer,maxId,total,discount,bonus,cur,binding.hpDet.text.toString(),personId,name,offerType)
                finish()
            } else if (id < 0) {
                Dialogs.loadToast(this, (getString(R.string.done250)))
            } else {
                Dialogs.loadToast(this, (getString(R.string.savenot)))
            }
        } else {
            // Updates the row whose id is oId and, on success, opens the details screen with false
            // as its final argument.
            val done = dbc.updateData(DBClass.offers, values, oId.toString())
            if (done) {
                setResult(RESULT_OK, Intent())
                Dialogs.loadToast(this, (getString(R.string.edited)))
                offerDetailsRouter(this,this,isoffer,oId,total,discount,bonus,cur,binding.hpDet.text.toString(),personId,name,offerType,false)
                finish()
            } else {
                Dialogs.loadToast(this, (getString(R.string.editno)))
            }
        }
    }

    /**
     * Rebuilds the spinner with every customer whose name contains the current text anywhere,
     * because the pattern is wrapped in % on both sides.
     */
    fun setAdapter() {
        // Single quotes are doubled so the typed text stays inside the SQL literal
        val adap = MySpinnerAdapter(this,fillSpinnerList(this, DBClass.customers2,"name like '%${binding.lol.text.toString().replace("'", "''")}%'"))
        binding.subSpinner1.adapter = adap
    }
    /**
     * Fetches at most setting.sugCount matching names; a threshold of 1 shows the dropdown after a
     * single typed character.
     */
    fun auto(s:String){
        // Get suggestions based on the current text input
        val suggestions = DBClass(this).getdataList(DBClass.customers2, "name","name like '%${s.replace("'", "''")}%' "+" limit ${setting.sugCount}")

        // Create an adapter for the AutoCompleteTextView
        val adapter = com.kh.kh.sanadat.models.CustomArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line, suggestions
        )
        binding.lol.setAdapter(adapter)
        binding.lol.threshold = 1
    }
}
