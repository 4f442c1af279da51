// Stand-in for the card-payment host that the kernel SDK talks to (its Retrofit ApiService paths:
// init/..., sec/... and the custom {base}/{name} path), which can't be had here. A small local
// server (the JDK's HttpServer, bound to loopback) that keeps terminals, keys and transactions in
// memory and computes every answer from what it was sent. It does not decrypt: encrypted fields
// are stored and handed back as the host's opaque data. The SDK finds it through the host URL
// setting (system property pelnelin.host.url, read by PelneLinInfo.setUrl).
package paymenthost

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class PaymentHostServer(port: Int = 0) {

    /** One card transaction as the host booked it. */
    class Booking(
        val id: String,
        val kind: String,
        val mti: String,
        val amount: Long,
        val approved: Boolean,
        val responseCode: String,
        val authCode: String,
        val originalId: String?,
        val time: String,
    ) {
        @Volatile var voided = false
        @Volatile var refunded = 0L
        @Volatile var settled = false
    }

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val json = Json { ignoreUnknownKeys = true }
    private val random = SecureRandom()
    private val nonces = ConcurrentHashMap<String, String>()
    private val channels = ConcurrentHashMap<String, String>()
    private val terminals = ConcurrentHashMap<String, JsonObject>()
    private val deviceKeys = ConcurrentHashMap<String, JsonObject>()
    private val devices = ConcurrentHashMap<String, JsonObject>()
    private val ksnCounter = AtomicInteger()
    private val ids = AtomicInteger(100000)
    private val batch = AtomicInteger(1)

    /** Requests seen, as "METHOD path", oldest first. */
    val requests = CopyOnWriteArrayList<String>()

    /** Events that the SDK reported (init/event), oldest first. */
    val events = CopyOnWriteArrayList<JsonObject>()

    /** Transactions booked, oldest first. */
    val bookings = CopyOnWriteArrayList<Booking>()

    init {
        server.createContext("/") { exchange -> handle(exchange) }
    }

    val port: Int get() = server.address.port

    /** The host URL to give the SDK (it appends the API paths to it). */
    val url: String get() = "http://127.0.0.1:$port/core/"

    fun start(): PaymentHostServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        requests += "${exchange.requestMethod} $path"
        val body = exchange.requestBody.readBytes().decodeToString()
        val (status, answer) = try {
            route(path, body)
        } catch (e: Exception) {
            400 to error(e.message ?: e.javaClass.simpleName)
        }
        val bytes = answer.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, body: String): Pair<Int, JsonElement> {
        val segments = path.split('/').filter { it.isNotEmpty() }
        val api = segments.indexOfLast { it == "init" || it == "sec" }
        if (api < 0 || api == segments.size - 1) return 404 to error("unknown path $path")
        val name = segments[api + 1]
        val args = segments.drop(api + 2)
        val request = if (body.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(body)
        return when (segments[api] + "/" + name) {
            "init/nonce" -> nonce(request.jsonObject)
            "init/checkDeviceInitAsync", "init/checkDeviceAsync" -> attestation(request.jsonObject)
            "init/createSecureChannelAsync" -> secureChannel(request.jsonObject)
            "init/registerAsync" -> register(request.jsonObject)
            "init/getCertifications" -> 200 to buildJsonObject { put("certificate", JsonArray(emptyList())) }
            "init/checkAppVersion" -> 200 to JsonObject(emptyMap())
            "init/event" -> { events += request.jsonObject; 200 to JsonObject(emptyMap()) }
            "sec/checkPOSAsync" -> checkPos(request.jsonObject)
            "sec/getKeys" -> keys(args.getOrNull(0))
            "sec/pinRKI" -> pinKeys(request.jsonObject)
            "sec/getParameters" -> parameters()
            "sec/getSeeds" -> seeds(request)
            "sec/getCustomUIParameters" -> 200 to buildJsonObject {
                put("customUIIndex", 0)
                put("logLevel", "INFO")
            }
            "sec/updateDevice" -> {
                devices[request.jsonObject.text("serialNumber") ?: "device"] = request.jsonObject
                200 to JsonObject(emptyMap())
            }
            "sec/transactionAsync", "sec/startQRTransactionAsync" -> book("sale", request.jsonObject)
            "sec/refundAsync" -> book("refund", request.jsonObject)
            "sec/voidAsync" -> book("void", request.jsonObject)
            "sec/reversalAsync" -> book("reversal", request.jsonObject)
            "sec/secondTap", "sec/approval" -> 200 to JsonObject(emptyMap())
            "sec/getReceipt" -> receipt(request.jsonObject)
            "sec/manuelSettlement" -> settle(request.jsonObject)
            else -> custom(name, request)
        }
    }

    private fun nonce(request: JsonObject): Pair<Int, JsonElement> {
        val device = request.text("deviceFingerprint") ?: return 400 to error("deviceFingerprint missing")
        val nonce = hex(16)
        nonces[device] = nonce
        return 200 to buildJsonObject {
            put("nonce", nonce)
            put("isSafetynetSupported", false)
        }
    }

    private fun attestation(request: JsonObject): Pair<Int, JsonElement> =
        if (request.text("encData").isNullOrEmpty()) 400 to error("encData missing")
        else 200 to JsonObject(emptyMap())

    private fun secureChannel(request: JsonObject): Pair<Int, JsonElement> {
        val device = request.text("deviceFingerprint") ?: return 400 to error("deviceFingerprint missing")
        if (!nonces.containsKey(device)) return 401 to error("no nonce issued to this device")
        val token = hex(32)
        channels[device] = token
        return 200 to buildJsonObject {
            put("encryptedAuthorizationData", token)
            put("encryptedAuthorizationDataKsn", "%020X".format(ksnCounter.incrementAndGet()))
        }
    }

    private fun register(request: JsonObject): Pair<Int, JsonElement> {
        val key = request.text("pkFingerprint") ?: request.text("ksn") ?: return 400 to error("no device key")
        terminals[key] = request
        return 200 to buildJsonObject {
            put("mutualSign", request["mutualSign"] ?: JsonPrimitive(""))
            put("mutualSignData", request["mutualSignData"] ?: JsonPrimitive(""))
            put("encryptedURL", request.text("clientExchangeKey") ?: "")
            put("pinEnabled", true)
            put("forcePin", false)
            put("partialRefundSupport", true)
            put("partialVoidSupport", false)
            put("issuerIdNumExtendedSupport", false)
        }
    }

    private fun keys(pkFingerprint: String?): Pair<Int, JsonElement> {
        if (pkFingerprint == null || !terminals.containsKey(pkFingerprint)) return 404 to error("terminal not registered")
        return 200 to deviceKeys.getOrPut(pkFingerprint) {
            buildJsonObject {
                put("encryptedDeviceId", hex(16))
                for (name in listOf("mhek", "mkek", "mtik", "mtek", "mtak", "mtsk", "mmamk", "mkimk")) put(name, hex(16))
                for (name in listOf("mtik_KSN", "mtek_KSN", "mtak_KSN", "mtsk_KSN", "mmamk_KSN", "mkimk_KSN")) {
                    put(name, "%020X".format(ksnCounter.incrementAndGet()))
                }
                put("signature", hex(32))
            }
        }
    }

    private fun pinKeys(request: JsonObject): Pair<Int, JsonElement> {
        val pkFingerprint = request.text("pkFingerprint")
        if (pkFingerprint == null || !terminals.containsKey(pkFingerprint)) return 404 to error("terminal not registered")
        return 200 to buildJsonObject {
            for (name in listOf("mpaik", "mpaikData", "mppk", "mppkData", "mpak", "mpakData", "mppik", "mppikData")) put(name, hex(16))
            put("mppkKsn", "%020X".format(ksnCounter.incrementAndGet()))
        }
    }

    private fun parameters(): Pair<Int, JsonElement> =
        if (terminals.isEmpty()) 404 to error("terminal not registered")
        else 200 to buildJsonObject { put("batchNumber", batch.get()) }

    private fun seeds(request: JsonElement): Pair<Int, JsonElement> {
        val count = ((request as? JsonPrimitive)?.intOrNull ?: 1).coerceIn(1, 64)
        return 200 to buildJsonArray { repeat(count) { add(JsonPrimitive(hex(8))) } }
    }

    private fun checkPos(request: JsonObject): Pair<Int, JsonElement> {
        if (terminals.isEmpty()) return 403 to error("terminal not registered")
        return 200 to buildJsonObject {
            put("logLevel", "INFO")
            put("certificationHash", buildJsonArray { request.text("sha")?.let { add(JsonPrimitive(it)) } })
            put("customUIIndex", 0)
        }
    }

    /** Books a transaction; amount from tag 9F02 (n12), a void or refund needs its original. */
    private fun book(kind: String, request: JsonObject): Pair<Int, JsonElement> {
        val tags = request.tags()
        val amount = tags["9F02"]?.toLongOrNull() ?: 0L
        val original = tags["transactionId"]?.let { id -> bookings.firstOrNull { it.id == id } }
            ?: bookings.lastOrNull { it.kind == "sale" && it.approved && !it.voided }
        val declineReason = when {
            terminals.isEmpty() -> "terminal not registered"
            kind == "sale" && amount <= 0 -> "amount missing"
            kind != "sale" && original == null -> "original transaction not found"
            kind == "void" && original!!.voided -> "already voided"
            kind == "refund" && amount > original!!.amount - original.refunded -> "refund exceeds the original"
            else -> null
        }
        val approved = declineReason == null
        if (approved && original != null && kind != "sale") {
            if (kind == "refund") original.refunded += amount else original.voided = true
        }
        val booking = Booking(
            id = ids.incrementAndGet().toString(),
            kind = kind,
            mti = request.text("mti") ?: "",
            amount = if (kind == "sale" || kind == "refund") amount else original?.amount ?: 0L,
            approved = approved,
            responseCode = if (approved) "00" else "05",
            authCode = if (approved) "%06d".format(random.nextInt(1_000_000)) else "",
            originalId = if (kind == "sale") null else original?.id,
            time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")),
        )
        bookings += booking
        return 200 to buildJsonObject {
            put("emvElements", buildJsonArray {
                add(tag("8A", booking.responseCode))
                add(tag("89", booking.authCode))
                add(tag("transactionId", booking.id))
                declineReason?.let { add(tag("message", it)) }
            })
        }
    }

    private fun receipt(request: JsonObject): Pair<Int, JsonElement> {
        val booking = bookings.firstOrNull { it.id == request.text("transactionId") }
            ?: return 404 to error("transaction not found")
        return 200 to buildJsonObject {
            put("fields", buildJsonArray {
                add(tag("transactionId", booking.id))
                add(tag("type", booking.kind))
                add(tag("amount", booking.amount.toString()))
                add(tag("responseCode", booking.responseCode))
                add(tag("authCode", booking.authCode))
                add(tag("dateTime", booking.time))
            })
        }
    }

    /** Totals of the approved transactions not settled yet; they close with this batch. */
    private fun settle(request: JsonObject): Pair<Int, JsonElement> {
        if (request.text("terminalId").isNullOrEmpty()) return 400 to error("terminalId missing")
        val open = bookings.filter { it.approved && !it.settled }
        fun sum(kind: String) = open.filter { it.kind == kind }
        val number = batch.getAndIncrement()
        open.forEach { it.settled = true }
        return 200 to buildJsonObject {
            put("settlementResult", true)
            put("settlementResultMessage", "batch $number closed")
            put("batchNumber", number.toString())
            put("settlementSaleCount", sum("sale").size.toString())
            put("settlementSaleAmount", sum("sale").sumOf { it.amount }.toString())
            put("settlementVoidCount", sum("void").size.toString())
            put("settlementVoidAmount", sum("void").sumOf { it.amount }.toString())
            put("settlementRefundCount", sum("refund").size.toString())
            put("settlementRefundAmount", sum("refund").sumOf { it.amount }.toString())
        }
    }

    /** Custom requests: getVoidV2 lists the sales that can still be voided, by page. */
    private fun custom(name: String, request: JsonElement): Pair<Int, JsonElement> {
        if (name != "getVoidV2") return 404 to error("unknown request $name")
        val query = request.jsonObject
        val id = query.text("transactionId")
        val page = query["page"]?.let { (it as? JsonPrimitive)?.intOrNull } ?: 0
        val pageCount = query["pageCount"]?.let { (it as? JsonPrimitive)?.intOrNull } ?: 10
        val matches = bookings.filter { it.kind == "sale" && it.approved && !it.voided && !it.settled && (id == null || it.id == id) }
        return 200 to buildJsonObject {
            put("total", matches.size)
            put("items", buildJsonArray {
                matches.drop(page * pageCount).take(pageCount).forEach { booking ->
                    add(buildJsonObject {
                        put("transactionId", booking.id)
                        put("amount", booking.amount)
                        put("authCode", booking.authCode)
                        put("dateTime", booking.time)
                    })
                }
            })
        }
    }

    private fun tag(tag: String, value: String) = buildJsonObject {
        put("tag", tag)
        put("value", value)
        put("fieldFormat", "ANS")
    }

    private fun JsonObject.text(name: String): String? = (this[name] as? JsonPrimitive)?.contentOrNull

    private fun JsonObject.tags(): Map<String, String> =
        (this["emvElements"] as? JsonArray).orEmpty().mapNotNull { element ->
            val item = element as? JsonObject ?: return@mapNotNull null
            val tag = item.text("tag") ?: return@mapNotNull null
            tag to (item.text("value") ?: "")
        }.toMap()

    private fun error(message: String) = buildJsonObject { put("message", message) }

    private fun hex(bytes: Int): String {
        val data = ByteArray(bytes).also(random::nextBytes)
        return data.joinToString("") { "%02X".format(it) }
    }
}
