/*
 * Exercises DBClass directly on the database built for each test. The tests cover the tables
 * onCreate makes, insert, show, update and delete by id, the balance of a main account, the checks
 * that block deletes, buy price conversion, and the limit of 250 offers. Rows are built with
 * TestSupport.values, which stores numbers as integers and everything else as text, and the
 * database is closed after each test.
 */
package com.kh.kh.sanadat.models

import com.kh.kh.sanadat.TestSupport.values
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class DBClassTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DBClass(context)

    @After
    fun close() = db.close()

    /**
     * These moves carry a day, month and year but no ndate column.
     */
    private fun move(perId: Long, dain: String, madin: String) = db.insertData(
        values("per_id" to perId, "dain" to dain, "madin" to madin, "details" to "", "day" to 1, "month" to 1, "year" to 2025),
        DBClass.input_move17
    )

    @Test
    fun freshDatabaseGetsEveryTableAndTheLastStepOfOnCreate() {
        val tables = db.tableNames
        for (t in listOf("customers", "input_move", "currencies", "stores", "boxes", "macc", "meters", "meters_move",
                "products", "bill_details", "bill_details2", "shtable", "offers", "offer_bill_details",
                "offer_sbill_details", "cboxes", "store_trans", "trans_details", "alerts", "bin",
                "bin_bill_details", "bin_bill_details2"))
            assertTrue(t, t in tables)
        // onCreate runs in one try: the columns of its last statements exist only if none before failed
        assertTrue(db.getColumnNames(DBClass.products).containsAll(listOf("cur", "bstate")))
        assertTrue("msgway" in db.getColumnNames(DBClass.customers2))
        // A fresh database already holds six boxes.
        assertEquals(6, db.getdataList(DBClass.boxes, "name").size)
    }

    @Test
    fun insertShowUpdateAndDeleteByIdGoThroughDBClass() {
        val id = db.insertData(values("name" to "north", "details" to "d"), DBClass.stores)
        // The id is above 1 because store 1 already exists in a fresh database.
        assertTrue(id > 1)
        assertTrue(db.updateData(DBClass.stores, values("name" to "south"), id.toString()))
        db.showData(DBClass.stores, "name", "id=$id")!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("south", it.getString(0))
        }
        // deletData returns the number of deleted rows, which is 1 here.
        assertEquals(1, db.deletData(DBClass.stores, id.toString()))
        db.showData(DBClass.stores, "*", "id=$id")!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun mainAccountBalanceSumsTheMovesOfItsAccounts() {
        val cust = db.insertData(values("name" to "ali", "type" to 1), DBClass.customers2)
        move(cust, "150", "0")
        move(cust, "0", "40")
        val other = db.insertData(values("name" to "sup", "type" to 2), DBClass.customers2)
        move(other, "0", "500")
        // Box 1 takes ali's moves, 150 - 40 = 110, with madin 40. The type-2 account's 500 stays
        // out.
        val box = getMainAcc(context, "id=1", MySettings.getInstance(context)).first { it.id == 1 }
        assertEquals(0, BigDecimal("110").compareTo(box.bal))
        assertEquals(0, BigDecimal("40").compareTo(box.madin))
    }

    @Test
    fun linkedRowsBlockDeletes() {
        val cust = db.insertData(values("name" to "ali", "type" to 1), DBClass.customers2).toInt()
        // 0 means the account may be deleted, and any linked row makes the result positive.
        assertEquals(0, db.canDelAcc(cust))
        val bill = move(cust.toLong(), "5", "0")
        assertTrue(db.canDelAcc(cust) > 0)
        // a main account with accounts under it, and the main store, cannot go
        assertTrue(db.canDel(1) > 0)
        // Box 6 has no accounts under it, so it may be deleted.
        assertEquals(0, db.canDel(6))
        assertTrue(db.canDelStore(1) > 0)
        val billed = db.insertData(values("name" to "s2"), DBClass.stores).toInt()
        val moved = db.insertData(values("name" to "s3"), DBClass.stores).toInt()
        assertEquals(0, db.canDelStore(billed))
        val prod = db.insertData(values("name" to "p"), DBClass.products)
        db.insertData(values("bill_id" to bill, "prod_id" to prod, "store_id" to billed), DBClass.billDetails)
        db.insertData(values("store_id1" to 1, "store_id2" to moved), DBClass.storeTrans)
        // One store is blocked by a bill_details row and the other by being store_id2 of a store
        // transfer.
        assertTrue(db.canDelStore(billed) > 0 && db.canDelStore(moved) > 0)
    }

    @Test
    fun aBuyPriceConvertedAtARateThatDoesNotDivideItKeepsItsFraction() {
        val prod = db.insertData(values("name" to "p", "price2" to "10", "count2" to "1", "count3" to "1", "cur" to 1), DBClass.products)
        val atThree = CursModle(2, "x", "x", BigDecimal("3"), BigDecimal.ONE, "x")
        // The price 10 at a rate of 3 is 3.333..., which rounds to 3.33 at scale 2. A truncated
        // integer division would give 3 instead.
        assertEquals(BigDecimal("3.33"), getProdBuyPrice(context, prod.toInt(), atThree, 1).setScale(2, java.math.RoundingMode.HALF_UP))
    }

    @Test
    fun freeLimitIsReachedAt250Offers() {
        assertTrue(db.isAvilable())
        val w = db.writableDatabase
        repeat(250) { w.execSQL("INSERT INTO offers (day) VALUES (1)") }
        // After 250 rows in offers, isAvilable turns false.
        assertFalse(db.isAvilable())
    }
}
