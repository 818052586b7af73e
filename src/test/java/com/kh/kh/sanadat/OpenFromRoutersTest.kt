/*
 * Checks that each router function starts an Intent its target screen can be built from. open()
 * runs a router against a plain Activity and takes the Intent it started. It loads the class named
 * by the Intent's component and builds that screen with the Intent, so the screen reads the
 * router's extras. The tests then check the title or text that those extras lead to, or that the
 * screen stays open. Before each test, DBClass.newCurList is filled, because the screens read it.
 */
package com.kh.kh.sanadat

import android.app.Activity
import android.content.ContentValues
import androidx.appcompat.app.AppCompatActivity
import com.kh.kh.sanadat.models.AccModel
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.SpinnerTicket
import com.kh.kh.sanadat.models.fillCurList
import com.kh.kh.sanadat.models.infoSettingsRouter
import com.kh.kh.sanadat.models.loginRouter
import com.kh.kh.sanadat.models.loginWARouter
import com.kh.kh.sanadat.models.accountsRouter
import com.kh.kh.sanadat.models.alertsRouter
import com.kh.kh.sanadat.models.addOfferRouter
import com.kh.kh.sanadat.models.addTransRouter
import com.kh.kh.sanadat.models.billsRouter
import com.kh.kh.sanadat.models.cursRouter
import com.kh.kh.sanadat.models.offersReportRouter
import com.kh.kh.sanadat.models.otherSettingsRouter
import com.kh.kh.sanadat.models.printSettingRouter
import com.kh.kh.sanadat.models.productsRouter
import com.kh.kh.sanadat.models.transRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** Screens open from the Intent their router puts, and read its extras. */
@RunWith(RobolectricTestRunner::class)
class OpenFromRoutersTest {
    /** The home screen loads the currency list at start (LoadCurrencyList); the screens read it. */
    @Before
    fun currencies() {
        DBClass.newCurList = fillCurList(RuntimeEnvironment.getApplication())
    }

    private fun open(router: (Activity) -> Unit): AppCompatActivity {
        // A fresh caller for each router, so nextStartedActivity is the Intent this router
        // started.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        router(caller)
        val intent = shadowOf(caller).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        // setup() runs the screen through create, start and resume, so it fails here if it cannot
        // read its extras.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun screensOpenWithTheirRoutersExtras() {
        // Each router is paired with the string its screen must show as its title.
        val titled = listOf(
            { a: Activity -> cursRouter(a, a, 3) } to R.string.cboxes,
            { a: Activity -> offersReportRouter(a, a, false) } to R.string.reqs,
            { a: Activity -> addOfferRouter(a, a, false, name = "ali") } to R.string.newreq,
            { a: Activity -> addTransRouter(a, a, 1) } to R.string.storTrans,
            { a: Activity -> accountsRouter(a, a) } to R.string.meters,
            { a: Activity -> productsRouter(a, a) } to R.string.prodslist,
            { a: Activity -> transRouter(a, a) } to R.string.storeTrans,
            { a: Activity -> printSettingRouter(a, a) } to R.string.printset,
            { a: Activity -> otherSettingsRouter(a, a) } to R.string.otherset,
            { a: Activity -> infoSettingsRouter(a, a) } to R.string.personaldata,
        )
        for ((router, title) in titled) {
            val screen = open(router)
            assertEquals(screen.getString(title), screen.title.toString())
        }
        // loginRouter given 2 must make Login show changepass in its t field.
        val login = open { loginRouter(it, it, 2) } as Login
        assertEquals(login.getString(R.string.changepass), login.binding.t.text.toString())
        // These two screens have no title to check; staying open, not finishing, is the check.
        assertFalse(open { alertsRouter(it, it) }.isFinishing)
        assertFalse(open { loginWARouter(it, it) }.isFinishing)
    }

    @Test
    fun newBillButtonOfAMeterAccountOpensANewBill() {
        val db = DBClass(RuntimeEnvironment.getApplication())
        // another meter account comes first, so the spinner shows "site" only when acc_id is read
        db.insertData(ContentValues().apply { put("name", "other") }, DBClass.macc)
        // The second row gets the larger id, so the spinner showing "site" proves that acc_id was
        // read.
        val acc = db.insertData(ContentValues().apply { put("name", "site") }, DBClass.macc).toInt()
        // Only the account id and name of this AccModel matter here; the other values are
        // placeholders.
        val bills = open { billsRouter(it, it, AccModel(acc, "site", BigDecimal.ZERO, "h", 1, 1, 2025, "", "w")) } as Bills
        bills.binding.cfab.performClick()
        val newBill = Robolectric.buildActivity(NewBill::class.java, shadowOf(bills).nextStartedActivity).setup().get()
        // NewBill is built from the Intent that Bills started when cfab was tapped, and its
        // spinner must select "site" rather than "other".
        assertEquals("site", (newBill.binding.mainSppinner.selectedItem as SpinnerTicket).name)
        assertEquals(newBill.getString(R.string.newmeter), newBill.title.toString())
    }
}
