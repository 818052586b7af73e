package com.kh.kh.sanadat.models

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

/**
 * Every table and migration statement for the single database file lives in this companion. The
 * caller's version number is what SQLiteOpenHelper compares against the stored version to decide
 * whether to create or upgrade.
 */
class DBClass(context: Context, version: Int) : SQLiteOpenHelper(context , DB_NAME , null , version) {
    companion object {
        /**
         * Changing this name makes the helper open a new, empty database file instead of the
         * existing one.
         */
        private val DB_NAME  = "SA1.db"
        private val sharedTable = "shtable"
        /**
         * AUTOINCREMENT ids are never reused after a delete. SQLite tracks the highest issued id
         * in sqlite_sequence.
         */
        private val shid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val shname = "name TEXT"
        private val shdate = "sdate TEXT  "
        private val boxes = "boxes"
        private val bxid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val bxname = "name TEXT"
        private val hasbill = "hasbill INTEGER DEFAULT 0"
        private val bxcor = "cur INTEGER DEFAULT 1"
        private val isemp = "isemp INTEGER DEFAULT 0"
        private val bximg = "img INTEGER DEFAULT 0"
        private val bxord = "ord INTEGER DEFAULT 1"
        private val customers2 = "customers"
        private val id1 = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val name1 = "name TEXT"
        private val type1 = "type INTEGER"
        private val cmsg = "msg INTEGER DEFAULT 0"
        private val ctax = "tax TEXT DEFAULT ''"
        private val phone1 = "phone INTEGER"
        private val det1 = "details TEXT"
        private val limit = "lim TEXT"
        private val img = "img TEXT DEFAULT '' "
        private val macc = "macc"
        private val mid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val mtype = "type INTEGER"
        private val mname = "name TEXT"
        private val mdet = "det TEXT"
        private val md1 = "d1 TEXT"
        private val md2 = "d2 TEXT"
        private val meters = "meters"
        private val mtid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val mtname = "name TEXT"
        private val mtcus = "cust TEXT"
        private val mttotal = "total TEXT"
        private val mcur = "cur INTEGER DEFAULT 1"
        private val mmtr = "mtr INTEGER DEFAULT 0"
        private val mtday = "day INTEGER"
        private val mtmonth = "month INTEGER"
        private val mtyear = "year INTEGER"
        private val mtaccid = "acc_id INTEGER REFERENCES ${this.macc} (id) ON DELETE CASCADE"
        private val meters_move = "meters_move"
        private val mmid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val mmamount = "amount INTEGER DEFAULT 1"
        private val mmname = "name TEXT"
        private val mmwidth = "wdth TEXT"
        private val mmhit = "hit TEXT"
        private val mmtotal = "total TEXT"
        private val mmprice = "price TEXT"
        private val mmdet = "det TEXT"
        private val mmmtrid = "meter_id INTEGER REFERENCES ${this.meters} (id) ON DELETE CASCADE"
        private val input_move17 = "input_move"
        private val id2 = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        /**
         * The cascades chain when foreign keys are on. Deleting a customer removes their
         * input_move rows, and through bill_id that removes those rows' bill_details lines as
         * well.
         */
        private val perId2 = "per_id INTEGER REFERENCES $customers2 (id) ON DELETE CASCADE"
        private val dain2 = "dain TEXT"
        private val madin2 = "madin TEXT"
        /**
         * When this fragment is added by ALTER TABLE, SQLite fills every existing row with the
         * default. Older rows therefore get currency 1. cboxid, store_id and bstate behave the
         * same way.
         */
        private val cur = "cur INTEGER DEFAULT 1"
        private val billType = "bill_type INTEGER DEFAULT 1"
        private val det2 = "details TEXT"
        private val day2 = "day INTEGER"
        private val mon2 = "month INTEGER"
        private val year2 = "year INTEGER"
        private val discount = "discount TEXT DEFAULT '0'"
        private val discountAmount = "discount_amount TEXT DEFAULT '0'"
        private val added = "added TEXT DEFAULT '0'"
        private val added2 = "added2 TEXT DEFAULT '0'"
        private val bonus = "bonus TEXT DEFAULT '0'"
        private val hour = "hour TEXT DEFAULT '0'"
        private val mint = "mint TEXT DEFAULT '0'"
        private val isam = "isam TEXT DEFAULT 'Am'"
        private val bill = "bill TEXT DEFAULT ''"
        private val imimg = "img TEXT DEFAULT ''"
        private val ref = "ref TEXT DEFAULT ''"
        private val recever = "recever TEXT DEFAULT ''"
        private val sender = "sender TEXT DEFAULT ''"
        private val comp = "comp TEXT DEFAULT ''"
        private val ndate = "ndate TEXT DEFAULT '0'"
        private val curPrice = "curprice TEXT DEFAULT '1'"
        private val bstate = "bstate INTEGER DEFAULT 1"
        private val cboxid = "cboxid INTEGER DEFAULT 1"
        private val products = "products"
        private val pid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val pname = "name TEXT"
        private val pprice = "price TEXT"
        private val exdate = "exdate TEXT DEFAULT '00000000'"
        private val pprice2 = "price2 TEXT DEFAULT '0'"
        private val pbarcode = "barcode TEXT DEFAULT ''"
        private val punit = "unit TEXT DEFAULT 'حبة'"
        private val punit2 = "unit2 TEXT DEFAULT ''"
        private val punit3 = "unit3 TEXT DEFAULT ''"
        private val pcount2 = "count2 TEXT DEFAULT '1'"
        private val pcount3 = "count3 TEXT DEFAULT '1'"
        private val psprice2 = "sprice2 TEXT DEFAULT '0'"
        private val psprice3 = "sprice3 TEXT DEFAULT '0'"
        private val defunit = "defunit INTEGER DEFAULT 1 "
        private val billDetails = "bill_details"
        private val billDetails2 = "bill_details2"
        private val bdid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val bdamount = "amount INTEGER DEFAULT 1"
        private val bddet = "details TEXT DEFAULT ''"
        private val bdtotal = "total TEXT DEFAULT '0'"
        private val bdprice = "price TEXT DEFAULT '0'"
        private val bdbillid = "bill_id INTEGER REFERENCES $input_move17 (id) ON DELETE CASCADE"
        /**
         * With foreign keys on, deleting a product also deletes every bill_details line that
         * points to it. trans_details and bin_bill_details do the same through prod_id.
         */
        private val bdprodid = "prod_id INTEGER REFERENCES $products (id) ON DELETE CASCADE"
        private val bdstoreid = "store_id INTEGER DEFAULT 1 "
        private val unitNum = "unitnum INTEGER DEFAULT 1 "
        private val storeTrans = "store_trans"
        private val sttid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val sttstoreid1 = "store_id1 INTEGER DEFAULT 1 "
        private val sttstoreid2 = "store_id2 INTEGER DEFAULT 1 "
        private val sttdet2 = "details TEXT"
        private val sttday2 = "day INTEGER"
        private val sttmon2 = "month INTEGER"
        private val sttyear2 = "year INTEGER"
        private val stthour = "hour TEXT DEFAULT '0'"
        private val sttmint = "mint TEXT DEFAULT '0'"
        private val sttisam = "isam TEXT DEFAULT 'Am'"
        private val sttndate = "ndate TEXT DEFAULT '0'"
        private val transDetails = "trans_details"
        private val tdid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val tdamount = "amount INTEGER DEFAULT 1"
        private val tddet = "details TEXT DEFAULT ''"
        private val tdbillid = "bill_id INTEGER REFERENCES $storeTrans (id) ON DELETE CASCADE"
        private val tdprodid = "prod_id INTEGER REFERENCES $products (id) ON DELETE CASCADE"
        private val tdunit = "unit TEXT DEFAULT 'حبة'"
        private val stores = "stores"
        private val stid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val stname = "name TEXT"
        private val stdet = "details TEXT"
        private val ststate = "state INTEGER DEFAULT 1 "
        private val cBoxes = "cboxes"
        private val cbID = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val cbname = "name TEXT"
        private val cbdet = "details TEXT"
        private val cbstate = "state INTEGER DEFAULT 1 "
        private val cbtype = "type INTEGER DEFAULT 1 "
        private val cbcur = "cur INTEGER DEFAULT 1 "
        private val cbord = "ord INTEGER DEFAULT 1 "
        private val currencies = "currencies"
        private val curid = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val curname = "name TEXT"
        private val curname2 = "name2 TEXT DEFAULT '' "
        private val cursympol = "sympol TEXT"
        private val curamount = "amount TEXT DEFAULT '1' "
        private val curamount2 = "amount2 TEXT DEFAULT '1' "
        private val offers = "offers"
        private val oid2 = "id INTEGER PRIMARY KEY AUTOINCREMENT"
        private val operId2 = "per_id INTEGER REFERENCES $customers2 (id) ON DELETE CASCADE"
        private val odain2 = "dain TEXT"
        private val omadin2 = "madin TEXT"
        private val ocur = "cur INTEGER DEFAULT 1"
        private val otype = "type INTEGER DEFAULT 1"
        private val obillType = "bill_type INTEGER DEFAULT 1"
        private val odet2 = "details TEXT"
        private val oday2 = "day INTEGER"
        private val omon2 = "month INTEGER"
        private val oyear2 = "year INTEGER"
        private val ohour = "hour TEXT DEFAULT '0'"
        private val omint = "mint TEXT DEFAULT '0'"
        private val oisam = "isam TEXT DEFAULT 'Am'"
        private val offerBillDetails = "offer_bill_details"
        private val offerBillDetails2 = "offer_sbill_details"
        private val bdbillid2 = "bill_id INTEGER REFERENCES $offers (id) ON DELETE CASCADE"
        /**
         * Columns added later by ALTER TABLE (img, lim, msg, tax) are not listed here. A fresh
         * table gets them only after those statements run.
         */
        private val CREATE_COMND2 = "CREATE TABLE IF NOT EXISTS $customers2" +
                "(" + id1 + ", " + name1 +
                ", " + det1 + "," + type1 + "," + phone1 +
                ");"
        private val CREATE_COMND17 = "CREATE TABLE IF NOT EXISTS $input_move17" +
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
        /**
         * SQLite's ALTER TABLE ADD fails with a duplicate column error if the column already
         * exists. Each of these statements must run exactly once per database, after its table
         * exists.
         */
        private val alterAddTable =
            "ALTER TABLE " + customers2 + "  ADD " + img + " ;"
        private val alterinputTable =
            "ALTER TABLE $input_move17  ADD ${this.bill};"
        private val alterMeterMoveTable =
            "ALTER TABLE $meters_move  ADD ${this.mmamount} ;"
        /**
         * The default text is written into every existing macc row when the column is added.
         */
        private val addD1ToMacc = "ALTER TABLE $macc  ADD $md1 default 'الطول'" + ";"
        private val addD2ToMacc = "ALTER TABLE $macc  ADD $md2 default 'العرض'" + ";"
        private val addTypeToMacc =
            "ALTER TABLE $macc  ADD $mtype default 1;"
        private val addlimtToCustomer =
            "ALTER TABLE $customers2  ADD $limit default '0';"
        private val addCurToInput =
            "ALTER TABLE $input_move17  ADD $cur ;"
        private val addCurToMeters =
            "ALTER TABLE $meters  ADD $mcur ;"
        private val CREATE_BOXES = "CREATE TABLE IF NOT EXISTS $boxes" +
                "(" + bxid + ", " + bxname + ", " + hasbill + "," + isemp + "," + bxcor + "," + bximg +
                ");"
        val addordtoboxes =
            "ALTER TABLE $boxes  ADD $bxord ;"
        private val createMAccTable = "CREATE TABLE IF NOT EXISTS $macc ($mid ,$mname,$mdet);"
        private val createMetersTable = "CREATE TABLE IF NOT EXISTS $meters " +
                "($mtid ,$mtname,$mtcus,$mttotal ,$mtday,$mtmonth,$mtyear ," +
                "$mtaccid);"
        private val createMeterMoveTable = "CREATE TABLE IF NOT EXISTS $meters_move " +
                "($mmid ,$mmname,$mmdet,$mmtotal ,$mmwidth,$mmhit," +
                "$mmprice ,$mmmtrid);"
        private val addBillTypeToInput =
            "ALTER TABLE $input_move17  ADD $billType ;"
        private val createProductsTable = "CREATE TABLE IF NOT EXISTS $products " +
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
         * The fragment comes from trans_details, but its text is identical to the products unit
         * column, so both tables get the same definition and default.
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
         * The columns match input_move's core ones, plus a name column reused from the customers
         * fragment.
         */
        val createOfferBillTable =
            "CREATE TABLE IF NOT EXISTS $offers (" +
                    "$oid2,$operId2,$odain2,$omadin2,$ocur,$obillType,$odet2,$oday2,$omon2,$oyear2,$ohour,$omint,$oisam,$name1" +
                    ");"
        val createOfferBillDetailsTable =
            "CREATE TABLE IF NOT EXISTS $offerBillDetails " +
                    "($bdid ," + bdbillid2 + "," + bdprodid +
                    ",$bdprice,$bdamount,$punit,$bdtotal,$bddet);"
        /**
         * Unlike offer_bill_details, this table has no prod_id, so its lines are not tied to a
         * product row.
         */
        val createOfferSBillDetailsTable =
            "CREATE TABLE IF NOT EXISTS $offerBillDetails2 " +
                    "($bdid ," + bdbillid2 +
                    ",$bdprice,$bdamount,$punit,$bdtotal,$bddet);"
        /**
         * Same as bill_details without prod_id. Lines here survive product deletion and are
         * removed only through their bill.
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
         * There is no IF NOT EXISTS here, so running this a second time fails because the table
         * already exists. per_id has no ON DELETE action. With foreign keys on, deleting a
         * customer who still has alerts is rejected.
         */
        val createAlertTable = "CREATE TABLE alerts (\n" +
                "    id INTEGER PRIMARY KEY AUTOINCREMENT,  \n" +
                "    mdate DATE,                          \n" +
                "    det TEXT,                                \n" +
                "    per_id INTEGER,                         \n" +
                "    FOREIGN KEY (per_id) REFERENCES customers(id) \n" +
                ");"


        /**
         * This sets sdate in every row of shtable to local time, in 'YYYY-MM-DD HH:MM:SS' form. It
         * needs adddatetoshared to have run first.
         */
        private val updateSDate = "UPDATE shtable SET sdate = datetime('now', 'localtime');"


        /**
         * id is UNIQUE rather than a primary key, so inserted rows keep whatever id they are
         * given. A foreign key parent must be a primary key or UNIQUE, which is why
         * bin_bill_details can reference bin(id). The columns match input_move after its ALTERs,
         * except discount_amount (added by addDiscountAmountToBin), plus pername, curname and
         * boxname. Like the other bin tables, this has no IF NOT EXISTS and fails if run twice.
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
         * This mirrors bill_details together with its later unit, store_id, discount, bonus and
         * unitnum columns, but points bill_id at bin.
         */
        val createBinBillDetailsTable = "CREATE TABLE bin_bill_details" +
                " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "bill_id INTEGER REFERENCES bin (id) ON DELETE CASCADE," +
                "prod_id INTEGER REFERENCES products (id) ON DELETE CASCADE" +
                ",price TEXT DEFAULT '0',amount INTEGER DEFAULT 1," +
                "total TEXT DEFAULT '0',details TEXT DEFAULT '', unit TEXT DEFAULT 'حبة', " +
                "store_id INTEGER DEFAULT 1, discount TEXT DEFAULT '0', bonus TEXT DEFAULT '0', unitnum INTEGER DEFAULT 1);"

        /**
         * This mirrors bill_details2 but points bill_id at bin, so deleting a bin row removes its
         * lines when foreign keys are on.
         */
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
         * This must run after addDiscountAmountToInput, because the column has to exist. It fills
         * discount_amount for every row from the larger of dain and madin, with discount taken as
         * a percentage. For example, dain 200, madin 0 and discount 15 gives 200 * 15 / 100 = 30.
         * It overwrites any value already stored.
         */
        val updateDisAmuInput = "UPDATE input_move SET discount_amount =( CASE WHEN dain > madin THEN (dain * discount /100) ELSE (madin * discount /100 ) END );"
        /**
         * This is the same calculation for bin and must follow addDiscountAmountToBin.
         */
        val updateDisAmuBin = "UPDATE bin SET discount_amount =( CASE WHEN dain > madin THEN dain * discount /100 ELSE madin * discount /100 END );"


        /**
         * These reuse the input_move cur and bstate fragments, so products gets identical
         * definitions and defaults, and existing products start with 1 in both columns.
         */
        val addCurToProds =
            "ALTER TABLE $products ADD $cur ;"
        val addStateToProds =
            "ALTER TABLE $products ADD $bstate ;"

    }
}
