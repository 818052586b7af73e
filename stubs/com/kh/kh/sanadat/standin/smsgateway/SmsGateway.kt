// Stand-in for the SMS gateway account service whose address is the setting `bu`, a server that can't be had here.
// Written from its callers: Login2 posts un and pass to bu + "smsLogin" and keeps data.username / data.password;
// models/Messages.kt directSms posts un, pass, phone, msg and name to bu + "sendSMS"; Msgs posts un and pass to
// bu + "getSMS" (and to each next_page_url) and reads res, counter and msgs {data [id, msg, sender, receiver_num,
// receiver_name, msg_count, msg_date], next_page_url}. A small working server on 127.0.0.1: it keeps the accounts
// it is given and every message it is sent, takes each message's parts off the account's balance (shown by Msgs as
// the counter) and lists what was sent back, newest first, a page at a time.
package com.kh.kh.sanadat.standin.smsgateway

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SmsGateway(private val pageSize: Int = 10) : AutoCloseable {
    class Account(val id: Long, val username: String, val password: String, var balance: Long)
    class Sent(val id: Long, val sender: Long, val msg: String, val receiverNum: String, val receiverName: String,
               val msgCount: Long, val date: String)

    private val accounts = ArrayList<Account>()
    val sent = ArrayList<Sent>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** What a run puts in the setting bu. */
    val url get() = "http://127.0.0.1:${server.address.port}/api/"

    init {
        server.createContext("/api/") { ex -> try { answer(ex) } finally { ex.close() } }
        server.start()
    }

    @Synchronized
    fun addAccount(username: String, password: String, balance: Long) =
        Account(accounts.size + 1L, username, password, balance).also { accounts.add(it) }

    @Synchronized
    private fun reply(call: String, form: Map<String, String>, page: Int): JSONObject {
        val acc = accounts.find { it.username == form["un"] && it.password == form["pass"] }
            ?: return JSONObject().put("res", "error").put("msg", "wrong username or password")
        return when (call) {
            "smsLogin" -> JSONObject().put("res", "success")
                .put("data", JSONObject().put("username", acc.username).put("password", acc.password))
            "sendSMS" -> {
                val msg = form["msg"].orEmpty()
                val phone = form["phone"].orEmpty()
                val count = parts(msg)
                if (phone.isEmpty() || msg.isEmpty()) return JSONObject().put("res", "error").put("msg", "no number or text")
                if (acc.balance < count) return JSONObject().put("res", "error").put("msg", "no balance left")
                acc.balance -= count
                sent.add(Sent(sent.size + 1L, acc.id, msg, phone, form["name"].orEmpty(), count,
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())))
                JSONObject().put("res", "success").put("msg", "sent").put("counter", acc.balance)
            }
            "getSMS" -> {
                val mine = sent.filter { it.sender == acc.id }.reversed()
                val rows = JSONArray()
                mine.drop((page - 1) * pageSize).take(pageSize).forEach {
                    rows.put(JSONObject().put("id", it.id).put("msg", it.msg).put("sender", it.sender)
                        .put("receiver_num", it.receiverNum).put("receiver_name", it.receiverName)
                        .put("msg_count", it.msgCount).put("msg_date", it.date))
                }
                val next = if (page * pageSize < mine.size) url + "getSMS?page=${page + 1}" else JSONObject.NULL
                JSONObject().put("res", "success").put("counter", acc.balance)
                    .put("msgs", JSONObject().put("data", rows).put("next_page_url", next))
            }
            else -> JSONObject().put("res", "error").put("msg", "unknown call $call")
        }
    }

    /** SMS parts: 160 characters in one part (153 each when split), 70 (67) when the text needs Unicode. */
    private fun parts(msg: String): Long {
        val unicode = msg.any { it.code > 127 }
        val one = if (unicode) 70 else 160
        val each = if (unicode) 67 else 153
        return if (msg.length <= one) 1 else ((msg.length + each - 1) / each).toLong()
    }

    private fun answer(ex: HttpExchange) {
        val form = decode(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val page = decode(ex.requestURI.rawQuery.orEmpty())["page"]?.toIntOrNull() ?: 1
        val body = reply(ex.requestURI.path.substringAfterLast('/'), form, page).toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun decode(s: String) = s.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    override fun close() = server.stop(0)
}
