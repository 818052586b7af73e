/*
 * Provides one form for adding or editing three kinds of record: currencies, stores and cash
 * boxes. Intent extras choose the kind and the mode and, when editing, fill in the fields. The
 * kind then decides which fields are shown and which database table add() writes to. The checkbox
 * and spinner listeners keep btype, bord and bcur up to date. The save button checks the fields,
 * calls add() and turns its Long result into a toast, finishing the activity only on success.
 */
package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityAddCurBinding
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.saveBeep
import java.math.BigDecimal

class AddCur : AppCompatActivity() {
    lateinit var binding: ActivityAddCurBinding
    private var cId: Int? = null
    private var originalBaseContext: Context? = null
    private var btype = 1
    var bord = 1
    var bcur = 1
    var insert = true

    var curList = ArrayList<CursModle>()
    lateinit var curModel: CursModle
    /**
     * The base context is wrapped with the language from MySettings before super is called, so
     * resources loaded later, such as the titles set in onCreate, use that language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val mp = MySettings.getInstance(newBase)
        super.attachBaseContext(applyLanguage(newBase, mp.lang))
    }

    // 1 = currency, 2 = store, 3 = cash box
    private var isCur = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCurBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter works on this copy of DBClass.newCurList, and the spinner listener and the
        // indexOf lookup below both rely on its CursModle items.
        curList.addAll(DBClass.newCurList)

        val adapter = CurAdapter(this, curList, false)
        binding.bcurSpinner.adapter = adapter


        val b = intent.extras
        // Without extras, isCur stays 1, insert stays true and cId stays null, so the form opens
        // as a new currency and the title is not changed here.
        if (b != null) {
            cId = b.getInt("id", 0)
            isCur = b.getInt("isCur", 1)
            title = when (isCur) {
                1 -> {
                    getString(R.string.newcur)
                }
                3 -> {
                    getString(R.string.newbox)
                }
                else -> {
                    getString(R.string.newstore)
                }
            }
            binding.vedioUrlLayout.vedioUrl.setOnClickListener {
                when (isCur) {
                    3 -> {
                        Dialogs.openUrl(this, "https://www.youtube.com/watch?v=b3SURpvl-J4&t=1s")
                    }
                    1 -> {
                        Dialogs.openUrl(this, "https://www.youtube.com/watch?v=HVtum77AVDM")
                    }
                    else -> {
                        Dialogs.openUrl(this, "https://www.youtube.com/watch?v=fgkNF1JpcR0&t=9s")
                    }
                }
            }
            insert = b.getBoolean("insert", true)
            // In edit mode the fields are filled from the extras, and the extra keys differ by
            // kind: a store's default flag comes from "state", while a cash box's comes from
            // "ord".
            if (!insert) {
                binding.AddName.setText(b.getString("name", ""))
                if (isCur == 1) {
                    title = getString(R.string.editcur)
                    binding.sympol.setText(b.getString("sympol", ""))
                    binding.amount.setText(b.getString("amount", "1"))
                    binding.amount2.setText(b.getString("amount2", "1"))
                    binding.name2.setText(b.getString("name2", ""))
                } else {
                    if (isCur == 2) {
                        title = getString(R.string.editstore)
                        bord = b.getInt("state", 1)
                        binding.defBox.isChecked = bord == 1
                    } else {
                        bcur = b.getInt("cur", 1)
                        bord = b.getInt("ord", 1)
                        btype = b.getInt("type", 1)
                        // The two checkboxes are set as opposites here, so a type of 1 means cash
                        // box and any other value means bank.
                        binding.cashBox.isChecked = btype == 1
                        binding.bank.isChecked = btype != 1
                        binding.defBox.isChecked = bord == 1
                        title = getString(R.string.editbox)
                    }
                    binding.details.setText(b.getString("det", ""))
                }
            }
        }
        // Currencies hide the details field. Stores and cash boxes hide the currency-only fields
        // and show the checkbox area, and stores also hide the type choice and the currency
        // spinner.
        if (isCur == 1) {
            binding.detailsLy.visibility = View.GONE
        } else {
            binding.sympolLy.visibility = View.GONE
            binding.amountLy.visibility = View.GONE
            binding.amount2Ly.visibility = View.GONE
            binding.name2Ly.visibility = View.GONE
            binding.cboxLys.visibility = View.VISIBLE
            if (isCur == 2) {
                binding.types.visibility = View.GONE
                binding.curlay.visibility = View.GONE
                binding.defBox.text = getString(R.string.setdefstore)
            }
        }
        binding.cancel.setOnClickListener {
            finish()
        }
        // Returning true for IME_ACTION_NEXT consumes the action, so focus moves symbol, then
        // name2, then amount, instead of following the default order.
        binding.sympol.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.name2.requestFocus()
                handled = true
            }
            handled
        }
        binding.name2.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.amount.requestFocus()
                handled = true
            }
            handled
        }
        // The name is always required, but the symbol is only required for currencies. A positive
        // result from add() means success, a negative one gets its own message, and zero is
        // reported as not saved.
        binding.save.setOnClickListener {
            if (binding.AddName.text.isBlank()) {
                binding.AddName.error = getString(R.string.mustentername)
                binding.AddName.requestFocus()
            } else if (binding.sympol.text.isBlank() && isCur == 1) {
                binding.sympol.error = getString(R.string.mustentersymbol)
                binding.sympol.requestFocus()
            } else {
                val res = add()
                if (res > 0) {
                    saveBeep(this)
                    Dialogs.loadToast(this, getString(R.string.saved))
                    finish()
                } else {
                    if (res < 0) {
                        Dialogs.loadToast(this, getString(R.string.done250))
                    } else {
                        Dialogs.loadToast(this, getString(R.string.savenot))
                    }
                }
            }
        }
        // This block repeats part of the visibility setup above for the same isCur value.
        if (isCur == 1) {
            binding.detailsLy.visibility = View.GONE
        } else {
            binding.sympolLy.visibility = View.GONE
            binding.amountLy.visibility = View.GONE
            binding.amount2Ly.visibility = View.GONE
            if (isCur == 3)
                binding.cboxLys.visibility = View.VISIBLE
        }
        binding.bcurSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The item is cast to CursModle, which holds because the adapter is built on
                // curList. Choosing an item updates both bcur, which add() saves, and curModel.
                val item = parent!!.getItemAtPosition(position)
                val modle = (item as CursModle)
                bcur =
                    modle.id
                curModel = modle
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Both checkboxes write btype, so whichever one changes last sets the value. add() itself
        // reads binding.bank directly rather than btype.
        binding.bank.setOnCheckedChangeListener { _, isChecked ->
            btype = if (isChecked) 2 else 1
        }
        binding.cashBox.setOnCheckedChangeListener { _, isChecked ->
            btype = if (isChecked) 1 else 2
        }
        binding.defBox.setOnCheckedChangeListener { _, isChecked -> bord = if (isChecked) 1 else 0 }
        // indexOf compares by CursModle equality and returns -1 when no list item equals the model
        // returned by getCur for bcur.
        curModel = getCur(this, bcur)
        val indexOf = curList.indexOf(curModel)
        binding.bcurSpinner.setSelection(indexOf)
    }

    /**
     * The return value follows the save path. On insert it is whatever insertData returns. On
     * update it is 1 when updateData reports true and 0 otherwise, so a negative value can only
     * come from insertData.
     */
    fun add(): Long {
        val curDb: String = when (isCur) {
            1 -> {
                DBClass.currencies
            }
            2 -> {
                DBClass.stores
            }
            else -> {
                DBClass.cBoxes
            }
        }
        val dbc = DBClass(this)
        val values = ContentValues()
        values.put("name", binding.AddName.text.toString())
        // Each kind writes its own columns. Every kind writes "name", currencies add the symbol,
        // second name and amounts, and stores and cash boxes add details plus their default flag.
        when (isCur) {
            1 -> {
                values.put("sympol", binding.sympol.text.toString())
                values.put("name2", binding.name2.text.toString())
                // A non-numeric amount falls back to "1" on its own, and a valid other amount is
                // kept as entered. Zero or negative input such as "0" or
                // "-2" also falls back to "1".
                try {
                    if (binding.amount.text.isNotEmpty()
                            && ((runCatching { BigDecimal(binding.amount.text.toString()) }.getOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO)
                    )
                        values.put("amount", binding.amount.text.toString())
                    else
                        values.put("amount", "1")
                    if (binding.amount2.text.isNotEmpty()
                            && ((runCatching { BigDecimal(binding.amount2.text.toString()) }.getOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO)
                    )
                        values.put("amount2", binding.amount2.text.toString())
                    else
                        values.put("amount2", "1")
                } catch (e: Exception) {
                    // If anything in this block throws, both amounts are saved as "1", even one
                    // that was valid.
                    values.put("amount", "1")
                    values.put("amount2", "1")
                }
            }
            3 -> {
                // When a cash box is marked as default, an "ord" value of 0 is first sent through
                // updateCbox with the current id. Only after that is this row's own "ord" set to
                // 1. cId is null when the activity had no extras, and the string passed is then
                // "null".
                if (binding.defBox.isChecked) {
                    val valuex2 = ContentValues()
                    valuex2.put("ord", 0)
                    dbc.updateCbox(valuex2, cId.toString())
                }
                values.put("details", binding.details.text.toString())
                // The type and default flag are read from the checkboxes at save time. With bank
                // unchecked, the type is 1 (cash box).
                values.put("type", if (binding.bank.isChecked) 2 else 1)
                values.put("cur", bcur)
                values.put("ord", if (binding.defBox.isChecked) 1 else 0)
            }
            else -> {
                // Stores follow the same pattern as cash boxes, but they use the "state" column
                // and pass DBClass.stores to updateCbox.
                if (binding.defBox.isChecked) {
                    val valuex2 = ContentValues()
                    valuex2.put("state", 0)
                    dbc.updateCbox(valuex2, cId.toString(), DBClass.stores)
                }
                values.put("details", binding.details.text.toString())
                values.put("state", if (binding.defBox.isChecked) 1 else 0)
            }
        }
        val res: Long
        if (insert) {
            res = dbc.insertData(
                values,
                curDb
            )
        } else {
            // Updates are keyed by cId as a string. The Boolean that updateData returns is mapped
            // to 1 or 0 so it matches the insert result, where a value above zero means saved.
            res = if (dbc.updateData(
                    curDb, values,
                    cId.toString()
                )
            )
                1
            else 0
        }
        return res
    }
}
