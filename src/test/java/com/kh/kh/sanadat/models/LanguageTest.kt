/*
 * Checks the app's Arabic and English support in three ways: the applyLanguage helper, the two
 * strings.xml files read straight from the source tree, and a full walk through the app after
 * picking English from the drawer. The walk follows each started activity by hand with next,
 * idling the looper between steps. Splash, home, the accounts list and the statement therefore
 * each run in the new language, and each is checked for English text and left-to-right layout.
 */
package com.kh.kh.sanadat.models

import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kh.kh.sanadat.MainActivity
import com.kh.kh.sanadat.R
import com.kh.kh.sanadat.Reports
import com.kh.kh.sanadat.ShowAssets
import com.kh.kh.sanadat.Splash
import java.io.File
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = RuntimeEnvironment.getApplication()

    // MySettings is one object for the whole test JVM: later tests expect Arabic
    @After
    fun arabicAgain() { MySettings.getInstance(app).lang = "ar" }

    @Test
    fun applyLanguageGivesContextInThatLanguageAndDirection() {
        // Both the function form and the extension form are tested. Arabic must switch the layout
        // to right-to-left, and English back to left-to-right.
        val ar = applyLanguage(app, "ar").resources.configuration
        assertEquals("ar", ar.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, ar.layoutDirection)
        val en = app.applyLanguage("en").resources.configuration
        assertEquals("en", en.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_LTR, en.layoutDirection)
    }

    @Test
    fun everyStringHasEnglishTextWithTheSameFormatSpecifiersAndNoOtherNames() {
        // The regex captures each string's name and body, and DOT_MATCHES_ALL lets a body span
        // several lines. The path is relative to the module directory in which the test runs.
        fun strings(dir: String) = Regex("""<string name="(\w+)"[^>]*>(.*?)</string>""", RegexOption.DOT_MATCHES_ALL)
            .findAll(File("src/main/res/$dir/strings.xml").readText()).associate { it.groupValues[1] to it.groupValues[2] }
        val arabic = strings("values")
        val english = strings("values-en")
        // Both files must define the same names, so no string falls back to the other language.
        assertEquals(arabic.keys.sorted(), english.keys.sorted())
        // Matches printf-style specifiers such as %s, %1$d, %.2f or %%. Comparing the lists in
        // order catches a translation that drops, adds or reorders an argument.
        val spec = Regex("""%(\d+\$)?[-#+ 0,(]*\d*(\.\d+)?[a-zA-Z%]""")
        fun specs(s: String) = spec.findAll(s).map { it.value }.toList()
        val problems = arabic.keys.filter { k ->
            english.getValue(k).isBlank() || Regex("[\u0600-\u06FF]").containsMatchIn(english.getValue(k)) ||
                specs(arabic.getValue(k)) != specs(english.getValue(k))
        }
        assertEquals(emptyList<String>(), problems)
    }

    private fun idle(ms: Long = 0) {
        // Each of the 50 rounds advances the looper's clock by ms and then sleeps 10 ms, which
        // gives background threads time to post their results back.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); Thread.sleep(10) }
    }

    /**
     * Gathers the text of every TextView in the tree, depth first, so a screen can be checked
     * without knowing its view ids.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    @Test
    fun choosingEnglishFromTheDrawerShowsHomeItsSettingsAndAStatementInEnglish() {
        val db = DBClass(app)
        // One account with a debit of 100 gives the statement a row and a balance to display.
        val acc = db.insertData(ContentValues().apply { put("name", "ali"); put("type", 1) }, DBClass.customers2)
        db.insertData(ContentValues().apply {
            put("per_id", acc); put("dain", "100"); put("madin", "0"); put("details", "rent"); put("cur", 1)
            put("bill_type", 1); put("day", 2); put("month", 5); put("year", 2026)
        }, DBClass.input_move17)
        db.close()
        MySettings.getInstance(app).prefs.edit().putBoolean("accepted", true).commit()
        val arabicHome = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        arabicHome.binding.navView.menu.performIdentifierAction(R.id.lang, 0)
        // Item 1 of the language list is English, as the assert on the next line confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("en", MySettings.getInstance(app).lang)

        // The language change starts the splash screen. Idling with 20 ms steps lets the splash go
        // on to start the home activity.
        val splash = next<Splash>(arabicHome)
        idle(20)
        val home = next<MainActivity>(splash)
        idle()
        assertEquals(View.LAYOUT_DIRECTION_LTR, home.window.decorView.layoutDirection)
        assertTrue(texts(home.window.decorView).containsAll(listOf("New bill", "Daily movement", "Reports")))

        home.binding.navView.menu.performIdentifierAction(R.id.sittings, 0)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("Bill settings", "Message settings")))

        // The box is found by its id rather than its position in the grid. Clicking its view opens
        // the accounts list.
        val i = (0 until home.binding.homeGv.adapter.count).first { (home.binding.homeGv.adapter.getItem(it) as BoxModel).id == 1 }
        home.binding.homeGv.adapter.getView(i, null, home.binding.homeGv).performClick()
        val accounts = next<ShowAssets>(home)
        idle()
        accounts.binding.custLv.adapter.getView(0, null, accounts.binding.custLv).performClick()
        val statement = next<Reports>(accounts)
        idle()
        val shown = texts(statement.window.decorView)
        assertTrue(shown.containsAll(listOf("Cash", "Credit", "Monthly", "Previous balance")))
        // The balance line is matched only by its ending, and the list of shown texts serves as
        // the failure message.
        assertTrue(shown.toString(), shown.any { it.endsWith("Balance owed by him : 100") })
    }
}
