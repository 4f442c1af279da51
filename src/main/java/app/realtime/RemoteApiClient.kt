package app.realtime

import io.ktor.client.plugins.auth.authProvider
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import checks.AppLogger
import app.settings.AppSettingsRepository
import app.shifts.api.ApiService
import eu.sydania.lite.common.domain.InternalTransactionResult
import eu.sydania.lite.common.remote.UserDataDto
import eu.sydania.lite.home.common.remote.ChangeUserNameRequest
import eu.sydania.lite.home.common.remote.CoupleMerchantRequest
import eu.sydania.lite.home.common.remote.CreateUploadUrlRequest
import eu.sydania.lite.home.common.remote.CreateUploadUrlResponse
import eu.sydania.lite.home.common.remote.CurrentShiftWrapperDto
import eu.sydania.lite.home.common.remote.InitiateTerminalRequest
import eu.sydania.lite.home.common.remote.InitiateTerminalResponseDto
import eu.sydania.lite.home.common.remote.LatestApkWrapperResponseDto
import eu.sydania.lite.home.common.remote.PostShiftRequest
import eu.sydania.lite.home.common.remote.PostShiftWrapperDto
import eu.sydania.lite.home.common.remote.ReportPaymentResultResponseDto
import eu.sydania.lite.home.common.remote.ShiftsWrapperDto
import eu.sydania.lite.home.common.remote.UpdatePaymentSessionRequest
import eu.sydania.lite.home.common.remote.UpdateSoftpayAppIdRequest
import eu.sydania.lite.registration.remote.ConfigurationCheckResponse
import eu.sydania.lite.registration.remote.CoupleMerchantResponse
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

/**
 * Wraps the backend's HTTP endpoints as suspend functions that each send one request and return
 * the JSON body decoded into a DTO. Nearly every call goes through the session's authenticated
 * client from sessionStore, and serverConfig chooses the path for each endpoint family.
 * getLatestApk is the exception and uses the private httpClient. Failed decoding or conversion is
 * thrown to the caller rather than caught here.
 */
class RemoteApiClient(
    engine: HttpClientEngine,
    private val json: Json,
    internal val serverConfig: ApiService,
    private val tokenStore: AppSettingsRepository,
    internal val sessionStore: HttpClientProvider
) {
    // Client without the session's authentication, used for public endpoints
    private val httpClient: HttpClient = HttpClient(engine) {
        // Gives the unauthenticated client the same Json instance as the constructor, so
        // getLatestApk decodes bodies with the same settings as the session client's callers
        // expect.
        install(ContentNegotiation) {
            json(json)
        }
    }

    /**
     * Loads the user and, from the response's Date header, the server's clock time, so callers can
     * compare it with the device clock. serverTime is null when the header is absent, but a
     * present header that cannot be parsed throws.
     */
    suspend fun getUserWithServerTime(): UserDataWithServerTime {
        // Suspends until the session is ready before its client is touched. Only this method and
        // getUser wait like this; the other session calls in this class use sessionStore.client
        // directly.
        sessionStore.awaitSession()

        val httpResponse = sessionStore.client.get {
            serverConfig.setAccountPath(this, "getUser")
            contentType(ContentType.Application.Json)
        }

        // The body is decoded before the header is read, so a decoding failure throws before any
        // time conversion is attempted.
        val dto: UserDataDto = httpResponse.body()

        val serverTime = httpResponse.headers["Date"]?.let { dateTimeString ->
            // Convert RFC 1123 date-time string to ISO 8601 instant
            // E.g. received: 'Sun, 03 May 2020 14:05:13 GMT'
            //      returned: '2020-05-03T14:05:13Z'
            dateTimeString.replace(",", "").split(" ").let {
                // Exactly six tokens are required once commas are removed. Index 0 (the weekday)
                // and index 5 (the zone name) are never read, and the zone is assumed to be UTC by
                // the Z appended below.
                if (it.size != 6) error("Invalid RFC 1123 format: $dateTimeString")

                // The day goes through toInt and back so that a one-digit day such as "3" becomes
                // "03", as the ISO form needs. A non-numeric token throws NumberFormatException.
                val day = it[1].toInt()
                val month = when (it[2]) {
                    "Jan" -> "01"
                    "Feb" -> "02"
                    "Mar" -> "03"
                    "Apr" -> "04"
                    "May" -> "05"
                    "Jun" -> "06"
                    "Jul" -> "07"
                    "Aug" -> "08"
                    "Sep" -> "09"
                    "Oct" -> "10"
                    "Nov" -> "11"
                    "Dec" -> "12"
                    else -> error("Invalid month: ${it[2]}")
                }
                // The year token and the time token are copied verbatim, so a malformed time is
                // only caught by Instant.parse, which throws.
                val result = "${it[3]}-$month-${day.toString().padStart(2, '0')}T${it[4]}Z"
                AppLogger.log("received time string: $dateTimeString -> converted to: $result")
                Instant.parse(result)
            }
        }

        return UserDataWithServerTime(dto, serverTime)
    }

    /**
     * Makes the same request as getUserWithServerTime but ignores the response headers.
     */
    suspend fun getUser(): UserDataDto {
        sessionStore.awaitSession()
        val httpResponse = sessionStore.client.get {
            serverConfig.setAccountPath(this, "getUser")
            contentType(ContentType.Application.Json)
        }

        return httpResponse.body()
    }

    /**
     * Sets the app id for one device of a business with a PUT whose response body is never read.
     * Both ids are interpolated directly into the path segment passed to setSoftpayPath.
     */
    suspend fun updateSoftpayAppId(
        businessId: String,
        deviceId: String,
        appId: String
    ) {
        val pathSegment = "businesses/$businessId/devices/$deviceId/app-id"
        sessionStore.client.put {
            serverConfig.setSoftpayPath(this, pathSegment)
            setBody(UpdateSoftpayAppIdRequest(appId = appId))
            contentType(ContentType.Application.Json)
        }
    }

    /**
     * A null businessId or userId leaves that query parameter out entirely. deviceId is always
     * sent.
     */
    suspend fun getCurrentShift(
        businessId: String?,
        userId: String?,
        deviceId: String
    ): CurrentShiftWrapperDto {
        val response = sessionStore.client.get {
            serverConfig.setShiftsPath(this, "current")

            businessId?.let { parameter("businessId", it) }
            userId?.let { parameter("userId", it) }

            parameter("deviceId", deviceId)

            contentType(ContentType.Application.Json)
        }

        return response.body()
    }

    /**
     * Pages through shift history. The caller passes back the page token from an earlier
     * ShiftsWrapperDto, and a null token sends no nextPageToken parameter.
     */
    suspend fun getShifts(
        businessId: String?,
        nextPageToken: String?
    ): ShiftsWrapperDto {
        val response = sessionStore.client.get {
            serverConfig.setShiftsPath(this, "history")

            businessId?.let { parameter("businessId", it) }
            nextPageToken?.let { parameter("nextPageToken", it) }

            contentType(ContentType.Application.Json)
        }

        return response.body()
    }

    /**
     * Submits the shift without asking for a report email by delegating with a null email.
     */
    suspend fun postShift(businessId: String, userId: String): PostShiftWrapperDto = postShift(businessId, userId, null)

    /** Closes the user's shift; with [email] the backend sends the shift's report there. */
    suspend fun postShift(businessId: String, userId: String, email: String?): PostShiftWrapperDto {
        val response = sessionStore.client.post {
            serverConfig.setShiftsPath(this, "submit")

            setBody(
                PostShiftRequest(
                    businessId = businessId,
                    userIdLocal = userId,
                    email = email,
                )
            )
            contentType(ContentType.Application.Json)
        }
        return response.body()
    }


    /**
     * Pairs the business with a terminal using the PIN. This goes through the generic
     * configureHttpRequestBuilder with a full relative path instead of a family-specific path
     * helper.
     */
    suspend fun coupleMerchant(
        businessIdLocal: String,
        pin: String
    ): CoupleMerchantResponse {
        val httpResponse = sessionStore.client.post {
            serverConfig.configureHttpRequestBuilder(this, "pax-terminals/couple")
            contentType(ContentType.Application.Json)
            setBody(
                CoupleMerchantRequest(businessIdLocal, pin)
            )
        }
        return httpResponse.body<CoupleMerchantResponse>()
    }

    /**
     * Without a businessId the request carries no query parameter, so the check is not scoped to a
     * business.
     */
    suspend fun checkConfiguration(
        businessId: String?
    ): ConfigurationCheckResponse {
        val httpResponse = sessionStore.client.get {
            serverConfig.configureHttpRequestBuilder(this, "pax-terminals/check-configuration")
            contentType(ContentType.Application.Json)
            businessId?.let { parameter("businessId", it) }
        }
        return httpResponse.body()
    }

    suspend fun changeUserName(
        firstName: String,
        lastName: String
    ): UserDataDto {
        // Returns the user as the server stores it after the rename, so callers can take the
        // updated user from the response instead of fetching it again.
        val httpResponse = sessionStore.client.post {
            serverConfig.setAccountPath(this, "changeUserName")

            contentType(ContentType.Application.Json)
            setBody(
                ChangeUserNameRequest(firstName = firstName, lastName = lastName)
            )
        }
        return httpResponse.body<UserDataDto>()
    }

    suspend fun initiateTerminal(
        businessId: String,
        terminalName: String,
        skipApplicationSelection: Boolean
    ): InitiateTerminalResponseDto {
        val httpResponse = sessionStore.client.post {
            serverConfig.configureHttpRequestBuilder(this, "businesses/initiateTerminal")
            contentType(ContentType.Application.Json)
            setBody(
                InitiateTerminalRequest(
                    businessId = businessId,
                    terminalName = terminalName,
                    skipApplicationSelection = skipApplicationSelection
                )
            )
        }
        return httpResponse.body<InitiateTerminalResponseDto>()
    }

    /**
     * Uses httpClient, which has no session authentication and does not wait for a session, so the
     * request can be made before anyone is signed in.
     */
    suspend fun getLatestApk(): LatestApkWrapperResponseDto {
        val response = httpClient.get {
            serverConfig.configureHttpRequestBuilder(this, "apk/latest")
            contentType(ContentType.Application.Json)
        }
        return response.body()
    }

    /**
     * Sends the given transaction result as the request body unchanged and decodes the server's
     * acknowledgement.
     */
    suspend fun reportPaymentResult(result: InternalTransactionResult?): ReportPaymentResultResponseDto {
        val httpResponse = sessionStore.client.post {
            serverConfig.setTransactionsPath(this, "reportPaymentResult")
            setBody(result)

            contentType(ContentType.Application.Json)
        }
        return httpResponse.body<ReportPaymentResultResponseDto>()
    }

    /**
     * Requests an upload URL for a file. Only file.fileName is read from UploadFile. mimeType
     * defaults to an empty string that is still sent, while documentType defaults to null.
     */
    suspend fun createUploadUrl(
        businessId: String,
        file: UploadFile,
        mimeType: String = "",
        documentType: String? = null
    ): CreateUploadUrlResponse {
        val response = sessionStore.client.post {
            serverConfig.configureHttpRequestBuilder(this, "files/createUploadUrl")
            contentType(ContentType.Application.Json)
            setBody(
                CreateUploadUrlRequest(
                    businessId = businessId,
                    fileName = file.fileName,
                    mimeType = mimeType,
                    documentType = documentType
                )
            )
        }
        return response.body()
    }

    /**
     * Reports a payment session's outcome with a PUT to a path built from sessionId. Only amount
     * and tip may be null, every other field is sent as given, and the response is not read.
     */
    suspend fun updatePaymentSession(
        sessionId: String,
        status: String,
        transactionId: String,
        paymentMethod: String,
        amount: Long?,
        tip: Long?,
        currency: String,
        approved: Boolean,
        cardType: String,
        lastFourDigits: String,
        authCode: String,
        receiptNumber: String,
        errorMessage: String
    ) {
        sessionStore.client.put {
            serverConfig.configureHttpRequestBuilder(this, "paymentSessions/$sessionId")
            contentType(ContentType.Application.Json)
            setBody(
                UpdatePaymentSessionRequest(
                    status = status,
                    transactionId = transactionId,
                    paymentMethod = paymentMethod,
                    amount = amount,
                    tip = tip,
                    currency = currency,
                    approved = approved,
                    cardType = cardType,
                    lastFourDigits = lastFourDigits,
                    authCode = authCode,
                    receiptNumber = receiptNumber,
                    errorMessage = errorMessage
                )
            )
        }
    }

    /** Logout: forgets the session's bearer tokens, those handed to the client and the auth provider's cached pair. */
    fun clearTokens() {
        // The tokens held by the session store and the auth provider's cached pair are separate.
        // If only the list were cleared, the provider could keep attaching its cached token to
        // later requests.
        sessionStore.bearerTokens.clear()
        // The safe call turns this into a no-op when the session client has no BearerAuthProvider
        // installed.
        sessionStore.client.authProvider<BearerAuthProvider>()?.clearToken()
    }

    companion object {
        /**
         * The encoded paths of the requests made before a user is signed in (ApiService.applyPath's sign-in and password
         * endpoints, and the token refresh): ScreenLambdas kind 24 leaves them out.
         */
        val UNLOGGED_PATHS: Set<String> = setOf(
            "/auth/initiateAuthWithEmail", "/auth/signIn", "/auth/signIn/resendotp", "/auth/respondToSignInChallenge",
            "/auth/forgotPassword", "/auth/resetPassword", "/auth/respondToResetPassChallenge", "/account/refreshTokenSignIn",
        )
    }
}
