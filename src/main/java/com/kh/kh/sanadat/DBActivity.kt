/*
 * Browses the rows of any database table, using a spinner of table names, a search box and
 * previous/next page buttons. Each user action updates the shared fields tableName, ms and
 * pageNumber, then calls loadTableData. loadTableData cancels any load still running, builds an OR
 * of LIKE filters over every column, fetches one page off the main thread and rebuilds the
 * TableLayout as a header row plus one row per record. loadTableNames fills the spinner, and
 * setting its adapter selects the first table, which fires the listener and starts the first load.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.MySettings

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DBActivity : BaseActivity() {
    lateinit var dbHelper: DBClass
    private lateinit var prevbtn: ImageView
    private lateinit var lol: AutoCompleteTextView
    private lateinit var spinnerTables: Spinner
    private lateinit var tableLayout: TableLayout
    private lateinit var nextbtn: ImageView
    private lateinit var textView: TextView
    /**
     * Holds the context as it was before language wrapping.
     */
    private var originalBaseContext: Context? = null

    /**
     * Current search text; when empty, each filter becomes LIKE '%%', which matches every non-null
     * value.
     */
    var ms = ""
    var tableName = ""
    /**
     * One-based page number, which getTableData receives as is.
     */
    var pageNumber = 1
    /**
     * Set by the last load; true only when that page returned 100 or more rows.
     */
    var canNext = false
    /**
     * Kept so that each new load cancels the previous one and a slower older fetch cannot redraw
     * the table over newer results.
     */
    private var loadJob: Job? = null

    /**
     * Wraps the context with the saved language before super, so resources and strings resolve in
     * that language.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        val wrapped = newBase.applyLanguage(settings.lang)
        super.attachBaseContext(wrapped)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.db_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        lol = findViewById(R.id.mylol)
        spinnerTables = findViewById(R.id.spinner_tables)
        tableLayout = findViewById(R.id.table_layout)
        dbHelper = DBClass(this)

        loadTableNames()
        spinnerTables.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                tableName = parent.getItemAtPosition(position) as String
                // A different table starts again at its first page.
                pageNumber = 1
                loadTableData(tableName)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        lol.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only records the text; the reload happens in afterTextChanged.
                ms = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                // Every edit restarts at page 1 and reloads, because the filter changes which rows
                // fall on each page.
                pageNumber = 1
                loadTableData(tableName)
            }
        })

        nextbtn = findViewById(R.id.nextDate)
        prevbtn = findViewById(R.id.prevDate)
        textView = findViewById(R.id.fromtv)
        nextbtn.setOnClickListener {
            // Paging forward is allowed only after a full page. A table with exactly 100 matches
            // still enables it, and the next page then shows only the header.
            if (canNext) {
                pageNumber++
                loadTableData(tableName)
            }
        }
        prevbtn.setOnClickListener {
            // Keeps pageNumber at 1 or above.
            if (pageNumber > 1) {
                pageNumber--
                loadTableData(tableName)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar up arrow through the same path as the system back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadTableData(tableName: String) {
        // Cancelling before launching means at most one load is active at a time.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            try {
                val columns = dbHelper.getColumnNames(tableName)
                // Quotes in the search text are doubled so they stay inside the SQL string literal
                val wheres = columns.joinToString(" OR ") { "$it LIKE '%${ms.replace("'", "''")}%'" }
                // For example, columns id and name with search text a'b give "id LIKE '%a''b%' OR
                // name LIKE '%a''b%'", so a row matches if any column contains the text.
                val (columnNames, data) = withContext(Dispatchers.IO) {
                    dbHelper.getTableData(tableName, pageNumber, wheres)
                }
                // The table is cleared only after the fetch succeeds, so the old rows stay visible
                // while loading and also remain if the fetch fails.
                tableLayout.removeAllViews()
                // Shows "page number N" in Arabic.
                textView.text = "صفحة رقم $pageNumber"
                val headerRow = TableRow(this@DBActivity)
                val col = ContextCompat.getColor(this@DBActivity, R.color.colorAccent)
                for (columnName in columnNames) {
                    val textView = TextView(this@DBActivity).apply {
                        text = columnName
                        setPadding(8, 8, 8, 8)
                        layoutParams = TableRow.LayoutParams(300)
                        textSize = 15f
                        textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                        setTextColor(col)
                        setBackgroundResource(R.drawable.border)
                        maxWidth = 400
                        minWidth = 200
                    }

                    headerRow.addView(textView)
                }

                tableLayout.addView(headerRow)
                // 100 is taken as the page size; a shorter page is treated as the last one.
                canNext = data.size >= 100
                for (rowData in data) {
                    val row = TableRow(this@DBActivity)
                    for (cell in rowData) {
                        val textView = TextView(this@DBActivity).apply {
                            text = cell
                            setPadding(8, 8, 8, 8)
                            layoutParams = TableRow.LayoutParams(300)
                            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                            setBackgroundResource(R.drawable.border)
                            maxWidth = 400
                            minWidth = 200
                        }

                        row.addView(textView)
                    }

                    tableLayout.addView(row)
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled load ends silently instead of reaching the generic
                // handler and showing an error toast.
                throw e
            } catch (e: Exception) {
                // إظهار رسالة خطأ للمستخدم
                Toast.makeText(this@DBActivity, "Error loading data: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadTableNames() {
        lifecycleScope.launch {
            try {
                val tableNames = withContext(Dispatchers.IO) {
                    // Read on the IO dispatcher; the adapter is then built back on the main
                    // thread.
                    dbHelper.tableNames
                }
                val adapter = ArrayAdapter(this@DBActivity, android.R.layout.simple_spinner_item, tableNames)
                adapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
                spinnerTables.adapter = adapter
            } catch (e: Exception) {
                // إظهار رسالة خطأ للمستخدم
                Toast.makeText(this@DBActivity, "Error loading tables: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
