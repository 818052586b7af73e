/*
 * Moves or copies the records held in TransferDataHolder.selectedItems to a person or a box chosen
 * in a spinner. When currency display is on, it can also multiply their amounts by an entered
 * price. onCreate reads the "move", "isacc" and "cur" extras, loads the selection into dataList
 * and wires the search field to refilter the spinner. The spinner listeners keep personId, cur and
 * curModel current, and savePaper reads them later. savePaper validates the price, then dispatches
 * to move, move2 or copy. Each of these asks for confirmation before writing to
 * DBClass.input_move17, and on success returns RESULT_OK and finishes.
 */
package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityMoveBox2Binding
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.CustomArrayAdapter
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs.loadToast
import com.kh.kh.sanadat.models.Dialogs.showAlertDialog
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerAdapter
import com.kh.kh.sanadat.models.ReportsTicket
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.TransferDataHolder
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.calRouter
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.removeDash
import com.kh.kh.sanadat.models.saveBeep
import java.math.BigDecimal

class MoveBound : AppCompatActivity() {
    lateinit var binding: ActivityMoveBox2Binding
    lateinit var curModel: CursModle
    /**
     * Set just before the calculator is opened, so that the next onResume keeps the current
     * spinner adapter and selection instead of rebuilding them.
     */
    private var isSave = false
    private var originalBaseContext: Context? = null
    /**
     * Id of the item picked in subSpinner1. move and copy store it as per_id, while move2 stores
     * it as cboxid. It stays 0 until the spinner reports a selection.
     */
    var personId: Int = 0
    lateinit var setting: MySettings

    /**
     * isMove picks updating records in place over inserting copies. isAcc picks a person target
     * (customers2) over a box target (cBoxes). Both default to true when the extras leave them
     * out.
     */
    private var isMove = true
    private var isAcc = true

    var name = ""
    /**
     * Currency id written to the records. It is forced to 1 when currency display is off, and the
     * writers store 1 for any value of 0 or below.
     */
    var cur = 1
    private var dataList: ArrayList<ReportsTicket> = ArrayList()
    var curList: ArrayList<CursModle> = ArrayList()


    /**
     * The base context is kept unwrapped and the activity runs on a copy with the saved language
     * applied.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang ))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoveBox2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setting = MySettings.getInstance(this)
        // The currency list and its adapter exist only when currency display is on; otherwise
        // curSpinner1 keeps no adapter.
        if (setting.showcur) {
            curList.addAll(DBClass.newCurList)
            val adapter = CurAdapter(this, curList)
            binding.curSpinner1.adapter = adapter
        }

        // onTextChanged fires before afterTextChanged. So each edit first refreshes the
        // suggestions in lol, then refilters subSpinner1 by the same text.
        binding.lol.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                auto(s.toString())
            }
            override fun afterTextChanged(s: Editable) {
                setAdapter()
            }
        })

        val extras: Bundle? = intent.extras
        if (extras != null) {
            isMove = extras.getBoolean("move", true)
            isAcc = extras.getBoolean("isacc", true)
            cur = extras.getInt("cur", 1)
        }

        // dataList holds the shared list itself, so it still has the items after onDestroy clears
        // the holder.
        TransferDataHolder.selectedItems?.let {
            dataList = it
        }

        // With currency display off, the price field is hidden and cur becomes 1. savePaper then
        // skips price checks, and amounts are multiplied by ONE.
        if (setting.showcur) {
            binding.curs.visibility = View.VISIBLE
            binding.amount.visibility = View.VISIBLE
        } else {
            cur = 1
            binding.curs.visibility = View.GONE
            binding.amount.visibility = View.GONE
        }
        // A price of 1 leaves amounts unchanged unless the user edits it.
        binding.amount.setText("1")


        title = getString(if(isMove)R.string.move  else R.string.copy)
        binding.cal.setOnClickListener {
            // An empty field or text that does not parse as a BigDecimal sends null; other text is
            // passed through BigDecimal before reaching calRouter.
            val bigDecimal =if(binding.amount.text.toString().isNotEmpty()) runCatching { BigDecimal(binding.amount.text.toString()) }.getOrNull()?.toString() else null
            isSave = true
            calRouter(this,this,bigDecimal)
        }
        binding.save.setOnClickListener {
            savePaper(this)
        }


        binding.cancel.setOnClickListener {
            finish()
        }


        // Records the selected item's name and id. savePaper only checks that something is
        // selected, so personId must already be set by this callback.
        binding.subSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val ticket = parent.getItemAtPosition(position) as SpinnerTicket
                name = ticket.name
                personId = ticket.id
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.curSpinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val curs = parent.getItemAtPosition(position) as CursModle
                cur = curs.id
                curModel=curs
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // The initial currency comes from the "cur" extra. The spinner is positioned on it by list
        // equality with curModel.
        curModel = getCur(this,cur)
        if (setting.showcur) {
            val i = curList.indexOf(curModel)
            binding.curSpinner1.setSelection(i)
        }

        // In box mode, the search field and currency controls are hidden and the label reads as a
        // box.
        if (!isAcc) {
            binding.lol.visibility = View.GONE
            binding.curs.visibility = View.GONE
            binding.lin.visibility = View.GONE
            binding.subSpinner1tv.text = getString(R.string.box)
        }
    }



    override fun onPause() {
        super.onPause()
        // Closes the open suggestion popup of lol when the screen leaves the foreground. Any
        // failure is ignored.
        try { binding.lol.dismissDropDown() }catch (e:Exception){}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared selection so a later screen does not receive these items. dataList
        // keeps the reference it took in onCreate. A configuration change keeps the selection for
        // the recreated activity.
        if (!isChangingConfigurations) TransferDataHolder.clear()
    }

    override fun onResume() {
        super.onResume()
        // isSave is false on first show, so the spinner is always filled once. After returning
        // from the calculator, only the flag is reset.
        if (isSave) {
            isSave = false
        } else {
            val adapter = MySpinnerAdapter(this, fillSpinnerList(this, if (isAcc) DBClass.customers2 else DBClass.cBoxes))
            binding.subSpinner1.adapter = adapter
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==5 && resultCode==RESULT_OK){
            binding.amount.requestFocus()
            val stringExtra = data!!.getStringExtra("res")
            binding.amount.setText(removeDash(stringExtra.toString()))
        }
    }

    /**
     * Rebuilds the spinner from the same table as onResume, filtered by a LIKE on name containing
     * the typed text. For example, "ab" gives "name like '%ab%'".
     */
    private fun setAdapter() {
        // Single quotes are doubled so the search text stays inside the SQL literal
        val adapter = MySpinnerAdapter(this, fillSpinnerList(this, if (isAcc) DBClass.customers2 else DBClass.cBoxes, "  name like '%" + binding.lol.text.toString().replace("'", "''") + "%'"))
        binding.subSpinner1.adapter = adapter
    }

    /**
     * Suggestions always come from customers2, limited to setting.sugCount names. Any database or
     * adapter error is swallowed, so typing never fails. A threshold of 1 shows the drop-down
     * after a single character.
     */
    private fun auto(s: String) {
        try {
            val wordsList = DBClass(this).getdataList(DBClass.customers2, "name", "name like '%" + s.replace("'", "''") + "%' limit "+setting.sugCount)
            val adapter = CustomArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, wordsList)
            binding.lol.setAdapter(adapter)
            binding.lol.threshold = 1
        } catch (_: Exception) {
        }
    }

    /**
     * With currency display on, the price must parse and be above zero: "" and "abc" set an error
     * on the field, as does "0" or "-1", while "2.5" proceeds. With currency display off, the
     * action runs directly. The selection check applies only while sublay is visible.
     */
    private fun savePaper(c: Context) {
        if (binding.subSpinner1.selectedItem == null  && binding.sublay.visibility==View.VISIBLE) {
            loadToast(c, getString(R.string.setacc))
            return
        }
        if(!binding.amount.text.isNullOrEmpty() || !setting.showcur) {
            if(setting.showcur){
                val price: BigDecimal
                try {
                    price = BigDecimal(binding.amount.text.toString())
                } catch (complate: NumberFormatException) {
                    binding.amount.error = getString(R.string.plsentercurprice)
                    binding.amount.requestFocus()
                    return
                }
                if(price.compareTo(BigDecimal.ZERO)<=0 ) {
                    binding.amount.error = getString(R.string.curpricemorethan0)
                    binding.amount.requestFocus()
                }else{
                     if(isMove){
                         if(isAcc){ move()}else{move2()}
                    }else{ copy()
                    }
                }
            }else{
                if(isMove){
                    if(isAcc){ move()}else{move2()}
                }else{ copy()
                }
            }
        }else{
            binding.amount.error = getString(R.string.plsentercurprice)
            binding.amount.requestFocus()
        }
    }
    /**
     * Inserts a new row for each record whose bill type is 1, 6, 7, 8 or 9. Other types only show
     * a toast and are skipped. value keeps the id from the last successful insert, so the result
     * toast reflects the last insert attempted.
     */
    private fun copy() {
        val dbc = DBClass(this)
        showAlertDialog(
            this, getString(R.string.copy) + "!!!", getString(R.string.suretocopy), getString(R.string.copy), getString(
                R.string.cancel
            ), {
            try {
                var value: Long = 0
                for (ticket in dataList) {
                    // Only these bill types can be copied
                    if (ticket.billType==1 || ticket.billType== 6 || ticket.billType== 7 || ticket.billType==9 || ticket.billType==8) {
                        val values = ContentValues()
                        values.put("day", ticket.day)
                        values.put("bill_type", ticket.billType)
                        values.put("sender", ticket.sender)
                        values.put("recever", ticket.recever)
                        values.put("comp", ticket.comp)
                        // Long references get the target person's id as prefix
                        val refid= if (ticket.refid != null && ticket.refid!!.length > 5)personId.toString()+ticket.refid else ticket.refid
                        values.put("ref", refid)
                        values.put("cboxid", ticket.boxId)
                        values.put("curprice", ticket.curPrice.toString())
                        values.put("month", ticket.mon)
                        values.put("img", ticket.img)
                        values.put("year", ticket.year)
                        // Builds a sortable yyyymmdd number. Day 5, month 3, year 2024 give
                        // 20240305.
                        values.put("ndate", ticket.day + ticket.mon * 100 + ticket.year * 10000)
                        values.put("hour", ticket.hour)
                        values.put("mint", ticket.mint)
                        values.put("isam", ticket.isam)
                        values.put("details", ticket.details)
                        values.put("bill", ticket.bill)
                        values.put("per_id", personId)
                        values.put("cur", if (cur > 0) cur else 1)
                        // Each amount is multiplied by the entered price. For example, dain 100 at
                        // price 2.5 is stored as "250.0". The price text is parsed again here, and
                        // savePaper has already checked it.
                        values.put("dain",(ticket.dain).multiply(if (setting.showcur) BigDecimal(binding.amount.text.toString()) else BigDecimal.ONE).toString())
                        values.put("madin",(ticket.madin).multiply(if (setting.showcur) BigDecimal(binding.amount.text.toString()) else BigDecimal.ONE).toString())
                        values.put("added",(ticket.added).multiply(if (setting.showcur) BigDecimal(binding.amount.text.toString()) else BigDecimal.ONE).toString())
                        values.put("added2",(ticket.added2).multiply(if (setting.showcur) BigDecimal(binding.amount.text.toString()) else BigDecimal.ONE).toString())
                        try {
                            value = dbc.insertData(values, DBClass.input_move17)
                        } catch (e: Exception) {
                            loadToast(this, e.message)
                        }
                    } else{
                        loadToast(this, getString(R.string.cannotcopybills))
                    }
                }
                // A positive id means success, a negative one shows done250, and 0 means nothing
                // was inserted. Any exception during the loop shows a generic error and keeps the
                // screen open.
                if (value > 0) {
                    saveBeep(this)
                    loadToast(this, getString(R.string.copied))
                    val data = Intent()
                    setResult(RESULT_OK, data)
                    finish()
                } else if (value < 0) {
                    loadToast(this, getString(R.string.done250))
                } else {
                    loadToast(this, getString(R.string.copynot))
                }
            } catch (e: Exception) {
                loadToast(this, getString(R.string.error))
            }
        })
    }


    /**
     * Updates each record in place by its id, setting the new person, the currency and the amounts
     * scaled by the price. bool holds only the last update's result, so earlier failures do not
     * change the outcome shown.
     */
    private fun move() {
        val dbc = DBClass(this)
        showAlertDialog(this, getString(R.string.move) + "!!!", getString(R.string.suretomove), getString(R.string.move), getString(
            R.string.cancel
        ), {
            try {
                var bool = false
                for (ticket in dataList) {
                    val values = ContentValues()
                    values.put("per_id", personId)
                    values.put("cur", if (cur > 0) cur else 1)
                    values.put("dain",(ticket.dain).multiply(if (setting.showcur) BigDecimal(binding.amount.text.toString()) else BigDecimal.ONE).toString())
                    values.put("madin",(ticket.madin).multiply(if (setting.showcur) BigDecimal(binding.amount.text.toString()) else BigDecimal.ONE).toString())
                    values.put("added",(ticket.added).multiply(if (setting.showcur) BigDecimal(binding.amount.text.toString()) else BigDecimal.ONE).toString())
                    values.put("added2",(ticket.added2).multiply(if (setting.showcur) BigDecimal(binding.amount.text.toString()) else BigDecimal.ONE).toString())
                    bool = dbc.updateData(DBClass.input_move17, values, ticket.id.toString())
                }
                if (bool) {
                    saveBeep(this)
                    loadToast(this, getString(R.string.moved))
                    val data = Intent()
                    setResult(RESULT_OK, data)
                    finish()
                } else loadToast(this, getString(R.string.movenot))
            } catch (e: Exception) {
                loadToast(this, getString(R.string.error))
            }
        })

    }


    /**
     * Box mode changes only cboxid to the selected box. Amounts and currency stay as they are, and
     * unlike move no beep is played.
     */
    private fun move2() {
        val dbc = DBClass(this)
        showAlertDialog(this, getString(R.string.move) + "!!!", getString(R.string.suretomove), getString(R.string.move), getString(
            R.string.cancel
        ), {


            try {

                var bool = false
                for (ticket in dataList) {
                    val values = ContentValues()
                    values.put("cboxid", personId)
                    bool = dbc.updateData(DBClass.input_move17, values, ticket.id.toString())
                }
                if (bool) {
                    loadToast(this, getString(R.string.moved))
                    val data = Intent()
                    setResult(RESULT_OK, data)
                    finish()
                } else loadToast(this, getString(R.string.movenot))
            } catch (e: Exception) {
                loadToast(this, getString(R.string.error))
            }
        })
    }


}
