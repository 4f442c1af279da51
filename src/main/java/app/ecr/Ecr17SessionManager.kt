package app.ecr

import app.payment.DirectCancelData
import app.payment.ExternalReferenceId
import app.payment.Refund
import app.actions.RemoveBlockedTopItem
import app.settings.UserDataRepository
import navigator.AppNavigator
import app.callbacks.TrxFlow
import net.NetworkBytes
import checks.AppLogger
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.ecr.LedgerStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Tracks Ecr17 payment sessions: the single active sale, the result slots
 * awaiting each session and the reversals issued for them.
 */
class Ecr17SessionManager(
    internal val userDetailsStore: UserDataRepository,
    internal val ecrClient: PaymentTransactionManager,
    internal val sydaniaNavigator: AppNavigator,
    internal val ecr17Service: LedgerStore,
    private val reversalResolver: ReversalResolver
) {

    companion object

    /**
     * Allocate a STAN for a sale the terminal did not approve. Empty when the
     * allocation failed or did not finish within three seconds.
     */
    internal suspend fun allocateStan(): String =
        try {
            // A timeout yields null just like a caught failure, so the declined sale is still
            // answered, only with an empty STAN.
            withTimeoutOrNull(3_000) { ecr17Service.allocateStan() }
        } catch (t: Throwable) {
            AppLogger.error("ECR17 could not allocate a STAN for a declined sale", "ECR17", t)
            null
        } ?: ""

    /**
     * Resolve the sale an ECR reversal refers to and start its refund, or
     * decline the session when the reversal cannot be resolved.
     */
    internal suspend fun resolveReversal(replyDate: String, request: PaymentRequest, details: UserDetails) {
        when (val reversal = reversalResolver.resolve(request, details.businessId)) {
            is ResolvedSale -> {
                val sale = reversal.sale
                val original = reversal.original
                // The session may have been finalized while the reversal was being resolved.
                if (pendingResults.containsKey(replyDate)) {
                    AppLogger.d(
                        "ECR17 initiating reversal: STAN=${sale.stan} amountCents=${original.amountCents} session=$replyDate",
                        tag = "ECR17"
                    )
                    // Lets completeTransaction mark this sale as reversed once the refund comes
                    // back approved.
                    stanBySession[replyDate] = sale.stan
                    val cancelData = DirectCancelData(
                        trxAmountCents = original.amountCents,
                        trxFlow = TrxFlow.Ecr17,
                        internalSessionId = replyDate
                    )
                    val refund = Refund(
                        internalTransactionId = original.transactionId,
                        cancelData = cancelData,
                        timestamp = original.timestampMs,
                        tempUniqueId = original.tempUniqueId,
                        transactionReferenceId = ExternalReferenceId(""),
                        amountCents = original.amountCents,
                        preProcessingTimeSeconds = 0,
                        acquirerTransactionId = original.acquirerTransactionId
                    )
                    ecrClient.startRefund(refund)
                } else {
                    AppLogger.i(
                        "ECR17 reversal of STAN ${sale.stan} abandoned: session=$replyDate no longer pending",
                        tag = "ECR17"
                    )
                }
            }
            is Declined -> {
                AppLogger.i(
                    "ECR17 reversal declined (${reversal.resultCode}): ${reversal.detail} session=$replyDate",
                    tag = "ECR17"
                )
                declineSession(replyDate, request.amountCents, reversal.resultCode)
            }
        }
    }

    /**
     * Record the reference of an approved sale and return its STAN. Empty when
     * none could be recorded within three seconds.
     */
    internal suspend fun recordSaleReference(
        request: PaymentRequest,
        result: Reply,
        dateTime: String
    ): String {
        val stan = try {
            withTimeoutOrNull(3_000) {
                LogTransaction(this@Ecr17SessionManager, dateTime, request, result).run()
            }
        } catch (t: Throwable) {
            AppLogger.error("ECR17 could not record sale reference", "ECR17", t)
            null
        }
        if (stan == null) {
            AppLogger.w(
                "ECR17 approved sale sent without STAN: it cannot be reversed from the ECR",
                tag = "ECR17"
            )
        }
        return stan ?: ""
    }

    /** End the session as declined with [resultCode]. */
    fun declineSession(replyDate: String, amountCents: Long, resultCode: String) =
        completeTransaction(replyDate, false, amountCents, "", resultCode, CardDetails.EMPTY, "ICC", null, false)

    /** Complete the session with the result reported by the payment app. */
    fun completeSession(
        internalSessionId: String, approved: Boolean, amountCents: Long, authCode: String,
        resultCode: String, card: CardDetails = CardDetails.EMPTY, dt: String? = null
    ) = completeTransaction(internalSessionId, approved, amountCents, authCode, resultCode, card, "ICC", dt, true)

    /**
     * Clean up a session whose result wait timed out. Returns false when its
     * result is already being finalized.
     */
    fun finalizeSession(internalSessionId: String): Boolean {
        // This is stamped before the slot is removed, so a completion that then finds no slot
        // reports its result as arriving late.
        timedOutAt[internalSessionId] = System.currentTimeMillis()
        val pending = pendingResults.remove(internalSessionId)
        // A missing slot together with a claim in timedOutSessions means completeTransaction took
        // the slot for asynchronous finalizing, and that path answers the caller.
        if (pending == null && internalSessionId in timedOutSessions) {
            // Completion has won the slot race and still owns the session.
            timedOutAt.remove(internalSessionId)
            AppLogger.d(
                "ECR17 session=$internalSessionId timed out while its result was being finalized",
                tag = "ECR17"
            )
            return false
        }
        // Clears the active id only while it still names this session, and the navigator item is
        // released only in that case.
        val activeRemoved = activeSessionId.compareAndSet(internalSessionId, null)
        val tenMinutesAgo = System.currentTimeMillis() - 10 * 60 * 1000L
        // Timeout marks older than 600,000 ms are dropped, so results arriving more than ten
        // minutes late are no longer reported.
        timedOutAt.entries.removeIf { it.value < tenMinutesAgo }
        // Keeps a STAN only for sessions that are still being finalized.
        stanBySession.keys.removeIf { it !in timedOutSessions }
        pendingRequests.remove(internalSessionId)
        pendingLrcModes.remove(internalSessionId)
        if (activeRemoved) sydaniaNavigator.scope.launch { RemoveBlockedTopItem(sydaniaNavigator)() }
        return true
    }

    internal fun emitResult(replyDate: String, pending: PendingPayment, result: Reply, stan: String) {
        // Falls back to an all-zero terminal id when the reply has no request.
        val terminalId = result.request?.terminalId ?: "00000000"
        val card = result.card
        val timestampMs = card.transactionTimeMs ?: System.currentTimeMillis()

        val resultDescription = PaymentMessages.resultDescription(result.resultCode)
        val txType = result.request?.responseShape ?: ResponseShape.STANDARD

        val msg = PaymentMessages.formatMessage(
            terminalId = terminalId,
            approved = result.approved,
            authCode = result.authCode,
            timestamp = timestampMs,
            amountCents = resultDescription,
            pan = card.pan,
            txType = result.txType,
            separator = card.cardType,
            stan = stan,
            shape = txType,
            emvTimestampMs = if (result.approved) result.amountCents else 0L
        )
        AppLogger.d(
            "ECR17 result for session=$replyDate approved=${result.approved} -> $msg",
            tag = "ECR17"
        )
        val encoded = NetworkBytes.encodeFrame(msg, result.lrcMode)
        // The caller receives the framed reply together with the approved amount, which is 0 for a
        // decline.
        pending.result.complete(Pair(encoded, if (result.approved) result.amountCents else 0L))
        // publish to UI listeners
        resultEvents.tryEmit(
            Ecr17ResultInfo(approved = result.approved, amountCents = result.amountCents, resultCode = result.resultCode)
        )
    }

    /**
     * Launched steps run on the main thread, and SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // internalSessionId -> result slot awaited by the caller
    internal val pendingResults = ConcurrentHashMap<String, PendingPayment>()

    // internalSessionId -> saved PaymentRequest
    private val pendingRequests = ConcurrentHashMap<String, PaymentRequest>()

    // internalSessionId -> epoch millis when the session timed out
    private val timedOutAt = ConcurrentHashMap<String, Long>()
    /**
     * internalSessionId -> LRC mode used to frame this session's reply.
     */
    private val pendingLrcModes = ConcurrentHashMap<String, LrcMode>()

    // internalSessionId -> STAN of the sale being reversed in this session
    private val stanBySession = ConcurrentHashMap<String, String>()

    // sessions whose result is being finalized asynchronously
    internal val timedOutSessions: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // single active session key (internal session id) — exactly one payment at a time
    private val activeSessionId = AtomicReference<String?>(null)

    // broadcast whenever a result is sent back over ECR17
    private val resultEvents = MutableSharedFlow<Ecr17ResultInfo>(replay = 0, extraBufferCapacity = 16)
    /**
     * There is no replay, so collectors see only later results. tryEmit never suspends and drops
     * an event when nobody collects or the 16-slot buffer is full.
     */
    val results: SharedFlow<Ecr17ResultInfo> = resultEvents.asSharedFlow()

    /** Register a result slot and start processing it. Returns the internal session id. */
    fun startPayment(request: PaymentRequest, lrcMode: LrcMode, pending: PendingPayment): String {
        val replyDate = UUID.randomUUID().toString()
        // Slots are registered before the busy check, so a rejected session still has a slot for
        // its "93" decline to complete.
        pendingResults[replyDate] = pending
        pendingRequests[replyDate] = request
        pendingLrcModes[replyDate] = lrcMode

        // only one payment at a time: reject a new sale attempted while another is in-flight
        if (!activeSessionId.compareAndSet(null, replyDate)) {
            val busySessionId = activeSessionId.get()
            AppLogger.i(
                "ECR17 payment rejected: terminal busy with session=$busySessionId (rejected session=$replyDate amountCents=${request.amountCents})",
                tag = "ECR17"
            )
            // The decline is launched, so the caller gets the id back before its slot is
            // completed.
            scope.launch { declineSession(replyDate, request.amountCents, "93") }
            return replyDate
        }
        scope.launch { ProcessSale(this@Ecr17SessionManager, replyDate, request).run() }

        return replyDate
    }

    /** Cancel the active sale, if it still awaits its result, as declined by the operator. */
    fun cancelPayment() {
        val activeReplyDate = activeSessionId.get()
        // Nothing is cancelled when no sale is active or its result was already taken.
        if (activeReplyDate == null || !pendingResults.containsKey(activeReplyDate)) return

        AppLogger.d(
            "ECR17 payment cancelled by operator: session=$activeReplyDate",
            tag = "ECR17"
        )
        val request = pendingRequests[activeReplyDate]
        declineSession(
            replyDate = activeReplyDate,
            amountCents = request?.amountCents ?: 0,
            resultCode = "93"
        )
    }

    /** Consume the one active ECR17 session id and complete its registered result slot. */
    private fun completeTransaction(
        replyDate: String, approved: Boolean, amountCents: Long, authCode: String,
        resultCode: String, card: CardDetails, entryMode: String, dateTime: String?, fromPaymentApp: Boolean
    ) {
        // Releases the active id only when it is this session's, so a rejected session never
        // clears the id of the sale in flight.
        while (true) {
            if (activeSessionId.compareAndSet(replyDate, null)) break
            if (activeSessionId.get() != replyDate) break
        }
        val originalStan = stanBySession.remove(replyDate)
        // an approved result in a reversal session completes that reversal
        if (approved && originalStan != null) {
            scope.launch { MarkReversed(this@Ecr17SessionManager, originalStan).run() }
        }
        val currentRequest = pendingRequests[replyDate]
        val saleDateTime = dateTime?.takeUnless { it.isBlank() }
        val isSale = currentRequest?.operation == Ecr17TransactionType.SALE
        // approved sales get a recorded reference, declined ones reported by the payment app a STAN
        val needsReference = approved && isSale && saleDateTime != null
        // declineSession passes fromPaymentApp as false, so busy and operator declines get no
        // STAN.
        val needsStan = !approved && isSale && fromPaymentApp
        // The claim is taken before the slot is removed, so finalizeSession never sees a missing
        // slot without it. add returns false for a repeated completion, which then does not own
        // the claim.
        val claimed = (needsReference || needsStan) && timedOutSessions.add(replyDate)
        val pending = pendingResults.remove(replyDate)
        // No slot means the session timed out or was already completed. Only a timed-out one is
        // reported, and only once, because its mark is removed.
        if (pending == null) {
            if (claimed) timedOutSessions.remove(replyDate)
            pendingRequests.remove(replyDate)
            pendingLrcModes.remove(replyDate)
            // the session timed out before this result arrived
            if (timedOutAt.remove(replyDate) != null) {
                AppLogger.d("ECR17") {
                    "ECR17 result for session=$replyDate arrived after timeout: approved=$approved resultCode=$resultCode amountCents=$amountCents"
                }
                resultEvents.tryEmit(
                    Ecr17ResultInfo(approved = approved, amountCents = amountCents, resultCode = resultCode)
                )
            }
            return
        }

        val request = pendingRequests.remove(replyDate)
        // Falls back to the profile default when the session's mode is no longer stored.
        val lrcMode = pendingLrcModes.remove(replyDate) ?: Ecr17ProtocolProfile().lrcMode
        val result = Reply(request, lrcMode, approved, amountCents, authCode, resultCode, card, entryMode)
        if (needsStan) {
            scope.launch {
                val stan = allocateStan()
                // The claim is held until just before the reply goes out, so a timeout meanwhile
                // leaves the answer to this path.
                if (claimed) timedOutSessions.remove(replyDate)
                emitResult(replyDate, pending, result, stan)
            }
            return
        }
        // An approved sale whose request is already gone is answered with an empty STAN.
        if (needsReference && request != null && saleDateTime != null) {
            scope.launch {
                val stan = recordSaleReference(request, result, saleDateTime)
                if (claimed) timedOutSessions.remove(replyDate)
                emitResult(replyDate, pending, result, stan)
            }
            return
        }
        if (claimed) timedOutSessions.remove(replyDate)
        emitResult(replyDate, pending, result, "")
    }

}
