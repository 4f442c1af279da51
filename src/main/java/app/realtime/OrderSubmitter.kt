package app.realtime

import app.analytics.AppBuildTypeProvider
import app.settings.AppSettingsRepository
import app.settings.AuthTokensStore
import app.settings.UserDataRepository
import app.shifts.api.ApiInterceptor
import app.shifts.api.ApiService
import remotemodel.ReceiptOptions
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.home.common.remote.TransactionDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.reportoptions.ReportFileType
import app.reportoptions.ReportType
import eu.sydania.lite.home.common.remote.CreateReportResponse
import eu.sydania.lite.home.common.remote.CreateMockTransactionRequest
import eu.sydania.lite.home.common.remote.CreateMockTransactionResponse
import kotlinx.datetime.LocalDateTime
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive

/**
 * The transactions API of the signed-in user: the paged transaction list and single
 * transactions (transactions/...). Its id token follows the token store.
 */
class OrderSubmitter(
    engine: HttpClientEngine,
    val json: Json,
    private val tokenStore: AuthTokensStore,
    private val apiService: ApiService,
    private val userStore: UserDataRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val settings: AppSettingsRepository,
    private val buildType: AppBuildTypeProvider,
) {
    /** The session's token pairs; the last one is sent. */
    @JvmField
    val pendingRequests = ArrayList<BearerTokens>()

    private val client = HttpClient(engine) {
        install(ContentNegotiation) { json(this@OrderSubmitter.json) }
        // The refresh call (ApiService's, marked as an auth request) carries the refresh token itself, not the id token.
        install(Auth) { bearer { loadTokens { current() }; refreshTokens { current() }; sendWithoutRequest { !it.attributes.contains(AuthCircuitBreaker) } } }
    }

    init {
        apiService.addInterceptor(client, ApiInterceptor())
    }

    private suspend fun current(): BearerTokens? {
        val tokens = tokenStore.currentTokens()
        val idToken = tokens.idToken
        if (!idToken.isNullOrEmpty() && pendingRequests.lastOrNull()?.accessToken != idToken) {
            pendingRequests.add(BearerTokens(idToken, tokens.refreshToken.orEmpty()))
        }
        return pendingRequests.lastOrNull()
    }

    /** One page of the user's transactions, newest first; a null token asks for the first page. */
    suspend fun fetchTransactions(pageToken: String?, pageSize: Int): TransactionsPage = client.get {
        apiService.setTransactionsPath(this, "list")
        parameter("pageSize", pageSize)
        pageToken?.let { parameter("pageToken", it) }
    }.body()

    /** The transaction with this tracing id (or order / external order id). */
    suspend fun fetchTransaction(tracingId: String, orderId: String, extOrderId: String): TransactionDto = client.get {
        apiService.setTransactionsPath(this, "get")
        parameter("tracingId", tracingId)
        parameter("orderId", orderId)
        parameter("extOrderId", extOrderId)
    }.body()

    /** The web link of a transaction's receipt ([version] of the receipt page), e.g. for the receipt QR code. */
    suspend fun getReceiptUrl(receiptId: String, options: ReceiptOptions = ReceiptOptions(), version: String): ReceiptUrl = client.get {
        apiService.setTransactionsPath(this, "receiptUrl")
        parameter("receiptId", receiptId)
        parameter("version", version)
    }.body()

    /**
     * The customer's review link of the payment [reference] of business [businessId], tagged with where the customer opens
     * it ([origin]: the screen's QR code or the device's NFC tag); GET transactions/reviewUrl, as getReceiptUrl.
     */
    suspend fun getReviewUrl(businessId: String, reference: String, origin: PppLinkOriginType): ReviewUrlResponse = client.get {
        apiService.setTransactionsPath(this, "reviewUrl")
        parameter("businessId", businessId)
        parameter("reference", reference)
        parameter("origin", json.encodeToJsonElement(PppLinkOriginType.serializer(), origin).jsonPrimitive.content)
    }.body()

    /**
     * Asks the backend for a [reportType] report of the transactions between [from] and [to] (local times) as a
     * [fileType] file, e-mailed to [email] (POST transactions/reports).
     */
    suspend fun createReport(reportType: ReportType, fileType: ReportFileType, email: String, from: LocalDateTime, to: LocalDateTime): CreateReportResponse =
        client.post {
            apiService.setTransactionsPath(this, "reports")
            contentType(ContentType.Application.Json)
            setBody(CreateReportRequest(reportType.name, fileType.name, email, from.toString(), to.toString()))
        }.body()

    /**
     * Submits a finished card transaction as a mock transaction of kind [terminalInfo] (outside release builds, the
     * post-result sync of createMockTransactionCoroutine): POST transactions/mock with a CreateMockTransactionRequest;
     * [formattedDate] is the record's masked card number, [targetede] the acquirer's id of the transaction it targets.
     */
    suspend fun submitMockTransaction(
        businessId: String, formattedDate: String, terminalInfo: TerminalInfo, status: String, errorMessage: String?, amount: Double,
        referenceNo: String, targetede: String, localDateTime: String, receiptNo: String?, totalAmount: Long?,
    ): CreateMockTransactionResponse = client.post {
        apiService.setTransactionsPath(this, "mock")
        contentType(ContentType.Application.Json)
        setBody(
            CreateMockTransactionRequest(
                transactionTypeDto = terminalInfo, amount = amount, transactionTime = localDateTime, status = status,
                responseCode = errorMessage, additionalData = referenceNo, businessId = businessId, cardNumber = formattedDate,
                acquirerTransactionId = targetede.ifEmpty { null }, receiptNo = receiptNo, totalAmount = totalAmount,
            )
        )
    }.body()

    /**
     * Refunds [amount] (currency units) of the online payment [transactionId] (POST transactions/refund); [reason] goes
     * with it. The answer names the refund (paymentId) and the refunded payment (transactionId).
     */
    suspend fun requestOnlineRefund(transactionId: String, amount: Double, currency: String, reason: String): OnlineRefundResponse =
        client.post {
            apiService.setTransactionsPath(this, "refund")
            contentType(ContentType.Application.Json)
            setBody(OnlineRefundRequest(transactionId, amount, currency, reason))
        }.body()

    /** Forgets the session's tokens (logout). */
    fun cancelData() {
        pendingRequests.clear()
    }
}

/** The body of createReport: the report's kind, file type, recipient and period (ISO local date-times). */
@Serializable
data class CreateReportRequest(val reportType: String, val fileType: String, val email: String, val from: String, val to: String)

/** The body of requestOnlineRefund. */
@Serializable
data class OnlineRefundRequest(val transactionId: String, val amount: Double, val currency: String, val reason: String)

/** The answer to requestOnlineRefund: whether it went through, the refund's id and the refunded payment's id. */
@Serializable
data class OnlineRefundResponse(val success: Boolean = false, val paymentId: String = "", val transactionId: String = "")

/** The review link of a payment (getReviewUrl). */
@Serializable
data class ReviewUrlResponse(val review: ReceiptUrl)

/** Where a receipt can be seen on the web. */
@Serializable
data class ReceiptUrl(val url: String)

/** A page of the transaction list and the token of the next one (null on the last page). */
@Serializable
data class TransactionsPage(
    val transactions: List<TransactionDto> = emptyList(),
    val nextPageToken: String? = null,
    val extras: Map<String, String>? = null,
)
