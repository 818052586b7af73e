/*
 * Screen that creates a new account record or edits an existing one, and can also record an
 * opening balance when it creates one. onCreate reads the intent extras to choose insert or edit
 * mode and to learn whether the caller supplies the account (fromAcc) or the user picks it on
 * screen through a search field and a spinner. Listeners keep the fields msg, msgWay, cur, isCash
 * and accType in step with the radio buttons and spinners. The save button checks the name and
 * calls addAcc, which writes the account through DBClass; for a new account with a balance, addAcc
 * then calls addBound to insert the first movement. A contact picker, guarded by a READ_CONTACTS
 * permission request, and speech input can fill the name and phone fields.
 */
package com.kh.kh.sanadat

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.kh.kh.sanadat.databinding.ActivityAddBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.BoxesSpinnerAdapter
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.CustomArrayAdapter
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.saveBeep
import com.kh.kh.sanadat.models.showBoxes
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Calendar.AM_PM
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

/**
 * Every database write goes through a fresh DBClass instance built from this activity. The field
 * values below are filled by onCreate and by the listeners, and are read later by addAcc and
 * addBound.
 */
class Add : AppCompatActivity() {
    /**
     * day, mon, yer, hour, mint and isam hold the moment the screen opened, not the moment of
     * saving. addBound stores them on the opening-balance movement.
     */
    var day: Int = 0
    var mon: Int = 0
    private var yer: Int = 0
    var hour: Int = 0
    var mint: Int = 0
    var isam: String = ""
    /**
     * Send mode for the account: 0 matches noSend, 1 matches manually, 2 matches always. The radio
     * listeners and the edit-mode loaders keep it in sync.
     */
    var msg: Int = 0
    /**
     * Delivery channel: 1 matches smsBtn, 2 matches whatsBtn, 3 matches faoryBtn. faoryBtn is
     * shown and restored only when setting.login is set.
     */
    var msgWay: Int = 1
     /**
      * true means addAcc inserts a new row. false means it updates the row whose id is accId.
      */
     var insert: Boolean = true
    /**
     * true when the caller passes the account in the extras. false shows the extra layers, where
     * the type is chosen and, in edit mode, the account is searched for.
     */
    private var fromAcc = true
    private var accId: Int? = null
    private var accType: Int = 0
    /**
     * Passed to setResult after a save. addAcc sets it to -1, which equals RESULT_OK.
     */
    private var activityResult: Int = 0
    /**
     * true when the balance goes to the dain column and false when it goes to madin. The dain and
     * madin buttons flip it.
     */
    var isCash=true
    /**
     * Currency id for the opening balance. It starts at 1, and the save handler refuses a balance
     * when it is 0.
     */
    var cur=1
    /**
     * Name the account had when it was loaded for editing. The duplicate-name check lets an edit
     * keep this same name.
     */
    private var oName: String = ""
    var curList = ArrayList<CursModle>()
    lateinit var setting: MySettings
    lateinit var binding: ActivityAddBinding
    lateinit var curModel: CursModle
    private var typeList = ArrayList<BoxModel>()
    private var originalBaseContext: Context? = null
    private lateinit var speechHelper: SpeechToTextHelper
    private lateinit var contactPickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Wraps the incoming context with the language stored in MySettings before handing it to
     * super, so that resources resolve in the chosen language. The unwrapped context is kept in
     * originalBaseContext.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val setting = MySettings.getInstance(newBase)
        val context = applyLanguage(newBase, setting.lang)
        super.attachBaseContext(context)
    }

    /**
     * Request code for the READ_CONTACTS request. onRequestPermissionsResult compares against it
     * to ignore other requests.
     */
    private val rcpc = 100
    fun contactShouldAskPermissions(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
    }

    fun contactAskPermissions() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), rcpc)
    }

    /**
     * If the permission is missing, only the request is made here. The picker opens later from
     * onRequestPermissionsResult, once the permission is granted.
     */
    fun pickContact() {
        if (contactShouldAskPermissions()) {
            contactAskPermissions()
        } else {
            openContactPicker()
        }
    }

    /**
     * contactPickerLauncher is registered in onCreate, so this must not run before onCreate. Any
     * launch failure is shown as a toast instead of being thrown.
     */
    fun openContactPicker() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        try {
            contactPickerLauncher.launch(intent)
        } catch (e: Exception) {
            try {
                Toast.makeText(this, "No app found to open contacts. ${e.message}", Toast.LENGTH_SHORT).show()
            } catch (_: Throwable) {}
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == rcpc) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // handled as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContactPicker()
            } else {
                try {
                    Toast.makeText(this, "Contacts permission is required to pick a contact", Toast.LENGTH_SHORT).show()
                } catch (_: Throwable) {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setting = MySettings.getInstance(this)
        speechHelper = SpeechToTextHelper(this)
         // Each call builds a new Calendar, so the fields come from separate instants taken a few
         // moments apart.
         day = Calendar.getInstance().get(DAY_OF_MONTH)
         mon = Calendar.getInstance().get(MONTH) + 1
         yer = Calendar.getInstance().get(YEAR)
         // 12-hour clock: 0 is shown as 12
         hour = Calendar.getInstance().get(HOUR)
         if (hour>12){
             hour -= 12
         }else{
             if (hour==0){
                 hour=12
             }
         }
         mint=Calendar.getInstance().get(MINUTE)
         // AM_PM is 0 for AM and 1 for PM, so isam becomes the text "Am" or "Pm".
         val d = Calendar.getInstance().get(AM_PM)
         isam= if(d==0) "Am" else "Pm"
        // The currency spinner gets an adapter only when showcur is set. Otherwise cur keeps its
        // default of 1.
        if (setting.showcur){
            curList.addAll(DBClass.newCurList)
            val curAdapter = CurAdapter(this, curList,true)
            binding.curSpinner1.adapter = curAdapter
        }
        binding.vedioUrlLayout.vedioUrl.setOnClickListener { Dialogs.openUrl(this@Add,"https://www.youtube.com/watch?v=0-mfgsBvoWQ&t=5s") }
        // The limit starts at "0" and stays hidden. addAcc stores "0" whenever addLim is
        // unchecked.
        binding.lim.setText("0")
        binding.limLy.visibility=View.GONE
        binding.tax.visibility = if (setting.addtax) View.VISIBLE else View.GONE
        // With no extras, the defaults apply: insert mode, fromAcc true and no account id.
        val b = intent.extras
        if (b != null) {
            title = getString(R.string.addAccl)
            accId = b.getInt("id", 0)
            accType = b.getInt("type", 1)
            msg = b.getInt("msg", 0)
            msgWay = b.getInt("msgway", 1)
            insert = b.getBoolean("insert", true)
            fromAcc = b.getBoolean("acc", true)
            binding.AddName.setText(b.getString("name", ""))
            // Only an edit of an account supplied by the caller fills the fields from the extras.
            // The limit section opens when the passed limit is greater than zero; for example
            // "150" opens it and "0" keeps it closed.
            if (!insert && fromAcc) {
                binding.tax.setText(b.getString("tax", ""))
                binding.lim.setText(b.getString("lim", "0"))
                if (BigDecimal(b.getString("lim", "0")).compareTo(BigDecimal.ZERO)>0) {
                    binding.addLim.isChecked=true
                    binding.limLy.visibility=View.VISIBLE
                }else{
                    binding.addLim.isChecked=false
                    binding.limLy.visibility=View.GONE
                }
                title = getString(R.string.editAcc)
                binding.AddName.setText(b.getString("name", ""))
                oName = b.getString("name", "")
                binding.salary.setText(b.getString("phone", "0"))
                binding.details.setText(b.getString("det", ""))
            }
            if (!insert) title = getString(R.string.editAcc)
            // Exactly one radio in each group is checked from msg and msgWay, so the listeners
            // registered later start from a consistent state.
            binding.always.isChecked = (msg == 2)
            binding.manually.isChecked = (msg == 1)
            binding.noSend.isChecked = (msg == 0)
            binding.smsBtn.isChecked = msgWay == 1
            binding.whatsBtn.isChecked = (msgWay == 2)
            if (setting.login) binding.faoryBtn.isChecked = (msgWay == 3)
        }
        // When the caller does not supply the account, the type spinner is filled from showBoxes.
        // In edit mode the user first finds the account through the lol search field.
        if (!fromAcc) {
            try {
                binding.newLayers.visibility = View.VISIBLE
                binding.accs.visibility = if (insert) View.GONE else View.VISIBLE
                typeList = showBoxes(this)
                val ts = BoxesSpinnerAdapter(this, typeList)
                binding.typeSpinner.adapter = ts
                if (!insert) {
                    // In edit mode, each change to the search text rebuilds the suggestion list
                    // (auto) and the spinner contents (setAdapter).
                    setAdapter()
                    binding.lol.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            auto(s.toString())
                        }
                        override fun afterTextChanged(s: Editable) {
                            setAdapter()
                        }
                    })
                    binding.delLol.setOnClickListener { binding.lol.setText("") }
                    binding.subSpinner1.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                            @SuppressLint("SetTextI18n")
                            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                val s: SpinnerTicket = parent.getItemAtPosition(position) as SpinnerTicket
                                binding.AddName.setText(s.name)
                                accId = s.id
                                val item = DBClass(this@Add).assData(accId!!)
                                msg = item.msg
                                binding.tax.setText(item.tax)
                                binding.lim.setText(item.img)
                                if (BigDecimal(item.img).compareTo(BigDecimal.ZERO)>0) {
                                    binding.addLim.isChecked=true
                                    binding.limLy.visibility=View.VISIBLE
                                }else{
                                    binding.addLim.isChecked=false
                                    binding.limLy.visibility=View.GONE
                                }
                                binding.AddName.setText(s.name)
                                oName = s.name
                                binding.salary.setText(item.cor)
                                binding.details.setText(item.det)
                                msgWay = item.msgway
                                accType = item.type
                                val b = DBClass(this@Add).getbox(accType)
                                // The position is found with indexOf on typeList, so the match
                                // depends on how BoxModel compares for equality.
                                binding.typeSpinner.setSelection(typeList.indexOf(b))
                                binding.always.isChecked = (msg == 2)
                                binding.manually.isChecked = (msg == 1)
                                binding.noSend.isChecked = (msg == 0)
                                binding.smsBtn.isChecked = msgWay == 1
                                binding.whatsBtn.isChecked = (msgWay == 2)
                                if (setting.login) binding.faoryBtn.isChecked = (msgWay == 3)
                            }
                        }
                }
                // The Next key on the search field moves focus to the name field and reports the
                // action as handled.
                binding.lol.setOnEditorActionListener { _, actionId, _ ->
                    var handled = false
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        binding.AddName.requestFocus()
                        handled = true
                    }
                    handled
                }
                binding.typeSpinner.onItemSelectedListener =
                    object :
                        AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            id: Long,
                        ) {
                            val s: BoxModel = parent.getItemAtPosition(position) as BoxModel
                            accType=s.id
                        }
                    }
            } catch (e: Exception) {
                Dialogs.loadToast(this, e.message)
            }
        }
        // Registered during onCreate, before the activity starts, as the Activity Result API
        // requires. A cancelled pick or a result without a URI is ignored.
        contactPickerLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val uri = result.data?.data
                if (uri != null) {
                    selectPhone(uri)
                }
            }
        }
        binding.addLim.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.limLy.visibility = View.VISIBLE
            } else {
                binding.limLy.visibility = View.GONE
            }
        }

        // Each radio listener acts only on becoming checked. When a sibling is unchecked, its
        // listener fires with false and does not overwrite the value just set.
        binding.always.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            if (b) msg = 2
        }
        binding.manually.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            if (b) msg = 1
        }
        binding.noSend.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            if (b) msg = 0
        }
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val s = parent?.getItemAtPosition(position) as CursModle
                cur=s.id
                curModel=s
            }

        }
        // dain and madin both write isCash, in opposite senses, so the last button checked decides
        // it.
        binding.dain.setOnCheckedChangeListener { buttonView, isChecked ->
            isCash=isChecked
        }
        binding.madin.setOnCheckedChangeListener { buttonView, isChecked ->
            isCash=!isChecked
        }
        binding.smsBtn.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            if (b) msgWay = 1
        }
        binding.whatsBtn.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            if (b) msgWay = 2
        }
        binding.faoryBtn.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            if (b) msgWay = 3
        }
        binding.contact.setOnClickListener {
            pickContact()
        }
        binding.micName.setOnClickListener {
            speechHelper.startListeningWithAppLanguage(binding.AddName)
        }
        binding.micDetails.setOnClickListener {
            speechHelper.startListeningWithAppLanguage(binding.details)
        }
        binding.cancel.setOnClickListener { finish() }
        // Checks run in order: blank name, then duplicate name, then a missing amount, then a
        // missing currency. Each failure sets an error or shows a toast and stops there.
        binding.save.setOnClickListener {
            if (binding.AddName.text.isBlank()) {
                binding.AddName.error = getString(R.string.mustentername)
                binding.AddName.requestFocus()
            } else {
                // A name that already exists blocks an insert. In edit mode it blocks only when
                // the typed name differs from oName; for example, renaming "A" to "B" while "B"
                // exists is refused, while saving "A" as "A" passes.
                if (DBClass(this).nameCounter(binding.AddName.text.toString()) > 0 && insert ||
                    (DBClass(this).nameCounter(binding.AddName.text.toString()) > 0 && !(insert) && (oName != binding.AddName.text.toString()))
                ) {
                    binding.AddName.error = getString(R.string.repeated)
                    binding.AddName.requestFocus()
                } else {
                    if (insert && binding.addBal.isChecked) {
                        if (binding.amount.text!!.isEmpty()) {
                            binding.amount.error = getString(R.string.enteramountfirst)
                            binding.amount.requestFocus()
                            return@setOnClickListener
                        }
                    }
                    if (insert && binding.addBal.isChecked && cur==0){
                        Dialogs.loadToast(this, getString(R.string.choseCur))
                        return@setOnClickListener
                    }
                    // addAcc returns the insert result in insert mode and 1 or 0 in edit mode. A
                    // positive value closes the screen with the result code; a negative value and
                    // zero each show their own message.
                    val d = addAcc()
                    if (d > 0) {
                        saveBeep(Add@ this)
                        Dialogs.loadToast(this, getString(R.string.saved))
                        setResult(activityResult)
                        finish()
                    } else if (d < 0) {
                        Dialogs.loadToast(this, getString(R.string.done250))
                    } else {
                        Dialogs.loadToast(this, getString(R.string.savenot))
                    }
                }
            }
        }
        binding.addBal.setOnCheckedChangeListener { _, isChecked ->
            binding.inputLy.visibility=if (isChecked) View.VISIBLE else View.GONE
        }
        binding.dain.text=setting.dain
        binding.madin.text=setting.madin
        binding.faoryBtn.visibility = if (setting.login) View.VISIBLE else View.GONE
        // The opening-balance section exists only when a new account is created.
        binding.balLy.visibility = if (insert) View.VISIBLE else View.GONE
        binding.inputLy.visibility = if (binding.addBal.isChecked) View.VISIBLE else View.GONE
        binding.hpDet.setText(getString(R.string.firstbal))
    }

    /**
     * Reads the id, display name and has-phone flag of the picked contact. It then queries the
     * phone table by that id, collecting every number; phoneNumber ends up holding the last one.
     * With zero or one number, that value, empty when there is none, goes straight into the phone
     * field; with more, a dialog lets the user choose.
     */
    fun selectPhone(contactUri: Uri?) {
        if (contactUri == null) return
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(contactUri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val contactIdIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                val contactId = cursor.getString(contactIdIndex)
                val nameIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                val displayName = cursor.getString(nameIndex)
                val hasPhoneIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                val hasPhone = cursor.getInt(hasPhoneIndex)
                var phoneNumber: String = ""
                val phones = ArrayList<String>()
                if (hasPhone > 0) {
                    // use closes the phone cursor. The contact cursor is closed in the finally
                    // block below.
                    contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(contactId),
                        null
                    )?.use { phoneCursor ->
                        while (phoneCursor.moveToNext()) {
                            val phoneIndex = phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            phoneNumber = phoneCursor.getString(phoneIndex)
                            phones.add(phoneNumber)
                        }
                    }
                }
                try {
                    // An empty name field is filled silently. A name already typed is replaced
                    // only after the user confirms in the dialog.
                    if (binding.AddName.text.isBlank()) {
                        binding.AddName.setText(displayName)
                    } else {
                        Dialogs.showAlertDialog(this, getString(R.string.sure),
                            getString(R.string.wantchangename), getString(R.string.yes), getString(R.string.no), {
                                binding.AddName.setText(displayName)
                            })
                    }
                    if (phones.size <= 1) {
                        binding.salary.setText(phoneNumber)
                    } else {
                        Dialogs.selectNumberDialog(this, this@Add, displayName, phones) { number ->
                            binding.salary.setText(number)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the account spinner with the names of customers2 rows that contain the search text.
     * Single quotes are doubled before being placed in the LIKE clause, so "O'B" becomes 'O''B'.
     */
    fun setAdapter() {
        val list = fillSpinnerList(
            this, DBClass.customers2, " name like '%" + binding.lol.text.toString().replace("'", "''") + "%'")
        val s = MySpinnerAdapter(this, list)
        binding.subSpinner1.adapter = s
    }
    /**
     * Builds the drop-down suggestions for the search field, capped at setting.sugCount rows. A
     * threshold of 1 shows them after a single character. Errors are swallowed, so a failed query
     * only leaves the suggestions unchanged.
     */
    fun auto(s: String) {
        try {
            val db = DBClass(this)
            val customers = db.getdataList(DBClass.customers2, "name", " name like '%" + s.replace("'", "''") + "%' limit " + setting.sugCount)
            val adapter = CustomArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, customers)
            binding.lol.setAdapter(adapter)
            binding.lol.threshold = 1
        } catch (_: Exception) {
        }
    }
    /**
     * Builds the account row from the form. In insert mode it inserts the row and, if a balance
     * was requested and the insert succeeded, adds the opening movement. In edit mode it updates
     * the row keyed by accId.
     */
    private fun addAcc(): Long {
        val db = DBClass(this@Add)
        val cv = ContentValues()
        cv.put("name", binding.AddName.text.toString())
        cv.put("details", binding.details.text.toString())
        cv.put("phone", binding.salary.text.toString())
        // The same phone text is written to both the phone and phon columns.
        cv.put("phon", binding.salary.text.toString())
        // The limit is stored as "0" when the box is unchecked or the field is blank; otherwise
        // the typed text is stored as it is.
        val lim=if(binding.addLim.isChecked) {
            if (binding.lim.text.isNullOrBlank()) "0" else binding.lim.text.toString()
        }else "0"
        cv.put("lim", lim)
        cv.put("tax", binding.tax.text.toString())
        cv.put("type", accType)
        cv.put("msg", msg)
        cv.put("msgway", msgWay)
        cv.put("img", " ")
        if (insert) {
            val result = db.insertData(cv, DBClass.customers2)
            activityResult=-1
            if (binding.addBal.isChecked && result > 0){
                // The id of the new account is taken as the largest id in customers2 after the
                // insert. If the cursor has no row, pid stays 1.
                var pid = 1
                val curs = db.showData(DBClass.customers2, " MAX(id) AS idd ")!!
                if (curs.moveToFirst()) {
                    do {
                        pid= curs.getInt(curs.getColumnIndex("idd"))
                    } while (curs.moveToNext())
                }
                curs.close()
                addBound(pid)
            }
            return result
        } else {
            val result = db.updateData(DBClass.customers2, cv, accId.toString()) //for accounts>>>
            activityResult=-1
            return if (result) 1 else 0
        }
    }

    /**
     * Writes the opening-balance movement for person_id into input_move17, using the time captured
     * in onCreate and the currency held in cur. A cur of 0 or below is stored as 1.
     */
    private fun addBound(person_id: Int){
        var i = 0L
        val db = DBClass(this@Add)
        val cv3 = ContentValues()
        cv3.put("day", day)
        cv3.put("month", mon)
        cv3.put("year", yer)
        // Packs the date into one sortable number, year*10000 + month*100 + day; for example,
        // month 12 and day 9 add 1209 to the year part.
        cv3.put("ndate",day+(mon*100)+(yer*10000))
        cv3.put("hour", hour)
        cv3.put("mint", mint)
        cv3.put("isam", isam)
        cv3.put("img", "")
        cv3.put("cur", if (cur<=0) 1 else cur)
        cv3.put("bill", " ")
        cv3.put("cboxid", 0)
        cv3.put("details", binding.hpDet.text.toString())
        cv3.put("per_id", person_id)
        // the amount is stored without its sign
        val dene=if(isCash) (if (binding.amount.getNumericValueBigDecimal().compareTo(BigDecimal.ZERO) >= 0) binding.amount.getNumericValueBigDecimal() else binding.amount.getNumericValueBigDecimal().multiply(BigDecimal(-1))).setScale(2, RoundingMode.HALF_UP).toString() else "0"
        cv3.put("dain", dene)
        val alek=if(!isCash) (if (binding.amount.getNumericValueBigDecimal().compareTo(BigDecimal.ZERO) >= 0) binding.amount.getNumericValueBigDecimal() else binding.amount.getNumericValueBigDecimal().multiply(BigDecimal(-1))).setScale(2, RoundingMode.HALF_UP).toString() else "0"
        cv3.put("madin", alek)
        if ((insert) && binding.addBal.isChecked) {
            // An exception from the insert is shown as a toast and treated as result 0, which
            // leads to the not-saved message below.
            i = try {
                db.insertData(cv3, DBClass.input_move17)
            }catch (e: Exception){
              Dialogs.loadToast(this,e.message)
              0
            }
            // On success the result is set to RESULT_OK with an empty Intent. A positive, negative
            // or zero result each gets its own toast.
            if (i > 0) {
                setResult(RESULT_OK, Intent())
                Dialogs.loadToast(this@Add, getString(R.string.saved))
            } else if (i < 0) {
                Dialogs.loadToast(this@Add, getString(R.string.done250))
            } else Dialogs.loadToast(this@Add, getString(R.string.savenot))
        }
    }
}
