package app.home.transactions

import app.callbacks.AnalyticsLogger
import database.AppDatabase
import app.model.EstimatedPayout
import app.model.ErrorInfo
import app.model.Idle
import app.model.LoadingState
import app.model.NamedItemModel
import app.model.PaidResult
import app.model.PaymentChannel
import app.model.PaymentTransaction
import app.model.RegisteredResult
import app.model.Transaction
import app.model.TransactionDevice
import app.model.TransactionTagHolder
import app.model.TransactionType2
import app.model.TransactionsRepositoryData
import app.payment.TransactionTypeParser
import app.realtime.CardType2
import app.realtime.OrderSubmitter
import app.realtime.PaymentType
import app.realtime.TerminalInfo
import app.realtime.SyncStatus
import app.settings.UserDataRepository
import eu.sydania.lite.common.core.tz
import eu.sydania.lite.home.common.remote.TransactionDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToLong

/**
 * Maps backend transactions into the paged list held in state and tracks paging, refresh time and
 * dismissed ids.
 */
class TransactionsViewModel(internal val repository: OrderSubmitter, internal val session: UserDataRepository, private val db: AppDatabase, internal val analytics: AnalyticsLogger) {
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

    /** The ids of the originals that a refund or void dismissed (dismissTransaction), as the detail screen follows them. */
    val dismissedIds: StateFlow<Set<String>> = _dismissedTransactionIds.asStateFlow()

    fun getDismissedIds(): Set<String> = _dismissedTransactionIds.value

    fun refresh() {
        // A refresh is ignored while a load runs; otherwise paging restarts from the first page
        // with no delay.
        if (loading) return

        pageToken = null
        firstPage = true
        loadPage(0L)
    }

    private fun toPayment(transaction: TransactionDto): Transaction {
        val payoutData = transaction.payoutEstimation
        val paidPayout = transaction.payoutDetails
        // A missing channel is treated as in-person.
        val method = transaction.transactionChannel ?: PaymentChannel.InPerson

        val payoutDetails = when {
            // There is payout data - use it
            paidPayout != null -> {
                val date = paidPayout.paidAt

                if (date != null) {
                    // Instant.parse expects an ISO-8601 timestamp and throws on anything else,
                    // failing the whole mapping.
                    val time = Instant.parse(date).toLocalDateTime(tz)
                    val ipsId = when {
                        // Online payments are processed by Adyen
                        method == PaymentChannel.Online -> "Adyen"

                        // Other payments from 2023-09-14 on are processed by Rapyd
                        time >= LocalDateTime(2023, 9, 14, 0,0,0,0) -> "Rapyd"

                        // Earlier other payments are processed by Valitor
                        else -> "Valitor"
                    }

                    // With a paid date present, a null payoutId throws here.
                    PaidResult(paidPayout.payoutId!!, ipsId, date)
                }
                // Not paid out yet - show the planned payout if available
                else if (payoutData?.payoutPlanned != null) RegisteredResult(payoutData.payoutPlanned)
                else Idle
            }

            // No payout data - use estimated if available
            payoutData?.payoutPlanned != null -> {
                // Rounded to the nearest cent, so 12.349 becomes 1235 cents.
                val amount = cents(payoutData.estimatedPayoutAmount).toInt()
                EstimatedPayout(payoutData.payoutPlanned, amount)
            }

            // No data - don't show the payout data
            else -> Idle
        }

        // The when is exhaustive, so a new DTO type must be mapped here.
        val transactionType = when (transaction.transactionType) {
            TerminalInfo.Sale -> TransactionType2.Charge
            TerminalInfo.Refund -> TransactionType2.Refund
            TerminalInfo.Void -> TransactionType2.Void
        }
        // A status code of "-1" marks the transaction as failed.
        val failed = transaction.status == "-1"
        // Amounts are held in cents: 12.50 becomes 1250.
        val amount = cents(transaction.amount)

        val paymentType = when (transaction.paymentType) {
            PaymentType.Card -> when (transaction.cardType) {
                CardType2.Visa -> ErrorInfo.Visa
                CardType2.Mastercard -> ErrorInfo.Mastercard
                CardType2.VPay -> ErrorInfo.VPay
                CardType2.Maestro -> ErrorInfo.Maestro
                CardType2.Ideal -> ErrorInfo.Ideal
                CardType2.Amex -> ErrorInfo.Amex
                else -> ErrorInfo.Unknown
            }
            PaymentType.Cash -> ErrorInfo.Cash
        }
        // A tag is a name without a value.
        val mergedTags = (transaction.tags ?: emptyList()).map { TransactionTagHolder(it, "") }

        val mergedCustomProperties = (transaction.partnerData ?: emptyMap()).map { (k, v) ->
            TransactionTagHolder(k, v)
        }
        // Custom properties come before tags; equal keys in both are kept as two entries.
        val tags = mergedCustomProperties + mergedTags

        val notSynced = transaction.syncStatus == SyncStatus.NotSynced

        // Only charges become PaymentTransaction; refunds and voids become NamedItemModel.
        return when (transactionType) {
            TransactionType2.Charge -> PaymentTransaction(
                amount,
                transaction.discount?.let(::cents) ?: 0L,
                transaction.tip?.let(::cents) ?: 0L,
                transaction.id,
                transaction.externalId,
                transaction.acquirerTransactionId,
                paymentType,
                transactionType,
                transaction.processor,
                payoutDetails,
                tags,
                // The list carries item ids only; the cart lines are not in it.
                emptyList(),
                transaction.note,
                transaction.refundedAmount?.let(::cents) ?: 0L,
                // The list carries refund ids only, without amounts or dates.
                emptyList(),
                transaction.deviceDetailsDto?.let {
                    TransactionDevice(
                        deviceId = it.deviceId,
                        manufacturer = it.manufacturer,
                        modelName = it.modelName,
                        deviceType = TransactionTypeParser.findByName(it.deviceType),
                        deviceName = it.deviceName,
                    )
                },
                transaction.transactionTimeUTC,
                transaction.longitude,
                transaction.latitude,
                transaction.cardNumber,
                transaction.partnerReferenceId,
                transaction.transactionSubtype,
                transaction.authorizationCode,
                transaction.tempUniqueId,
                transaction.isPaxAutoVoid || transaction.isYazaraAutoVoid,
                transaction.isAwaitingFinalStatus,
                notSynced,
                failed,
                method)


            else -> NamedItemModel(
                amount,
                transaction.id,
                transaction.externalId,
                transaction.acquirerTransactionId,
                paymentType,
                transaction.processor,
                transactionType,
                transaction.originalTransactionId,
                transaction.transactionTimeUTC,
                tags,
                transaction.transactionSubtype,
                transaction.longitude,
                transaction.latitude,
                transaction.cardNumber,
                transaction.authorizationCode,
                transaction.partnerReferenceId,
                notSynced,
                failed,
                method)
        }.also { it.isDismissed = it.id in _dismissedTransactionIds.value }
    }

    /** A decimal amount string in cents, rounded: 19.99 is 1999. */
    private fun cents(value: String): Long = (value.toDouble() * 100).roundToLong()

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

    /** Changed by clear so that loads started before it leave state alone. */
    private var generation = 0

    fun loadPage(delayMillis: Long) {
        // The lock covers setting the flag, the loading state and the launch; the fetch runs after
        // it is released.
        synchronized(this) {
            loading = true
            // tryEmit on a MutableStateFlow always succeeds.
            state.tryEmit(state.value.copy(loading = if (firstPage) LoadingState.FirstPage else LoadingState.NewPage))
            val gen = generation

            scope.launch {
                try {
                    delay(delayMillis)
                    // Pages hold at most 20 transactions.
                    val page = repository.fetchTransactions(pageToken, 20)

                    synchronized(this@TransactionsViewModel) {
                        // A load started before clear leaves the cleared state alone.
                        if (gen != generation) return@launch

                        // Updated only after a successful fetch, so a failed load retries the same
                        // page.
                        pageToken = page.nextPageToken

                        // Collect all local transactions whose id starts with an L
                        val locals = transactions.filter { it.id.startsWith("L") }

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
                        // Transactions whose id starts with "L" stay ahead of the fetched
                        // page.
                        state.value = state.value.copy(transactions = (locals + transactions).distinct(),
                            loading = LoadingState.Idle,
                            hasNextPage = page.nextPageToken != null,
                            error = false)
                    }
                } catch (t: Throwable) {
                    // On failure the shown list, page token and firstPage stay as they were.
                    synchronized(this@TransactionsViewModel) {
                        if (gen == generation) state.value = state.value.copy(loading = LoadingState.Idle, error = true)
                    }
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
        // The rows already loaded are marked at once; later pages are marked as toPayment maps them.
        (transactions + state.value.transactions.orEmpty()).filter { it.id == originalTransactionId }.forEach { it.isDismissed = true }
    }

    /** Forgets the signed-in user's transactions and paging (logout), so the next user starts from the first page. */
    fun clear() {
        synchronized(this) {
            generation++
            pageToken = null
            firstPage = true
            transactions = emptyList()
            extras = emptyMap()
            lastRefresh = Instant.DISTANT_PAST
            _dismissedTransactionIds.value = emptySet()
            state.value = TransactionsRepositoryData(LoadingState.FirstPage, null, emptyMap(), false, false)
        }
    }
}
