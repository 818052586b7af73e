/*
 * Robolectric tests of reminders, from the Alerts list through AddAlert to the alarm, the
 * notification it posts and the row actions. Each test inserts rows through DBClass, opens Alerts
 * the way alertsRouter starts it, and drives the screens with clicks. A main-looper idle follows
 * each step so posted work and dialogs can run. The AlarmManager and NotificationManager shadows
 * then show what was scheduled and posted. The helpers build on each other: open waits through
 * settle, and pickDate clicks through button.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.kh.kh.sanadat.databinding.AlertTicketBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.alertsRouter
import com.kh.kh.sanadat.models.fillCurList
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
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)
    /**
     * Shadow of the app's NotificationManager, read before and after the alarm fires to show that
     * only the fire posts anything.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Adds a customers2 row with phone 0777123456 and msgway 2, and returns its id as an Int for
     * matching against per_id in alerts.
     */
    private fun account(name: String) = db.insertData(ContentValues().apply {
        put("name", name); put("type", 1); put("phon", "0777123456"); put("msgway", 2)
    }, DBClass.customers2).toInt()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Alerts as the drawer's item opens it (alertsRouter), its list loaded. */
    private fun alerts(): Alerts {
        // alertsRouter only starts Alerts from the host, so the real screen is built from the
        // intent the host recorded.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        alertsRouter(host, host)
        return open(shadowOf(host).nextStartedActivity)
    }

    private fun open(intent: Intent): Alerts {
        val a = Robolectric.buildActivity(Alerts::class.java, intent).setup().get()
        a.binding.showall.isChecked = true
        return settle(a)
    }

    /**
     * Polls up to 200 times, 10 ms apart (about 2 s), until the load indicator is GONE. It returns
     * the screen even on timeout, so a slow load shows up as a failed assertion later.
     */
    private fun settle(a: Alerts): Alerts {
        repeat(200) {
            idle()
            if (a.binding.load.visibility == View.GONE) return a
            Thread.sleep(10)
        }
        return a
    }

    /**
     * Builds a fresh row view for position i from the list's adapter and binds it, so its buttons
     * can be clicked directly.
     */
    private fun row(a: Alerts, i: Int) = AlertTicketBinding.bind(a.binding.custLv.adapter.getView(i, null, a.binding.custLv))

    /** The AddAlert screen that from started. */
    private fun addAlert(from: Activity): AddAlert =
        Robolectric.buildActivity(AddAlert::class.java, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * Months here are 1-based but DatePickerDialog takes 0-based ones, so 5 becomes 4 (May). The
     * picker is an AlertDialog, so button confirms it.
     */
    private fun pickDate(a: AddAlert, year: Int, month: Int, day: Int) {
        a.binding.date.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(year, month - 1, day)
        button(DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * Idles first so the dialog is showing, then again so the work the click posts has run.
     */
    private fun button(which: Int) {
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    private fun alarms(a: AddAlert) = shadowOf(a.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Local 09:00:00.000 on the given day. The milliseconds are zeroed because
     * Calendar.getInstance keeps the current ones.
     */
    private fun nineOn(year: Int, month: Int, day: Int) =
        Calendar.getInstance().apply { set(year, month - 1, day, 9, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    @Test
    fun aReminderAddedFiresItsNotificationAtItsDayAndTheTapOpensAlerts() {
        // Only this test fills the static currency list, before any screen opens.
        DBClass.newCurList = fillCurList(context)
        val ali = account("ali")
        val list = alerts()
        list.binding.cfab.performClick()
        val add = addAlert(list)
        add.binding.lol.setText("ali")
        // Idling after typing the name lets the text-change work run before save reads it.
        idle()
        add.binding.hpDet.setText("rent of May")
        pickDate(add, 2030, 5, 20)
        add.binding.save.performClick()
        assertTrue(add.isFinishing)

        // single() also asserts that exactly one alarm was scheduled.
        val alarm = alarms(add).single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(nineOn(2030, 5, 20), alarm.triggerAtTime)
        // Nothing is posted until the alarm is fired by hand.
        assertEquals(0, notifications.size())
        shadowOf(add.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
        idle()

        val shown = notifications.allNotifications.single()
        assertEquals("alert_notifications", shown.channelId)
        // The text is the account name and the reminder details, separated by a newline.
        assertEquals("ali\nrent of May", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The contentIntent is a PendingIntent; its saved intent must be an activity start aimed
        // at Alerts.
        val tap = shadowOf(shown.contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(Alerts::class.java.name, tap.savedIntent.component!!.className)

        // Opening through open applies the same showall check and wait for the load as the drawer
        // path.
        val opened = open(tap.savedIntent)
        val r = row(opened, 0)
        assertEquals(listOf("ali", "rent of May"), listOf(r.custName.text.toString(), r.HTdet.text.toString()))
        // The reminder row's per_id is the id of the account picked by name.
        assertEquals(ali, db.getdataList("alerts", "per_id").single().toInt())
        // its message button sends the payment request the account's way (2: a WhatsApp chat), with the country code
        MySettings.getInstance(context).key = "+967"
        r.msg.performClick()
        button(DialogInterface.BUTTON_POSITIVE)
        val chat = shadowOf(opened).nextStartedActivity.data!!
        assertEquals("967777123456", chat.getQueryParameter("phone"))
        assertTrue(chat.getQueryParameter("text")!!.contains("rent of May"))
    }

    @Test
    fun aReminderForANameWithNoAccountIsNotSavedAndTheAccountIsOffered() {
        val list = alerts()
        list.binding.cfab.performClick()
        val add = addAlert(list)
        add.binding.lol.setText("nobody")
        idle()
        add.binding.save.performClick()
        button(DialogInterface.BUTTON_POSITIVE)
        val offered = shadowOf(add).nextStartedActivity
        assertEquals(Add::class.java.name, offered.component!!.className)
        assertEquals("nobody", offered.getStringExtra("name"))
        assertFalse(add.isFinishing)
        assertTrue(db.getdataList("alerts", "id").isEmpty())
        assertTrue(alarms(add).isEmpty())
    }

    @Test
    fun aRowEditsItsReminderUnderItsOwnAlarmOrDeletesIt() {
        val ali = account("ali")
        // mdate is stored as a yyyyMMdd number, here 20 May 2030.
        val id = db.insertData(ContentValues().apply { put("mdate", 20300520); put("det", "rent"); put("per_id", ali) }, "alerts").toInt()
        val list = alerts()
        row(list, 0).updt.performClick()
        val edit = addAlert(list)
        edit.binding.hpDet.setText("rent, second call")
        pickDate(edit, 2030, 6, 1)
        edit.binding.save.performClick()
        assertTrue(edit.isFinishing)
        // Concatenating mdate and det in SQL checks the new date and details in one string.
        assertEquals(listOf("20300601 rent, second call"), db.getdataList("alerts", "mdate || ' ' || det"))
        // the request code is the reminder's id, so the alarm that the add set for it is replaced
        val alarm = alarms(edit).single()
        assertEquals(id, shadowOf(alarm.operation).requestCode)
        assertEquals(nineOn(2030, 6, 1), alarm.triggerAtTime)

        // refresh reloads the list after the edit, and settle waits for it before the row is used.
        settle(list.apply { refresh() })
        row(list, 0).del.performClick()
        button(DialogInterface.BUTTON_POSITIVE)
        settle(list)
        assertEquals(0, list.binding.custLv.adapter.count)
        assertTrue(db.getdataList("alerts", "id").isEmpty())
    }

    @Test
    fun aBroadcastWithoutAReminderIdPostsNothing() {
        // The intent carries only alert_message and no reminder id.
        AlertReceiver().onReceive(context, Intent(context, AlertReceiver::class.java).putExtra("alert_message", "rent"))
        assertEquals(0, notifications.size())
    }
}
