/*
 * Sends WhatsApp messages and checks account state through one of two HTTP back ends, chosen on
 * every call by the is4WAService flag in MySettings. sendWhatsMsg and accountState only dispatch;
 * each back end builds a JSON POST, adds it to the shared Volley queue from appRequestQueue, and
 * reports the outcome only through the callback it was given. Sending paths post a waiting
 * notification first and a result notification on every outcome, then pass a WorkManager Result to
 * the callback. State paths show a progress dialog that both listeners dismiss, then call back
 * with found, linked and days, or with false, false, 0 on any failure.
 */
package com.kh.kh.sanadat.models

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.work.ListenableWorker
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.kh.kh.sanadat.R
import org.json.JSONException
import org.json.JSONObject
import kotlin.text.Charsets

/**
 * Holds no state of its own; every call reads MySettings again, so a settings change applies from
 * the next call on.
 */
object WhatsApp {
    fun sendWhatsMsg(mobileNo: String, msg: String,
                     context: Context,action: (ListenableWorker.Result) -> Unit,
                     base64: String? = null,isGroup:Boolean=false)
    {
        // isGroup reaches only ourService, because the other back end's body has no group field.
        if (MySettings.getInstance(context).is4WAService)
        {
            fourWAService(mobileNo, msg, context,action, base64)
        }
        else
        {
            ourService(mobileNo, msg, context,action, base64,isGroup)
        }
    }

    fun accountState(context: Context,p:String,key:String, t: String,action: (Boolean,Boolean,Int) -> Unit)
    {
        // key is used only by fourWAState; ourState ignores it and authenticates with p and t.
        if (MySettings.getInstance(context).is4WAService)
        {
            fourWAState(context,p,key,t,action)
        }
        else
        {
            ourState(context,p,t,action)
        }
    }

    /**
     * Maps the MIME prefix of a data URI to an extension, so "data:image/jpeg;base64,..." gives
     * "jpg". Raw Base64 with no data: prefix, or any unlisted type, gives "unknown".
     */
    fun detectFileType(base64: String): String {
        return when {
            base64.startsWith("data:image/png") -> "png"
            base64.startsWith("data:image/jpeg") || base64.startsWith("data:image/jpg") -> "jpg"
            base64.startsWith("data:image/gif") -> "gif"
            base64.startsWith("data:image/webp") -> "webp"
            base64.startsWith("data:application/pdf") -> "pdf"
            base64.startsWith("data:application/msword") -> "doc"
            base64.startsWith("data:application/vnd.openxmlformats-officedocument.wordprocessingml.document") -> "docx"
            base64.startsWith("data:application/vnd.ms-excel") -> "xls"
            base64.startsWith("data:application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") -> "xlsx"
            base64.startsWith("data:application/vnd.ms-powerpoint") -> "ppt"
            base64.startsWith("data:application/vnd.openxmlformats-officedocument.presentationml.presentation") -> "pptx"
            base64.startsWith("data:text/plain") -> "txt"
            else -> "unknown"
        }
    }
    fun ourService(mobileNo: String, msg: String,
                   ctx: Context,action: (ListenableWorker.Result) -> Unit,
                   base64: String? = null,isGroup:Boolean=false
    )
    {
        val settings = MySettings.getInstance(ctx)
        // The recipient is converted by getPhoneNumber with the stored key before it goes into the
        // body.
        val number = getPhoneNumber(mobileNo, settings.key)
        // The endpoint name is appended to ws2 as is, with no separator added.
        val urlString = settings.ws2 + "send-message"
        val s1 = ctx.getString(R.string.plesase_wait)
        val s2 = ctx.getString(R.string.sending_message)
        // The waiting notification goes out before the request is queued; each listener posts the
        // final one.
        sendNotification(ctx, s1, s2, false)
        // Windows and old Mac line endings become \n, so "a\r\nb\rc" is sent as "a\nb\nc".
        val cleanMsg = msg.replace("\r\n", "\n").replace("\r", "\n")
        val requestBody = JSONObject()
        // The attachment's name comes from its data URI type, so a PDF data URI gives "file.pdf".
        val fileName = if (base64.isNullOrEmpty()) "" else "file.${detectFileType(base64)}"
        requestBody.put("receiver", number)
        requestBody.put("provider", "whatsApp")
        requestBody.put("doc_type", if (base64.isNullOrEmpty()) "text" else "file")
        requestBody.put("message", cleanMsg)
        requestBody.put("filename", fileName)
        // The same normalized text is sent as both message and note.
        requestBody.put("note", cleanMsg)
        requestBody.put("is_group",isGroup)
        // The file field is added only when there is an attachment.
        if (!base64.isNullOrEmpty()) {
            requestBody.put("file", base64)
        }
        // The body is serialized once here. The request is built with a null JSON body, so the
        // getBody override below must return these bytes.
        val bodyString = requestBody.toString()
        val queue = appRequestQueue(ctx)
        val responseListener = Response.Listener<JSONObject> { response ->
            try {
                // Every read uses an opt getter with a default, so a missing result or field falls
                // back to "No message", -1 or "unknown" instead of throwing.
                val status = response.optBoolean("status", false)
                val result = response.optJSONObject("result")
                val resultMessage = result?.optString("message", "No message") ?: "No message"
                val messageId = result?.optInt("message_id", -1) ?: -1
                val statusStr = result?.optString("status", "unknown") ?: "unknown"
                // Only the top-level status decides the Result; result.status is only logged.
                if (status) {
                    sendNotification(ctx, resultMessage, "", true)
                    action(ListenableWorker.Result.success()) // ✅ Success
                } else {
                    sendNotification(ctx, "Failed", resultMessage, true)
                    action(ListenableWorker.Result.failure()) // ❌ Failed
                }
                Log.d("Volley", "Message ID: $messageId, Status: $statusStr")
            } catch (e: JSONException) {
                sendNotification(ctx, "JSON Parsing Error", e.message.toString(), true)
                action(ListenableWorker.Result.failure())
            }
        }
        val errorListener = Response.ErrorListener { error ->
            try {
                // When there is no network response, for example after a timeout, the code is
                // reported as 0 and the body as "No response body".
                val statusCode = error.networkResponse?.statusCode ?: 0
                val data = error.networkResponse?.data
                val responseBody = data?.toString(Charsets.UTF_8) ?: "No response body"
                Log.e("Volley", "Error Code: $statusCode, Response: $responseBody")
                sendNotification(ctx, "Send Failed ($statusCode)", responseBody, true)
                action(ListenableWorker.Result.failure())
            } catch (e: Exception) {
                sendNotification(ctx, "Unknown Error", e.message ?: "Unknown", true)
                action(ListenableWorker.Result.failure())
            }
        }
        val request = object : JsonObjectRequest(
            Request.Method.POST, urlString, null,
            responseListener, errorListener
        ) {
            override fun getHeaders(): Map<String, String> {
                // The credentials are read from settings when Volley asks for the headers, not
                // when the request is built.
                val authString = "${settings.whatsUsername}:${settings.whatsPassword}"
                val authEncBytes = Base64.encodeToString(authString.toByteArray(), Base64.NO_WRAP)
                return mapOf(
                    "Authorization" to "Basic $authEncBytes",
                    "Content-Type" to "application/json",
                    "Accept" to "application/json"
                )
            }

            override fun getBody(): ByteArray = bodyString.toByteArray()
        }
        // The first timeout is 60 s. With Volley's default of one retry and a multiplier of 1.0,
        // the retry waits 120 s, so about three minutes can pass before the error listener runs.
        request.retryPolicy = DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f)
        queue.add(request)
    }

    fun fourWAService(
        mobileNo: String,
        msg: String,
        context: Context,
        action: (ListenableWorker.Result) -> Unit,
        base64: String? = null
    ) {
        val settings = MySettings.getInstance(context)
        // The parameter is shadowed by its getPhoneNumber result, so only the converted recipient
        // is sent.
        val mobileNo = getPhoneNumber(mobileNo, settings.key)
        // The sender number from settings goes through the same conversion.
        val phone = getPhoneNumber(settings.fourWAPhone, settings.key)  // source phone
        val s1 = context.getString(R.string.plesase_wait)
        val s2 = context.getString(R.string.sending_message)
        sendNotification(context, s1, s2, false)
        val msgFormatted = msg.replace("\r\n", "\n").replace("\r", "\n")
        val urlString = settings.ws1 + "postMessage"
        val jsonObject = JSONObject().apply {
            put("phones", phone)
            put("token", settings.fourWAToken)
            put("recipient", mobileNo)
            // doctype is text when there is no attachment; otherwise it is media when
            // settings.isImage is set, and document when it is not.
            put(
                "doctype", if (base64.isNullOrEmpty()) "text"
                else if (settings.isImage) "media" else "document"
            )
            put("message", msgFormatted)
            if (!base64.isNullOrEmpty()) {
                put("document_data", base64)
                // The file name follows the isImage setting rather than the data itself, unlike
                // ourService, which uses detectFileType.
                put("document_name", if (settings.isImage) "image.png" else "file.pdf")
            }
        }
        val queue = appRequestQueue(context)
        val request = JsonObjectRequest(
            Request.Method.POST,
            urlString,
            jsonObject,
            { response ->
                try {
                    // getBoolean and getString throw on a missing key, which lands in the catch
                    // below and reports failure.
                    val status = response.getBoolean("status")
                    val message = response.getString("message")
                    if (status) {
                        // Success also shows a toast in addition to the notification.
                        Dialogs.loadToast(context, message)
                        sendNotification(context, message, "", true)
                        action(ListenableWorker.Result.success())
                    } else {
                        sendNotification(context, message, "", true)
                        action(ListenableWorker.Result.failure())
                    }
                } catch (e: JSONException) {
                    sendNotification(context, "خطأ في معالجة الرد: ", e.message.toString(), true)
                    action(ListenableWorker.Result.failure())
                }
            },
            { error ->
                try {
                    // Here -1 marks a missing network response, where ourService uses 0.
                    val statusCode = error.networkResponse?.statusCode ?: -1
                    val data = error.networkResponse?.data
                    val bodyString = data?.toString(Charsets.UTF_8)
                    // If the body is not JSON or has no message, this throws and falls to the
                    // catch, which shows the Volley message together with the parse error. With no
                    // body at all, the Volley message is used directly.
                    val json = bodyString?.let { JSONObject(it) }
                    val errorMessage = json?.getString("message") ?: error.message.toString()
                    sendNotification(context, "فشل الارسال $statusCode", errorMessage, true)
                    action(ListenableWorker.Result.failure())
                } catch (ex: Exception) {
                    sendNotification(
                        context,
                        "فشل 2الارسال",
                        (error.message ?: "Unknown error") + "\n" + ex.message,
                        true
                    )
                    action(ListenableWorker.Result.failure())
                }
            }
        )
        // The first timeout is 50 s, and the single default retry waits 100 s.
        request.retryPolicy = DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f)
        queue.add(request)
    }

    fun ourState(context: Context,p:String,t: String,action: (Boolean,Boolean,Int) -> Unit)
    {
        val urlString = MySettings.getInstance(context).ws2+"account-state"
        Dialogs.showProgress(context,"",context.getString(R.string.pleasewait))
        val queue = appRequestQueue(context)
        // An empty object is sent as the body; the account is identified only by the Authorization
        // header built from p and t.
        val jsonObject = JSONObject()
        val listener = Response.Listener<JSONObject>{response ->
            Dialogs.dismissProgress()
            try {
                // Safely check status and handle null object
                val success = response.optBoolean("status", false)
                // found, linked and days default to false, false, 0 when a field is absent.
                if (success) {
                    val found = response.optBoolean("found",false)
                    val linked = response.optBoolean("linked",false)
                    val days = response.optInt("days",0)
                    action(found,linked,days)
                } else {
                    // Status = false; handle gracefully
                    Log.e("Volley", "API returned status=false")
                    action(false,false,0)
                }
            } catch (e: JSONException) {
                Log.e("Volley", "JSON Parsing Error: ${e.message}")
                Dialogs.loadToast(context,"JSON Error: ${e.message}")
                action(false,false,0)

            }
        }
        val errorListener = Response.ErrorListener{error ->
            Dialogs.dismissProgress()
            // Any HTTP or network error ends in the same false, false, 0 as a parse failure, so
            // the caller cannot tell them apart.
            val statusCode = error.networkResponse?.statusCode ?: 0
            val responseBody = error.networkResponse?.data?.toString(Charsets.UTF_8) ?: "No response body"
            Log.e("Volley", "Error Code: $statusCode, Response: $responseBody")
            Dialogs.loadToast(context,"Server Error: $statusCode, Response: $responseBody")
            action(false,false,0)
        }
        val jsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST, urlString, jsonObject, listener, errorListener
        ) {
            override fun getHeaders(): Map<String, String> {
                // p and t are joined with a colon and Base64-encoded, so p "a" and t "b" become
                // "a:b" and then "YTpi".
                val auth = "$p:$t"
                val auth64 = Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)
                return mapOf(
                    "Authorization" to "Basic $auth64",
                    "Content-Type" to "application/json",
                    "Accept" to "application/json"
                )
            }
        }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f)
        queue.add(jsonObjectRequest)
    }

    fun fourWAState(
        context: Context,
        p: String,
        key: String,
        t: String,
        action: (Boolean, Boolean, Int) -> Unit
    ) {
        // Here p is converted by getPhoneNumber with key, whereas ourState puts p into the header
        // unchanged.
        val phone = getPhoneNumber(p, key)
        Dialogs.showProgress(context, "", context.getString(R.string.pleasewait))
        // Sent as phones and token, the same field names that fourWAService uses for the sender
        // and token.
        val request = org.json.JSONObject().apply {
            put("phones", phone)
            put("token", t)
        }
        val queue = appRequestQueue(context)
        val jsonReq = JsonObjectRequest(
            Request.Method.POST,
            MySettings.getInstance(context).ws1 + "accountState",
            request,
            { response ->
                Dialogs.dismissProgress()
                // These are strict getters: a missing found, linked or days throws and is reported
                // as false, false, 0 with a toast.
                try {
                    action(
                        response.getBoolean("found"),
                        response.getBoolean("linked"),
                        response.getInt("days")
                    )
                } catch (ex: org.json.JSONException) {
                    Dialogs.loadToast(context, ex.message)
                    action(false, false, 0)
                }
            },
            { error ->
                Dialogs.dismissProgress()
                // Any Volley error gives the same false, false, 0 as a parse failure, after a
                // toast with the error text.
                Dialogs.loadToast(context, error.message.toString())
                action(false, false, 0)
            }
        )
        // The first timeout is 50 s, and the single default retry waits 100 s.
        jsonReq.retryPolicy = DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f)
        queue.add(jsonReq)
    }
}
