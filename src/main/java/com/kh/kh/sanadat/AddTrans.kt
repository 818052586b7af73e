/*
 * Creates or edits one stock transaction between stores, shown as an activity. onCreate fills two
 * store spinners from the database, wires the date, voice and save controls, then sets the date
 * fields to now and, if extras are present, overrides them with the values passed in. The fields
 * day, mon, year, hour, mint, isam and the two store ids are the shared state: the pickers and
 * spinners write them and the save button reads them. The type decides which stores are used: 1
 * uses both, 2 only the first and 3 only the second.
 */
package com.kh.kh.sanadat

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity

import com.kh.kh.sanadat.databinding.ActivityAddTransBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.SpeechToTextHelper
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.dayOfWeek
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getItemIndex
import com.kh.kh.sanadat.models.transDetailsRouter

import java.util.ArrayList
import java.util.Calendar

class AddTrans : AppCompatActivity() {
 lateinit var binding: ActivityAddTransBinding
 var list = arrayListOf<SpinnerTicket>()
 var insert = true
 var billId = 0
 var type = 1
 var storeId1 = 1
 var storeId2 = 1
 private var originalBaseContext: Context? = null
 /**
  * The saved language is applied to the base context before super is called, so resources load in
  * that language from the start.
  */
 override fun attachBaseContext(newBase: Context) {
  originalBaseContext = newBase
  val s = MySettings.getInstance(newBase)
  val language = s.lang
  val context = applyLanguage(newBase, language)
  super.attachBaseContext(context)
 }
 var day = 0
 var mon = 0
 var year = 0
 var hour = 0
 var mint = 0
 /**
  * Holds "Am" or "Pm"; hour always holds the 12-hour value, 1 to 12.
  */
 var isam = ""
 var mlang = "ar"
 private lateinit var speechHelper: SpeechToTextHelper
 private var storeList: ArrayList<SpinnerTicket> = arrayListOf()

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  binding = ActivityAddTransBinding.inflate(layoutInflater)
  setContentView(binding.root)
  val context = this
  mlang = MySettings.getInstance(this).lang
  speechHelper = SpeechToTextHelper(this)
  storeList =
   fillSpinnerList(context, DBClass.stores, "1=1", "order by state DESC")
  // Both spinners share one adapter over the same store list.
  val adapter = MySpinnerAdapter(context, storeList)

  binding.storeSpinner1.adapter = adapter
  binding.storeSpinner2.adapter = adapter
  binding.vedioUrlLayout.vedioUrl.setOnClickListener {
   Dialogs.openUrl(this, "https://www.youtube.com/watch?v=fgkNF1JpcR0&t=9s")
  }
  binding.date.setOnClickListener {
   val datePickerDialog = DatePickerDialog(
    this, { _, year, monthOfYear, dayOfMonth ->
     day = dayOfMonth
     // The picker's month is 0-based but mon is 1-based, so it is passed back as mon - 1.
     mon = monthOfYear + 1
     this.year = year
     // The stored 12-hour time is turned back into 24-hour form for the picker's starting value:
     // 12 Am gives 0, 12 Pm gives 12, 3 Pm gives 15.
     val timePickerDialog = TimePickerDialog(
      this,
      { _, hourOfDay, minute ->
       val selectedHour = hourOfDay
       mint = minute
       // Converts the picker's 0–23 hour: 22 gives 10 Pm, 0 gives 12 Am, 12 gives 12 Pm, 9 gives 9
       // Am.
       if (selectedHour > 12) {
        hour = selectedHour - 12
        isam = "Pm" // 10:15 PM
       } else if (selectedHour == 0) {
        hour = 12
        isam = "Am" // 12:15 AM
       } else if (selectedHour == 12) {
        hour = 12
        isam = "Pm" // 12:15 PM
       } else {
        hour = selectedHour
        isam = "Am" // 9:15 AM
       }
       binding.date.text =
        "${dayOfWeek(mlang, this.year, mon, day)} ${hour}:${mint} ${isam}  ${this.year}/${mon}/${day} "
      }, if (isam == "Pm") hour % 12 + 12 else hour % 12, mint, false
     )
     timePickerDialog.show()
     // Shows the new date with the old time at once, so the label is current even if the time
     // picker is dismissed; picking a time rewrites it.
     binding.date.text =
      "${dayOfWeek(mlang, this.year, mon, day)} ${hour}:${mint} ${isam}  ${this.year}/${mon}/${day} "
    }, year, mon - 1, day
   )
   datePickerDialog.setTitle(this?.getString(R.string.setdate))
   datePickerDialog.show()
  }

  binding.storeSpinner1.onItemSelectedListener =
   object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
     parent: AdapterView<*>,
     view: View?,
     position: Int,
     id: Long
    ) {
     storeId1 = (parent.getItemAtPosition(position) as SpinnerTicket).id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
   }
  binding.storeSpinner2.onItemSelectedListener =
   object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
     parent: AdapterView<*>,
     view: View?,
     position: Int,
     id: Long
    ) {
     storeId2 = (parent.getItemAtPosition(position) as SpinnerTicket).id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
   }
  binding.micDet.setOnClickListener {
   speechHelper.startListeningWithAppLanguage(binding.hpDet)
  }
  binding.save.setOnClickListener {
   val context1 = this
   val dbc = DBClass(context1)
   val contentV = ContentValues()
   // Type 3 has no first store and type 2 has no second store, so the unused id is saved as 0.
   contentV.put("store_id1", if (type != 3) storeId1 else 0)
   contentV.put("store_id2", if (type != 2) storeId2 else 0)
   contentV.put("type", type)
   contentV.put("day", day)
   contentV.put("month", mon)
   contentV.put("year", year)
   // Packs the date as a yyyymmdd integer so dates sort numerically: 5/3/2024 gives 5 + 300 +
   // 20240000 = 20240305.
   contentV.put("ndate", day + mon * 100 + year * 10000)
   contentV.put("hour", hour)
   contentV.put("mint", mint)
   contentV.put("isam", isam)
   contentV.put("details", binding.hpDet.text.toString())
   if (insert) {
    val idd = dbc.insertData(contentV, DBClass.storeTrans)

    // A positive result means saved, a negative one shows the done250 message, and 0 means not
    // saved.
    if (idd > 0) {
     Dialogs.loadToast(
      context1,
      getString(R.string.saved)
     )
     // Reads the largest id in the table to pass to the router; id stays -1 if the cursor has no
     // row.
     val cc = dbc.showData(DBClass.storeTrans, " MAX(id) AS idd ")!!
     var id = -1
     if (cc.moveToFirst()) {
      do {
       id =
        cc.getInt(cc.getColumnIndex("idd"))

      } while (cc.moveToNext())
     }
     cc.close()
     setResult(RESULT_OK, Intent())
     // The router gets the second store for type 3 and the first store otherwise.
     transDetailsRouter(
      context1, this, type, id, if (type != 3) storeId1 else storeId2, binding.hpDet.text.toString()
     )
     finish()
    } else if (idd < 0) Dialogs.loadToast(
     context1,
     getString(R.string.done250)
    )
    else Dialogs.loadToast(
     context1,
     getString(R.string.savenot)
    )
   } else if (dbc.updateData(
     DBClass.storeTrans,
     contentV,
     "${billId}"
    )
   ) {
    setResult(RESULT_OK, Intent())

    Dialogs.loadToast(
     context1,
     getString(R.string.edited)
    )
    transDetailsRouter(
     context1, this, type, billId, if (type != 3) storeId1 else storeId2, binding.hpDet.text.toString(), false
    )
    finish()
   } else Dialogs.loadToast(
    context1,
    getString(R.string.editno)
   )
  }
  binding.cancel.setOnClickListener { finish() }
  // Any exception in this setup is caught and ignored, which skips the rest of the block.
  try{
   day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
   mon = Calendar.getInstance().get(Calendar.MONTH) + 1 // Note: January is indexed from 0
   year = Calendar.getInstance().get(Calendar.YEAR)
   // Calendar.HOUR runs from 0 to 11, so 0 is shown as 12 and AM_PM supplies the marker.
   var h = Calendar.getInstance().get(Calendar.HOUR)
   hour = if (h > 12) {
    h - 12
   } else if (h == 0) {
    12
   } else h
   mint = Calendar.getInstance().get(Calendar.MINUTE)
   isam =
    if (Calendar.getInstance()
      .get(Calendar.AM_PM) == Calendar.AM
    ) "Am" else "Pm"


   // Without extras the screen inserts a type 1 transaction dated now; in edit mode the extras
   // supply every stored field and billId selects the row.
   val bundle = intent.extras
   if (bundle != null) {
    insert = bundle.getBoolean("insert", true)
    billId = bundle.getInt("id", 0)
    type = bundle.getInt("type", 1)
    when (type) {
     1 -> {
      this.setTitle(getString(R.string.storTrans))
     }

     2 -> {
      this.setTitle("صرف مخزني")
     }

     3 -> {
      this.setTitle("توريد مخزني")
     }
    }
    if (!insert) {
     binding.hpDet.setText(bundle.getString("det", ""))
     binding.save.text = getString(R.string.edit)
     storeId1 = bundle.getInt("storeId1", 0)
     storeId2 = bundle.getInt("storeId2", 0)
     day = bundle.getInt("day", 0)
     mon = bundle.getInt("mon", 0)
     year = bundle.getInt("year", 0)
     hour = bundle.getInt("hour", 0)
     mint = bundle.getInt("mint", 0)
     isam = bundle.getString("isam", "")
     when (type) {
      1 -> {
       this.setTitle(getString(R.string.editstoretrans))
      }

      2 -> {
       this.setTitle("تعديل صرف مخزني")
      }

      3 -> {
       this.setTitle("تعديل توريد مخزني")
      }
     }

    }




   }
   binding.date.text =
    "${dayOfWeek(mlang, year, mon, day)} ${hour}:${mint} ${isam}  ${year}/${mon}/${day} "

   // Selects each used store's position in the list, hides the unused store's layout and sets its
   // id to 0.
   when (type) {
    1 -> {
     binding.storeSpinner1.setSelection(
      getItemIndex(
       storeId1,
       storeList
      )
     )
     binding.storeSpinner2.setSelection(
      getItemIndex(
       storeId2,
       storeList
      )
     )
    }
    2 -> {
     binding.storeSpinner1.setSelection(
      getItemIndex(
       storeId1,
       storeList
      )
     )
     binding.storlay.visibility = View.GONE
     storeId2 = 0
    }

    3 -> {
     binding.storeSpinner2.setSelection(
      getItemIndex(
       storeId2,
       storeList
      )
     )
     binding.storlay1.visibility = View.GONE
     storeId1 = 0
    }
   }}catch (e :Exception){}
 }
}
