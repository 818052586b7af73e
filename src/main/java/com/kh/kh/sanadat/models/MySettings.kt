/*
 * Keeps the app's settings in one private SharedPreferences file and exposes each as a typed
 * Kotlin property. Each getter reads a key with a built-in default, each setter writes the key
 * back, and both swallow any exception: a failed read falls back to the default and a failed write
 * is dropped. The companion hands out one shared instance, so all callers read and write the same
 * prefs object. toJsonString gathers a chosen subset of these properties into a map and serialises
 * it with Gson. setValuesFromJsonString parses such a string and pushes each recognised key back
 * through the matching setter, so the JSON carries property names rather than storage key names.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.kh.kh.sanadat.R

/**
 * The private constructor leaves getInstance as the only way to obtain an object. The Context
 * passed on that first call is kept in context and used for every toast and string lookup
 * afterwards. No property has a backing field: every read goes to prefs, so two reads of one
 * property can differ if something else wrote the file in between.
 */
class MySettings private constructor(var context: Context) {
    /**
     * Opened once at construction under a fixed file name in MODE_PRIVATE, which limits the file
     * to this app. Every getter and setter below goes through this object, and the two JSON
     * methods reach it only through those properties.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)


    /**
     * Builds the backup text. Each entry calls the property getter, so it exports the stored
     * value, or the property's default if the key was never written. Keys are the Kotlin property
     * names, not the storage keys: showold is exported as showold although it lives under
     * showoldbal, and gDrive becomes a JSON boolean although it is stored as an Int. These
     * properties are left out of the map, so they never reach a backup and a restore leaves them
     * unchanged: fourWAToken, fourWAPhone, active, isSecure, driveUrl, canResume, email, baseUrl,
     * pass, un, ud, ov, yt, ws1, ws2, bu, whatsUsername, whatsPassword and is4WAService.
     */
    fun toJsonString(): String {
        try {
            // mapOf keeps insertion order, so the JSON lists keys in the order written here.
            // Values are Kotlin String, Boolean, Int and Float, which Gson writes as JSON strings,
            // booleans and numbers; for example, nameChar 25 is written as 25 and fs 1F as 1.0. A
            // key added here also needs a matching branch in setValuesFromJsonString, or its value
            // is exported but ignored on restore.
            val values = mapOf(
                "nameChar" to nameChar,
                "imageRes" to imageRes,
                "bill1" to bill1,
                "offer" to offer,
                "bill2" to bill2,
                "dain" to dain,
                "madin" to madin,
                "usebtns" to usebtns,
                "showold" to showold,

                "oneheader" to oneheader,
                "ex" to ex,
                "showPhone" to showPhone,
                "repeatBarcode" to repeatBarcode,
                "dontSell" to dontSell,
                "moveasboxsw" to moveasboxsw,
                "showadded" to showadded,
                "showadded2" to showadded2,
                "fixDate" to fixDate,
                "show2p" to show2p,
                "showmore" to showmore,
                "ssinb" to ssinb,
                "ssinbl" to ssinbl,
                "ssino" to ssino,
                "ssinr" to ssinr,
                "ssins" to ssins,
                "findex" to findex,
                "addtax" to addtax,
                "showPeriod" to showPeriod,
                "sendImage" to sendImage,
                "backonback" to backonback,
                "back2" to back2,
                "isImage" to isImage,
                "sendNoti" to sendNoti,
                "showCounter" to showCounter,
                "usecach" to usecach,
                "multiProds" to multiProds,
                "showAmountTotal" to showAmountTotal,
                "imageSize" to imageSize,
                "codeSize" to codeSize,
                "logoSize" to logoSize,
                "sinSize" to sinSize,
                "khSize" to khSize,
                "connected" to connected,
                "dainp1" to dainp1,
                "dainp2" to dainp2,
                "madinp1" to madinp1,
                "madinp2" to madinp2,
                "color" to color,

                "wpn" to wpn,
                "key" to key,
                "fs" to fs,
                "gDrive" to gDrive,
                "directGD" to directGD,
                "msg" to msg,
                "msgend" to msgend,
                "decimals" to decimals,
                "showbillf" to showbillf,
                "showboundf" to showboundf,
                "showreportf" to showreportf,
                "ndate" to ndate,
                "formalw" to formalw,
                "isunit" to isunit,
                "totalBal" to totalBal,
                "isBonus" to isBonus,
                "isDiscount" to isDiscount,
                "discountPer" to discountPer,
                "showid" to showid,
                "showfinger" to showfinger,
                "showprod" to showprod,
                "showdata" to showdata,
                "showdate" to showdate,
                "showtime" to showtime,
                "showcur" to showcur,
                "showoldinnew" to showoldinnew,
                "showmony" to showmony,
                "showbox" to showbox,
                "login" to login,
                "addnote" to addnote,
                "bonusad" to bonusad,
                "nometer" to nometer,
                "showdet" to showdet,
                "sms" to sms,
                "direct" to direct,
                "isPdf" to isPdf,
                "showAccName" to showAccName,
                "page" to page,
                "wh" to wh,
                "sugCount" to sugCount,
                "dbldain" to dbldain,
                "dblmadin" to dblmadin,
                "bf1" to bf1,
                "bf2" to bf2,
                "bf3" to bf3,
                "bf4" to bf4,
                "rf1" to rf1,
                "rf2" to rf2,
                "rf3" to rf3,
                "rf4" to rf4,
                "billf1" to billf1,
                "billf2" to billf2,
                "billf3" to billf3,
                "billf4" to billf4,
                "sumNote" to sumNote,
                "madinmsg" to madinmsg,
                "dainmsg" to dainmsg,
                "userToken" to userToken,
                "session" to session,
                "boundNote" to boundNote,
                "billNote" to billNote,
                "exNote" to exNote,
                "notiNote" to notiNote,
                "repNote" to repNote,
                "lang" to lang,
                "btAddress" to btAddress,
                "btName" to btName,
                "bacName" to bacName,
                "seller" to seller,
                "vat" to vat,
                "defbouns" to defbouns,
                "showCode" to showCode,
                "wts" to wts,
                "khatmPath" to khatmPath,
                "sigPath" to sigPath,
                "header" to header,
                "myphone" to myphone,
                "tel" to tel,
                "mfb" to mfb,
                "freeTitle" to freeTitle,
                "arn" to arn,
                "enn" to enn,
                "ard" to ard,
                "ph" to ph,
                "end" to end,
                "isStore" to isStore,
                "showBackArrow" to showBackArrow,
                "dirctWhats" to dirctWhats,
                "closeBackup" to closeBackup,
                "toNum" to toNum,
                "mm" to mm,
                "freeName" to freeName,
                "showNameInMsg" to showNameInMsg,
                "showDateInMsg" to showDateInMsg,
                "showExdateInBill" to showExdateInBill,
                "exdateActivation" to exdateActivation,
                "showDocIdInMsg" to showDocIdInMsg,
                "playBeep" to playBeep
            )



            // A fresh Gson is created per call. Because the map's values are typed as Any, Gson
            // picks the adapter from each value's runtime class, giving one flat JSON object such
            // as {"nameChar":25,"imageRes":5,...} on a fresh install.
            return Gson().toJson(values)
        } catch (e: Exception) {
            // Reached only if building the map or serialising it throws. The getters catch their
            // own read errors, so in practice this covers Gson. The toast text is a fixed prefix
            // plus the exception message, and a null message is printed as the word null by string
            // concatenation.
            Dialogs.loadToast(context, "فشل حفظ الاعدادات\n" + e.message)
            // An empty result tells the caller that the export failed. If that empty string is
            // later passed to setValuesFromJsonString, Gson returns null for it, the cast to Map
            // throws, and the restore-failure toast appears instead.
            return ""
        }
    }

    /**
     * Restores settings from text produced by toJsonString. Entries are applied one at a time, in
     * the order Gson read them, each through its property setter, so every value is committed as
     * soon as its branch runs. If a cast fails midway, keys already handled stay changed, later
     * keys are skipped, and only the failure toast is shown. Properties whose keys are missing
     * from the JSON keep their current values. A backup taken on a fresh install carries every
     * default explicitly, so restoring it writes those defaults into the file.
     */
    fun setValuesFromJsonString(jsonString: String) {
        try {
            // Parsing into the raw MutableMap class leaves Gson to choose the element types. JSON
            // strings become String, true and false become Boolean, and every JSON number becomes
            // Double. That is why the numeric branches go through Number instead of casting
            // straight to Int or Float. A JSON null reaches its branch as null, and the non-null
            // cast there throws, which ends the loop.
            val values: Map<*, *> = Gson().fromJson(
                jsonString,
                MutableMap::class.java
            ) as Map<*, *>

            // Each Map.Entry is destructured into key and value. This local key shadows the class
            // property of the same name, which is why that branch assigns through this.key.
            for ((key, value) in values) {
                // The when has no else branch, so any key without a branch, whether from a newer
                // backup or a typo, is skipped silently and raises no error.
                when (key) {

                    "bill1" -> bill1 = value as String
                    "offer" -> offer = value as String
                    "bill2" -> bill2 = value as String
                    "dain" -> dain = value as String
                    "madin" -> madin = value as String
                    "usebtns" -> usebtns = value as Boolean


                    "playBeep" -> playBeep = value as Boolean
                    "directGD" -> directGD = value as Boolean
                    "showold" -> showold = value as Boolean


                    "oneheader" -> oneheader = value as Boolean
                    "ex" -> ex = value as Boolean
                    "showPhone" -> showPhone = value as Boolean
                    "repeatBarcode" -> repeatBarcode = value as Boolean
                    "dontSell" -> dontSell = value as Boolean
                    "moveasboxsw" -> moveasboxsw = value as Boolean
                    "showadded" -> showadded = value as Boolean
                    "showadded2" -> showadded2 = value as Boolean
                    "fixDate" -> fixDate = value as Boolean
                    "show2p" -> show2p = value as Boolean
                    "showmore" -> showmore = value as Boolean
                    "ssinb" -> ssinb = (value as Number).toInt() // JSON numbers arrive as Number, so convert them to Int
                    "ssinbl" -> ssinbl = (value as Number).toInt()
                    "decimals" -> decimals = (value as Number).toInt()
                    "ssino" -> ssino = (value as Number).toInt()
                    "ssinr" -> ssinr = (value as Number).toInt()
                    "ssins" -> ssins = (value as Number).toInt()
                    "findex" -> findex = (value as Number).toInt()
                    "imageRes" -> imageRes = (value as Number).toInt()
                    "addtax" -> addtax = value as Boolean
                    "showPeriod" -> showPeriod = value as Boolean
                    "sendImage" -> sendImage = value as Boolean
                    "back2" -> back2 = value as Boolean
                    "backonback" -> backonback = value as Boolean
                    "isImage" -> isImage = value as Boolean
                    "sendNoti" -> sendNoti = value as Boolean
                    "showCounter" -> showCounter = value as Boolean
                    "usecach" -> usecach = value as Boolean
                    "multiProds" -> multiProds = value as Boolean
                    "showAmountTotal" -> showAmountTotal = value as Boolean
                    "imageSize" -> imageSize = (value as Number).toFloat()
                    "codeSize" -> codeSize = (value as Number).toFloat()
                    "logoSize" -> logoSize = (value as Number).toFloat()
                    "sinSize" -> sinSize = (value as Number).toFloat()
                    "khSize" -> khSize = (value as Number).toFloat()
                    "connected" -> connected = (value as Number).toInt()
                    "dainp1" -> dainp1 = value as String
                    "dainp2" -> dainp2 = value as String
                    "madinp1" -> madinp1 = value as String
                    "madinp2" -> madinp2 = value as String
                    "color" -> color = value as String

                    "wpn" -> wpn = value as String
                    "key" -> this.key = value as String
                    "fs" -> fs = (value as Number).toFloat()
                    "gDrive" -> gDrive = value as Boolean
                    "msg" -> msg = value as String
                    "msgend" -> msgend = value as String
                    "showbillf" -> showbillf = value as Boolean
                    "showboundf" -> showboundf = value as Boolean
                    "showreportf" -> showreportf = value as Boolean
                    "ndate" -> ndate = value as Boolean
                    "formalw" -> formalw = value as Boolean
                    "isunit" -> isunit = value as Boolean
                    "totalBal" -> totalBal = value as Boolean
                    "isBonus" -> isBonus = value as Boolean
                    "isDiscount" -> isDiscount = value as Boolean
                    "discountPer" -> discountPer = value as Boolean
                    "showid" -> showid = value as Boolean
                    "showfinger" -> showfinger = value as Boolean
                    "showprod" -> showprod = value as Boolean
                    "showdata" -> showdata = value as Boolean
                    "showdate" -> showdate = value as Boolean
                    "showtime" -> showtime = value as Boolean
                    "showcur" -> showcur = value as Boolean
                    "showoldinnew" -> showoldinnew = value as Boolean
                    "showmony" -> showmony = value as Boolean
                    "showbox" -> showbox = value as Boolean
                    "login" -> login = value as Boolean
                    "addnote" -> addnote = value as Boolean
                    "bonusad" -> bonusad = value as Boolean
                    "nometer" -> nometer = value as Boolean
                    "showdet" -> showdet = value as Boolean
                    "sms" -> sms = value as Boolean
                    "direct" -> direct = value as Boolean
                    "isPdf" -> isPdf = value as Boolean
                    "showAccName" -> showAccName = value as Boolean
                    "page" -> page = (value as Number).toInt()
                    "wh" -> wh = (value as Number).toInt()
                    "sugCount" -> sugCount = (value as Number).toInt()
                    "dbldain" -> dbldain = value as String
                    "dblmadin" -> dblmadin = value as String
                    "bf1" -> bf1 = value as String
                    "bf2" -> bf2 = value as String
                    "bf3" -> bf3 = value as String
                    "bf4" -> bf4 = value as String
                    "rf1" -> rf1 = value as String
                    "rf2" -> rf2 = value as String
                    "rf3" -> rf3 = value as String
                    "rf4" -> rf4 = value as String
                    "billf1" -> billf1 = value as String
                    "billf2" -> billf2 = value as String
                    "billf3" -> billf3 = value as String
                    "billf4" -> billf4 = value as String
                    "sumNote" -> sumNote = value as String
                    "madinmsg" -> madinmsg = value as String
                    "dainmsg" -> dainmsg = value as String
                    "userToken" -> userToken = value as String
                    "session" -> session = value as String
                    "dirctWhats" -> dirctWhats = value as Boolean
                    "boundNote" -> boundNote = value as String
                    "billNote" -> billNote = value as String
                    "exNote" -> exNote = value as String
                    "notiNote" -> notiNote = value as String
                    "repNote" -> repNote = value as String
                    "lang" -> lang = value as String
                    "btAddress" -> btAddress = value as String
                    "btName" -> btName = value as String
                    "bacName" -> bacName = value as String
                    "seller" -> seller = value as String
                    "vat" -> vat = value as String
                    "defbouns" -> defbouns = value as String
                    "showCode" -> showCode = value as Boolean
                    "wts" -> wts = value as String
                    "khatmPath" -> khatmPath = value as String
                    "sigPath" -> sigPath = value as String
                    "header" -> header = value as String
                    "myphone" -> myphone = value as String
                    "tel" -> tel = value as String
                    "mm" -> mm = value as String
                    "mfb" -> mfb = value as String
                    "freeName" -> freeName = value as String
                    "freeTitle" -> freeTitle = value as String
                    "arn" -> arn = value as String
                    "enn" -> enn = value as String
                    "ard" -> ard = value as String
                    "end" -> end = value as String
                    "ph" -> ph = value as String
                    "isStore" -> isStore = value as Boolean
                    "showBackArrow" -> showBackArrow = value as Boolean
                    "closeBackup" -> closeBackup = value as Boolean
                    "toNum" -> toNum = value as Boolean
                    "showDateInMsg" -> showDateInMsg = value as Boolean
                    "showNameInMsg" -> showNameInMsg = value as Boolean
                    "exdateActivation" -> exdateActivation = value as Boolean
                    "showExdateInBill" -> showExdateInBill = value as Boolean
                    "showDocIdInMsg" -> showDocIdInMsg = value as Boolean
                    "nameChar" -> nameChar = (value as Number).toInt()
                }
            }

            // Shown only after the whole loop has finished without an exception. The text comes
            // from R.string.restored, looked up through the stored context, so it follows that
            // context's locale.
            Dialogs.loadToast(context, context.getString(R.string.restored))
        } catch (e: Exception) {
            // Any exception from parsing or from a cast inside the loop lands here. For example, a
            // JSON string under a Boolean key such as showid throws ClassCastException. Entries
            // applied before the failing one are not rolled back.
            Dialogs.loadToast(context, "فشل استعادة الاعدادات\n" + e.message)
        }
    }



    /**
     * Stored under bill1 with an Arabic default that ends in a space. v starts at the same text
     * that getString is given as its default, so a read that throws and a key that was never
     * written return the same value.
     */
    var bill1: String
        get() {
            var v = "الأخ "
            try {
                v = prefs.getString("bill1", "الأخ ") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                // apply() updates the in-memory map at once and writes to disk in the background,
                // so a read right after this setter already sees the new value even before the
                // file is saved.
                prefs.edit().putString("bill1", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }



    /**
     * Stored under its own name with an empty default. It is absent from toJsonString and from the
     * restore branches, so no JSON backup carries or changes it.
     */
    var fourWAToken: String
        get() {
            var v = ""
            try {
                v = prefs.getString("fourWAToken", "") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("fourWAToken", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Same shape as fourWAToken: empty default, storage key equal to the property name, and not
     * part of the JSON backup.
     */
    var fourWAPhone: String
        get() {
            var v = ""
            try {
                v = prefs.getString("fourWAPhone", "") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("fourWAPhone", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Shares bill1's default text but is stored under its own key, offer. The setter uses separate
     * edit, put and apply calls, which has the same effect as the chained form used elsewhere.
     */
    var offer: String
        get() {
            var v = "الأخ "
            try {
                v = prefs.getString("offer", "الأخ ") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("offer", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Also uses bill1's default text, stored under bill2. Each getter repeats its own copy of the
     * literal, so changing one property's default leaves the others as they are.
     */
    var bill2: String
        get() {
            var v = "الأخ "
            try {
                v = prefs.getString("bill2", "الأخ ") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("bill2", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * The Arabic default appears twice: once as the fallback for a read that throws and once as
     * the getString default. Both copies must change together to keep those two cases alike.
     */
    var dain: String
        get() {
            var v = "عليـــه"
            try {
                v = prefs.getString("dain", "عليـــه") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("dain", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Paired with dain under key madin. Restore casts the JSON value to String, so a number under
     * madin in a backup makes the cast throw and stops the restore at that entry.
     */
    var madin: String
        get() {
            var v = "لـــــه"
            try {
                v = prefs.getString("madin", "لـــــه") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("madin", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Boolean under usebtns, default false. getBoolean throws ClassCastException if the key was
     * ever written with another type, and the catch then leaves v at false.
     */
    var usebtns: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("usebtns", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("usebtns", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    // The stored value is read but the getter always reports true
    var active: Boolean
        get() {
            // The try only guards the read and its result is never assigned, so neither a stored
            // value nor a read that throws affects the value returned.
            try {
                prefs.getBoolean("active", true)
            } catch (e: java.lang.Exception) {
            }
            return true
        }
        set(value) {
            try {
                prefs.edit().putBoolean("active", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under isSecure. It is not exported by toJsonString, so a restore never changes
     * it.
     */
    var isSecure: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("isSecure", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("isSecure", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Exported and restored as showold but stored under showoldbal. Renaming the storage key would
     * strand values already saved, and renaming the property would leave older backups' showold
     * entries without a branch.
     */
    var showold: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showoldbal", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showoldbal", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }


    /**
     * Default false, and the storage key equals the property name. It is in the backup and
     * restored as a Boolean.
     */
    var showDateInMsg: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showDateInMsg", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showDateInMsg", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }


    /**
     * Same pattern as showDateInMsg. A JSON value here that is not true or false makes the cast
     * throw and stops the restore at this entry.
     */
    var showNameInMsg: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showNameInMsg", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showNameInMsg", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default false. It is exported by toJsonString and restored under the same name.
     */
    var showDocIdInMsg: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showDocIdInMsg", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showDocIdInMsg", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under oneheader. It is exported and restored by name.
     */
    var oneheader: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("oneheader", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("oneheader", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Defaults to true, unlike most flags here, so both a fresh install and a read that throws
     * report true.
     */
    var ex: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("ex", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("ex", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Defaults to true. Because the backup writes the current value or this default, restoring a
     * backup from a fresh install stores true explicitly, and any later change to this default
     * would no longer apply to that device.
     */
    var repeatBarcode: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("repeatBarcode", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("repeatBarcode", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under playBeep. Its branch sits near the top of the restore when, but what
     * decides the order of writes is the key order in the JSON, not the order of branches.
     */
    var playBeep: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("playBeep", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("playBeep", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Stored under showphone with a lower-case p, while the JSON uses showPhone. The getter and
     * setter must keep naming the same storage key, or values already saved are lost.
     */
    var showPhone: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showphone", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showphone", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Stored under dontsell, all lower case, with default true. It is exported as dontSell.
     */
    var dontSell: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("dontsell", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("dontsell", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true, and the storage key equals the property name.
     */
    var moveasboxsw: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("moveasboxsw", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("moveasboxsw", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false. Its sibling showadded2 defaults to true, so on a fresh install only the
     * second one is on.
     */
    var showadded: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showadded", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showadded", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true, the opposite of showadded. The two are stored, exported and restored
     * independently.
     */
    var showadded2: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showadded2", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showadded2", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under fixDate. It is restored as a Boolean.
     */
    var fixDate: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("fixDate", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("fixDate", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under show2p.
     */
    var show2p: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("show2p", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("show2p", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showmore.
     */
    var showmore: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showmore", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showmore", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Int with default 25 in both places. Restore gets a Double and truncates it, so 25.0 becomes
     * 25 and 25.9 would also become 25. It is the last branch of the restore when but the first
     * entry of the exported map.
     */
    var nameChar: Int
        get() {
            var v = 25
            try {
                v = prefs.getInt("nameChar", 25)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("nameChar", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * The two defaults differ. A missing key makes getInt return 5; the 3 is returned only when
     * getInt throws, for example when imageRes was stored with another type. So a fresh install
     * reports 5.
     */
    var imageRes: Int
        get() {
            var v = 3
            try {
                v = prefs.getInt("imageRes", 5)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("imageRes", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }


    /**
     * Likewise split: a missing key gives 4, and a read that throws gives 3. Restore truncates the
     * JSON number with toInt.
     */
    var decimals: Int
        get() {
            var v = 3
            try {
                v = prefs.getInt("decimals", 4)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("decimals", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Int with default 3 in both places, so a missing key and an unreadable key agree. ssinbl,
     * ssinr, ssins and ssino follow the same pattern, each under its own key.
     */
    var ssinb: Int
        get() {
            var v = 3
            try {
                v = prefs.getInt("ssinb", 3)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("ssinb", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default 3 under ssinbl. It is restored through Number.toInt.
     */
    var ssinbl: Int
        get() {
            var v = 3
            try {
                v = prefs.getInt("ssinbl", 3)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("ssinbl", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default 3 under ssinr.
     */
    var ssinr: Int
        get() {
            var v = 3
            try {
                v = prefs.getInt("ssinr", 3)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("ssinr", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default 3 under ssins.
     */
    var ssins: Int
        get() {
            var v = 3
            try {
                v = prefs.getInt("ssins", 3)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("ssins", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default 3 under ssino. In the exported map it sits between ssinbl and ssinr.
     */
    var ssino: Int
        get() {
            var v = 3
            try {
                v = prefs.getInt("ssino", 3)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("ssino", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Int with default 0 in both places. It is exported as a number and restored by truncation.
     */
    var findex: Int
        get() {
            var v = 0
            try {
                v = prefs.getInt("findex", 0)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("findex", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under addtax.
     */
    var addtax: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("addtax", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("addtax", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showPeriod.
     */
    var showPeriod: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showPeriod", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showPeriod", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under sendImage.
     */
    var sendImage: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("sendImage", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("sendImage", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under isImage.
     */
    var isImage: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("isImage", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("isImage", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under backonback. In the export it precedes back2.
     */
    var backonback: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("backonback", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("backonback", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under back2, stored separately from backonback.
     */
    var back2: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("back2", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("back2", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }


    /**
     * Default true under sendNoti.
     */
    var sendNoti: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("sendNoti", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("sendNoti", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default false under showCounter.
     */
    var showCounter: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showCounter", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showCounter", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under usecach. The key keeps that spelling, and the JSON name matches it.
     */
    var usecach: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("usecach", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("usecach", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under multiProds.
     */
    var multiProds: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("multiProds", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("multiProds", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under showAmountTotal.
     */
    var showAmountTotal: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showAmountTotal", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showAmountTotal", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default false. It is included in the backup and restored as a Boolean.
     */
    var showExdateInBill: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showExdateInBill", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showExdateInBill", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under exdateActivation.
     */
    var exdateActivation: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("exdateActivation", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("exdateActivation", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Float with default 0F. Restore narrows the parsed Double with toFloat, so digits beyond
     * Float precision are dropped; for example, 0.1 is stored as the nearest Float.
     */
    var imageSize: Float
        get() {
            var v = 0F
            try {
                v = prefs.getFloat("imageSize", 0F)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putFloat("imageSize", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Float with default 2F in both places, unlike the other size properties, which start at 0F.
     */
    var codeSize: Float
        get() {
            var v = 2F
            try {
                v = prefs.getFloat("codeSize", 2F)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putFloat("codeSize", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Float with default 0F under logoSize.
     */
    var logoSize: Float
        get() {
            var v = 0F
            try {
                v = prefs.getFloat("logoSize", 0F)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putFloat("logoSize", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Float with default 0F under sinSize.
     */
    var sinSize: Float
        get() {
            var v = 0F
            try {
                v = prefs.getFloat("sinSize", 0F)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putFloat("sinSize", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Float with default 0F under khSize.
     */
    var khSize: Float
        get() {
            var v = 0F
            try {
                v = prefs.getFloat("khSize", 0F)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putFloat("khSize", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * A missing key yields 0 from getInt; the starting 1 is returned only if the read throws. It
     * is exported as a number and restored through toInt.
     */
    var connected: Int
        get() {
            var v = 1
            try {
                v = prefs.getInt("connected", 0)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("connected", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Arabic default repeated in both places, stored under dainp1. It is restored as a String.
     */
    var dainp1: String
        get() {
            var v = "الأخ"
            try {
                v = prefs.getString("dainp1", "الأخ") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("dainp1", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under dainp2.
     */
    var dainp2: String
        get() {
            var v = "عليكم مبلغ"
            try {
                v = prefs.getString("dainp2", "عليكم مبلغ") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("dainp2", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under madinp1, matching dainp1's text.
     */
    var madinp1: String
        get() {
            var v = "الأخ"
            try {
                v = prefs.getString("madinp1", "الأخ") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("madinp1", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under madinp2.
     */
    var madinp2: String
        get() {
            var v = "لكم مبلغ"
            try {
                v = prefs.getString("madinp2", "لكم مبلغ") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("madinp2", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Kept as text with a default that starts with #. Nothing checks the format on write, so any
     * string set here or restored from JSON is returned unchanged.
     */
    var color: String
        get() {
            var v = "#ffffffff"
            try {
                v = prefs.getString("color", "#ffffffff") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("color", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default is a package-name string under wpn. It is exported and restored as a String.
     */
    var wpn: String
        get() {
            var v = "com.whatsapp"
            try {
                v = prefs.getString("wpn", "com.whatsapp") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("wpn", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default text begins with a plus sign and is stored under key. The JSON branch assigns it
     * through this.key.
     */
    var key: String
        get() {
            var v = "+967"
            try {
                v = prefs.getString("key", "+967") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("key", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Float with default 1F in both places. A backup writes it as 1.0, and restore narrows the
     * Double back with toFloat.
     */
    var fs: Float
        get() {
            var v = 1F
            try {
                v = prefs.getFloat("fs", 1F)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putFloat("fs", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Kept as an Int under dbu. The getter reports true only for 1, so a stored 0 or 2 both read
     * as false, and the setter writes only 1 or 0. A missing key gives 1, that is true. The JSON
     * carries the Boolean form, so a restore passes through this conversion.
     */
    var gDrive: Boolean
        get() {
            var v = true
            try {
                v = prefs.getInt("dbu", 1) == 1
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("dbu", if (value) 1 else 0).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under directGD.
     */
    var directGD: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("directGD", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("directGD", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * The root URL of the Drive REST service the Drive client calls. Google's by default; not
     * exported in the backup JSON.
     */
    var driveUrl: String
        get() {
            var v = "https://www.googleapis.com/"
            try {
                // With a non-null default, getString returns that default when the key is missing,
                // and toString turns the String? result into a non-null String.
                v = prefs.getString("driveUrl", v).toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("driveUrl", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under canResume. It is not in the JSON map.
     */
    var canResume: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("canResume", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("canResume", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under msg, repeated in both places.
     */
    var msg: String
        get() {
            var v = "المحاسب الذكي برو"
            try {
                v = prefs.getString("msg", "المحاسب الذكي برو") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("msg", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under msgend.
     */
    var msgend: String
        get() {
            var v = ""
            try {
                v = prefs.getString("msgend", "") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("msgend", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default false under showbillf.
     */
    var showbillf: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showbillf", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showbillf", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showboundf.
     */
    var showboundf: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showboundf", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showboundf", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showreportf.
     */
    var showreportf: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showreportf", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showreportf", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under ndate.
     */
    var ndate: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("ndate", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("ndate", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under formalw.
     */
    var formalw: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("formalw", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("formalw", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under isunit.
     */
    var isunit: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("isunit", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("isunit", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Stored under totalbal, all lower case, while the JSON uses totalBal.
     */
    var totalBal: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("totalbal", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("totalbal", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under isBonus.
     */
    var isBonus: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("isBonus", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("isBonus", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under isDiscount.
     */
    var isDiscount: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("isDiscount", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("isDiscount", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under discountPer, stored independently of isDiscount.
     */
    var discountPer: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("discountPer", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("discountPer", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under showid.
     */
    var showid: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showid", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showid", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under showfinger.
     */
    var showfinger: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showfinger", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showfinger", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under showprod.
     */
    var showprod: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showprod", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showprod", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showdata.
     */
    var showdata: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showdata", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showdata", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showdate.
     */
    var showdate: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showdate", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showdate", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showtime.
     */
    var showtime: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showtime", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showtime", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under showcur.
     */
    var showcur: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showcur", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showcur", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under showoldinnew, separate from the showold flag.
     */
    var showoldinnew: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showoldinnew", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showoldinnew", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under showmony.
     */
    var showmony: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showmony", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showmony", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showbox.
     */
    var showbox: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showbox", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showbox", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under login. It is included in the backup, so a restore can switch it.
     */
    var login: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("login", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("login", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under addnote.
     */
    var addnote: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("addnote", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("addnote", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under bonusad.
     */
    var bonusad: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("bonusad", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("bonusad", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under nometer.
     */
    var nometer: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("nometer", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("nometer", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under showdet.
     */
    var showdet: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showdet", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showdet", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under sms.
     */
    var sms: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("sms", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("sms", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under direct.
     */
    var direct: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("direct", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("direct", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Stored under pdf, while the property and the JSON name are isPdf.
     */
    var isPdf: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("pdf", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("pdf", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under showAccName.
     */
    var showAccName: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showAccName", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showAccName", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Int with default 1 in both places.
     */
    var page: Int
        get() {
            var v = 1
            try {
                v = prefs.getInt("page", 1)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("page", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Int with default 1 in both places.
     */
    var wh: Int
        get() {
            var v = 1
            try {
                v = prefs.getInt("wh", 1)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("wh", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * A missing key gives 10; the starting 1 is returned only if getInt throws.
     */
    var sugCount: Int
        get() {
            var v = 1
            try {
                v = prefs.getInt("sugCount", 10)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putInt("sugCount", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Arabic default under dbldain. toString turns the String? result into a non-null String, and
     * a missing key gives the default.
     */
    var dbldain: String
        get() {
            var v = "تحويل الى حساب"
            try {
                v = prefs.getString("dbldain", "تحويل الى حساب").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("dbldain", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under dblmadin.
     */
    var dblmadin: String
        get() {
            var v = "تحويل من حساب"
            try {
                v = prefs.getString("dblmadin", "تحويل من حساب").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("dblmadin", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default label under bf1. bf2, bf3 and bf4 are its siblings, each with its own key and
     * default.
     */
    var bf1: String
        get() {
            var v = "المستلم"
            try {
                v = prefs.getString("bf1", "المستلم").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("bf1", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under bf2, the same text as rf1.
     */
    var bf2: String
        get() {
            var v = "مدير الحسابات"
            try {
                v = prefs.getString("bf2", "مدير الحسابات").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("bf2", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under bf3, the same text as billf3.
     */
    var bf3: String
        get() {
            var v = "الصندوق"
            try {
                v = prefs.getString("bf3", "الصندوق").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("bf3", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under bf4, the same text as rf4 and billf4.
     */
    var bf4: String
        get() {
            var v = "المدير العام"
            try {
                v = prefs.getString("bf4", "المدير العام").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("bf4", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Arabic default under rf1.
     */
    var rf1: String
        get() {
            var v = "مدير الحسابات"
            try {
                v = prefs.getString("rf1", "مدير الحسابات").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("rf1", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under rf2.
     */
    var rf2: String
        get() {
            var v = ""
            try {
                v = prefs.getString("rf2", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("rf2", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under rf3.
     */
    var rf3: String
        get() {
            var v = ""
            try {
                v = prefs.getString("rf3", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("rf3", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under rf4.
     */
    var rf4: String
        get() {
            var v = "المدير العام"
            try {
                v = prefs.getString("rf4", "المدير العام").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("rf4", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Arabic default under billf1, the same text as bf1.
     */
    var billf1: String
        get() {
            var v = "المستلم"
            try {
                v = prefs.getString("billf1", "المستلم").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("billf1", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under billf2.
     */
    var billf2: String
        get() {
            var v = "المخازن"
            try {
                v = prefs.getString("billf2", "المخازن").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("billf2", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under billf3.
     */
    var billf3: String
        get() {
            var v = "الصندوق"
            try {
                v = prefs.getString("billf3", "الصندوق").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("billf3", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under billf4.
     */
    var billf4: String
        get() {
            var v = "المدير العام"
            try {
                v = prefs.getString("billf4", "المدير العام").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("billf4", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * The multi-line Arabic default, with its embedded newlines, is written out twice, and both
     * copies must stay identical.
     */
    var sumNote: String
        get() {
            var v =
                "الرجاء مصادقة الرصيد وموافاتنا بالرد\n\nعلما انه لايوجد لدينا أي ارصدة اخرى خلال الفترة المحددة\n\n"
            try {
                v = prefs.getString(
                    "sumNote",
                    "الرجاء مصادقة الرصيد وموافاتنا بالرد\n\nعلما انه لايوجد لدينا أي ارصدة اخرى خلال الفترة المحددة\n\n"
                ).toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("sumNote", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Arabic default under madinmsg.
     */
    var madinmsg: String
        get() {
            var v = "لكم"
            try {
                v = prefs.getString("madinmsg", "لكم").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("madinmsg", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Arabic default under dainmsg.
     */
    var dainmsg: String
        get() {
            var v = "عليكم"
            try {
                v = prefs.getString("dainmsg", "عليكم").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("dainmsg", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Empty default. Unlike fourWAToken, this one is in the backup map, so an export carries it
     * and a restore overwrites it.
     */
    var userToken: String
        get() {
            var v = ""
            try {
                v = prefs.getString("userToken", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("userToken", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default. It is exported and restored like userToken.
     */
    var session: String
        get() {
            var v = ""
            try {
                v = prefs.getString("session", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("session", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under boundNote.
     */
    var boundNote: String
        get() {
            var v = ""
            try {
                v = prefs.getString("boundNote", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("boundNote", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under billNote.
     */
    var billNote: String
        get() {
            var v = ""
            try {
                v = prefs.getString("billNote", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("billNote", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under exNote.
     */
    var exNote: String
        get() {
            var v = ""
            try {
                v = prefs.getString("exNote", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("exNote", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Empty default under notiNote.
     */
    var notiNote: String
        get() {
            var v = ""
            try {
                v = prefs.getString("notiNote", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("notiNote", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Empty default under repNote.
     */
    var repNote: String
        get() {
            var v = ""
            try {
                v = prefs.getString("repNote", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("repNote", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default ar under lang. It is included in the backup, so a restore can change it.
     */
    var lang: String
        get() {
            var v = "ar"
            try {
                v = prefs.getString("lang", "ar").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("lang", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Empty default under btAddress. It is exported, so restoring on another device copies it
     * there.
     */
    var btAddress: String
        get() {
            var v = ""
            try {
                v = prefs.getString("btAddress", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("btAddress", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under btName.
     */
    var btName: String
        get() {
            var v = ""
            try {
                v = prefs.getString("btName", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("btName", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under bacName.
     */
    var bacName: String
        get() {
            var v = ""
            try {
                v = prefs.getString("bacName", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("bacName", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under email. It is not in the JSON map.
     */
    var email: String
        get() {
            var v = ""
            try {
                v = prefs.getString("email", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("email", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default is a fixed URL string repeated in both places. It is not exported, so a restore
     * keeps the device's own value.
     */
    var baseUrl: String
        get() {
            var v = "http://203.0.113.10:2165/api/"
            try {
                v = prefs.getString("baseUrl", "http://203.0.113.10:2165/api/").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("baseUrl", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under seller.
     */
    var seller: String
        get() {
            var v = ""
            try {
                v = prefs.getString("seller", "").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("seller", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * A numeric setting kept as text, default 0. Restore requires a JSON string here, so a backup
     * holding a bare number under vat fails at that entry.
     */
    var vat: String
        get() {
            var v = "0"
            try {
                v = prefs.getString("vat", "0").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("vat", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Also text with default 0, and the same rule applies on restore.
     */
    var defbouns: String
        get() {
            var v = "0"
            try {
                v = prefs.getString("defbouns", "0").toString()
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("defbouns", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default true under showCode.
     */
    var showCode: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("showCode", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showCode", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Stored under wtses while the property and the JSON name are wts. The default is a bracketed
     * text, stored and returned as written, with nothing parsed here.
     */
    var wts: String
        get() {
            var v = "[{'n':'com.whatsapp'}]"
            try {
                v = prefs.getString("wtses", "[{'n':'com.whatsapp'}]") ?: v
            } catch (e: java.lang.Exception) {}
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("wtses", value).apply()
            } catch (e: java.lang.Exception) {}
        }
    /**
     * Stored under khatm with a default of a single space, so a caller that tests for an empty
     * string sees non-empty text on a fresh install.
     */
    var khatmPath: String
        get() {
            var v = " "
            try {
                v = prefs.getString("khatm", " ") ?: v
            } catch (e: java.lang.Exception) {}
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("khatm", value).apply()
            } catch (e: java.lang.Exception) {}
        }

    /**
     * Stored under sig with the same single-space default as khatmPath.
     */
    var sigPath: String
        get() {
            var v = " "
            try {
                v = prefs.getString("sig", " ") ?: v
            } catch (e: java.lang.Exception) {}
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("sig", value).apply()
            } catch (e: java.lang.Exception) {}
        }

    /**
     * Empty default under header.
     */
    var header: String
        get() {
            var v = ""
            try {
                v = prefs.getString("header", "") ?: v
            } catch (e: java.lang.Exception) {}
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("header", value).apply()
            } catch (e: java.lang.Exception) {}
        }


    /**
     * Stored under pass2, not pass. It is not exported.
     */
    var pass: String
        get() {
            var v = ""
            try {
                v = prefs.getString("pass2", "") ?: v
            } catch (e: java.lang.Exception) {}
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("pass2", value).apply()
            } catch (e: java.lang.Exception) {}
        }
    /**
     * Empty default under un. It is not in the JSON map.
     */
    var un: String
        get() {
            var v = ""
            try {
                v = prefs.getString("un", "") ?: v
            } catch (e: java.lang.Exception) {}
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("un", value).apply()
            } catch (e: java.lang.Exception) {}
        }
    /**
     * Default is a phone-style text beginning with a plus sign. It is exported and restored.
     */
    var myphone: String
        get() {
            var v = "+967000000000"
            try {
                v = prefs.getString("myphone", "+967000000000") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("myphone", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Empty default under ud. It is not exported.
     */
    var ud: String
        get() {
            var v = ""
            try {
                v = prefs.getString("ud", "") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("ud", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Int with default 137 in both places. It is not in the JSON map.
     */
    var ov: Int
        get() {
            var v = 137
            try {
                v = prefs.getInt("ov", 137)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putInt("ov", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default is a fixed URL string. It is in the backup, so a restore can replace it.
     */
    var tel: String
        get() {
            var v = "https://t.me/example"
            try {
                v = prefs.getString("tel", "https://t.me/example") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("tel", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default is a fixed URL string. Unlike tel and mfb, it is not exported.
     */
    var yt: String
        get() {
            var v = "https://www.youtube.com/@example"
            try {
                v = prefs.getString("yt", "https://www.youtube.com/@example") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("yt", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default is a fixed mail-style text. It is exported and restored.
     */
    var mm: String
        get() {
            var v = "contact@mail.example"
            try {
                v = prefs.getString("mm", "contact@mail.example") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("mm", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default is a fixed URL string. It is exported and restored.
     */
    var mfb: String
        get() {
            var v = "https://www.facebook.com/example"
            try {
                v = prefs.getString("mfb", "https://www.facebook.com/example") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("mfb", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default is a fixed URL string repeated in both places. It is not exported.
     */
    var ws1: String
        get() {
            var v = "https://wa-gateway.example/api/Agent_Client_/"
            try {
                v = prefs.getString("ws1", "https://wa-gateway.example/api/Agent_Client_/")
                    ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("ws1", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default is a fixed URL string. It is not exported.
     */
    var ws2: String
        get() {
            var v = "https://app.provider.example/api/customer/"
            try {
                v = prefs.getString("ws2", "https://app.provider.example/api/customer/")
                    ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("ws2", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default is a fixed URL string under bu. It is not exported.
     */
    var bu: String
        get() {
            var v = "http://admin.example/khAdmin/api/"
            try {
                v = prefs.getString("bu", "http://admin.example/khAdmin/api/") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                val editor = prefs.edit()
                editor.putString("bu", value)
                editor.apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Arabic default ending in a space, under freeName.
     */
    var freeName: String
        get() {
            var v = "فاتورة خدمية "
            try {
                v = prefs.getString("freeName", "فاتورة خدمية ") ?: v
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("freeName", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * A missing key returns the getString default. The different text after the elvis would apply
     * only if getString returned null, and the starting v applies only if the read throws.
     */
    var freeTitle: String
        get() {
            var v = "الأخ"
            try {
                v = prefs.getString("freeTitle", "الأخ") ?: "فاتورة خدمية "
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putString("freeTitle", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Stored under name. The as String cast throws if getString yields null, and the catch then
     * keeps the empty default.
     */
    var arn: String
        get(){

            var v=""
            try{
                v=prefs.getString("name", "") as String
            }catch (e:java.lang.Exception){}
            return v
        }
        set(value) {
            try{
                prefs.edit().putString("name",value).apply()
            }catch (e:java.lang.Exception){}
        }
    /**
     * Stored under nameEn, with the same cast-and-catch fallback to empty.
     */
    var enn: String
        get(){

            var v=""
            try{
                v=prefs.getString("nameEn", "") as String
            }catch (e:java.lang.Exception){}
            return v
        }
        set(value) {
            try{
                prefs.edit().putString("nameEn",value).apply()
            }catch (e:java.lang.Exception){}
        }
    /**
     * Stored under address, exported as ard.
     */
    var ard: String
        get(){

            var v=""
            try{
                v=prefs.getString("address", "") as String
            }catch (e:java.lang.Exception){}
            return v
        }
        set(value) {
            try{
                prefs.edit().putString("address",value).apply()
            }catch (e:java.lang.Exception){}
        }
    /**
     * Empty default under whatsUsername. It is not exported.
     */
    var whatsUsername: String
        get(){

            var v=""
            try{
                v=prefs.getString("whatsUsername", "") as String
            }catch (e:java.lang.Exception){}
            return v
        }
        set(value) {
            try{
                prefs.edit().putString("whatsUsername",value).apply()
            }catch (e:java.lang.Exception){}
        }
    /**
     * Empty default under whatsPassword. It is not exported.
     */
    var whatsPassword: String
        get(){

            var v=""
            try{
                v=prefs.getString("whatsPassword", "") as String
            }catch (e:java.lang.Exception){}
            return v
        }
        set(value) {
            try{
                prefs.edit().putString("whatsPassword",value).apply()
            }catch (e:java.lang.Exception){}
        }

    /**
     * Stored under addressEn, exported as end.
     */
    var end: String
        get(){

            var v=""
            try{
                v=prefs.getString("addressEn", "") as String
            }catch (e:java.lang.Exception){}
            return v
        }
        set(value) {
            try{
                prefs.edit().putString("addressEn",value).apply()
            }catch (e:java.lang.Exception){}
        }
    /**
     * Stored under phone, exported as ph, and separate from myphone.
     */
    var ph: String
        get(){

            var v=""
            try{
                v=prefs.getString("phone", "") as String
            }catch (e:java.lang.Exception){}
            return v
        }
        set(value) {
            try{
                prefs.edit().putString("phone",value).apply()
            }catch (e:java.lang.Exception){}
        }
    /**
     * Stored under isstore, all lower case, while the JSON uses isStore.
     */
    var isStore: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("isstore", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("isstore", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }


    /**
     * Default false under showBackArrow.
     */
    var showBackArrow: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("showBackArrow", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("showBackArrow", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }


    /**
     * Default true under closeBackup.
     */
    var closeBackup: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("closeBackup", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("closeBackup", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }

    /**
     * Default true under toNum.
     */
    var toNum: Boolean
        get() {
            var v = true
            try {
                v = prefs.getBoolean("toNum", true)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("toNum", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under dirctWhats. The key keeps that spelling, and the restore branch matches
     * it.
     */
    var dirctWhats: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("dirctWhats", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("dirctWhats", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }
    /**
     * Default false under is4WAService. It is not in the JSON map.
     */
    var is4WAService: Boolean
        get() {
            var v = false
            try {
                v = prefs.getBoolean("is4WAService", false)
            } catch (e: java.lang.Exception) {
            }
            return v
        }
        set(value) {
            try {
                prefs.edit().putBoolean("is4WAService", value).apply()
            } catch (e: java.lang.Exception) {
            }
        }


    companion object {
        @Volatile
        private var INSTANCE: MySettings? = null

        /**
         * Double-checked locking: the fast path returns an existing instance without locking. On
         * first use, the second check inside synchronized stops two threads that both saw null
         * from each building an object. Once INSTANCE is set, the context passed by later callers
         * is ignored.
         */
        fun getInstance(context: Context): MySettings {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: MySettings(context).also { INSTANCE = it }
            }
        }

    }

}
