/*
 * Checks resources against the code that uses them. The first test scans the Kotlin sources for
 * R.string uses and checks three things for each: that the string exists, that it is not blank,
 * and that its format specifiers agree with whether arguments follow. The second inflates menus
 * and checks that every item id the code reads is present and that the search item's action view
 * is android.widget.SearchView. context carries AppTheme, so resources and menus resolve theme
 * attributes as the app does.
 */
package com.kh.kh.sanadat

import android.annotation.SuppressLint
import android.widget.SearchView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun everyStringTheCodeUsesIsDefinedAndTakesTheArgumentsItIsGiven() {
        // The paths are relative to the working directory the tests run in.
        val sources = listOf("src/main/java", "src/held/java", "stubs").flatMap { File(it).walk().filter { f -> f.extension == "kt" }.toList() }
        // Group 1 is the key, and group 2 is the ")" and "," after it. "R.string.x, a" gives ",",
        // which means arguments follow; "R.string.x)" gives ")"; "R.string.x)," gives ")," and so
        // counts as having no arguments.
        val calls = Regex("""R\.string\.(\w+)\s*(\)?\s*,?)""").let { re -> sources.flatMap { re.findAll(it.readText()).toList() } }
        // Requires a large number of uses, so a scan that finds few or no files cannot pass with
        // an empty list of problems.
        assertTrue(calls.size > 1000)
        val problems = calls.mapNotNull { m ->
            val key = m.groupValues[1]
            // A key with no field in R.string throws here and fails the test outright, not as a
            // listed problem.
            val id = R.string::class.java.getField(key).getInt(null)
            val value = try { context.getString(id) } catch (e: Exception) { return@mapNotNull "$key: missing" }
            // getString(R.string.x, a, b) formats; every other use shows the text as it is
            val takesArgs = m.groupValues[2].trim() == ","
            // Counts %s, %d and %f, plain or positional such as %1$s; other forms are not counted.
            val specs = Regex("%(\\d+\\$)?[sdf]").findAll(value).count()
            when {
                value.isBlank() -> "$key: empty"
                takesArgs && specs == 0 -> "$key: given arguments but has no format specifier"
                !takesArgs && specs > 0 -> "$key: shown unformatted but holds $specs format specifier(s)"
                else -> null
            }
        }.distinct()
        assertEquals(emptyList<String>(), problems)
    }

    @SuppressLint("RestrictedApi")
    @Test
    fun menusInflateWithTheItemsTheCodeReads() {
        fun inflate(menuRes: Int) = MenuBuilder(context).also { SupportMenuInflater(context).inflate(menuRes, it) }
        val read = mapOf(
            R.menu.cust_menu to listOf(R.id.app_bar_search),
            R.menu.printonly to listOf(R.id.printItem, R.id.shareItem),
            R.menu.print to listOf(R.id.printItem, R.id.printExcel, R.id.shareItem, R.id.shareExcel, R.id.printTot,
                R.id.shareTot, R.id.filterBtn, R.id.app_bar_search, R.id.sAll, R.id.sId, R.id.sDet, R.id.sBill,
                R.id.sSender, R.id.sRecever, R.id.sComp, R.id.sMadin, R.id.sDain, R.id.sAcc, R.id.sMAcc),
            R.menu.home to listOf(R.id.app_bar_search, R.id.notifications),
            R.menu.set_icon to listOf(R.id.setItem),
            R.menu.nav_menu to listOf(R.id.products, R.id.GDBac, R.id.restoreZip, R.id.prodexl, R.id.lang, R.id.aboutus))
        for ((menuRes, ids) in read) {
            val menu = inflate(menuRes)
            // The message names the resource, so a failure shows which id is missing.
            for (id in ids) assertNotNull(context.resources.getResourceName(id), menu.findItem(id))
        }
        // the screens cast the search item's action view to android.widget.SearchView
        for (menuRes in listOf(R.menu.cust_menu, R.menu.print, R.menu.home))
            assertTrue(inflate(menuRes).findItem(R.id.app_bar_search).actionView is SearchView)
    }
}
