/*
 * A form screen that creates or edits a box record holding a name, an order, an image, a currency
 * and bill and employee flags. onCreate fills the spinners from DBClass lists and reads intent
 * extras to choose edit mode and prefill the widgets. It then wires listeners that copy each
 * widget's choice into the fields imgIndex, cur, curModel, hasBill and isEmp. Save checks for a
 * blank name or order and for duplicate names, then calls add, which reads those fields into a
 * ContentValues row and either inserts it or updates it.
 */
package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.databinding.ActivityAddBoxBinding
import com.kh.kh.sanadat.models.CurAdapter
import com.kh.kh.sanadat.models.CursModle
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.MySpinnerImgAdapter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getCur
import com.kh.kh.sanadat.models.saveBeep

class AddBox : AppCompatActivity() {
    lateinit var setting :MySettings
    var imgIndex =0;var insert = true;private var oName = ""
    var hasBill = false;var isEmp = false
    var curList = ArrayList<CursModle>();lateinit var binding : ActivityAddBoxBinding
    var cur = 1; lateinit var   curModel: CursModle; var boxId:Int?=null
    private var originalBaseContext: Context? = null
    /**
     * The base context is wrapped with the saved language before the activity reads any resources,
     * so every getString call below returns text in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        this.originalBaseContext = newBase
        val sharedPref = MySettings.getInstance(newBase)
        super.attachBaseContext( applyLanguage(newBase,   sharedPref.lang) );
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityAddBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var box = this; var ctx = this

        // The spinner adapter and the indexOf lookup further down both use this same copied list,
        // so a spinner position matches an index in curList.
        curList.addAll(DBClass.newCurList)
        var cAdapter = CurAdapter(ctx,curList)
        binding.curSpinner1.adapter=cAdapter
        binding.imgsSpinner.adapter= MySpinnerImgAdapter(ctx,DBClass.imgList)
        binding.imgsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position is stored as the image index, and add saves it as is.
                imgIndex=position
            } }

        binding.curSpinner1.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // cur keeps the id for saving, and curModel keeps the whole selected entry.
                val selectedItem = parent!!.getItemAtPosition(position) as CursModle
                cur = selectedItem.id
                curModel = selectedItem
            }
        }
        binding.vedioUrlLayout.vedioUrl.setOnClickListener {
            Dialogs.openUrl(box, "https://www.youtube.com/watch?v=Qx4mvuP45iQ&t=37s")
        }
        setting = MySettings.getInstance(ctx)

        binding.ord.setText("1")

        val extras = intent.extras
        if (extras != null) {
            // boxId falls back to 0 when no id is passed, and it is read only on the update path
            // of add.
            boxId = extras.getInt("id", 0)
            insert =
                extras.getBoolean("insert", true)
            title = getString(R.string.addAcc)
            // Edit mode starts only when the extras carry insert=false. Without extras, the form
            // stays in insert mode with the order preset to "1".
            if (insert != true) {
                title = getString(R.string.editAcc)
                imgIndex = extras.getInt("img", 0)
                cur = extras.getInt("cur", 1)
                hasBill = extras.getBoolean("hasbill", false)
                isEmp = extras.getBoolean("isemp", false)
                binding.hasbill.isChecked=hasBill
                binding.isemp.isChecked=isEmp
                binding.imgsSpinner.setSelection(imgIndex)
                binding.ord.setText(extras.getString("ord", "1"))
                binding.AddName.setText(extras.getString("name", ""))
                // The loaded name is kept so that an edit which leaves the name unchanged passes
                // the duplicate check.
                oName = extras.getString("name", "")
            }
        }

        curModel = getCur(ctx,cur)
        // The currency returned by getCur is found in curList by CursModle equality, and that
        // position selects the spinner entry.
        val position : Int = curList.indexOf(curModel)
        binding.curSpinner1.setSelection(position)
        binding.hasbill.setOnCheckedChangeListener { buttonView, isChecked ->
            hasBill =isChecked }
        binding.isemp.setOnCheckedChangeListener { buttonView, isChecked ->
            isEmp =isChecked
         }

        binding.cancel.setOnClickListener {
            finish() }

        binding.save.setOnClickListener {
            if (binding.AddName.text.isBlank()) {
                binding.AddName.error = getString(R.string.mustentername)
                binding.AddName.requestFocus()
            } else if (binding.ord.text.isBlank()) {
                binding.ord.error = getString(R.string.mustenterord)
                binding.ord.requestFocus()
            } else {
                // Example: when adding "Cash" while a box named "Cash" exists, the count is 1 and
                // the name is refused. When editing "Cash" and keeping that name, the save goes
                // through. When renaming it to an existing "Bank", the name is refused.
                val countCategoryName =
                    DBClass(ctx).nameCounter(binding.AddName.text.toString(), DBClass.boxes)
                if ((countCategoryName > 0) && (insert == true)) {
                    binding.AddName.error = getString(R.string.repeated)
                    binding.AddName.requestFocus()
                } else if (countCategoryName > 0 && insert == false && oName != binding.AddName.text.toString()) {
                    binding.AddName.error = getString(R.string.repeated)
                    binding.AddName.requestFocus()
                } else {
                    val idSave = add()
                    // A positive result means saved and closes the screen. The update path returns
                    // only 1 or 0, so a negative value can come only from insertData.
                    if (idSave > 0) {
                        saveBeep(ctx)
                        Dialogs.loadToast(ctx,getString(R.string.saved))
                        finish()
                    } else if (idSave < 0) {
                        Dialogs.loadToast(ctx,getString(R.string.done250))
                    } else Dialogs.loadToast(ctx,getString(R.string.savenot))
                }
            }
        }

    } //onCreate
    /**
     * Builds the row from the fields the listeners keep current. The flags are stored as 1 or 0,
     * and ord is stored as the text entered. Returns the result of insertData, or 1 or 0 for an
     * update.
     */
    fun add():Long{
        val dbc = DBClass(this)
        val value = ContentValues().apply {
            put("name", binding.AddName.text.toString()); put("img", imgIndex)
            put("cur", cur);put("ord", binding.ord.text.toString())
            put("hasbill", if (hasBill==true) 1 else 0)
            put("isemp", if (isEmp==true) 1 else 0)
         }
        return if (insert == true) { dbc.insertData(value, DBClass.boxes)
        }else { if (dbc.updateData(DBClass.boxes,value,boxId.toString()))1L else 0L
        }
    }
}
