package com.kh.kh.sanadat.models

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.math.BigDecimal

class DBClass(context: Context) : SQLiteOpenHelper(context!!, DATABASE_NAME, null, DATABASE_VERSION) {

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
        // cur == -1 joins the currencies table and converts every amount with its rate
        fun show(c:Context, id:Int, cur:Int, where:String="1=1", cbid:Int=0):BalModeld
        {
            var dainSum=(BigDecimal("0"))
            var madinSum=(BigDecimal("0"))
            val  cash_box=  if(cbid>0)"cboxid=$cbid " else "1=1"

            var cu= if(cur>0)"cur=$cur " else "1=1"
            // This join condition pairs each move with its own currency. Without it, the comma
            // join would repeat every move once per currency row.
            var curw=if(cur==-1)" and i.cur=c.id " else ""
            var idv=  if(id>0)"per_id=$id  " else "1=1"
            val db= DBClass(c)
            // With cur == -1 each amount is multiplied by its currency's amount2. For example,
            // dain 10 plus added 2 at rate 1.5 gives 18. group_concat returns every row's value in
            // one string, so the query yields a single row.
            var s=if(cur==-1)"count(i.id) as co,group_concat((i.dain+i.added)* c.amount2) as dains,group_concat((i.madin+i.added2)* c.amount2) as madins"  else "count(id) as co,group_concat(dain+added) as dains,group_concat(madin+added2) as madins"
            // The caller's where is wrapped in parentheses so an OR inside it cannot bypass the
            // per_id, cur and cboxid filters. The default "1=1" keeps the clause valid when no
            // extra filter is given.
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


            // balance = dain total minus madin total. For example, 150 - 40 = 110.
            val balance=dainSum.subtract(madinSum)

            return BalModeld(dainSum,madinSum,balance,counter);
        }
        /**
         * Unlike show, this reads row by row, counts the rows itself and lets exceptions
         * propagate.
         */
        fun show2(c:Context, cur:Int, where:String="1=1"):BalModeld
        {
            var dainSum=(BigDecimal("0"))
            var madinSum=(BigDecimal("0"))
            var cu= if(cur>0)"cur=$cur" else "1=1"
            var curw=if(cur==-1)" and i.cur=c.id " else ""
            val db= DBClass(c)
            var s= if(cur==-1) "(i.dain* c.amount2) as dain,(i.madin* c.amount2) as madin,(i.added* c.amount2) as added,(i.added2* c.amount2) as added2" else "dain,added,madin,added2"
            var cursor = db.showData( if(cur==-1) input_move17+" i ,$currencies c" else input_move17,s," "+cu+ " "+curw+" AND("+ where+") ")
            var counter=0;
            cursor?.use {
                if (cursor.moveToFirst()) {
                    do {
                        counter++;
                        var dainStr=cursor.getString(cursor.getColumnIndex("dain"))
                        // A null or empty column counts as zero rather than failing in the
                        // BigDecimal constructor.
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
     * If several rows match, the last row's store_id wins. The result is 0 when nothing matches or
     * the query fails.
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
     * Only the first matching row is read. If none is found, a default with empty text and zero
     * limits is returned.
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
                            return AccModel(id, "", BigDecimal.ZERO,lim.toString(),0,0,0,desc.toString(),phon, type = type,limType=msgway, ref=tax, msg=msg)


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
     * The table must have an id column. Errors are logged and give 0.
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
    fun nameCounter(name:String,t:String="customers"):Int {
        var counter: Int = 0;
        try {
           // Single quotes are doubled so the value stays one SQL literal. For example, a'b
           // becomes 'a''b'.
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

    fun barcodeCounter(name:String):Int {
        // An empty barcode counts as absent without querying.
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
     * A missing row yields an empty name, zeros and false flags. hasbill and isemp are true only
     * when stored as 1.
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
     * Returns the id of the last input_move row for this per_id and bill, or 0 if there is none.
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
     * Counts the customers2 rows whose type equals id. 0 means no row refers to it.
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

}
