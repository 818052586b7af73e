// Stand-in for the two automatic WhatsApp gateways, servers that can't be had here, written from models/WhatsApp.kt.
// The provider at the setting ws2 (its default one): ourService posts JSON {receiver, provider, doc_type, message,
// filename, note, is_group, file?} to ws2 + "send-message" with Basic auth whatsUsername:whatsPassword and reads
// status and result {message, message_id, status}; ourState posts to ws2 + "account-state" with Basic auth
// user:password (LoginWhatsApp's fields) and reads status, found, linked and days. The 4WA service at the setting
// ws1: fourWAService posts JSON {phones, token, recipient, doctype, message, document_data?, document_name?} to
// ws1 + "postMessage" and reads status and message; fourWAState posts {phones, token} to ws1 + "accountState" and
// reads found, linked and days. Sends come from LoginWhatsApp's direct WhatsApp switch
// (dirctWhats): PdfToImage.sendImageAndText → scheduleSendWhatsapp → SendWhatsAppWorker.
// A small working server on 127.0.0.1: it keeps the accounts it is given (user or phone, password or token, the day
// the subscription is paid until, whether a WhatsApp number is linked) and every message it takes. "days" is what
// is left of the subscription; an account whose subscription has run out, or with no linked number, is refused.
package com.kh.kh.sanadat.standin.whatsappgateway

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Base64

class WhatsAppGateway : AutoCloseable {
    class Account(val user: String, val password: String, var paidUntil: LocalDate, var linked: Boolean) {
        val days get() = maxOf(0L, ChronoUnit.DAYS.between(LocalDate.now(), paidUntil))
    }
    /** What a gateway took: file is the data URI of the attachment, or null for a text. */
    class Sent(val id: Int, val user: String, val receiver: String, val type: String, val message: String,
               val fileName: String?, val file: String?, val isGroup: Boolean)

    private val accounts = ArrayList<Account>()
    val sent = ArrayList<Sent>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}/api/"

    /** What a run puts in the setting ws2. */
    val ws2 get() = base + "customer/"

    /** What a run puts in the setting ws1. */
    val ws1 get() = base + "Agent_Client_/"

    init {
        server.createContext("/api/") { ex -> try { answer(ex) } finally { ex.close() } }
        server.start()
    }

    @Synchronized
    fun addAccount(user: String, password: String, paidUntil: LocalDate, linked: Boolean = true) =
        Account(user, password, paidUntil, linked).also { accounts.add(it) }

    private fun find(user: String?, password: String?) = accounts.find { it.user == user && it.password == password }

    /** Why the account may not send now, or null. */
    private fun refusal(acc: Account?) = when {
        acc == null -> "wrong user or password"
        acc.days == 0L -> "subscription ended"
        !acc.linked -> "no WhatsApp number linked"
        else -> null
    }

    @Synchronized
    private fun reply(path: String, auth: List<String>, body: JSONObject): Pair<Int, JSONObject> = when (path) {
        "customer/account-state" -> find(auth.getOrNull(0), auth.getOrNull(1)).let {
            200 to JSONObject().put("status", true).put("found", it != null)
                .put("linked", it?.linked ?: false).put("days", it?.days ?: 0)
        }
        "customer/send-message" -> {
            val acc = find(auth.getOrNull(0), auth.getOrNull(1))
            val no = refusal(acc)
            if (no != null) (if (acc == null) 401 else 200) to JSONObject().put("status", false)
                .put("result", JSONObject().put("message", no))
            else {
                val s = Sent(sent.size + 1, acc!!.user, body.optString("receiver"), body.optString("doc_type"),
                    body.optString("message"), body.optString("filename").ifEmpty { null },
                    body.optString("file").ifEmpty { null }, body.optBoolean("is_group"))
                sent.add(s)
                200 to JSONObject().put("status", true)
                    .put("result", JSONObject().put("message", "sent").put("message_id", s.id).put("status", "sent"))
            }
        }
        "Agent_Client_/accountState" -> find(body.optString("phones"), body.optString("token")).let {
            200 to JSONObject().put("found", it != null).put("linked", it?.linked ?: false).put("days", it?.days ?: 0)
        }
        "Agent_Client_/postMessage" -> {
            val acc = find(body.optString("phones"), body.optString("token"))
            val no = refusal(acc)
            if (no != null) 200 to JSONObject().put("status", false).put("message", no)
            else {
                sent.add(Sent(sent.size + 1, acc!!.user, body.optString("recipient"), body.optString("doctype"),
                    body.optString("message"), body.optString("document_name").ifEmpty { null },
                    body.optString("document_data").ifEmpty { null }, false))
                200 to JSONObject().put("status", true).put("message", "sent")
            }
        }
        else -> 404 to JSONObject().put("status", false).put("message", "unknown call $path")
    }

    private fun answer(ex: HttpExchange) {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val auth = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Basic ")
            ?.let { String(Base64.getDecoder().decode(it)).split(":", limit = 2) } ?: emptyList()
        val (code, json) = reply(ex.requestURI.path.removePrefix("/api/"), auth,
            if (text.isBlank()) JSONObject() else JSONObject(text))
        val out = json.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, out.size.toLong())
        ex.responseBody.write(out)
    }

    override fun close() = server.stop(0)
}
