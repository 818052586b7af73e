package com.kh.kh.sanadat.models

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabase.CursorFactory
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.kh.kh.sanadat.R

@Suppress("unused")
class DBClass(context: Context?, name: String?, factory: CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {
    private var context: Context
    private var setting: MySettings

    /**
     * Each block runs only when the upgrade crosses its version, and the blocks run in ascending
     * order. A device moving from 2 to 28 therefore replays every step in sequence. Later steps
     * read tables and columns created by earlier ones, so a new step goes at the end under its own
     * oldVersion < N guard.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        if (oldVersion < 3 && newVersion >= 3) {
            db.execSQL(alterAddTable)
            db.execSQL(alterinputTable)
        }

        // meter create tables
        if (oldVersion < 4 && newVersion >= 4) {
            db.execSQL(createMAccTable)
            db.execSQL(createMetersTable)
            db.execSQL(createMeterMoveTable)
        }

        if (oldVersion < 5 && newVersion >= 5) {
            db.execSQL(alterMeterMoveTable)
        }

        // add d1, d2 & type for macc
        if (oldVersion < 6 && newVersion >= 6) {
            db.execSQL(addD1ToMacc)
            db.execSQL(addD2ToMacc)
            db.execSQL(addTypeToMacc)
        }

        // add limit for cust
        if (oldVersion < 7 && newVersion >= 7) {
            db.execSQL(addlimtToCustomer)
        }

        // add cur for input & meters, create boxes
        if (oldVersion < 8 && newVersion >= 8) {
            db.execSQL(addCurToInput)
            db.execSQL(addCurToMeters)
            db.execSQL(CREATE_BOXES)
            // These inserts are positional: id, name, amount, bake, cur, type, matching
            // CREATE_BOXES. A null id lets SQLite assign the key. The last value is the type, so
            // these seed types 0, 1, 2, 4, 5 and 6, all with cur 1.
            db.execSQL("INSERT INTO boxes VALUES(null,' العملاء',0,0,1,0);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الموردين',0,0,1,1);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الموظفين',0,1,1,2);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الديون',0,0,1,4);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الصرفيات',0,0,1,5);")
            db.execSQL("INSERT INTO boxes VALUES(null,' المشتريات',0,0,1,6);")
        }

        // add phon to cust
        if (oldVersion < 10 && newVersion >= 10) {
            db.execSQL("ALTER TABLE customers ADD phon TEXT DEFAULT '';")
            // Copies the existing phone values into the new phon column. The ADD must run first so
            // the column exists.
            db.execSQL("UPDATE  customers SET phon=phone;")
        }

        // add bill type, prods & billDetails
        if (oldVersion < 11 && newVersion >= 11) {
            db.execSQL(addBillTypeToInput)
            db.execSQL(createProductsTable)
            db.execSQL(createBillDetailsTable)
        }

        // add price2 for prods
        if (oldVersion < 12 && newVersion >= 12) {
            db.execSQL(addprice2ToProducts)
        }

        // add hour, mint & isam for inputMove
        if (oldVersion < 13 && newVersion >= 13) {
            db.execSQL(addhourtoinputmove)
            db.execSQL(addminttoinputmove)
            db.execSQL(addisamtoinputmove)
        }

        // add msg to cust
        if (oldVersion < 14 && newVersion >= 14) {
            db.execSQL(addmsgtocust)
        }

        // add img & units
        if (oldVersion < 15 && newVersion >= 15) {
            db.execSQL(addimgtoinputmove)
            db.execSQL(addunittoproducts)
            db.execSQL(addunittobilldetails)
        }

        // add currencies & stores
        if (oldVersion < 16 && newVersion >= 16) {
            db.execSQL(CREATE_COR)
            db.execSQL(CREATE_STORES)
            db.execSQL(addordtoboxes)
            db.execSQL(addstoridtobilldetails)
            // The fixed ids line up with column defaults elsewhere. Store 1 is the default of
            // billDetails.store. Currencies 1 to 4 include the id that every cur column defaults
            // to. Only curList entries 1 to 4 are read, so curList needs at least five entries.
            db.execSQL("INSERT INTO " + stores + " VALUES(1,'المخزن الرئيسي','',1);")
            db.execSQL("INSERT INTO " + currencies + " VALUES(1,'" + curList[1].name + "','" + curList[1].symbol + "',1);")
            db.execSQL("INSERT INTO " + currencies + " VALUES(2,'" + curList[2].name + "','" + curList[2].symbol + "',1);")
            db.execSQL("INSERT INTO " + currencies + " VALUES(3,'" + curList[3].name + "','" + curList[3].symbol + "',1);")
            db.execSQL("INSERT INTO " + currencies + " VALUES(4,'" + curList[4].name + "','" + curList[4].symbol + "',1);")
        }

        // add ref, bonus, discount, sender & receiver for inputMove
        if (oldVersion < 18 && newVersion >= 18) {
            db.execSQL(addRefToBound)
            db.execSQL(addBonusToBound)
            db.execSQL(addDiscountToBound)
            db.execSQL(addSenderToBound)
            db.execSQL(addReceverToBound)
            db.execSQL(addCompToBound)
            db.execSQL(addExdateToProduct)
            db.execSQL(addMtrToMeters)
            db.execSQL(addMsgWayToAccounts())
        }

        // add offer tables & offer BillDetails
        if (oldVersion < 19 && newVersion >= 19) {
            db.execSQL(createOfferBillTable)
            db.execSQL(createOfferBillDetailsTable)
        }

        // add ndate to inputMove
        if (oldVersion < 20 && newVersion >= 20) {
            db.execSQL(addndateToBound)
            db.execSQL(addndateToMeters)
            db.execSQL(addndateToOffers)
            db.execSQL(addbstateToBound)
            db.execSQL(addDiscountToBillDetails)
            db.execSQL(addBonusToBillDetails)
            db.execSQL(addaddedToBound)
            db.execSQL(addadded2ToBound)
            // Packs the date into one sortable integer: day + month*100 + year*10000. For example,
            // year 12, month 3, day 7 gives 120307, so integer order follows calendar order. This
            // depends on the day, month and year columns being filled.
            db.execSQL("UPDATE input_move  SET ndate=(day+month*100+year*10000);")
            db.execSQL("UPDATE offers SET ndate=(day+month*100+year*10000);")
            db.execSQL("UPDATE meters  SET ndate=(day+month*100+year*10000);")
        }

        // add order bill details, cash boxes & transfer tables
        if (oldVersion < 21 && newVersion >= 21) {
            db.execSQL(createOfferSBillDetailsTable)
            db.execSQL(createBillDetailsTable2)
            db.execSQL(createCBoxesTable2)
            db.execSQL(createTransTable)
            db.execSQL(createTransDetailsTable)
            db.execSQL(addcurpriceToBound)
            db.execSQL(addcboxidToBound)
            db.execSQL(addtypeToOffer)
            db.execSQL(addamount2ToCurs)
            // Box id 1 matches the cboxid DEFAULT 1 on inputMove and the value assigned just
            // below.
            db.execSQL("INSERT INTO " + cBoxes + " VALUES(1,'الصندوق الرئيسي','',1);")
            // Both amount and amount2 start out equal.
            db.execSQL("UPDATE " + currencies + "  SET amount2=amount;")
            // Each row takes the current rate of its currency. This must run after step 16 created
            // and seeded currencies and after curprice was added just above. A cur with no
            // matching currency id leaves curprice NULL.
            db.execSQL("UPDATE " + input_move17 + "  SET curprice=(select amount from " + currencies + " where id=cur);")
            // Bill types 1 and 6 get cash box 1. Every other row gets 1 when dain equals madin and
            // 0 otherwise.
            db.execSQL("UPDATE input_move set cboxid=( CASE WHEN bill_type in (1,6) THEN 1 ELSE ( CASE WHEN dain=madin THEN 1 ELSE 0 END)END );")
        }

        // add name2 of curs
        if (oldVersion < 22 && newVersion >= 22) {
            db.execSQL(addname2ToCurs)
        }

        // add new cols
        if (oldVersion < 23 && newVersion >= 23) {
            db.execSQL(addcurtocb)
            db.execSQL(addtypetocb)
            db.execSQL(addordtocb)
            db.execSQL(addunit2)
            db.execSQL(addunit3)
            db.execSQL(addcount2)
            db.execSQL(addcount3)
            db.execSQL(addprice2)
            db.execSQL(addprice3)
            db.execSQL(adddefunit)
            db.execSQL(createSetTable)
            db.execSQL(addunitnumtobd)
            db.execSQL(addunitnumtood)
            db.execSQL(addunitnumtotd)
        }

        // add tax to cust
        if (oldVersion < 24 && newVersion >= 24) {
            db.execSQL(addtaxtocust)
        }

        // add alerts & bin tables and expiry dates
        if (oldVersion < 25 && newVersion >= 25) {
            db.execSQL(createAlertTable)
            db.execSQL(createBinTable)
            db.execSQL(createBinBillDetailsTable)
            db.execSQL(createBinBillDetails2Table)

            db.execSQL(adddatetoshared)
            db.execSQL(updateSDate)

            db.execSQL("ALTER TABLE " + products + " ADD COLUMN dated INTEGER DEFAULT 0;")
            db.execSQL("ALTER TABLE " + billDetails + " ADD COLUMN exdate TEXT DEFAULT '';")
            db.execSQL("ALTER TABLE bin_bill_details ADD COLUMN exdate TEXT DEFAULT '';")
            db.execSQL("ALTER TABLE " + offers + " ADD COLUMN bonus TEXT DEFAULT '0';")
            db.execSQL("ALTER TABLE " + offers + " ADD COLUMN discount TEXT DEFAULT '0';")
            db.execSQL("ALTER TABLE " + transDetails + " ADD COLUMN exdate TEXT DEFAULT '';")
            db.execSQL("ALTER TABLE " + storeTrans + " ADD COLUMN type INTEGER DEFAULT 1;")

            // Copies each product's expiry onto its existing detail rows. The ALTERs above must
            // run first, and products.exdate comes from step 18. A prod_id with no matching
            // product leaves exdate NULL.
            db.execSQL("UPDATE " + billDetails + "  SET exdate = (SELECT p.exdate FROM products p WHERE p.id = prod_id);")
            db.execSQL("UPDATE " + transDetails + " SET exdate = (SELECT p.exdate FROM products p WHERE p.id = prod_id);")
            // dated is 0 when exdate contains eight consecutive zeros and 1 otherwise. An empty
            // exdate therefore counts as dated.
            db.execSQL("UPDATE products SET dated = CASE WHEN exdate LIKE '%00000000%' THEN 0 ELSE 1 END;")
        }

        // add discount amount
        if (oldVersion < 26 && newVersion >= 26) {
            db.execSQL(addDiscountAmountToInput)
            db.execSQL(addDiscountAmountToBin)
            // For each bill, d3 becomes the sum of its detail amounts minus its total_amu. For
            // example, details of 40 and 60 with a total of 90 give 10. Bills outside types 1, 2,
            // 3 and 6, and bills with no detail rows, get NULL rather than the column default 0,
            // because SUM over no rows is NULL.
            db.execSQL(updateDisAmuInput)
            // Same rule as for inputMove, but with no bill-type filter. A bin entry with no detail
            // rows gets NULL.
            db.execSQL(updateDisAmuBin)
        }

        // add cur to prods
        if (oldVersion < 27 && newVersion >= 27) {
            db.execSQL(addCurToProds)
        }

        if (oldVersion < 28 && newVersion >= 28) {
            db.execSQL(addStateToProds)
        }
    }

    /**
     * Lists every table in sqlite_master, including internal ones such as android_metadata.
     */
    val tableNames: List<String>
        get() {
            val db = this.readableDatabase
            val cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
            val tableNames = ArrayList<String>()

            while (cursor.moveToNext()) {
                val tableName = cursor.getString(0)
                tableNames.add(tableName)
            }

            cursor.close()
            return tableNames
        }

    fun getColumnNames(tableName: String): MutableList<String> {
        val db = this.readableDatabase
        val columns = mutableListOf<String>()

        // PRAGMA table_info(table_name) → returns info for that table
        val cursor: Cursor = db.rawQuery("PRAGMA table_info($tableName)", null)

        cursor.use { c ->
            while (c.moveToNext()) {
                val columnName = c.getString(c.getColumnIndexOrThrow("name"))
                columns.add(columnName)
            }
        }

        return columns
    }

    fun getTableData(tableName: String, pageNumber: Int, where: String): Pair<List<String>, List<List<String>>> {
        val db = this.readableDatabase

        val pageSize = 100
        // pageNumber counts from 1. Page 1 starts at offset 0, and page 3 at offset 200.
        val offset = (pageNumber - 1) * pageSize

        // where is inserted verbatim and is required. An empty string leaves "where  LIMIT", which
        // is invalid SQL, so pass a condition such as 1 to get all rows.
        val query = "SELECT * FROM " + tableName + " where " + where + " LIMIT " + pageSize + " OFFSET " + offset  + ";"
        val cursor: Cursor = db.rawQuery(query, null)
        val columns: List<String> = cursor.columnNames.toList()
        val rows = mutableListOf<List<String>>()

        while (cursor.moveToNext()) {
            val row = mutableListOf<String>()
            for (i in columns.indices) {
                val value: String? = cursor.getString(i)
                // SQL NULL is shown as the text "NULL", so it cannot be told apart from a stored
                // string "NULL".
                row.add(value ?: "NULL")
            }
            rows.add(row)
        }

        cursor.close()
        return Pair(columns, rows)
    }

    /**
     * This skips the active/isAvilable gate and the canResume flag that insertData applies. It
     * returns -1 from SQLite on rejection and 0 on an exception.
     */
    fun insertSett(values: ContentValues, Tname: String): Long {
        return try {
            val db = this.writableDatabase
            db.insert(Tname, null, values)
        } catch (e: Exception) {
            Log.w("error", "sami error: " + e.message)
            0
        }
    }

    /**
     * Returns the new row id, or -1 when the write is blocked or SQLite rejects the row. It
     * returns 0 when an exception is thrown, so callers must treat both -1 and 0 as failure.
     */
    fun insertData(values: ContentValues, Tname: String): Long {
        return try {
            val db = this.writableDatabase
            // Writes are allowed when setting.active is set. Otherwise they are allowed only while
            // isAvilable holds, and a blocked write shows a toast instead.
            if (setting.active) {
                // canResume is set before the insert runs, so it stays true even if that insert
                // then fails.
                if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                db.insert(Tname, null, values)
            } else {
                if (isAvilable) {
                    if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                    db.insert(Tname, null, values)
                }else {
                    Dialogs.loadToast(context, context.getString(R.string.done250));
                    -1
                }
            }
        } catch (e: Exception) {
            Log.w("error", "sami error: " + e.message)
            0
        }
    }

    /**
     * The condition is id != ?, so this updates every row except the given id. The table defaults
     * to cBoxes.
     */
    fun updateCbox(values: ContentValues, id: String, t: String = cBoxes): Boolean {
        return try {
            val db = this.writableDatabase
            if (setting.active) {
                if (t == input_move17 || t == boxes) setting.canResume = true
                db.update(t, values, "id !=?", arrayOf(id))
            } else {
                if (isAvilable) {
                    if (t == input_move17 || t == boxes) setting.canResume = true
                    db.update(t, values, "id !=?", arrayOf(id))
                } else {
                    Dialogs.loadToast(context, context.getString(R.string.done250));
                    return false
                }
            }
            // True means no exception was thrown and the write was not blocked, even if no row
            // matched.
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Matches one row by id. Returns true even when no row has that id, and false only when the
     * write is blocked or throws.
     */
    fun updateData(Tname: String, values: ContentValues, id: String): Boolean {
        return try {
            val db = this.writableDatabase
            if (setting.active) {
                if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                db.update(Tname, values, "id =?", arrayOf(id))
            } else {
                if (isAvilable) {
                    if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                    db.update(Tname, values, "id =?", arrayOf(id))
                } else {
                    Dialogs.loadToast(context, context.getString(R.string.done250));
                    return false
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Matches on the name column, so every row sharing that name is updated.
     */
    fun updateDataByName(Tname: String, values: ContentValues, id: String): Boolean {
        return try {
            val db = this.writableDatabase
            if (setting.active) {
                if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                db.update(Tname, values, "name =?", arrayOf(id))
            } else {
                if (isAvilable) {
                    if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                    db.update(Tname, values, "name =?", arrayOf(id))
                } else {
                    Dialogs.loadToast(context, context.getString(R.string.done250));
                    return false
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Companion properties are initialised in textual order. Each table name must stay declared
     * above every SQL string that concatenates it, or that string would be built before the name
     * is set.
     */
    companion object {
        private val currencies: String = "currencies"
        var customers: String = "customers"
        val offers: String = "offers"
        val boxes: String = "boxes"
        val cBoxes: String = "cBoxes"
        private var accountsTrans: String = "accountsTrans"
        private var meterMove: String = "meterMove"
        val input_move17: String = "input_move"
        private var inputMove: String = "inputMove"
        private val products: String = "products"
        val billDetails: String = "billDetails"
        private var offerBillTable: String = "offerBillTable"
        private var offerBillDetails: String = "offerBillDetails"
        private var offerSBillDetails: String = "offerSBillDetails"
        private var offerBillDetails2: String = "offerBillDetails2"
        private var billDetails2: String = "billDetails2"
        private val stores: String = "stores"
        val storeTrans: String = "storeTrans"
        private var transTable: String = "transTable"
        private val transDetails: String = "transDetails"
        private var setTable: String = "settings"
        private var alertsTable: String = "alertsTable"
        private var binTable: String = "binTable"
        var binBillDetails: String = "binBillDetails"
        private var binBillDetails2: String = "binBillDetails2"

        private val alterAddTable: String =
                "ALTER TABLE "
        private val alterinputTable: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN typem INTEGER DEFAULT 0;"


        /**
         * The CHECK rejects any value other than 0 or 1.
         */
        private val alterMeterMoveTable: String =
                "ALTER TABLE ${meterMove} ADD COLUMN done INTEGER CHECK (done IN (0, 1)) DEFAULT 0;"


        private val addD1ToMacc = "ALTER TABLE " + meterMove +
                " ADD COLUMN d1  TEXT DEFAULT '';"

        private val addD2ToMacc = "ALTER TABLE " + meterMove +
                " ADD COLUMN d2  TEXT DEFAULT '';"

        private val addTypeToMacc = "ALTER TABLE " + meterMove +
                " ADD COLUMN maccid  INTEGER DEFAULT 0;"

        private val addlimtToCustomer: String = "ALTER TABLE " +
                customers + " ADD COLUMN limt REAL DEFAULT 0; "

        private val addCurToInput: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN cur  INTEGER DEFAULT 1;"

        private val addCurToMeters: String = "ALTER TABLE " + meterMove +
                " ADD COLUMN cur  INTEGER DEFAULT 1;"

        /**
         * The positional INSERTs in step 8 depend on this column order.
         */
        private val CREATE_BOXES = ("CREATE TABLE " + boxes + " ("
                + "id          INTEGER     NOT NULL 	PRIMARY KEY,"
                + "name        STRING (60), "
                + "amount       REAL, "
                + "bake INTEGER, "
                + "cur INTEGER, "
                + "type INTEGER);")

        private val createMAccTable: String =
                "CREATE TABLE " + accountsTrans + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "daydate TEXT," +
                        "notes TEXT," +
                        "attaches TEXT," +
                        "total_amu REAL," +
                        "exch REAL," +
                        "dain INTEGER," +
                        "madin INTEGER," +
                        "done INTEGER," +
                        "merge INTEGER," +
                        "name TEXT," +
                        "type INTEGER," +
                        "maccid INTEGER, " +
                        "day INTEGER, " +
                        "month INTEGER, " +
                        "year INTEGER);"


        /**
         * Despite its name, this statement creates meterMove.
         */
        private val createMetersTable: String =
                "CREATE TABLE " + this.meterMove + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "date TEXT," +
                        "dain INTEGER," +
                        "mder REAL," +
                        "meed REAL," +
                        "mnote INTEGER," +
                        "merge INTEGER," +
                        "typem INTEGER," +
                        "mamount REAL," +
                        "eval TEXT DEFAULT ''," +
                        "d1 TEXT DEFAULT ''," +
                        "d2 TEXT DEFAULT ''," +
                        "maccid INTEGER," +
                        "day INTEGER," +
                        "month INTEGER," +
                        "year INTEGER," +
                        "cur INTEGER DEFAULT 1);"

        /**
         * Despite its name, this statement creates inputMove.
         */
        private val createMeterMoveTable: String =
                "CREATE TABLE " + this.inputMove + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "daydate TEXT," +
                        "notes TEXT," +
                        "dain INTEGER," +
                        "madin INTEGER," +
                        "total_amu REAL," +
                        "exch REAL," +
                        "done INTEGER," +
                        "merge INTEGER," +
                        "name TEXT," +
                        "typem INTEGER," +
                        "hour INTEGER," +
                        "mint INTEGER," +
                        "isam INTEGER," +
                        "maccid INTEGER, " +
                        "day INTEGER, " +
                        "month INTEGER, " +
                        "curprice REAL DEFAULT 1, " +
                        "cur INTEGER DEFAULT 1, " +
                        "cboxid INTEGER DEFAULT 1, " +
                        "year INTEGER);"

        private val addBillTypeToInput: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN bill_type INTEGER DEFAULT 1;"

        private val createProductsTable: String =
                "CREATE TABLE " + products + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "name TEXT NOT NULL," +
                        "barcode TEXT NOT NULL DEFAULT ''," +
                        "price REAL DEFAULT 0," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "account INTEGER DEFAULT 0," +
                        "count REAL DEFAULT 0.00);"

        private val createBillDetailsTable: String =
                "CREATE TABLE " + billDetails + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "sproduct TEXT NOT NULL," +
                        "barcode TEXT NOT NULL DEFAULT ''," +
                        "sprice REAL DEFAULT 0," +
                        "scount REAL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "maccid INTEGER NOT NULL DEFAULT 0," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "bill_id INTEGER NOT NULL);"

        private val addprice2ToProducts: String = "ALTER TABLE " + products +
                " ADD COLUMN price2 REAL DEFAULT 0;"

        private val addhourtoinputmove: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN hour INTEGER DEFAULT 0;"

        private val addminttoinputmove: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN mint INTEGER DEFAULT 0;"

        private val addisamtoinputmove: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN isam INTEGER DEFAULT 0;"

        private val addmsgtocust: String = "ALTER TABLE " + customers +
                " ADD COLUMN mwito INTEGER DEFAULT 0;"

        private val addimgtoinputmove: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN img INTEGER DEFAULT 0;"

        private val addunittoproducts: String = "ALTER TABLE " + products +
                " ADD COLUMN unit TEXT DEFAULT '';"

        private val addunittobilldetails: String = "ALTER TABLE " + billDetails +
                " ADD COLUMN unit TEXT DEFAULT '';"

        /**
         * The positional seeds in step 16 fill id, name, symbol and amount in this order, each
         * with an amount of 1.
         */
        val CREATE_COR: String = ("CREATE TABLE " + currencies + " ("
                + "id INTEGER PRIMARY KEY,"
                + "name STRING (30),"
                + "symbol STRING (5),"
                + "amount REAL);")

        /**
         * The step 16 seed inserts id, name, note and active in this order.
         */
        val CREATE_STORES: String = ("CREATE TABLE " + stores + " ("
                + "id INTEGER PRIMARY KEY,"
                + "name STRING (100),"
                + "note STRING (100),"
                + "active INTEGER DEFAULT 0);")

        private val addordtoboxes: String = "ALTER TABLE " + boxes +
                " ADD COLUMN ord INTEGER DEFAULT 0;"

        private val addstoridtobilldetails: String = "ALTER TABLE " + billDetails +
                " ADD COLUMN store INTEGER DEFAULT 1;"

        private val addSenderToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN sender TEXT DEFAULT '';"

        private val addReceverToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN receiver TEXT DEFAULT '';"

        private val addCompToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN comp INTEGER DEFAULT 0;"

        private val addBonusToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN bonus TEXT DEFAULT '';"

        private val addDiscountToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN discount TEXT DEFAULT '';"

        private val addRefToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN ref INTEGER DEFAULT 0;"

        private val addExdateToProduct: String =
                "ALTER TABLE " + products + " ADD COLUMN exdate TEXT DEFAULT '';"

        private val addMtrToMeters: String =
                "ALTER TABLE " + meterMove + " ADD COLUMN mtr REAL DEFAULT 0;"

        private val addndateToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN ndate INTEGER DEFAULT 0;"

        private val addndateToMeters: String =
                "ALTER TABLE " + meterMove + " ADD COLUMN ndate INTEGER DEFAULT 0;"

        private val addndateToOffers: String =
                "ALTER TABLE " + offers + " ADD COLUMN ndate INTEGER DEFAULT 0;"


        private val addbstateToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN bstate TEXT DEFAULT '';"

        private val addaddedToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN added INTEGER DEFAULT 0;"

        private val addadded2ToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN added2 INTEGER DEFAULT 0;"

        private val addBonusToBillDetails: String =
                "ALTER TABLE " + billDetails + " ADD COLUMN bonus INTEGER DEFAULT 0;"

        private val addDiscountToBillDetails: String =
                "ALTER TABLE " + billDetails + " ADD COLUMN discount REAL DEFAULT 0;"

        @JvmField
        val DROP_TABLE: String = "DROP TABLE IF EXISTS "

        private val createOfferBillTable: String =
                "CREATE TABLE " + offerBillTable + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "daydate TEXT," +
                        "notes TEXT," +
                        "famu REAL," +
                        "daind INTEGER," +
                        "done INTEGER," +
                        "name TEXT," +
                        "mcount REAL DEFAULT 0.0," +
                        "mamount REAL DEFAULT 0.0," +
                        "bill_type INTEGER," +
                        "exch INTEGER DEFAULT 0 ," +
                        "wzn INTEGER DEFAULT 1 ," +
                        "leng INTEGER DEFAULT 0 ," +
                        "day INTEGER," +
                        "month INTEGER," +
                        "year INTEGER);"

        private val createOfferBillDetailsTable: String =
                "CREATE TABLE " + offerBillDetails + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "rnum REAL," +
                        "name TEXT," +
                        "count REAL," +
                        "amount REAL," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "bill_id INTEGER NOT NULL);"

        private val createOfferSBillDetailsTable: String =
                "CREATE TABLE " + offerSBillDetails + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "pname TEXT NOT NULL," +
                        "barcode TEXT NOT NULL DEFAULT ''," +
                        "purprice REAL DEFAULT 0," +
                        "price REAL DEFAULT 0," +
                        "count REAL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "bill_id INTEGER NOT NULL);"

        private val createBillDetailsTable2: String =
                "CREATE TABLE " + billDetails2 + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "pname TEXT NOT NULL," +
                        "barcode TEXT NOT NULL DEFAULT ''," +
                        "purprice REAL DEFAULT 0," +
                        "price REAL DEFAULT 0," +
                        "count REAL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "store INTEGER DEFAULT 0," +
                        "bill_id INTEGER NOT NULL);"

        private var createOfferBillDetails2: String =
                "CREATE TABLE " + offerBillDetails2 + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "pname TEXT NOT NULL," +
                        "barcode TEXT NOT NULL DEFAULT ''," +
                        "purprice REAL DEFAULT 0," +
                        "price REAL DEFAULT 0," +
                        "count REAL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "store INTEGER DEFAULT 0," +
                        "bill_id INTEGER NOT NULL);"

        /**
         * The step 21 seed inserts id, name, note and active in this order.
         */
        private val createCBoxesTable2: String =
                "CREATE TABLE " + cBoxes + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "name TEXT," +
                        "note TEXT," +
                        "active INTEGER DEFAULT 1);"

        private val createTransTable: String =
                "CREATE TABLE " + transTable + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "daydate TEXT," +
                        "notes TEXT," +
                        "total_amu REAL," +
                        "exch REAL," +
                        "dain INTEGER," +
                        "madin INTEGER," +
                        "done INTEGER," +
                        "name TEXT," +
                        "day INTEGER, " +
                        "month INTEGER, " +
                        "year INTEGER," +
                        "ord INTEGER DEFAULT 0," +
                        "curprice REAL DEFAULT 1, " +
                        "cur INTEGER DEFAULT 1);"

        private val createTransDetailsTable: String =
                "CREATE TABLE " + transDetails + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "mamount REAL DEFAULT 0," +
                        "tamount REAL DEFAULT 0," +
                        "trans_id INTEGER NOT NULL);"


        private val addcurpriceToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN curprice REAL DEFAULT 1;"

        private val addcboxidToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN cboxid INTEGER DEFAULT 1;"

        private val addtypeToOffer: String =
                "ALTER TABLE " + offerBillTable + " ADD COLUMN type INTEGER DEFAULT 1;"

        private val addamount2ToCurs: String =
                "ALTER TABLE " + currencies + " ADD COLUMN amount2 REAL DEFAULT 0;"

        private val addname2ToCurs: String =
                "ALTER TABLE " + currencies + " ADD COLUMN name2 TEXT DEFAULT '';"

        private val addtypetocb: String =
                "ALTER TABLE " + cBoxes + " ADD COLUMN type INTEGER DEFAULT 1;"

        private val addcurtocb: String =
                "ALTER TABLE " + cBoxes + " ADD COLUMN cur INTEGER DEFAULT 1;"

        private val addordtocb: String =
                "ALTER TABLE " + cBoxes + " ADD COLUMN ord INTEGER DEFAULT 0;"

        private val addunit2: String =
                "ALTER TABLE " + products + " ADD COLUMN unit2 TEXT DEFAULT '';"

        private val addunit3: String =
                "ALTER TABLE " + products + " ADD COLUMN unit3 TEXT DEFAULT '';"

        private val addcount2: String =
                "ALTER TABLE " + products + " ADD COLUMN count2 REAL DEFAULT 0;"

        private val addcount3: String =
                "ALTER TABLE " + products + " ADD COLUMN count3 REAL DEFAULT 0;"

        private val addprice2: String =
                "ALTER TABLE " + products + " ADD COLUMN price3 REAL DEFAULT 0;"

        private val addprice3: String =
                "ALTER TABLE " + products + " ADD COLUMN price2 REAL DEFAULT 0;"

        private val adddefunit: String =
                "ALTER TABLE " + products + " ADD COLUMN defunit INTEGER DEFAULT 0;"

        private val createSetTable: String =
            "CREATE TABLE settings (adoo INTEGER, sdate);"

        private val addunitnumtobd: String =
                "ALTER TABLE " + billDetails + " ADD COLUMN unum INTEGER DEFAULT 0;"

        private val addunitnumtood: String =
                "ALTER TABLE " + offerBillDetails + " ADD COLUMN unum INTEGER DEFAULT 0;"

        private val addunitnumtotd: String =
                "ALTER TABLE " + billDetails2 + " ADD COLUMN unum INTEGER DEFAULT 0;"

        private val addtaxtocust: String =
                "ALTER TABLE " + customers + " ADD COLUMN tax INTEGER DEFAULT 0;"

        private val adddatetoshared: String =
                "ALTER TABLE settings ADD COLUMN sdate TEXT NOT NULL DEFAULT '';"

        private val updateSDate: String =
                "UPDATE settings SET sdate = CASE WHEN sdate LIKE '%20250%' THEN '01/01/2024' ELSE '01/01/2025' END ;"

        private val createAlertTable: String =
                "CREATE TABLE " + alertsTable + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "name TEXT NOT NULL," +
                        "note TEXT," +
                        "datea TEXT," +
                        "expire TEXT," +
                        "maccid INTEGER NOT NULL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "state INTEGER NOT NULL DEFAULT 0);"

        private val createBinTable: String =
                "CREATE TABLE " + binTable + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "total_amu REAL," +
                        "famu REAL," +
                        "dain INTEGER," +
                        "maccid INTEGER NOT NULL DEFAULT 0," +
                        "madin INTEGER," +
                        "exch INTEGER DEFAULT 0 ," +
                        "done INTEGER NOT NULL DEFAULT 0 ," +
                        "daydate TEXT," +
                        "deld TEXT," +
                        "name TEXT," +
                        "notes TEXT," +
                        "days INTEGER," +
                        "store INTEGER DEFAULT 1," +
                        "state INTEGER DEFAULT 0);"

        private val createBinBillDetailsTable: String =
                "CREATE TABLE " + binBillDetails + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "sproduct TEXT NOT NULL," +
                        "barcode TEXT NOT NULL DEFAULT ''," +
                        "sprice REAL DEFAULT 0," +
                        "scount REAL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "maccid INTEGER NOT NULL DEFAULT 0," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "store INTEGER DEFAULT 1," +
                        "exdate TEXT DEFAULT ''," +
                        "bill_id INTEGER NOT NULL);"

        private val createBinBillDetails2Table: String =
                "CREATE TABLE " + binBillDetails2 + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "pname TEXT NOT NULL," +
                        "barcode TEXT NOT NULL DEFAULT ''," +
                        "purprice REAL DEFAULT 0," +
                        "price REAL DEFAULT 0," +
                        "count REAL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "store INTEGER DEFAULT 0," +
                        "bill_id INTEGER NOT NULL);"

        private val addDiscountAmountToInput: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN d3 REAL DEFAULT 0;"

        private val addDiscountAmountToBin: String =
                "ALTER TABLE " + binTable + " ADD COLUMN d3 REAL DEFAULT 0;"

        private val updateDisAmuInput: String = ("UPDATE " + inputMove +
                " SET d3 =( SELECT (SUM(amount)-total_amu)  FROM inputMove im JOIN billDetails bd ON im.id=bd.bill_id " +
                " WHERE bill_type IN (1,2,3,6) AND im.id=inputMove.id);")

        private val updateDisAmuBin: String = ("UPDATE " + binTable +
                " SET d3 =( SELECT (SUM(amount)-total_amu)  FROM " + binTable + " bt JOIN " + binBillDetails + " bbd ON bt.id=bbd.bill_id " +
                " WHERE bt.id=binTable.id);")

        private val addCurToProds: String =
                "ALTER TABLE " + products + " ADD COLUMN cur INTEGER DEFAULT 1;"

        private val addStateToProds: String =
                "ALTER TABLE " + products + " ADD COLUMN states INTEGER DEFAULT 1;"


    }

    init {
        // A null context throws here, even though the constructor accepts one. MySettings is built
        // from the same context.
        this.context = context!!
        setting = MySettings(context)
    }
}
