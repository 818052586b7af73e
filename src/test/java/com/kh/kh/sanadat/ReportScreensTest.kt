/*
 * Opens report screens from the buttons of the ReportsList menu and checks what they show over
 * entries written straight into input_move17. entry() dates each entry today, or this day in
 * another year. fromMenu fills the currency list, taps a menu button and builds the started screen
 * from its Intent. settle then idles the main looper until the given predicate holds, for at most
 * 500 rounds of 20 ms. The tests check row counts, a search on the box name, the profits screen's
 * title and default choice, and the net in the tax report.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.SearchView
import com.kh.kh.sanadat.TestSupport.values
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.fillCurList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReportScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    @After
    fun close() = db.close()

    private val now = Calendar.getInstance()
    /**
     * Calendar months start at 0, hence the + 1.
     */
    private val today = Triple(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR))

    /** An entry of today (of this day in year y) on the account: its bill type, amounts and bonus (a bill's tax percent). */
    private fun entry(acc: Long, type: Int, dain: String, madin: String, bonus: String = "0", y: Int = today.third) {
        val (d, m) = today
        db.insertData(values("per_id" to acc, "dain" to dain, "madin" to madin, "details" to "sale", "cur" to 1, "bill_type" to type,
            "bonus" to bonus, "day" to d, "month" to m, "year" to y, "ndate" to d + m * 100 + y * 10000), DBClass.input_move17)
    }

    /** Opens the reports menu, taps one of its buttons and starts the screen it opens, its list loaded. */
    private fun <T : Activity> fromMenu(cls: Class<T>, button: (ReportsList) -> View, loaded: (T) -> Boolean = { true }): T {
        DBClass.newCurList = fillCurList(context)
        val menu = Robolectric.buildActivity(ReportsList::class.java).setup().get()
        button(menu).performClick()
        // The screen is built from the Intent the menu button started, so it gets the menu's
        // extras.
        return settle(Robolectric.buildActivity(cls, shadowOf(menu).nextStartedActivity).setup().get(), loaded)
    }

    private fun <T> settle(screen: T, loaded: (T) -> Boolean): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as the screen counts as loaded. After 500 rounds it returns the
            // screen anyway, and the caller's assert reports the failure.
            if (loaded(screen)) return screen
            Thread.sleep(20)
        }
        return screen
    }

    @Test
    fun theDailyMovementOpenedFromTheReportsMenuListsTodaysEntriesOfEveryAccount() {
        // Two accounts, each with one type 1 entry dated today.
        for (name in listOf("ali", "omar")) entry(db.insertData(values("name" to name, "type" to 1), DBClass.customers2), 1, "50", "0")
        val daily = fromMenu(Reports2::class.java, { it.binding.daylymove }) {
            it.binding.custLv.adapter != null && it.binding.load.visibility == View.GONE
        }
        // One row for each account's entry.
        assertEquals(2, daily.binding.custLv.adapter.count)
    }

    @Test
    fun theDailyMovementsAllColumnsSearchFindsTheBoxName() {
        // The box is named "zbox" and the account "ali", so only the box's name can match the
        // search.
        val box = db.insertData(values("name" to "zbox", "hasbill" to 0, "isemp" to 0, "cur" to 1, "img" to 0), DBClass.boxes)
        // The account's type column holds the box's id.
        entry(db.insertData(values("name" to "ali", "type" to box), DBClass.customers2), 1, "50", "0")
        val loaded = { r: Reports2 -> r.binding.custLv.adapter != null && r.binding.load.visibility == View.GONE }
        val daily = fromMenu(Reports2::class.java, { it.binding.daylymove }, loaded)
        (shadowOf(daily).optionsMenu.findItem(R.id.app_bar_search).actionView as SearchView).setQuery("zbox", false)
        // The screen is settled again after the query, so the count is taken from the loaded list.
        assertEquals(1, settle(daily, loaded).binding.custLv.adapter.count)
    }

    @Test
    fun billProfitsFromTheReportsMenuOpenAsTheProfitsReport() {
        // This screen needs no wait, so the default predicate returns it at once.
        val profits = fromMenu(ProductReports::class.java, { it.binding.billrbh })
        assertEquals("ارباح الفواتير", profits.title)
        // The profits screen opens with dayly checked.
        assertTrue(profits.binding.dayly.isChecked)
    }

    @Test
    fun theTaxReportNetsTheSalesTaxLessThePurchaseAndReturnTaxes() {
        val ali = db.insertData(values("name" to "ali", "type" to 1), DBClass.customers2)
        // 10% of each bill: sales 100, purchases 40, sales returns 20, purchase returns 10 (last year, in show-all)
        entry(ali, 2, "1000", "0", "10"); entry(ali, 3, "0", "400", "10"); entry(ali, 4, "0", "200", "10"); entry(ali, 5, "100", "0", "10", today.third - 1)
        // The test waits until the total text is filled, which happens only after the report is
        // computed.
        val tax = fromMenu(TaxReports::class.java, { it.binding.taxreport }) { it.binding.total.text.isNotEmpty() }
        val total = tax.binding.total.text.toString()
        // The total must show safy followed by " : 50".
        assertTrue(total, total.contains(tax.getString(R.string.safy) + " : 50"))
    }
}
