package com.kh.kh.sanadat.models

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.SmsManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.kh.kh.sanadat.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends msg to phone by the account's message way (msgway): 2 sends it through the WhatsApp gateway
 * with direct WhatsApp on (dirctWhats), else opens WhatsApp (openWhatsApp2); any other way sends it
 * as an SMS through the phone's SmsManager, split into parts when it is long.
 */
fun sendMessage(context: Context, msgway: Int, msg: String, phone: String) {
    if (msgway == 2) {
        if (MySettings.getInstance(context).dirctWhats) scheduleSendWhatsapp(context, phone, msg, "")
        else openWhatsApp2(context, msg, phone)
    } else {
        try {
            val sms = SmsManager.getDefault()
            sms.sendMultipartTextMessage(phone, null, sms.divideMessage(msg), null, null)
        } catch (e: Exception) {
            Dialogs.loadToast(context, e.message)
        }
    }
}

/**
 * Sends msg to phone at once through the SMS gateway account that Login2 logged in to (bu +
 * "sendSMS", with its un and pass); name is the account the message is for, which the gateway keeps
 * in the sent-message list that Msgs shows. onSent runs once the gateway has taken it.
 */
fun directSms(context: Context, msg: String, phone: String, name: String, onSent: () -> Unit = DirectSmsLambda) {
    val setting = MySettings.getInstance(context)
    val request = object : StringRequest(Method.POST, setting.bu + "sendSMS", { response ->
        try {
            val json = JSONObject(response)
            if (json.get("res").toString() == "success") {
                Dialogs.loadToast(context, json.optString("msg"))
                onSent()
            } else Dialogs.loadToast(context, context.getString(R.string.userdataerror))
        } catch (e: JSONException) {
            Dialogs.loadToast(context, e.message)
        }
    }, { Dialogs.loadToast(context, context.getString(R.string.connerror)) }) {
        override fun getParams(): MutableMap<String, String> =
            hashMapOf("un" to setting.un, "pass" to setting.pass, "phone" to phone, "msg" to msg, "name" to name)
    }
    appRequestQueue(context).add(request)
}

private var appQueue: RequestQueue? = null

/** The one request queue that the SMS and WhatsApp gateway calls share for the app's lifetime. */
@Synchronized
internal fun appRequestQueue(context: Context): RequestQueue =
    appQueue ?: Volley.newRequestQueue(context.applicationContext).also { appQueue = it }

/**
 * Opens WhatsApp (the package chosen in the settings, wpn) on a chat with phone, with the country
 * code (key) as the gateway gets it, msg filled in.
 */
fun openWhatsApp2(context: Context, msg: String, phone: String) {
    val setting = MySettings.getInstance(context)
    val intent = Intent(Intent.ACTION_VIEW,
        Uri.parse("https://api.whatsapp.com/send?phone=${getPhoneNumber(phone, setting.key).filter { it.isDigit() }}&text=${Uri.encode(msg)}"))
    intent.setPackage(setting.wpn)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        Dialogs.loadToast(context, e.message)
    }
}
