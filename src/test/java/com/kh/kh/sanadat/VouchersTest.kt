package com.kh.kh.sanadat

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.cashBal
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.inputBoundRouter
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
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class VouchersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    private fun account(name: String) = db.insertData(ContentValues().apply {
        put("name", name)
        put("type", 1)
    }, DBClass.customers2).toInt()

    private val host = Robolectric.buildActivity(ReportsTest.Host::class.java).setup().get()

    // A new voucher as the account's statement opens it: reportRouter, then Reports' floating button.
    private fun inputBound(id: Int): InputBound {
        DBClass.newCurList = fillCurList(context) // as the home screen loads it before any report
        reportRouter(host, host, id, 1, 1, "ali", "", "", 1, false, false, 1)
        val reports = Robolectric.buildActivity(Reports::class.java, shadowOf(host).nextStartedActivity).setup().get()
        reports.findViewById<android.view.View>(R.id.rfab).performClick()
        return Robolectric.buildActivity(InputBound::class.java, shadowOf(reports).nextStartedActivity).setup().get()
    }

    private fun statement(id: Int) = personReport(context, id, 1, "1=1", true, false, 0, 0, 0, 0, 0, 0, false, true, "ali").list

    private fun rows(where: String) = db.showData(DBClass.input_move17, "*", where)!!.use { it.count }

    @Test
    fun savedVoucherWritesItsRowAndShowsInTheAccountReport() {
        val ali = account("ali")
        val a = inputBound(ali)
        a.findViewById<EditText>(R.id.amount).setText("150")
        a.findViewById<android.view.View>(R.id.save).performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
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
        a.findViewById<android.view.View>(R.id.save).performClick()
        val ticket = statement(ali).single()
        // the call Reports' edit button makes for a voucher (bill_type 1)
        inputBoundRouter(host, host, 1, ali, ticket.cur, "ali", BoxModel(1, "", false, false, ticket.cur, 0),
            false, false, ticket.dain > BigDecimal.ZERO, ticket, ticket.dain.toString())
        val e = Robolectric.buildActivity(InputBound::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("150.00", e.findViewById<EditText>(R.id.amount).text.toString())
        e.findViewById<EditText>(R.id.amount).setText("90")
        e.findViewById<android.view.View>(R.id.save).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(e).resultCode)
        val edited = statement(ali).single()
        assertEquals(ticket.id, edited.id)
        assertEquals(0, BigDecimal("90").compareTo(edited.dain))
    }

    @Test
    fun emptyAmountIsRefused() {
        val ali = account("ali")
        val a = inputBound(ali)
        a.findViewById<android.view.View>(R.id.save).performClick()
        assertEquals(context.getString(R.string.enteramountfirst), a.findViewById<EditText>(R.id.amount).error)
        assertFalse(a.isFinishing)
        assertEquals(0, rows("per_id=$ali"))
    }

    @Test
    fun boxTransMovesTheAmountFromBox1ToBox2() {
        account("ali")
        val box2 = db.insertData(ContentValues().apply { put("name", "bank") }, DBClass.cBoxes).toInt()
        val a = Robolectric.buildActivity(BoxTrans::class.java, Intent(context, BoxTrans::class.java)).setup().get()
        a.findViewById<Spinner>(R.id.box2).setSelection(1)
        shadowOf(a.mainLooper).idle()
        a.findViewById<EditText>(R.id.amount1).setText("40")
        a.findViewById<android.view.View>(R.id.save).performClick()
        assertTrue(a.isFinishing)
        val out = cashBal(context, -1, 1)
        val into = cashBal(context, -1, box2)
        assertEquals(0, BigDecimal("-40").compareTo(out.dn - out.mdn))
        assertEquals(0, BigDecimal("40").compareTo(into.dn - into.mdn))
    }

    @Test
    fun transferBooksBothAccountsAsLinkedRows() {
        val ali = account("ali")
        val sami = account("sami")
        val a = Robolectric.buildActivity(TransferBound::class.java, Intent(context, TransferBound::class.java)
            .putExtra("cur", 1).putExtra("name", "ali").putExtra("hasbill", true)).setup().get()
        shadowOf(a.mainLooper).idle()
        a.findViewById<EditText>(R.id.amount).setText("70")
        a.findViewById<android.view.View>(R.id.save).performClick()
        assertTrue(a.isFinishing)
        val (fromId, ref) = db.showData(DBClass.input_move17, "id, ref", "per_id=$ali and madin='70.00' and bill_type=8")!!
            .use { assertTrue(it.moveToFirst()); it.getInt(0) to it.getString(1) }
        val toId = db.showData(DBClass.input_move17, "id", "per_id=$sami and dain='70.00' and bill_type=8")!!
            .use { assertTrue(it.moveToFirst()); it.getInt(0) }
        assertEquals(toId, db.getBoundByRefId(ref, fromId))
    }
}
