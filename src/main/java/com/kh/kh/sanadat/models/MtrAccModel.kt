/*
 * Reads rows of the DBClass.macc table into AccModel objects and deletes chosen items by id, using
 * a new DBClass built from the given context each time. getAccList maps rows newest id first. del
 * shows a confirmation dialog and reports the result with toasts.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.database.Cursor
import com.kh.kh.sanadat.R
import java.math.BigDecimal

class MtrAccModel {
        /**
         * where is passed unchanged to showData. Any exception ends the read and returns the rows
         * collected so far, which may be none.
         */
        fun getAccList(context: Context, where: String): ArrayList<AccModel> {
            val list: ArrayList<AccModel> = ArrayList()
            val sqlhp = DBClass(context)
            var c: Cursor? = null
            try {
                c = sqlhp.showData(
                    DBClass.macc,
                    "*",
                    where,
                    "ORDER BY id DESC"
                )!!

                    // An empty result makes moveToFirst false, so the list is returned empty.
                    if (c.moveToFirst()) {
                        do {
                            val id = c.getInt(c.getColumnIndex("id"))
                            val d1 = c.getString(c.getColumnIndex("d1"))
                            val d2 = c.getString(c.getColumnIndex("d2"))
                            val type = c.getInt(c.getColumnIndex("type"))
                            val name = c.getString(c.getColumnIndex("name"))
                            val det = c.getString(c.getColumnIndex("det"))

                            // The amount is always BigDecimal.ZERO and the two following arguments
                            // are always 1; d2 goes last, after det.
                            val o = AccModel(
                                id,
                                name,
                                BigDecimal.ZERO,
                                d1, type,
                                1,
                                1,
                                det, d2
                            )
                            list.add(o)
                        } while (c.moveToNext())
                    }
                } catch (e: Exception) {
                } finally {
                    // Runs even after an exception; c stays null if showData itself threw.
                    c?.close()
                }


            return list
        }

        fun del(context: Context, _id: ArrayList<AccModel>, onDeleted: () -> Unit = {}): Boolean {
            var isdone = false
            val sqlhp = DBClass(context)
            val conf = context.getString(R.string.del)

            // Rows are deleted only inside the confirm callback, after the user accepts the
            // dialog, so the return value comes before it and stays false; onDeleted runs once
            // rows are gone.
            Dialogs.showAlertDialog(context,
                "$conf!!!",
                context.getString(R.string.suretodel),
                context.getString(R.string.del),
                context.getString(R.string.cancel), {
                    // The count adds up over all items, so one success is enough: with three items
                    // and two rows deleted, done is 2 and the success toast shows.
                    var done = 0
                    try {
                        // Each item is deleted by its id, and done adds up the counts from every
                        // call.
                        for (itm in _id) {
                            // The item's id is passed as text to deletData.
                            done += sqlhp.deletData(DBClass.macc, "${itm.id}")
                        }
                        if (done > 0) {
                            Dialogs.loadToast(
                                context,
                                context.getString(R.string.deleted)
                            )
                            isdone = true
                            onDeleted()
                        } else {
                            Dialogs.loadToast(
                                context,
                                context.getString(R.string.delnot)
                            )
                        }
                    } catch (e: Exception) {
                        // An exception partway through the loop keeps the rows already deleted and
                        // skips onDeleted.
                        Dialogs.loadToast(
                            context,
                            context.getString(R.string.error)
                        )
                    }
                })
            return isdone
        }
    }
