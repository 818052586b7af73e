/*
 * Exercises the statement screen Reports, opened through reportRouter from a TestSupport.Host
 * activity. The tests list an account's entries and balance, delete a selected entry, move a
 * selection to an account or a box through MoveBound, and print and share the statement.
 * statement() builds the account and opens the screen, select() long-clicks rows to select them,
 * and answer() presses a dialog button and idles the looper. moves() counts the account's rows in
 * the database, so deleting is checked in the stored data as well as in the list.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import com.kh.kh.sanadat.TestSupport.values
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.reportRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)
    private val host = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()

    @After
    fun close() = db.close()

    /** An account with two entries (100 in, 30 out), its statement opened as reportRouter opens it. */
    private fun statement(phone: String = ""): Pair<Reports, Int> {
        // phon is stored as "0770", while the phone passed to reportRouter defaults to "".
        val acc = db.insertData(values("name" to "ali", "type" to 1, "phon" to "0770"), DBClass.customers2).toInt()
        for ((d, m, det) in listOf(Triple("100", "0", "rent"), Triple("0", "30", "paid")))
            db.insertData(values("per_id" to acc, "dain" to d, "madin" to m, "details" to det, "cur" to 1,
                "bill_type" to 1, "day" to 2, "month" to 5, "year" to 2026), DBClass.input_move17)
        DBClass.newCurList = fillCurList(context) // as the home screen loads it before any report
        // Every argument but the account id and the phone is fixed for these tests.
        reportRouter(host, host, acc, 1, 1, "ali", "", phone, 1, false, false, 1)
        val reports = Robolectric.buildActivity(Reports::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { reports.binding.custLv.adapter != null && reports.binding.load.visibility == View.GONE }
        return reports to acc
    }

    private fun settle(done: () -> Boolean) {
        // Waits at most 100 rounds of 20 ms. It returns quietly either way, so the assert that
        // follows reports a failure.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Each position is long-clicked in turn, so several rows end up selected.
     */
    private fun select(reports: Reports, vararg rows: Int) = rows.forEach {
        reports.binding.custLv.adapter.getView(it, null, reports.binding.custLv).performLongClick()
    }

    private fun answer(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Counts the account's input_move17 rows; use closes the cursor afterwards.
     */
    private fun moves(acc: Int) = db.showData(DBClass.input_move17, "id", "per_id=$acc")!!.use { it.count }

    @Test
    fun statementListsTheEntriesWithTheirBalanceAndDeletesTheSelectedOne() {
        val (reports, acc) = statement()
        assertEquals(2, reports.binding.custLv.adapter.count)
        // The balance shown must end with 100 − 30 = 70.
        assertTrue(reports.binding.remind.text.toString(), reports.binding.remind.text.endsWith("70"))
        select(reports, 0)
        reports.binding.deleteBtn.performClick()
        answer(AlertDialog.BUTTON_POSITIVE)
        // The database holds one row right after the confirm. The list then refreshes later, so
        // the test waits for it.
        assertEquals(1, moves(acc))
        settle { reports.binding.custLv.adapter?.count == 1 }
        assertEquals(1, reports.binding.custLv.adapter.count)
    }

    @Test
    fun movingTheSelectionOpensMoveBoundToAnAccountOrToABox() {
        val (reports, _) = statement()
        // The positive answer must pass isacc true and the negative false. The default given to
        // getBooleanExtra is the opposite value, so a missing extra fails.
        for ((button, isAcc) in listOf(AlertDialog.BUTTON_POSITIVE to true, AlertDialog.BUTTON_NEGATIVE to false)) {
            select(reports, 0, 1)
            reports.binding.movebtn.performClick()
            answer(button)
            val next = shadowOf(reports).nextStartedActivity
            assertEquals(MoveBound::class.java.name, next.component!!.className)
            assertEquals(isAcc, next.getBooleanExtra("isacc", !isAcc))
            // cancel is tapped before the next round selects both rows again.
            reports.binding.cancel.performClick()
        }
    }

    @Test
    fun printingTheStatementOpensItsPdfAndSharingSendsItAndItsSummary() {
        val (reports, acc) = statement()
        // with the PDF setting (the default) BT.check prints nothing: the PDF opens
        MySettings.getInstance(reports).apply { isPdf = true; usecach = true }
        // printItem must open the PDF with ACTION_VIEW.
        reports.onOptionsItemSelected(RoboMenuItem(R.id.printItem))
        assertEquals(Intent.ACTION_VIEW, shadowOf(reports).nextStartedActivity.action)
        // Both answers of the shareTot dialog must end in a share chooser.
        for (button in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
            reports.onOptionsItemSelected(RoboMenuItem(R.id.shareTot))
            answer(button)
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(reports).nextStartedActivity.action)
        }
        // addnote makes shareItem ask for a note before sharing.
        MySettings.getInstance(reports).addnote = true
        reports.onOptionsItemSelected(RoboMenuItem(R.id.shareItem))
        val note = ShadowAlertDialog.getLatestDialog()
        note.findViewById<android.widget.EditText>(R.id.editText).setText("checked")
        note.findViewById<View>(R.id.save).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(reports).nextStartedActivity.action)
        // The typed note is stored in the account's img column.
        db.showData(DBClass.customers2, "img", "id=$acc")!!.use { it.moveToFirst(); assertEquals("checked", it.getString(0)) }
    }
}
