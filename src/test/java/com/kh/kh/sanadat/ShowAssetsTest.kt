/*
 * Runs the ShowAssets screen under Robolectric against accounts and moves written straight into
 * DBClass, then checks the screen's list, totals, row buttons, multi-select actions, closing and
 * shared PDF against the database. The screen is reached either by tapping a home grid cell or
 * through the Intent that showAssetsRouter starts. ShowAssets loads its list off the main thread,
 * so every start and reload goes through settle, which idles the main looper until the load view
 * is hidden. row and names read the list through the adapter's own getView, so they see what the
 * adapter would draw.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SearchView
import com.kh.kh.sanadat.databinding.CustTeckitBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.showAssetsRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor

@RunWith(RobolectricTestRunner::class)
class ShowAssetsTest {
    /**
     * JUnit makes a new instance for each test, and Robolectric gives each test its own
     * application, so every test starts with a database built by DBClass alone.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    /**
     * The type column takes the box id, and the returned insert id is the account id that move and
     * the assertions use.
     */
    private fun acc(name: String, box: Int) =
        db.insertData(ContentValues().apply { put("name", name); put("type", box); put("details", "") }, DBClass.customers2)

    /**
     * Amounts are stored as strings, and every move is fixed on day 1, month 1, 2025, so the
     * closing test's dialog, which opens at today, comes after all of them.
     */
    private fun move(per: Long, dain: String, madin: String) = db.insertData(ContentValues().apply {
        put("per_id", per); put("dain", dain); put("madin", madin); put("details", "")
        put("day", 1); put("month", 1); put("year", 2025); put("ndate", 20250101)
    }, DBClass.input_move17)

    /** Opens ShowAssets with the Intent showAssetsRouter starts. */
    private fun open(box: BoxModel?): ShowAssets {
        // the home screen loads the currencies before a box is tapped
        DBClass.newCurList = fillCurList(context)
        // A plain activity is needed only as the sender, because the Intent the router starts is
        // read back from its shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        showAssetsRouter(host, host, box)
        return start(shadowOf(host).nextStartedActivity)
    }

    /**
     * setup drives ShowAssets through create, start and resume before settle waits for its list.
     */
    private fun start(intent: Intent) = settle(Robolectric.buildActivity(ShowAssets::class.java, intent).setup().get())

    /** Waits for the list loaded off the main thread. */
    private fun settle(a: ShowAssets): ShowAssets {
        // The loop runs at most 1000 rounds of idle plus a 10 ms sleep, about 10 seconds. If the
        // list never finishes, the activity is returned anyway and the assertions that follow fail
        // on the partial list.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (a.binding.load.visibility == View.GONE) return a
            Thread.sleep(10)
        }
        return a
    }

    /**
     * Passing a null convertView inflates a fresh row each time, so reading one row never reuses
     * or changes another.
     */
    private fun row(a: ShowAssets, i: Int) =
        CustTeckitBinding.bind(a.binding.custLv.adapter.getView(i, null, a.binding.custLv))

    private fun names(a: ShowAssets) = (0 until a.binding.custLv.adapter.count).map { row(a, it).custName.text.toString() }

    /**
     * The first idle lets the dialog show, and the second runs whatever the positive button
     * started.
     */
    private fun confirm() {
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeGridTapListsTheAccountsOfTheBoxWithTheirBalances() {
        val ali = acc("ali", 1)
        val omar = acc("omar", 1)
        acc("other", 2)
        // ali ends at 100 - 30 = 70 and omar at 50. The account in box 2 must not appear.
        move(ali, "100", "0"); move(ali, "0", "30"); move(omar, "0", "50")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10000
        // The grid fills after MainActivity's own load. The loop waits up to 10 seconds for at
        // least three cells.
        while ((home.binding.homeGv.adapter?.count ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // The box-1 cell is found by its BoxModel id, not by its position in the grid.
        val i = (0 until home.binding.homeGv.adapter.count).first { (home.binding.homeGv.adapter.getItem(it) as BoxModel).id == 1 }
        home.binding.homeGv.adapter.getView(i, null, home.binding.homeGv).performClick()
        val a = start(shadowOf(home).nextStartedActivity)
        assertEquals(listOf("ali", "omar"), names(a))
        // For a text like "label : 70 cur", substringAfter(": ") gives "70 cur" and
        // substringBefore(" ") gives "70". The next line takes "label" with substringBefore(" :").
        assertEquals("70", row(a, 0).madin.text.toString().substringAfter(": ").substringBefore(" "))
        assertEquals("50", row(a, 1).madin.text.toString().substringAfter(": ").substringBefore(" "))
        assertEquals(a.getString(R.string.balmadin), row(a, 1).madin.text.toString().substringBefore(" :"))
        // totals of the box: debit 100, credit 80
        assertEquals(0, a.dn.compareTo(100.toBigDecimal())); assertEquals(0, a.mdn.compareTo(80.toBigDecimal()))

        row(a, 0).root.performClick()
        val statement = shadowOf(a).nextStartedActivity
        assertEquals(Reports::class.java.name, statement.component!!.className)
        // Tapping a row opens that account's statement, with the account id passed as the "id"
        // extra.
        assertEquals(ali.toInt(), statement.getIntExtra("id", 0))

        // a new account goes into the box
        a.binding.cfab.performClick()
        assertEquals(1, shadowOf(a).nextStartedActivity.getIntExtra("type", 0))

        // setQuery with submit false still runs the query text listener. The filtered list is
        // reloaded off the main thread, which is why settle follows.
        val search = shadowOf(a).optionsMenu.findItem(R.id.app_bar_search).actionView as SearchView
        search.setQuery("om", false)
        assertEquals(listOf("omar"), names(settle(a)))
    }

    @Test
    fun noBoxListsEveryAccount() {
        acc("ali", 1); acc("other", 2)
        // With no box, accounts of every type are listed. Here that includes the box-2 account.
        assertEquals(listOf("ali", "other"), names(open(null)))
    }

    @Test
    fun multiSelectMoveAndDeleteChangeTheDatabase() {
        val ali = acc("ali", 1)
        val omar = acc("omar", 1)
        val zaid = acc("zaid", 1)
        move(zaid, "5", "0")
        val a = open(BoxModel(1, "box", false, false, 1, 0))
        // A long click turns on selection with ali as the first selected row, and it shows the
        // options bar.
        row(a, 0).root.performLongClick()
        assertEquals(View.VISIBLE, a.binding.options.visibility)
        a.binding.movebtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the box picker lists the main accounts; the second one is box 2
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        confirm()
        // The move changes ali's type column to 2. After the reload, ali has left box 1's list.
        assertEquals(2, db.assData(ali.toInt()).type)
        settle(a)
        assertEquals(listOf("omar", "zaid"), names(a))

        // zaid has moves, so only omar is deleted
        row(a, 0).root.performLongClick(); row(a, 1).root.performClick()
        // omar was selected by the long click and zaid was added by the plain click that followed.
        a.binding.deleteBtn.performClick()
        confirm()
        settle(a)
        assertEquals(listOf("zaid"), names(a))
        // omar's customers2 row is gone. The list above shows that zaid stays.
        db.showData(DBClass.customers2, "id", "id=$omar")!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun aRowsEditOpensTheAccountUnderItsNameAndSavesItUnderThatName() {
        val ali = acc("ali", 1)
        val a = open(BoxModel(1, "box", false, false, 1, 0))
        row(a, 0).updt.performClick()
        // The Intent that the row's edit button started is run as the Add screen.
        val edit = Robolectric.buildActivity(Add::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("ali", edit.binding.AddName.text.toString())
        edit.binding.details.setText("moved to Aden")
        edit.binding.save.performClick()
        // Saving finishes the Add screen, and the details land on the same account id.
        assertTrue(edit.isFinishing)
        assertEquals("moved to Aden", db.assData(ali.toInt()).det)
    }

    @Test
    fun balanceMessageGoesByTheAccountsMessageWay() {
        val ali = db.insertData(ContentValues().apply {
            put("name", "ali"); put("type", 1); put("phon", "0912"); put("msgway", 2)
        }, DBClass.customers2)
        move(ali, "0", "40")
        // The country key is stored in MySettings before the screen opens.
        MySettings.getInstance(context).key = "+967"
        val a = open(BoxModel(1, "box", false, false, 1, 0))
        row(a, 0).msg.performClick()
        confirm()
        val sent = shadowOf(a).nextStartedActivity.data.toString()
        // From key "+967" and phone "0912", the expected number is "967912": the plus sign and the
        // phone's leading zero are both gone.
        assert(sent.contains("phone=967912")) { sent } // with the country code, as the gateway gets it
        // The message is URL-encoded inside the Uri, so it is decoded before the balance text and
        // ali's 40 are looked for.
        assert(android.net.Uri.decode(sent).contains(a.getString(R.string.balforyou) + " 40")) { sent }
    }

    @Test
    fun closingAtADateLeavesOneEntryOfTheBalanceAndMovesTheOldOnesToTheBin() {
        val ali = acc("ali", 1)
        move(ali, "100", "0"); move(ali, "0", "30")
        // the app starts WorkManager through the manifest's start-up provider, which Robolectric does not run
        TestSupport.startWorkManager(context)
        val a = open(BoxModel(1, "box", false, false, 1, 0))
        a.binding.close.performClick()
        // no backup first
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the date dialog opens at today, after the moves of 2025
        ShadowDialog.getLatestDialog().findViewById<android.widget.Button>(R.id.sdok).performClick()
        confirm()
        // Closing runs off the main thread. The loop polls the database for up to 10 seconds until
        // ali has exactly one row.
        val end = System.currentTimeMillis() + 10000
        var rows = db.getdataList(DBClass.input_move17, "dain", "per_id=$ali")
        while (rows.size != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            rows = db.getdataList(DBClass.input_move17, "dain", "per_id=$ali")
        }
        // 100 and 30 collapse into one entry of 70 under dain, and both original rows are found in
        // bin.
        assertEquals(listOf("70"), rows)
        db.showData("bin", "id", "per_id=$ali")!!.use { assertEquals(2, it.count) }
    }

    @Test
    fun sharedBalancesWithoutTheSettledAccountsLeaveThemOut() {
        val ali = acc("ali", 1)
        acc("omar", 1)
        move(ali, "25", "0")
        val a = open(BoxModel(1, "box", false, false, 1, 0))
        // usecach is switched on right before sharing, after the screen has opened.
        a.setting.usecach = true
        // Each test has its own application, so FileProvider's static cache from an earlier test
        // must be dropped before a Uri is built.
        TestSupport.clearFileProviderCache()
        a.binding.printOptions.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // ShadowPopupMenu gives the popup's listener, which is called directly with the item whose
        // id is 2.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(2))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started activity is a chooser, and it wraps the share Intent in EXTRA_INTENT.
        val shared = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The file is found in cacheDir by the last path segment of the shared stream Uri.
        val file = java.io.File(a.cacheDir, shared.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!)
        val text = PdfTextExtractor.getTextFromPage(PdfReader(file.path), 1)
        // omar has no moves, so with the negative answer above he must be missing from the PDF
        // while ali is present.
        assert(text.contains("ali") && !text.contains("omar")) { text }
    }
}
