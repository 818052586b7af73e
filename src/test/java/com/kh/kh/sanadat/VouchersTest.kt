/*
 * Opens each voucher screen the way the app reaches it, then fills its fields, saves, and checks
 * both the rows in input_move17 and the figures that personReport and cashBal compute. The entry
 * points are reportRouter to the Reports statement, that screen's floating button, its "+" popup
 * and transfer button, and cashReportsRouter. next turns the latest Intent an activity started
 * into a running activity, so helpers chain screen to screen. Amounts are compared with
 * BigDecimal.compareTo because the stored strings may carry a scale such as "150.00".
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.cashBal
import com.kh.kh.sanadat.models.cashReportsRouter
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.personReport
import com.kh.kh.sanadat.models.reportRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class VouchersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    /**
     * Every account made here is of type 1, and the id comes back as an Int for the routers and
     * queries.
     */
    private fun account(name: String) = db.insertData(ContentValues().apply {
        put("name", name)
        put("type", 1)
    }, DBClass.customers2).toInt()

    /**
     * This is a themed AppCompat activity built for each test instance. The routers start the
     * screens under test from it.
     */
    private val host = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()

    /**
     * nextStartedActivity removes the Intent it returns, so each call takes the next one that
     * activity started.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get()

    /** The account's statement as reportRouter opens it, its rows loaded. */
    private fun reports(id: Int): Reports {
        DBClass.newCurList = fillCurList(context) // as the home screen loads it before any report
        reportRouter(host, host, id, 1, 1, "ali", "", "", 1, false, false, 1)
        val r = next(host, Reports::class.java)
        // The statement loads off the main thread. The loop waits up to 500 rounds of 20 ms until
        // the load view is hidden.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (r.binding.load.visibility == View.GONE) return r; Thread.sleep(20) }
        return r
    }

    /** An item of a report's "+" menu and the screen it starts. */
    private fun <T : Activity> plus(screen: Activity, item: Int, cls: Class<T>): T {
        screen.findViewById<View>(R.id.addBill).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup item is picked by its menu id, and its listener is called directly. The idle
        // afterwards lets the started screen finish loading.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        return next(screen, cls).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    // A new voucher as the account's statement opens it: Reports' floating button.
    private fun inputBound(id: Int): InputBound {
        val reports = reports(id)
        reports.findViewById<View>(R.id.rfab).performClick()
        return next(reports, InputBound::class.java)
    }

    /** The edit button of the statement's first row. */
    private fun edit(r: Reports) = r.also {
        // The statement's first row is inflated with getView and its edit button is clicked. The
        // Reports instance is returned so the caller can read the Intent it started.
        it.binding.custLv.adapter.getView(0, null, it.binding.custLv).findViewById<View>(R.id.updt).performClick()
    }

    private fun save(a: Activity) {
        a.findViewById<View>(R.id.save).performClick()
        // Every edit path must end with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    /**
     * The "1=1" filter keeps every row of the account, and cur picks the currency, with 1 as the
     * default.
     */
    private fun report(id: Int, cur: Int = 1) = personReport(context, id, cur, "1=1", true, false, 0, 0, 0, 0, 0, 0, false, true, "ali")
    private fun statement(id: Int) = report(id).list

    /**
     * Counts the input_move17 rows that match the filter.
     */
    private fun rows(where: String) = db.showData(DBClass.input_move17, "*", where)!!.use { it.count }

    @Test
    fun savedVoucherWritesItsRowAndShowsInTheAccountReport() {
        val ali = account("ali")
        val a = inputBound(ali)
        a.findViewById<EditText>(R.id.amount).setText("150")
        a.findViewById<View>(R.id.save).performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The saved voucher puts 150 in dain and "0" in madin, with bill_type 1 and cboxid 1.
        db.showData(DBClass.input_move17, "dain, madin, bill_type, cboxid", "per_id=$ali")!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(0, BigDecimal("150").compareTo(BigDecimal(it.getString(0))))
            assertEquals("0", it.getString(1))
            assertEquals(1, it.getInt(2))
            assertEquals(1, it.getInt(3))
        }
        assertEquals(1, statement(ali).size)
    }

    @Test
    fun editedVoucherChangesItsRow() {
        val ali = account("ali")
        val a = inputBound(ali)
        a.findViewById<EditText>(R.id.amount).setText("150")
        a.findViewById<View>(R.id.save).performClick()
        val ticket = statement(ali).single()
        val e = next(edit(reports(ali)), InputBound::class.java)
        // The edit screen shows the stored amount with two decimals, as "150.00".
        assertEquals("150.00", e.findViewById<EditText>(R.id.amount).text.toString())
        e.findViewById<EditText>(R.id.amount).setText("90")
        save(e)
        val edited = statement(ali).single()
        // The same id after saving shows that editing rewrote the row instead of adding one.
        assertEquals(ticket.id, edited.id)
        assertEquals(0, BigDecimal("90").compareTo(edited.dain))
    }

    @Test
    fun emptyAmountIsRefused() {
        val ali = account("ali")
        val a = inputBound(ali)
        a.findViewById<View>(R.id.save).performClick()
        // With no amount, the field shows the error, the screen stays open and no row is written.
        assertEquals(context.getString(R.string.enteramountfirst), a.findViewById<EditText>(R.id.amount).error)
        assertFalse(a.isFinishing)
        assertEquals(0, rows("per_id=$ali"))
    }

    @Test
    fun expressFromThePlusMenuCountsItsFeeAndItsEditedRowChangesIt() {
        val ali = account("ali")
        // Item 3 of the "+" menu opens ExpressBound.
        val e = plus(reports(ali), 3, ExpressBound::class.java)
        e.findViewById<EditText>(R.id.amount).setText("100")
        e.findViewById<EditText>(R.id.added).setText("5")
        e.findViewById<EditText>(R.id.comp).setText("west")
        save(e)
        val ticket = statement(ali).single()
        assertEquals(6, ticket.billType)
        assertEquals("west", ticket.comp)
        // dn counts the amount plus the added fee: 100 + 5 = 105. After the edit it is 80 + 5 =
        // 85, on the same row.
        assertEquals(0, BigDecimal("105").compareTo(report(ali).dn))
        val edit = next(edit(reports(ali)), ExpressBound::class.java)
        assertEquals("west", edit.findViewById<EditText>(R.id.comp).text.toString())
        edit.findViewById<EditText>(R.id.amount).setText("80")
        save(edit)
        assertEquals(ticket.id, statement(ali).single().id)
        assertEquals(0, BigDecimal("85").compareTo(report(ali).dn))
    }

    @Test
    fun exchangeFromThePlusMenuBooksBothCurrenciesOnTheAccount() {
        val ali = account("ali")
        // Item 4 of the "+" menu opens CurBound.
        val c = plus(reports(ali), 4, CurBound::class.java)
        c.findViewById<EditText>(R.id.amount1).setText("100")
        c.findViewById<EditText>(R.id.amount2).setText("50")
        save(c)
        // The first amount lands in currency 1 as dn, and the second lands in currency 2 as mdn.
        assertEquals(0, BigDecimal("100").compareTo(report(ali, 1).dn))
        assertEquals(0, BigDecimal("50").compareTo(report(ali, 2).mdn))
        db.showData(DBClass.input_move17, "bill_type, cboxid, ref", "per_id=$ali")!!.use {
            assertEquals(2, it.count)
            // Both rows share one ref, and that ref is what links the two sides of the exchange.
            it.moveToFirst(); val ref = it.getString(2)
            assertEquals(8 to 0, it.getInt(0) to it.getInt(1))
            it.moveToNext(); assertEquals(ref, it.getString(2))
        }
    }

    @Test
    fun errorBoundsListsTheEntriesOfAMissingCurrency() {
        val ali = account("ali")
        // One row is in currency 1 and one in currency 9. The test expects only the currency-9
        // row, "lost", to be listed.
        for ((cur, det) in listOf(1 to "kept", 9 to "lost"))
            db.insertData(ContentValues().apply {
                put("per_id", ali); put("cur", cur); put("details", det); put("dain", "10"); put("madin", "0")
                put("hour", "1"); put("mint", "2"); put("isam", "Am")
            }, DBClass.input_move17)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // performIdentifierAction runs the navigation menu's handler for the errorBounds item as
        // if it had been tapped.
        home.binding.navView.menu.performIdentifierAction(R.id.errorBounds, 0)
        val list = next(home, ErrorBound::class.java).findViewById<ListView>(R.id.LV).adapter
        assertEquals(1, list.count)
        assertTrue(list.getItem(0).toString().endsWith("lost"))
    }

    @Test
    fun boxTransMovesTheAmountFromBox1ToBox2() {
        account("ali")
        val box2 = db.insertData(ContentValues().apply { put("name", "bank") }, DBClass.cBoxes).toInt()
        cashReportsRouter(host, host)
        // Item 7 of CashReports' "+" menu opens BoxTrans.
        val a = plus(next(host, CashReports::class.java), 7, BoxTrans::class.java)
        // Selecting the second entry sets box2, and the idle lets the spinner's selection listener
        // run.
        a.findViewById<Spinner>(R.id.box2).setSelection(1)
        shadowOf(a.mainLooper).idle()
        a.findViewById<EditText>(R.id.amount1).setText("40")
        a.findViewById<View>(R.id.save).performClick()
        assertTrue(a.isFinishing)
        // the cash-box list (Curs) shows a box's balance as mdn - dn
        val out = cashBal(context, -1, 1)
        val into = cashBal(context, -1, box2)
        // Box 1 ends at mdn - dn = -40, and the new box ends at +40.
        assertEquals(0, BigDecimal("-40").compareTo(out.mdn - out.dn))
        assertEquals(0, BigDecimal("40").compareTo(into.mdn - into.dn))
    }

    @Test
    fun transferBooksBothAccountsAsLinkedRows() {
        val ali = account("ali")
        val sami = account("sami")
        val r = reports(ali)
        r.binding.transfer.performClick()
        val a = next(r, TransferBound::class.java)
        shadowOf(a.mainLooper).idle()
        a.findViewById<EditText>(R.id.amount).setText("70")
        a.findViewById<View>(R.id.save).performClick()
        assertTrue(a.isFinishing)
        // The where clause matches the stored text, so the transfer must write the amount as
        // '70.00' for the row to be found.
        val (fromId, ref) = db.showData(DBClass.input_move17, "id, ref", "per_id=$ali and madin='70.00' and bill_type=8")!!
            .use { assertTrue(it.moveToFirst()); it.getInt(0) to it.getString(1) }
        val toId = db.showData(DBClass.input_move17, "id", "per_id=$sami and dain='70.00' and bill_type=8")!!
            .use { assertTrue(it.moveToFirst()); it.getInt(0) }
        // getBoundByRefId, given the shared ref and one side's id, must return the other side,
        // which is sami's row.
        assertEquals(toId, db.getBoundByRefId(ref, fromId))
    }
}
