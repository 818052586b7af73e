package com.kh.kh.sanadat

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.availableAmount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class BillsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    @After
    fun close() = db.close()

    private fun values(vararg pairs: Pair<String, Any>) = ContentValues().apply {
        pairs.forEach { (k, v) -> if (v is Number) put(k, v.toLong()) else put(k, v.toString()) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun product(name: String) = db.insertData(
        values("name" to name, "price" to "10", "price2" to "6", "barcode" to name, "cur" to 1, "bstate" to 1),
        DBClass.products).toInt()

    private fun stock(store: Int, prod: Int) =
        availableAmount(context, store, prod, 0, 1, false, false, "")

    @Test
    fun aStoreTransactionMovesStockFromTheFirstStoreToTheSecond() {
        val rice = product("rice")
        val a = db.insertData(values("name" to "A", "details" to ""), DBClass.stores).toInt()
        val b = db.insertData(values("name" to "B", "details" to ""), DBClass.stores).toInt()
        val trans = db.insertData(values("store_id1" to a, "store_id2" to b, "type" to 1, "details" to "d",
            "day" to 1, "month" to 2, "year" to 2026), DBClass.storeTrans).toInt()
        val screen = Robolectric.buildActivity(TransDetails::class.java, Intent(context, TransDetails::class.java)
            .putExtra("type", 1).putExtra("billId", trans).putExtra("storeId1", a).putExtra("det", "d")).setup().get()
        idle()
        screen.binding.srch.setText("rice")
        idle()
        screen.binding.amount.setText("2")
        screen.binding.addsb.performClick()
        screen.binding.savesb.performClick()
        assertEquals(BigDecimal("2.00"), stock(b, rice))
        assertEquals(BigDecimal("-2.00"), stock(a, rice))
    }
}
