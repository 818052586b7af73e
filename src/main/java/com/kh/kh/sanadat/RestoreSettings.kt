/*
 * Shows stored settings snapshots from getSettings in a list, lets the user restore one by tapping
 * it, and lets them pick several to delete from the shared table. refresh clears the selection and
 * the list view, then loadData fetches the entries off the main thread and rebuilds BaseAdapter1
 * over the activity's list. The activity and its inner adapter share list, selectedList and
 * canSelect. A long press turns canSelect on and shows the options bar, later taps toggle rows,
 * and cancel, back or a refresh turns selection off again.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityAccountsBinding
import com.kh.kh.sanadat.databinding.BacupTeckitBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.FilesInfo
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.getSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestoreSettings : BaseActivity() {
    lateinit var binding:ActivityAccountsBinding
    /**
     * Every BaseAdapter1 built here shares this instance, and loadData refills it in place rather
     * than replacing it.
     */
    var list = ArrayList<FilesInfo>()
    /**
     * True while in multi-select mode, and it decides whether a row tap toggles selection or
     * offers a restore.
     */
    var canSelect = false
    /**
     * Rows picked for deletion are matched with contains and remove, so membership depends on
     * FilesInfo equality.
     */
    var selectedList = ArrayList<FilesInfo>()
    private var originalBaseContext: Context? = null
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        // Wraps the incoming context with the language stored in MySettings, so every getString in
        // this activity resolves in that language.
        super.attachBaseContext(applyLanguage(newBase, settings.lang))
    }
    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding=ActivityAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title=getString(R.string.bacslist)

        binding.selectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                // Clearing first means checking select-all never adds a second copy of rows
                // already picked.
                selectedList.clear()
                if (isChecked){
                    selectedList.addAll(list)
                }else{
                    selectedList.clear()
                }
                binding.counterTv.setText("${selectedList.size}")
                // A fresh adapter makes every row redraw its highlight from selectedList.
                val adapter = BaseAdapter1(this@RestoreSettings,list)
                binding.custLv.adapter=adapter
            }catch (ex:Exception){

            }
        }
        binding.cancel.setOnClickListener {
            // Leaves selection mode without deleting anything, and the new adapter repaints all
            // rows unhighlighted.
            selectedList.clear()
            canSelect=false
            binding.options.visibility= View.GONE
            val adapter = BaseAdapter1(this@RestoreSettings,list)
            binding.custLv.adapter=adapter
        }
        binding.deleteBtn.setOnClickListener {
            // With an empty selection nothing happens and no confirm dialog appears.
            if (selectedList.size>0){
                del(selectedList)
            }
        }
        binding.cfab.visibility= View.GONE

        // back pressed
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canSelect) {
                    selectedList.clear()
                    canSelect = false
                    binding.options.visibility = View.GONE
                    val adapter = BaseAdapter1(this@RestoreSettings, list)
                    binding.custLv.adapter=adapter
                } else {
                    // Disabling this callback first lets the re-dispatched back press reach the
                    // default handling instead of landing here again.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        refresh()
    }
    @SuppressLint("SetTextI18n")
    fun refresh(){
        try {
            // Detaching the adapter blanks the list until loadData finishes.
            binding.custLv.setAdapter(null)
            selectedList.clear()
            canSelect=false
            binding.options.visibility= View.GONE
            loadData()
        }catch (_:Exception){}
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId== android.R.id.home) {
            // Sends the Up arrow through the same back callback, so it also leaves selection mode
            // before closing.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so the list is also reloaded each time the activity returns
        // to the foreground.
        refresh()
    }
    private fun loadData() {
        // لتجنب تسريب الذاكرة في الأنشطة
        lifecycleScope.launch {
            try {
                // نقل العمليات الثقيلة إلى خارج الخيط الرئيسي
                val newList = withContext(Dispatchers.IO) {
                    getSettings(this@RestoreSettings)
                }

                // This runs back on the main thread, and if getSettings throws, the old contents
                // stay as they are.
                list.clear()
                list.addAll(newList)
                val adapter = BaseAdapter1(this@RestoreSettings, list)
                binding.custLv.adapter = adapter

            } catch (e: Exception) {
            }
        }
    }
    fun del(_id: ArrayList<FilesInfo>){
        val dbc = DBClass(this@RestoreSettings)
        // The deletion code is the lambda given to the dialog, so no rows are touched unless the
        // dialog runs it.
        Dialogs.showAlertDialog(this,getString(R.string.del)+"!!!",getString(R.string.suretodel),getString(R.string.del),getString(R.string.cancel), {
            try {
                var i =0
                for (t in _id){
                    // i adds up the results of every deleteData call, so the toast below
                    // reports on all selected rows.
                    i+= dbc.deletData(DBClass.sharedTable,t.id)
                }

                // For example, three selected rows returning 1, 1 and 0 give i = 2, which shows
                // the deleted toast and refreshes; if every call returns 0, the selection stays
                // and the not-deleted toast shows.
                if(i>0){
                    Dialogs.loadToast(this@RestoreSettings,getString(R.string.deleted))
                    refresh()
                }else{
                    Dialogs.loadToast(this@RestoreSettings,getString(R.string.delnot))
                }
            }catch (ex:Exception){
                Dialogs.loadToast(this@RestoreSettings,getString(R.string.error))
            }
        })
    }

    inner class BaseAdapter1(var context: Context, var list: ArrayList<FilesInfo>) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        var db = DBClass(this@RestoreSettings)
        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses the recycled row view when there is one instead of inflating a new one.
            val binding:BacupTeckitBinding = if (convertView == null) {
                BacupTeckitBinding.inflate(inflater, parent, false)
            } else {
                BacupTeckitBinding.bind(convertView)
            }
            val t = list[position]
            // The highlight is recomputed from selectedList on every bind, so a recycled view
            // never keeps another row's color.
            binding.root.setBackgroundColor(if (selectedList.contains(t)) Color.parseColor("#c0d2ff") else 0x00000000)
            // The name view shows t.size, and the size view shows the length of t.name, which is
            // the text a restore parses as JSON.
            binding.name.text = t.size
            binding.size.text = "" + t.name.length
            binding.root.setOnLongClickListener {
                // The first long press enters selection mode with an empty selection, and the
                // toggle below then selects the pressed row.
                if (!canSelect) {
                    canSelect = true
                    this@RestoreSettings.binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                if (selectedList.contains(t)) {
                    selectedList.remove(t)
                    binding.root.setBackgroundColor(0x00000000)
                } else {
                    binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(t)
                }
                if (selectedList.size > 0) {
                    // Counts above zero are shown with a leading space, and zero shows as a plain
                    // 0.
                    this@RestoreSettings.binding.counterTv.text=" ${selectedList.size}"
                } else {
                    this@RestoreSettings.binding.counterTv.text="0"
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }

            binding.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(t)) {
                        selectedList.remove(t)
                        binding.root.setBackgroundColor(0x00000000)
                    } else {
                        binding.root.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(t)
                    }
                    if (selectedList.size > 0) {
                        this@RestoreSettings.binding.counterTv.text=" ${selectedList.size}"
                    } else {
                        this@RestoreSettings.binding.counterTv.text="0"
                    }
                } else {
                    // Outside selection mode a tap asks for confirmation, and the lambda hands
                    // t.name to MySettings to apply as JSON.
                    Dialogs.showAlertDialog(context, getString(R.string.sure), "${getString(R.string.suretorestoresets)}\n${t.size} ???", getString(R.string.yes), getString(R.string.no), {
                        MySettings.getInstance(this@RestoreSettings).setValuesFromJsonString(t.name)
                    })
                }
            }
            return binding.root
        }
        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            // Ids are just positions, so they change whenever the list is reloaded.
            return position.toLong()
        }

        override fun getCount(): Int {
            return list.size
        }
    }
}
