/*
 * Robolectric tests of the line editors for offers (OfferBillDetails) and meter bills
 * (BillContents). Each test inserts the header rows, opens the screen from its router's intent,
 * adds two lines from the input fields and edits the first through its dialog. It then deletes the
 * second after a confirmation and saves. The stored lines and header total are read back with raw
 * SQL. The offer test also prints with the PDF setting and checks the file that is opened.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.kh.kh.sanadat.databinding.BillTecket2Binding
import com.kh.kh.sanadat.databinding.BillTecket4Binding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.billContentRouter
import com.kh.kh.sanadat.models.offerDetailsRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Offer and meter bill lines: added, edited and deleted through the screens' handlers, then saved. */
@RunWith(RobolectricTestRunner::class)
class BillLinesTest {
    private val db = DBClass(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    /**
     * Puts every value in as a string and returns the new row id as an Int.
     */
    private fun insert(table: String, vararg kv: Pair<String, String>) =
        db.insertData(ContentValues().apply { kv.forEach { (k, v) -> put(k, v) } }, table).toInt()

    /** Starts the screen from the Intent its router puts, as the calling screen does. */
    private fun <T : Activity> open(cls: Class<T>, router: (Activity) -> Unit): T {
        // A bare activity that only records the intent the router starts.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        router(caller)
        return Robolectric.buildActivity(cls, shadowOf(caller).nextStartedActivity).setup().get()
    }

    /** Types a value into the open edit dialog and presses its save button. */
    private fun enter(value: String) {
        // The edit dialog is the latest AlertDialog; its editText and save views are looked up by
        // id.
        val d = ShadowAlertDialog.getLatestAlertDialog()
        d.findViewById<EditText>(R.id.editText).setText(value)
        d.findViewById<View>(R.id.save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each row becomes its column values joined with "|", so one string compares a whole row.
     */
    private fun rows(sql: String, vararg args: String) = db.readableDatabase.rawQuery(sql, args).use { c ->
        (0 until c.count).map { c.moveToPosition(it); (0 until c.columnCount).joinToString("|") { i -> c.getString(i) } }
    }

    @Test
    fun offerLinesAreAddedEditedDeletedAndSaved() {
        val cust = insert(DBClass.customers2, "name" to "ali")
        // the header as AddOffer writes it
        val id = insert(DBClass.offers, "per_id" to "$cust", "dain" to "0", "madin" to "0", "name" to "ali", "details" to "", "type" to "2",
            "cur" to "1", "day" to "3", "month" to "5", "year" to "2026", "hour" to "9", "mint" to "30", "isam" to "AM")
        val a = open(OfferBillDetails::class.java) {
            offerDetailsRouter(it, it, true, id, "0", "0", "0", 1, "", cust, "ali", 2)
        }
        // Two lines, each with amount 2: paint at 5 (10) and glue at 3 (6).
        for ((name, price) in listOf("paint" to "5", "glue" to "3")) {
            a.binding.serviceName.setText(name)
            a.binding.amount.setText("2")
            a.binding.price.setText(price)
            a.binding.addsb.performClick()
        }
        BillTecket2Binding.bind(a.binding.llv.getChildAt(0)).amount.performClick()
        // The first line's amount becomes 4, so its total is 4 × 5 = 20.
        enter("4")
        BillTecket2Binding.bind(a.binding.llv.getChildAt(1)).del2.performClick()
        // Confirming deletes glue, leaving paint as the only line.
        confirm()
        a.binding.savesb.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the edited total is stored as BigDecimal text ("2E+1"), which SQL reads as 20
        assertEquals(listOf("paint|4|5|20"),
            rows("SELECT details, amount, price, total * 1 FROM ${DBClass.offerBillDetails2} WHERE bill_id=?", "$id"))
        // The header's dain is the remaining line total, 20, written with two decimals.
        assertEquals(listOf("20.00"), rows("SELECT dain FROM ${DBClass.offers} WHERE id=?", "$id"))

        // printing with the PDF setting (the default) opens the offer's PDF, under the offer's title
        MySettings.getInstance(a).apply { isPdf = true; usecach = true }
        // Printing writes through FileProvider, so its cached roots are cleared first.
        TestSupport.clearFileProviderCache()
        shadowOf(a).optionsMenu.performIdentifierAction(R.id.printItem, 0)
        // Confirms the print dialog, after which the PDF is opened with ACTION_VIEW.
        confirm()
        val pdf = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        // The file is named with the offer's string, a space, the offer id and .pdf.
        assertEquals(a.getString(R.string.offer) + " $id.pdf", pdf.data!!.lastPathSegment)
    }

    @Test
    fun meterBillLinesAreAddedEditedDeletedAndSaved() {
        // A meter account with its d1 and d2 values and a meter bill starting at total 0.
        val acc = insert(DBClass.macc, "name" to "site", "d1" to "h", "d2" to "w")
        val bill = insert(DBClass.meters, "name" to "work", "total" to "0")
        val a = open(BillContents::class.java) {
            billContentRouter(it, it, 1, 1, bill, acc, "ali", "0", "work", true)
        }
        // Both lines measure height 2 by width 1.5; door is priced 10 and window 5.
        for ((name, price) in listOf("door" to "10", "window" to "5")) {
            a.binding.nameEt.setText(name)
            a.binding.hieghtEt.setText("2")
            a.binding.widthEt.setText("1.5")
            a.binding.priceEt.setText(price)
            a.binding.addsb.performClick()
        }
        BillTecket4Binding.bind(a.binding.llv.getChildAt(0)).tamount.performClick()
        // The first line's amount is set to 2.
        enter("2")
        BillTecket4Binding.bind(a.binding.llv.getChildAt(1)).del2.performClick()
        confirm()
        a.binding.savesb.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The line total 3.00 is height 2 × width 1.5, stored next to amount 2 and price 10.
        assertEquals(listOf("door|2|10|1.5|2|3.00"),
            rows("SELECT name, amount, price, wdth, hit, total FROM ${DBClass.meters_move} WHERE meter_id=?", "$bill"))
        // The bill total is amount 2 × 3.00 × price 10 = 60.00, with window deleted.
        assertEquals(listOf("60.00"), rows("SELECT total FROM ${DBClass.meters} WHERE id=?", "$bill"))
    }
}
