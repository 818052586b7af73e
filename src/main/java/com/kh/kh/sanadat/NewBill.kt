/*
 * Creates a new meter bill or edits an existing one, then stores it in the DBClass.meters table.
 * Listeners on the spinners, radio buttons and date picker keep the activity's fields current, and
 * intent extras choose between insert and edit mode and fill in the form for editing. Save checks
 * the inputs and writes one ContentValues row with insertData or updateData. It then passes the
 * row id and the typed values to billContentRouter and closes. Each keystroke in the customer
 * field runs auto(), which fills the dropdown with matching customer names already saved.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityNewBillBinding
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.CustomArrayAdapter
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.addAccRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.billContentRouter
import com.kh.kh.sanadat.models.dayOfWeek
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.getItemIndex
import java.util.Calendar

class NewBill : AppCompatActivity() {
    var list = java.util.ArrayList<SpinnerTicket>()
    /**
     * Defaults to true, which means a new row is inserted; the "insert" extra set to false
     * switches Save to updating the row whose id is bId.
     */
    var insert = true
    /**
     * Account id. It starts from the "acc_id" extra (0 if missing), is replaced on every account
     * spinner selection, and is also used at the end of onCreate to preselect that spinner.
     */
    var parentId = 0
    var typ = 1
    var accName = ""
    var name = ""
    private var bId = 0
    private var cust = ""
    /**
     * Set only from the "total" extra in edit mode, so a new bill is always saved with "0".
     */
    var total = "0"
    /**
     * Currency id, default 1; it is forced back to 1 whenever setting.showcur is off, even in edit
     * mode.
     */
    var cur = 1
    /**
     * 1 when mtrbtn is checked and 0 when cm is checked; the "mtr" extra sets both buttons to
     * match.
     */
    private var mtr = 0
    /**
     * The day, the month (1-based, from MONTH + 1) and the year together make up the bill date
     * saved on Save.
     */
    var day = 0
    private var mon = 0
    private var yer = 0
    /**
     * A 12-hour clock value; at start it comes from Calendar.HOUR (0–11), while the time picker
     * callback sets it to 1–12.
     */
    var hour = 0
    var mint = 0
    var isam = ""
    lateinit var setting: MySettings
    private lateinit var speechHelper: SpeechToTextHelper
    lateinit var binding: ActivityNewBillBinding
    var curList = java.util.ArrayList<CursModle>()
    /**
     * Assigned from getCur in onCreate, before any code reads it; the currency spinner listener
     * replaces it later.
     */
    lateinit var curModel: CursModle

    private var accList = java.util.ArrayList<SpinnerTicket>()

    private var originalBaseContext: Context? = null

    /**
     * Wraps the context in the saved language before calling super, so resources load in the
     * language chosen in the settings.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        val applied = applyLanguage(newBase, settings.lang)
        super.attachBaseContext(applied)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindingBill = ActivityNewBillBinding.inflate(layoutInflater)
        binding = bindingBill
        setContentView(bindingBill.root)
        speechHelper = SpeechToTextHelper(this)
        // The form defaults to the current date and time; the edit-mode extras later replace the
        // date but not the time.
        day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        mon = Calendar.getInstance()[Calendar.MONTH] + 1
        yer = Calendar.getInstance()[Calendar.YEAR]
        hour = Calendar.getInstance()[Calendar.HOUR]
        mint = Calendar.getInstance()[Calendar.MINUTE]
        isam = if (Calendar.getInstance()[Calendar.AM_PM] == 0) "Am" else "Pm"
        setting = MySettings.getInstance(this)
        // The currency list and its adapter are loaded only when showcur is on; otherwise
        // curSpinner1 has no adapter and its layout is hidden.
        if (setting.showcur) {
            curList.addAll(DBClass.newCurList)
            val curAdapter = CurAdapter(this, curList)
            binding.curSpinner1.adapter = curAdapter
        }
        accList = fillSpinnerList(this, DBClass.macc)
        val adapter = MySpinnerAdapter(this, accList)
        binding.mainSppinner.adapter = adapter
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                val mod = parent!!.getItemAtPosition(position)
                val modle = mod as CursModle
                cur = modle.id
                curModel = modle
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The IME Next action moves focus from the customer field to the work name field; other
        // actions return false, so the default handling still runs.
        binding.custName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                view: TextView?, actionId: Int, event: KeyEvent?
            ): Boolean {
                var isConsumed = false
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.wname.requestFocus()
                    isConsumed = true
                }
                return isConsumed
            }
        })
        // Records the id and name of the chosen account; Save reads parentId, so whatever is last
        // selected here is what gets stored.
        binding.mainSppinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                val mod = parent!!.getItemAtPosition(position)
                val `object` = mod as SpinnerTicket
                parentId = `object`.id
                accName = `object`.name
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        title = getString(R.string.newmeter)
        val bundle = intent.extras
        // When extras are absent, all defaults stay: insert mode, account 0, cm type and the
        // current date.
        bundle?.also {
            insert = bundle.getBoolean("insert", true)
            bId = bundle.getInt("id", 0)
            parentId = bundle.getInt("acc_id", 0)
            mtr = bundle.getInt("mtr", 0)
            binding.mtrbtn.isChecked = mtr == 1
            binding.cm.isChecked = mtr == 0
            if (!insert) {
                title = getString(R.string.editmeterbill)
                binding.save.text = getString(R.string.editbill)
                // A missing string extra becomes a single space, so the form fields are never left
                // truly empty in edit mode.
                name = bundle.getString("name", " ")
                cust = bundle.getString("cust", " ")
                cur = bundle.getInt("cur", 1)
                day = bundle.getInt("day", 0)
                mon = bundle.getInt("mon", 0)
                yer = bundle.getInt("year", 0)
                total = bundle.getString("total", "0")
                binding.custName.setText(cust)
                binding.wname.setText(name)
                binding.mtrly.visibility = View.GONE
            }
        }
        if (setting.showcur) {
            binding.curlay.visibility = View.VISIBLE
        } else {
            cur = 1
            binding.curlay.visibility = View.GONE
        }
        // indexOf compares the model from getCur with the list entries and returns -1 if none is
        // equal.
        curModel = getCur(this, cur)
        if (setting.showcur) {
            val indexof = curList.indexOf(curModel)
            binding.curSpinner1.setSelection(indexof)
        }
        // Both radio listeners act only on the button that becomes checked, so mtr reflects
        // whichever was pressed last.
        binding.cm.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) mtr = 0
            }
        })
        binding.mtrbtn.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonview: CompoundButton, ischick: Boolean) {
                if (ischick) mtr = 1
            }
        })
        // Minutes are not zero-padded, so 3:05 shows as "3:5"; the same format is rebuilt after
        // each picker change.
        binding.date.text = dayOfWeek(
            setting.lang, yer, mon, day
        ) + " " + hour + ":" + mint + " " + isam + "  " + yer + "/" + mon + "/" + day + " "
        binding.date.setOnClickListener { view ->
            val DialogDate =
                DatePickerDialog(
                    this@NewBill,
                    { datePicker, year1, month, dayOfMonth ->
                        day = dayOfMonth
                        // DatePicker months are 0-based, hence the + 1 here and the mon - 1 passed
                        // as its starting month.
                        mon = month + 1
                        yer = year1
                        // The time picker opens right after a date is chosen and turns the 24-hour
                        // value into hour/isam: 13 gives 1 Pm, 0 gives 12 Am, 12 gives 12 Pm, and
                        // 9 gives 9 Am.
                        TimePickerDialog(this@NewBill, { timePicker, h, min ->
                            mint = min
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
                            binding.date.text = dayOfWeek(
                                setting.lang, yer, mon, day
                            ) + " " + hour + ":" + mint + " " + isam + "  " + yer + "/" + mon + "/" + day + " "
                        }, if (isam == "Pm") hour % 12 + 12 else hour % 12, mint, false).show()
                        // Shows the new date at once, with the old time, while the time picker is
                        // still open; the time callback rewrites the label later.
                        binding.date.text = dayOfWeek(
                            setting.lang, yer, mon, day
                        ) + " " + hour + ":" + mint + " " + isam + "  " + yer + "/" + mon + "/" + day + " "
                    }, yer, mon - 1, day
                )
            DialogDate.setTitle(getString(R.string.setdate))
            DialogDate.show()
        }
        // Every text change starts a new database query through auto().
        binding.custName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                auto(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.micCustName.setOnClickListener { v: View? ->
            speechHelper.startListeningWithAppLanguage(
                binding.custName
            )
        }
        binding.micWname.setOnClickListener { v: View? ->
            speechHelper.startListeningWithAppLanguage(
                binding.wname
            )
        }
        // Checks run in order: account selected, customer name filled, work name filled. The first
        // one that fails stops the save, and nothing is written.
        binding.save.setOnClickListener { view ->
            if (binding.mainSppinner.selectedItem == null) {
                Dialogs.loadToast(this@NewBill, getString(R.string.plsselectcat))
            } else if (binding.custName.text.toString() == "") {
                binding.custName.error = getString(R.string.plsentercustname)
                binding.custName.requestFocus()
            } else if (binding.wname.text.toString() == "") {
                binding.wname.error = getString(R.string.plsenterworkname)
                binding.wname.requestFocus()
            } else {
                val dbc = DBClass(this@NewBill)
                val cv = ContentValues()
                cv.put("cust", binding.custName.text.toString())
                cv.put("name", binding.wname.text.toString())
                cv.put("acc_id", parentId)
                cv.put("total", total)
                // A currency id of 0 or below is stored as 1.
                cv.put("cur", if (cur <= 0) 1 else cur)
                cv.put("mtr", mtr)
                cv.put("day", day)
                cv.put("month", mon)
                cv.put("year", yer)
                // date packed as yyyymmdd for sorting
                cv.put("ndate", day + mon * 100 + yer * 10000)
                // insertData's result decides the message: above 0 means saved, below 0 shows the
                // done250 message, and 0 shows the not-saved message.
                if (insert) {
                    val insert = dbc.insertData(cv, DBClass.meters)
                    if (insert > 0) {
                        Dialogs.loadToast(this@NewBill, getString(R.string.saved))
                        // Reads MAX(id) from meters to get the new row's id. The loop keeps the
                        // last value read, and ii stays -1 if the cursor is empty.
                        val c = dbc.showData(DBClass.meters, " MAX(id) AS idd ")!!
                        var ii = -1
                        if (c.moveToFirst()) {
                            do {
                                ii = c.getInt(c.getColumnIndex("idd"))
                            } while (c.moveToNext())
                        }
                        c.close()
                        // The final true tells billContentRouter this was an insert; the edit
                        // branch passes bId and false.
                        billContentRouter(
                            this@NewBill,
                            this@NewBill,
                            cur,
                            mtr,
                            ii,
                            parentId,
                            binding.custName.text.toString(),
                            total,
                            binding.wname.text.toString(),
                            true
                        )
                        finish()
                    } else if (insert < 0) {
                        Dialogs.loadToast(this@NewBill, getString(R.string.done250))
                    } else {
                        Dialogs.loadToast(this@NewBill, getString(R.string.savenot))
                    }
                } else {
                    // The update is keyed by bId as a string, and the same cv, including the
                    // recomputed ndate, replaces the stored values.
                    if (dbc.updateData(DBClass.meters, cv, bId.toString())) {
                        Dialogs.loadToast(this@NewBill, getString(R.string.edited))
                        billContentRouter(
                            this@NewBill,
                            this@NewBill,
                            cur,
                            mtr,
                            bId,
                            parentId,
                            binding.custName.text.toString(),
                            total,
                            binding.wname.text.toString(),
                            false
                        )
                        finish()
                    } else Dialogs.loadToast(this@NewBill, getString(R.string.editno))
                }
            }
        }
        binding.add1.setOnClickListener { v: View? ->
            addAccRouter(
                this, this
            )
        }
        binding.cancel.setOnClickListener { v: View? -> finish() }
        // Runs after the spinner listener is attached, so the selection it makes can fire that
        // listener and set parentId to the selected item's id.
        val itemIndex = getItemIndex(parentId, accList)
        binding.mainSppinner.setSelection(itemIndex)
    }

    /**
     * Builds a WHERE fragment for a substring LIKE match, limited to setting.sugCount rows, and
     * feeds the matching cust values to the dropdown. For example, typing ab'c becomes cust like
     * '%ab''c%'. A threshold of 1 shows suggestions after a single character.
     */
    fun auto(s: String) {
        val dbc = DBClass(this)
        // escape quotes so the typed text stays inside the SQL literal
        val safe = s.replace("'", "''")
        val kw = "cust like '%$safe%' limit ${setting.sugCount}"
        val arr = dbc.getdataList(DBClass.meters, "cust", kw)
        val adapter = CustomArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line, arr
        )
        binding.custName.setAdapter(adapter)
        binding.custName.threshold = 1
    }
}
