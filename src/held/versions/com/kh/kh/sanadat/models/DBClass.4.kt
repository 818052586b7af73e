/*
 * Defines an SQLiteOpenHelper whose database name, cursor factory and version come from the
 * caller, with a companion of SQL statements for camel-cased tables such as inputMove, meterMove
 * and billDetails. CREATE statements build each table, ALTER statements add one column each, and
 * two UPDATEs derive d3 from bill lines. The statements are plain strings built when the companion
 * initialises, from the table-name fields declared above them. The init block requires a non-null
 * context and builds the MySettings instance kept in setting.
 */
package com.kh.kh.sanadat.models

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabase.CursorFactory
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.kh.kh.sanadat.R

/**
 * The constructor hands context, name, factory and version to SQLiteOpenHelper unchanged, so the
 * caller chooses the file and schema version.
 */
@Suppress("unused")
class DBClass(context: Context?, name: String?, factory: CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {
    /**
     * Assigned only in init, from the constructor context after its null check.
     */
    private var context: Context
    private var setting: MySettings


    /**
     * Companion properties are initialised in textual order. Each table name must stay declared
     * above every SQL string that concatenates it, or that string would be built before the name
     * is set.
     */
    companion object {
        private val currencies: String = "currencies"
        /**
         * Declared var, yet the statements below copy its value when the companion initialises, so
         * reassigning it later does not change them.
         */
        var customers: String = "customers"
        val offers: String = "offers"
        val boxes: String = "boxes"
        /**
         * SQLite matches table names case-insensitively, so cBoxes and cboxes name the same table.
         */
        val cBoxes: String = "cBoxes"
        private var accountsTrans: String = "accountsTrans"
        private var meterMove: String = "meterMove"
        val input_move17: String = "input_move"
        /**
         * Every input-move statement below is built on this name, and updateDisAmuInput also
         * spells inputMove literally, so renaming the table means changing both.
         */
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
        /**
         * createSetTable, adddatetoshared and updateSDate spell settings literally, so this field
         * and those strings must change together.
         */
        private var setTable: String = "settings"
        private var alertsTable: String = "alertsTable"
        /**
         * updateDisAmuBin both concatenates this field and spells binTable.id literally, so
         * renaming the field alone would break that statement.
         */
        private var binTable: String = "binTable"
        var binBillDetails: String = "binBillDetails"
        private var binBillDetails2: String = "binBillDetails2"

        /**
         * Holds only the ALTER TABLE prefix; a table name and clause must be appended before it
         * can run.
         */
        private val alterAddTable: String =
                "ALTER TABLE "
        /**
         * createMeterMoveTable already gives inputMove a typem column, so this fits only an
         * inputMove built without it; SQLite rejects adding a duplicate column.
         */
        private val alterinputTable: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN typem INTEGER DEFAULT 0;"


        /**
         * The CHECK rejects any value other than 0 or 1.
         */
        private val alterMeterMoveTable: String =
                "ALTER TABLE ${meterMove} ADD COLUMN done INTEGER CHECK (done IN (0, 1)) DEFAULT 0;"


        /**
         * Targets meterMove despite the Macc name. createMetersTable already lists d1, d2 and
         * maccid, so this ALTER and the next two fit only a meterMove built without them.
         */
        private val addD1ToMacc = "ALTER TABLE " + meterMove +
                " ADD COLUMN d1  TEXT DEFAULT '';"

        private val addD2ToMacc = "ALTER TABLE " + meterMove +
                " ADD COLUMN d2  TEXT DEFAULT '';"

        private val addTypeToMacc = "ALTER TABLE " + meterMove +
                " ADD COLUMN maccid  INTEGER DEFAULT 0;"

        /**
         * Fails with a no-such-table error unless customers already exists.
         */
        private val addlimtToCustomer: String = "ALTER TABLE " +
                customers + " ADD COLUMN limt REAL DEFAULT 0; "

        /**
         * createMeterMoveTable, which builds inputMove, already has cur with the same default, so
         * this fits only an inputMove built without it.
         */
        private val addCurToInput: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN cur  INTEGER DEFAULT 1;"

        /**
         * createMetersTable already has cur, so this fits only a meterMove built without it.
         */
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

        /**
         * Creates accountsTrans despite the name, and no column has a default, so omitted values
         * are NULL. Like every CREATE in this companion it lacks IF NOT EXISTS and throws on a
         * database that already has the table.
         */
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

        /**
         * bill_type is absent from createMeterMoveTable, so this applies to every inputMove;
         * existing rows get 1.
         */
        private val addBillTypeToInput: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN bill_type INTEGER DEFAULT 1;"

        /**
         * barcode and note are NOT NULL with an empty-string default, so leaving them out works
         * but inserting an explicit NULL fails.
         */
        private val createProductsTable: String =
                "CREATE TABLE " + products + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "name TEXT NOT NULL," +
                        "barcode TEXT NOT NULL DEFAULT ''," +
                        "price REAL DEFAULT 0," +
                        "note TEXT NOT NULL DEFAULT ''," +
                        "account INTEGER DEFAULT 0," +
                        "count REAL DEFAULT 0.00);"

        /**
         * sproduct and bill_id are NOT NULL without defaults, so each insert must supply both.
         */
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

        /**
         * addprice3 adds this same price2 column, so only one of the two can succeed on a given
         * products table.
         */
        private val addprice2ToProducts: String = "ALTER TABLE " + products +
                " ADD COLUMN price2 REAL DEFAULT 0;"

        /**
         * hour, mint and isam already exist in createMeterMoveTable, so this ALTER and the next
         * two fit only an inputMove built without them.
         */
        private val addhourtoinputmove: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN hour INTEGER DEFAULT 0;"

        private val addminttoinputmove: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN mint INTEGER DEFAULT 0;"

        private val addisamtoinputmove: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN isam INTEGER DEFAULT 0;"

        /**
         * The column added to customers is mwito, defaulting to 0.
         */
        private val addmsgtocust: String = "ALTER TABLE " + customers +
                " ADD COLUMN mwito INTEGER DEFAULT 0;"

        /**
         * img is declared INTEGER with a default of 0 on inputMove.
         */
        private val addimgtoinputmove: String = "ALTER TABLE " + inputMove +
                " ADD COLUMN img INTEGER DEFAULT 0;"

        /**
         * unit is added to products and billDetails separately; binBillDetails gets no unit column
         * from any statement here.
         */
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

        /**
         * CREATE_BOXES lists no ord, so this applies to new and older boxes tables.
         */
        private val addordtoboxes: String = "ALTER TABLE " + boxes +
                " ADD COLUMN ord INTEGER DEFAULT 0;"

        /**
         * The column is named store, and billDetails rows that existed before the ALTER read 1 in
         * it.
         */
        private val addstoridtobilldetails: String = "ALTER TABLE " + billDetails +
                " ADD COLUMN store INTEGER DEFAULT 1;"

        /**
         * sender and receiver are TEXT columns defaulting to empty strings.
         */
        private val addSenderToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN sender TEXT DEFAULT '';"

        private val addReceverToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN receiver TEXT DEFAULT '';"

        private val addCompToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN comp INTEGER DEFAULT 0;"

        /**
         * bonus and discount are TEXT on inputMove, while billDetails gets bonus as INTEGER and
         * discount as REAL.
         */
        private val addBonusToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN bonus TEXT DEFAULT '';"

        private val addDiscountToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN discount TEXT DEFAULT '';"

        private val addRefToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN ref INTEGER DEFAULT 0;"

        /**
         * exdate on products is TEXT with an empty-string default.
         */
        private val addExdateToProduct: String =
                "ALTER TABLE " + products + " ADD COLUMN exdate TEXT DEFAULT '';"

        private val addMtrToMeters: String =
                "ALTER TABLE " + meterMove + " ADD COLUMN mtr REAL DEFAULT 0;"

        /**
         * ndate is added to inputMove, meterMove and offers; neither createMeterMoveTable nor
         * createMetersTable lists it.
         */
        private val addndateToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN ndate INTEGER DEFAULT 0;"

        private val addndateToMeters: String =
                "ALTER TABLE " + meterMove + " ADD COLUMN ndate INTEGER DEFAULT 0;"

        /**
         * Targets the offers table, not the offerBillTable that createOfferBillTable builds.
         */
        private val addndateToOffers: String =
                "ALTER TABLE " + offers + " ADD COLUMN ndate INTEGER DEFAULT 0;"


        /**
         * bstate is TEXT, while added and added2 are INTEGER; all three go on inputMove.
         */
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

        /**
         * exch defaults to 0 and wzn to 1; day, month and year have no default.
         */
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

        /**
         * bill_id is NOT NULL without a default, while prod_id and note fall back to 0 and an
         * empty string.
         */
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

        /**
         * Same columns as billDetails2, minus store.
         */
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

        /**
         * Same columns as offerBillDetails2 and binBillDetails2.
         */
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

        /**
         * Unlike the other statements this is a var, so it can be reassigned inside DBClass before
         * it is run.
         */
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

        /**
         * ord defaults to 0, and curprice and cur to 1; the other columns have no default.
         */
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

        /**
         * trans_id is NOT NULL without a default, so each insert must supply it.
         */
        private val createTransDetailsTable: String =
                "CREATE TABLE " + transDetails + " (" +
                        "id INTEGER PRIMARY KEY," +
                        "prod_id INTEGER NOT NULL DEFAULT 0," +
                        "amount REAL DEFAULT 0," +
                        "mamount REAL DEFAULT 0," +
                        "tamount REAL DEFAULT 0," +
                        "trans_id INTEGER NOT NULL);"


        /**
         * curprice and cboxid are already in createMeterMoveTable, so this ALTER and the next fit
         * only an inputMove built without them.
         */
        private val addcurpriceToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN curprice REAL DEFAULT 1;"

        private val addcboxidToBound: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN cboxid INTEGER DEFAULT 1;"

        /**
         * Adds type to offerBillTable, defaulting to 1.
         */
        private val addtypeToOffer: String =
                "ALTER TABLE " + offerBillTable + " ADD COLUMN type INTEGER DEFAULT 1;"

        /**
         * This ALTER and the next fail with a no-such-table error unless CREATE_COR has already
         * built currencies.
         */
        private val addamount2ToCurs: String =
                "ALTER TABLE " + currencies + " ADD COLUMN amount2 REAL DEFAULT 0;"

        private val addname2ToCurs: String =
                "ALTER TABLE " + currencies + " ADD COLUMN name2 TEXT DEFAULT '';"

        /**
         * type, cur and ord are absent from createCBoxesTable2, so this ALTER and the next two
         * apply to every cBoxes table.
         */
        private val addtypetocb: String =
                "ALTER TABLE " + cBoxes + " ADD COLUMN type INTEGER DEFAULT 1;"

        private val addcurtocb: String =
                "ALTER TABLE " + cBoxes + " ADD COLUMN cur INTEGER DEFAULT 1;"

        private val addordtocb: String =
                "ALTER TABLE " + cBoxes + " ADD COLUMN ord INTEGER DEFAULT 0;"

        /**
         * unit2, unit3, count2 and count3 appear in no CREATE statement here, so these ALTERs are
         * their only source.
         */
        private val addunit2: String =
                "ALTER TABLE " + products + " ADD COLUMN unit2 TEXT DEFAULT '';"

        private val addunit3: String =
                "ALTER TABLE " + products + " ADD COLUMN unit3 TEXT DEFAULT '';"

        private val addcount2: String =
                "ALTER TABLE " + products + " ADD COLUMN count2 REAL DEFAULT 0;"

        private val addcount3: String =
                "ALTER TABLE " + products + " ADD COLUMN count3 REAL DEFAULT 0;"

        /**
         * Adds price3 despite the field name.
         */
        private val addprice2: String =
                "ALTER TABLE " + products + " ADD COLUMN price3 REAL DEFAULT 0;"

        /**
         * Adds price2 despite the field name, the same column that addprice2ToProducts adds.
         */
        private val addprice3: String =
                "ALTER TABLE " + products + " ADD COLUMN price2 REAL DEFAULT 0;"

        /**
         * defunit defaults to 0.
         */
        private val adddefunit: String =
                "ALTER TABLE " + products + " ADD COLUMN defunit INTEGER DEFAULT 0;"

        /**
         * sdate is declared with no type, so SQLite stores whatever value it is given without
         * conversion. adddatetoshared adds sdate again and so fails against a settings table made
         * here.
         */
        private val createSetTable: String =
            "CREATE TABLE settings (adoo INTEGER, sdate);"

        /**
         * The unit-number column is named unum on billDetails, offerBillDetails and billDetails2,
         * each defaulting to 0.
         */
        private val addunitnumtobd: String =
                "ALTER TABLE " + billDetails + " ADD COLUMN unum INTEGER DEFAULT 0;"

        private val addunitnumtood: String =
                "ALTER TABLE " + offerBillDetails + " ADD COLUMN unum INTEGER DEFAULT 0;"

        private val addunitnumtotd: String =
                "ALTER TABLE " + billDetails2 + " ADD COLUMN unum INTEGER DEFAULT 0;"

        /**
         * tax on customers is INTEGER, defaulting to 0.
         */
        private val addtaxtocust: String =
                "ALTER TABLE " + customers + " ADD COLUMN tax INTEGER DEFAULT 0;"

        /**
         * NOT NULL is allowed in ADD COLUMN because the default is non-null, and existing rows
         * receive an empty string.
         */
        private val adddatetoshared: String =
                "ALTER TABLE settings ADD COLUMN sdate TEXT NOT NULL DEFAULT '';"

        /**
         * There is no WHERE, so every settings row is rewritten. A value containing the LIKE
         * pattern gets the THEN literal. Any other value gets the ELSE literal, NULL included,
         * since NULL LIKE yields NULL.
         */
        private val updateSDate: String =
                "UPDATE settings SET sdate = CASE WHEN sdate LIKE '%20250%' THEN '01/01/2024' ELSE '01/01/2025' END ;"

        /**
         * name and state are NOT NULL; state and maccid default to 0, so only name must be
         * supplied.
         */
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

        /**
         * done and maccid are NOT NULL with default 0; store defaults to 1 and state to 0.
         */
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

        /**
         * Same columns as billDetails as created, plus store and exdate.
         */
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

        /**
         * Same columns as billDetails2.
         */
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

        /**
         * Adds d3 to inputMove, and addDiscountAmountToBin adds it to binTable; each must run
         * before its d3 UPDATE.
         */
        private val addDiscountAmountToInput: String =
                "ALTER TABLE " + inputMove + " ADD COLUMN d3 REAL DEFAULT 0;"

        private val addDiscountAmountToBin: String =
                "ALTER TABLE " + binTable + " ADD COLUMN d3 REAL DEFAULT 0;"

        /**
         * For each inputMove row, the subquery joins that row to its billDetails lines and returns
         * the sum of their amount minus the row's total_amu: lines of 60 and 50 with total_amu 100
         * give d3 = 10. A row whose bill_type is not 1, 2, 3 or 6, or that has no lines, yields a
         * NULL sum, so its d3 becomes NULL rather than the default 0.
         */
        private val updateDisAmuInput: String = ("UPDATE " + inputMove +
                " SET d3 =( SELECT (SUM(amount)-total_amu)  FROM inputMove im JOIN billDetails bd ON im.id=bd.bill_id " +
                " WHERE bill_type IN (1,2,3,6) AND im.id=inputMove.id);")

        /**
         * Same derivation for binTable, with no bill_type filter: lines of 30 and 20 against
         * total_amu 45 give 5, and a row with no binBillDetails lines gets NULL.
         */
        private val updateDisAmuBin: String = ("UPDATE " + binTable +
                " SET d3 =( SELECT (SUM(amount)-total_amu)  FROM " + binTable + " bt JOIN " + binBillDetails + " bbd ON bt.id=bbd.bill_id " +
                " WHERE bt.id=binTable.id);")

        /**
         * cur and states on products both default to 1.
         */
        private val addCurToProds: String =
                "ALTER TABLE " + products + " ADD COLUMN cur INTEGER DEFAULT 1;"

        private val addStateToProds: String =
                "ALTER TABLE " + products + " ADD COLUMN states INTEGER DEFAULT 1;"


    }

    init {
        // A null context throws here, even though the constructor accepts one. MySettings is built
        // from the same context.
        this.context = context!!
        // Kotlin smart-casts the constructor parameter to non-null after the !! above, so
        // MySettings receives a Context, not a Context?.
        setting = MySettings(context)
    }
}
