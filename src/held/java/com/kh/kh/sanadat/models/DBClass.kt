package com.kh.kh.sanadat.models

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.kh.kh.sanadat.R

/**
 * Arguments go straight to SQLiteOpenHelper. A null name gives an in-memory database that is lost
 * on close. Raising version makes the helper call onUpgrade on an existing database the next time
 * it is opened. A lower version calls onDowngrade, which throws unless overridden, so the version
 * may only grow.
 */
class DBClass(private var context: Context, name: String?,
              factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    /**
     * Built eagerly from the same context each time a DBClass is constructed. The helper itself
     * keeps that context for as long as it lives.
     */
    private var setting= MySettings(context)

    /**
     * Everything here is static to the class, with one copy per process shared by every DBClass
     * instance. A value assigned while one helper is in use is what every other helper reads,
     * including helpers opened with a different name or version.
     */
    companion object {
        // Every lateinit String in this object starts unset. Reading one before it has been
        // assigned throws UninitializedPropertyAccessException, so each must be assigned before
        // its first read.
        private lateinit var shid:String
        private lateinit var shname:String
        private lateinit var shdate:String

        private lateinit var sharedTable:String
        // Starts empty and, being static, keeps its contents across helper instances for the life
        // of the process.
        private var newCurList: ArrayList<CursModle> = ArrayList()

        // Index 0 has an empty name and an empty code, and index 1 has a name but an empty code. A
        // lookup by code alone cannot tell those two entries apart. The last three carry ISO 4217
        // codes.
        private var curList: ArrayList<CurModel> = arrayListOf(
            CurModel("" ,"" ),
            CurModel("محلي" ,"" ),
            CurModel("ريال سعودي" , "SAR"  ),
            CurModel("دولار","USD"),
            CurModel("يورو","EUR")
        )

        // 22 entries, where the label numbered n sits at index n-1. Some labels start with a space
        // and one ends with a space, while entries 9 to 12 have none, so an exact text match must
        // include the padding. R.drawable ids are assigned at build time and can differ between
        // builds, while the list position stays fixed unless entries are reordered.
        private var imgList: ArrayList<SpinnerTicket> = arrayListOf(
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


        // Like every name below, this is a lateinit String with no value until something assigns
        // it. Constructing a helper with it before then throws.
        private lateinit var DB_NAME:String
//tables names
    private lateinit var boxes:String
    private lateinit var bxid:String
    private lateinit var bxname:String
    private lateinit var hasbill:String
    private lateinit var bxcor:String
    private lateinit var isemp:String
    private lateinit var bximg:String
    private lateinit var bxord:String

    private lateinit var customers2:String
    private lateinit var id1:String
    private lateinit var name1:String
    private lateinit var type1:String
    private lateinit var cmsg:String
    private lateinit var ctax:String
    private lateinit var phone1:String
    private lateinit var det1:String
    private lateinit var limit:String

    private lateinit var img:String
    private lateinit var macc:String

    private lateinit var mid:String
    private lateinit var mtype:String
    private lateinit var mname:String
    private lateinit var mdet:String
    private lateinit var md1:String
    private lateinit var md2:String

    private lateinit var meters:String
    private lateinit var mtid:String
    private lateinit var mtname:String
    private lateinit var mtcus:String
    private lateinit var mttotal:String
    private lateinit var mcur:String
    private lateinit var mmtr:String
    private lateinit var mtday:String
    private lateinit var mtmonth:String
    private lateinit var mtyear:String
    private lateinit var mtaccid:String

    private lateinit var meters_move:String
    private lateinit var mmid:String
    private lateinit var mmamount:String
    private lateinit var mmname:String
    private lateinit var mmwidth:String
    private lateinit var mmhit:String
    private lateinit var mmtotal:String
    private lateinit var mmprice:String
    private lateinit var mmdet:String
    private lateinit var mmmtrid:String

    private lateinit var input_move17:String
    private lateinit var id2:String
    private lateinit var perId2:String
    private lateinit var dain2:String
    private lateinit var madin2:String
    private lateinit var cur:String
    private lateinit var billType:String
    private lateinit var det2:String
    private lateinit var day2:String
    private lateinit var mon2:String
    private lateinit var year2:String
    private lateinit var discount:String
    private lateinit var discountAmount:String
    private lateinit var added:String
    private lateinit var added2:String
    private lateinit var bonus:String
    private lateinit var hour:String
    private lateinit var mint:String
    private lateinit var isam:String
    private lateinit var bill:String
    private lateinit var imimg:String
    private lateinit var ref:String
    private lateinit var recever:String
    private lateinit var sender:String
    private lateinit var comp:String
    private lateinit var ndate:String
    private lateinit var curPrice:String
    private lateinit var bstate:String
    private lateinit var cboxid:String
    private lateinit var products:String
    private lateinit var pid:String
    private lateinit var pname:String
    private lateinit var pprice:String
    private lateinit var exdate:String
    private lateinit var pprice2:String
    private lateinit var pbarcode:String
    private lateinit var punit:String
    private lateinit var punit2:String
    private lateinit var punit3:String
    private lateinit var pcount2:String
    private lateinit var pcount3:String
    private lateinit var psprice2:String
    private lateinit var psprice3:String
    private lateinit var defunit:String



    private lateinit var billDetails:String
    private lateinit var billDetails2:String
    private lateinit var bdid:String
    private lateinit var bdamount:String
    private lateinit var bddet:String
    private lateinit var bdtotal:String
    private lateinit var bdprice:String
    private lateinit var bdbillid:String
    private lateinit var bdbillid2:String

    private lateinit var bdprodid:String
    private lateinit var bdstoreid:String
    private lateinit var unitNum:String
    private lateinit var storeTrans:String
    private lateinit var sttid:String
    private lateinit var sttstoreid1:String
    private lateinit var sttstoreid2:String
    private lateinit var sttdet2:String
    private lateinit var sttday2:String
    private lateinit var sttmon2:String
    private lateinit var sttyear2:String
    private lateinit var stthour:String
    private lateinit var sttmint:String
    private lateinit var sttisam:String
    private lateinit var sttndate:String

    private lateinit var transDetails:String
    private lateinit var tdid:String
    private lateinit var tdamount:String
    private lateinit var tddet:String
    private lateinit var tdbillid:String
    private lateinit var tdprodid:String
    private lateinit var tdunit:String

    private lateinit var stores:String
    private lateinit var stid:String
    private lateinit var stname:String
    private lateinit var stdet:String
    private lateinit var ststate:String

    private lateinit var cBoxes:String
    private lateinit var cbID:String
    private lateinit var cbname:String
    private lateinit var cbdet:String
    private lateinit var cbstate:String
    private lateinit var cbtype:String
    private lateinit var cbcur:String
    private lateinit var cbord:String

    private lateinit var currencies:String
    private lateinit var curid:String
    private lateinit var curname:String
    private lateinit var curname2:String
    private lateinit var cursympol:String
    private lateinit var curamount:String
    private lateinit var curamount2:String

    private lateinit var offers:String
    private lateinit var oid2:String
    private lateinit var operId2:String

    private lateinit var odain2:String
    private lateinit var omadin2:String
    private lateinit var ocur:String
    private lateinit var otype:String
    private lateinit var obillType:String
    private lateinit var odet2:String
    private lateinit var oday2:String
    private lateinit var omon2:String
    private lateinit var oyear2:String
    private lateinit var ohour:String
    private lateinit var omint:String
    private lateinit var oisam:String
    private lateinit var offerBillDetails:String
    private lateinit var offerBillDetails2:String

    //tables creation
    private lateinit var CREATE_COMND2:String
    private lateinit var CREATE_COMND17:String
    private lateinit var alterAddTable:String
    private lateinit var alterinputTable:String
    private lateinit var alterMeterMoveTable:String
    private lateinit var addD1ToMacc:String
    private lateinit var addD2ToMacc:String
    private lateinit var addTypeToMacc:String
    private lateinit var addlimtToCustomer:String
    private lateinit var addCurToInput:String
    private lateinit var addCurToMeters:String
    private lateinit var CREATE_BOXES:String
    private lateinit var createMAccTable:String
    private lateinit var createMetersTable:String
    private lateinit var createMeterMoveTable:String
    private lateinit var addBillTypeToInput:String
    private lateinit var createProductsTable:String
    private lateinit var createBillDetailsTable:String
    private lateinit var addprice2ToProducts:String
    private lateinit var addhourtoinputmove:String
    private lateinit var addminttoinputmove:String
    private lateinit var addisamtoinputmove:String
    private lateinit var addmsgtocust:String
    private lateinit var addimgtoinputmove:String
    private lateinit var addunittoproducts:String
    private lateinit var addunittobilldetails:String
    private lateinit var CREATE_COR:String
    private lateinit var CREATE_STORES:String
    private lateinit var addordtoboxes:String
    private lateinit var addstoridtobilldetails:String
    private lateinit var addSenderToBound:String
    private lateinit var addReceverToBound:String
    private lateinit var addCompToBound:String
    private lateinit var addBonusToBound:String
    private lateinit var addDiscountToBound:String
    private lateinit var addRefToBound:String
    private lateinit var addExdateToProduct:String
    private lateinit var addMtrToMeters:String
    private lateinit var addndateToBound:String
    private lateinit var addndateToMeters:String
    private lateinit var addndateToOffers:String
    private lateinit var addbstateToBound:String
    private lateinit var addaddedToBound:String
    private lateinit var addadded2ToBound:String
    private lateinit var addBonusToBillDetails:String
    private lateinit var addDiscountToBillDetails:String
    private lateinit var createOfferBillTable:String
    private lateinit var createOfferBillDetailsTable:String
    private lateinit var createOfferSBillDetailsTable:String
    private lateinit var createBillDetailsTable2:String
    private lateinit var createCBoxesTable2:String
    private lateinit var createTransTable:String
    private lateinit var createTransDetailsTable:String
    private lateinit var addcurpriceToBound:String
    private lateinit var addcboxidToBound:String
    private lateinit var addtypeToOffer:String
    private lateinit var addamount2ToCurs:String
    private lateinit var addname2ToCurs:String
    private lateinit var addtypetocb:String
    private lateinit var addcurtocb:String
    private lateinit var addordtocb:String
    private lateinit var addunit2:String
    private lateinit var addunit3:String
    private lateinit var addcount2:String
    private lateinit var addcount3:String
    private lateinit var addprice2:String
    private lateinit var addprice3:String
    private lateinit var adddefunit:String
    private lateinit var addunitnumtobd:String
    private lateinit var addunitnumtood:String
    private lateinit var addunitnumtotd:String
    private lateinit var addtaxtocust:String
    private lateinit var createSetTable:String
    private lateinit var adddatetoshared:String
    private lateinit var updateSDate:String
    private lateinit var createAlertTable:String
    private lateinit var createBinTable:String
    private lateinit var createBinBillDetailsTable:String
    private lateinit var createBinBillDetails2Table:String
    private lateinit var addDiscountAmountToInput:String
    private lateinit var addDiscountAmountToBin:String
    private lateinit var updateDisAmuInput:String
    private lateinit var updateDisAmuBin:String
    private lateinit var addCurToProds:String
    private lateinit var addStateToProds:String
    }


}
