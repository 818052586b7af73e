/*
 * Drives the bill, stock-transfer, archive, product-pick and meter-account screens under
 * Robolectric as a user would, then checks the saved results through DBClass, personReport and
 * availableAmount. Each test builds a host activity and calls a router. It then builds the next
 * screen from the intent the previous one started, idling the main looper between steps so posted
 * work runs. For bills, three helpers chain: header opens and saves the bill header and returns
 * the details intent, lines adds product lines to BillDetails, and pay saves through the payment
 * dialog. Each test instance holds one DBClass on the application context, which is closed after
 * every test.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.kh.kh.sanadat.TestSupport.values
import com.kh.kh.sanadat.databinding.ProdsTeckitBinding
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.accountsRouter
import com.kh.kh.sanadat.models.addBillRouter
import com.kh.kh.sanadat.models.archivePageRouter
import com.kh.kh.sanadat.models.availableAmount
import com.kh.kh.sanadat.models.personReport
import com.kh.kh.sanadat.models.reportRouter
import com.kh.kh.sanadat.models.selectProductsRouter
import com.kh.kh.sanadat.models.addTransRouter
import com.kh.kh.sanadat.models.fillSpinnerList
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.getItemIndex
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class BillsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    // The home screen loads the currencies before any report opens.
    @Before
    fun currencies() {
        // Refilled before every test; a test that adds its own currency must refill it again so
        // the new row is in the list.
        DBClass.newCurList = fillCurList(context)
    }

    @After
    fun close() = db.close()

    /**
     * Runs every task already queued on the main looper, so clicks and posted UI updates take
     * effect before the next step reads the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the screen's list to load and gives it. */
    private fun loaded(lv: ListView) = lv.also { repeat(500) { if (lv.adapter == null) { idle(); Thread.sleep(10) } } }.adapter

    /**
     * Sale price 10 and price2 6 drive the expected totals below, e.g. 2 rice and 1 sugar sold at
     * 10 give 30, and 5 rice bought at 6 give 30.
     */
    private fun product(name: String) = db.insertData(
        values("name" to name, "price" to "10", "price2" to "6", "barcode" to name, "cur" to 1, "bstate" to 1),
        DBClass.products).toInt()

    /**
     * The result is a BigDecimal compared with assertEquals, which uses BigDecimal.equals and so
     * also checks the scale; that is why the tests expect "2.00" and not "2".
     */
    private fun stock(store: Int, prod: Int) =
        availableAmount(context, store, prod, 0, 1, false, false, "")

    @Test
    fun aStoreTransactionMovesStockFromTheFirstStoreToTheSecond() {
        val rice = product("rice")
        val a = db.insertData(values("name" to "A", "details" to ""), DBClass.stores).toInt()
        val b = db.insertData(values("name" to "B", "details" to ""), DBClass.stores).toInt()
        val host = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()
        // Starts AddTrans from the host; the started intent is read back with nextStartedActivity,
        // as with every router call in these tests.
        addTransRouter(host, host, 1)
        val header = Robolectric.buildActivity(AddTrans::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        // The position is looked up in a store list built with the same where clause and ordering,
        // so it is only right if the spinner lists the stores in that order.
        header.binding.storeSpinner1.setSelection(getItemIndex(a, fillSpinnerList(context, DBClass.stores, "1=1", "order by state DESC")))
        header.binding.storeSpinner2.setSelection(getItemIndex(b, fillSpinnerList(context, DBClass.stores, "1=1", "order by state DESC")))
        // Idled after both selections so they take effect before save is clicked.
        idle()
        header.binding.save.performClick()
        val screen = Robolectric.buildActivity(TransDetails::class.java, shadowOf(header).nextStartedActivity).setup().get()
        idle()
        // The search is set and idled before the amount is typed, so the product match is in place
        // when add is clicked.
        screen.binding.srch.setText("rice")
        idle()
        screen.binding.amount.setText("2")
        screen.binding.addsb.performClick()
        screen.binding.savesb.performClick()
        // Nothing was stocked before, so moving 2 leaves B at +2.00 and A at -2.00.
        assertEquals(BigDecimal("2.00"), stock(b, rice))
        assertEquals(BigDecimal("-2.00"), stock(a, rice))
    }

    private fun customer(name: String) =
        db.insertData(values("name" to name, "type" to 1, "phone" to 0, "details" to ""), DBClass.customers2).toInt()

    /**
     * Reads the toast_text view inside the latest toast's custom view; the !! throws if that toast
     * has no custom view.
     */
    private fun lastToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

    /** Opens the header from the account's report "+" menu (1 bill, 2 return) and saves it; returns the next screen's intent. */
    private fun header(isBill: Boolean, cust: Int, buy: Boolean = false, cash: Boolean = false, typed: String? = null,
                       before: (Activity) -> Unit = {}): Intent? {
        // A new host is built on each call, so nextStartedActivity only sees the report this call
        // starts.
        val host = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()
        reportRouter(host, host, cust, 1, 1, "ali", "", "", 1, true, false, 1)
        val report = Robolectric.buildActivity(Reports::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        report.binding.addBill.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly with the chosen item instead of clicking a shown
        // row.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(if (isBill) 1 else 2))
        val screen = Robolectric.buildActivity(
            if (isBill) AddBill::class.java else AddReBill::class.java, shadowOf(report).nextStartedActivity).setup().get()
        idle()
        // The buy radio is always written, so a false buy unchecks it; the payment kind then
        // checks madin for cash and dain otherwise.
        screen.findViewById<android.widget.RadioButton>(R.id.buy).isChecked = buy
        screen.findViewById<android.widget.RadioButton>(if (cash) R.id.madin else R.id.dain).isChecked = true
        // Only a non-null typed value replaces the name field; the typed-name test uses it for a
        // name with no account.
        typed?.let { screen.findViewById<android.widget.EditText>(R.id.lol).setText(it) }
        // The hook runs on the open header just before save, for steps that need the screen
        // itself.
        before(screen)
        screen.findViewById<View>(R.id.save).performClick()
        // Null when save starts nothing, which the typed-name test expects.
        return shadowOf(screen).nextStartedActivity
    }

    private fun lines(intent: Intent, vararg lines: Pair<String, String>): BillDetails {
        // With no pairs given the screen is only opened, as the offer test does.
        val screen = Robolectric.buildActivity(BillDetails::class.java, intent).setup().get()
        for ((name, amount) in lines) {
            // For each line the search is idled before the amount is typed, so add finds the
            // matched product.
            screen.binding.srch.setText(name)
            idle()
            screen.binding.amount.setText(amount)
            screen.binding.addsb.performClick()
        }
        return screen
    }

    /** Saves through the payment dialog, paying nothing now (a credit bill). */
    private fun pay(screen: BillDetails) {
        // The dialog is taken as the latest shown one, so nothing else may open a dialog between
        // the two clicks.
        screen.binding.savesb.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.save).performClick()
        idle()
    }

    @Test
    fun aSalesBillWithTwoProductsShowsInTheStatementTheBillViewAndTheStock() {
        val rice = product("rice")
        val sugar = product("sugar")
        val ali = customer("ali")
        val screen = lines(header(true, ali)!!, "rice" to "2", "sugar" to "1")
        pay(screen)
        assertTrue(screen.saved)
        val statement = personReport(context, ali, 1, "1=1", true, false, 0, 0, 0, 0, 0, 0, false, true, "ali")
        // One statement row for the whole bill.
        assertEquals(1, statement.list.size)
        // compareTo ignores scale; dn is 30 = 2 rice × 10 + 1 sugar × 10.
        assertEquals(0, BigDecimal("30").compareTo(statement.dn))
        // The lines are expected back in the order they were added.
        val bill = db.getBill2(screen.billId, 2, false)
        assertEquals(listOf("rice", "sugar"), bill.list.map { it.prodName })
        assertEquals(0, BigDecimal("30").compareTo(bill.total))
        // Checked in store 1 with nothing stocked before, so selling 2 and 1 leaves -2.00 and
        // -1.00.
        assertEquals(BigDecimal("-2.00"), stock(1, rice))
        assertEquals(BigDecimal("-1.00"), stock(1, sugar))
    }

    @Test
    fun aPurchaseAndASaleReturnBringStockIn() {
        val rice = product("rice")
        val ali = customer("ali")
        // buy = true turns the header into a purchase of 5 rice.
        val purchase = lines(header(true, ali, buy = true)!!, "rice" to "5")
        pay(purchase)
        // A purchase is priced at the buy price and owed to the account.
        assertEquals(0, BigDecimal("30").compareTo(
            personReport(context, ali, 1, "1=1", true, false, 0, 0, 0, 0, 0, 0, false, true, "ali").mdn))
        // A sale return of 1 adds to the 5 bought, so store 1 holds 6.00.
        pay(lines(header(false, ali)!!, "rice" to "1"))
        assertEquals(BigDecimal("6.00"), stock(1, rice))
    }

    @Test
    fun anAfternoonTimeStaysAfternoonWhenTheBillsDateIsPickedAgain() {
        var shown = ""
        header(true, customer("ali")) { screen ->
            val date = screen.findViewById<TextView>(R.id.date)
            // The date is picked twice: first the time is set to 15:30, then the picker is
            // confirmed as it opens. The shown time only stays at 3:30 in the afternoon if the
            // second pass keeps 15:30 rather than reading it back as morning.
            for (time in listOf(15 to 30, null)) {
                date.performClick()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                idle()
                val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
                time?.let { picker.updateTime(it.first, it.second) }
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                idle()
            }
            shown = date.text.toString()
        }
        // shown doubles as the failure message, so a miss prints the whole date text.
        assertTrue(shown, shown.contains(" 3:30 Pm "))
    }

    @Test
    fun aLineWithNoProductIsRefused() {
        product("rice")
        // The search text matches no product, so add has nothing to put on the line.
        val screen = lines(header(true, customer("ali"))!!, "nothing like it" to "2")
        assertEquals(context.getString(R.string.pleaseselectprod), lastToast())
        // Besides the toast, the refused line must not reach the screen's list.
        assertTrue(screen.list.isEmpty())
    }

    @Test
    fun aBillForATypedNameWithNoAccountIsNotSavedAndTheAccountIsOffered() {
        val ali = customer("ali")
        // The typed name differs from the account the report opened for; save starts no details
        // screen, so header returns null.
        assertEquals(null, header(true, ali, typed = "nobody here"))
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        // The offer's message names the typed text.
        assertTrue(shadowOf(offer).message.contains("nobody here"))
        // No input_move17 row exists for ali, so nothing was saved under the account the report
        // came from either.
        db.showData(DBClass.input_move17, "id", "per_id=$ali")!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun aStoresBillGoesToTheArchiveAndBackAfterSayingSo() {
        product("rice")
        // One credit bill of 1 rice is saved and its id kept for the state checks.
        val bill = lines(header(true, customer("ali"))!!, "rice" to "1").also { pay(it) }.billId
        // The first pass archives from the normal page (isArchive false), expecting archivealrt
        // and bstate 2; the second undoes it from the archive page, expecting cancelarchivealrt
        // and bstate 1.
        for ((isArchive, message, state) in listOf(Triple(false, R.string.archivealrt, 2), Triple(true, R.string.cancelarchivealrt, 1))) {
            val host = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()
            archivePageRouter(host, host, 1, isArchive)
            val page = Robolectric.buildActivity(ArchivePage::class.java, shadowOf(host).nextStartedActivity).setup().get()
            // A long press on row 0, the only bill, selects it for the move button.
            loaded(page.binding.custLv).getView(0, null, page.binding.custLv).performLongClick()
            page.binding.movebtn.performClick()
            val confirm = ShadowAlertDialog.getLatestAlertDialog()
            // The confirmation text is the message, a newline, then suretocontiue.
            assertEquals(context.getString(message) + "\n" + context.getString(R.string.suretocontiue), shadowOf(confirm).message)
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            db.showData(DBClass.input_move17, "bstate", "id=$bill")!!.use { it.moveToFirst(); assertEquals(state, it.getInt(0)) }
        }
    }

    @Test
    fun anOfferTurnsIntoASalesBillWithItsLines() {
        val rice = product("rice")
        val ali = customer("ali")
        // The offer totals 40, matching its single line of 4 rice at 10.
        val offer = db.insertData(values("per_id" to ali, "name" to "ali", "type" to 1, "dain" to "40", "madin" to "40",
            "details" to "", "day" to 1, "month" to 2, "year" to 2026), DBClass.offers).toInt()
        db.insertData(values("bill_id" to offer, "prod_id" to rice, "amount" to "4", "price" to "10", "total" to "40",
            "unit" to "u", "unitnum" to 1), DBClass.offerBillDetails)
        val host = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()
        // Routes to AddBill with the offer's id and type, so the header is built from the offer.
        addBillRouter(host, host, true, t = 2, name = "ali", offerid = offer, offertype = 1, det = "")
        val header = Robolectric.buildActivity(AddBill::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        header.binding.save.performClick()
        // No lines are typed: the details screen is expected to carry the offer's line on its own.
        val screen = lines(shadowOf(header).nextStartedActivity)
        pay(screen)
        val bill = db.getBill2(screen.billId, 2, false)
        assertEquals(listOf("rice"), bill.list.map { it.prodName })
        // The 4 rice of the offer are taken out of store 1, leaving -4.00.
        assertEquals(BigDecimal("-4.00"), stock(1, rice))
    }

    @Test
    fun aCashSaleIsPaidInFullAndLeavesTheAccountEven() {
        product("rice")
        val ali = customer("ali")
        // A cash bill of 3 rice at 10, still saved through the payment dialog.
        pay(lines(header(true, ali, cash = true)!!, "rice" to "3"))
        val statement = personReport(context, ali, 1, "1=1", true, false, 0, 0, 0, 0, 0, 0, false, true, "ali")
        assertEquals(0, BigDecimal("30").compareTo(statement.dn))
        // dn is 30 = 3 × 10 and equals mdn, so the account owes nothing.
        assertEquals(0, statement.dn.compareTo(statement.mdn))
    }

    @Test
    fun aUnitPickedInAForeignCurrencyBillIsPricedInThatCurrency() {
        // A second currency whose amount is 4, used as the bill's currency below.
        val cur = db.insertData(values("name" to "usd", "sympol" to "$", "amount" to "4"), DBClass.currencies).toInt()
        DBClass.newCurList = fillCurList(context)
        // Rice costs 40 in currency 1 and has a second unit, box, of 12 with its own price 100.
        db.insertData(values("name" to "rice", "price" to "40", "unit2" to "box", "count2" to "12", "sprice2" to "100",
            "cur" to 1, "bstate" to 1), DBClass.products)
        // Set on the shared settings before the product screen opens.
        MySettings.getInstance(context).isunit = true
        val host = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()
        selectProductsRouter(host, host, 0, cur, 2, true)
        val screen = Robolectric.buildActivity(SelectProducts::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Binds the first row's view so its unit button and price text can be used.
        val line = ProdsTeckitBinding.bind(loaded(screen.binding.custLv).getView(0, null, screen.binding.custLv))
        line.produnit.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Picks popup item 2 through the listener; the line's price is then read back.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(2))
        // the box's 100 in a currency worth 4
        assertEquals("25.00", line.prodprice.text.toString())
    }

    /** Opens the meter accounts as the home screen's meters row does, with the list loaded. */
    private fun meterAccounts(): Accounts {
        val host = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()
        accountsRouter(host, host)
        // Returns only after the list has an adapter, so callers can read rows at once.
        return Robolectric.buildActivity(Accounts::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .also { loaded(it.binding.custLv) }
    }

    @Test
    fun cancellingAMeterBillsDeleteKeepsTheScreenAndTheBill() {
        // One meter account holding one meter bill of total 5.
        val acc = db.insertData(values("name" to "site", "det" to ""), DBClass.macc).toInt()
        db.insertData(values("acc_id" to acc, "cust" to "ali", "name" to "box", "total" to "5", "cur" to 1,
            "day" to 1, "month" to 2, "year" to 2026, "ndate" to 20260201), DBClass.meters)
        val accounts = meterAccounts()
        // Clicking the account row opens its Bills screen, read back from the accounts screen's
        // next intent.
        accounts.binding.custLv.adapter.getView(0, null, accounts.binding.custLv).performClick()
        val bills = Robolectric.buildActivity(Bills::class.java, shadowOf(accounts).nextStartedActivity).setup().get()
        loaded(bills.binding.custLv).getView(0, null, bills.binding.custLv).performLongClick()
        bills.binding.deleteBtn.performClick()
        // The negative button declines the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(bills.isFinishing)
        // The single bill row is still listed.
        assertEquals(1, bills.binding.custLv.adapter.count)
    }

    @Test
    fun aConfirmedDeleteOfAMeterAccountLeavesTheList() {
        // A meter account named site, the one the test deletes.
        db.insertData(values("name" to "site", "det" to ""), DBClass.macc)
        val screen = meterAccounts()
        screen.binding.custLv.adapter.getView(0, null, screen.binding.custLv).performLongClick()
        screen.binding.deleteBtn.performClick()
        // The positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The list is read again after the delete; no AccModel named site may remain in it.
        val shown = loaded(screen.binding.custLv)
        assertFalse((0 until shown.count).any { (shown.getItem(it) as AccModel).name == "site" })
    }
}
