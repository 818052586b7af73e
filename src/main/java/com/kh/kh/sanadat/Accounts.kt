/*
 * Lists meter accounts returned by MtrAccModel.getAccList for the SQL filter held in where, and
 * lets the user pick several of them for deletion. refresh resets the selection state and calls
 * runMyTask, which loads the rows on the IO dispatcher and installs a new adapter on the main
 * thread. refresh runs on create, on each resume, after a delete and on every search keystroke. A
 * long press starts selection mode, tracked in canSelect and selectedList, and cancel, back or
 * refresh ends it. A plain tap opens the account's bills unless selection mode is on.
 */
package com.kh.kh.sanadat

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SearchView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.kh.kh.sanadat.databinding.ActivityAccountsBinding
import com.kh.kh.sanadat.databinding.CustTeckitBinding
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.MtrAccModel
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.addAccRouter
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.billsRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Accounts : BaseActivity() {

    var list = ArrayList<AccModel>()
    /**
     * SQL WHERE clause passed to getAccList; 1=1 matches every row until a search query replaces
     * it.
     */
    var where = "1=1"
    /**
     * While true, taps toggle selection instead of opening bills, and back leaves selection mode
     * instead of closing the screen.
     */
    var canSelect = false
    /**
     * Membership is tested with contains and remove, so matching depends on AccModel equality;
     * refresh, cancel and back empty it.
     */
    var selectedList = ArrayList<AccModel>()
    /**
     * Holds the running load so a newer load can cancel it first.
     */
    private var loadJob: Job? = null
    lateinit var binding: ActivityAccountsBinding
    override fun attachBaseContext(newBase: Context) {
        val lang = MySettings.getInstance(newBase).lang
        super.attachBaseContext(applyLanguage(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(getString(R.string.meters))

        // Copies every loaded row into the selection or clears it, then rebuilds the adapter so
        // each row repaints its highlight; canSelect is left as it was.
        binding.selectAll.setOnCheckedChangeListener { _, b ->
            try {
                selectedList.clear()
                if (b) {
                    selectedList.addAll(list)
                } else {
                    selectedList.clear()

                }
                binding.counterTv.text = selectedList.size.toString()
                val adapter = MyBaseAdapter(this@Accounts, list)
                binding.custLv.adapter = adapter
            } catch (_: Exception) {

            }

        }

        binding.cancel.setOnClickListener {
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            val adapter = MyBaseAdapter(this@Accounts, list)
            binding.custLv.adapter = adapter
        }


        // While selecting, back only leaves selection mode; otherwise the callback disables itself
        // and dispatches again so the default back action runs, because dispatching while still
        // enabled would land here again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canSelect) {
                    selectedList.clear()
                    canSelect = false
                    binding.options.visibility = View.GONE
                    val adapter = MyBaseAdapter(this@Accounts, list)
                    binding.custLv.adapter = adapter
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })


        binding.deleteBtn.setOnClickListener {
            // Deletes only with a non-empty selection, and the callback reloads the list once
            // deletion finishes.
            if (selectedList.size > 0) {
                MtrAccModel().del(this@Accounts, selectedList) { refresh() }
            }
        }

        binding.cfab.setOnClickListener {
            addAccRouter(this@Accounts, this@Accounts)
        }
        refresh()
    }

    private fun refresh() {
        try {
            // Detaching the adapter first clears the old rows from the screen while the new load
            // runs.
            binding.custLv.adapter = null
            selectedList.clear()
            canSelect = false
            binding.options.visibility = View.GONE
            runMyTask()
        } catch (_: Exception) {

        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.cust_menu, menu)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val searchView = menu!!.findItem(R.id.app_bar_search).actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {

                return false
            }

            // Each keystroke rebuilds where and reloads the list; typing O'Neil gives name LIKE
            // '%O''Neil%' or det LIKE '%O''Neil%'.
            override fun onQueryTextChange(newText: String?): Boolean {
                // Quotes are doubled so the text stays inside the SQL string literal
                val text = newText?.replace("'", "''")
                where = "name LIKE '%$text%' or det LIKE '%$text%'"
                refresh()
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {

            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Declared inner so each row can read and change the activity's selection state and its views.
     */
    inner class MyBaseAdapter(context: Context, var list: ArrayList<AccModel>) : BaseAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row is rebound rather than inflated again, and a new row is inflated only
            // when there is nothing to recycle.
            val binding: CustTeckitBinding = if (convertView == null) {
                CustTeckitBinding.inflate(inflater, parent, false)

            } else
                CustTeckitBinding.bind(convertView)

            val model = list[position]

            // The background is set in both branches because a recycled view keeps the previous
            // row's color.
            if (selectedList.contains(model)) {
                binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
            } else {
                binding.card.setBackgroundColor(Color.TRANSPARENT)
            }

            binding.custName.text = model.name
            binding.HTdet.text = model.det

            binding.dateTv.text = ""
            binding.madin.text =
                getString(R.string.diters) + " : " + model.img + " * " + model.cor

            // Hides the row controls this list does not use, leaving the edit button as the only
            // active control.
            binding.addbound.visibility = View.GONE
            binding.delt.visibility = View.GONE
            binding.counter.visibility = View.GONE
            binding.msg.visibility = View.GONE
            binding.img.setImageResource(R.drawable.mtr)

            binding.updt.setOnClickListener {
                addAccRouter(this@Accounts, this@Accounts, false, model)
            }

            // The first long press starts selection mode with an empty selection and then toggles
            // this row, so the pressed row becomes the first one selected.
            binding.root.setOnLongClickListener {
                if (!canSelect) {
                    canSelect = true
                    this@Accounts.binding.options.visibility = View.VISIBLE
                    selectedList.clear()
                }
                if (selectedList.contains(model)) {
                    selectedList.remove(model)
                    binding.card.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                    selectedList.add(model)
                }
                // The counter shows the size after a leading space, or 0 when nothing is selected.
                this@Accounts.binding.counterTv.text =
                    if (selectedList.size > 0) "" + " ${selectedList.size}" else "0"
                true
            }
            binding.root.setOnClickListener {
                if (canSelect) {
                    if (selectedList.contains(model)) {
                        selectedList.remove(model)
                        binding.card.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.card.setBackgroundColor(Color.parseColor("#c0d2ff"))
                        selectedList.add(model)
                    }
                    this@Accounts.binding.counterTv.text =
                        if (selectedList.size > 0) "" + " ${selectedList.size}" else "0"
                } else {
                    billsRouter(this@Accounts, this@Accounts, model)
                }
            }

            return binding.root
        }
    }

    private fun runMyTask() {
        binding.load.visibility = View.VISIBLE
        // Cancelling the previous job stops a slower, older query from overwriting the results of
        // a newer filter.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // The query runs off the main thread, and the rest of the block resumes on the
            // lifecycle scope's main dispatcher, where views may be changed.
            val newList = withContext(Dispatchers.IO) {
                val model = MtrAccModel()
                model.getAccList(this@Accounts, where)
            }
            // The field gets a new list reference rather than being changed in place, so an
            // adapter built earlier keeps the rows it was given.
            list = newList


            val adapter = MyBaseAdapter(this@Accounts, list)
            binding.custLv.adapter = adapter

            binding.load.visibility = View.GONE
        }


    }
}
