package app.home.transactions

import app.callbacks.AnalyticsLogger
import database.AppDatabase as NavigationRoutes
import app.model.CartItemModel
import app.model.EstimatedPayout
import app.model.ErrorInfo
import app.model.Idle
import app.model.LoadingState
import app.model.NamedItemModel
import app.model.PaidResult
import app.model.PaymentChannel
import app.model.PaymentTransaction
import app.model.RefundDetails
import app.model.RefundType
import app.model.RegisteredResult
import app.model.Transaction
import app.model.TransactionDevice
import app.model.TransactionTagHolder
import app.model.TransactionType2
import app.model.TransactionsRepositoryData
import app.payment.TransactionTypeParser
import app.realtime.CardType2
import app.realtime.OrderSubmitter
import app.realtime.SyncStatus
import app.settings.UserDataRepository
import app.utils.AppUtils
import eu.sydania.lite.common.core.AppTimeZone
import eu.sydania.lite.home.common.remote.TransactionDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Maps backend transactions into the paged list held in state and tracks paging, refresh time and
 * dismissed ids.
 */
class TransactionsViewModel(internal val repository: OrderSubmitter, internal val session: UserDataRepository, private val db: NavigationRoutes, internal val analytics: AnalyticsLogger) {
    /**
     * SupervisorJob keeps the scope usable after a failed child, so later page loads can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob())
    val state = MutableStateFlow(TransactionsRepositoryData(LoadingState.FirstPage, null, emptyMap(), false, false))

    /**
     * Stays DISTANT_PAST until a first page has loaded successfully.
     */
    var lastRefresh = Instant.DISTANT_PAST

    /**
     * Null requests the first page; after each successful load it holds the backend's next token.
     */
    internal var pageToken: String? = null
    internal var firstPage = true
    internal var transactions: List<Transaction> = emptyList()
    internal var extras: Map<String, String> = emptyMap()
    private val _dismissedTransactionIds = MutableStateFlow(emptySet<String>())

    fun refresh() {
        // A refresh is ignored while a load runs; otherwise paging restarts from the first page
        // with no delay.
        if (loading) return

        pageToken = null
        firstPage = true
        loadPage(0L)
    }

    private fun toPayment(transaction: TransactionDto): Transaction {
        val payoutData = transaction.estimatedPayoutDetailsById

        val payoutDetails = when {
            // There is payout data - use it
            transaction.paidPayoutDetailsById != null -> {
                val date = transaction.paidPayoutDetailsById.paidAt
                val team = transaction.paymentChannel

                if (date != null) {
                    // Instant.parse expects an ISO-8601 timestamp and throws on anything else,
                    // failing the whole mapping.
                    val time = Instant.parse(date).toLocalDateTime(AppTimeZone.zone)
                    val ipsId = when {
                        // Online payments are processed by Adyen
                        team == PaymentChannel.Online -> "Adyen"

                        // Other payments from 2023-09-14 on are processed by Rapyd
                        time >= LocalDateTime(2023, 9, 14, 0,0,0,0) -> "Rapyd"

                        // Earlier other payments are processed by Valitor
                        else -> "Valitor"
                    }

                    // With a paid date present, a null payoutId throws here.
                    PaidResult(
                        transaction.paidPayoutDetailsById.payoutId!!,
                        ipsId,
                        transaction.paidPayoutDetailsById.paidAt
                    )
                }
                // Not paid out yet - show the planned payout if available
                else if (payoutData?.payoutPlanned != null) RegisteredResult(payoutData.payoutPlanned)
                else Idle
            }

            // No payout data - use estimated if available
            payoutData != null -> {
                // toInt truncates toward zero, so 12.349 becomes 1234 cents.
                val amount = (payoutData.estimatedPayoutAmount.toDouble() * 100).toInt()
                EstimatedPayout(payoutData.payoutPlanned, amount)
            }

            // No data - don't show the payout data
            else -> Idle
        }


        // The when is exhaustive, so a new DTO type must be mapped here.
        val transactionType = when (transaction.transactionType) {
            TransactionTypeDto.Sale -> TransactionType2.Charge
            TransactionTypeDto.Refund -> TransactionType2.Refund
            TransactionTypeDto.Void -> TransactionType2.Void
        }
        // A status code of "-1" marks the transaction as not synced.
        val notSynced = transaction.statusCode == "-1"
        // Amounts are held in cents: 12.50 becomes 1250.
        val amount = AppUtils.roundToLong(transaction.paidAmount.toDouble() * 100)
        
        // Use the external id, then the order guid, then the tracing id as the primary identifier
        val primaryId = transaction.externalId ?: transaction.orderGuid ?: transaction.tracingId
        val paymentType = when (transaction.paymentType) {
            PaymentTypeDto.Card -> when (transaction.cardType) {
                CardType2.Visa -> ErrorInfo.Visa
                CardType2.Mastercard -> ErrorInfo.Mastercard
                CardType2.VPay -> ErrorInfo.VPay
                CardType2.Maestro -> ErrorInfo.Maestro
                CardType2.Ideal -> ErrorInfo.Ideal
                CardType2.Amex -> ErrorInfo.Amex
                else -> ErrorInfo.Unknown
            }
            PaymentTypeDto.Cash -> ErrorInfo.Cash
        }
        val mergedTags = (transaction.tags ?: emptyMap()).map { (k, v) ->
            TransactionTagHolder(k, v)
        }

        val mergedCustomProperties = (transaction.externalPropertyValues ?: emptyList()).map {
            TransactionTagHolder(it.name, it.value)
        }
        // Custom properties come before tags; equal keys in both are kept as two entries.
        val tags = mergedCustomProperties + mergedTags

        val suspended = transaction.syncStatus == SyncStatus.NotSynced
        val ipsType = transaction.ipsType
        // A missing channel is treated as in-person.
        val method = transaction.paymentChannel ?: PaymentChannel.InPerson

        // Only charges become PaymentTransaction; refunds and voids become NamedItemModel.
        return when (transactionType) {
            TransactionType2.Charge -> PaymentTransaction(
                amount,
                transaction.originalAmount?.let {  AppUtils.roundToLong(it.toDouble() * 100) } ?: 0L,
                transaction.tip?.let {  AppUtils.roundToLong(it.toDouble() * 100) } ?: 0L,
                transaction.transactionId,
                primaryId,
                transaction.deviceId,
                paymentType,
                transactionType,
                ipsType,
                payoutDetails,
                tags,
                transaction.entries?.takeIf { it.isNotEmpty() }?.map {
                // A null or empty entry list both give an empty cart.
                CartItemModel(productName = it.productName,
                    productId = it.productId,
                    cartItemToken = it.cartItemToken,
                    // Store the base price in cents
                    originalPrice = AppUtils.roundToLong(it.originalPrice.toDouble() * 100),
                    quantity = it.quantity.toDouble(),
                    rebateAmount =  it.rebateAmount?.let {  AppUtils.roundToLong(it.toDouble() * 100) } ?: 0L,
                    rebatePercent = it.rebatePercent ?: 0)
            }
            ?: emptyList(),
                transaction.cardNumberMasked,
                transaction.accountPayment?.let {  AppUtils.roundToLong(it.toDouble() * 100) } ?: 0L,
                ((transaction.refundDetails ?: emptyList()).map {
                    RefundDetails(
                        it.refundValcId,
                        AppUtils.roundToLong(it.amount.toDouble() * 100),
                        when (it.transactionType) {
                            // A sale entry in refund details fails the whole transaction; during a
                            // page load this ends as the error state.
                            TransactionTypeDto.Sale -> throw java.lang.IllegalArgumentException("Cant use sale type for refund details")
                            TransactionTypeDto.Refund -> RefundType.Refund
                            TransactionTypeDto.Void -> RefundType.Void
                        },
                        it.date
                    )
                }),
                transaction.deviceDetails?.let {
                    TransactionDevice(
                        tracingId = it.tracingId,
                        shiftId = it.shiftId,
                        deviceId = it.deviceId,
                        deviceType =  TransactionTypeParser.findByName(it.deviceType),
                        id = it.id
                    )
                },
                transaction.dateCreated,
                transaction.originalExtid,
                transaction.originalTracingId,
                transaction.refundAuthority,
                transaction.source,
                transaction.subtype,
                transaction.reference,
                transaction.verificationMethod,
                transaction.emailSent || transaction.smsSent,
                transaction.refundable,
                suspended,
                notSynced,
                method)


            else -> NamedItemModel(
                amount,
                transaction.transactionId,
                primaryId,
                transaction.deviceId,
                paymentType,
                ipsType,
                transactionType,
                transaction.originalTransactionId,
                transaction.dateCreated,
                tags,
                transaction.subtype,
                transaction.originalExtid,
                transaction.originalTracingId,
                transaction.refundAuthority,
                transaction.reference,
                transaction.source,
                suspended,
                notSynced,
                method)
        }
    }

    /**
     * Exceptions from the repository or from mapping reach the caller.
     */
    suspend fun fetchTransaction(tracingId: String, orderId: String, extOrderId: String): Transaction {
        // Reads the unconfirmed transactions; the result is not used
        db.unconfirmedTransactionQueries.getAllTransactions().executeAsList()
        val transaction = repository.fetchTransaction(tracingId, orderId, extOrderId)
        return toPayment(transaction)
    }

    internal var loading = false

    fun loadPage(delayMillis: Long) {
        // The lock covers setting the flag, the loading state and the launch; the fetch runs after
        // it is released.
        synchronized(this) {
            loading = true
            // tryEmit on a MutableStateFlow always succeeds.
            state.tryEmit(state.value.copy(loading = if (firstPage) LoadingState.FirstPage else LoadingState.NewPage))

            scope.launch {
                try {
                    delay(delayMillis)
                    // Pages hold at most 20 transactions.
                    val page = repository.fetchTransactions(pageToken, 20)

                    // Updated only after a successful fetch, so a failed load retries the same
                    // page.
                    pageToken = page.nextPageToken

                    // Collect all local transactions whose tracing id starts with an L
                    val locals = transactions.filter { it.tracingId.startsWith("L") }

                    // Map all the backend transactions to local data class
                    val new = page.transactions.map(::toPayment)

                    // If this is the first page it replaces the existing transactions
                    transactions = (if (firstPage) new else transactions + new)

                    // Extras are replaced by each page, not merged.
                    extras = page.extras ?: emptyMap()

                    if (firstPage) {
                        // Only a first-page load counts as a refresh.
                        lastRefresh = Clock.System.now()
                    }
                    // Later loadPage calls append until refresh resets this.
                    firstPage = false
                    // Transactions whose tracing id starts with "L" stay ahead of the fetched
                    // page.
                    state.value = state.value.copy(transactions = locals + page.transactions.map(::toPayment),
                        firstPage = firstPage.not(),
                        loading = LoadingState.Idle,
                        canLoadMore = page.nextPageToken != null,
                        extras = page.extras ?: emptyMap(),
                        error = page.nextPageToken == null)
                } catch (t: Throwable) {
                    // On failure the shown list, page token and firstPage stay as they were.
                    state.value = state.value.copy(loading = LoadingState.Idle, error = true)
                }
                finally {
                    // Cleared even on failure or cancellation so refresh is not blocked for good.
                    loading = false
                }
            }
        }
    }

    /**
     * Dismissing an id twice leaves the set unchanged.
     */
    fun dismissTransaction(originalTransactionId: String) {
        _dismissedTransactionIds.update { currentSet ->
            currentSet + originalTransactionId
        }
    }
}
