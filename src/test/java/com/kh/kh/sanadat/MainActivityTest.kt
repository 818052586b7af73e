/*
 * Tests MainActivity under Robolectric: the home grid of boxes with its two meter rows and search,
 * the long-press edit and delete menu, every drawer, bar, toolbar and settings entry, local backup
 * and restore from the backup counter, and the back-press backup offer. Each test builds the
 * activity through one controller and waits with settle, because the grid loads off the main
 * thread. Rows are read from the grid's adapter as BoxModel items and bound with HomeTeckitBinding
 * to be clicked. Started screens are checked through the class name of the next started intent.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.SearchView
import androidx.appcompat.view.menu.MenuBuilder
import com.kh.kh.sanadat.databinding.CustomToastBinding
import com.kh.kh.sanadat.databinding.HomeTeckitBinding
import com.kh.kh.sanadat.models.BoxModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.backupDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

@SuppressLint("RestrictedApi")
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    /**
     * Inserts a box row with fixed flags and currency 1 and returns its id.
     */
    private fun box(name: String) = db.insertData(ContentValues().apply {
        put("name", name); put("hasbill", 0); put("isemp", 0); put("cur", 1); put("img", 0)
    }, DBClass.boxes).toInt()

    /**
     * One controller per test instance; the back-press test pauses and resumes the same activity
     * through it.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun open(): MainActivity = settle(controller.setup().get())

    /** Waits for the grid loaded off the main thread. */
    private fun settle(a: MainActivity): MainActivity {
        // Up to 1000 tries of 10 ms, returning once the load view is gone and counter is above 1;
        // after about ten seconds it returns the activity anyway and the assertions decide.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (a.binding.load.visibility == View.GONE && a.counter > 1) return a
            Thread.sleep(10)
        }
        return a
    }

    /**
     * Reads every grid item in adapter order.
     */
    private fun boxes(a: MainActivity) = (0 until a.binding.homeGv.adapter.count).map { a.binding.homeGv.adapter.getItem(it) as BoxModel }

    private fun row(a: MainActivity, id: Int): HomeTeckitBinding {
        // Finds the box's adapter position and binds a fresh row view for it, so clicks go through
        // that row's listeners.
        val i = boxes(a).indexOfFirst { it.id == id }
        return HomeTeckitBinding.bind(a.binding.homeGv.adapter.getView(i, null, a.binding.homeGv))
    }

    @Suppress("DEPRECATION")
    private fun toast() = CustomToastBinding.bind(ShadowToast.getLatestToast().view!!).toastText.text.toString()

    private fun dialogButton(which: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeGridShowsTheBoxesWithTheMeterRowsAndSearchNarrowsIt() {
        val id = box("Savings")
        val a = open()
        val shown = boxes(a)
        assertTrue(shown.any { it.id == id })
        // The grid always ends with the two meter rows, ids -1 and -2.
        assertEquals(listOf(-1, -2), shown.takeLast(2).map { it.id })
        // The title shows only the first nameChar characters of the name.
        assertEquals("Savings".take(a.setting.nameChar), row(a, id).titl.text.toString())
        row(a, -1).root.performClick()
        assertEquals(Accounts::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        row(a, id).root.performClick()
        assertEquals(ShowAssets::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // The options menu is built into a MenuBuilder to get the search action view and set its
        // query directly.
        val menu = MenuBuilder(a)
        a.onCreateOptionsMenu(menu)
        val search = menu.findItem(R.id.app_bar_search).actionView as SearchView
        search.setQuery("Sav", false)
        settle(a)
        // "Sav" keeps Savings and the two meter rows.
        assertEquals(listOf(id, -1, -2), boxes(a).map { it.id })
        search.setQuery("", false)
        settle(a)
        // An empty query brings back the full grid.
        assertEquals(shown.size, boxes(a).size)
    }

    @Test
    fun aLongPressEditsOrDeletesABox() {
        val id = box("Old")
        val a = open()
        row(a, id).root.performLongClick()
        // Popup item 1 edits: AddBox opens with the box's id as the id extra.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(1))
        val edit = shadowOf(a).nextStartedActivity
        assertEquals(AddBox::class.java.name, edit.component!!.className)
        assertEquals(id, edit.getIntExtra("id", 0))

        row(a, id).root.performLongClick()
        // Popup item 2 deletes once the dialog is confirmed.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(2))
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        settle(a)
        assertFalse(boxes(a).any { it.id == id })
        // The row is gone from the database as well as from the grid.
        assertEquals(0, db.getdataList(DBClass.boxes, "id", "id = $id").size)
    }

    @Test
    fun eachDrawerMenuAndBarItemOpensItsScreen() {
        val a = open()
        // Consumes the next started intent, so each check sees only the screen its own action
        // opened.
        fun opened(): String = shadowOf(a).nextStartedActivity.component!!.className.substringAfterLast('.')
        val drawer = mapOf(
            R.id.products to "Products", R.id.stores to "Curs", R.id.boxes to "Curs", R.id.cursSh to "Curs",
            R.id.trans to "Trans", R.id.storein to "AddTrans", R.id.storeout to "AddTrans", R.id.offers to "OffersReports",
            R.id.reqs to "OffersReports", R.id.alerts to "Alerts", R.id.bin to "BinReports", R.id.errorBounds to "ErrorBound",
            R.id.addAcc to "AddBox", R.id.addOffer to "AddOffer", R.id.addreq to "AddOffer", R.id.addReBill to "AddReBill",
            R.id.addtrans to "AddTrans", R.id.boxTrans to "BoxTrans", R.id.restoreGD to "RestoreGD", R.id.restoreZipGD to "RestoreGD",
            R.id.directWA to "LoginWhatsApp", R.id.policy to "Policy", R.id.aboutapp to "AboutApp")
        for ((item, screen) in drawer) {
            a.binding.navView.menu.performIdentifierAction(item, 0)
            // The item's resource entry name is the failure message, so a miss names the item.
            assertEquals(a.resources.getResourceEntryName(item), screen, opened())
        }
        a.binding.navView.menu.performIdentifierAction(R.id.cursSh, 0)
        // stores, boxes and cursSh all open Curs; cursSh is the one that passes isCur as 1.
        assertEquals(1, shadowOf(a).nextStartedActivity.getIntExtra("isCur", 0))

        val bar = mapOf(a.binding.dain to "ExpressBound", a.binding.transfer to "TransferBound", a.binding.daymove to "Reports2",
            a.binding.qs to "Reports2", a.binding.boxMove to "BoxedMove", a.binding.prod to "Products",
            a.binding.report to "ReportsList", a.binding.rfab to "AddBox")
        for ((view, screen) in bar) {
            view.performClick()
            assertEquals(screen, opened())
        }
        a.binding.addBill.performClick()
        val plus = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(plus).onMenuItemClickListener.onMenuItemClick(plus.menu.findItem(1))
        assertEquals("AddBill", opened())

        // Notifications is a toolbar item, clicked through the shadow.
        shadowOf(a).clickMenuItem(R.id.notifications)
        assertEquals("NotificationsActivity", opened())
        a.binding.setings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = mapOf(R.id.infoBtn to "InfoSetting", R.id.billBtn to "BillSetting", R.id.boundBtn to "BoundSetting",
            R.id.printBtn to "PrintSetting", R.id.msgBtn to "MsgSetting", R.id.otherBtn to "OtherSetting", R.id.restoreBtn2 to "RestoreGD")
        // The settings dialog is reopened before each button, so each click acts on the latest
        // dialog.
        for ((button, screen) in settings) {
            a.binding.setings.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            assertEquals(screen, opened())
        }
    }

    @Test
    fun aBackupFromTheListBringsTheOldBoxesBackAndAFileThatIsNoBackupFails() {
        val a = open()
        backupDirectory().listFiles()?.forEach { it.delete() }
        // the backup is done when its result shows, after the file is written
        val shown = ShadowDialog.getShownDialogs().size
        a.binding.backupnum.performLongClick()
        repeat(1000) { if (ShadowDialog.getShownDialogs().size == shown) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // A box added after the backup; restoring must remove it.
        val later = box("Later")

        fun restoreNewest() {
            a.binding.backupnum.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Item 0 of the backup list is taken as the newest backup.
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
            dialogButton(DialogInterface.BUTTON_POSITIVE)
        }
        restoreNewest()
        assertEquals(a.getString(R.string.restored), toast())
        settle(a)
        assertFalse(boxes(a).any { it.id == later })
        assertEquals(0, DBClass(context).getdataList(DBClass.boxes, "id", "id = $later").size)

        // A file that is not a database, marked a minute newer than the real backup so it becomes
        // item 0.
        File(backupDirectory(), "backup_z.db").apply { writeText("not a database"); setLastModified(System.currentTimeMillis() + 60000) }
        restoreNewest()
        assertEquals(a.getString(R.string.noback), toast())
        // The failed restore leaves the current boxes in place.
        assertTrue(DBClass(context).getdataList(DBClass.boxes, "id").isNotEmpty())
    }

    @Test
    fun backOffersTheBackupAndSharesIt() {
        // On a device Documents lies inside the external storage root that FileProvider shares from;
        // Robolectric keeps the two apart, so the root is put where Documents is.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("Documents").parentFile!!.toPath())
        TestSupport.clearFileProviderCache()
        val a = open()
        backupDirectory().listFiles()?.forEach { it.delete() }
        a.onBackPressed()
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        var share: Intent? = null
        // Polls up to 1000 times for the share intent, which appears once the backup file is
        // written.
        repeat(1000) {
            if (share == null) { shadowOf(Looper.getMainLooper()).idle(); share = shadowOf(a).nextStartedActivity; Thread.sleep(10) }
        }
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        // Exactly one non-empty .db file is left after the directory was emptied.
        val saved = backupDirectory().listFiles()!!.single()
        assertTrue(saved.name.endsWith(".db") && saved.length() > 0)
        // back from the share screen closes the app, as the back press asked
        controller.pause().resume()
        assertTrue(a.isFinishing)
    }

    @Test
    fun backWithoutBackupFinishes() {
        val a = open()
        a.onBackPressed()
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        // Declining the backup finishes the activity at once.
        assertTrue(a.isFinishing)
    }
}
