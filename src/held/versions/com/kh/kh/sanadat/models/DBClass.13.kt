/*
 * Declares an Android SQLiteOpenHelper subclass whose companion object holds a long run of
 * read-only String values and one mutable list. Callers reach all of them as DBClass members,
 * without creating an instance. The companion exists once per process, so every caller that reads,
 * changes or replaces newCurList works on the same list. The String vals, once set, cannot be
 * reassigned by any caller.
 */
package com.kh.kh.sanadat.models

import android.database.sqlite.SQLiteOpenHelper

/**
 * Extending SQLiteOpenHelper makes this class an Android helper for a SQLite database, so any
 * instance has to be built through one of that superclass's constructors.
 */
class DBClass : SQLiteOpenHelper {

    /**
     * Companion members are set up once, the first time the companion is accessed, and are then
     * shared by all DBClass instances and by every other caller.
     */
    companion object {
        /**
         * Every member from here on, except newCurList, is a String val. A val is a read-only
         * reference and String is immutable, so each of these values stays fixed for the life of
         * the process once it is initialized.
         */
        val DB_NAME: String
        val sharedTable: String
        val shid: String
        val shname: String
        val shdate: String
        val boxes: String
        val bxid: String
        val bxname: String
        val hasbill: String
        val bxcor: String
        val isemp: String
        val bximg: String
        val bxord: String
        val customers2: String
        val id1: String
        val name1: String
        val type1: String
        val cmsg: String
        val ctax: String
        val phone1: String
        val det1: String
        val limit: String
        val img: String
        val macc: String
        val mid: String
        val mtype: String
        val mname: String
        val mdet: String
        val md1: String
        val md2: String
        val meters: String
        val mtid: String
        val mtname: String
        val mtcus: String
        val mttotal: String
        val mcur: String
        val mmtr: String
        val mtday: String
        val mtmonth: String
        val mtyear: String
        val mtaccid: String
        val meters_move: String
        val mmid: String
        val mmamount: String
        val mmname: String
        val mmwidth: String
        val mmhit: String
        val mmtotal: String
        val mmprice: String
        val mmdet: String
        val mmmtrid: String
        val input_move17: String
        val id2: String
        val perId2: String
        val dain2: String
        val madin2: String
        val cur: String
        val billType: String
        val det2: String
        val day2: String
        val mon2: String
        val year2: String
        val discount: String
        val discountAmount: String
        val added: String
        val added2: String
        val bonus: String
        val hour: String
        val mint: String
        val isam: String
        val bill: String
        val imimg: String
        val ref: String
        val recever: String
        val sender: String
        val comp: String
        val ndate: String
        val curPrice: String
        val bstate: String
        val cboxid: String
        val products: String
        val pid: String
        val pname: String
        val pprice: String
        val exdate: String
        val pprice2: String
        val pbarcode: String
        val punit: String
        val punit2: String
        val punit3: String
        val pcount2: String
        val pcount3: String
        val psprice2: String
        val psprice3: String
        val defunit: String
        val billDetails: String
        val billDetails2: String
        val bdid: String
        val bdamount: String
        val bddet: String
        val bdtotal: String
        val bdprice: String
        val bdbillid: String
        val bdprodid: String
        val bdstoreid: String
        val unitNum: String
        val storeTrans: String
        val sttid: String
        val sttstoreid1: String
        val sttstoreid2: String
        val sttdet2: String
        val sttday2: String
        val sttmon2: String
        val sttyear2: String
        val stthour: String
        val sttmint: String
        val sttisam: String
        val sttndate: String
        val transDetails: String
        val tdid: String
        val tdamount: String
        val tddet: String
        val tdbillid: String
        val tdprodid: String
        val tdunit: String
        val stores: String
        val stid: String
        val stname: String
        val stdet: String
        val ststate: String
        val cBoxes: String
        val cbID: String
        val cbname: String
        val cbdet: String
        val cbstate: String
        val cbtype: String
        val cbcur: String
        val cbord: String
        val currencies: String
        val curid: String
        val curname: String
        val curname2: String
        val cursympol: String
        val curamount: String
        val curamount2: String
        val offers: String
        val oid2: String
        val operId2: String
        val odain2: String
        val omadin2: String
        val ocur: String
        val otype: String
        val obillType: String
        val odet2: String
        val oday2: String
        val omon2: String
        val oyear2: String
        val ohour: String
        val omint: String
        val oisam: String
        val offerBillDetails: String
        val offerBillDetails2: String
        val bdbillid2: String
        /**
         * This is the only var in the companion and it starts as an empty list. Any code may add
         * to it, remove from it, or swap in a new list, and every other caller sees the result at
         * once because the list is shared. ArrayList is not synchronized, so use from more than
         * one thread needs outside locking.
         */
        var newCurList: ArrayList<CursModle> = ArrayList()
        val CREATE_COMND2: String
        val CREATE_COMND17: String
        val alterAddTable: String
        val alterinputTable: String
        val alterMeterMoveTable: String
        val addD1ToMacc: String
        val addD2ToMacc: String
        val addTypeToMacc: String
        val addlimtToCustomer: String
        val addCurToInput: String
        val addCurToMeters: String
        val CREATE_BOXES: String
        val createMAccTable: String
        val createMetersTable: String
        val createMeterMoveTable: String
        val addBillTypeToInput: String
        val createProductsTable: String
    }
}
