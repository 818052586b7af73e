/*
 * Screen for creating or editing a dated alert tied to an account. The user finds an account by
 * typing into an autocomplete field that also filters a spinner, then picks a day and writes a
 * detail note. Launch extras choose between insert and edit mode. Saving writes a row to the
 * alerts table and then schedules an exact alarm for 9:00 that day, which broadcasts the alert id
 * and text to AlertReceiver. The fields day, mon, year, name and accId are set by the date picker,
 * the spinner and the extras, and are read only when saving.
 */
package com.kh.kh.sanadat

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import com.kh.kh.sanadat.databinding.ActivityAddAlertBinding
import com.kh.kh.sanadat.models.CustomArrayAdapter
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.addRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getDateComponents
import com.kh.kh.sanadat.models.saveBeep
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar

class AddAlert : AppCompatActivity() {
    lateinit var binding: ActivityAddAlertBinding
    var list = ArrayList<SpinnerTicket>()
    private lateinit var speechHelper: SpeechToTextHelper
    /**
     * True for a new alert; the "insert" extra sets it to false for edit mode, where id names the
     * row to update.
     */
    var insert: Boolean = true
    var id: Int = 0
    var name: String = ""

    var accId: Int = 0

    /**
     * Month is kept 1-based here, unlike Calendar and DatePickerDialog, which count months from 0.
     */
    var day: Int = 0
    var mon: Int = 0
    var year: Int = 0
    private var originalBaseContext: Context? = null

    /**
     * The language from MySettings is applied to the context before super receives it, so
     * resources load in the chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val languageCode = MySettings.getInstance(newBase).lang
        super.attachBaseContext(applyLanguage(newBase, languageCode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        speechHelper = SpeechToTextHelper(this)
        binding.vedioUrlLayout.vedioUrl.setOnClickListener(View.OnClickListener {
            Dialogs.openUrl(this, "https://www.youtube.com/@examplechannel")
        })
        // Each edit refreshes the autocomplete suggestions and then rebuilds the spinner, so the
        // spinner only lists accounts whose name contains the typed text.
        binding.lol.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                auto(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                setAdapter()
            }
        })
        // Pressing Next on the keyboard moves focus to the detail field instead of letting the
        // editor handle the action.
        binding.lol.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.hpDet.requestFocus()
                return@setOnEditorActionListener true // لمنع سلوك المحرر الافتراضي
            }
            false
        }
        binding.date.setOnClickListener(View.OnClickListener {
            val datePickerDialog = DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    day = dayOfMonth
                    // The picker reports a 0-based month, so 1 is added here and subtracted again
                    // when the picker opens.
                    mon = month + 1
                    this.year = year
                    binding.date.setText("${getString(R.string.date)}  :  ${this.year}/$mon/$day ")
                },
                year,
                mon - 1,
                day
            )
            datePickerDialog.setTitle(getString(R.string.setdate))
            datePickerDialog.show()
        })
        binding.delLol.setOnClickListener {
            binding.lol.setText("")
        }
        setAdapter()
        // Selecting an entry copies its name and id into the shared fields that saveAlert reads.
        binding.subSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                val selectedtab: SpinnerTicket = p0.getItemAtPosition(p2) as SpinnerTicket
                name = selectedtab.name
                accId = selectedtab.id
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        binding.save.setOnClickListener(View.OnClickListener {
            // When inserting with no spinner match, the user is offered to add the typed name as a
            // new account through addRouter. In edit mode the save goes ahead with the accId taken
            // from the extras.
            if (binding.subSpinner1.selectedItem == null && insert) {
                val addOption = getString(R.string.add)
                val cancelOption = getString(R.string.cancel)

                Dialogs.showAlertDialog(this,
                    getString(R.string.add) + "!!!",
                    getString(R.string.accname) + " ((" + binding.lol.text + " )) " + getString(R.string.wanttoadd),
                    addOption,
                    cancelOption,
                    onPositiveClick = {
                        addRouter(this,this,binding.lol.text.toString())
                    },
                    onNegativeClick = {
                        Dialogs.loadToast(
                            this,
                            getString(R.string.choseacc)
                        )
                    }
                )
            } else {
                saveAlert()
            }

        })
        binding.add2.setOnClickListener(View.OnClickListener {
            addRouter(this,this)
        })
        binding.micDet.setOnClickListener(View.OnClickListener {
            speechHelper.startListeningWithAppLanguage(binding.hpDet)
        })
        binding.cancel.setOnClickListener(View.OnClickListener {
            finish()
        })

        // Today's date is the default. In edit mode the extras then overwrite it. Any exception
        // leaves whatever values were already set.
        try {
            val calendar1 = Calendar.getInstance()
            day = calendar1.get(Calendar.DAY_OF_MONTH)
            mon = calendar1.get(Calendar.MONTH) + 1
            year = calendar1.get(Calendar.YEAR)

            title = "اضافة تنبيه"
            val bundle = intent!!.extras
            if (bundle != null) {
                insert = bundle!!.getBoolean("insert", true)
                name = bundle.getString("name", "")
                id = bundle.getInt("id", 0)
                // Edit mode hides the account-choosing widgets, so the account cannot change and
                // only the note and date are editable.
                if (!insert) {
                    title = "تعديل تنبيه"
                    binding.sublay.visibility = View.GONE
                    binding.subSpinner1tv.visibility = View.GONE
                    binding.lolLy.visibility = View.GONE
                    accId = bundle.getInt("person_id", 0)
                    binding.hpDet.setText(bundle.getString("det", ""))
                    val d = bundle.getString("date", "")

                    val (y, m, da) = getDateComponents(d)
                    year = y
                    mon = m
                    day = da

                }

            }

        } catch (_: Exception) {

        }
        // Setting this text fires the text watcher, which fills the suggestions and spinner with
        // matches for the loaded name.
        binding.lol.setText(name)
        binding.date.setText("التاريخ  :  $year/$mon/$day ")

    }

    /**
     * Rebuilding the spinner on return shows an account that was just added through addRouter.
     */
    override fun onResume() {
        super.onResume()
        setAdapter()

    }

    private fun saveAlert() {
        val ctx: Context = this
        val db = DBClass(ctx)
        val cv = ContentValues()
        // Packs the date as year*10000 + month*100 + day. For example, year Y, month 11, day 9
        // gives Y*10000 + 1109, so stored dates sort in calendar order.
        cv.put("mdate", day + (mon*100) + (year*10000))
        cv.put("det", binding.hpDet.text.toString())
        cv.put("per_id", accId)
        // Alarm text is the account name, a line break, then the note, and is passed to
        // scheduleAlarm.
        val det=name + "\n" + binding.hpDet.text
        if (insert) {
            // A positive result is used as the new row id, which also becomes the alarm id.
            // Negative and zero results only show different toasts and keep the screen open.
            val v = db.insertData(cv, "alerts")
            if (v > 0) {
                saveBeep(ctx)
                scheduleAlarm(v.toInt(),day, mon, year,det)
                Dialogs.loadToast(ctx, getString(R.string.saved))
                finish()
            } else if (v < 0) {
                Dialogs.loadToast(ctx, getString(R.string.done250))
            } else {
                Dialogs.loadToast(ctx, getString(R.string.savenot))
            }
        } else {
            // On a successful update the alarm is rescheduled under the same id, so it takes the
            // edited date and text.
            val isupdate = db.updateData("alerts", cv, "$id")
            if (isupdate) {
                scheduleAlarm(id,day, mon, year,det)
                finish()
            } else {
                Dialogs.loadToast(ctx, getString(R.string.editno))
            }
        }
    }

    fun setAdapter() {
        val ctx: Context = this
        val customers =
            fillSpinnerList(ctx, DBClass.customers2, "name like '%${binding.lol.text.toString().replace("'", "''")}%'")
        val adapter = MySpinnerAdapter(ctx, customers)

        binding.subSpinner1.adapter = adapter
    }

    fun auto(s: String) {
        val ctx: Context = this
        val db = DBClass(ctx)
        // إنشاء مصدر بيانات
        val ff1 = db.getdataList(
            DBClass.customers2, "name",
            "name like '%${s.replace("'", "''")}%' limit ${MySettings.getInstance(ctx).sugCount}"
        ).filter { it.contains(s, ignoreCase = true) }

        val adapter =
            CustomArrayAdapter(ctx, android.R.layout.simple_dropdown_item_1line, ff1)
        binding.lol.setAdapter(adapter)
        // A threshold of 1 makes the dropdown appear after the first typed character.
        binding.lol.threshold = 1
    }

    private fun scheduleAlarm(id: Int, d: Int, m: Int, y: Int, body: String) {
        try {
            // إعداد AlarmManager
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, AlertReceiver::class.java).apply {
                putExtra("alert_id", id) // تمرير المعرف
                putExtra("alert_message", body)
            }
            // With the alert id as request code and FLAG_UPDATE_CURRENT, scheduling the same id
            // again reuses the PendingIntent with new extras, so AlarmManager replaces the earlier
            // alarm instead of adding another.
            val requestCode = id // استخدام معرف التنبيه كرقم فريد
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // جدولة التنبيه
            val date = Calendar.getInstance().apply {
                set(Calendar.YEAR, y)
                set(Calendar.MONTH, m - 1)
                set(Calendar.DAY_OF_MONTH, d)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // setExactAndAllowWhileIdle needs API 23, so the alarm is only set and the success
            // toast only shown on that level or newer. The time is 9:00:00.000 local time on the
            // chosen day, with the month converted back to 0-based.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    date.timeInMillis,
                    pendingIntent
                )
                Dialogs.loadToast(this, "تمت جدولة التنبيه بنجاح")
            }
        } catch (e: Exception) {
            // Any failure here is only logged, and the caller goes on to its toast and finish() as
            // if the alarm had been set.
            e.printStackTrace()
        }
    }
}
