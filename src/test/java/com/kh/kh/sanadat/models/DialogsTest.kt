/*
 * Drives the app's dialog helpers and its settings store under Robolectric. Each test opens a
 * dialog on a freshly started host activity, types or clicks in the dialog's real views, and then
 * idles the main looper so that posted work finishes before the asserts run. The tests check which
 * callbacks the alert buttons fire, that a settings backup restores typed values, that the text
 * and number entry dialogs validate and save, and that the meter-bill transfer dialog writes a
 * movement row to the database.
 */
package com.kh.kh.sanadat.models

import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import com.kh.kh.sanadat.R
import com.kh.kh.sanadat.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * Builds and fully starts a new host activity on each call, so dialogs from one call never
     * share an activity with another.
     */
    private fun host() = Robolectric.buildActivity(TestSupport.Host::class.java).setup().get()

    /**
     * Views are found through the dialog rather than the activity because the layout lives in the
     * dialog's own window.
     */
    private fun typeAndSave(dialog: AlertDialog, text: String) {
        dialog.findViewById<EditText>(R.id.editText).setText(text)
        dialog.findViewById<android.view.View>(R.id.save).performClick()
        // The save handler may post work, and idling the main looper runs that work before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickOnAlert(button: Int): MutableList<String> {
        val activity = host()
        val ran = mutableListOf<String>()
        // The trailing lambda is the callback, and `ran` records the order in which the three
        // lambdas fire.
        Dialogs.showAlertDialog(activity, "t", "m", "yes", "no", { ran += "positive" }, { ran += "negative" }) {
            ran += "callback"
        }
        // ShadowDialog keeps the last dialog shown, which is the one showAlertDialog just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return ran
    }

    @Test
    fun confirmRunsTheActionsAndNegativeOnlyItsOwn() {
        // Positive runs its action and then the callback; negative runs only its own action. Both
        // buttons close the dialog.
        assertEquals(listOf("positive", "callback"), clickOnAlert(DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf("negative"), clickOnAlert(DialogInterface.BUTTON_NEGATIVE))
    }

    @Test
    fun settingsBackupRestoresNumbersAndRenamedKeys() {
        // getInstance hands back shared settings, so the values set here stay in place for later
        // tests in the same JVM.
        val setting = MySettings.getInstance(RuntimeEnvironment.getApplication())
        setting.key = "+20"
        setting.decimals = 3
        setting.fs = 1.5f
        setting.isStore = true
        val backup = setting.toJsonString()
        // Every value is overwritten first, so the asserts can only pass if the restore really
        // puts the backed-up values back.
        setting.key = "+1"
        setting.decimals = 0
        setting.fs = 1f
        setting.isStore = false
        // Gson reads every number back as a Double; the restore turns it into the property's type
        setting.setValuesFromJsonString(backup)
        assertEquals("+20", setting.key)
        assertEquals(3, setting.decimals)
        assertEquals(1.5f, setting.fs)
        // isStore is read through the raw preference "isstore", which shows that the stored key
        // differs from the property name.
        assertEquals(true, setting.prefs.getBoolean("isstore", false))
    }

    @Test
    fun settingsDialogStoresUnderTheGivenKeyAndNumberDialogRefusesText() {
        val activity = host()
        var saved = ""
        // "bill1" is the settings key. The saved text reaches the callback and must also appear on
        // the settings property of that name.
        Dialogs.setSettingsDialog(activity, activity, "title", "bill1") { saved = it }
        typeAndSave(ShadowDialog.getLatestDialog() as AlertDialog, "Invoice")
        assertEquals("Invoice", saved)
        assertEquals("Invoice", MySettings.getInstance(activity).bill1)

        val entered = mutableListOf<String>()
        // The true flag makes this a number dialog. The callback gets the text, an unused second
        // value and the dialog, which the callback has to dismiss itself.
        Dialogs.setBillDetailsDialog(activity, activity, true, "price", "1", "item") { s, _, d ->
            entered += s
            d.dismiss()
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        typeAndSave(dialog, "abc")
        // Text that isn't a number is refused: the callback does not run, and the dialog stays
        // open for the second attempt.
        assertEquals(emptyList<String>(), entered)
        typeAndSave(dialog, "12.5")
        assertEquals(listOf("12.5"), entered)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun transferMtrDialogPostsTheMeterBillToTheChosenAccount() {
        val activity = host()
        val db = DBClass(activity)
        // insertData returns the new row id, and that row becomes the account the bill is posted
        // to.
        val acc = db.insertData(ContentValues().apply { put("name", "Ali") }, DBClass.customers2).toInt()
        // Id 7 is what the query below matches in the bill column of the movement row.
        val bill = ReportsTicket(id = 7, dain = BigDecimal("50"), madin = BigDecimal.ZERO, details = "",
            bal = "meter", day = 5, perId = 1, mon = 3, year = 2024)
        Dialogs.transferMtrDialog(activity, activity, bill)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing the dain radio button posts the 50 as a debit. Save then shows a confirmation
        // alert, and its positive button does the write.
        dialog.findViewById<RadioButton>(R.id.dain).performClick()
        dialog.findViewById<android.view.View>(R.id.save).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The amounts are read back as strings, so 50 and 0 must be stored without decimal places.
        db.readableDatabase.rawQuery("SELECT per_id, dain, madin FROM ${DBClass.input_move17} WHERE bill=7", null).use {
            assertEquals(true, it.moveToFirst())
            assertEquals(listOf(acc.toString(), "50", "0"), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
        db.close()
    }
}
