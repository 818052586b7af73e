/*
 * Opens the app's SQLite database through SQLiteOpenHelper, using the name and version held in the
 * companion. The companion also keeps the table names as private strings, for users, accounts,
 * bills and their lines, currencies, boxes, categories, products and customers, so code inside the
 * class refers to each table by one shared name.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.math.BigDecimal

class DBClass(context: Context) : SQLiteOpenHelper(context!!, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * The names are shared by every instance. The private var ones can still be reassigned inside
     * DBClass, and that would change the table later queries reach.
     */
    companion object {
        // Database Version
        private val DATABASE_VERSION = 11
        /**
         * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on devices that already
         * have a database at a lower version.
         */
        var DATABASE_NAME = "db_sanad"
         private  var userTableName:String ="users"
        private  var accounts:String ="accounts"
        private  var accounts2:String ="accounts2"

        private  val billDetails:String="bill_details"
        private  var billDetails_temp:String="bill_details_temp"
        private  val currencies:String="currencies"
        private  val boxes:String="boxes"

        private  var categories:String="categories"
        private  val input_move17:String="input_move"
        private  var input_move_temp:String="input_move_temp"
        private  val products:String="products"
        private  var billDetails_units:String="bill_details_units"
        private  var billDetails_units_temp:String="bill_details_units_temp"
        private  var customers:String="customers"
        private  var customerdetails:String="customerdetails"
        private  val customers2:String="customers2"

    }

}
