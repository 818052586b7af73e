package com.kh.kh.sanadat.models

import android.database.sqlite.SQLiteOpenHelper
import java.math.BigDecimal

class DBClass : SQLiteOpenHelper {

    companion object {

        /**
         * lateinit table names: reading one before it is assigned throws inside the callers' try
         * blocks, so the result is 0 or an empty bill.
         */
        private lateinit var currencies: String
        private lateinit var products: String
        private lateinit var offers: String
        private lateinit var offerBillDetails: String
        private lateinit var offerBillDetails2: String

        private lateinit var input_move17: String
    }

    /**
     * Returns how many rows in input_move17 and offers have per_id equal to id. 0 means neither
     * table refers to it. On any exception it returns whatever was counted so far, which can be 0.
     */
    fun canDelAcc(id: Int): Int {
        var acc1: Int = 0
        var acc2: Int = 0
        try {
            val db = this.readableDatabase

            val res1 =
                db.rawQuery(
                    "SELECT count(id) as c  FROM " + input_move17 + "  WHERE per_id=" + id + " ;",
                    null
                )

            val res2 =
                db.rawQuery(
                    "SELECT count(id) as c  FROM " + offers + "  WHERE per_id=" + id + " ;",
                    null
                )

            // The loop runs at most once: moveToFirst is false on an empty cursor, so acc1 stays
            // 0. The break after the do-while matters, because another pass would call moveToFirst
            // again and rescan forever.
            res1.use { res ->
                while (
                        res.moveToFirst()
                ) {
                    do {
                        acc1 = res.getInt(res.getColumnIndex("c"))
                    } while (res.moveToNext())
                    // Leaves the outer while. Without it, moveToFirst rewinds the cursor and the
                    // loop never ends.
                    break

                }
            }

            res2.use { res ->
                while (
                        res.moveToFirst()
                ) {
                    do {
                        acc2 = res.getInt(res.getColumnIndex("c"))
                    } while (res.moveToNext())
                    break

                }
            }
        } catch (e: Exception) {
            // counts read before the failure are still returned
        }
        // For example, 2 moves and 1 offer give 3.
        return acc1 + acc2
    }


    /**
     * Reads the lines of bill bid. ot 1 or 3 reads product lines joined to products and
     * currencies; any other ot reads free-text lines from offerBillDetails2. On a failure, the
     * rows read so far are returned with their sums.
     */
    fun getOfferBill2(bid: Int, ot: Int): BillRes2 {
        val sql: String
        val billsList: ArrayList<BillModel2> = ArrayList<BillModel2>()
        var total: BigDecimal = BigDecimal.ZERO
        var quantity: BigDecimal = BigDecimal.ZERO

        try {
            // The inner join drops any line whose product, or that product's currency, has no
            // matching row.
            if (ot == 1 || ot == 3) {
                sql =
                    "SELECT bm.* ,p.name as pname ,p.price2 as price2,p.dated as dated,p.price as sprice1,p.sprice2 as sprice2,p.sprice3 as sprice3 ,p.count2 as count2 ,p.count3 as count3 ,p.exdate as exdate,p.unit as unit1,p.unit2 as unit2,p.unit3 as unit3,p.defunit as defunit ," +
                            "c.amount as cprice" +
                            " FROM " + offerBillDetails + " bm ," + products + " p ," + currencies + " c " +
                            " WHERE bm.bill_id=" + bid + " and bm.prod_id=p.id and p.cur=c.id;"
                readableDatabase.rawQuery(
                    sql,
                    null
                )
                    .use { res ->

                        while (res.moveToFirst()
                        ) {
                            do {
                                // amount, price, price2 and total are parsed without a null or
                                // empty check, so a bad value throws here and ends the read. The
                                // optional price and count columns fall back to ZERO, and cprice
                                // falls back to ONE.
                                val billModel = BillModel2(
                                    res.getInt(res.getColumnIndex("id")),
                                    bid,
                                    res.getInt(res.getColumnIndex("prod_id")),
                                    res.getString(res.getColumnIndex("unit")),
                                    BigDecimal(
                                        res.getString(
                                            res.getColumnIndex("amount")
                                        )
                                    ),
                                    BigDecimal(res.getString(res.getColumnIndex("price"))),
                                    res.getString(res.getColumnIndex("pname")),
                                    BigDecimal(
                                        res.getString(
                                            res.getColumnIndex("price2")
                                        )
                                    ),
                                    res.getInt(res.getColumnIndex("unitnum")),
                                    if (res.getString(res.getColumnIndex("sprice2")).isNullOrEmpty()
                                    )
                                        BigDecimal.ZERO else BigDecimal(
                                        res.getString(
                                            res.getColumnIndex("sprice2")
                                        )
                                    ),
                                    if (res.getString(res.getColumnIndex("sprice3")).isNullOrEmpty()
                                    )
                                        BigDecimal.ZERO else BigDecimal(
                                        res.getString(res.getColumnIndex("sprice3"))
                                    ),
                                    if (res.getString(res.getColumnIndex("count2")).isNullOrEmpty()
                                    )
                                        BigDecimal.ZERO else BigDecimal(
                                        res.getString(res.getColumnIndex("count2"))
                                    ),
                                    if (res.getString(res.getColumnIndex("count3")).isNullOrEmpty()
                                    )
                                        BigDecimal.ZERO else BigDecimal(
                                        res.getString(res.getColumnIndex("count3"))
                                    ),
                                    res.getString(res.getColumnIndex("unit2")),
                                    res.getString(res.getColumnIndex("unit3")),
                                    res.getString(
                                        res.getColumnIndex("exdate")
                                    ),
                                    res.getInt(res.getColumnIndex("defunit")),
                                    BigDecimal(res.getString(res.getColumnIndex("total"))),
                                    res.getString(res.getColumnIndex("unit1")),
                                    if (res.getString(res.getColumnIndex("sprice1")).isNullOrEmpty()
                                    )
                                        BigDecimal.ZERO else BigDecimal(
                                        res.getString(res.getColumnIndex("sprice1"))
                                    ),
                                    BigDecimal(
                                        res.getString(
                                            res.getColumnIndex("price2")
                                        )
                                    ),
                                    res.getInt(res.getColumnIndex("dated")) == 1,
                                    if (res.getString(res.getColumnIndex("cprice")).isNullOrEmpty()
                                    )
                                        BigDecimal.ONE else BigDecimal(
                                        res.getString(
                                            res.getColumnIndex("cprice")
                                        )
                                    ),
                                )


                                // This runs only after the model was built from the same total and
                                // amount columns. A row that fails to parse therefore adds nothing
                                // to total, quantity or the list, and the three stay in step.
                                total = total.add(
                                    BigDecimal(
                                        res.getString(
                                            res.getColumnIndex("total")
                                        )
                                    )
                                )
                                // Lines with amounts 2 and 3 and totals 10.50 and 4.25 give
                                // quantity 5 and total 14.75.
                                quantity =
                                    quantity.add(BigDecimal(res.getString(res.getColumnIndex("amount"))))

                                billsList.add(billModel)

                            } while (res.moveToNext())

                            // Same single-pass guard as above: without the break, moveToFirst
                            // restarts the scan.
                            break
                        }

                    }
            } else {
                sql =
                    "SELECT * FROM " + offerBillDetails2 + "    " +
                            "WHERE bill_id=" + bid + " ;"
                readableDatabase.rawQuery(
                    sql,
                    null
                ).use { res ->
                    while (

                            res.moveToFirst()
                    ) {
                        do {
                            // Free-text lines have no product, so prod_id is 0, defunit is 1, the
                            // currency factor is ONE and the product fields are empty.
                            val billModel = BillModel2(
                                res.getInt(res.getColumnIndex("id")),
                                bid,
                                0,
                                res.getString(res.getColumnIndex("unit")),
                                BigDecimal(res.getString(res.getColumnIndex("amount"))),
                                BigDecimal(res.getString(res.getColumnIndex("price"))),
                                res.getString(res.getColumnIndex("details")),

                                BigDecimal.ZERO,
                                0,
                                BigDecimal.ZERO,
                                BigDecimal.ZERO,
                                BigDecimal.ZERO,
                                BigDecimal.ZERO,
                                "",
                                "",
                                "",
                                1,
                                BigDecimal(res.getString(res.getColumnIndex("total"))),
                                "",
                                BigDecimal.ZERO,
                                BigDecimal.ZERO,
                                false,
                                BigDecimal.ONE,
                            )

                            total = total.add(
                                BigDecimal(
                                    res.getString(
                                        res.getColumnIndex("total")
                                    )
                                )
                            )
                            quantity =
                                quantity.add(BigDecimal(res.getString(res.getColumnIndex("amount"))))

                            billsList.add(billModel)

                        } while (res.moveToNext())
                        // Ends the single pass. Otherwise moveToFirst would rewind and repeat
                        // without end.
                        break
                    }
                }

            }
        } catch (e: Exception) {
            // rows read before the failure are still returned
        }
        // An empty bill gives an empty list with ZERO total and ZERO quantity.
        return BillRes2(billsList, total, quantity)

    }
}
