package com.kh.kh.sanadat.models

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.SmsManager

/**
 * Sends msg to phone by the account's message way (msgway): 2 opens WhatsApp (openWhatsApp2); any
 * other way sends it as an SMS through the phone's SmsManager, split into parts when it is long.
 */
fun sendMessage(context: Context, msgway: Int, msg: String, phone: String) {
    if (msgway == 2) {
        openWhatsApp2(context, msg, phone)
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
 * Sends msg to phone at once through the message gateway (WhatsApp.sendWhatsMsg), which posts its
 * own progress and result notifications. name is the account the message is for.
 */
fun directSms(context: Context, msg: String, phone: String, name: String) {
    WhatsApp.sendWhatsMsg(phone, msg, context, { })
}

/**
 * Opens WhatsApp (the package chosen in the settings, wpn) on a chat with phone, msg filled in.
 */
fun openWhatsApp2(context: Context, msg: String, phone: String) {
    val intent = Intent(Intent.ACTION_VIEW,
        Uri.parse("https://api.whatsapp.com/send?phone=${phone.filter { it.isDigit() }}&text=${Uri.encode(msg)}"))
    intent.setPackage(MySettings.getInstance(context).wpn)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        Dialogs.loadToast(context, e.message)
    }
}
