// Stand-in for the app's backend REST API, which can't be had here: a small local server (the JDK's
// HttpServer, bound to loopback) that answers the paths the app's Ktor clients call. It keeps its
// state in memory and computes every answer from what it was sent. The app finds it through the
// base URL setting (system property sydania.baseUrl, see app.analytics.AppBuildTypeProvider); it also serves the
// storage host's legal documents (setting sydania.storageUrl, see pdfviewer.PdfViewModel) as plain one-page PDFs.
package localbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class LocalBackendServer(port: Int = 0) {
    class User(val email: String, var password: String, var firstName: String, var lastName: String) {
        val id: String = "usr-" + UUID.randomUUID().toString().take(8)
        val businessId: String = "biz-" + UUID.randomUUID().toString().take(8)
        /** The business's catalog, as the back office keeps it: the root menu with its items and sub-menus (BusinessCatalogMenuDto); none when null. */
        @Volatile var catalog: JsonObject? = null
        /** The business's transaction tags (SelectionTransactionTag: id, shortId, name, options of id, shortId, label, value); none when null. */
        @Volatile var transactionTags: JsonArray? = null
        /** The link that the business's receipts carry as a QR code (ReceiptSettingsDto.qrUrl); none when null. */
        @Volatile var receiptQrUrl: String? = null
        /** The business's POS-RT (fiscalization.posRT: portalUrl, mid, acquirer..., showPosRTButton); none when null. */
        @Volatile var posRt: JsonObject? = null
        /** Whether the account belongs to its business; an account without one signs in to the registration. */
        @Volatile var inBusiness: Boolean = true
        /** Whether its business types amounts from the cents up (payments.decimalFirstAmountEntry). */
        @Volatile var decimalFirstAmountEntry: Boolean = false
        /** Whether its business lets the customer add a tip (payments.optionalTipping). */
        @Volatile var optionalTipping: Boolean = false
        /** The business's admin code, which the refund's code sheet asks for (payments.adminCode); none when null. */
        @Volatile var adminCode: String? = null
        /** The business's country, two letters (twoLetterCountryCode, and its address's country). */
        @Volatile var country: String = "NL"
    }

    private class Challenge(val email: String, val code: String)

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val users = ConcurrentHashMap<String, User>()
    private val challenges = ConcurrentHashMap<String, Challenge>()
    private val idTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val resetTokens = ConcurrentHashMap<String, String>()
    private val invitations = ConcurrentHashMap.newKeySet<String>()
    private val registrationTokens = ConcurrentHashMap<String, String>()
    private val openShifts = ConcurrentHashMap<String, JsonObject>()
    private val closedShifts = CopyOnWriteArrayList<JsonObject>()
    private val transactions = CopyOnWriteArrayList<JsonObject>()
    private val onlineSessions = ConcurrentHashMap<String, JsonObject>()
    private val coupledTerminals = ConcurrentHashMap<String, String>()
    private val uploads = ConcurrentHashMap<String, ByteArray>()
    private val sentEmails = CopyOnWriteArrayList<JsonObject>()
    private val codes = AtomicInteger(100000)
    private val json = Json { ignoreUnknownKeys = true }

    /** Requests seen, as "METHOD path", oldest first. */
    val requests = CopyOnWriteArrayList<String>()

    /** The version that apk/latest offers. */
    @Volatile var latestApkVersion: String = System.getProperty("sydania.latestApkVersion", "0.0.0")

    /** Shift of the server's clock against the real one, in seconds (for device clock checks). */
    @Volatile var clockOffsetSeconds: Long = 0

    /** The realtime WebSocket that goes with this backend. */
    val socket = LocalSocketServer()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): LocalBackendServer = apply { server.start(); socket.start() }

    fun stop() {
        server.stop(0)
        socket.stop()
    }

    fun addUser(email: String, password: String, firstName: String = "", lastName: String = ""): User =
        User(email, password, firstName, lastName).also { users[email.lowercase()] = it }

    /** Invites [email] to its business, as an owner does in the back office: a pending invitation that registration takes up. */
    fun invite(email: String) {
        invitations.add(email.lowercase())
    }

    /** The one-time code last sent to this address (the stand-in for the e-mail a user gets). */
    fun lastCodeFor(email: String): String? = challenges.values.lastOrNull { it.email == email.lowercase() }?.code

    /** Makes every id token handed out so far invalid, as when they expire. */
    fun expireIdTokens() = idTokens.clear()

    private class Reply(val status: Int, val body: JsonElement?)

    private fun ok(body: JsonElement?) = Reply(200, body)

    private fun error(status: Int, type: String, message: String) =
        Reply(status, buildJsonObject { put("type", type); put("message", message) })

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.path.trim('/')
            requests.add("$method $path")
            if (method == "GET" && path.startsWith("v0/b/")) {
                // The storage host's documents (the legal PDFs of PdfViewModel, whose storage URL setting points here).
                val bytes = storageDocument(path.substringAfterLast('/'))
                exchange.responseHeaders.add("Content-Type", "application/pdf")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
                return
            }
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val raw = exchange.requestBody.readBytes()
            val body = if (raw.isEmpty() || method == "PUT" && path.startsWith("files/upload/")) JsonObject(emptyMap())
            else runCatching { json.parseToJsonElement(raw.decodeToString()).jsonObject }.getOrElse { JsonObject(emptyMap()) }
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val reply = route(method, path, query, body, raw, bearer, exchange.requestHeaders.getFirst("X-Device-Id") ?: query["deviceId"],
                exchange.requestHeaders.getFirst("Idempotency-Key"))
            val now = ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(clockOffsetSeconds)
            exchange.responseHeaders.add("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(now))
            val bytes = reply.body?.toString()?.toByteArray() ?: ByteArray(0)
            if (reply.body != null) exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            val bytes = e.toString().toByteArray()
            exchange.sendResponseHeaders(500, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } finally {
            exchange.close()
        }
    }

    /** A plain one-page PDF that shows the document's [name] (less ".pdf") as its one line. */
    private fun storageDocument(name: String): ByteArray {
        val text = name.removeSuffix(".pdf").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        val content = "BT /F1 14 Tf 40 780 Td ($text) Tj ET"
        val objects = listOf(
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
            "<</Length ${content.length}>>\nstream\n$content\nendstream",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun route(
        method: String, path: String, query: Map<String, String>, body: JsonObject, raw: ByteArray, bearer: String?,
        deviceId: String?,
        idempotencyKey: String? = null,
    ): Reply {
        if (path.startsWith("auth/")) return auth(path.removePrefix("auth/"), body)
        if (path.startsWith("registration/") && !path.startsWith("registration/invitedUser")) return registration(path.removePrefix("registration/"), body)
        if (path == "apk/latest") return ok(buildJsonObject {
            put("latestApk", buildJsonObject {
                put("version", latestApkVersion)
                put("downloadUrl", baseUrl + "apk/download/$latestApkVersion")
            })
        })
        if (path == "account/refreshTokenSignIn") {
            val email = bearer?.let { refreshTokens[it] } ?: return error(401, "NotAuthorizedException", "Invalid refresh token")
            val idToken = "id-" + UUID.randomUUID()
            idTokens[idToken] = email
            return ok(buildJsonObject { put("idToken", idToken) })
        }
        if (method == "PUT" && path.startsWith("files/upload/")) {
            uploads[path.removePrefix("files/upload/")] = raw
            return Reply(200, null)
        }
        if (method == "GET" && path.startsWith("files/download/")) {
            val bytes = uploads[path.removePrefix("files/download/")] ?: return error(404, "NotFound", "No such file")
            return ok(JsonPrimitive(bytes.decodeToString()))
        }
        val user = bearer?.let { idTokens[it] }?.let { users[it] }
            ?: return error(401, "NotAuthorizedException", "Missing or expired token")
        return when {
            path == "account/getUser" -> ok(userData(user))
            path == "setInitialPassword" -> {
                val email = body.str("accessToken")?.let { registrationTokens.remove(it) }
                    ?: return error(401, "SessionExpired", "Unknown registration token")
                val invited = users.getValue(email)
                invited.password = body.str("password") ?: return error(400, "BadRequest", "password missing")
                invited.inBusiness = invitations.remove(email) || invited.inBusiness
                ok(buildJsonObject {})
            }
            path == "registration/invitedUser" -> ok(buildJsonObject { if (user.inBusiness) put("user", userData(user)) })
            path == "account/changeUserName" -> {
                body.str("firstName")?.let { user.firstName = it }
                body.str("lastName")?.let { user.lastName = it }
                ok(userData(user))
            }
            path == "logout" -> {
                idTokens.values.removeAll { it == user.email }
                refreshTokens.values.removeAll { it == user.email }
                ok(buildJsonObject { put("loggedOut", true) })
            }
            path == "email" -> {
                sentEmails.add(body)
                ok(buildJsonObject { put("sent", true); put("to", body.str("email") ?: user.email) })
            }
            path.startsWith("shifts/") -> shifts(path.removePrefix("shifts/"), query, body, user)
            path.startsWith("transactions/") -> transactions(path.removePrefix("transactions/"), query, body, user)
            path.startsWith("online-payments/sessions") -> onlinePayments(method, path.removePrefix("online-payments/sessions").trim('/'), body, user, idempotencyKey)
            path == "pax-terminals/couple" -> {
                val businessId = body.str("businessId") ?: return error(400, "BadRequest", "businessId missing")
                if (businessId != user.businessId || body.str("pin") != businessPin(user)) {
                    return error(400, "InvalidCodeException", "Wrong business or pin")
                }
                val serial = deviceId ?: "unknown-device"
                coupledTerminals[serial] = businessId
                ok(buildJsonObject { put("serialNumber", serial); put("businessId", businessId); put("coupled", true) })
            }
            path == "pax-terminals/check-configuration" -> {
                val businessId = query["businessId"] ?: user.businessId
                ok(buildJsonObject { put("isConfigured", deviceId != null && coupledTerminals[deviceId] == businessId) })
            }
            path == "businesses/initiateTerminal" -> {
                val name = body.str("terminalName") ?: return error(400, "BadRequest", "terminalName missing")
                ok(buildJsonObject {
                    put("deviceId", name)
                    put("merchantId", "M" + user.businessId.takeLast(8).uppercase())
                    put("terminalId", "T" + name.hashCode().toUInt().toString(16).uppercase().padStart(8, '0'))
                    put("token", "tt-" + UUID.nameUUIDFromBytes((user.businessId + name).toByteArray()))
                })
            }
            path == "files/createUploadUrl" -> {
                val name = user.businessId + "-" + (body.str("fileName") ?: "upload").replace('/', '_') + "-" + UUID.randomUUID().toString().take(8)
                ok(buildJsonObject {
                    put("uploadUrl", baseUrl + "files/upload/" + name)
                    put("getFileUrl", baseUrl + "files/download/" + name)
                })
            }
            path.startsWith("businesses/") && path.endsWith("/app-id") -> ok(buildJsonObject { put("appId", body.str("appId")) })
            else -> error(404, "NotFound", "No such path: $path")
        }
    }

    /** The pin that confirms coupling a terminal to the business (its owner finds it in the back office). */
    fun businessPin(user: User): String = (user.businessId.hashCode().toUInt() % 10000u).toString().padStart(4, '0')

    private fun tokenAnswer(email: String) = buildJsonObject {
        val idToken = "id-" + UUID.randomUUID()
        val refreshToken = "rt-" + UUID.randomUUID()
        idTokens[idToken] = email
        refreshTokens[refreshToken] = email
        put("tokens", buildJsonObject { put("accessToken", idToken); put("refreshToken", refreshToken) })
        put("userData", userData(users.getValue(email)))
        // Signing in opens the user's shift, unless one is open.
        users.getValue(email).let { openShifts.computeIfAbsent(it.businessId + "/" + it.id) { key -> newShift(key, it) } }
    }

    private fun newChallenge(email: String): JsonObject {
        val session = "ses-" + UUID.randomUUID()
        challenges[session] = Challenge(email, codes.incrementAndGet().toString())
        return buildJsonObject { put("session", session); put("challengeName", "EMAIL_OTP") }
    }

    private fun auth(step: String, body: JsonObject): Reply {
        val email = (body.str("email") ?: body.str("username"))?.lowercase()
        return when (step) {
            "initiateAuthWithEmail", "signIn/resendotp", "forgotPassword" -> {
                email?.let { users[it] } ?: return error(404, "UserNotFoundException", "No such user")
                ok(newChallenge(email))
            }
            "signIn" -> {
                val user = email?.let { users[it] } ?: return error(404, "UserNotFoundException", "No such user")
                if (user.password != body.str("password")) return error(401, "NotAuthorizedException", "Wrong password")
                ok(newChallenge(user.email))
            }
            "respondToSignInChallenge" -> {
                val challenge = body.str("session")?.let { challenges[it] }
                    ?: return error(401, "SessionExpired", "Unknown session")
                challenges.remove(body.str("session"))
                // A wrong code goes on under a new session (the app's LoginRedirect); the mailed code stays.
                if (challenge.code != body.str("confirmationCode")) {
                    val next = "ses-" + UUID.randomUUID()
                    challenges[next] = challenge
                    return ok(buildJsonObject { put("redirect", next) })
                }
                ok(tokenAnswer(challenge.email))
            }
            "respondToResetPassChallenge" -> {
                val challenge = body.str("session")?.let { challenges.remove(it) }
                    ?: return error(401, "SessionExpired", "Unknown session")
                if (challenge.code != body.str("confirmationCode")) {
                    ok(buildJsonObject { put("nextSession", newChallenge(challenge.email)["session"]!!) })
                } else {
                    val resetToken = "rst-" + UUID.randomUUID()
                    resetTokens[resetToken] = challenge.email
                    ok(buildJsonObject { put("resetToken", resetToken) })
                }
            }
            "resetPassword" -> {
                // The app's SetPasswordRequest: the reset token as "password" (CodeLoginRequest.identifier), the new one as "confirmPassword".
                val target = body.str("password")?.let { resetTokens.remove(it) } ?: return error(401, "SessionExpired", "No reset token")
                val password = body.str("confirmPassword") ?: return error(400, "BadRequest", "password missing")
                users.getValue(target).password = password
                ok(tokenAnswer(target))
            }
            "easy-signin/verify" -> {
                val entry = challenges.entries.firstOrNull { it.value.code == body.str("code") }
                    ?: return error(400, "CodeMismatchException", "Unknown code")
                challenges.remove(entry.key)
                ok(tokenAnswer(entry.value.email))
            }
            else -> error(404, "NotFound", "No such auth step: $step")
        }
    }

    /** Registration by e-mail: an invited address gets a mailed code, which opens the account's set-up. */
    private fun registration(step: String, body: JsonObject): Reply {
        val email = body.str("email")?.lowercase() ?: return error(400, "BadRequest", "email missing")
        return when (step) {
            "checkUserStatus" -> ok(buildJsonObject {
                put("hasAccount", users.containsKey(email))
                put("belongsToBusiness", users[email]?.inBusiness == true)
                put("hasPendingInvitation", email in invitations)
            })
            "register", "sendOtp" -> {
                if (email !in invitations) return error(404, "UserNotFoundException", "No invitation")
                if (step == "register") users.getOrPut(email) { User(email, "", "", "").apply { inBusiness = false } }
                newChallenge(email)
                ok(buildJsonObject {})
            }
            "submitOtp" -> {
                val challenge = challenges.entries.firstOrNull { it.value.email == email && it.value.code == body.str("otp") }
                    ?: return error(400, "CodeMismatchException", "Wrong code")
                challenges.remove(challenge.key)
                val tokens = tokenAnswer(email).getValue("tokens").jsonObject
                val registrationToken = "reg-" + UUID.randomUUID()
                registrationTokens[registrationToken] = email
                ok(JsonObject(tokens + ("registrationToken" to JsonPrimitive(registrationToken))))
            }
            else -> error(404, "NotFound", "No such registration step: $step")
        }
    }

    private fun userData(user: User) = buildJsonObject {
        put("_id", user.id)
        put("email", user.email)
        put("firstName", user.firstName)
        put("lastName", user.lastName)
        put("accountType", "USER_ACCOUNT")
        put("businesses", buildJsonArray {
            if (user.inBusiness) add(buildJsonObject {
                put("role", "ROOT")
                put("userShortId", user.id.takeLast(4))
                put("business", buildJsonObject {
                    put("_id", user.businessId)
                    put("businessName", user.email.substringAfter('@').substringBefore('.'))
                    put("referralCode", user.businessId.takeLast(6))
                    put("status", "verified")
                    put("vat", 21.0)
                    put("merchantCategoryCode", "5812")
                    put("mid", "M" + user.businessId.takeLast(8).uppercase())
                    put("terminalId", "T" + user.businessId.takeLast(8).uppercase())
                    put("yazaraTerminals", JsonArray(emptyList()))
                    user.catalog?.let { put("catalog", it) }
                    user.transactionTags?.let { put("transactionTags", it) }
                    user.posRt?.let { put("fiscalization", buildJsonObject { put("posRT", it) }) }
                    put("twoLetterCountryCode", user.country)
                    put("address", buildJsonObject { put("city", "Utrecht"); put("country", user.country) })
                    put("settings", buildJsonObject {
                        put("reviews", buildJsonObject {})
                        put("reports", buildJsonObject {})
                        // The business day rolls over at its end of day (the history and the report start a day there): 04:00, a night's close.
                        put("endOfDay", buildJsonObject { put("hour", 4); put("minute", 0) })
                        put("receipt", buildJsonObject { put("showAddress", true); user.receiptQrUrl?.let { put("qrUrl", it) } })
                        put("endOfShift", buildJsonObject { put("enableEndOfShift", true); put("requireEndOfShiftCode", false) })
                        put("payments", buildJsonObject {
                            put("enableCashPayments", true)
                            put("enableDiscounts", true)
                            put("enableTips", true)
                            put("optionalTipping", user.optionalTipping)
                            put("tipPercentagePresets", buildJsonObject {})
                            put("enableSkipTags", false)
                            put("decimalFirstAmountEntry", user.decimalFirstAmountEntry)
                            user.adminCode?.let { put("adminCode", it) }
                            put("customTipButtonDisabled", false)
                            put("customTipButtonType", "customTip")
                        })
                    })
                })
            })
        })
    }

    private fun shifts(step: String, query: Map<String, String>, body: JsonObject, user: User): Reply {
        val key = (query["businessId"] ?: body.str("businessId") ?: user.businessId) + "/" + (query["userId"] ?: body.str("userId") ?: user.id)
        return when (step) {
            "current" -> {
                val opened = openShifts.getOrPut(key) { newShift(key, user) }
                ok(buildJsonObject { put("shift", shiftReport(opened, open = true)) })
            }
            "history" -> {
                val start = query["nextPageToken"]?.toIntOrNull() ?: 0
                val mine = closedShifts.filter { it.str("key") == key }.reversed()
                ok(buildJsonObject {
                    put("shifts", JsonArray(mine.drop(start).take(10)))
                    if (start + 10 < mine.size) put("nextPageToken", (start + 10).toString())
                })
            }
            "submit" -> {
                val opened = openShifts.remove(key) ?: newShift(key, user)
                val closed = shiftReport(opened, open = false)
                closedShifts.add(JsonObject(closed + ("key" to JsonPrimitive(key))))
                // With an address the closed shift's report is e-mailed there.
                body.str("email")?.let { email -> sentEmails.add(buildJsonObject { put("email", email); put("shift", closed) }) }
                ok(buildJsonObject { put("shift", closed) })
            }
            else -> error(404, "NotFound", "No such shift call: $step")
        }
    }

    private fun newShift(key: String, user: User) = buildJsonObject {
        put("uuid", "shf-" + UUID.randomUUID().toString().take(8))
        put("employeeUuid", user.id)
        put("employeePositionUuid", key.substringBefore('/'))
        put("loginTime", System.currentTimeMillis() / 1000.0)
    }

    /** The shift with its totals, from the payment results reported since it opened (amounts in cents). */
    private fun shiftReport(shift: JsonObject, open: Boolean): JsonObject {
        val login = (shift["loginTime"] as JsonPrimitive).content.toDouble()
        val now = System.currentTimeMillis() / 1000.0
        val inShift = transactions.filter { it.str("userId") == shift.str("employeeUuid") && (it["createdAt"] as JsonPrimitive).content.toLong() / 1000.0 >= login }
        val tags = inShift.flatMap { trx -> (trx["tags"] as? JsonObject).orEmpty().map { (tag, value) -> Triple(tag, (value as JsonPrimitive).content, amount(trx)) } }
        return JsonObject(shift + mapOf(
            "logoutTime" to JsonPrimitive(now),
            "time" to JsonPrimitive(now - login),
            "tips" to JsonPrimitive(inShift.sumOf { (it["tip"] as? JsonPrimitive)?.doubleOrNull?.toLong() ?: 0L }),
            "tagsTotal" to JsonPrimitive(tags.sumOf { it.third } / 100.0),
            "tags" to JsonArray(tags.groupBy { it.first }.map { (tag, entries) ->
                buildJsonObject {
                    put("name", tag)
                    put("values", JsonArray(entries.groupBy { it.second }.map { (value, booked) ->
                        buildJsonObject { put("name", value); put("amount", booked.sumOf { it.third } / 100.0); put("tagAmount", booked.sumOf { it.third } / 100.0) }
                    }))
                }
            }),
            "currency" to buildJsonObject { put("code", inShift.firstNotNullOfOrNull { it.str("currency") } ?: "EUR") },
            "isOpen" to JsonPrimitive(open),
        ))
    }

    private fun amount(transaction: JsonObject): Long =
        ((transaction["amount"] ?: transaction["amountCents"]) as? JsonPrimitive)?.doubleOrNull?.toLong() ?: 0L

    /** A stored transaction (amounts in cents) as the transaction list sends it: TransactionDto's names, amounts in units. */
    private fun asTransactionDto(t: JsonObject, user: User): JsonObject = buildJsonObject {
        fun units(cents: Long) = "%d.%02d".format(cents / 100, cents % 100)
        put("_id", t.str("_id"))
        t.str("internalSessionId")?.let { put("phosTransactionToken", it) }
        put("businessId", t.str("businessId") ?: user.businessId)
        put("userId", user.id)
        t.str("acquirerId")?.let { put("acquirerTransactionId", it) }
        t.str("authCode")?.let { put("authorizationCode", it) }
        val type = (t.str("transactionType") ?: t.str("type") ?: "sale").lowercase()
        put("transactionType", if (type in setOf("sale", "refund", "void")) type else "sale")
        put("paymentType", "card")
        put("amount", units(amount(t)))
        (t["tipsCents"] as? JsonPrimitive)?.doubleOrNull?.let { put("tip", units(it.toLong())) }
        (t["discountCents"] as? JsonPrimitive)?.doubleOrNull?.let { put("discount", units(it.toLong())) }
        val created = (t["createdAt"] as? JsonPrimitive)?.contentOrNull?.toLongOrNull() ?: 0L
        put("transactionTimeUTC", java.time.Instant.ofEpochMilli(created).toString())
        t.str("cardNumber")?.let { put("cardNumber", it) }
        t.str("cardType")?.uppercase()?.takeIf { it in setOf("VISA", "MASTERCARD", "VPAY", "MAESTRO", "IDEAL", "AMEX") }?.let { put("cardType", it) }
        put("status", t.str("tran_status") ?: "1")
        t.str("originalTransactionId")?.let { put("originalTransactionId", it) }
        t.str("responseCode")?.let { put("responseCode", it) }
        t.str("processorName")?.let { put("processorName", it) }
        t.str("transactionChannel")?.let { put("transactionChannel", it) }
    }

    private fun transactions(step: String, query: Map<String, String>, body: JsonObject, user: User): Reply = when (step) {
        "reportPaymentResult" -> {
            val id = body.str("transactionId") ?: body.str("id") ?: ("trx-" + UUID.randomUUID().toString().take(8))
            val record = JsonObject(body + mapOf(
                "_id" to JsonPrimitive(id),
                "userId" to JsonPrimitive(user.id),
                "type" to JsonPrimitive(body.str("type") ?: "SALE"),
                "createdAt" to JsonPrimitive(System.currentTimeMillis()),
            ))
            transactions.add(record)
            ok(buildJsonObject { put("referenceId", body.str("referenceId") ?: id) })
        }
        "list" -> {
            val pageSize = query["pageSize"]?.toIntOrNull() ?: 20
            val start = query["pageToken"]?.toIntOrNull() ?: 0
            val mine = transactions.filter { it.str("userId") == user.id }.reversed()
            ok(buildJsonObject {
                put("transactions", JsonArray(mine.drop(start).take(pageSize).map { asTransactionDto(it, user) }))
                if (start + pageSize < mine.size) put("nextPageToken", (start + pageSize).toString())
            })
        }
        "get" -> {
            val ids = listOfNotNull(query["tracingId"], query["orderId"], query["extOrderId"]).filter { it.isNotEmpty() }
            transactions.firstOrNull { it.str("userId") == user.id && (it.str("_id") in ids || it.str("phosTransactionToken") in ids) }
                ?.let { ok(asTransactionDto(it, user)) } ?: error(404, "TransactionNotFoundException", "No such transaction")
        }
        "receiptUrl" -> {
            val id = query["receiptId"].orEmpty()
            if (transactions.none { it.str("userId") == user.id && it.str("_id") == id }) error(404, "TransactionNotFoundException", "No such transaction")
            else ok(buildJsonObject { put("url", baseUrl + "receipts/" + id + "?version=" + (query["version"] ?: "v2")) })
        }
        "refund" -> {
            val original = transactions.firstOrNull { it.str("_id") == body.str("transactionId") }
                ?: return error(404, "TransactionNotFoundException", "No such transaction")
            val refunded = transactions.filter { it.str("originalTransactionId") == original.str("_id") }.sumOf { amount(it) }
            // The app asks in currency units (OrderSubmitter.requestOnlineRefund); amounts are kept in cents.
            val requested = (body["amount"] as? JsonPrimitive)?.doubleOrNull?.let { Math.round(it * 100) } ?: (amount(original) - refunded)
            if (requested <= 0 || refunded + requested > amount(original)) {
                return error(400, "AlreadyRefunded", "Nothing left to refund")
            }
            val refund = buildJsonObject {
                put("_id", "trx-" + UUID.randomUUID().toString().take(8))
                put("userId", user.id)
                put("type", "REFUND")
                put("amount", requested)
                put("originalTransactionId", original.str("_id"))
                put("createdAt", System.currentTimeMillis())
            }
            transactions.add(refund)
            ok(JsonObject(refund + mapOf(
                "success" to JsonPrimitive(true),
                "paymentId" to refund.getValue("_id"),
                "transactionId" to JsonPrimitive(original.str("_id")),
            )))
        }
        "mock" -> {
            // A mock transaction of a test build: stored like a reported payment, answered with its ids.
            val id = "trx-" + UUID.randomUUID().toString().take(8)
            val cents = ((body["amount"] as? JsonPrimitive)?.doubleOrNull ?: 0.0).times(100).toLong()
            transactions.add(JsonObject(body + mapOf(
                "_id" to JsonPrimitive(id),
                "userId" to JsonPrimitive(user.id),
                "type" to JsonPrimitive(body.str("transactionType")?.uppercase() ?: "SALE"),
                "amount" to JsonPrimitive(cents),
                "tran_status" to JsonPrimitive(body.str("status") ?: "1"),
                "createdAt" to JsonPrimitive(System.currentTimeMillis()),
            )))
            ok(buildJsonObject {
                put("acquirerTransactionId", body.str("acquirerTransactionId") ?: id)
                put("responseCode", if (body.str("status") == "1") "00" else "05")
            })
        }
        "reports" -> {
            val mine = transactions.filter { it.str("userId") == user.id }
            sentEmails.add(body)
            ok(buildJsonObject {
                put("reportId", "rep-" + UUID.randomUUID().toString().take(8))
                put("email", body.str("email") ?: user.email)
                put("transactionCount", mine.size)
                put("total", mine.sumOf { if (it.str("type") == "REFUND") -amount(it) else amount(it) })
                // What CreateReportResponse reads: the report goes out by e-mail (no file link), empty without transactions.
                put("isEmailed", true)
                put("isEmpty", mine.isEmpty())
            })
        }
        else -> error(404, "NotFound", "No such transactions call: $step")
    }

    private fun onlinePayments(method: String, rest: String, body: JsonObject, user: User, idempotencyKey: String?): Reply {
        if (rest.isEmpty() && method == "POST") {
            // A repeated Idempotency-Key gets the session it created before.
            onlineSessions.values.firstOrNull { idempotencyKey != null && it.str("idempotencyKey") == idempotencyKey && it.str("userId") == user.id }
                ?.let { return ok(JsonObject(it + ("wasCreated" to JsonPrimitive(false)))) }
            val id = "ops-" + UUID.randomUUID().toString().take(8)
            val minutes = (body["sessionTimeoutMinutes"] as? JsonPrimitive)?.contentOrNull?.toLongOrNull() ?: 15L
            val session = JsonObject(body + mapOf(
                "sessionId" to JsonPrimitive(id),
                "userId" to JsonPrimitive(user.id),
                "status" to JsonPrimitive("created"),
                "checkoutUrl" to JsonPrimitive(baseUrl + "pay/" + id),
                "expiresAt" to JsonPrimitive(ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(minutes).toInstant().toString()),
                "idempotencyKey" to (idempotencyKey?.let(::JsonPrimitive) ?: JsonNull),
            ))
            onlineSessions[id] = session
            return ok(JsonObject(session + ("wasCreated" to JsonPrimitive(true))))
        }
        val id = rest.substringBefore('/')
        val session = onlineSessions[id]?.takeIf { it.str("userId") == user.id }
            ?: return error(404, "NotFound", "No such session")
        if (rest.endsWith("/cancel")) {
            if (session.str("status") == "authorised") return error(400, "AlreadyPaid", "Session already paid")
            val cancelled = JsonObject(session + ("status" to JsonPrimitive("cancelled")))
            onlineSessions[id] = cancelled
            socket.onlinePaymentUpdate(cancelled)
            return ok(cancelled)
        }
        return ok(session)
    }

    /** Marks an online session paid (authorised), as the customer's payment page would. */
    fun payOnlineSession(sessionId: String): Boolean {
        val session = onlineSessions[sessionId] ?: return false
        if (session.str("status") != "created") return false
        val paid = JsonObject(session + mapOf("status" to JsonPrimitive("authorised"), "providerRef" to JsonPrimitive("psp-" + sessionId.takeLast(8))))
        onlineSessions[sessionId] = paid
        socket.onlinePaymentUpdate(paid)
        return true
    }

    /** Marks an unpaid online session expired, as the server does when its time runs out. */
    fun expireOnlineSession(sessionId: String): Boolean {
        val session = onlineSessions[sessionId] ?: return false
        if (session.str("status") != "created") return false
        val expired = JsonObject(session + ("status" to JsonPrimitive("expired")))
        onlineSessions[sessionId] = expired
        socket.onlinePaymentUpdate(expired)
        return true
    }

    /** The online payment sessions the server holds, in no set order. */
    fun onlineSessions(): List<JsonObject> = onlineSessions.values.toList()

    /** The payment results and refunds the server holds. */
    fun reportedTransactions(): List<JsonObject> = transactions.toList()

    fun sentEmails(): List<JsonObject> = sentEmails.toList()

    fun isLoggedIn(email: String): Boolean = idTokens.containsValue(email.lowercase())

    companion object {
        /** Starts a server on the given port (0: any free one) and prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = LocalBackendServer(args.firstOrNull()?.toIntOrNull() ?: 8480).start()
            System.getProperty("sydania.user")?.split(':')?.takeIf { it.size == 2 }?.let { server.addUser(it[0], it[1]) }
            println("Local backend at ${server.baseUrl}, realtime socket at ${server.socket.url}")
        }
    }
}
