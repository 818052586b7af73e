// Stand-in for the Google Drive v3 REST service (a server that can't be had here): see the class comment below.
package com.kh.kh.sanadat.standin.drive

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kh.kh.sanadat.standin.signin.LocalSignIn
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.zip.GZIPInputStream

/**
 * Stand-in for the Google Drive v3 REST service, which can't be had here: an HTTP server on
 * 127.0.0.1 that the app's own Drive client (google-api-services-drive) calls once MySettings.driveUrl
 * holds its url. It speaks what the app's Drive helpers and workers send: files.create with a
 * resumable media upload, files.list with q (name / mimeType, contains or =, joined by and),
 * fields and page tokens, files.get for metadata or alt=media content, and files.delete. It keeps
 * the files in memory, each visible only to the account whose token (LocalSignIn) uploaded it.
 */
class LocalDriveServer : AutoCloseable {
    class DriveFile(val id: String, val owner: String, val name: String, val mimeType: String, var content: ByteArray) {
        val createdTime: String = Instant.now().toString()
    }

    val files = mutableListOf<DriveFile>()
    /** upload id -> the file being sent and the fields its answer is to carry */
    private val uploads = HashMap<String, Pair<DriveFile, String?>>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> try { synchronized(files) { handle(exchange) } } finally { exchange.close() } }
        start()
    }

    /** The root URL for MySettings.driveUrl. */
    val url = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val owner = LocalSignIn.accountOf(ex.requestHeaders.getFirst("Authorization"))
            ?: return error(ex, 401, "Request had invalid authentication credentials.")
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val path = ex.requestURI.path.removePrefix("/download") // media downloads come under /download
        val body = (if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(ex.requestBody)
            else ex.requestBody).readBytes()
        when {
            ex.requestMethod == "POST" && path == "/upload/drive/v3/files" && query["uploadType"] == "resumable" -> {
                val meta = gson.fromJson(String(body), JsonObject::class.java) ?: JsonObject()
                val type = meta.get("mimeType")?.asString ?: ex.requestHeaders.getFirst("X-Upload-Content-Type")
                val file = DriveFile(UUID.randomUUID().toString().replace("-", ""), owner,
                    meta.get("name")?.asString ?: "Untitled", type ?: "application/octet-stream", ByteArray(0))
                uploads[file.id] = Pair(file, query["fields"])
                ex.responseHeaders.add("Location", "${url}upload/drive/v3/files?uploadType=resumable&upload_id=${file.id}")
                send(ex, 200, ByteArray(0))
            }
            ex.requestMethod == "PUT" && path == "/upload/drive/v3/files" -> {
                val (file, fields) = uploads[query["upload_id"]] ?: return error(ex, 404, "Upload not found")
                file.content += body
                // Content-Range: bytes first-last/total, or bytes */total for an empty file
                val total = ex.requestHeaders.getFirst("Content-Range")?.substringAfter("/")?.toLongOrNull()
                if (total == null || file.content.size < total) {
                    if (file.content.isNotEmpty()) ex.responseHeaders.add("Range", "bytes=0-${file.content.size - 1}")
                    return send(ex, 308, ByteArray(0))
                }
                uploads.remove(file.id)
                files.add(file)
                json(ex, 200, fields(file, fields))
            }
            ex.requestMethod == "GET" && path == "/drive/v3/files" -> list(ex, owner, query)
            path.startsWith("/drive/v3/files/") -> {
                val file = files.firstOrNull { it.id == path.substringAfterLast("/") && it.owner == owner }
                    ?: return error(ex, 404, "File not found: ${path.substringAfterLast("/")}.")
                when {
                    ex.requestMethod == "DELETE" -> { files.remove(file); send(ex, 204, ByteArray(0)) }
                    query["alt"] == "media" -> send(ex, 200, file.content)
                    else -> json(ex, 200, fields(file, query["fields"]))
                }
            }
            else -> error(ex, 404, "Not found")
        }
    }

    private fun list(ex: HttpExchange, owner: String, query: Map<String, String>) {
        val clauses = query["q"]?.split(Regex(" and ", RegexOption.IGNORE_CASE)).orEmpty().map { clause ->
            Regex("""\s*(name|mimeType)\s+(contains|=)\s+'((?:[^'\\]|\\.)*)'\s*""").matchEntire(clause)?.destructured
                ?: return error(ex, 400, "Invalid Value: $clause")
        }
        val found = files.filter { f ->
            f.owner == owner && clauses.all { (field, op, value) ->
                val v = if (field == "name") f.name else f.mimeType
                if (op == "=") v == value.replace("\\'", "'") else v.contains(value.replace("\\'", "'"))
            }
        }
        val start = query["pageToken"]?.toIntOrNull() ?: 0
        val end = minOf(found.size, start + (query["pageSize"]?.toIntOrNull() ?: 100))
        val inner = query["fields"]?.let { Regex("""files\(([^)]*)\)""").find(it)?.groupValues?.get(1) }
        val result = JsonObject()
        result.add("files", gson.toJsonTree(found.subList(start, end).map { fields(it, inner) }))
        if (end < found.size) result.addProperty("nextPageToken", end.toString())
        json(ex, 200, result)
    }

    /** The metadata fields asked for; without fields Drive answers kind, id, name and mimeType. */
    private fun fields(file: DriveFile, spec: String?): JsonObject {
        val all = mapOf("kind" to "drive#file", "id" to file.id, "name" to file.name, "mimeType" to file.mimeType,
            "size" to file.content.size.toString(), "createdTime" to file.createdTime)
        val wanted = spec?.split(",")?.map { it.trim() } ?: listOf("kind", "id", "name", "mimeType")
        return JsonObject().apply { all.filterKeys { "*" in wanted || it in wanted }.forEach { (k, v) -> addProperty(k, v) } }
    }

    private fun error(ex: HttpExchange, code: Int, message: String) =
        json(ex, code, JsonObject().apply {
            add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
        })

    private fun json(ex: HttpExchange, code: Int, body: JsonObject) {
        ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        send(ex, code, gson.toJson(body).toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }
}
