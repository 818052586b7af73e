/*
 * Holds, in a companion object, the SQL that builds and extends the mobile_sales.db schema: CREATE
 * TABLE statements, single-column ALTER TABLE ADD statements, and UPDATE statements that fill new
 * columns. Statements that name a table through a constant concatenate it when the companion
 * initialises, so each constant sits above the statements that use it. Most CREATE strings use IF
 * NOT EXISTS and can be rerun. SQLite rejects an ADD of a column the table already has, so each
 * ALTER only fits a table that still lacks that column.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens mobile_sales.db at schema version 29. onCreate builds the whole schema only when the
 * database file does not exist yet.
 */
class DBClass(var context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 29) {

    /**
     * Filled once, at construction, from the same context that is handed to SQLiteOpenHelper;
     * declared var, so it can be replaced later.
     */
    var setting: MySettings = MySettings.getInstance(context)



    /**
     * Every value here is private to the companion, so only DBClass can reach these strings, and
     * each SQL string is one complete statement ending in its own semicolon.
     */
    companion object {
        // SQLiteOpenHelper resolves this bare file name inside the app's private database
        // directory, so changing it opens a new, empty database instead of renaming the old one.
        private val DB_NAME = "mobile_sales.db"

        /**
         * Several statements spell table names literally instead of using these constants.
         * Changing a value here does not rename every reference.
         */
        private val customers2 = "customers"
        // Feeds CREATE_COMND17, alterinputTable and addCurToInput; most later input_move
        // statements spell the name literally.
        private val input_move17 = "input_move"
        // Feeds only createTransTable.
        private val storeTrans = "store_trans"

        private val products = "products"
        private val billDetails = "bill_details"
        private val transDetails = "trans_details"
        // Feeds only CREATE_STORES.
        private val stores = "stores"
        // Feeds createCBoxesTable2, while the cboxes ALTERs further down spell the name
        // themselves.
        private val cBoxes = "cboxes"
        private val currencies = "currencies"
        private val offers = "offers"

        // Because of IF NOT EXISTS, rerunning this against an existing customers table keeps that
        // table's columns, and columns listed here but missing there are not added. bank, lim, msg
        // and vatper are not part of it and come only from ALTER statements.
        private val CREATE_COMND2 =
            "create table if not exists " + customers2 + " (id integer primary key," + "name text , " + "details text ," +
                    "address text ," + "phone text default '' ," + "phon text default '' ," + "max_lim REAL default 0 ," +
                    "cat INTEGER default 0 ," + "managername TEXT default '' ," + "lang TEXT default '' ," +
                    "active INTEGER default 1 ," + "taxnumber TEXT default '' ," + "recordnumber TEXT default '' ," +
                    "issale INTEGER default 0 ," + "ispur INTEGER default 0 ," + "place text default '' ," +
                    "chat INTEGER default 0 ," + "msgway INTEGER default 2 " + ");"

        // Already includes bill_type, curprice, cboxid, comp, bonus, dis_per, ndate and dis_amu,
        // so the ALTERs that add those columns fit only an input_move made without them.
        // meter_trans_id, cur, hour, mint, isam, img, sender, recever, ref, bstate, added and
        // added2 are absent and come only from their ALTERs.
        private val CREATE_COMND17 =
            "create table if not exists " + input_move17 + " (id integer primary key," + "bill_type INTEGER , " +
                    "tnum REAL ," + "details text ," + "acc INTEGER ," + "dain REAL ," + "madin REAL ," +
                    "reason text ," + "gps text ," + "dat TEXT ," + "moredat text ," + "extra REAL ," +
                    "tax_number text ," + "due text ," + "year INTEGER ," + "month INTEGER ," + "day INTEGER ," +
                    "bnum TEXT ," + "isa INTEGER DEFAULT 1 ," + "exdate TEXT DEFAULT '' ," + "photo1 TEXT DEFAULT '' ," +
                    "photo2 TEXT DEFAULT '' ," + "photo3 TEXT DEFAULT '' ," + "fbm_id INTEGER DEFAULT 0 ," +
                    "fbd_id INTEGER DEFAULT 0 ," + "phe_id INTEGER DEFAULT 0 ," + "mreader INTEGER DEFAULT 0 ," +
                    "livid INTEGER DEFAULT 0 ," + "ltrid INTEGER DEFAULT 0 ," + "lts TEXT DEFAULT '' ," +
                    "fatnum REAL DEFAULT 0 ," + "lat REAL DEFAULT 0 ," + "lng REAL DEFAULT 0 ," +
                    "sync_status INTEGER DEFAULT 0 ," + "sync_id TEXT DEFAULT '' ," + "img1 TEXT DEFAULT '' ," +
                    "img2 TEXT DEFAULT '' ," + "img3 TEXT DEFAULT '' ," + "dat2 TEXT DEFAULT '0' ," +
                    "metids text DEFAULT '-100' ," + "metrds text DEFAULT '-100' ," + "dc text DEFAULT '' ," +
                    "userid text DEFAULT '' ," + "damt REAL DEFAULT 0 ," + "isahr text DEFAULT '' ," +
                    "isahd INTEGER DEFAULT 0 ," + "ttid INTEGER DEFAULT 1 ," + "curtyp INTEGER DEFAULT 0 ," +
                    "curprice REAL DEFAULT 0 ," + "curam REAL DEFAULT 0 ," + "btime text default '' ," +
                    "etime text default '' ," + "difhr text default '' ," + "dtime text default '' ," +
                    "meters text DEFAULT '' ," + "remaining REAL DEFAULT 0 ," + "diffam REAL DEFAULT 0 ," +
                    "mmid INTEGER DEFAULT 0 ," + "meid INTEGER DEFAULT 0 ," + "mred INTEGER DEFAULT 0 ," +
                    "mrend INTEGER DEFAULT 0 ," + "smgd INTEGER DEFAULT 0 ," + "cboxid INTEGER DEFAULT 0 ," +
                    "offer REAL DEFAULT 0 ," + "doc TEXT DEFAULT '' ," + "isoff INTEGER DEFAULT 0 ," +
                    "till TEXT DEFAULT '' ," + "dut_trm INTEGER DEFAULT 0 ," + "bonus REAL DEFAULT 0 ," +
                    "dis_per REAL DEFAULT 0 ," + "pfom INTEGER DEFAULT 1 ," + "newd TEXT DEFAULT 0 ," +
                    "comp TEXT DEFAULT 0 ," + "sdate TEXT DEFAULT '2001-01-01' ," + "amount_recived INTEGER DEFAULT 0 ," +
                    "amount_recived_type INTEGER DEFAULT 0 ," + "ord INTEGER DEFAULT 0 ," +
                    "dis_amu REAL DEFAULT 0 ," + "ndate INTEGER DEFAULT 0 );"

        // Adds bank to customers; existing rows read the empty-string default.
        private val alterAddTable = " ALTER TABLE  " + customers2 + " ADD bank TEXT DEFAULT '' ;"
        // meter_trans_id reads 0 on every input_move row that existed before the ALTER.
        private val alterinputTable = " ALTER TABLE  " + input_move17 + " ADD meter_trans_id INTEGER DEFAULT 0;"
        /**
         * This creates meter_move without "if not exists", so it throws if the table is already
         * there.
         */
        private val alterMeterMoveTable =
            "create table meter_move (id integer primary key ,from_id integer ,to_id integer ,msg_send integer not null,bill_id integer not null );"

        // createMAccTable defines only id, name and pass, so d1, d2 and type on macc come only
        // from this ALTER and the two that follow.
        private val addD1ToMacc = " ALTER TABLE  macc ADD d1 integer default 0 ;"
        // Like addD1ToMacc, this can succeed only once per macc table, because a second ADD of d2
        // is rejected.
        private val addD2ToMacc = " ALTER TABLE  macc ADD d2 integer default 0 ;"

        private val addTypeToMacc = " ALTER TABLE  macc ADD type integer default 0 ;"

        // Adds lim, a column separate from the max_lim that CREATE_COMND2 already defines, so both
        // then exist on customers.
        private val addlimtToCustomer = " ALTER TABLE  " + customers2 + " ADD lim REAL default 0 ;"
        // cur on input_move defaults to 0.
        private val addCurToInput = " ALTER TABLE  " + input_move17 + " ADD cur integer default 0 ;"

        // createMetersTable gives meters no cur, so this applies to new and older meters tables
        // alike.
        private val addCurToMeters = "ALTER TABLE meters ADD cur integer default 0;"

        /**
         * Column order here sets the positional order the boxes inserts in onCreate rely on.
         */
        private val CREATE_BOXES =
            "create table if not exists boxes (id integer primary key," + "name text not null, " +
                    "dain REAL default 0 ," + "madin REAL default 0 ," + "act INTEGER default 1," +
                    "ord INTEGER default 0 );"

        // name and pass default to empty strings, so a row inserted with only an id still holds
        // text rather than NULL in both.
        private val createMAccTable =
            "create table if not exists macc (id integer primary key," + "name text default '' ," +
                    "pass text default '' );"

        // cur, mtr and ndate are not listed and arrive through addCurToMeters, addMtrToMeters and
        // addndateToMeters.
        private val createMetersTable =
            "create table if not exists meters (id integer primary key," + "acc INTEGER ," +
                    "reading REAL default 0 ," + "dat TEXT ," + "year INTEGER ," + "month INTEGER ," +
                    "day INTEGER );"

        // Creates meter_trans, not meter_move; meter_move comes only from alterMeterMoveTable.
        private val createMeterMoveTable =
            "create table if not exists meter_trans (id integer primary key," + "meter_id INTEGER ," +
                    "reading REAL default 0 ," + "dat TEXT );"


        // SQLite accepts NOT NULL in ADD COLUMN only with a non-null default, which the 1 provides
        // and which every existing row receives. CREATE_COMND17 already has bill_type, so this
        // fits only an input_move built without it.
        private val addBillTypeToInput = "ALTER TABLE  input_move ADD bill_type integer not null default 1 ;"

        // exdate is already listed, so addExdateToProduct fits only a products table built without
        // it. name is NOT NULL with no default, so every insert must supply it.
        private val createProductsTable =
            "create table if not exists products (id integer primary key," + "name text not null , " +
                    "prod_group_id integer default 0 ," + "price REAL default 0 ," + "offer REAL default 0 ," +
                    "barcode text default '' ," + "note text default '' ," + "img TEXT default '' ," +
                    "cost REAL default 0," + "nameen text default '' ," + "count REAL default 0," +
                    "ptid INTEGER default 1," + "exdate INTEGER default 0," + "code INTEGER default 0 );"


        // unit1, stor_id, bonus, dis_per and unit_number are not listed and come from later
        // ALTERs. prod_id and bill_id are NOT NULL without defaults and must be supplied on
        // insert.
        private val createBillDetailsTable =
            "create table if not exists bill_details (id integer primary key," + "prod_id INTEGER not null , " +
                    "bill_id INTEGER not null ," + "count REAL default 0 ," + "price REAL default 0 ," +
                    "ptid INTEGER default 1 ," + "btime INTEGER default 0 ," + "etime INTEGER default 0 ," +
                    "qr_num text default '' ," + "ptid_num text default '' ,"+ "exp_dat text default '' );"


        private val addprice2ToProducts = " ALTER TABLE  products ADD price2 REAL default 0 ;"

        // hour, mint, isam and img are absent from CREATE_COMND17, so this ALTER and the three
        // after it apply to new and older input_move tables alike.
        private val addhourtoinputmove = "ALTER TABLE  input_move ADD hour INTEGER default 0 ;"
        private val addminttoinputmove = "ALTER TABLE  input_move ADD mint INTEGER default 0 ;"
        private val addisamtoinputmove = "ALTER TABLE  input_move ADD isam INTEGER default 0 ;"
        // msg defaults to 1, unlike most flag columns here, which default to 0.
        private val addmsgtocust = "ALTER TABLE customers ADD msg INTEGER default 1 ;"
        private val addimgtoinputmove = "ALTER TABLE  input_move ADD img TEXT default '' ;"

        // unit1 is added to products and bill_details separately; trans_details already lists
        // unit1 in createTransDetailsTable.
        private val addunittoproducts = "ALTER TABLE  products ADD unit1 TEXT default '' ;"
        private val addunittobilldetails = "ALTER TABLE  bill_details ADD unit1 TEXT default '' ;"

        // No column has a default, so any of rec_name through vl10 left out of an insert is NULL.
        private val CREATE_COR =
            "create table if not exists choose_rec (id integer primary key," + "rec_name TEXT ," + "task TEXT ," +
                    "tab TEXT ," + "col TEXT ," + "vl text ," + "vl2 text ," + "vl3 text ," + "vl4 text ," +
                    "vl5 text ," + "vl6 text ," + "vl7 text ," + "vl8 text ," + "vl9 text ," + "vl10 text);"

        /**
         * Column order id, name, details, act must stay as is for the four-value stores insert.
         */
        private val CREATE_STORES =
            "create table if not exists " + stores + " (id integer primary key," + "name text not null, " +
                    "details text default ''," + "act INTEGER default 1);"

        // CREATE_BOXES already lists ord, so this fits only a boxes table built without it.
        private val addordtoboxes = " ALTER TABLE  boxes ADD ord INTEGER default 0 ;"

        // stor_id reads 0 on bill_details rows that existed before the ALTER.
        private val addstoridtobilldetails = " ALTER TABLE  bill_details ADD stor_id INTEGER default 0 ;"

        // sender and recever are absent from CREATE_COMND17, so this ALTER and the next apply to
        // every input_move.
        private val addSenderToBound = " ALTER TABLE  input_move ADD sender INTEGER default 0 ;"
        private val addReceverToBound = " ALTER TABLE  input_move ADD recever INTEGER default 0 ;"
        // comp is already in CREATE_COMND17, so this fits only an input_move built without it.
        private val addCompToBound = " ALTER TABLE  input_move ADD comp TEXT default '' ;"

        // bonus and dis_per are already in CREATE_COMND17, so this ALTER and addDiscountToBound
        // fit only an input_move built without them.
        private val addBonusToBound = " ALTER TABLE  input_move ADD bonus REAL default 0 ;"
        private val addDiscountToBound = " ALTER TABLE  input_move ADD dis_per REAL default 0 ;"
        // ref is absent from CREATE_COMND17 and from bin, so this ALTER is the only source of
        // input_move.ref.
        private val addRefToBound = " ALTER TABLE  input_move ADD ref INTEGER default 0 ;"
        private val addExdateToProduct = " ALTER TABLE  products ADD exdate INTEGER default 0 ;"
        // mtr defaults to 0 on meters.
        private val addMtrToMeters = " ALTER TABLE  meters ADD mtr integer default 0 ;"
        // ndate is already in CREATE_COMND17, so this fits only an input_move built without it.
        private val addndateToBound = " ALTER TABLE  input_move ADD ndate integer default 0 ;"
        // createMetersTable has no ndate, so this applies to every meters table.
        private val addndateToMeters = " ALTER TABLE  meters ADD ndate integer default 0 ;"
        // createOfferBillTable has no ndate, so this applies to every offers table.
        private val addndateToOffers = " ALTER TABLE  offers ADD ndate integer default 0 ;"

        // bstate, added and added2 appear in no CREATE statement here, so this ALTER and the two
        // after it are their only source.
        private val addbstateToBound = " ALTER TABLE  input_move ADD bstate integer default 0 ;"
        private val addaddedToBound = " ALTER TABLE  input_move ADD added TEXT default '' ;"
        private val addadded2ToBound = " ALTER TABLE  input_move ADD added2 TEXT default '' ;"
        // bonus and dis_per are absent from createBillDetailsTable but already present in
        // createBinBillDetailsTable, so bin_bill_details needs no matching ALTER.
        private val addBonusToBillDetails = " ALTER TABLE  bill_details ADD bonus REAL default 0 ;"
        private val addDiscountToBillDetails = " ALTER TABLE  bill_details ADD dis_per REAL default 0 ;"


        // is_spec is already listed, so addtypeToOffer fits only an offers table built without it.
        // sdate and edate are INTEGER here, unlike the TEXT sdate of input_move.
        private val createOfferBillTable =
            "create table if not exists offers (id integer primary key,name text not null,details text default '' ,cat_id INTEGER default 0 ," +
                    "sdate INTEGER default 0 ,edate INTEGER default 0,isa INTEGER default 1,ptid INTEGER default 1,is_spec INTEGER default 0);"


        // prod_id and offer_id are NOT NULL with no default; unit_number arrives through
        // addunitnumtood.
        private val createOfferBillDetailsTable =
            "create table if not exists offer_details (id integer primary key," + "prod_id INTEGER not null , " +
                    "prod_name TEXT default '' ," + "offer_id INTEGER not null," + "offer REAL default 0 ," +
                    "price REAL default 0 ," + "ptid INTEGER default 1 ," +
                    "bonus REAL default 0 ," + "disc REAL default 0 );"

        // prod_id and offer_id are NOT NULL without defaults and must be supplied on insert; count
        // defaults to 0.
        private val createOfferSBillDetailsTable =
            "create table if not exists offer_sdetails (id integer primary key," + "prod_id INTEGER not null , " +
                    "offer_id INTEGER not null ," + "count REAL default 0 );"

        // Creates installment despite the name. bill_id is NOT NULL, and bin_installment has the
        // same columns.
        private val createBillDetailsTable2 =
            "create table if not exists installment (id integer primary key," + "bill_id INTEGER not null , " +
                    "instalment TEXT  ," + "total REAL default 0 );"

        /**
         * Column order id, name, details, act must stay as is for the four-value cboxes insert,
         * which runs before more columns are added.
         */
        private val createCBoxesTable2 =
            "create table if not exists " + cBoxes + " (id integer primary key," + "name text not null, " +
                    "details text default ''," + "act INTEGER default 1);"

        // from_store and to_store are plain integers with no foreign key, so nothing checks them
        // against stores.
        private val createTransTable =
            "create table if not exists " + storeTrans + " (id integer primary key," + "from_store INTEGER ," +
                    "to_store INTEGER ," + "dat TEXT ," + "details text default '' );"

        // Already lists unit1; unit_number arrives through addunitnumtotd.
        private val createTransDetailsTable =
            "create table if not exists " + transDetails + " (id integer primary key," + "trans_id INTEGER not null , " +
                    "prod_id INTEGER not null ," + "count REAL default 0 ," + "unit1 TEXT default '' );"


        // curprice and cboxid are already in CREATE_COMND17, so this ALTER and the next fit only
        // an input_move built without them.
        private val addcurpriceToBound = " ALTER TABLE  input_move ADD curprice REAL default 0 ;"
        private val addcboxidToBound = " ALTER TABLE  input_move ADD cboxid INTEGER default 0 ;"
        private val addtypeToOffer = " ALTER TABLE  offers ADD is_spec INTEGER default 0 ;"
        // This ALTER and the next fail with a no-such-table error unless currencies already
        // exists.
        private val addamount2ToCurs = " ALTER TABLE  currencies ADD amount2 REAL default 0 ;"
        private val addname2ToCurs = " ALTER TABLE  currencies ADD name2 TEXT default '' ;"
        // createCBoxesTable2 lists neither type nor cur, so this ALTER and the one after it apply
        // to new and older cboxes tables; both default to 1.
        private val addtypetocb = " ALTER TABLE  cboxes ADD type INTEGER default 1 ;"

        private val addcurtocb = " ALTER TABLE  cboxes ADD cur INTEGER default 1 ;"

        // ord on cboxes defaults to 1, while ord on boxes defaults to 0.
        private val addordtocb = " ALTER TABLE  cboxes ADD ord INTEGER default 1 ;"

        // unit2, unit3, count2, count3 and price3 appear in no CREATE statement here, so these
        // ALTERs are their only source.
        private val addunit2 = " ALTER TABLE  products ADD unit2 TEXT default '' ;"

        private val addunit3 = " ALTER TABLE  products ADD unit3 TEXT default '' ;"

        private val addcount2 = " ALTER TABLE  products ADD count2 REAL default 0 ;"
        private val addcount3 = " ALTER TABLE  products ADD count3 REAL default 0 ;"
        private val addprice3 = " ALTER TABLE  products ADD price3 REAL default 0 ;"
        // defunit defaults to 1.
        private val adddefunit = " ALTER TABLE  products ADD defunit INTEGER default 1 ;"
        /**
         * Despite its name, this adds the column pricet. price2 is added by addprice2ToProducts.
         */
        private val addprice2 = " ALTER TABLE  products ADD pricet INTEGER default 1 ;"
        // unit_number defaults to 1 on bill_details, matching the default that bin_bill_details
        // declares at creation.
        private val addunitnumtobd = " ALTER TABLE  bill_details ADD  unit_number INTEGER default 1 ;"

        private val addunitnumtood = " ALTER TABLE  offer_details ADD  unit_number INTEGER default 1 ;"


        private val addunitnumtotd = " ALTER TABLE  trans_details ADD unit_number INTEGER default 1 ;"

        // vatper on customers is separate from vat_per in general_setting; no statement here links
        // the two.
        private val addtaxtocust = " ALTER TABLE  customers ADD  vatper REAL default 0 ;"

        // s_title and s_legality have no default and read NULL when omitted; the other text
        // columns default to empty strings, and s_date, vat_per and vat default to 0.
        private val createSetTable =
            "create table if not exists general_setting (id integer primary key," + "s_title text ," +
                    "s_legality text ," + "s_date integer default 0 ," + "s_icon text default '' ," +
                    "vat_per REAL default 0 ," + "vat INTEGER default 0 ," +
                    "vat_num TEXT default '' ," + "s_name TEXT default '' ," +
                    "s_adress text default '' ," + "s_phone text default '' ," +
                    "s_email text default '' ," + "s_note text default '' ," +
                    "s_fax text default '' ," + "id_num TEXT default '' ," +
                    "cr_num TEXT default '' );"


        // No column is NOT NULL, so any of them may be left out on insert; type defaults to 1.
        private val createAlertTable =
            "create table if not exists my_alert (id integer primary key," + "type integer default 1 ," +
                    "dat TEXT ," + "req_date INTEGER ," + "typen TEXT ," + "note text ," + "cust_id text );"


        // Mirrors input_move but lacks exdate, sync_status, metids, metrds, doc and newd, and its
        // sdate defaults to '0'. Because column positions differ, copies between the two tables
        // must name their columns.
        private val createBinTable =
            "create table if not exists bin (id integer primary key," + "bill_type INTEGER , " + "tnum REAL ," +
                    "details text ," + "acc INTEGER ," + "dain REAL ," + "madin REAL ," + "reason text ," +
                    "gps text ," + "dat TEXT ," + "moredat text ," + "extra REAL ," + "tax_number text ," +
                    "due text ," + "year INTEGER ," + "month INTEGER ," + "day INTEGER ," + "bnum TEXT ," +
                    "isa INTEGER DEFAULT 1 ," + "photo1 TEXT DEFAULT '' ," + "photo2 TEXT DEFAULT '' ," +
                    "photo3 TEXT DEFAULT '' ," + "fbm_id INTEGER DEFAULT 0 ," + "fbd_id INTEGER DEFAULT 0 ," +
                    "phe_id INTEGER DEFAULT 0 ," + "mreader INTEGER DEFAULT 0 ," + "livid INTEGER DEFAULT 0 ," +
                    "ltrid INTEGER DEFAULT 0 ," + "lts TEXT DEFAULT '' ," + "fatnum REAL DEFAULT 0 ," +
                    "lat REAL DEFAULT 0 ," + "lng REAL DEFAULT 0 ," + "sync_id TEXT DEFAULT '' ," +
                    "img1 TEXT DEFAULT '' ," + "img2 TEXT DEFAULT '' ," + "img3 TEXT DEFAULT '' ," +
                    "dat2 TEXT DEFAULT '0' ," + "dc text DEFAULT '' ," + "userid text DEFAULT '' ," +
                    "damt REAL DEFAULT 0 ," + "isahr text DEFAULT '' ," + "isahd INTEGER DEFAULT 0 ," +
                    "ttid INTEGER DEFAULT 1 ," + "curtyp INTEGER DEFAULT 0 ," + "curprice REAL DEFAULT 0 ," +
                    "curam REAL DEFAULT 0 ," + "btime text default '' ," + "etime text default '' ," +
                    "difhr text default '' ," + "dtime text default '' ," + "meters text DEFAULT '' ," +
                    "remaining REAL DEFAULT 0 ," + "diffam REAL DEFAULT 0 ," + "mmid INTEGER DEFAULT 0 ," +
                    "meid INTEGER DEFAULT 0 ," + "mred INTEGER DEFAULT 0 ," + "mrend INTEGER DEFAULT 0 ," +
                    "smgd INTEGER DEFAULT 0 ," + "cboxid INTEGER DEFAULT 0 ," + "offer REAL DEFAULT 0 ," +
                    "isoff INTEGER DEFAULT 0 ," + "till TEXT DEFAULT '' ," + "dut_trm INTEGER DEFAULT 0 ," +
                    "bonus REAL DEFAULT 0 ," + "dis_per REAL DEFAULT 0 ," + "pfom INTEGER DEFAULT 1 ," +
                    "comp TEXT DEFAULT 0 ," + "sdate TEXT DEFAULT '0' ," + "amount_recived INTEGER DEFAULT 0 ," +
                    "amount_recived_type INTEGER DEFAULT 0 ," + "ord INTEGER DEFAULT 0 ," +
                    "dis_amu REAL DEFAULT 0 ," + "ndate INTEGER DEFAULT 0 );"


        // Adds prod_offer, prod_code, total, prod_name and ser beyond bill_details, already lists
        // the columns bill_details receives by ALTER, and has no exp_dat.
        private val createBinBillDetailsTable =
            "create table if not exists bin_bill_details (id integer primary key," + "prod_id INTEGER not null , " +
                    "bill_id INTEGER not null ," + "count REAL default 0 ," + "price REAL default 0 ," +
                    "ptid INTEGER default 1 ," + "btime INTEGER default 0 ," + "etime INTEGER default 0 ," +
                    "bonus REAL default 0 ," + "dis_per REAL default 0 ," + "stor_id INTEGER default 0 ," +
                    "prod_offer INTEGER default 0 ," + "prod_code INTEGER default 0 ," +
                    "total REAL default 0 ," + "prod_name TEXT default '' ," + "qr_num text default '' ," +
                    "ptid_num text default '' ," + "unit1 text default '' ," +
                    "unit_number INTEGER default 1 ," + "ser text default '' );"


        // Same columns as installment.
        private val createBinBillDetails2Table =
            "create table if not exists bin_installment (id integer primary key," + "bill_id INTEGER not null , " +
                    "instalment TEXT  ," + "total REAL default 0 );"


        // Fails with a no-such-table error unless shared already exists, and must run before
        // updateSDate writes s_date.
        private val adddatetoshared = " ALTER TABLE  shared ADD s_date INTEGER default 0 ;"

        /**
         * strftime returns yyyymmdd as text. The INTEGER column's affinity stores it as a number.
         * Only the row with id 1 changes, so a shared table without that row stays unchanged.
         */
        private val updateSDate =
            " UPDATE shared SET s_date = " + "(strftime('%Y%m%d','now','localtime') ) " + "WHERE id = 1;"

        // CREATE_COMND17 and bin already define dis_amu, so this ALTER and addDiscountAmountToBin
        // fit only tables built without it; each must run before its dis_amu UPDATE.
        private val addDiscountAmountToInput = " ALTER TABLE  input_move ADD dis_amu REAL default 0 ;"
        private val addDiscountAmountToBin = " ALTER TABLE  bin ADD dis_amu REAL default 0 ;"
        /**
         * The discount amount is derived from the percentage: tnum 200 with dis_per 5 gives 10.
         * NULL in either column gives NULL.
         */
        private val updateDisAmuInput = "UPDATE input_move SET dis_amu = (tnum * dis_per / 100);"
        /**
         * bin gets the same derivation as input_move, so both tables hold matching dis_amu for
         * matching rows.
         */
        private val updateDisAmuBin = "UPDATE bin SET dis_amu = (tnum * dis_per / 100);"
        // cur defaults to 1 on products, unlike the 0 default of cur on input_move and meters.
        private val addCurToProds = " ALTER TABLE  products ADD cur INTEGER default 1 ;"
        // state defaults to 1 on products.
        private val addStateToProds = " ALTER TABLE  products ADD state INTEGER default 1 ;"
    }

}
