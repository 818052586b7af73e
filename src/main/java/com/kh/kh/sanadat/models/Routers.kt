/*
 * Builds explicit Intents that open the app's screens, one top-level function per target Activity
 * class. Each function takes a Context, which only supplies the package for the Intent's
 * component, and an Activity that does the launching. Arguments or fields of a model object become
 * named extras, and the key strings are the only link to what the target screen reads. Edit flows
 * follow one pattern: when insert is false and a model is given, its fields are copied into extra
 * keys that often differ from the field names. Screens launched with startActivityForResult report
 * back to the launching Activity's onActivityResult under the request code used here, and
 * moveBoundRouter alone hands data over through shared state instead of extras.
 */
package com.kh.kh.sanadat.models

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.kh.kh.sanadat.AboutApp
import com.kh.kh.sanadat.Accounts
import com.kh.kh.sanadat.Add
import com.kh.kh.sanadat.AddAcc
import com.kh.kh.sanadat.AddAlert
import com.kh.kh.sanadat.AddBill
import com.kh.kh.sanadat.AddBox
import com.kh.kh.sanadat.AddCur
import com.kh.kh.sanadat.AddOffer
import com.kh.kh.sanadat.AddProd
import com.kh.kh.sanadat.AddReBill
import com.kh.kh.sanadat.AddTrans
import com.kh.kh.sanadat.Alerts
import com.kh.kh.sanadat.ArchivePage
import com.kh.kh.sanadat.BillContents
import com.kh.kh.sanadat.BillDetails
import com.kh.kh.sanadat.BillSetting
import com.kh.kh.sanadat.Bills
import com.kh.kh.sanadat.BinReports
import com.kh.kh.sanadat.BoundSetting
import com.kh.kh.sanadat.BoxTrans
import com.kh.kh.sanadat.BoxedMove
import com.kh.kh.sanadat.Cal
import com.kh.kh.sanadat.CashReports
import com.kh.kh.sanadat.CurBound
import com.kh.kh.sanadat.Curs
import com.kh.kh.sanadat.ErrorBound
import com.kh.kh.sanadat.ExpressBound
import com.kh.kh.sanadat.FinalReport
import com.kh.kh.sanadat.InfoSetting
import com.kh.kh.sanadat.InputBound
import com.kh.kh.sanadat.Login
import com.kh.kh.sanadat.Login2
import com.kh.kh.sanadat.LoginWhatsApp
import com.kh.kh.sanadat.MainActivity
import com.kh.kh.sanadat.MoveBound
import com.kh.kh.sanadat.MsgSetting
import com.kh.kh.sanadat.Msgs
import com.kh.kh.sanadat.NewBill
import com.kh.kh.sanadat.OfferBillDetails
import com.kh.kh.sanadat.OffersReports
import com.kh.kh.sanadat.OtherSetting
import com.kh.kh.sanadat.Policy
import com.kh.kh.sanadat.PrintSetting
import com.kh.kh.sanadat.ProductReports
import com.kh.kh.sanadat.Products
import com.kh.kh.sanadat.Reports
import com.kh.kh.sanadat.Reports2
import com.kh.kh.sanadat.ReportsList
import com.kh.kh.sanadat.RestoreGD
import com.kh.kh.sanadat.RestoreSettings
import com.kh.kh.sanadat.SelectProducts
import com.kh.kh.sanadat.ShowAssets
import com.kh.kh.sanadat.ShowBill
import com.kh.kh.sanadat.SignaturePage
import com.kh.kh.sanadat.Splash
import com.kh.kh.sanadat.StoreReports
import com.kh.kh.sanadat.TaxReports
import com.kh.kh.sanadat.Trans
import com.kh.kh.sanadat.TransDetails
import com.kh.kh.sanadat.TransferBound
import com.kh.kh.sanadat.ViewBill
import com.kh.kh.sanadat.ViewOffer
import com.kh.kh.sanadat.ViewTrans
import java.io.Serializable
import java.math.BigDecimal

    /**
     * Opens AboutApp with no extras through a plain startActivity, so nothing is returned to the
     * caller.
     */
    fun aboutAppRouter(context: Context, activity: Activity) {
            val intent = Intent(context, AboutApp::class.java)
            activity.startActivity(intent)
        }


  /**
   * Opens Accounts with no extras and no result; the screen has to load everything it shows on its
   * own.
   */
  fun accountsRouter(context: Context, activity: Activity) {
            val intent = Intent(context, Accounts::class.java)
            activity.startActivity(intent)
        }

     /**
      * Opens Add with "acc", "type" and "name" always set, and returns a result under request code
      * 1 for a new entry or 2 for an edit. Defaults (empty name, t = 0, insert = true) give a
      * plain new entry with "acc" false.
      */
     fun addRouter(
            context: Context,
            activity: Activity,
            name: String="",
            t: Int=0,
            insert: Boolean = true,
            myteckit: AccModel?=null
        ) {
            val intentBox = Intent(context, Add::class.java)
            // "acc" is derived from t, not passed in: t = 0 or any negative value gives false, t =
            // 3 gives true, while "type" still carries the raw t.
            intentBox.putExtra("acc", t > 0)
            intentBox.putExtra("type", t)
            intentBox.putExtra("name", name)
            // The "insert" extra is written only in the edit case, so on a new entry the Add
            // screen finds no "insert" key and falls back to whatever default it reads with.
            if (insert == false) {
                intentBox.putExtra("insert", insert)
                // With insert false but no model, the screen still opens in edit mode under
                // request code 2, only without id or field values.
                if (myteckit != null) {
                    intentBox.putExtra("id", myteckit.id)
                    intentBox.putExtra("msg", myteckit.msg)
                    intentBox.putExtra("msgway", myteckit.msgway)
                    intentBox.putExtra("det", myteckit.det)
                    // Keys and fields differ here: "lim" carries img and "phone" carries cor, so a
                    // change to either side has to keep this pairing.
                    intentBox.putExtra("lim", myteckit.img)
                    intentBox.putExtra("tax", myteckit.tax)
                    intentBox.putExtra("phone", myteckit.cor)
                }
                // Request code 2 lets the caller's onActivityResult tell an edited entry apart
                // from a new one, which comes back under 1.
                activity.startActivityForResult(intentBox, 2)
            } else
                activity.startActivityForResult(intentBox, 1)
    }

 /**
  * Opens AddAcc; "insert" is always written, and the model's fields are copied only when editing
  * with a non-null model. A plain startActivity is used, so the caller gets no result and must
  * refresh by other means, for example on resume.
  */
 fun addAccRouter(context: Context,activity: Activity,
                                  insert: Boolean = true, myTicket: AccModel?=null) {
                                val intent = Intent(context, AddAcc::class.java)
                                intent.putExtra("insert", insert)
                                if (insert == false && myTicket != null) {
                                    intent.putExtra("id", myTicket?.id)
                                    intent.putExtra("name", myTicket?.name)
                                    intent.putExtra("det", myTicket?.det)
                                    // The model's img and cor travel as "d1" and "d2", and its day
                                    // field goes out under "type".
                                    intent.putExtra("d1", myTicket?.img)
                                    intent.putExtra("d2", myTicket?.cor)
                                    intent.putExtra("type", myTicket?.day)
                                }
                                activity.startActivity(intent)
     }
    /**
     * Opens AddAlert without a result; an optional name can pre-fill the screen, and an edit
     * copies the model's id, type, name, det and img.
     */
    fun addAlertRouter(context: Context,activity: Activity,
                                    insert: Boolean = true, myTicket: AccModel?=null,
                                    name: String?=null){
                                    val intentBox = Intent(context, AddAlert::class.java)
                                intentBox.putExtra("insert", insert)
                                // The name argument is written first on purpose: when editing, the
                                // model's name below is put under the same key and replaces it,
                                // because an Intent keeps one value per key.
                                if (name != null)
                                    intentBox.putExtra("name", name)
                                if (insert == false && myTicket != null) {
                                    intentBox.putExtra("id", myTicket?.id)
                                    // The model's type is sent as "person_id" and its img as
                                    // "date"; the AddAlert screen reads them under these keys.
                                    intentBox.putExtra("person_id", myTicket?.type)
                                    intentBox.putExtra("name", myTicket?.name)
                                    intentBox.putExtra("det", myTicket?.det)
                                    intentBox.putExtra("date", myTicket?.img)
                                }
                                activity.startActivity(intentBox)
     }
    /**
     * Launches AddBill when isBill is true and AddReBill otherwise, with the same extras for both,
     * and returns the result under the given code (default 1). The base extras are always sent,
     * while the ticket-based fields, plus cash, total and added, are sent only for an edit (insert
     * false with a non-null ticket).
     */
    fun addBillRouter(
            context: Context,
            activity: Activity,
            isBill:Boolean,
            b: BoxModel?=null,
            code: Int= 1,
            accId:Int = 0, name: String = "", t: Int = 0, cur:Int=1, custom: Boolean = false,
            insert: Boolean = true, cash:Boolean=false,
            myTicket: ReportsTicket?=null,total: String="0",added: String="0",
            offerid: Int=0,offertype: Int=1,det:String=""
        ){
                          val intentBox = if(isBill){
                               Intent(context, AddBill::class.java)
                                }else{
                               Intent(context, AddReBill::class.java)
                                }
                                intentBox.putExtra("cur", cur)
                                intentBox.putExtra("custom", custom)
                                intentBox.putExtra("type", t)
                                intentBox.putExtra("offerid", offerid)
                                intentBox.putExtra("offertype", offertype)
                                // The cast picks the Serializable overload of putExtra; a null b
                                // is stored as a null extra, and a non-null one needs BoxModel to
                                // implement Serializable or the cast throws ClassCastException.
                                intentBox.putExtra("box", b as Serializable?)
                                intentBox.putExtra("name", name)
                                intentBox.putExtra("person_id", accId)
                                intentBox.putExtra("insert", insert)
                                // "det" goes out only for an offer (offerid > 0); on an edit the
                                // ticket's details below replace it under the same key, so an
                                // offer's det survives only for new bills.
                                if(offerid>0) intentBox.putExtra("det", det)
                                if (insert == false && myTicket != null) {

                                    intentBox.putExtra("id", myTicket?.id)
                                    // These values are sent as text through toString, so the bill
                                    // screen must read "curprice", "bonus", "discount" and
                                    // "discountAmount" with getStringExtra, not as numbers.
                                    intentBox.putExtra("curprice", myTicket?.curPrice.toString())
                                    intentBox.putExtra("cboxid", myTicket?.boxId)
                                    intentBox.putExtra("bonus", myTicket?.bonus.toString())
                                    intentBox.putExtra("discount", myTicket?.discount.toString())
                                    intentBox.putExtra("discountAmount", myTicket?.discountAmount.toString())
                                    intentBox.putExtra("bill_type", myTicket?.billType)
                                    intentBox.putExtra("img", myTicket?.img)
                                    // iscash, total and added come from this function's parameters
                                    // rather than the ticket, and they are sent only on the edit
                                    // path, so callers must pass them when editing.
                                    intentBox.putExtra("iscash", cash)
                                    intentBox.putExtra("total", total)
                                    intentBox.putExtra("added", added)
                                    intentBox.putExtra("det", myTicket?.details)
                                    // Hour and minute start at 0; a null ticket value falls back
                                    // to 0 through the Elvis operator, and any exception thrown
                                    // while converting is swallowed, leaving 0, so the screen
                                    // always receives an Int.
                                    var hour = 0;
                                    var mint = 0;
                                    try {
                                        hour = myTicket?.hour?.toInt() ?: 0
                                    } catch (e: Exception) {
                                    }
                                    try {
                                        mint = myTicket?.mint?.toInt() ?: 0
                                    } catch (e: Exception) {
                                    }
                                    intentBox.putExtra("hour", hour)
                                    intentBox.putExtra("mint", mint)
                                    intentBox.putExtra("isam", myTicket?.isam)
                                    intentBox.putExtra("day", myTicket?.day)
                                    intentBox.putExtra("mon", myTicket?.mon)
                                    intentBox.putExtra("year", myTicket?.year)
                                    intentBox.putExtra("bill", myTicket?.bill)
                                }
                                // The result comes back under code, so callers that open bills
                                // from several places can pass different codes to tell the results
                                // apart.
                                activity.startActivityForResult(intentBox, code)

        }

   /**
    * Opens AddBox with no result; an edit copies the box fields, with ord sent as text through
    * toString while the other fields keep their own types.
    */
   fun addBoxRouter(context: Context, activity: Activity,
                                  insert: Boolean = true, myTicket: BoxModel?=null){
                                val intent = Intent(context, AddBox::class.java)
                                intent.putExtra("insert", insert)
                                 if (insert == false&& myTicket != null) {
                                    intent.putExtra("id", myTicket?.id)
                                     intent.putExtra("ord", myTicket?.ord.toString())
                                     intent.putExtra("isemp", myTicket?.isEmp)
                                     intent.putExtra("hasbill", myTicket?.hasBill)
                                    intent.putExtra("cur", myTicket?.cur)
                                    intent.putExtra("img", myTicket?.img)
                                    intent.putExtra("name", myTicket?.name)
                                }
                                activity.startActivity(intent)
    }
    /**
     * Opens AddCur, always passing isCur, and returns a result under request code 1. The edit
     * mapping is not one-to-one: cor fills both "sympol" and "det", det goes out as "amount", img
     * as "amount2", note as "name2", day as "cur", and msg fills both "ord" and "state".
     */
    fun addCurRouter( context: Context, activity: Activity,isCur: Int,
                                   insert: Boolean = true, myTicket: AccModel?=null){
                                val intent = Intent(context, AddCur::class.java)
                                intent.putExtra("insert", insert)
                                intent.putExtra("isCur",isCur)
                                if (insert == false&& myTicket != null) {
                                    intent.putExtra("id", myTicket?.id)
                                    intent.putExtra("name", myTicket?.name)
                                    intent.putExtra("sympol", myTicket?.cor)
                                    intent.putExtra("det", myTicket?.cor)
                                    intent.putExtra("amount", myTicket?.det)
                                    intent.putExtra("amount2", myTicket?.img)
                                    intent.putExtra("name2", myTicket?.note)
                                    intent.putExtra("type", myTicket?.type)
                                    intent.putExtra("cur", myTicket?.day)
                                    intent.putExtra("ord", myTicket?.msg)
                                    intent.putExtra("state", myTicket?.msg)
                                }
                                activity.startActivityForResult(intent, 1)

    }

 /**
  * Opens AddProd under request code 20 unless the caller gives another. An edit copies the product
  * fields, turning prices and the counts of the second and third units to text, so "price",
  * "price2", "u2price", "u3price", "amount1" and "amount2" arrive as strings while ids, names and
  * units keep their types.
  */
 fun addProdRouter( context: Context, activity: Activity,
                                   insert: Boolean = true, myTicket: ProductCard?=null, code:Int=20){
                                val intent = Intent(context, AddProd::class.java)
                                intent.putExtra("insert", insert)
                                if (insert == false&& myTicket != null) {
                                    intent.putExtra("id", myTicket.id)
                                    intent.putExtra("name", myTicket.name)
                                    intent.putExtra("price", myTicket.price.toString())
                                    intent.putExtra("price2", myTicket.price2.toString())
                                    intent.putExtra("barcode", myTicket.barcode)
                                    intent.putExtra("unit", myTicket.unit)
                                    intent.putExtra("unit2", myTicket.unit2)
                                    intent.putExtra("unit3", myTicket.unit3)
                                    intent.putExtra("u2price", myTicket.sprice2.toString())
                                    intent.putExtra("u3price", myTicket.sprice3.toString())
                                    // count2 and count3 are sent as "amount1" and "amount2", one
                                    // step off from the unit numbering used by "u2price" and
                                    // "u3price".
                                    intent.putExtra("amount1", myTicket.count2.toString())
                                    intent.putExtra("amount2",  myTicket.count3.toString())
                                    intent.putExtra("defUnit", myTicket.defunit)
                                    intent.putExtra("exdate", myTicket.exdate)
                                    intent.putExtra("dated", myTicket.dated)
                                    intent.putExtra("cur", myTicket.cur)
                                }
                                activity.startActivityForResult(intent, code)
     }
     /**
      * Opens AddTrans with "insert" and "type" always set and returns under request code 1. An
      * edit sends the ticket's perId as "storeId1" and its cur as "storeId2", then the details and
      * the time and date parts.
      */
     fun addTransRouter(context: Context, activity: Activity,type: Int,
                     insert: Boolean = true, myTicket: ReportsTicket?=null){
                                val intent = Intent(context, AddTrans::class.java)
                                intent.putExtra("insert", insert)
                                intent.putExtra("type", type)
                                if (insert == false&& myTicket != null) {
                                    intent.putExtra("id", myTicket.id)
                                    intent.putExtra("storeId1", myTicket.perId)
                                    intent.putExtra("storeId2", myTicket.cur)
                                    intent.putExtra("det", myTicket.details)
                                    // Same time handling as the bill router: a null or failing
                                    // conversion leaves 0, so "hour" and "mint" are always Ints.
                                    var hour = 0;
                                    var mint = 0;
                                    try {
                                        hour = myTicket.hour?.toInt() ?: 0
                                    } catch (e: Exception) {
                                    }
                                    try {
                                        mint =  myTicket.mint?.toInt() ?: 0
                                    } catch (e: Exception) {
                                    }
                                    intent.putExtra("hour", hour)
                                    intent.putExtra("mint", mint)
                                    intent.putExtra("isam", myTicket.isam)
                                    intent.putExtra("day", myTicket.day)
                                    intent.putExtra("mon", myTicket.mon)
                                    intent.putExtra("year", myTicket.year)
                            }
                            activity.startActivityForResult(intent, 1)
    }

  /**
   * Opens AddOffer with "insert" and "isoffer", plus an optional name, and returns under request
   * code 1. An edit also rebuilds a BoxModel from the ticket and sends the totals as normalised
   * decimal text.
   */
  fun addOfferRouter(context: Context, activity: Activity,isOffer: Boolean=true,
                                  insert: Boolean = true, myTicket: ReportsTicket?=null, name: String?=null){
                                val intent = Intent(context, AddOffer::class.java)
                                intent.putExtra("insert", insert)
                                intent.putExtra("isoffer",isOffer)
                                if (name != null) {
                                    intent.putExtra("name", name)
                                }
                                if (insert == false&& myTicket != null) {
                                      intent.putExtra("type", myTicket.type)
                                        intent.putExtra("id", myTicket.id)
                                        intent.putExtra("person_id", myTicket.perId)
                                        intent.putExtra("cur", myTicket.cur)
                                        // The BoxModel is built positionally from the ticket, with
                                        // 0, false, false and 1 substituted for null type,
                                        // hasBill, isemp and cur, and with an empty string and 0
                                        // always in the second and sixth positions.
                                        val b = BoxModel(
                                            myTicket.type ?: 0,
                                            "",
                                            myTicket.hasBill ?: false,
                                            myTicket.isemp ?: false,
                                            myTicket.cur ?: 1,
                                            0,
                                        )
                                        intent.putExtra("box", b as Serializable?)
                                        // The BigDecimal round trip keeps the text's scale, so
                                        // "12.50" stays "12.50"; text that is not a number makes
                                        // the constructor throw NumberFormatException, which
                                        // nothing here catches, so the screen is then not opened.
                                        intent.putExtra(
                                            "total",
                                            BigDecimal(myTicket.dain.toString()).toString()
                                        )
                                        intent.putExtra(
                                            "discount",
                                            BigDecimal(myTicket.discount.toString()).toString()
                                        )
                                        intent.putExtra(
                                            "bonus",
                                            BigDecimal(myTicket.bonus.toString()).toString()
                                        )
                                        intent.putExtra("det", myTicket.details)
                                        var hour = 0;
                                        var mint = 0;
                                        try {
                                            hour = myTicket.hour?.toInt() ?: 0
                                        } catch (e: Exception) {
                                        }
                                        try {
                                            mint = myTicket.mint?.toInt() ?: 0
                                        } catch (e: Exception) {
                                        }
                                        intent.putExtra("hour", hour)
                                        intent.putExtra("mint", mint)
                                        intent.putExtra("isam", myTicket.isam)
                                        intent.putExtra("day", myTicket.day)
                                        intent.putExtra("mon", myTicket.mon)
                                        intent.putExtra("year", myTicket.year)
                                        // This second write of "name" replaces any name argument
                                        // put above, so on an edit the ticket's name always wins.
                                        intent.putExtra("name", myTicket.name)
                                        intent.putExtra("bill", myTicket.bill)
                                    }
                                activity.startActivityForResult(intent, 1)
    }

    /**
     * Opens Alerts with no extras and no result.
     */
    fun alertsRouter(context: Context, activity: Activity){
            val intent = Intent(context, Alerts::class.java)
            activity.startActivity(intent)
        }

    /**
     * Opens ArchivePage for the given sid; the isArchive flag goes through as it is, and nothing
     * is returned to the caller.
     */
    fun archivePageRouter(context: Context, activity: Activity, sid:Int, isArchive: Boolean){
          val intent = Intent(context, ArchivePage::class.java)
          intent.putExtra("sid",sid)
          intent.putExtra("isArchive",isArchive)
          activity.startActivity(intent)
        }

    /**
     * Opens BillContents with every extra always set, whether or not it is an insert; bId goes out
     * as "billId", custName as "cusName", parentId as "parent" and wname as "name". There is no
     * result, so the caller must reload after the screen closes.
     */
    fun billContentRouter(context: Context, activity: Activity,
                          cur: Int,mtr: Int, bId: Int,parentId: Int,
                          custName: String,total: String,wname: String,insert:Boolean){
                                val intent = Intent(context, BillContents::class.java)
                                intent.putExtra("billId", bId)
                                intent.putExtra("cusName", custName)
                                intent.putExtra("parent", parentId)
                                intent.putExtra("total", total)
                                intent.putExtra("cur", cur)
                                intent.putExtra("mtr", mtr)
                                intent.putExtra("name", wname)
                                intent.putExtra("insert", insert)
                                activity.startActivity(intent)
     }

   /**
    * Opens NewBill with "insert", "id", "acc_id" and "mtr" always set. Name, customer, currency,
    * date parts and total are added only when insert is false, so a new bill's screen never sees
    * the single-space defaults of name and cust.
    */
   fun newBillRouter(context: Context, activity: Activity,
                                insert: Boolean = true, id:Int=0,accId:Int=0,mtr:Int=0,
                                name: String =" ",cust: String =" ",total: String ="0",cur: Int=1,
                                day: Int=0,mon: Int=0,year: Int=0){
                                val intent = Intent(context, NewBill::class.java)
                                intent.putExtra("insert", insert)
                                intent.putExtra("id", id)
                                intent.putExtra("acc_id", accId)
                                intent.putExtra("mtr", mtr)
                                if (insert == false) {
                                    intent.putExtra("name", name)
                                    intent.putExtra("cust", cust)
                                    intent.putExtra("cur", cur)
                                    intent.putExtra("day", day)
                                    intent.putExtra("mon", mon)
                                    intent.putExtra("year", year)
                                    intent.putExtra("total", total)
                                }
                                activity.startActivity(intent)
    }
    /**
     * Opens Bills for one account; the AccModel argument cannot be null, and its img and cor go
     * out as "d1" and "d2", matching the keys addAccRouter uses for the same fields.
     */
    fun billsRouter(context: Context, activity: Activity,myTicket: AccModel){
                                val intent = Intent(context, Bills::class.java)
                                intent.putExtra("id", myTicket.id)
                                intent.putExtra("name", myTicket.name)
                                intent.putExtra("d1", myTicket.img)
                                intent.putExtra("d2", myTicket.cor)
                                activity.startActivity(intent)
     }
   /**
    * Opens BillSetting for a result under request code 10, the same code binReportRouter uses, so
    * a caller launching both cannot tell their results apart by code alone.
    */
   fun billSettingsRouter(context: Context, activity: Activity){
                                val intent = Intent(context, BillSetting::class.java)
                                activity.startActivityForResult(intent,10)
    }
    /**
     * Opens BinReports for a result under request code 10, shared with billSettingsRouter.
     */
    fun binReportRouter(context: Context, activity: Activity){
            val intent = Intent(context, BinReports::class.java)
            activity.startActivityForResult(intent, 10)
    }

  /**
   * Opens ViewBill, sending billType as "bt"; by default cash is true while store and deleted are
   * false, and the screen returns no result.
   */
  fun viewillRouter(context: Context, activity: Activity,
                                  id :Int, billType :Int, name :String, phone: String,cash :Boolean=true, store :Boolean=false
                                  , deleted: Boolean=false){
                                val intent = Intent(context, ViewBill::class.java)
                                intent.putExtra("id", id)
                                intent.putExtra("bt", billType)
                                intent.putExtra("name", name)
                                intent.putExtra("phone", phone)
                                intent.putExtra("cash", cash)
                                intent.putExtra("deleted", deleted)
                                intent.putExtra("store", store)
                                activity.startActivity(intent)
      }

   /**
    * Opens BoundSetting for a result under request code 15.
    */
   fun boundSettingsRouter(context: Context, activity: Activity){
            val intent = Intent(context, BoundSetting::class.java)
            activity!!.startActivityForResult(intent,15)
    }

     /**
      * Opens BoxedMove with no extras and no result.
      */
     fun boxMoveRouter(context: Context, activity: Activity){
                                val intent = Intent(context, BoxedMove::class.java)
                                activity.startActivity(intent)
    }
       /**
        * Opens BoxTrans for a result under request code 1.
        */
       fun boxTransRouter(context: Context, activity: Activity){
                                val intent = Intent(context, BoxTrans::class.java)
                                activity.startActivityForResult(intent,1)
     }

/**
 * Opens Cal for a result under code (default 5); "total" is written only when a value is given, so
 * a null total leaves the key absent instead of sending a null string.
 */
fun calRouter(context: Context, activity: Activity,total: String?=null, code: Int=5){
                                val intent = Intent(context, Cal::class.java)
                                if(total!=null){
                                    intent.putExtra("total",total)
                                }
                                activity.startActivityForResult(intent,code)
        }

    /**
     * Opens CurBound for a result under code (default 1); the id is sent as "person_id", and "box"
     * is written only for a non-null box, so the non-null cast to Serializable never sees null.
     */
    fun curBoundRouter(context: Context, activity: Activity,id: Int=0,name: String="",type: Int=0, box: BoxModel?=null,custom: Boolean=false,code: Int = 1){
                                val intent = Intent(context, CurBound::class.java)
                                intent.putExtra("type",type)
                                if(box!=null)
                                    intent.putExtra("box", box as Serializable)
                                intent.putExtra("custom",custom)
                                intent.putExtra("name",name)
                                intent.putExtra("person_id",id)
                                activity.startActivityForResult(intent,code)
        }

    /**
     * Opens Curs with isCur (default 1), the same key addCurRouter sends to AddCur.
     */
    fun cursRouter(context: Context, activity: Activity, isCur: Int=1){
                                val intent = Intent(context, Curs::class.java)
                                intent.putExtra("isCur", isCur)
                                activity.startActivity(intent)
     }
    /**
     * Opens ErrorBound with no extras and no result.
     */
    fun errorBoundRouter(context: Context, activity: Activity){
                                val intent = Intent(context, ErrorBound::class.java)
                                activity.startActivity(intent)
      }

      /**
       * Opens Login with the given type under "type" and no result.
       */
      fun loginRouter(context: Context, activity: Activity,type: Int){
            val intent = Intent(context, Login::class.java)
            intent.putExtra("type",type)
            activity.startActivity(intent)
    }
       /**
        * Opens Login2 with no extras; the calling screen stays on the back stack.
        */
       fun login2Router(context: Context, activity: Activity){
                                val intent = Intent(context, Login2::class.java)
                                activity.startActivity(intent)
    }

      /**
       * Opens LoginWhatsApp with no extras and no result.
       */
      fun loginWARouter(context: Context, activity: Activity){
                                val intent = Intent(context, LoginWhatsApp::class.java)
                                activity.startActivity(intent)
       }

     /**
      * Opens InfoSetting with no extras and no result.
      */
     fun infoSettingsRouter(context: Context, activity: Activity){
                                val intent = Intent(context, InfoSetting::class.java)
                                activity.startActivity(intent)
     }


     /**
      * Opens Msgs with no extras and no result.
      */
     fun msgsRouter(context: Context, activity: Activity){
                                val intent = Intent(context, Msgs::class.java)
                                activity.startActivity(intent)
     }

     /**
      * Opens MsgSetting with no extras and no result.
      */
     fun msgSettingsRouter(context: Context, activity: Activity){
                                val intent = Intent(context, MsgSetting::class.java)
                                activity.startActivity(intent)
     }


     /**
      * Opens MoveBound for a result under request code 1, with only move, cur and isacc as extras.
      * The selected tickets are not put into the Intent at all, so the screen reaches them only
      * through TransferDataHolder.selectedItems.
      */
     fun moveBoundRouter(context: Context, activity: Activity,
                         selectedlist: ArrayList<ReportsTicket>,
                         move: Boolean,cur: Int,isAcc:Boolean=true){
                                // This assignment has to happen before startActivity, because
                                // MoveBound reads the list from the holder rather than from its
                                // Intent.
                                TransferDataHolder.selectedItems = selectedlist // Store items in the singleton
                                val intent = Intent(context, MoveBound::class.java)
                                intent.putExtra("move", move)
                                intent.putExtra("cur",cur)
                                intent.putExtra("isacc", isAcc)
                                activity.startActivityForResult(intent,1)
      }


    /**
     * Opens ExpressBound for a result under code (default 1). The base extras, including a
     * possibly null box, are always sent; the ticket's fields plus the amount and added arguments
     * are sent only when insert is false and a ticket is given.
     */
    fun expressBoundRouter(context: Context, activity: Activity,
                           typ: Int=0, pid: Int=0, cur: Int=1, name: String="", box: BoxModel?=null,
                           custom: Boolean=false, insert: Boolean=true, iscash: Boolean=true,
                           myTicket: ReportsTicket?=null,amount: String="0",added: String="0", code:Int=1) {
                            val intentb = Intent(context, ExpressBound::class.java)
                                        intentb.putExtra("insert", insert)
                                        intentb.putExtra("person_id", pid)
                                        intentb.putExtra("name", name)
                                        intentb.putExtra("type", typ)
                                        intentb.putExtra("box", box as Serializable?)
                                        intentb.putExtra("iscash", iscash)
                                        intentb.putExtra("cur", cur)
                                        intentb.putExtra("custom", custom)
                                        if (insert == false && myTicket != null) {
                                            intentb.putExtra("id", myTicket.id)
                                            intentb.putExtra("cboxid", myTicket?.boxId)
                                            intentb.putExtra("bill_type", myTicket?.billType)
                                            intentb.putExtra("img", myTicket?.img)
                                            // refid is sent as text through toString, so the
                                            // screen reads "ref" as a string even when the field
                                            // is numeric.
                                            intentb.putExtra("ref", myTicket?.refid.toString())
                                            intentb.putExtra("amount", amount)
                                            intentb.putExtra("cboxid", myTicket?.boxId)
                                            intentb.putExtra("added", added)
                                            intentb.putExtra("det", myTicket?.details)
                                            // Hour and minute default to 0 and stay 0 when the
                                            // ticket's value is null or its conversion throws.
                                            var hour = 0;
                                            var mint = 0;
                                            try {
                                                hour = myTicket?.hour?.toInt() ?: 0
                                            } catch (e: Exception) {
                                            }
                                            try {
                                                mint = myTicket?.mint?.toInt() ?: 0
                                            } catch (e: Exception) {
                                            }
                                            intentb.putExtra("hour", hour)
                                            intentb.putExtra("mint", mint)
                                            // Besides the fields inputBoundRouter sends, this
                                            // router also passes sender, recever and comp from the
                                            // ticket, plus the separate added argument.
                                            intentb.putExtra("sender", myTicket?.sender)
                                            intentb.putExtra("recever", myTicket?.recever)
                                            intentb.putExtra("comp", myTicket?.comp)
                                            intentb.putExtra("isam", myTicket?.isam)
                                            intentb.putExtra("day", myTicket?.day)
                                            intentb.putExtra("mon", myTicket?.mon)
                                            intentb.putExtra("year", myTicket?.year)
                                            intentb.putExtra("bill", myTicket?.bill)
                                        }
                                        activity.startActivityForResult(intentb, code)
    }
       /**
        * Opens InputBound for a result under code (default 1), with the same base extras as
        * expressBoundRouter. An edit sends the same ticket fields except sender, recever, comp and
        * added.
        */
       fun inputBoundRouter(context: Context, activity: Activity,
                            typ: Int=0, pid: Int=0, cur: Int=1, name: String="", box: BoxModel?=null,
                            custom: Boolean=false, insert: Boolean=true, iscash: Boolean=true,
                            myteckit: ReportsTicket?=null,amount: String="0", code:Int=1){
                                     val intentb= Intent(context, InputBound::class.java)
                                        intentb.putExtra("insert", insert)
                                        intentb.putExtra("person_id", pid)
                                        intentb.putExtra("name", name)
                                        intentb.putExtra("type", typ)
                                        intentb.putExtra("box",  box as Serializable?)
                                        intentb.putExtra("iscash", iscash)
                                        intentb.putExtra("cur", cur)
                                        intentb.putExtra("custom", custom)
                                        if (insert == false && myteckit != null) {
                                            intentb.putExtra("cboxid", myteckit.boxId)
                                            intentb.putExtra("id", myteckit.id)
                                            intentb.putExtra("bill_type", myteckit.billType)
                                            intentb.putExtra("img", myteckit.img)
                                            intentb.putExtra("ref", myteckit.refid.toString())
                                            intentb.putExtra("amount", amount)
                                            intentb.putExtra("det", myteckit.details)
                                            // As in the other routers, a missing or unconvertible
                                            // hour or minute reaches the screen as 0.
                                            var hour = 0;
                                            var mint = 0;
                                            try {
                                                hour = myteckit.hour?.toInt() ?: 0
                                            } catch (e: Exception) {
                                            }
                                            try {
                                                mint = myteckit.mint?.toInt() ?: 0
                                            } catch (e: Exception) {
                                            }
                                            intentb.putExtra("hour", hour)
                                            intentb.putExtra("mint", mint)
                                            intentb.putExtra("isam", myteckit.isam)
                                            intentb.putExtra("day", myteckit.day)
                                            intentb.putExtra("mon", myteckit.mon)
                                            intentb.putExtra("year", myteckit.year)
                                            intentb.putExtra("bill", myteckit.bill)
                                        }
                                        activity.startActivityForResult(intentb,code)
     }


    /**
     * Opens ViewOffer for one ticket and returns nothing. The amounts are sent as text, and the
     * offer type goes out under "offertype".
     */
    fun viewOfferRouter(context: Context, activity: Activity,isOffer: Boolean, myTicket: ReportsTicket){
                                val intent = Intent(context, ViewOffer::class.java)
                                intent.putExtra("id", myTicket.id)
                                // The total depends on the bill type: billType 2 sends dain, any
                                // other value, for example 1, sends madin.
                                if (myTicket.billType == 2)
                                    intent.putExtra("total", myTicket.dain.toString())
                                else
                                    intent.putExtra("total", myTicket.madin.toString())
                                intent.putExtra("discount",myTicket.discount.toString())
                                intent.putExtra("bonus",myTicket.bonus.toString())
                                intent.putExtra("phone", myTicket.phone)
                                intent.putExtra("det", myTicket.details)
                                intent.putExtra("name", myTicket.name)
                                intent.putExtra("isoffer", isOffer)
                                intent.putExtra("offertype", myTicket.type)
                                activity.startActivity(intent)
     }

    /**
     * Opens OffersReports, with isOffer choosing offers or bills on that screen.
     */
    fun offersReportRouter(context: Context, activity: Activity,isOffer: Boolean){
                                val intent = Intent(context, OffersReports::class.java)
                                intent.putExtra("isoffer", isOffer)
                                activity.startActivity(intent)
    }

    /**
     * Opens OtherSetting with no extras and no result.
     */
    fun otherSettingsRouter(context: Context, activity: Activity){
                                val intent = Intent(context, OtherSetting::class.java)
                                        activity.startActivity(intent)
    }
       /**
        * Opens Policy with no extras and no result.
        */
       fun policyRouter(context: Context, activity: Activity){
                                val intent = Intent(context, Policy::class.java)
                                activity.startActivity(intent)
      }

      /**
       * Opens PrintSetting with no extras and no result.
       */
      fun printSettingRouter(context: Context, activity: Activity){
                                val intent = Intent(context, PrintSetting::class.java)
                                activity.startActivity(intent)
      }
    /**
     * Opens ProductReports for one product, sending id as "pid", defunit as "unitnum" and storeId
     * as "sid"; type, cur, storeId and rtype all default to 1.
     */
    fun productReportsRouter(context: Context, activity: Activity,
                             id:Int,name:String,unit:String,defunit:Int,
                             type: Int=1,cur: Int=1, storeId: Int=1,rtype: Int=1){
                                val intent = Intent(context, ProductReports::class.java)
                                intent.putExtra("pid", id)
                                intent.putExtra("name", name)
                                intent.putExtra("unit", unit)
                                intent.putExtra("unitnum", defunit)
                                intent.putExtra("type", type)
                                intent.putExtra("rtype", rtype)
                                intent.putExtra("cur", cur)
                                intent.putExtra("sid", storeId)
                                activity.startActivity(intent)
     }

      /**
       * Opens StoreReports; with the defaults the screen gets id 0, an empty name and type 1.
       */
      fun storeReportsRouter(context: Context, activity: Activity,id:Int=0,name:String="",type:Int=1){
                                val intent = Intent(context, StoreReports::class.java)
                                intent.putExtra("type",(type))
                                intent.putExtra("id", id)
                                intent.putExtra("name", name)
                                activity.startActivity(intent)
      }

 /**
  * Opens Products with no extras and no result.
  */
 fun productsRouter(context: Context, activity: Activity){
                                val intent = Intent(context, Products::class.java)
                                activity.startActivity(intent)
     }

 /**
  * Opens FinalReport with no extras and no result.
  */
 fun finalReportRouter(context: Context, activity: Activity){
                                val intent = Intent(context, FinalReport::class.java)
                                activity.startActivity(intent)
     }
    /**
     * Opens ReportsList with no extras and no result.
     */
    fun reportListRouter(context: Context, activity: Activity){
                                val intent = Intent(context, ReportsList::class.java)
                                activity.startActivity(intent)
     }
        /**
         * Opens MainActivity with no flags, so a new instance goes on top of the current back
         * stack.
         */
        fun mainActivityRouter(context: Context, activity: Activity){
                                val intent = Intent(context, MainActivity::class.java)
                                activity.startActivity(intent)
    }
   /**
    * NEW_TASK together with CLEAR_TASK clears the existing task, so Splash becomes its root and
    * Back cannot return to the screens that were open before.
    */
   fun splashRouter(context: Context, activity: Activity){
                                val intent = Intent(context, Splash::class.java)
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                activity.startActivity(intent)
    }

     /**
      * Opens RestoreGD with the bac flag, which is true by default.
      */
     fun restoreGdRouter(context: Context, activity: Activity, bac:Boolean=true){
                                val intent = Intent(context, RestoreGD::class.java)
                                intent.putExtra("bac",bac)
                                activity.startActivity(intent)
    }

    /**
     * Opens CashReports for a result under request code 1. boxid goes out as "cboxid" and defaults
     * to -1; page1 defaults to true, and isBox and isBank to false.
     */
    fun cashReportsRouter(context: Context, activity: Activity,
                          boxid:Int=-1, cur: Int=1, boxType:Int=1,
                          boxName:String="", page1:Boolean=true, isBox: Boolean=false, isBank: Boolean=false){
            val intent = Intent(context, CashReports::class.java)
            intent.putExtra("cboxid",boxid)
            intent.putExtra("page1",page1)
            intent.putExtra("isBox",isBox)
            intent.putExtra("isBank",isBank)
            intent.putExtra("boxType",boxType)
            intent.putExtra("boxName",boxName)
            intent.putExtra("cur",cur)
            activity.startActivityForResult(intent,1)
    }

    /**
     * Opens ViewTrans with type, name and details ("det") always set; id defaults to -1 when the
     * caller leaves it out.
     */
    fun viewTransRouter(context: Context, activity: Activity,
                        id:Int=-1, type:Int,name:String,details:String){
                                val intent = Intent(context, ViewTrans::class.java)
                                intent.putExtra("type", type)
                                intent.putExtra("id",id)
                                intent.putExtra("det",details)
                                intent.putExtra("name",name)
                                activity.startActivity(intent)
    }

  /**
   * Opens RestoreSettings with no extras and no result.
   */
  fun restoreSettingsRouter(context: Context, activity: Activity){
        val intent = Intent(context, RestoreSettings::class.java)
        activity.startActivity(intent)
    }

/**
 * Opens BillDetails for a result under request code 1; all extras are always sent, whether
 * inserting or not. accId goes out as "parent", and total, added, discount, bonus, curPrice and
 * discountAmount are passed on as the caller's text unchanged.
 */
fun billDetailsRouter(context: Context, activity: Activity,
                      billId:Int,phone:String,isCash:Boolean,msgType:Int,
                      total:String, added:String, discount: String, bonus:String, cur:Int, storeId:Int,
                      billType:Int,msgWay:Int, curPrice:String, det:String, accId:Int,
                      name:String,
                      day: Int, mon: Int, year: Int,
                      offerId:Int=0, offerType:Int=1, insert:Boolean=true,
                      discountAmount:String="0"
){
        val intent = Intent(context, BillDetails::class.java)
        intent.putExtra("offerid", offerId)
        intent.putExtra("offertype", offerType)
        intent.putExtra("billId", billId)
        intent.putExtra("total", total)
        intent.putExtra("added", added)
        intent.putExtra("discountAmount", discountAmount)
        intent.putExtra("discount", discount)
        intent.putExtra("bonus", bonus)
        // Currency and store ids below 1 are replaced by 1: cur 0 or -1 sends 1, cur 3 sends 3,
        // and storeId works the same way.
        intent.putExtra("cur", if(cur>0) cur else 1) // currency
        intent.putExtra("storeId", if(storeId>0) storeId else 1)  // store id
        intent.putExtra("iscash", isCash)
        intent.putExtra("bill_type", billType)
        intent.putExtra("msgtype", msgType)
        intent.putExtra("msgway", msgWay)
        intent.putExtra("phone", phone)
        intent.putExtra("curprice",curPrice)
        intent.putExtra("det",det)
        intent.putExtra("parent",accId)
        intent.putExtra("name", name)
        intent.putExtra("day", day)
        intent.putExtra("mon", mon)
        // The year goes out under the key "yer", so BillDetails has to read that spelling to get
        // it.
        intent.putExtra("yer", year)
        intent.putExtra("insert", insert)
        activity.startActivityForResult(intent, 1)
    }


  /**
   * Opens OfferBillDetails for a result under request code 1; offerType goes out as "type" and
   * accId as "parent", with a currency below 1 sent as 1.
   */
  fun offerDetailsRouter(context: Context, activity: Activity,
                         isoffer:Boolean, billId:Int,
                         total:String, discount: String, bonus:String, cur:Int,
                         det:String, accId:Int,name:String, offerType:Int=1, insert:Boolean=true
    ){
        val intent = Intent(context, OfferBillDetails::class.java)
        intent.putExtra("type", offerType)
        intent.putExtra("billId", billId)
        intent.putExtra("total", total)
        intent.putExtra("bonus", bonus)
        intent.putExtra("discount", discount)
        intent.putExtra("cur", if(cur>0) cur else 1) // currency
        intent.putExtra("isoffer", isoffer) // bill or offer
        intent.putExtra("det",det)
        intent.putExtra("parent",accId)
        intent.putExtra("name", name)
        intent.putExtra("insert", insert)
        activity.startActivityForResult(intent, 1)
    }

    /**
     * Opens SelectProducts for a result under request code 111; billType goes out as "type" and
     * isBill as "isbill".
     */
    fun selectProductsRouter(context: Context, activity: Activity,
                             billId:Int, cur:Int, billType:Int, isBill: Boolean){
        val intent = Intent(context, SelectProducts::class.java)
        intent.putExtra("cur", cur)
        intent.putExtra("billId", billId)
        intent.putExtra("type", billType)
        intent.putExtra("isbill", isBill)
        activity.startActivityForResult(intent, 111)
    }


/**
 * Opens Reports for one record, with no defaults, and returns under the caller's code; isEmp and
 * hasBill go out under the lowercase keys "isemp" and "hasbill".
 */
fun reportRouter(context: Context, activity: Activity,
                 id:Int, msgway:Int, type:Int, name:String, note:String, phone:String, cur:Int,
                 hasBill: Boolean, isEmp: Boolean, code: Int
){
        val intent = Intent(context, Reports::class.java)
        intent.putExtra("id", id)
        intent.putExtra("msgway", msgway)
        intent.putExtra("type", type)
        intent.putExtra("name", name)
        intent.putExtra("note", note)
        intent.putExtra("phone", phone)
        intent.putExtra("cur", cur)
        intent.putExtra("isemp",isEmp)
        intent.putExtra("hasbill",hasBill)
        activity.startActivityForResult(intent, code)
    }


  /**
   * Opens Reports2 with the qs flag, for a result under request code 1.
   */
  fun report2Router(context: Context, activity: Activity,
                          qs:Boolean){
        val intent = Intent(context, Reports2::class.java)
        intent.putExtra("qs",qs)
        activity.startActivityForResult(intent,1)
    }

 /**
  * Opens ShowBill; billType goes out as "mtr", next to "id", "d1" and "d2", and there is no
  * result.
  */
 fun showBillRouter(context: Context, activity: Activity,
                          id:Int, d1: String, billType:Int, d2:String){
        val intent = Intent(context, ShowBill::class.java)
        intent.putExtra("id",id)
        intent.putExtra("d1",d1)
        intent.putExtra("mtr",billType)
        intent.putExtra("d2",d2)
        activity.startActivity(intent)
    }

   /**
    * Opens SignaturePage for a result under request code 500, a code used nowhere else here, so
    * its result cannot be confused with any other screen launched by these routers.
    */
   fun signatureRouter(context: Context, activity: Activity){
            val intent = Intent(context, SignaturePage::class.java)
            activity.startActivityForResult(intent, 500)
    }

 /**
  * Opens ShowAssets for a result under request code 1; the box may be null, and a null box is
  * stored as a null extra under "box".
  */
 fun showAssetsRouter(context: Context, activity: Activity,myTicket: BoxModel?=null){
                                val intent = Intent(context, ShowAssets::class.java)
                                intent.putExtra("box", myTicket as Serializable?)
                                activity.startActivityForResult(intent, 1)
    }

    /**
     * Opens TaxReports with no extras and no result.
     */
    fun taxReportsRouter(context: Context, activity: Activity){
                                val intent = Intent(context, TaxReports::class.java)
                                activity.startActivity(intent)
    }

 /**
  * Opens Trans with no extras and no result.
  */
 fun transRouter(context: Context, activity: Activity){
                                val intent = Intent(context, Trans::class.java)
                                activity.startActivity(intent)
    }
 /**
  * Opens TransDetails without a result; storeId goes out as "storeId1", the same key
  * addTransRouter uses for the ticket's perId.
  */
 fun transDetailsRouter(context: Context, activity: Activity, type:Int, billId:Int, storeId:Int,
                              det:String, insert:Boolean=true
){
        val intent = Intent(context, TransDetails::class.java)
        intent.putExtra("type", type)
        intent.putExtra("billId", billId)
        intent.putExtra("storeId1", storeId)
        intent.putExtra("det", det)
        intent.putExtra("insert", insert)
        activity.startActivity(intent)
    }
   /**
    * Opens TransferBound for a result under request code 1; cur defaults to 1, name to empty and
    * hasBill to true.
    */
   fun transferBoundRouter(context: Context, activity: Activity,
                          cur:Int=1, name:String="", hasBill: Boolean=true
){
        val intento= Intent(context, TransferBound::class.java)
        intento.putExtra("cur",cur)
        intento.putExtra("name",name)
        intento.putExtra("hasbill",hasBill)
        activity.startActivityForResult(intento,1)
    }
