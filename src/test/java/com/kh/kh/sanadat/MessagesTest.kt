/*
 * Drives the messaging features end to end under Robolectric. Each test writes its settings into
 * the shared MySettings and creates an account with two entries through DBClass. It then opens the
 * account's statement as reportRouter does, sends a balance message and checks what left the app:
 * an SmsManager multipart message, a WhatsApp chat Intent, or the requests recorded by the
 * SmsGateway or WhatsAppGateway it opens with use. statement() and send() form the shared path:
 * statement waits until the Reports list is loaded and its loading view is gone, and send then
 * selects, sends and confirms.
 */
package com.kh.kh.sanadat

import android.app.AlertDialog
import android.content.ContentValues
import android.net.Uri
import android.os.IInterface
import android.os.Looper
import android.telephony.SmsManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kh.kh.sanadat.databinding.MsgTeckitBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.directSms
import com.kh.kh.sanadat.models.reportRouter
import com.kh.kh.sanadat.standin.smsgateway.SmsGateway
import com.kh.kh.sanadat.standin.whatsappgateway.WhatsAppGateway
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)
    private val setting = MySettings.getInstance(context)
    /**
     * reportRouter starts Reports through this plain Activity; its shadow keeps the started
     * Intent, which statement() builds Reports from.
     */
    private val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    /** MySettings is one object for the whole run: the gateways, switches and texts set here go with the test. */
    @After
    fun close() {
        db.close()
        // commit writes at once, so the next test reads emptied preferences through the same
        // MySettings object.
        setting.prefs.edit().clear().commit()
    }

    /**
     * Polls done for up to 10 seconds. Each round idles the main looper so posted UI work and
     * results from background threads run, and the 20 ms sleep gives those threads time to finish.
     * On timeout it returns quietly, so the assert that follows reports the failure.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /**
     * Reads the latest toast through the toast_text view of its layout. It is null while no toast
     * has been shown, which until { toast() != null } waits on.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** ali's statement (100 in, 30 out) opened as reportRouter opens it, with his message way and phone. */
    private fun statement(msgway: Int, phone: String): Reports {
        // The account's msgway column holds the way under test, which is passed to reportRouter
        // below.
        val acc = db.insertData(ContentValues().apply { put("name", "ali"); put("type", 1); put("msgway", msgway) },
            DBClass.customers2).toInt()
        // Two entries dated 2/5/2026: dain 100 then madin 30, so the balance the message must
        // carry is 100 − 30 = 70.
        for ((d, m) in listOf("100" to "0", "0" to "30"))
            db.insertData(ContentValues().apply {
                put("per_id", acc); put("dain", d); put("madin", m); put("details", "rent"); put("cur", 1)
                put("bill_type", 1); put("day", 2); put("month", 5); put("year", 2026)
            }, DBClass.input_move17)
        // The currency list must be filled before any report screen opens, because the screens
        // read it.
        DBClass.newCurList = fillCurList(context)
        reportRouter(host, host, acc, msgway, 1, "ali", "", phone, 1, false, false, 1)
        // The Intent reportRouter started on host carries its extras into Reports.
        val reports = Robolectric.buildActivity(Reports::class.java, shadowOf(host).nextStartedActivity).setup().get()
        until { reports.binding.custLv.adapter != null && reports.binding.load.visibility == View.GONE }
        return reports
    }

    /** Selects the first entry, taps send and confirms. */
    private fun send(reports: Reports) {
        // A long click on row 0 selects that entry, which send acts on.
        reports.binding.custLv.adapter.getView(0, null, reports.binding.custLv).performLongClick()
        reports.binding.send.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the sending work that the confirm button posts run before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A phone that sends SMS has the "isms" service, which SmsManager asks for the subscription; Robolectric has none. */
    private fun smsService() {
        // The proxy answers asBinder with a new Binder, getPreferredSmsSubscription with 1 and
        // every other call with false.
        val iSms = Class.forName("com.android.internal.telephony.ISms")
        val service = Proxy.newProxyInstance(iSms.classLoader, arrayOf(iSms)) { _, m, _ ->
            when (m.name) { "asBinder" -> android.os.Binder(); "getPreferredSmsSubscription" -> 1; else -> false }
        } as IInterface
        // The service is registered under the name "isms", so SmsManager's lookups find it.
        @Suppress("UNCHECKED_CAST")
        ShadowServiceManager.addBinderService("isms", iSms as Class<out IInterface>, service)
    }

    @Test
    fun aBalanceMessageFromTheStatementGoesBySmsOrWhatsAppWithTheSettingsText() {
        // This key is prefixed to local numbers for WhatsApp. As checked below, "0771" reaches the
        // chat link as "967771" and the gateway as "+967771".
        setting.key = "+967"
        val msgSetting = Robolectric.buildActivity(MsgSetting::class.java).setup().get().binding
        // image or PDF (isImage) and text or document (sendImage) are two choices: opening keeps them, one leaves the other
        assertTrue(setting.isImage && !setting.sendImage)
        msgSetting.aspdf.performClick(); msgSetting.asimg.performClick()
        assertTrue(setting.isImage && !setting.sendImage)
        // Each field opens a dialog whose editText and save set one text: the message's opening,
        // the prefix of the paid line and its ending.
        for ((field, text) in listOf(msgSetting.msg to "Dear customer", msgSetting.madinmsg to "you paid", msgSetting.msgend to "Thank you")) {
            field.performClick()
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editText).setText(text)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.save).performClick()
        }
        // The SMS service must be registered before sending, or SmsManager has no subscription to
        // send on.
        smsService()
        send(statement(1, "0770"))
        val sms = shadowOf(SmsManager.getDefault()).lastSentMultipartTextMessageParams
        assertEquals("0770", sms.destinationAddress)
        // A long text is split into parts, so the parts are joined before they are compared.
        val text = sms.parts.joinToString("")
        // The paid line takes the madin 30 entry, and the balance line gives 100 − 30 = 70 after
        // the balonyou string.
        assertTrue(text, text.startsWith("Dear customer\n") && text.endsWith("\nThank you") &&
                text.contains("you paid 30") && text.contains(context.getString(R.string.balonyou) + " 70"))
        // msgway 2 sends the same account's message by WhatsApp instead of SMS.
        val whatsApp = statement(2, "0771")
        send(whatsApp)
        // The chat Intent is started from the Reports screen, not from host.
        val chat = shadowOf(whatsApp).nextStartedActivity
        assertEquals(setting.wpn, chat.`package`)
        assertEquals("967771", chat.data!!.getQueryParameter("phone")) // with the country code, as the gateway gets it
        // The WhatsApp text must equal the SMS text, so the message does not depend on the way it
        // is sent.
        assertEquals(text, chat.data!!.getQueryParameter("text"))
    }

    @Test
    fun anAccountWithNoPhoneIsRefusedBySmsManager() {
        smsService()
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams() // the one manager outlives a test
        // An empty phone makes SmsManager refuse the address, so no message is recorded.
        send(statement(1, ""))
        assertEquals(null, shadowOf(SmsManager.getDefault()).lastSentMultipartTextMessageParams)
        // The toast shows the message of SmsManager's refusal.
        assertEquals("Invalid destinationAddress", toast())
    }

    @Test
    fun loggedInToTheSmsGatewayTheMessageGoesThroughItAndMsgsListsIt() = SmsGateway().use { gateway ->
        gateway.addAccount("shop", "secret", 5)
        // bu points Login2 and the sending code at this gateway.
        setting.bu = gateway.url
        val login = Robolectric.buildActivity(Login2::class.java).setup().get()
        login.binding.username.setText("shop")
        // A wrong password comes first: it must show userdataerror and leave the login screen
        // open.
        login.binding.pw.setText("wrong")
        login.binding.save.performClick()
        until { toast() != null }
        assertEquals(context.getString(R.string.userdataerror), toast())
        login.binding.pw.setText("secret")
        login.binding.save.performClick()
        // The correct password finishes Login2 and sets setting.login, which lets msgway 3 go
        // through the gateway.
        until { login.isFinishing }
        assertTrue(setting.login)
        send(statement(3, "0770"))
        until { gateway.sent.isNotEmpty() }
        // Exactly one message was recorded, addressed to the account's phone and name.
        assertEquals(listOf("0770" to "ali"), gateway.sent.map { it.receiverNum to it.receiverName })
        val msgs = Robolectric.buildActivity(Msgs::class.java).setup().get()
        until { msgs.binding.custLv.adapter != null }
        val row = MsgTeckitBinding.bind(msgs.binding.custLv.adapter.getView(0, null, msgs.binding.custLv))
        assertEquals(listOf("ali", "0770", gateway.sent[0].msg), listOf(row.custName, row.phone, row.msg).map { it.text.toString() })
        // For example, a message counted as 1 part leaves 5 − 1 = 4. The text is trimmed before it
        // is compared.
        assertEquals((5 - gateway.sent[0].msgCount).toString(), msgs.binding.bal.text.trim()) // its balance less the parts
    }

    @Test
    fun loginWhatsAppShowsTheGatewayAccountStateAndItsDaysLeft() = WhatsAppGateway().use { gateway ->
        gateway.addAccount("shop", "secret", LocalDate.now().plusDays(12))
        setting.ws2 = gateway.ws2
        setting.whatsUsername = "shop"
        setting.whatsPassword = "secret"
        val screen = Robolectric.buildActivity(LoginWhatsApp::class.java).setup().get()
        // The screen fills days only after the gateway answers, so the test waits on it.
        until { screen.binding.days.text.isNotEmpty() }
        assertEquals(listOf("موجود", "مرتبط", "12 يوم "),
            listOf(screen.binding.found, screen.binding.linked, screen.binding.days).map { it.text.toString() })
        // A wrong password is saved and checked again: the screen must show the account as not
        // found with 0 days, and whatsPassword must keep "secret".
        screen.binding.userPass.setText("wrong")
        screen.binding.save.performClick()
        until { screen.binding.found.text == "غير موجود" }
        assertEquals(listOf("0 يوم ", "secret"), listOf(screen.binding.days.text.toString(), setting.whatsPassword))

        // A second account, reached through ws1 by phone and token, is not linked and has 3 days
        // left.
        gateway.addAccount("+967777", "tok", LocalDate.now().plusDays(3), linked = false)
        setting.ws1 = gateway.ws1
        setting.fourWAPhone = "+967777"
        setting.fourWAToken = "tok"
        // is4WAService makes the screen query the ws1 account from fourWAPhone and fourWAToken
        // instead of the ws2 user and password.
        setting.is4WAService = true
        val fourWA = Robolectric.buildActivity(LoginWhatsApp::class.java).setup().get()
        until { fourWA.binding.days.text.isNotEmpty() }
        assertEquals(listOf("موجود", "غير مرتبط", "3 يوم "),
            listOf(fourWA.binding.found, fourWA.binding.linked, fourWA.binding.days).map { it.text.toString() })
    }

    @Test
    fun withDirectWhatsAppAVoucherGoesToEitherGatewayAsAPdfAndABalanceMessageAsText() = WhatsAppGateway().use { gateway ->
        gateway.addAccount("shop", "secret", LocalDate.now().plusDays(3))
        gateway.addAccount("+967777", "token", LocalDate.now().plusDays(3))
        setting.ws2 = gateway.ws2
        setting.ws1 = gateway.ws1
        setting.whatsUsername = "shop"
        setting.whatsPassword = "secret"
        // "0777" with the key "+967" must reach the gateway as the account "+967777", which the
        // loop matches on.
        setting.fourWAPhone = "0777"
        setting.fourWAToken = "token"
        setting.dirctWhats = true
        setting.key = "+967"
        // isImage false makes the voucher a PDF, and dirctWhats sends it to the gateway instead of
        // opening a chat.
        setting.isImage = false
        setting.usecach = true
        TestSupport.clearFileProviderCache()
        TestSupport.startWorkManager(context)
        val reports = statement(1, "0770")
        // With is4WAService false the voucher goes to the ws2 account "shop" as a "file"; with it
        // true, to the ws1 account as a "document".
        for ((is4WA, account, type) in listOf(Triple(false, "shop", "file"), Triple(true, "+967777", "document"))) {
            setting.is4WAService = is4WA
            // sharebound on row 0 opens a popup menu. Item 1 is then chosen through its listener.
            reports.binding.custLv.adapter.getView(0, null, reports.binding.custLv).findViewById<View>(R.id.sharebound).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(1))
            until { gateway.sent.any { it.user == account } }
            val sent = gateway.sent.single { it.user == account }
            // The receiver "0770" gets the key, becoming "+967770".
            assertEquals(listOf("+967770", type, "file.pdf"), listOf(sent.receiver, sent.type, sent.fileName))
            assertTrue(sent.file!!.startsWith("data:application/pdf;base64,JVBERi0")) // "%PDF-"
        }
        // a balance message by WhatsApp goes to the gateway as text
        send(statement(2, "0771"))
        until { gateway.sent.any { it.type == "text" } }
        // The gateway gets the number with its plus, unlike the chat link in the first test.
        assertEquals("+967771", gateway.sent.single { it.type == "text" }.receiver)
    }

    @Test
    fun msgsShowsMoreOfTheSentListAPageAtATime() = SmsGateway(pageSize = 1).use { gateway ->
        gateway.addAccount("shop", "secret", 5)
        setting.bu = gateway.url
        // un and pass are set directly, so no login screen is needed.
        setting.un = "shop"
        setting.pass = "secret"
        for ((n, text) in listOf("first", "second").withIndex()) {
            // The test waits after each send, so "first" is recorded before "second".
            directSms(context, text, "077$n", "ali")
            until { gateway.sent.size == n + 1 }
        }
        val msgs = Robolectric.buildActivity(Msgs::class.java).setup().get()
        for (rows in 1..2) {
            until { msgs.binding.custLv.adapter?.count == rows }
            val last = MsgTeckitBinding.bind(msgs.binding.custLv.adapter.getView(rows - 1, null, msgs.binding.custLv))
            // The first page holds the newest message, "second"; the next page appends "first".
            assertEquals(if (rows == 1) "second" else "first", last.msg.text.toString())
            // showmore is visible only on the last row while more pages remain; after the second
            // page it is hidden.
            assertEquals(rows == 1, last.showmore.visibility == View.VISIBLE)
            if (rows == 1) last.showmore.performClick()
        }
    }
}
