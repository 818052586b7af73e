/*
 * Owns the app's SQLite database: it creates and migrates the schema and offers read and write
 * helpers for accounts, movements, bills, products, stores, meters and currencies. onCreate runs
 * the same CREATE and ALTER statements that onUpgrade spreads over versions, so order matters,
 * since seed inserts give one value for each column that exists at that moment. insertData,
 * updateData and deletData consult MySettings: unless active is set, they refuse once input_move,
 * meters_move or offers holds 250 rows, and a change to input_move or boxes sets canResume.
 * Readers parse TEXT amounts into BigDecimal, and the companion object holds table names and
 * column fragments.
 */
package com.kh.kh.sanadat.models

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.kh.kh.sanadat.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Opens SA1.db at schema version 29.
 *
 * SQLiteOpenHelper runs onCreate only when the database file does not yet exist, and onUpgrade
 * only when the requested version is higher than the stored one. A change meant for existing
 * installs therefore has to be reached through onUpgrade, not only through onCreate.
 */
class DBClass(var context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 29) {

    /**
     * Settings singleton taken once when the helper is built. The write helpers read active, which
     * lifts the 250-row check of isAvilable, and set canResume after touching input_move or boxes;
     * addMsgWayToAccounts fetches its own instance instead of using this one.
     */
    var setting: MySettings = MySettings.getInstance(context)

    /**
     * SQLite leaves foreign key enforcement off on each new connection, so it is switched on every
     * time one opens. The REFERENCES ... ON DELETE CASCADE clauses in the companion, such as
     * bill_details.bill_id pointing at input_move, only remove child rows while it is on, which is
     * how deleting a bill through deletData also clears its detail lines. Read-only connections
     * are left unchanged.
     */
    public override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
        if (!db!!.isReadOnly) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;")
        }
    }

    fun reopenDatabase() {
        try {
            closeDB()
            val db = this.writableDatabase
            db.rawQuery("PRAGMA journal_mode=WAL;", null).use { it.moveToFirst() }
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds a new file by replaying the migration steps in one pass: early CREATE TABLE shapes
     * first, then the ALTER TABLE statements of later versions, with seed rows and data updates
     * placed where their target columns already exist. All statements share one try block, so the
     * first statement that throws skips every statement after it; its message is printed and
     * onCreate returns normally, after which SQLiteOpenHelper records version 29 for the file.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        try {
            db!!.execSQL("PRAGMA foreign_keys = ON;")
            db.execSQL(CREATE_COMND2)
            db.execSQL(CREATE_COMND17)
            // img on customers and bill on input_move come by ALTER right after the base tables,
            // the same pair the version 3 step of onUpgrade adds, so fresh and upgraded files end
            // up with the same columns in the same order.
            db.execSQL(alterAddTable)
            db.execSQL(alterinputTable)

            // Parents are created before children: meters.acc_id references macc and
            // meters_move.meter_id references meters, both with ON DELETE CASCADE, so deleting a
            // macc row removes its meters and, through them, their movements.
            db.execSQL(createMAccTable)

            db.execSQL(createMetersTable)

            db.execSQL(createMeterMoveTable)

            db.execSQL(alterMeterMoveTable)
            // d1 and d2 receive default label texts and type defaults to 1; getdims later reads d1
            // and d2 back for a single macc row.
            db.execSQL(addD1ToMacc)
            db.execSQL(addD2ToMacc)
            db.execSQL(addTypeToMacc)
            // lim is added as TEXT defaulting to '0', the value isLimitted reads back as a
            // BigDecimal, so every customer present at this point starts in the zero-limit case.
            db.execSQL(addlimtToCustomer)
            db.execSQL(addCurToInput)
            db.execSQL(addCurToMeters)
            db.execSQL(CREATE_BOXES)
            // Seeds six boxes while the table has exactly six columns: id, name, hasbill, isemp,
            // cur, img. The null id lets AUTOINCREMENT assign ids 1 to 6; hasbill is 0 in all,
            // only the third sets isemp to 1, cur is 1 and img takes 0, 1, 2, 4, 5 and 6. These
            // inserts must stay before addordtoboxes, because a VALUES list without column names
            // has to match the column count.
            db.execSQL("INSERT INTO boxes VALUES(null,' العملاء',0,0,1,0);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الموردين',0,0,1,1);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الموظفين',0,1,1,2);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الديون',0,0,1,4);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الصرفيات',0,0,1,5);")
            db.execSQL("INSERT INTO boxes VALUES(null,' أخرى',0,0,1,6);")

            // phone is declared INTEGER, so its values are copied into the new TEXT column phon,
            // which is the column assData later reads.
            db.execSQL("ALTER TABLE customers ADD phon TEXT DEFAULT '' ;")
            db.execSQL("UPDATE  customers SET phon=phone;")

            // bill_type defaults to 1 on input_move; later statements and readers branch on it,
            // such as the cboxid update below and the split between bill types 7 and 9 and the
            // rest in getBill2.
            db.execSQL(addBillTypeToInput)
            db.execSQL(createProductsTable)
            db.execSQL(createBillDetailsTable)


            // price2 defaults to '0' on products and is the per-unit price that getBillCost
            // multiplies by count2 and count3 for larger units.
            db.execSQL(addprice2ToProducts)
            db.execSQL(addhourtoinputmove)
            db.execSQL(addminttoinputmove)

            db.execSQL(addisamtoinputmove)
            db.execSQL(addmsgtocust)
            // img goes on input_move and unit columns on products and bill_details; the
            // bill_details column reuses the tdunit fragment, so it gets the same default text as
            // trans_details.
            db.execSQL(addimgtoinputmove)
            db.execSQL(addunittoproducts)

            db.execSQL(addunittobilldetails)
            // currencies and stores appear here, followed by ord on boxes, which has to come after
            // the six box seeds above, and store_id on bill_details with DEFAULT 1.
            db.execSQL(CREATE_COR)
            db.execSQL(CREATE_STORES)
            db.execSQL(addordtoboxes)
            db.execSQL(addstoridtobilldetails)
            // The store and the two currencies are inserted with fixed ids while stores has id,
            // name, details, state and currencies has id, name, sympol, amount; amount2 and name2
            // reach currencies only later, so these four-value lists still match. Store id 1 and
            // currency id 1 match the DEFAULT 1 of the store_id and cur columns, and canDelStore
            // and canDelCur always report id 1 as in use.
            db.execSQL("INSERT INTO " + stores + " VALUES(1,'المخزن الرئيسي','',1);")
            db.execSQL("INSERT INTO " + currencies + " VALUES(1,'محلي','ري',1);")
            db.execSQL("INSERT INTO " + currencies + " VALUES(2,'دولار','$',1);")
            // ref, bonus, discount, sender, recever and comp go on input_move, the set of the
            // version 18 step, together with exdate on products (default '00000000'), mtr on
            // meters and msgway on customers.
            db.execSQL(addRefToBound)

            db.execSQL(addBonusToBound)

            db.execSQL(addDiscountToBound)

            db.execSQL(addSenderToBound)
            db.execSQL(addReceverToBound)
            db.execSQL(addCompToBound)
            db.execSQL(addExdateToProduct)
            db.execSQL(addMtrToMeters)
            // addMsgWayToAccounts builds its ALTER from the settings at this moment, so the
            // default msgway baked into the column depends on the settings present when the schema
            // is created.
            db.execSQL(addMsgWayToAccounts())
            // Each offers row references a customer and each offer_bill_details line references an
            // offers row and a product, all with ON DELETE CASCADE, so removing a customer or a
            // product removes the dependent offer rows.
            db.execSQL(createOfferBillTable)
            db.execSQL(createOfferBillDetailsTable)
            // ndate goes to input_move, meters and offers as TEXT defaulting to '0', together with
            // bstate, the per-line discount and bonus of bill_details, and added and added2 on
            // input_move, which the balance readers add to dain and madin.
            db.execSQL(addndateToBound)
            db.execSQL(addndateToMeters)
            db.execSQL(addndateToOffers)

            db.execSQL(addbstateToBound)

            db.execSQL(addDiscountToBillDetails)
            db.execSQL(addBonusToBillDetails)
            // ndate is stored as yyyymmdd
            db.execSQL("UPDATE input_move  SET ndate=(day+month*100+year*10000);")
            // offers and meters rows get the same number as input_move, day plus month times 100
            // plus year times 10000; day 7 and month 11 add 1107 to year times 10000, so comparing
            // two ndate values follows calendar order while both years have four digits.
            db.execSQL("UPDATE offers SET ndate=(day+month*100+year*10000);")
            db.execSQL("UPDATE meters  SET ndate=(day+month*100+year*10000);")


            db.execSQL(addaddedToBound)
            db.execSQL(addadded2ToBound)
            // offer_sbill_details and bill_details2 hold free-text lines that reference offers and
            // input_move but carry no prod_id; getOfferBill2 and getBill2 read them instead of the
            // product tables for certain bill types.
            db.execSQL(createOfferSBillDetailsTable)


            db.execSQL(createBillDetailsTable2)
            // cboxes, store_trans and trans_details follow; trans_details.bill_id references
            // store_trans and prod_id references products, both with ON DELETE CASCADE.
            db.execSQL(createCBoxesTable2)

            db.execSQL(createTransTable)
            db.execSQL(createTransDetailsTable)

            // curprice and cboxid go on input_move with defaults '1' and 1, type on offers, and
            // amount2 and name2 on currencies, before the data updates below read them.
            db.execSQL(addcurpriceToBound)
            db.execSQL(addcboxidToBound)
            db.execSQL(addtypeToOffer)
            db.execSQL(addamount2ToCurs)
            db.execSQL(addname2ToCurs)
            // cboxes has id, name, details, state at this point; cur, type and ord arrive through
            // addcurtocb, addtypetocb and addordtocb below, so the main cash box must be inserted
            // first. Its id 1 matches the cboxid DEFAULT 1 of input_move and the id canDelCBox
            // always reports as in use.
            db.execSQL("INSERT INTO " + cBoxes + " VALUES(1,'الصندوق الرئيسي','',1);")
            // amount2 starts as a copy of amount for every currency; show and show2 multiply by
            // amount2 when converting, while getBill2, getOfferBill2 and getBillCost read amount
            // as cprice.
            db.execSQL("UPDATE " + currencies + "  SET amount2=amount;")
            // Each movement's curprice becomes the amount of the currency named in its cur column,
            // read through a correlated subquery per row.
            db.execSQL("UPDATE " + input_move17 + "  SET curprice=(select amount from " + currencies + " where id=cur);")
            // Rows with bill_type 1 or 6 get cash box 1; any other row gets 1 only when its dain
            // text equals its madin text and 0 otherwise, so bill_type 2 with dain '50' and madin
            // '0' gets 0.
            db.execSQL("UPDATE input_move set cboxid=( CASE WHEN bill_type in (1,6) THEN 1 ELSE ( CASE WHEN dain=madin THEN 1 ELSE 0 END)END );")

            // cboxes gains cur, type and ord; isBank later reads type, and any type other than 1
            // counts as true there.
            db.execSQL(addcurtocb)
            db.execSQL(addtypetocb)
            db.execSQL(addordtocb)

            // products gains unit2, unit3, count2, count3, sprice2, sprice3 and defunit, then
            // shtable is created and unitnum (DEFAULT 1) goes on bill_details, offer_bill_details
            // and trans_details. addprice2 and addprice3 add sprice2 and sprice3, not price2;
            // readers derive up to three unit prices from price2, count2 and count3 and pick one
            // with unitnum.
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


            db.execSQL(addtaxtocust)
            // alerts and the bin tables are created without IF NOT EXISTS, so these statements
            // succeed only on a file that lacks them. bin mirrors the input_move columns and adds
            // pername, curname and boxname, while bin_bill_details and bin_bill_details2 mirror
            // the two bill detail tables.
            db.execSQL(createAlertTable)
            db.execSQL(createBinTable)
            db.execSQL(createBinBillDetailsTable)
            db.execSQL(createBinBillDetails2Table)

            // sdate is added to shtable and then set to the current local date and time on every
            // row present.
            db.execSQL(adddatetoshared)
            db.execSQL(updateSDate)

            // dated marks products whose expiry matters, and exdate is added to each line table so
            // a line can carry its own expiry; bonus and discount go on offers and type on
            // store_trans with default 1.
            db.execSQL("ALTER TABLE $products ADD COLUMN dated INTEGER DEFAULT 0;")
            db.execSQL("ALTER TABLE $billDetails ADD COLUMN exdate TEXT DEFAULT '';")
            db.execSQL("ALTER TABLE bin_bill_details ADD COLUMN exdate TEXT DEFAULT '';")
            db.execSQL("ALTER TABLE $offers ADD COLUMN bonus TEXT DEFAULT '0';")
            db.execSQL("ALTER TABLE $offers ADD COLUMN discount TEXT DEFAULT '0';")
            db.execSQL("ALTER TABLE $transDetails ADD COLUMN exdate TEXT DEFAULT '';")
            db.execSQL("ALTER TABLE $storeTrans ADD COLUMN type INTEGER DEFAULT 1;")

            // Each existing line takes the current exdate of its product through the correlated
            // subquery; a line whose product row is missing gets NULL.
            db.execSQL("UPDATE $billDetails  SET exdate = (SELECT p.exdate FROM products p WHERE p.id = prod_id);")
            db.execSQL("UPDATE $transDetails SET exdate = (SELECT p.exdate FROM products p WHERE p.id = prod_id);")
            // A product keeps dated 0 while its exdate still contains the default '00000000' and
            // gets 1 otherwise; readers such as getBill2 turn dated 1 into true.
            db.execSQL("UPDATE products SET dated = CASE WHEN exdate LIKE '%00000000%' THEN 0 ELSE 1 END;")
            // discount_amount is added to input_move and bin with default '0', then filled from
            // the percentage in discount by updateDisAmuInput and updateDisAmuBin.
            db.execSQL(addDiscountAmountToInput)
            db.execSQL(addDiscountAmountToBin)
            db.execSQL(updateDisAmuInput)
            db.execSQL(updateDisAmuBin)
            // cur and bstate reuse the input_move fragments on products, both DEFAULT 1. getBill2,
            // getOfferBill2 and getBillCost join p.cur to currencies, so a product whose cur has
            // no currency row drops out of their results.
            db.execSQL(addCurToProds)
            db.execSQL(addStateToProds)

        } catch (e: Exception) {
            val msg = e.message
            print(msg)
        }


    }

    // Default message way of accounts: 3 = direct, 1 = SMS, otherwise 2
    private fun addMsgWayToAccounts(): String {
        val setting = MySettings.getInstance(context)
        val msgway = if (setting.direct) 3 else if (setting.sms) 1 else 2
        // SQLite applies the DEFAULT to every existing customer row as well as to later inserts,
        // so the value chosen from the settings at migration time becomes the stored msgway of all
        // current accounts.
        return "ALTER TABLE $customers2  ADD msgway INTEGER DEFAULT $msgway ;"
    }
    /**
     * Each block runs when oldVersion is below its number and newVersion reaches it, so one call
     * replays every missing step in ascending order: moving from 20 to 29 runs the blocks for 21
     * through 28. No block catches exceptions, so a failing statement leaves onUpgrade and
     * SQLiteOpenHelper does not store the new version. A column added here also needs its
     * statement in onCreate for new files to get it.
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
            // Seeds six boxes with the same column layout as in onCreate, before the version 16
            // step adds ord, so each six-value list matches the table.
            db.execSQL(CREATE_BOXES)
            db.execSQL("INSERT INTO boxes VALUES(null,' العملاء',0,0,1,0);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الموردين',0,0,1,1);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الموظفين',0,1,1,2);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الديون',0,0,1,4);")
            db.execSQL("INSERT INTO boxes VALUES(null,' الصرفيات',0,0,1,5);")
            db.execSQL("INSERT INTO boxes VALUES(null,' المشتريات',0,0,1,6);")
        }

        // add phon to cust
        if (oldVersion < 10 && newVersion >= 10) {
            // Same phon copy as in onCreate: phone values are carried into the TEXT column for
            // every existing customer.
            db.execSQL("ALTER TABLE customers ADD phon TEXT DEFAULT '';")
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
            // Unlike onCreate, which inserts two fixed rows, this step inserts curList entries 1
            // to 4 with ids 1 to 4 and amount 1 while currencies still has four columns; entry 0
            // of curList is not read.
            db.execSQL(CREATE_COR)
            db.execSQL(CREATE_STORES)
            db.execSQL(addordtoboxes)
            db.execSQL(addstoridtobilldetails)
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
            // msgway here depends on the settings at the moment of this upgrade, the same rule as
            // in onCreate.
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
            // Fills ndate for rows already present, with the same yyyymmdd number onCreate
            // computes, after all the columns of this step exist.
            db.execSQL("UPDATE input_move  SET ndate=(day+month*100+year*10000);")
            db.execSQL("UPDATE offers SET ndate=(day+month*100+year*10000);")
            db.execSQL("UPDATE meters  SET ndate=(day+month*100+year*10000);")
        }

        // add order bill details, cash boxes & transfer tables
        if (oldVersion < 21 && newVersion >= 21) {
            // Brings the free-text detail tables, cash boxes and stock transfers, and fills
            // curprice and cboxid for existing movements with the same rules as onCreate. The main
            // cash box row is inserted while cboxes has four columns, before the version 23 step
            // adds cur, type and ord.
            db.execSQL(createOfferSBillDetailsTable)
            db.execSQL(createBillDetailsTable2)
            db.execSQL(createCBoxesTable2)
            db.execSQL(createTransTable)
            db.execSQL(createTransDetailsTable)
            db.execSQL(addcurpriceToBound)
            db.execSQL(addcboxidToBound)
            db.execSQL(addtypeToOffer)
            db.execSQL(addamount2ToCurs)
            db.execSQL("INSERT INTO " + cBoxes + " VALUES(1,'الصندوق الرئيسي','',1);")
            db.execSQL("UPDATE " + currencies + "  SET amount2=amount;")
            db.execSQL("UPDATE " + input_move17 + "  SET curprice=(select amount from " + currencies + " where id=cur);")
            db.execSQL("UPDATE input_move set cboxid=( CASE WHEN bill_type in (1,6) THEN 1 ELSE ( CASE WHEN dain=madin THEN 1 ELSE 0 END)END );")
        }

        // add name2 of curs
        if (oldVersion < 22 && newVersion >= 22) {
            db.execSQL(addname2ToCurs)
        }

        // add new cols
        if (oldVersion < 23 && newVersion >= 23) {
            // Cash box columns, extra units, counts and sale prices for products, shtable, and
            // unitnum on the three line tables, in the same order as onCreate.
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
            // Alerts, bin tables, the shtable date and the expiry columns, followed by copying
            // each product's exdate onto existing lines and deriving dated, as in onCreate.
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

            db.execSQL("UPDATE " + billDetails + "  SET exdate = (SELECT p.exdate FROM products p WHERE p.id = prod_id);")
            db.execSQL("UPDATE " + transDetails + " SET exdate = (SELECT p.exdate FROM products p WHERE p.id = prod_id);")
            db.execSQL("UPDATE products SET dated = CASE WHEN exdate LIKE '%00000000%' THEN 0 ELSE 1 END;")
        }

        // add discount amount
        if (oldVersion < 26 && newVersion >= 26) {
            // Existing input_move and bin rows get discount_amount from their stored percentage,
            // so dain '200', madin '0' and discount '10' give 20.0.
            db.execSQL(addDiscountAmountToInput)
            db.execSQL(addDiscountAmountToBin)
            db.execSQL(updateDisAmuInput)
            db.execSQL(updateDisAmuBin)
        }

        // add cur to prods
        if (oldVersion < 27 && newVersion >= 27) {
            db.execSQL(addCurToProds)
        }

        // bstate is added to products with DEFAULT 1, so every existing product starts at 1.
        if (oldVersion < 28 && newVersion >= 28) {
            db.execSQL(addStateToProds)
        }
    }

    /**
     * Lists every table name in sqlite_master, so it also returns bookkeeping tables such as
     * sqlite_sequence, created by the AUTOINCREMENT keys, and android_metadata, created by
     * Android. Names come in sqlite_master order, unsorted.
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

    /**
     * Returns one page of up to 100 rows of a table as text together with its column names. where
     * is inserted as written and must be a complete condition, such as 1=1 for all rows. The
     * offset is (pageNumber - 1) * 100, so page 3 skips 200 rows and returns rows 201 to 300.
     * Without ORDER BY, paging follows SQLite's scan order. The column names come back even when
     * the page is empty.
     */
    fun getTableData(tableName: String, pageNumber: Int, where: String): Pair<List<String>, List<List<String>>> {
        val db = this.readableDatabase

        val pageSize = 100
        val offset = (pageNumber - 1) * pageSize

        val query = "SELECT * FROM " + tableName + " where " + where + " LIMIT " + pageSize + " OFFSET " + offset  + ";"
        val cursor: Cursor = db.rawQuery(query, null)
        val columns: List<String> = cursor.columnNames.toList()
        val rows = mutableListOf<List<String>>()

        while (cursor.moveToNext()) {
            val row = mutableListOf<String>()
            for (i in columns.indices) {
                val value: String? = cursor.getString(i)
                // SQL NULL becomes the text NULL, so every row holds exactly one string per
                // column.
                row.add(value ?: "NULL")
            }
            rows.add(row)
        }

        cursor.close()
        return Pair(columns, rows)
    }

    /**
     * Inserts without the 250-row gate and without touching canResume. It returns the new row id,
     * -1 when SQLiteDatabase.insert reports a failed insert, or 0 when an exception escapes, for
     * example while opening the database.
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
     * Inserts one row and returns its id. With setting.active the insert always proceeds;
     * otherwise isAvilable must find input_move, meters_move and offers each below 250 rows, or a
     * toast with done250 is shown and -1 returned. A row for input_move or boxes sets canResume
     * before the insert runs. An exception returns 0, while insert itself returns -1 on a failed
     * insert, so -1 can mean blocked or failed.
     */
    fun insertData(values: ContentValues, Tname: String): Long {
        return try {
            val db = this.writableDatabase
            if (setting.active) {
                if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                db.insert(Tname, null, values)
            } else {
                if (isAvilable()) {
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
     * Writes values into every row of t whose id differs from the given id; the row with that id
     * stays as it is. t defaults to cboxes. The gate and canResume rule work as in insertData;
     * true means no exception was thrown, even when no row changed, and false means blocked or
     * failed.
     */
    fun updateCbox(values: ContentValues, id: String, t: String = cBoxes): Boolean {
        return try {
            val db = this.writableDatabase
            if (setting.active) {
                if (t == input_move17 || t == boxes) setting.canResume = true
                db.update(t, values, "id !=?", arrayOf(id))
            } else {
                if (isAvilable()) {
                    if (t == input_move17 || t == boxes) setting.canResume = true
                    db.update(t, values, "id !=?", arrayOf(id))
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
     * Updates the row with the given id, with the gate and canResume rule of insertData. The row
     * count from update is not checked, so a missing id still returns true; only a blocked write
     * or an exception gives false.
     */
    fun updateData(Tname: String, values: ContentValues, id: String): Boolean {
        return try {
            val db = this.writableDatabase
            if (setting.active) {
                if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                db.update(Tname, values, "id =?", arrayOf(id))
            } else {
                if (isAvilable()) {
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
     * Same as updateData but matches on name, so every row sharing that name changes; SQLite's
     * default comparison is exact and case-sensitive.
     */
    fun updateDataByName(Tname: String, values: ContentValues, id: String): Boolean {
        return try {
            val db = this.writableDatabase
            if (setting.active) {
                if (Tname == input_move17 || Tname == boxes) setting.canResume = true
                db.update(Tname, values, "name =?", arrayOf(id))
            } else {
                if (isAvilable()) {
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
     * Deletes rows whose column named by where equals id and returns how many were removed. where
     * is a column name, not a condition, because it is joined with =?. The gate and canResume rule
     * of insertData apply; a blocked delete returns 0 after the done250 toast, and an exception
     * shows its message in a toast and returns 0. With foreign keys on, removing an input_move row
     * also removes its detail lines.
     */
    fun deletData(Tname2: String, id: String, where: String = "id"): Int {
        try {
            var i = 0
            val db = writableDatabase
            if (setting.active) {
                if (Tname2 == input_move17 || Tname2 == boxes) {
                    setting.canResume = true
                }
                i = db.delete(Tname2, "$where =?", arrayOf(id))
            } else if (isAvilable()) {
                if (Tname2 == input_move17 || Tname2 == boxes) {
                    setting.canResume = true
                }
                i = db.delete(Tname2, "$where =?", arrayOf(id))
            } else {
                // Free limit of 250 records reached
                Dialogs.loadToast(context, context.getString(R.string.done250))
            }
            return i
        } catch (e: Exception) {
            Dialogs.loadToast(context, e.message)
            return 0
        }
    }

    /**
     * Copies every line of bill billId from table t1 into t2, keeping id and eleven other columns
     * read from t1 and setting bill_id to billId; bill_details and bin_bill_details both carry
     * this set. A missing column makes getColumnIndexOrThrow throw out of the method, which has no
     * try block. Because ids are kept, a line whose id already exists in t2 makes insert return -1
     * and the loop moves on. Nothing is removed from t1.
     */
    fun transferBillDetails(billId: Int, t1: String, t2: String) {
        val db = writableDatabase

        val cursor: Cursor = db.rawQuery("SELECT * FROM $t1 WHERE bill_id = ?", arrayOf(billId.toString()))

        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val prodId = cursor.getInt(cursor.getColumnIndexOrThrow("prod_id"))
            val price = cursor.getString(cursor.getColumnIndexOrThrow("price"))
            val amount = cursor.getInt(cursor.getColumnIndexOrThrow("amount"))
            val total = cursor.getString(cursor.getColumnIndexOrThrow("total"))
            val details = cursor.getString(cursor.getColumnIndexOrThrow("details"))
            val unit = cursor.getString(cursor.getColumnIndexOrThrow("unit"))
            val storeId = cursor.getInt(cursor.getColumnIndexOrThrow("store_id"))
            val discount = cursor.getString(cursor.getColumnIndexOrThrow("discount"))
            val bonus = cursor.getString(cursor.getColumnIndexOrThrow("bonus"))
            val unitnum = cursor.getInt(cursor.getColumnIndexOrThrow("unitnum"))
            val exdate = cursor.getString(cursor.getColumnIndexOrThrow("exdate"))

            val values = ContentValues().apply {
                put("id", id)
                put("bill_id", billId)
                put("prod_id", prodId)
                put("price", price)
                put("amount", amount)
                put("total", total)
                put("details", details)
                put("unit", unit)
                put("store_id", storeId)
                put("discount", discount)
                put("bonus", bonus)
                put("unitnum", unitnum)
                put("exdate", exdate)
            }

            db.insert(t2, null, values)
        }

        cursor.close()
    }

    /**
     * Free-text counterpart of transferBillDetails: copies id, price, amount, unit, total,
     * details, discount and bonus of each line of billId from t1 to t2, the column set of
     * bill_details2 and bin_bill_details2, with no product, store, unitnum or exdate. Ids are kept
     * in the same way.
     */
    fun transferBillDetails2(billId: Int, t1: String, t2: String) {
        val db = writableDatabase

        val cursor: Cursor = db.rawQuery("SELECT * FROM $t1 WHERE bill_id = ?", arrayOf(billId.toString()))

        while (cursor.moveToNext()) {
            val price = cursor.getString(cursor.getColumnIndexOrThrow("price"))
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val amount = cursor.getInt(cursor.getColumnIndexOrThrow("amount"))
            val unit = cursor.getString(cursor.getColumnIndexOrThrow("unit"))
            val total = cursor.getString(cursor.getColumnIndexOrThrow("total"))
            val details = cursor.getString(cursor.getColumnIndexOrThrow("details"))
            val discount = cursor.getString(cursor.getColumnIndexOrThrow("discount"))
            val bonus = cursor.getString(cursor.getColumnIndexOrThrow("bonus"))

            val values = ContentValues().apply {
                put("id", id)
                put("bill_id", billId)
                put("price", price)
                put("amount", amount)
                put("unit", unit)
                put("total", total)
                put("details", details)
                put("discount", discount)
                put("bonus", bonus)
            }

            db.insert(t2, null, values)
        }

        cursor.close()
    }

    /**
     * Deletes input_move rows matching w, which follows WHERE as written and must be a complete
     * SQL condition. There is no 250-row gate here; canResume is set only after the statement
     * succeeds, and a failure is only logged.
     */
    fun deletData2(w: String) {
        try {
            val db = writableDatabase
            db.execSQL("DELETE FROM $input_move17 WHERE $w")
            setting.canResume = true
        } catch (e: Exception) {
          Log.e("deletData2 cathe ","error ${e.message}")
        }
    }

    /**
     * Returns each distinct exdate used by bill_details lines of the product, sorted as text, so
     * yyyymmdd strings of equal length come out in date order. A NULL exdate becomes an empty
     * string.
     */
    fun getExdates(prodId: Int): ArrayList<String> {
        val db = this.readableDatabase
        val list = ArrayList<String>()

        val cursor = db.rawQuery(
            "SELECT DISTINCT exdate FROM bill_details WHERE prod_id = ? ORDER BY exdate",
            arrayOf(prodId.toString())
        )

        if (cursor.moveToFirst()) {
            do {
                val value = cursor.getString(cursor.getColumnIndexOrThrow("exdate"))
                list.add(value.takeIf { !it.isNullOrEmpty() } ?: "")
            } while (cursor.moveToNext())
        }

        cursor.close()
        return list
    }

    /**
     * Runs SELECT col FROM Tname WHERE where other and returns the open cursor, which the caller
     * must close. other carries trailing clauses such as ORDER BY or GROUP BY, and args binds ?
     * marks anywhere in where or other. An exception while compiling the query yields null, so
     * callers such as myCounter and show use ?. before reading.
     */
    fun showData(
        Tname: String,
        col: String,
        where: String = "1=1",
        other: String = "",
        args: Array<String>? = null
    ): Cursor? {
        var cur: Cursor? = null

        try {
            cur = readableDatabase.run {
                this.rawQuery("SELECT $col FROM $Tname  WHERE $where $other;", args)
            }


        } catch (e: Exception) {

        }
        return cur
    }
    /**
     * Runs a complete SQL string with no bound arguments and returns its cursor, or null when the
     * query fails to compile; the caller closes the cursor.
     */
    fun showData3(
      col:String
    ): Cursor? {
        var cur: Cursor? = null

        try {
            cur = readableDatabase.run {
                this.rawQuery(col,null)
            }


        } catch (e: Exception) {

        }
        return cur
    }
    /**
     * Builds the SELECT from separate parts through SQLiteDatabase.query and binds selectionArgs
     * to ? marks in selection. Unlike showData it has no try block, so errors reach the caller and
     * the result is never null.
     */
    fun showData2(
        tableName: String,
        columns: Array<String> = arrayOf("*"),
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null
    ): Cursor {
        return readableDatabase.query(
            tableName,
            columns,
            selection,
            selectionArgs,
            groupBy,
            having,
            orderBy
        )
    }

    /**
     * Collects one column as strings. The value is looked up by the same text as col, so col must
     * be a plain column name; an expression with an alias finds no column, the first read throws
     * and an empty list comes back. Any error keeps the rows read before it.
     */
    fun getdataList(Tname: String, col: String, where: String = "1=1", other: String = "", args: Array<String>? = null): ArrayList<String> {
        val list = ArrayList<String>()
        try {
            val query = "SELECT $col FROM $Tname  WHERE $where $other;"
            readableDatabase.rawQuery(query, args).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getString(cursor.getColumnIndex(col)))
                    } while (cursor.moveToNext())
                }
            }
        } catch (err: Exception) {

        }
        return list
    }
    /**
     * Tells whether a change would push account id past its limit, measured in currency cur. When
     * isDain is false, or an edit keeps the amount, the answer is false at once. The balance from
     * show is divided by the currency amount from getCur (1 when not positive) and the change
     * added: with limit 1000, rate 1 and balance 900, inserting 150 gives 1050 > 1000, so true;
     * editing 100 to 150 adds 50, giving 950, so false.
     */
    fun isLimitted(id: Int, cur: Int, isDain: Boolean, insert: Boolean, amount: BigDecimal, oldamount: BigDecimal): Boolean {
        if (!isDain) return false
        if (!insert && amount == oldamount) return false

        var limit: BigDecimal = BigDecimal.ZERO
        val cr = getCur(context, cur)

        val db = this.readableDatabase
        try {
            db.rawQuery("SELECT lim  FROM $customers2  WHERE id=$id ;", null)
                .use { cur ->
                    if (cur.moveToFirst()) {
                        // Each row overwrites limit, so the last row's lim counts; a lim that is
                        // NULL or not a number throws inside the try, limit stays zero and the
                        // method returns false.
                        do {
                            limit =
                                BigDecimal(cur.getString(cur.getColumnIndex("lim")))

                        } while (cur.moveToNext())
                    }
                }
        } catch (ex: Exception) {
        }
        // A zero limit means the customer has no limit
        if (limit.compareTo(BigDecimal.ZERO) == 0)
            return false
        val versus = if (cr.amount.compareTo(BigDecimal.ZERO) > 0)
            cr.amount
        else BigDecimal.ONE


        val actBal = this.show(context, id, cur)
        val bigDecimalbal = actBal.bal
        // divide with only a rounding mode keeps the scale of the balance, so 5000 divided by a
        // rate of 250 gives 20, and 5001 divided by 250 also rounds to 20.
        val bigDecimalBal =
            bigDecimalbal.divide(
                versus,
                RoundingMode.HALF_EVEN
            )

        val bigDecimalCHECK = if (!insert) amount - oldamount else amount


        return (bigDecimalBal + bigDecimalCHECK) > limit
    }

    /**
     * Counts alerts rows whose mdate equals today's date as an eight-digit yyyyMMdd string
     * formatted with English digits, so mdate must be stored in that form to match; any failure
     * returns 0.
     */
    fun getRowCount(): Int {

        try {
            val db = readableDatabase
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
            val today = sdf.format(Date())
            val cur: Cursor = db.rawQuery("SELECT COUNT(*) FROM alerts WHERE mdate = ?", arrayOf(today))
            cur.moveToFirst()
            val count = cur.getInt(0)
            cur.close()


            return count
        } catch (ex: Exception) {
            return 0
        }

    }

    /**
     * Reads amount from bill_details lines of product id in bill bill, narrowed to unitnum when
     * isunit and to exdate when dated, with exd bound as the only argument. Each row overwrites
     * inAmount, so the result is the amount of the last matching line, not a sum; with no match,
     * or on an error, it is zero.
     */
    fun getProductAmount(id: Int,bill:Int, isunit: Boolean, unitnum: Int,dated: Boolean,exd:String): BigDecimal {
        var q = "";
        var q2 = "";
        q = if (isunit)
            " and unitnum=" + unitnum else "";
        q2 = if (dated)
            " and exdate=?" else "";
        val args = if (dated) arrayOf(exd) else null

        var inAmount: BigDecimal = BigDecimal.ZERO

        try {
            val db = this.readableDatabase
            db.rawQuery("SELECT amount  FROM $billDetails  WHERE prod_id=$id and bill_id=$bill $q $q2;", args)
                .use { cur ->
                    if (cur.moveToFirst()) {
                        do {
                            val amout2 =
                                cur.getString(cur.getColumnIndex("amount"))
                            inAmount = BigDecimal(
                                amout2
                            )
                        } while (cur.moveToNext())
                    }
                }
        } catch (ex: Exception) {
        }
        return inAmount
    }
    /**
     * Returns d1 and d2 of the macc row with that id as a two-element array; when no row matches,
     * or the read fails, both stay empty strings.
     */
    fun getdims(id: String): Array<String> {
        var dim1 = ""
        var dim2 = ""

        try {
            val db = this.readableDatabase
            db.rawQuery("SELECT *  FROM $macc  WHERE id=? ;", arrayOf(id))
                .use { cur ->
                    if (cur.moveToFirst()) {
                        do {
                           dim1=
                                cur.getString(cur.getColumnIndex("d1"))
                             dim2 =
                                cur.getString(cur.getColumnIndex("d2"))
                        } while (cur.moveToNext())
                    }
                }
        } catch (ex: Exception) {
        }

        return  arrayOf(dim1,dim2)
    }

    /**
     * All three tables must stay below 250 rows: 249 movements, 10 meter moves and 0 offers pass,
     * while 250 movements alone fail. myCounter returns 0 on an error, so a failed count does not
     * block writes.
     */
    fun isAvilable(): Boolean
    {
        val billsCount = myCounter(input_move17)
        val tranCount = myCounter(meters_move)
        val offersCount = myCounter(offers)

        return (

                billsCount < 250
                        && tranCount < 250 &&offersCount <
                250)

    }
    /**
     * Adds the comma-separated numbers produced by group_concat in show. Parts are trimmed and
     * empty parts skipped, and a part that is not a number is logged and left out: "10, 2.5,,x"
     * gives 12.5.
     */
    private fun getBigDecunimal(s: String): BigDecimal {
        var sum = BigDecimal.ZERO

        if (s.isNullOrEmpty()) return sum

        s.split(",")
            .map { it.trim() }
            .forEach {
                try {
                    if (it.isNotEmpty()) {
                        sum = sum.add(BigDecimal(it))
                    }
                } catch (e: NumberFormatException) {
                    Log.e("getBigDecunimal", "قيمة غير صالحة: '$it'")
                }
            }
        return sum
    }


    /**
     * Totals dain plus added and madin plus added2 over all movements of customers with the given
     * type, optionally only currency c when c > 0, and within where, which is wrapped in
     * parentheses. printf returns each sum as fixed decimal text that BigDecimal parses. The
     * aggregate gives one row, so the loop reads it once, and the balance is dain total minus
     * madin total.
     */
    fun allPersonsTotals(type: Int, c: Int, where: String): BalModeld {

        val table_name = input_move17
        val t2 = customers2
        val cursr = if (c > 0) "i.cur=${c}" else "1=1"
        var dai = BigDecimal.ZERO
        var mad = BigDecimal.ZERO
        val sql = "SELECT printf(\"%f\",sum(i.dain+i.added)) as dains," +
                      "printf(\"%f\",sum(i.madin+i.added2)) as madins" +
                " FROM $table_name i ,$t2 c  " +
                  " WHERE c.type=$type" +
                    " and i.per_id=c.id" +
                    " and $cursr" +
                    " and ($where);"
        try {
            readableDatabase.rawQuery(sql, null)
                    .use {
                        if (it.moveToFirst()) {

                            do {
                               dai = dai.add(BigDecimal(it.getString(it.getColumnIndex("dains"))))
                               mad = mad.add(BigDecimal(it.getString(it.getColumnIndex("madins"))))
                            } while (it.moveToNext())
                        }
                    }
        } catch (e: Exception) {
            // a failed query keeps the totals read so far
        }
       return BalModeld(dai, mad, dai.subtract(mad))
    }



    /**
     * Counts uses of product id in bill_details, offer_bill_details and trans_details and returns
     * the sum; zero means no line refers to it. All three queries are opened before any is read.
     */
    fun canDelProd(id: Int): Int {
        var c1 = 0
        var c2 = 0
        var c3 = 0
        try {
            val db = readableDatabase
            var sql = "SELECT count(id) as c  " +
                    " FROM ${billDetails} " +
                    "  WHERE prod_id=$id ;"
            val billsCursor = db.rawQuery(sql, null)

            sql = "SELECT count(id) as c  " +
                    " FROM ${offerBillDetails} " +
                    "  WHERE prod_id=$id ;"
            val offersCursor = db.rawQuery(sql, null)

            sql = "SELECT count(id) as c  " +
                    " FROM ${transDetails} " +
                    "  WHERE prod_id=$id ;"
            val transCursor = db.rawQuery(sql, null)

            billsCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c1 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            offersCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c2 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            transCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c3 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the counts read so far
        }

        return c1+c2+c3
    }


    /**
     * Sums the input_move, meters and offers rows that use currency id. Currency 1, the seeded row
     * and the DEFAULT of every cur column, always returns 1, so it always appears in use; for
     * other ids 0 means unused.
     */
    fun canDelCur(id: Int): Int {
        var c = 0
        var c2 = 0
        var c3 = 0
        try {
            val db = readableDatabase
            val sql = "SELECT count(id) as c  " +
                    " FROM $input_move17 " +
                    "  WHERE cur=$id ;"
            val movesCursor = db.rawQuery(sql, null)

            val sql2 = "SELECT count(id) as c  " +
                    " FROM $meters " +
                    "  WHERE cur=$id ;"
            val metersCursor = db.rawQuery(sql2, null)

            val sql3 = "SELECT count(id) as c  " +
                    " FROM $offers " +
                    "  WHERE cur=$id ;"
            val offersCursor = db.rawQuery(sql3, null)

            movesCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            metersCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c2 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            offersCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c3 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the counts read so far
        }
        return if(id==1) 1 else c+c2+c3
    }


    /**
     * Sums bill_details lines in store id and store_trans rows naming it as store_id1 or
     * store_id2. Store 1, the seeded main store and the DEFAULT store_id, always returns 1.
     */
    fun canDelStore(id: Int): Int {
        var c = 0
        var c2 = 0

        try {
            val db = readableDatabase
            var sql = "SELECT count(id) as c  " +
                    " FROM $billDetails " +
                    "  WHERE store_id=$id ;"
            val billsCursor = db.rawQuery(sql, null)

             sql = "SELECT count(id) as c  " +
                    " FROM $storeTrans " +
                    "  WHERE store_id1=$id or store_id2=$id ;"
            val transCursor = db.rawQuery(sql, null)

            billsCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }

            transCursor.use {
                if (it.moveToFirst()) {
                    do {
                        c2 = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the counts read so far
        }
        return if(id==1) 1 else c+c2
    }


    /**
     * Counts movements booked to cash box id; box 1, the seeded main box and the cboxid default,
     * always returns 1.
     */
    fun canDelCBox(id: Int): Int {
        var c = 0
        val sql = "SELECT count(id) as c  " +
                " FROM $input_move17 " +
                "  WHERE cboxid=$id ;"

        try {
            readableDatabase.rawQuery(sql, null).use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the count read so far
        }
        return if(id==1) 1 else c
    }


    /**
     * Tells whether bill id has any line: isfree picks bill_details2, the free-text lines,
     * otherwise bill_details. An error leaves the count at 0, giving false.
     */
    fun hasChild(id: Int,isfree:Boolean): Boolean {
        var c = 0
        val table_name = if (isfree) billDetails2 else billDetails
        val sql = "SELECT count(id) as c  " +
                " FROM $table_name " +
                "  WHERE bill_id=$id ;"

        try {
            readableDatabase.rawQuery(sql, null).use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the count read so far
        }
        return c > 0
    }


    /**
     * Reads the type of cash box id; c starts at 1, so a missing row or an error gives false, and
     * any stored type other than 1 gives true.
     */
    fun isBank(id: Int): Boolean {
        var c = 1
        val sql = "SELECT type as c  " +
                " FROM $cBoxes " +
                "  WHERE id=$id ;"

        try {
            readableDatabase.rawQuery(sql, null).use {
                if (it.moveToFirst()) {
                    do {
                        c = it.getInt(it.getColumnIndex("c"))

                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            // a failed query keeps the type read so far
        }
        return c!=1
    }

    /**
     * Looks for another movement whose ref equals refid, leaving out row oid. Only refs longer
     * than six characters are checked; a shorter or empty ref returns 0 without a query. The first
     * matching id is returned at once, and 0 means none was found or showData failed.
     */
    fun getBoundByRefId(refid: String,oid:Int): Int {
        var id = 0
        if(refid.isNotEmpty() && refid.length>6){
            // quotes are doubled so the reference stays a single SQL literal
            val safeRef = refid.replace("'", "''")
            val data = showData(input_move17, " id " , " ref ='$safeRef' and id!=$oid")
        if (data != null) {
            data.use {
                if (it.moveToFirst()) {
                    do {
                        id = it.getInt(it.getColumnIndex("id"))
                        if(id!=oid){
                           return id
                        }

                    } while (it.moveToNext())
                }
            }
        }
        }
        return id
    }


    /**
     * Returns the tax text of customer pid, or an empty string when showData fails or no row
     * matches; with several rows the last one read wins.
     */
    fun gettax(pid:Int):String {
        var tax = ""
        val data = showData(customers2, " tax " , " id =${pid}")
        if (data != null) {
            data.use {
                if (it.moveToFirst()) {
                    do {
                        tax = it.getString(it.getColumnIndex("tax"))

                    } while (it.moveToNext())
                }
            }
        }
        return tax
    }
        // cur == -1 joins the currencies table and converts every amount with its rate
        fun show(c:Context, id:Int, cur:Int, where:String="1=1", cbid:Int=0):BalModeld
        {
            var dainSum=(BigDecimal("0"))
            var madinSum=(BigDecimal("0"))
            // Each unused filter becomes 1=1 so the WHERE stays valid for any mix: cbid <= 0 drops
            // the cash box filter, cur <= 0 the currency filter and id <= 0 the account filter.
            // For id 5, cur 2, cbid 0 and the default where, the condition reads per_id=5 and
            // cur=2 and 1=1 and ( 1=1 ).
            val  cash_box=  if(cbid>0)"cboxid=$cbid " else "1=1"

            var cu= if(cur>0)"cur=$cur " else "1=1"
            // With cur -1 both tables are read and each movement is matched to its currency by
            // i.cur=c.id; any other value leaves curw empty and reads input_move alone.
            var curw=if(cur==-1)" and i.cur=c.id " else ""
            var idv=  if(id>0)"per_id=$id  " else "1=1"
            val db= this
            // The query aggregates to one row: co counts movements, and group_concat joins each
            // row's dain+added and madin+added2, multiplied by currencies.amount2 when cur is -1,
            // into comma-separated text. The final addition is done in BigDecimal by
            // getBigDecunimal; with no rows nothing is added and both sums stay zero.
            var s=if(cur==-1)"count(i.id) as co,group_concat((i.dain+i.added)* c.amount2) as dains,group_concat((i.madin+i.added2)* c.amount2) as madins"  else "count(id) as co,group_concat(dain+added) as dains,group_concat(madin+added2) as madins"
            var cursor = db.showData( if(cur==-1) input_move17+" i , $currencies c" else input_move17, s,idv+" and "+cu+" and "+cash_box+ " "+curw+" and ( "+ where+" ) ")
            var counter=0;
            try {
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        do {
                            counter=cursor.getInt(cursor.getColumnIndex("co"))
                            val dai=cursor.getString(cursor.getColumnIndex("dains"))
                            val mad=cursor.getString(cursor.getColumnIndex("madins"))
                            var d=getBigDecunimal(dai)
                            var m=getBigDecunimal(mad)
                            dainSum=dainSum.add(d)
                            madinSum=madinSum.add(m)
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: Exception) {
            }


            // A positive balance means the dain side outweighs the madin side; counter carries the
            // row count from co.
            val balance=dainSum.subtract(madinSum)

            return BalModeld(dainSum,madinSum,balance,counter);
        }
        /**
         * Same balance as show, but every row is read and added in Kotlin: dain plus added on one
         * side, madin plus added2 on the other, each multiplied by currencies.amount2 in SQL when
         * cur is -1. NULL or empty values count as zero and counter counts the rows read. Only cur
         * and where filter here, and an exception while reading reaches the caller.
         */
        fun show2(c:Context, cur:Int, where:String="1=1"):BalModeld
        {
            var dainSum=(BigDecimal("0"))
            var madinSum=(BigDecimal("0"))
            var cu= if(cur>0)"cur=$cur" else "1=1"
            var curw=if(cur==-1)" and i.cur=c.id " else ""
            val db= this
            var s= if(cur==-1) "(i.dain* c.amount2) as dain,(i.madin* c.amount2) as madin,(i.added* c.amount2) as added,(i.added2* c.amount2) as added2" else "dain,added,madin,added2"
            // For cur 3 and where bill_type=1 the condition reads cur=3 AND(bill_type=1); with cur
            // -1 the join condition sits between the two.
            var cursor = db.showData( if(cur==-1) input_move17+" i ,$currencies c" else input_move17,s," "+cu+ " "+curw+" AND("+ where+") ")
            var counter=0;
            cursor?.use {
                if (cursor.moveToFirst()) {
                    do {
                        counter++;
                        var dainStr=cursor.getString(cursor.getColumnIndex("dain"))
                        var dain=if(dainStr!=null&&dainStr.length>0) BigDecimal(cursor.getString(cursor.getColumnIndex("dain"))) else BigDecimal.ZERO
                        dainStr=cursor.getString(cursor.getColumnIndex("madin"))
                        var madin=if(dainStr!=null&&dainStr.length>0)BigDecimal(cursor.getString(cursor.getColumnIndex("madin"))) else BigDecimal.ZERO
                        dainStr=cursor.getString(cursor.getColumnIndex("added"))
                        var added=if(dainStr!=null&&dainStr.length>0)BigDecimal(cursor.getString(cursor.getColumnIndex("added"))) else BigDecimal.ZERO
                        dainStr=cursor.getString(cursor.getColumnIndex("added2"))
                        var added2=if(dainStr!=null&&dainStr.length>0)BigDecimal(cursor.getString(cursor.getColumnIndex("added2"))) else BigDecimal.ZERO
                        dainSum=dainSum.add(dain.add(added))
                        madinSum=madinSum.add(madin.add(added2))
                    } while (cursor.moveToNext())
                }
            }


            val balance=dainSum.subtract(madinSum)

            return BalModeld(dainSum,madinSum,balance,counter);
        }

    /**
     * Returns store_id of the bill's detail lines; each row overwrites id, so with lines in
     * several stores the last row read wins, and a bill without lines, or an error, gives 0.
     */
    fun storeID(bid:Int):Int{
        var id:Int=0

        try {
            val db = readableDatabase
            val c = db.rawQuery("SELECT store_id  FROM $billDetails where bill_id=$bid", null)
            c.use {
                if (c.moveToFirst() ) {
                    do {

                         id=c.getInt(c.getColumnIndex("store_id"))


                    } while (c.moveToNext())
                }
            }

        } catch (e: Exception) {
        }
        return id
    }
    /**
     * Loads customer id into an AccModel with msg, lim, tax, msgway, type, phon and details,
     * returning on the first row. lim is TEXT but read with getInt, which converts the stored text
     * to an integer. With no row, or when a read throws, a default AccModel with empty strings and
     * msg 0 comes back.
     */
    fun assData(id:Int):AccModel
    {
        try {
                val db = readableDatabase
                val c = db.rawQuery("SELECT *  FROM $customers2 where id=$id", null)
                c.use {
                    if (c.moveToFirst()) {
                        do {
                            val msg = c.getInt(c.getColumnIndex("msg"))
                            val lim = c.getInt(c.getColumnIndex("lim"))
                            val tax = c.getString(c.getColumnIndex("tax"))
                            val msgway = c.getInt(c.getColumnIndex("msgway"))
                            val type = c.getInt(c.getColumnIndex("type"))
                            val phon = c.getString(c.getColumnIndex("phon"))
                            val desc = c.getString(c.getColumnIndex("details"))
                            return AccModel(id, "", BigDecimal.ZERO,lim.toString(),0,0,0,desc.toString(),phon, type = type,msgway=msgway, tax=tax, msg=msg)


                        } while (c.moveToNext())
                    }
                }

            }
        catch (e: Exception)
        {
        }
        return AccModel(id, "", BigDecimal.ZERO,"",0,0,0,"","", msg = 0)
    }

    /**
     * Counts rows of table through showData's count(id); count(id) skips NULL ids. A missing table
     * makes showData return null and the count stays 0; other errors are logged and also give 0.
     * isAvilable relies on these counts.
     */
    fun myCounter(table:String):Int {
        var counter: Int = 0;
        try {
          var cursor = showData(table,"count(id) as counter")
            cursor?.use {
                if (cursor.moveToFirst()) {
                    do {
                         counter = cursor.getInt(cursor.getColumnIndex("counter"))

                    } while (cursor.moveToNext())

                }
            }
        } catch (e: Exception) {

            Log.e("context",e.message.toString())
        }
        return counter;


    }
    /**
     * Counts rows of t, customers by default, whose name equals name exactly; single quotes are
     * doubled so the name stays one SQL literal, turning a'b into a''b.
     */
    fun nameCounter(name:String,t:String="customers"):Int {
        var counter: Int = 0;
        try {
           var cursor = showData(t,"count(id) as counter","name='${name.replace("'", "''")}'")
            cursor?.use {
                if (cursor.moveToFirst()) {
                    do {
                        counter = cursor.getInt(cursor.getColumnIndex("counter"))

                    } while (cursor.moveToNext())

                }
            }
        } catch (e: Exception) {

        }
        return counter;


    }

    /**
     * Counts products carrying this barcode; an empty barcode returns 0 without a query, so
     * products without a barcode never count as sharing one.
     */
    fun barcodeCounter(name:String):Int {
        if (name.length==0)return 0;
        var counter: Int = 0;


        try {

              var cursor = showData(products,"count(id) as counter","barcode='${name.replace("'", "''")}'")
            cursor?.use {
                if (cursor.moveToFirst()) {
                    do {
                        counter = cursor.getInt(cursor.getColumnIndex("counter"))

                    } while (cursor.moveToNext())

                }
            }
        } catch (e: Exception) {

        }
        return counter;


    }



    /**
     * Builds a BoxModel from the boxes row with that id; hasbill and isemp become true only for 1.
     * With no row or an error the model keeps the given id, an empty name, both flags false and
     * cur and img 0.
     */
    fun getbox(id:Int):BoxModel{

        var name:String=""
        var hasBill:Boolean=false
        var isemp:Boolean=false

        var cur:Int=0
        var img:Int=0
        try {
            var  cursor = showData(boxes,"*","id="+id)
            cursor?.use {
                if (cursor.moveToFirst()) {
                    do {

                        name = cursor.getString(cursor.getColumnIndex("name"))
                        cur = cursor.getInt(cursor.getColumnIndex("cur"))
                        hasBill = cursor.getInt(cursor.getColumnIndex("hasbill")) == 1
                        isemp = cursor.getInt(cursor.getColumnIndex("isemp")) == 1
                        img = cursor.getInt(cursor.getColumnIndex("img"))
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
        }
        return BoxModel(id, name, hasBill,isemp,cur,img)

    }
    /**
     * Returns the id of an input_move row for account t whose bill column equals id, the last one
     * read when several match; 0 means none or an error.
     */
    fun isuploaded(t:Int,id:Int):Int{
        var ref=0
        try {
            val c = readableDatabase.rawQuery("SELECT id  FROM " +input_move17+ "  WHERE per_id=" +t + " and bill=$id" +
                ";", null)
            c.use {
                if (c.moveToFirst()) {
                    do {

                        val ca = c.getInt(c.getColumnIndex("id"))
                     ref=ca;
                    } while (c.moveToNext())
                }
            }
        } catch (e: Exception) {

        }
        return  ref
    }

    /**
     * Counts customers whose type equals id; the count arrives in one aggregate row, and an error
     * gives 0.
     */
    fun canDel(id:Int):Int{
        var ref=0
        try {
            val c = readableDatabase.rawQuery("SELECT count(id) as c  FROM $customers2  WHERE type=$id" +
                " ;", null)
            c.use {
                if (c.moveToFirst()) {
                    do {

                        val ca = c.getInt(c.getColumnIndex("c"))
                        ref=ca;
                    } while (c.moveToNext())
                }
            }
        } catch (e: Exception) {

        }
        return  ref
    }

    /**
     * Adds the input_move and offers rows of account id; 0 means neither table refers to it.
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

            // The while ends with break after one pass, so it acts as an if: moveToFirst positions
            // the cursor, the do-while reads every row and the last value read is kept.
            res1.use { res ->
                while (
                        res.moveToFirst()
                ) {
                    do {
                        acc1 = res.getInt(res.getColumnIndex("c"))
                    } while (res.moveToNext())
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
        return acc1 + acc2
    }


    /**
     * Loads the lines of offer bid with their total and quantity. ot 1 or 3 reads
     * offer_bill_details joined with products and currencies, filling BillModel2 with product
     * prices, unit counts and the currency amount as cprice; any other ot reads free-text lines
     * from offer_sbill_details with product fields zero or empty and cprice 1. total sums line
     * totals and quantity their amounts.
     */
    fun getOfferBill2(bid: Int, ot: Int): BillRes2 {
        val sql: String
        val billsList: ArrayList<BillModel2> = ArrayList<BillModel2>()
        var total: BigDecimal = BigDecimal.ZERO
        var quantity: BigDecimal = BigDecimal.ZERO

        try {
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


                                // NULL or empty sprice and count values become zero and an empty
                                // cprice becomes 1, but total and amount are parsed directly, so a
                                // NULL there throws and ends the read with the lines gathered so
                                // far.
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

                            // break ends the outer while after one full pass; without it
                            // moveToFirst would succeed again and the lines would be read over and
                            // over.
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
                        break
                    }
                }

            }
        } catch (e: Exception) {
            // rows read before the failure are still returned
        }
        return BillRes2(billsList, total, quantity)

    }

    /**
     * Loads a bill's lines and its final amount. Bill types other than 7 and 9 read product lines
     * joined with input_move, products and currencies. total sums line totals and amount sums
     * quantities. bonus, discount and the bill discount amount come from the last row read, since
     * each row overwrites them; an empty bill keeps them zero. Errors are logged and the totals
     * gathered so far are used.
     */
    @SuppressLint("Range")
    fun getBill2(bid:Int, bt:Int, bad:Boolean): BillRes2 {
        var res = BillRes2(arrayListOf(),BigDecimal.ZERO,BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO )
        var bonus=BigDecimal.ZERO
        var discount=BigDecimal.ZERO
        var bdiscount=BigDecimal.ZERO
        try {
            // Bill types 7 and 9 keep free-text lines in billDetails2 instead of product lines
            if(bt!=7&&bt!=9) {
                // Inner join on four tables: a line whose product is gone, or whose product cur
                // has no currency row, does not appear. bdiscount is the bill-level
                // discount_amount repeated on every row.
                val selectQuery = "SELECT bm.* ,b.discount_amount as bdiscount,p.name as pname,p.price2 as price2 ,p.sprice2 as sprice2,p.price as sprice1,p.dated as dated,p.sprice3 as sprice3 ,p.count2 as count2 ,p.count3 as count3 ,p.unit as unit1,p.unit2 as unit2,p.unit3 as unit3,p.defunit as defunit,c.amount as cprice  FROM "+ DBClass.Companion.billDetails+" bm,"+ DBClass.Companion.input_move17+" b ,"+ DBClass.Companion.products+" p ,"+ DBClass.Companion.currencies +" c  WHERE b.id=bm.bill_id and bm.bill_id=${bid} and bm.prod_id=p.id and p.cur =c.id;"
                val db = this.readableDatabase
                db.rawQuery(selectQuery, null).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val dated=cursor.getInt(cursor.getColumnIndex("dated"))==1
                            val id=cursor.getInt(cursor.getColumnIndex("id"))
                            val prod_id=cursor.getInt(cursor.getColumnIndex("prod_id"))
                            val price=BigDecimal(cursor.getString(cursor.getColumnIndex("price")))
                            val price2=BigDecimal(cursor.getString(cursor.getColumnIndex("price2")))
                            val amount=BigDecimal(cursor.getString(cursor.getColumnIndex("amount")))
                            val total=BigDecimal(cursor.getString(cursor.getColumnIndex("total")))
                            val unit_number=cursor.getInt(cursor.getColumnIndex("unitnum"))
                            val unit=cursor.getString(cursor.getColumnIndex("unit"))
                            val pname=cursor.getString(cursor.getColumnIndex("pname"))
                            // bonus and discount here come from the line itself, while the
                            // free-text branch reads the bill's own bonus and discount; empty or
                            // NULL text counts as zero, and an empty cprice falls back to 1.
                            val bonusstr=cursor.getString(cursor.getColumnIndex("bonus"))
                            if(bonusstr?.isNotEmpty() == true){
                                bonus=BigDecimal(cursor.getString(cursor.getColumnIndex("bonus")))
                            }
                            else{
                                bonus=BigDecimal.ZERO
                            }
                            discount=BigDecimal(0)
                            if(cursor.getString(cursor.getColumnIndex("discount"))?.isNotEmpty() == true){
                                discount=BigDecimal(cursor.getString(cursor.getColumnIndex("discount")))
                            }
                            bdiscount=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("bdiscount"))?.isNotEmpty() == true){
                                bdiscount=BigDecimal(cursor.getString(cursor.getColumnIndex("bdiscount")))
                            }
                            var cprice=BigDecimal.ONE
                            if(cursor.getString(cursor.getColumnIndex("cprice"))?.isNotEmpty() == true){
                                cprice=BigDecimal(cursor.getString(cursor.getColumnIndex("cprice")))
                            }

                            var sprice1=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("sprice1"))?.isNotEmpty() == true){
                                sprice1=BigDecimal(cursor.getString(cursor.getColumnIndex("sprice1")))
                            }


                            var sprice2=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("sprice2"))?.isNotEmpty() == true){
                                sprice2=BigDecimal(cursor.getString(cursor.getColumnIndex("sprice2")))
                            }


                            var sprice3=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("sprice3"))?.isNotEmpty() == true){
                                sprice3=BigDecimal(cursor.getString(cursor.getColumnIndex("sprice3")))
                            }

                            var count2=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("count2"))?.isNotEmpty() == true){
                                count2=BigDecimal(cursor.getString(cursor.getColumnIndex("count2")))
                            }


                            var count3=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("count3"))?.isNotEmpty() == true){
                                count3=BigDecimal(cursor.getString(cursor.getColumnIndex("count3")))
                            }

                            var exdate=cursor.getString(cursor.getColumnIndex("exdate"))
                            if(exdate?.isNotEmpty() != true){
                                exdate=""
                            }

                            val unit1=cursor.getString(cursor.getColumnIndex("unit1"))
                            val unit2=cursor.getString(cursor.getColumnIndex("unit2"))
                            val unit3=cursor.getString(cursor.getColumnIndex("unit3"))
                            val defunit=cursor.getInt(cursor.getColumnIndex("defunit"))
                            // price2 fills two positions of BillModel2, as in getOfferBill2, and
                            // exdate falls back to an empty string.
                            res.list.add(BillModel2(id, bid, prod_id, unit, amount, price,pname,price2,unit_number,sprice2,sprice3,count2,count3,unit2,unit3,exdate.toString(),defunit,total,unit1,sprice1,price2,dated, cprice))
                            res.total=res.total.add(total)
                            res.amount=res.amount.add(amount)

                        } while (cursor.moveToNext())
                    }
                }
            }
            else{
                val selectQuery = "SELECT bd.*,b.discount_amount as bdiscountAmount,b.discount as bdiscount,b.bonus as bbonus FROM "+ DBClass.Companion.billDetails2+" bd ,"+ DBClass.Companion.input_move17+" b   WHERE b.id=bd.bill_id and bd.bill_id=${bid};"
                val db = this.readableDatabase
                db.rawQuery(selectQuery, null).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val id=cursor.getInt(cursor.getColumnIndex("id"))
                            val price=BigDecimal(cursor.getString(cursor.getColumnIndex("price")))
                            val total=BigDecimal(cursor.getString(cursor.getColumnIndex("total")))
                            val amount=BigDecimal(cursor.getString(cursor.getColumnIndex("amount")))
                            val u2=cursor.getString(cursor.getColumnIndex("unit"))
                            val details=cursor.getString(cursor.getColumnIndex("details"))
                            bonus=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("bbonus"))?.isNotEmpty() == true){
                                bonus=BigDecimal(cursor.getString(cursor.getColumnIndex("bbonus")))
                            }
                            discount=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("bdiscount"))?.isNotEmpty() == true){
                                discount=BigDecimal(cursor.getString(cursor.getColumnIndex("bdiscount")))
                            }
                            bdiscount=BigDecimal.ZERO
                            if(cursor.getString(cursor.getColumnIndex("bdiscountAmount"))?.isNotEmpty() == true){
                                bdiscount=BigDecimal(cursor.getString(cursor.getColumnIndex("bdiscountAmount")))
                            }
                            res.list.add(BillModel2(id, bid, 0,u2,amount,price,details,BigDecimal.ZERO,1,BigDecimal.ZERO,
                                BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO,"","","",1,total,"",BigDecimal.ZERO,BigDecimal.ZERO,
                                false, BigDecimal.ONE))
                            res.total=res.total.add(total)
                            res.amount=res.amount.add(amount)

                        } while (cursor.moveToNext())
                    }
                }

            }

        }catch (e:Exception){
            Log.e("billlll", e.message.toString())
        }

        // With bad the bill discount comes off before bonus is applied: total 1000, discount
        // amount 100 and bonus 5 give 900 + 45 = 945. Otherwise bonus is taken on the full total:
        // 1000 * 5 / 100 - 100 + 1000 = 950. Each divide keeps the scale of the product and rounds
        // half-even.
        if(bad){
            res.allTot = res.total.subtract(bdiscount)

            res.allTot = res.allTot.plus(res.allTot.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN))
        }
        else{
            res.allTot = res.total.multiply(bonus).divide(BigDecimal(100), RoundingMode.HALF_EVEN).subtract(bdiscount)

            res.allTot = res.allTot.plus(res.total)
        }

        res.bonus =bonus
        res.discount=discount
        res.discountAmount=bdiscount

        return res
    }
    /**
     * Sums the cost of bill bid's product lines, with ind choosing the method: 1 takes the average
     * buy price from storeReportForProd for the line's store and date range, 2 uses the row price
     * from the product, and any other value asks getBuyPrice with the currency from getCur. Lines
     * come from the same four-table join as getBill2. An exception stops the loop and returns the
     * cost so far.
     */
    fun getBillCost(bid:Int,ind:Int,cur:Int
                    ,oday:Int,omon:Int,oyear: Int
                    ,nday:Int,nmon:Int,nyear: Int
                    ,all:Boolean
                    ):BigDecimal{
        var cost = BigDecimal.ZERO
        try {
            val db1 = readableDatabase
            db1.rawQuery("SELECT bm.* ,p.price2 as price2 " +
                    ",p.count2 as count2 ,p.count3 as count3 " +
                    ",c.amount as cprice  FROM " +
                    billDetails + " bm," +
                    input_move17+" b ," +
                    products+" p ,"+
                    currencies+" c " +
                    " WHERE b.id=bm."+"bill_id" +
                    " and bm."+"bill_id=$bid" +
                    " and bm."+"prod_id=p.id" +
                    " and p.cur =c.id;", null).use { c ->

            if (c.moveToFirst()) {
                do {
                    val store_id = c.getInt(c.getColumnIndex("store_id"))
                    val prod_id = c.getInt(c.getColumnIndex("prod_id"))
                    val cp = BigDecimal(
                            c.getString(c.getColumnIndex("price2")))
                    val amount = BigDecimal(c.getString(c.getColumnIndex("amount")))
                    val unitnum = c.getInt(c.getColumnIndex("unitnum"))
                    val dollar_price = if(!c.getString(c.getColumnIndex("cprice")).isNullOrEmpty()) BigDecimal(c.getString(c.getColumnIndex("cprice"))) else BigDecimal.ONE
                    val count2 = if(!c.getString(c.getColumnIndex("count2")).isNullOrEmpty()) BigDecimal(c.getString(c.getColumnIndex("count2"))) else BigDecimal.ZERO
                    val count3 = if(!c.getString(c.getColumnIndex("count3")).isNullOrEmpty()) BigDecimal(c.getString(c.getColumnIndex("count3"))) else BigDecimal.ZERO
                    // Price grows with each larger unit: with price2 2, count2 12 and count3 10,
                    // units 1, 2 and 3 cost 2, 24 and 240. unitnum picks one, so a unitnum outside
                    // 1 to 3 throws and ends the loop. With unitnum 2, rate 1 and amount 3,
                    // rowPrice is 72.
                    val core2=cp.multiply(count2)
                    val core3=cp.multiply(count2).multiply(count3)
                    val unit = arrayListOf(cp,core2,core3)

                    // price of the row in the chosen unit, converted by the currency rate
                    val rowPrice = unit[unitnum - 1].multiply(dollar_price).multiply(amount)

                    when(ind){
                        1->{
                            val product = storeReportForProd(this.setting.isunit,
                                    unitnum, context,store_id,
                                    " p.id = $prod_id ", all,
                                    oday, omon, oyear, nday, nmon, nyear,cur, false,ind)
                            // average buy price from the store report, else the row price
                            if (product.size > 0 && product[0].buyAmount.compareTo(BigDecimal.ZERO) > 0) {
                                // buyPrice divided by buyAmount gives an average unit price,
                                // rounded half-even at buyPrice's scale: 500 over 20 gives 25, and
                                // amount 3 adds 75.
                                val d = product[0].buyPrice.divide(product[0].buyAmount, RoundingMode.HALF_EVEN)
                                cost = cost.add(d.multiply(amount))
                            } else {
                                cost = cost.add(rowPrice)
                            }
                        }
                        2->{
                            cost = cost.add(rowPrice)
                        }

                        else->{
                            cost = cost.add(
                                    getBuyPrice(
                                            prod_id, context,getCur(context, cur), unitnum,ind).multiply(amount)
                            )
                        }
                    }

                } while (c.moveToNext())
            }
            }
        } catch (e: Exception) {
        }


        return cost
    }

    /**
     * Counterpart of getBill2 for the bin tables: types 7 and 9 read bin_bill_details2 with the
     * bin row's bonus, discount and discount_amount, others read bin_bill_details joined with
     * products. There is no currency join, so cprice is always 1. org sums line totals and items
     * their amounts; bonus, discount and bdis keep the last row's values.
     */
    fun getBinBill(bid: Int, bt: Int, bad: Boolean): BillRes2 {
        val BILL_LIST = arrayListOf<BillModel2>()

        var org = BigDecimal.ZERO
        var items = BigDecimal.ZERO
        var bonus = BigDecimal.ZERO
        var discount = BigDecimal.ZERO
        var bdis = BigDecimal.ZERO
        val orgs: BigDecimal

        try {
            val db = this.readableDatabase

            // types 7 and 9 hold free-text lines in bin_bill_details2, without a product
            if (bt == 7 || bt == 9) {

                db.rawQuery("SELECT bd.*,b.discount_amount as bdiscountAmount,b.discount as bdiscount,b.bonus as bbonus  FROM bin_bill_details2 bd,bin b  WHERE b.id=bd.bill_id and  bd.bill_id=" + bid + ";", null).use { cursorsub ->

                    if (cursorsub.moveToFirst()) {
                        do {
                            val id = cursorsub.getInt(cursorsub.getColumnIndex("id"))
                            val price = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("price")))
                            val total = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("total")))
                            val amount = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("amount")))
                            val unit = cursorsub.getString(cursorsub.getColumnIndex("unit"))
                            val prodname = cursorsub.getString(cursorsub.getColumnIndex("details"))

                            bonus = if (!cursorsub.getString(cursorsub.getColumnIndex("bbonus")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bbonus"))) else BigDecimal.ZERO
                            discount = if (!cursorsub.getString(cursorsub.getColumnIndex("bdiscount")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bdiscount"))) else BigDecimal(0)
                            bdis = if (!cursorsub.getString(cursorsub.getColumnIndex("bdiscountAmount")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bdiscountAmount"))) else BigDecimal(0)

                            BILL_LIST.add(BillModel2(id, bid, 0, unit, amount, price, prodname, BigDecimal.ZERO, 1, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "", "", "", 1, total,"", BigDecimal.ZERO, BigDecimal.ZERO, false, BigDecimal.ONE))

                            org += total
                            items += amount
                        } while (cursorsub.moveToNext())

                    }
                }

            } else {
                db.rawQuery("SELECT bm.*,b.discount_amount as bdiscount ,p.name as pname,p.price2 as price2 ,p.sprice2 as sprice2,p.price as sprice1,p.dated as dated,p.sprice3 as sprice3 ,p.count2 as count2 ,p.count3 as count3 ,p.unit as unit1,p.unit2 as unit2,p.unit3 as unit3,p.defunit as defunit  FROM bin_bill_details bm ," + products + " p,bin b   WHERE b.id=bm.bill_id and  bm.bill_id=" + bid + " and bm.prod_id=p.id;", null).use { cursorsub ->
                    if (cursorsub.moveToFirst()) {
                        do {
                            val dated = cursorsub.getInt(cursorsub.getColumnIndex("dated")) == 1
                            val id = cursorsub.getInt(cursorsub.getColumnIndex("id"))
                            val prodid = cursorsub.getInt(cursorsub.getColumnIndex("prod_id"))
                            val price = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("price")))
                            val price2 = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("price2")))
                            val amount1 = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("amount")))
                            val total1 = BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("total")))
                            val unitnum1 = cursorsub.getInt(cursorsub.getColumnIndex("unitnum"))
                            val unit1 = cursorsub.getString(cursorsub.getColumnIndex("unit"))
                            val prodname = cursorsub.getString(cursorsub.getColumnIndex("pname"))
                            bonus = if (!cursorsub.getString(cursorsub.getColumnIndex("bonus")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bonus"))) else BigDecimal.ZERO
                            discount = if (!cursorsub.getString(cursorsub.getColumnIndex("discount")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("discount"))) else BigDecimal(0)
                            bdis = if (!cursorsub.getString(cursorsub.getColumnIndex("bdiscount")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("bdiscount"))) else BigDecimal(0)

                            val sprice1 = if (!cursorsub.getString(cursorsub.getColumnIndex("sprice1")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("sprice1"))) else BigDecimal.ZERO
                            val sprice2 = if (!cursorsub.getString(cursorsub.getColumnIndex("sprice2")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("sprice2"))) else BigDecimal.ZERO
                            val sprice3 = if (!cursorsub.getString(cursorsub.getColumnIndex("sprice3")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("sprice3"))) else BigDecimal.ZERO

                            val count2 = if (!cursorsub.getString(cursorsub.getColumnIndex("count2")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("count2"))) else BigDecimal.ZERO
                            val count3 = if (!cursorsub.getString(cursorsub.getColumnIndex("count3")).isNullOrEmpty()) BigDecimal(cursorsub.getString(cursorsub.getColumnIndex("count3"))) else BigDecimal.ZERO

                            val exdate = cursorsub.getString(cursorsub.getColumnIndex("exdate"))
                            // The unit names sit one step shifted: unit1 holds the line's own
                            // unit, unit2 p.unit, unit3 p.unit2 and unit4 p.unit3, and they enter
                            // BillModel2 in the same slots getBill2 fills with unit, unit1, unit2
                            // and unit3.
                            val unit2 = cursorsub.getString(cursorsub.getColumnIndex("unit1"))
                            val unit3 = cursorsub.getString(cursorsub.getColumnIndex("unit2"))
                            val unit4 = cursorsub.getString(cursorsub.getColumnIndex("unit3"))
                            val defunit = cursorsub.getInt(cursorsub.getColumnIndex("defunit"))


                            BILL_LIST.add(BillModel2(id, bid, prodid, unit1, amount1, price, prodname, price2, unitnum1, sprice2, sprice3, count2, count3, unit3, unit4, exdate, defunit, total1,unit2, sprice1, price2, dated, BigDecimal.ONE))


                            org += total1
                            items += amount1
                        } while (cursorsub.moveToNext())

                    }
                }

            }
        } catch (e: Exception) {
            // a failed read keeps the lines and totals gathered so far
        }

        // bonus is a percentage; with bad it is taken after the bill discount
        if (bad) {
            // org 1000, bdis 100 and bonus 5 give 900 * 5 / 100 + 1000 - 100 = 945 with bad and
            // 1000 * 5 / 100 + 1000 - 100 = 950 without, matching getBill2. The / operator on
            // BigDecimal divides half-even at the dividend's scale.
            orgs = (org - bdis) * bonus / BigDecimal(100) + org - bdis

        } else
            orgs = org * bonus / BigDecimal(100) + org - bdis


        return BillRes2(BILL_LIST, org, items, bonus, discount, orgs, bdis)

    }

    /**
     * Load the movements of a meter together with their totals.
     */
    fun getBill(bid: Int, mtr: Int): BillRes {
        val billModelList = ArrayList<BillModel>()
        var total = BigDecimal.ZERO
        var total1 = BigDecimal.ZERO
        var total2 = BigDecimal.ZERO
        // Every meters_move row of meter bid is read; mtr decides the scale, since with mtr 0 each
        // product is divided by 100 and otherwise used as is, and both results are rounded up to
        // two decimals.
        val selectquery =
            "SELECT  *   FROM $meters_move    WHERE  meter_id=$bid  ;"
        try {
            val db = this.readableDatabase
            val c = db.rawQuery(selectquery, null)

            c.use {
                // Loop through all rows and add them to the list
                if (c.moveToFirst()) {
                    do {

                        val id = c.getInt(c.getColumnIndex("id"))
                        val amount1 = c.getInt(c.getColumnIndex("amount"))
                        val meter_id = c.getInt(c.getColumnIndex("meter_id"))
                        val duration_det = c.getString(c.getColumnIndex("det"))
                        val price = BigDecimal(c.getString(c.getColumnIndex("price")))
                        val wdth = BigDecimal(c.getString(c.getColumnIndex("wdth")))
                        val hit = BigDecimal(c.getString(c.getColumnIndex("hit")))
                        val total_2 = BigDecimal(c.getString(c.getColumnIndex("total")))
                        val duration_name = c.getString(c.getColumnIndex("name"))
                        val d3 = BigDecimal(amount1.toString())
                        val d2 = BigDecimal(total_2.toString())
                        val d1 = BigDecimal(price.toString())


                        // With total 250, price 4 and amount 2 and mtr 0, tt is 2000 / 100 = 20.00
                        // and tt2 is 500 / 100 = 5.00; with any other mtr they are 2000.00 and
                        // 500.00.
                        val tt = if (mtr != 0) { d2.multiply(d1).multiply(d3).setScale(2, RoundingMode.UP) }
                          else { d2.multiply(d1).multiply(d3).divide(BigDecimal("100"), 2, RoundingMode.UP) }
                        val tt2 = if (mtr == 0) d2.multiply(d3).divide(BigDecimal("100"), 2,RoundingMode.UP)
                                    else d2.multiply(d3).setScale(2, RoundingMode.UP)

                        val ab = BillModel(
                            id,
                            meter_id,
                            amount1,
                            duration_name,
                            wdth,
                            hit,
                           price,
                            total_2,
                            tt,
                            tt2,
                            duration_det
                        )
                        billModelList.add(ab)
                        total = total.add(tt)
                        total1 = total1.add(tt2)
                        // total collects the priced values, total1 the unpriced values and total2
                        // the raw amounts.
                        total2 = total2.add(d3)

                    } while (c.moveToNext())

                }
            }
        } catch (ex: Exception) {
        }
        return BillRes(billModelList, total,total1,total2)
    }

    /**
     * Load the detail lines of a bill together with their product data.
     */
    fun getTrans(bid: Int): BillRes2 {
        // Loads the lines of stock transfer bid with product names, unit names and counts.
        // trans_details has no price column, so every price field is zero and cprice is 1. The
        // returned total is zero and the quantity is the sum of amounts; lines whose product no
        // longer exists drop out of the join.
        val billModelList = ArrayList<BillModel2>()
        var total = BigDecimal.ZERO

        val selectQuery = "SELECT  bm.* ,p.name as pname" +
                " ,p.sprice2 as sprice2,p.sprice3 as sprice3 ,p.dated as dated" +
                " ,p.count2 as count2 ,p.count3 as count3 ,p.unit as unit1,p.unit2 as unit2,p.unit3 as unit3,p.defunit as defunit" +
                "  FROM $transDetails bm ," +
                "$products p   WHERE bm.bill_id=$bid" +
                " and bm.prod_id=p.id;"
        try {

            val db = this.readableDatabase
            val c = db.rawQuery(selectQuery, null)

            c.use {
                // Loop through all rows and add them to the list
                if (c.moveToFirst()) {
                    do {
                        val dated = if (c.getInt(c.getColumnIndex("dated")) == 1) true else false
                        val id = c.getInt(c.getColumnIndex("id"))
                        val prod_id = c.getInt(c.getColumnIndex("prod_id"))
                        val amount = BigDecimal( c.getString(c.getColumnIndex("amount")))
                        val unit = c.getString(c.getColumnIndex("unit"))
                        val pname = c.getString(c.getColumnIndex("pname"))
                        val unitnum = c.getInt(c.getColumnIndex("unitnum"))
                        val sprice2 = c.getString(c.getColumnIndex("sprice2"))
                        val sprice22 = if (sprice2 != null && sprice2.isNotEmpty()) BigDecimal(sprice2) else BigDecimal.ZERO
                        val sprice3 = c.getString(c.getColumnIndex("sprice3"))
                        val sprice32 = if (sprice3 != null && sprice3.isNotEmpty()) BigDecimal(sprice3) else BigDecimal.ZERO
                        val count2 = c.getString(c.getColumnIndex("count2"))
                        val count22 = if (count2 != null && count2.isNotEmpty()) BigDecimal(count2) else BigDecimal.ZERO
                        val count3 = c.getString(c.getColumnIndex("count3"))
                        val count32 = if (count3 != null && count3.isNotEmpty()) BigDecimal(count3) else BigDecimal.ZERO
                        val exdate = c.getString(c.getColumnIndex("exdate"))
                        val abc1 = c.getString(c.getColumnIndex("unit1"))
                        val abc2 = c.getString(c.getColumnIndex("unit2"))
                        val abc3 = c.getString(c.getColumnIndex("unit3"))
                        val def = c.getInt(c.getColumnIndex("defunit"))

                        val ab = BillModel2(
                            id,
                            bid,
                            prod_id,
                            unit,
                            amount,
                            BigDecimal.ZERO,
                            pname,
                            BigDecimal.ZERO,
                            unitnum,
                            sprice22,
                            sprice32,
                            count22,
                            count32,
                            abc2,
                            abc3,
                            exdate,
                            def,
                            BigDecimal.ZERO,
                            abc1,
                            BigDecimal.ZERO,
                            BigDecimal.ZERO,
                            dated,
                            BigDecimal.ONE
                        )
                        billModelList.add(ab)
                        total = total.add(amount )
                    } while (c.moveToNext())

                }
            }
        } catch (ex: Exception) {
        }
        return BillRes2(billModelList, BigDecimal.ZERO, total)
    }


    /**
     * Flush WAL to the main database file.
     */
    fun flushWalToDb() {
        try {
            // FULL checkpoint ضمن merge بالقوة كل الصفحات المرتبطة في الـ WAL إلى الملف الرئيسي للقاعدة
            val db = this.writableDatabase
            db.rawQuery("PRAGMA wal_checkpoint(FULL);", null).use { it.moveToFirst() }
            db.close()
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }


    /**
     * Close the underlying SQLiteOpenHelper to release file handles.
     */
    fun closeDB() {
        // SQLiteOpenHelper.close closes the open database; a later readableDatabase or
        // writableDatabase call opens it again, which reopenDatabase relies on after calling this
        // first.
        try {
            this.close()
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    /**
     * Shared table names and column fragments. Each fragment is the full column text with name,
     * type and default, joined into CREATE TABLE and ALTER TABLE ADD strings; several fragments
     * serve more than one table, so editing one changes every table it builds.
     */
    companion object {
        var newCurList: ArrayList<CursModle> = ArrayList()

        /**
         * Currency name and symbol pairs for the version 16 upgrade, which inserts entries 1 to 4;
         * entry 0 holds empty strings and is not read there.
         */
        private var curList: ArrayList<CurModel> = arrayListOf(
            CurModel("" ,"" ),
            CurModel("محلي" ,"" ),
            CurModel("ريال سعودي" , "SAR"  ),
            CurModel("دولار","USD"),
            CurModel("يورو","EUR")
        )

        /**
         * Pairs 22 drawable resources with labels numbered 1 to 22, in list order.
         */
        var imgList: ArrayList<SpinnerTicket> = arrayListOf(
            SpinnerTicket(R.drawable.cust," صورة 1"),
            SpinnerTicket(R.drawable.sup," صورة 2"),
            SpinnerTicket(R.drawable.emp," صورة 3"),
            SpinnerTicket(R.drawable.work," صورة 4 "),
            SpinnerTicket(R.drawable.doyon," صورة 5"),
            SpinnerTicket(R.drawable.outputs," صورة 6"),
            SpinnerTicket(R.drawable.cart," صورة 7"),
            SpinnerTicket(R.drawable.dolar," صورة 8"),
            SpinnerTicket(R.drawable.b1,"صورة 9"),
            SpinnerTicket(R.drawable.b2,"صورة 10"),
            SpinnerTicket(R.drawable.b3,"صورة 11"),
            SpinnerTicket(R.drawable.b4,"صورة 12"),
            SpinnerTicket(R.drawable.mtr," صورة 13"),
            SpinnerTicket(R.drawable.mtrs," صورة 14"),
            SpinnerTicket(R.drawable.box," صورة 15"),
            SpinnerTicket(R.drawable.box1," صورة 16"),
            SpinnerTicket(R.drawable.box2," صورة 17"),
            SpinnerTicket(R.drawable.box4," صورة 18"),
            SpinnerTicket(R.drawable.food," صورة 19"),
            SpinnerTicket(R.drawable.tools," صورة 20"),
            SpinnerTicket(R.drawable.build," صورة 21"),
            SpinnerTicket(R.drawable.arch," صورة 22")
        )

        /**
         * File name handed to SQLiteOpenHelper, which keeps the database under the app's database
         * directory.
         */
        val DB_NAME  = "SA1.db"
        val sharedTable = "shtable"
        /**
         * Fragments for shtable: an autoincrement id, name, and sdate, which the version 25 step
         * adds and fills with the local date and time.
         */
        val shid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val shname = "name TEXT"
        val shdate = "sdate TEXT  "
        val boxes = "boxes"
        val bxid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val bxname = "name TEXT"
        val hasbill = "hasbill INTEGER DEFAULT 0"
        val bxcor = "cur INTEGER DEFAULT 1"
        val isemp = "isemp INTEGER DEFAULT 0"
        val bximg = "img INTEGER DEFAULT 0"
        val bxord = "ord INTEGER DEFAULT 1"
        val customers2 = "customers"
        val id1 = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val name1 = "name TEXT"
        val type1 = "type INTEGER"
        val cmsg = "msg INTEGER DEFAULT 0"
        val ctax = "tax TEXT DEFAULT ''"
        val phone1 = "phone INTEGER"
        val det1 = "details TEXT"
        val limit = "lim TEXT"
        val img = "img TEXT DEFAULT '' "
        val macc = "macc"
        val mid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val mtype = "type INTEGER"
        val mname = "name TEXT"
        val mdet = "det TEXT"
        val md1 = "d1 TEXT"
        val md2 = "d2 TEXT"
        val meters = "meters"
        val mtid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val mtname = "name TEXT"
        val mtcus = "cust TEXT"
        val mttotal = "total TEXT"
        val mcur = "cur INTEGER DEFAULT 1"
        val mmtr = "mtr INTEGER DEFAULT 0"
        val mtday = "day INTEGER"
        val mtmonth = "month INTEGER"
        val mtyear = "year INTEGER"
        val mtaccid = "acc_id INTEGER REFERENCES ${this.macc} (id) ON DELETE CASCADE"
        val meters_move = "meters_move"
        val mmid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val mmamount = "amount INTEGER DEFAULT 1"
        val mmname = "name TEXT"
        val mmwidth = "wdth TEXT"
        val mmhit = "hit TEXT"
        val mmtotal = "total TEXT"
        val mmprice = "price TEXT"
        val mmdet = "det TEXT"
        val mmmtrid = "meter_id INTEGER REFERENCES ${this.meters} (id) ON DELETE CASCADE"
        /**
         * dain and madin are TEXT amounts that the readers parse with BigDecimal, and per_id
         * references customers with ON DELETE CASCADE, so deleting a customer removes its
         * movements.
         */
        val input_move17 = "input_move"
        val id2 = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val perId2 = "per_id INTEGER REFERENCES $customers2 (id) ON DELETE CASCADE"
        val dain2 = "dain TEXT"
        val madin2 = "madin TEXT"
        /**
         * Several of these fragments serve other tables too: cur also goes on products, discount
         * and bonus on bill_details and bill_details2, ndate on meters and offers, and bstate on
         * products, each with the same default.
         */
        val cur = "cur INTEGER DEFAULT 1"
        val billType = "bill_type INTEGER DEFAULT 1"
        val det2 = "details TEXT"
        val day2 = "day INTEGER"
        val mon2 = "month INTEGER"
        val year2 = "year INTEGER"
        val discount = "discount TEXT DEFAULT '0'"
        val discountAmount = "discount_amount TEXT DEFAULT '0'"
        val added = "added TEXT DEFAULT '0'"
        val added2 = "added2 TEXT DEFAULT '0'"
        val bonus = "bonus TEXT DEFAULT '0'"
        val hour = "hour TEXT DEFAULT '0'"
        val mint = "mint TEXT DEFAULT '0'"
        val isam = "isam TEXT DEFAULT 'Am'"
        val bill = "bill TEXT DEFAULT ''"
        val imimg = "img TEXT DEFAULT ''"
        val ref = "ref TEXT DEFAULT ''"
        val recever = "recever TEXT DEFAULT ''"
        val sender = "sender TEXT DEFAULT ''"
        val comp = "comp TEXT DEFAULT ''"
        val ndate = "ndate TEXT DEFAULT '0'"
        val curPrice = "curprice TEXT DEFAULT '1'"
        val bstate = "bstate INTEGER DEFAULT 1"
        val cboxid = "cboxid INTEGER DEFAULT 1"
        val products = "products"
        val pid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val pname = "name TEXT"
        val pprice = "price TEXT"
        /**
         * The default '00000000' is what the products update and the version 25 step test with
         * LIKE to set dated to 0.
         */
        val exdate = "exdate TEXT DEFAULT '00000000'"
        val pprice2 = "price2 TEXT DEFAULT '0'"
        val pbarcode = "barcode TEXT DEFAULT ''"
        val punit = "unit TEXT DEFAULT 'حبة'"
        val punit2 = "unit2 TEXT DEFAULT ''"
        val punit3 = "unit3 TEXT DEFAULT ''"
        /**
         * count2 and count3 default to '1', so a product without larger units gets the same price
         * for units 2 and 3 as for unit 1 in getBillCost.
         */
        val pcount2 = "count2 TEXT DEFAULT '1'"
        val pcount3 = "count3 TEXT DEFAULT '1'"
        val psprice2 = "sprice2 TEXT DEFAULT '0'"
        val psprice3 = "sprice3 TEXT DEFAULT '0'"
        val defunit = "defunit INTEGER DEFAULT 1 "
        val billDetails = "bill_details"
        val billDetails2 = "bill_details2"
        val bdid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val bdamount = "amount INTEGER DEFAULT 1"
        val bddet = "details TEXT DEFAULT ''"
        val bdtotal = "total TEXT DEFAULT '0'"
        val bdprice = "price TEXT DEFAULT '0'"
        /**
         * bill_id and prod_id cascade, so removing a bill or a product removes the matching
         * bill_details lines while foreign keys are on.
         */
        val bdbillid = "bill_id INTEGER REFERENCES $input_move17 (id) ON DELETE CASCADE"
        val bdprodid = "prod_id INTEGER REFERENCES $products (id) ON DELETE CASCADE"
        val bdstoreid = "store_id INTEGER DEFAULT 1 "
        val unitNum = "unitnum INTEGER DEFAULT 1 "
        val storeTrans = "store_trans"
        val sttid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val sttstoreid1 = "store_id1 INTEGER DEFAULT 1 "
        val sttstoreid2 = "store_id2 INTEGER DEFAULT 1 "
        val sttdet2 = "details TEXT"
        val sttday2 = "day INTEGER"
        val sttmon2 = "month INTEGER"
        val sttyear2 = "year INTEGER"
        val stthour = "hour TEXT DEFAULT '0'"
        val sttmint = "mint TEXT DEFAULT '0'"
        val sttisam = "isam TEXT DEFAULT 'Am'"
        val sttndate = "ndate TEXT DEFAULT '0'"
        val transDetails = "trans_details"
        val tdid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val tdamount = "amount INTEGER DEFAULT 1"
        val tddet = "details TEXT DEFAULT ''"
        val tdbillid = "bill_id INTEGER REFERENCES $storeTrans (id) ON DELETE CASCADE"
        val tdprodid = "prod_id INTEGER REFERENCES $products (id) ON DELETE CASCADE"
        val tdunit = "unit TEXT DEFAULT 'حبة'"
        val stores = "stores"
        val stid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val stname = "name TEXT"
        val stdet = "details TEXT"
        val ststate = "state INTEGER DEFAULT 1 "
        val cBoxes = "cboxes"
        val cbID = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val cbname = "name TEXT"
        val cbdet = "details TEXT"
        val cbstate = "state INTEGER DEFAULT 1 "
        val cbtype = "type INTEGER DEFAULT 1 "
        val cbcur = "cur INTEGER DEFAULT 1 "
        val cbord = "ord INTEGER DEFAULT 1 "
        val currencies = "currencies"
        val curid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val curname = "name TEXT"
        val curname2 = "name2 TEXT DEFAULT '' "
        val cursympol = "sympol TEXT"
        /**
         * amount and amount2 default to '1', the rate that leaves converted amounts unchanged.
         */
        val curamount = "amount TEXT DEFAULT '1' "
        val curamount2 = "amount2 TEXT DEFAULT '1' "
        val offers = "offers"
        val oid2 = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        val operId2 = "per_id INTEGER REFERENCES $customers2 (id) ON DELETE CASCADE"
        val odain2 = "dain TEXT"
        val omadin2 = "madin TEXT"
        val ocur = "cur INTEGER DEFAULT 1"
        val otype = "type INTEGER DEFAULT 1"
        val obillType = "bill_type INTEGER DEFAULT 1"
        val odet2 = "details TEXT"
        val oday2 = "day INTEGER"
        val omon2 = "month INTEGER"
        val oyear2 = "year INTEGER"
        val ohour = "hour TEXT DEFAULT '0'"
        val omint = "mint TEXT DEFAULT '0'"
        val oisam = "isam TEXT DEFAULT 'Am'"
        val offerBillDetails = "offer_bill_details"
        val offerBillDetails2 = "offer_sbill_details"
        val bdbillid2 = "bill_id INTEGER REFERENCES $offers (id) ON DELETE CASCADE"
        /**
         * Base shape of customers; img, lim, phon, msg, msgway and tax arrive only through later
         * ALTER statements.
         */
        val CREATE_COMND2 = "CREATE TABLE IF NOT EXISTS $customers2" +
                "(" + id1 + ", " + name1 +
                ", " + det1 + "," + type1 + "," + phone1 +
                ");"
        val CREATE_COMND17 = "CREATE TABLE IF NOT EXISTS $input_move17" +
                "(" + id2 + "  ," + perId2 +
                "  ," + dain2 + " ," + madin2 + "," + det2 + "," + day2 + "," + mon2 +
                "," + year2 +
                ");"
        val CREATE_COR = "CREATE TABLE IF NOT EXISTS $currencies" +
                "(" + curid + ", " + curname +
                ", " + cursympol + "," + curamount +
                ");"
        val CREATE_STORES = "CREATE TABLE IF NOT EXISTS $stores" +
                "(" + stid + ", " + stname +
                ", " + stdet + "," + ststate +
                ");"
        val alterAddTable =
            "ALTER TABLE " + customers2 + "  ADD " + img + " ;"
        val alterinputTable =
            "ALTER TABLE $input_move17  ADD ${this.bill};"
        val alterMeterMoveTable =
            "ALTER TABLE $meters_move  ADD ${this.mmamount} ;"
        /**
         * d1 and d2 get default label texts, which getdims returns for rows that never set them.
         */
        val addD1ToMacc = "ALTER TABLE $macc  ADD $md1 default 'الطول'" + ";"
        val addD2ToMacc = "ALTER TABLE $macc  ADD $md2 default 'العرض'" + ";"
        val addTypeToMacc =
            "ALTER TABLE $macc  ADD $mtype default 1;"
        val addlimtToCustomer =
            "ALTER TABLE $customers2  ADD $limit default '0';"
        val addCurToInput =
            "ALTER TABLE $input_move17  ADD $cur ;"
        val addCurToMeters =
            "ALTER TABLE $meters  ADD $mcur ;"
        val CREATE_BOXES = "CREATE TABLE IF NOT EXISTS $boxes" +
                "(" + bxid + ", " + bxname + ", " + hasbill + "," + isemp + "," + bxcor + "," + bximg +
                ");"
        val addordtoboxes =
            "ALTER TABLE $boxes  ADD $bxord ;"
        val createMAccTable = "CREATE TABLE IF NOT EXISTS $macc ($mid ,$mname,$mdet);"
        val createMetersTable = "CREATE TABLE IF NOT EXISTS $meters " +
                "($mtid ,$mtname,$mtcus,$mttotal ,$mtday,$mtmonth,$mtyear ," +
                "$mtaccid);"
        val createMeterMoveTable = "CREATE TABLE IF NOT EXISTS $meters_move " +
                "($mmid ,$mmname,$mmdet,$mmtotal ,$mmwidth,$mmhit," +
                "$mmprice ,$mmmtrid);"
        val addBillTypeToInput =
            "ALTER TABLE $input_move17  ADD $billType ;"
        val createProductsTable = "CREATE TABLE IF NOT EXISTS $products " +
                "($pid ,$pname,$pprice,$pbarcode) ;"
        private val addprice2ToProducts =
            "ALTER TABLE $products  ADD $pprice2 ;"
        private val createBillDetailsTable = "CREATE TABLE IF NOT EXISTS $billDetails " +
                "($bdid ," + bdbillid + "," + bdprodid +
                ",$bdprice,$bdamount,$bdtotal,$bddet);"
        private val addhourtoinputmove =
            "ALTER TABLE $input_move17  ADD $hour ;"
        private val addminttoinputmove =
            "ALTER TABLE $input_move17  ADD $mint ;"
        private val addisamtoinputmove =
            "ALTER TABLE $input_move17  ADD $isam ;"
        private val addmsgtocust =
            "ALTER TABLE $customers2  ADD $cmsg ;"
        private val addimgtoinputmove =
            "ALTER TABLE $input_move17  ADD $imimg ;"
        val addunittoproducts =
            "ALTER TABLE $products  ADD $punit ;"
        /**
         * The bill_details unit column reuses tdunit, so it shares the default unit text of
         * trans_details.
         */
        val addunittobilldetails =
            "ALTER TABLE $billDetails  ADD $tdunit ;"
        val createSetTable = "CREATE TABLE IF NOT EXISTS $sharedTable ($shid ,$shname);"
        val adddatetoshared =
            "ALTER TABLE $sharedTable  ADD $shdate ;"
        val addstoridtobilldetails =
            "ALTER TABLE $billDetails  ADD $bdstoreid ;"
        val addSenderToBound =
            "ALTER TABLE $input_move17  ADD $sender ;"
        val addReceverToBound =
            "ALTER TABLE $input_move17  ADD $recever ;"
        val addCompToBound =
            "ALTER TABLE $input_move17  ADD $comp ;"
        val addBonusToBound =
            "ALTER TABLE $input_move17  ADD $bonus ;"
        val addDiscountToBound =
            "ALTER TABLE $input_move17  ADD $discount ;"
        val addRefToBound =
            "ALTER TABLE $input_move17  ADD $ref ;"
        val addExdateToProduct =
            "ALTER TABLE $products  ADD $exdate ;"
        val addaddedToBound =
            "ALTER TABLE $input_move17  ADD $added ;"
        val addadded2ToBound =
            "ALTER TABLE $input_move17  ADD $added2 ;"
        val addBonusToBillDetails =
            "ALTER TABLE $billDetails  ADD $bonus ;"
        val addDiscountToBillDetails =
            "ALTER TABLE $billDetails  ADD $discount ;"
        val addMtrToMeters =
            "ALTER TABLE $meters  ADD $mmtr ;"
        val addndateToBound =
            "ALTER TABLE $input_move17  ADD $ndate ;"
        val addndateToMeters =
            "ALTER TABLE $meters  ADD $ndate ;"
        val addndateToOffers =
            "ALTER TABLE $offers  ADD $ndate ;"
        val addbstateToBound =
            "ALTER TABLE $input_move17  ADD $bstate ;"
        /**
         * The last column comes from name1, so offers gets a name TEXT column.
         */
        val createOfferBillTable =
            "CREATE TABLE IF NOT EXISTS $offers (" +
                    "$oid2,$operId2,$odain2,$omadin2,$ocur,$obillType,$odet2,$oday2,$omon2,$oyear2,$ohour,$omint,$oisam,$name1" +
                    ");"
        val createOfferBillDetailsTable =
            "CREATE TABLE IF NOT EXISTS $offerBillDetails " +
                    "($bdid ," + bdbillid2 + "," + bdprodid +
                    ",$bdprice,$bdamount,$punit,$bdtotal,$bddet);"
        val createOfferSBillDetailsTable =
            "CREATE TABLE IF NOT EXISTS $offerBillDetails2 " +
                    "($bdid ," + bdbillid2 +
                    ",$bdprice,$bdamount,$punit,$bdtotal,$bddet);"
        /**
         * Free-text lines of input_move: no prod_id, store_id or unitnum, but with the discount
         * and bonus fragments.
         */
        val createBillDetailsTable2 = "CREATE TABLE IF NOT EXISTS $billDetails2 " +
                "($bdid ," + bdbillid +
                ",$bdprice,$bdamount,$punit,$bdtotal,$bddet,$discount,$bonus);"
        val createCBoxesTable2 = "CREATE TABLE IF NOT EXISTS $cBoxes" +
                " (" + cbID + " ," + cbname +
                "," + cbdet + "," + cbstate +
                ");"
        val createTransTable =
            "CREATE TABLE IF NOT EXISTS $storeTrans (" +
                    "$sttid ,$sttstoreid1,$sttstoreid2,$sttdet2,$sttday2,$sttmon2,$sttyear2,$stthour,$sttmint,$sttisam,$sttndate" +
                    ");"
        val createTransDetailsTable =
            "CREATE TABLE IF NOT EXISTS $transDetails" +
                    " ($tdid ,$tdamount,$tddet," + tdbillid + "," + tdprodid + ",$tdunit);"
        val addcurpriceToBound =
            "ALTER TABLE $input_move17  ADD $curPrice ;"
        val addcboxidToBound =
            "ALTER TABLE $input_move17  ADD $cboxid ;"
        val addtypeToOffer =
            "ALTER TABLE $offers  ADD $otype ;"
        val addamount2ToCurs =
            "ALTER TABLE $currencies  ADD $curamount2 ;"
        val addname2ToCurs =
            "ALTER TABLE $currencies  ADD $curname2 ;"
        val addtypetocb =
            "ALTER TABLE $cBoxes  ADD $cbtype ;"
        val addcurtocb =
            "ALTER TABLE $cBoxes  ADD $cbcur ;"
        val addordtocb =
            "ALTER TABLE $cBoxes  ADD $cbord ;"
        val addunit2 =
            "ALTER TABLE $products  ADD $punit2 ;"
        val addunit3 =
            "ALTER TABLE $products  ADD $punit3 ;"
        val addcount2 =
            "ALTER TABLE $products  ADD $pcount2 ;"
        val addcount3 =
            "ALTER TABLE $products  ADD $pcount3 ;"
        val addprice2 =
            "ALTER TABLE $products  ADD $psprice2 ;"
        val addprice3 =
            "ALTER TABLE $products  ADD $psprice3 ;"
        val adddefunit =
            "ALTER TABLE $products  ADD $defunit ;"
        val addunitnumtobd =
            "ALTER TABLE $billDetails  ADD $unitNum ;"
        val addunitnumtood =
            "ALTER TABLE $offerBillDetails  ADD $unitNum ;"
        val addunitnumtotd =
            "ALTER TABLE $transDetails  ADD $unitNum ;"
        val addtaxtocust =
            "ALTER TABLE $customers2  ADD $ctax ;"


        /**
         * mdate has DATE affinity and getRowCount compares it with an eight-digit yyyyMMdd string;
         * per_id references customers without a cascade.
         */
        val createAlertTable = "CREATE TABLE alerts (\n" +
                "    id INTEGER PRIMARY KEY AUTOINCREMENT,  \n" +
                "    mdate DATE,                          \n" +
                "    det TEXT,                                \n" +
                "    per_id INTEGER,                         \n" +
                "    FOREIGN KEY (per_id) REFERENCES customers(id) \n" +
                ");"


        /**
         * Sets sdate on every shtable row to the current local date and time as SQLite text.
         */
        private val updateSDate = "UPDATE shtable SET sdate = datetime('now', 'localtime');"


        /**
         * id is UNIQUE rather than an autoincrement key, so a row keeps whatever id is given to
         * it; the last three columns hold names as text.
         */
        private val createBinTable = "CREATE TABLE bin(\n" +
                "    id INTEGER UNIQUE,\n" +
                "    per_id INTEGER,\n" +
                "    dain TEXT,\n" +
                "    madin TEXT,\n" +
                "    details TEXT,\n" +
                "    day INTEGER,\n" +
                "    month INTEGER,\n" +
                "    year INTEGER,\n" +
                "    bill TEXT DEFAULT '',\n" +
                "    cur INTEGER DEFAULT 1,\n" +
                "    bill_type INTEGER DEFAULT 1,\n" +
                "    hour TEXT DEFAULT '0',\n" +
                "    mint TEXT DEFAULT '0',\n" +
                "    isam TEXT DEFAULT 'Am',\n" +
                "    img TEXT DEFAULT '',\n" +
                "    ref TEXT DEFAULT '',\n" +
                "    bonus TEXT DEFAULT '0',\n" +
                "    discount TEXT DEFAULT '0',\n" +
                "    sender TEXT DEFAULT '',\n" +
                "    recever TEXT DEFAULT '',\n" +
                "    comp TEXT DEFAULT '',\n" +
                "    ndate TEXT DEFAULT '0',\n" +
                "    bstate INTEGER DEFAULT 1,\n" +
                "    added TEXT DEFAULT '0',\n" +
                "    added2 TEXT DEFAULT '0',\n" +
                "    curprice TEXT DEFAULT '1',\n" +
                "    cboxid INTEGER DEFAULT 1,\n" +
                "    pername TEXT,  \n" +
                "    curname TEXT, \n" +
                "    boxname TEXT  \n" +
                ");"


        /**
         * Same columns as bill_details with bill_id referencing bin; exdate is added later by
         * ALTER.
         */
        val createBinBillDetailsTable = "CREATE TABLE bin_bill_details" +
                " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "bill_id INTEGER REFERENCES bin (id) ON DELETE CASCADE," +
                "prod_id INTEGER REFERENCES products (id) ON DELETE CASCADE" +
                ",price TEXT DEFAULT '0',amount INTEGER DEFAULT 1," +
                "total TEXT DEFAULT '0',details TEXT DEFAULT '', unit TEXT DEFAULT 'حبة', " +
                "store_id INTEGER DEFAULT 1, discount TEXT DEFAULT '0', bonus TEXT DEFAULT '0', unitnum INTEGER DEFAULT 1);"

        val createBinBillDetails2Table =
            "CREATE TABLE bin_bill_details2 (id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "bill_id INTEGER REFERENCES bin (id) ON DELETE CASCADE" +
                    ",price TEXT DEFAULT '0',amount INTEGER DEFAULT 1," +
                    "unit TEXT DEFAULT 'حبة',total TEXT DEFAULT '0',details TEXT DEFAULT ''," +
                    "discount TEXT DEFAULT '0',bonus TEXT DEFAULT '0');"



        val addDiscountAmountToInput =
            "ALTER TABLE $input_move17 ADD $discountAmount ;"

        val addDiscountAmountToBin =
            "ALTER TABLE bin ADD $discountAmount ;"


        /**
         * The percentage applies to the larger of dain and madin: dain '200', madin '0' and
         * discount '10' give 200 * 10 / 100.0 = 20.0, and dividing by 100.0 keeps fractional
         * results.
         */
        val updateDisAmuInput = "UPDATE input_move SET discount_amount =( CASE WHEN dain > madin THEN (dain * discount /100.0) ELSE (madin * discount /100.0 ) END );"
        val updateDisAmuBin = "UPDATE bin SET discount_amount =( CASE WHEN dain > madin THEN dain * discount /100.0 ELSE madin * discount /100.0 END );"


        val addCurToProds =
            "ALTER TABLE $products ADD $cur ;"
        /**
         * Reuses the input_move bstate fragment, so products get bstate INTEGER DEFAULT 1.
         */
        val addStateToProds =
            "ALTER TABLE $products ADD $bstate ;"

    }
}
