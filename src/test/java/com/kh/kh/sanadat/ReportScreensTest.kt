package com.kh.kh.sanadat

import android.content.ContentValues
import android.os.Looper
import android.view.View
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.fillCurList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReportScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    @After
    fun close() = db.close()

    private fun values(vararg pairs: Pair<String, Any>) = ContentValues().apply {
        pairs.forEach { (k, v) -> if (v is Number) put(k, v.toLong()) else put(k, v.toString()) }
    }

    @Test
    fun theDailyMovementOpenedFromTheReportsMenuListsTodaysEntriesOfEveryAccount() {
        val now = Calendar.getInstance()
        val (d, m, y) = Triple(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR))
        for (name in listOf("ali", "omar")) {
            val acc = db.insertData(values("name" to name, "type" to 1), DBClass.customers2)
            db.insertData(values("per_id" to acc, "dain" to "50", "madin" to "0", "details" to "sale", "cur" to 1, "bill_type" to 1,
                "day" to d, "month" to m, "year" to y, "ndate" to d + m * 100 + y * 10000), DBClass.input_move17)
        }
        DBClass.newCurList = fillCurList(context)
        val menu = Robolectric.buildActivity(ReportsList::class.java).setup().get()
        menu.binding.daylymove.performClick()
        val daily = Robolectric.buildActivity(Reports2::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (daily.binding.custLv.adapter != null && daily.binding.load.visibility == View.GONE) return@repeat
            Thread.sleep(20)
        }
        assertEquals(2, daily.binding.custLv.adapter.count)
    }
}
