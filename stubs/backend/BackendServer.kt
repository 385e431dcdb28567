/*
 * Stand-in for the app's backend REST server (the host the three Retrofit clients call), which
 * can't be had here. A small in-memory server on a free loopback port, built on the JDK's
 * com.sun.net.httpserver, serving every route of data/api/API.kt plus the chat routes that the
 * Sendbird stand-in (com.sendbird.android) uses. Start it with BackendServer.start() (returns the
 * base URL with a trailing slash) or from the command line through main.
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

object BackendServer {

    /**
     * Starts a new server with empty state on a free loopback port and returns its base URL, e.g.
     * "http://127.0.0.1:43121/".
     */
    @JvmStatic
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val baseUrl = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}/"
        val store = Store(baseUrl)
        val router = Router(store).apply {
            chatRoutes(store)
            userRoutes(store)
            familyRoutes(store)
            postRoutes(store)
            messageRoutes(store)
            mediaRoutes(store)
        }
        server.createContext("/") { exchange -> router.handle(exchange) }
        server.executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "backend-http").apply { isDaemon = true }
        }
        server.start()
        // Scheduled posts and messages fall due with time, not only when a request comes in.
        Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "backend-clock").apply { isDaemon = true }
        }.scheduleWithFixedDelay({ store.lock.withLock { store.deliverDue() } }, 1, 1, TimeUnit.SECONDS)
        return baseUrl
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println(start())
        System.out.flush()
        CountDownLatch(1).await()
    }
}

/** An error answered with the body {"error":{"code","message"}}; the status is the code's middle part. */
internal class ApiError(val code: String, override val message: String) : RuntimeException(message) {
    val status: Int get() = code.substring(3, 6).toInt()
}

/** A reply other than 200 with a JSON value. */
internal class Reply(
    val status: Int,
    val body: ByteArray,
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap()
)

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

internal class Call(
    val exchange: HttpExchange,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: ByteArray
) {
    fun param(name: String) = params.getValue(name)

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun json(): JsonElement =
        if (body.isEmpty()) JsonNull.INSTANCE
        else try {
            JsonParser.parseString(String(body, Charsets.UTF_8))
        } catch (e: Exception) {
            throw ApiError("01-400-01", "Malformed JSON body")
        }

    fun obj(): JsonObject = json().let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
}

internal class Router(private val store: Store) {

    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Any?)

    private val routes = mutableListOf<Route>()

    /** Routes are tried in the order added, so a literal route is added before a {param} route it overlaps. */
    fun add(method: String, path: String, handler: (Call) -> Any?) {
        routes.add(Route(method, path.trim('/').split('/'), handler))
    }

    fun handle(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.trim('/').split('/')
                .map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val call = match(exchange.requestMethod, segments, exchange)
            val result = if (call.second.parts.firstOrNull() == "sendbird" && call.second.parts.getOrNull(1) == "events") {
                call.second.handler(call.first)
            } else {
                store.lock.withLock {
                    store.deliverDue()
                    call.second.handler(call.first)
                }
            }
            result as? Reply ?: Reply(200, gson.toJson(result ?: emptyMap<String, Any>()).toByteArray())
        } catch (e: ApiError) {
            val body = mapOf("error" to mapOf("code" to e.code, "message" to e.message))
            Reply(e.status, gson.toJson(body).toByteArray())
        } catch (e: SendbirdError) {
            Reply(400, gson.toJson(mapOf("error" to true, "code" to e.code, "message" to e.message)).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, gson.toJson(mapOf("error" to mapOf("code" to "01-500-01", "message" to e.toString()))).toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (key, value) -> exchange.responseHeaders.add(key, value) }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun match(method: String, segments: List<String>, exchange: HttpExchange): Pair<Call, Route> {
        for (route in routes) {
            if (route.method != method || route.parts.size != segments.size) continue
            val params = HashMap<String, String>()
            val matches = route.parts.indices.all { i ->
                val part = route.parts[i]
                if (part.startsWith("{")) {
                    params[part.trim('{', '}')] = segments[i]
                    true
                } else part == segments[i]
            }
            if (matches) {
                val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                    val key = it.substringBefore('=')
                    URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                }
                return Call(exchange, params, query, exchange.requestBody.readBytes()) to route
            }
        }
        throw ApiError("01-404-01", "No route for $method /${segments.joinToString("/")}")
    }
}

private val utcFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

internal fun utc(millis: Long?): String? = millis?.let { utcFormat.format(Instant.ofEpochMilli(it)) }

/** Reads the UTC forms the app sends ("…T12:00:00.000Z", with an offset, or a plain date). */
internal fun parseTime(text: String?): Long? {
    if (text.isNullOrBlank()) return null
    return runCatching { OffsetDateTime.parse(text).toInstant().toEpochMilli() }.getOrNull()
        ?: runCatching { Instant.parse(text).toEpochMilli() }.getOrNull()
        ?: runCatching { LocalDate.parse(text.take(10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }.getOrNull()
}

internal fun JsonObject.str(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.has(name: String, allowNull: Boolean): Boolean =
    has(name) && (allowNull || !get(name).isJsonNull)

internal fun JsonObject.strings(name: String): List<String>? =
    get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { e -> e.takeIf { it.isJsonPrimitive }?.asString }

/** One part of a multipart/form-data body. */
internal class Part(val name: String?, val fileName: String?, val contentType: String?, val data: ByteArray)

internal fun parseMultipart(contentType: String?, body: ByteArray): List<Part> {
    val boundary = contentType?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("boundary=") }
        ?.substringAfter("boundary=")?.trim('"') ?: throw ApiError("01-400-01", "Expected multipart/form-data")
    val delimiter = "--$boundary".toByteArray()
    val parts = mutableListOf<Part>()
    var start = indexOf(body, delimiter, 0)
    while (start >= 0) {
        val headerStart = start + delimiter.size
        if (headerStart + 2 <= body.size && body[headerStart] == '-'.code.toByte() && body[headerStart + 1] == '-'.code.toByte()) break
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
        if (headerEnd < 0) break
        val next = indexOf(body, "\r\n--$boundary".toByteArray(), headerEnd + 4)
        if (next < 0) break
        val headers = String(body, headerStart, headerEnd - headerStart, Charsets.UTF_8).split("\r\n")
            .filter { it.contains(':') }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers["content-disposition"] ?: ""
        fun attribute(key: String) = Regex("$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        parts.add(Part(attribute("name"), attribute("filename"), headers["content-type"], body.copyOfRange(headerEnd + 4, next)))
        start = next + 2
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}
