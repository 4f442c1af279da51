/*
 * Serves an ECR 1.7 link over TCP. A single listener coroutine accepts one connection at a time,
 * reads LRC-checked frames, ACKs or NAKs them and dispatches each payload by message type. Replies
 * are fixed-layout text frames that sendFrame retransmits on NAK. Whenever the cached or resolved
 * dialect is Dialect.INGENICO, frames go through handleIngenicoFrame first, and processFrame's
 * generic branches handle the types it reports as unhandled. Payments and reversals go to
 * Ecr17SessionManager through a CompletableDeferred, and the result text, amount and receipt are
 * cached for later send-last-result and reprint requests. Collectors started by ensureJobs start
 * or stop the listener, deferring stops and port changes while inFlightCount is nonzero.
 */
package app.ecr

import android.util.Log
import checks.AppLogger
import config.EcrSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull
import app.payment.AppLifecycleState
import net.NetworkBytes
import app.util.padDigits
import app.auth.remote.RequestHelpers
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * ECR 1.7 listener: accepts ECR connections on the configured port, answers the
 * protocol frames and hands payments to [Ecr17SessionManager].
 */
class EcrListener(
    internal val ecr17Session: Ecr17SessionManager,
    internal val context: EcrSettings
) {

    companion object

    /**
     * Collector of the remote enable flag (health); ensureJobs relaunches it only when it is
     * missing or no longer active.
     */
    private var healthJob: Job? = null

    /**
     * Collector of configuration changes (dialog), started by ensureJobs.
     */
    private var dialogJob: Job? = null

    /**
     * Coroutine running listenLoop; while it is active, startListener treats the listener as up
     * and does not bind again.
     */
    private var listenJob: Job? = null

    /**
     * Pending deferred action from launchSession; each new call cancels the previous one, so only
     * the latest stop or restart runs.
     */
    internal var sessionJob: Job? = null

    /**
     * Collector of the app lifecycle (watchdog), started by ensureJobs.
     */
    private var watchdogJob: Job? = null

    /**
     * Preference watcher launched with the listener that re-resolves the dialect on each change;
     * stopListener cancels it together with listenJob.
     */
    private var restartJob: Job? = null

    /**
     * Mirror of the remote enable flag written by health; startListener does nothing while it is
     * false, which includes the time before the first value arrives.
     */
    @Volatile
    @JvmField
    internal var enabled = false

    /**
     * Bound socket of the running listenLoop; stopListener closes it so that a blocked accept
     * fails and the loop ends.
     */
    @Volatile
    internal var serverSocket: ServerSocket? = null

    /**
     * Port the running listener bound to; startListener compares it with the configured port to
     * detect a change, and stopListener clears it.
     */
    @Volatile
    private var listenPort: Int? = null

    /**
     * Set by an enable-printing frame when index 10 is '1'; gates streaming receipts to the ECR.
     * It is cleared after every operation passed through handleIngenicoFrame and on a zero-amount
     * presence test.
     */
    @Volatile
    private var printOnEcr = false

    /**
     * Text of the last result frame without its STX, ETX and LRC bytes, re-encoded by
     * sendLastResult; a timed-out payment stores its KO text here as well.
     */
    @Volatile
    private var lastResultFrame: String? = null

    /** Receipt of the last handled payment, re-sent on reprint requests. */
    @Volatile
    private var ticketLines: List<String> = emptyList()

    /**
     * Amount reported with the last result when it was approved, else 0; sendLastResult uses it to
     * rebuild longer response shapes.
     */
    @Volatile
    private var lastAmountCents: Long = 0

    /**
     * Cached dialect; null means not yet resolved, so readers fall back to resolveDialect, which
     * fills it. stopListener clears it.
     */
    @Volatile
    internal var dialect: Dialect? = null

    /** Set when the ECR sent an additional-data frame on the current exchange. */
    @Volatile
    private var extraTagsPending = false

    /**
     * Scope for the listener, its preference watcher, the collectors and deferred session actions,
     * built by RequestHelpers.createIoScope with a SupervisorJob.
     */
    private val scope = RequestHelpers.createIoScope(SupervisorJob())

    /** Number of payments currently in flight; gates stop and restart. */
    internal val inFlightCount = AtomicInteger(0)

    /**
     * Every change goes through update, whose compare-and-set retry keeps concurrent copies from
     * the connection and collector coroutines from overwriting each other.
     */
    @JvmField
    internal val _state = MutableStateFlow(ListenerState())
    val state: StateFlow<ListenerState> = _state.asStateFlow()

    /**
     * Builds the receipt lines from the request and its outcome: amount, outcome,
     * and auth code, masked PAN and STAN when the approved response carries them.
     */
    fun buildReceipt(
        request: PaymentRequest,
        amountCents: Long,
        response: ResponseSummary?
    ): List<String> = buildList {
        // Only an approved response adds auth code, PAN and STAN; a null or declined response
        // leaves approved null.
        val approved = response?.takeIf { it.approved }
        add("ACMEPOS")
        add(if (request.operation == Ecr17TransactionType.REFUND) "STORNO / REFUND" else "PAGAMENTO / SALE")
        add(if (approved != null) "ESITO: APPROVATO" else "ESITO: NON APPROVATO")
        // Euro amount from cents with a comma separator: 12345 gives "123,45" and 5 gives "0,05".
        val amount = "${amountCents / 100}," + (amountCents % 100).toString().padStart(2, '0')
        add("IMPORTO EUR $amount")
        if (approved != null) {
            val authCode = approved.authCode
            // Blank codes and the all-zero "000000" are left off the receipt.
            if (!authCode.isBlank() && authCode != "000000") {
                add("AUTORIZZAZIONE: " + authCode.trim())
            }
            val pan = approved.pan
            // A PAN of only zeros or blanks counts as absent; otherwise just its last four
            // characters are printed, e.g. "4111111111111111" gives "PAN: **** 1111".
            if (!pan.trimStart('0').isBlank()) {
                add("PAN: **** " + pan.takeLast(4))
            }
            val stan = approved.stan
            // STAN printed without leading zeros, e.g. "000123" gives "STAN: 123"; an all-zero
            // STAN is skipped.
            if (!stan.trimStart('0').isBlank()) {
                add("STAN: " + stan.trimStart('0'))
            }
        }
    }

    /** Terminal id from the first 8 payload characters when they are all digits, else the profile's. */
    fun terminalIdOrDefault(payload: String, profile: Ecr17ProtocolProfile): String {
        // Example: payload "12345678P..." yields "12345678"; "1234ABCD..." or a payload shorter
        // than 8 characters falls back to profile.defaultTerminalId.
        val candidate = payload.take(8)
        val terminalId = if (candidate.length == 8 && candidate.all { it.isDigit() }) candidate else null
        return terminalId ?: profile.defaultTerminalId
    }

    /**
     * In AUTO mode a 't' message code marks the Ingenico dialect; an explicit mode
     * always wins. The new dialect is used at once and saved only when the mode is AUTO.
     */
    suspend fun detectDialect(payload: String) {
        // Resolving from settings first gives the comparison below a real dialect to start from.
        val current = dialect ?: resolveDialect()
        val detected = when (EcrPreferences.current.dialectMode) {
            // In AUTO a payload without 't' at index 9 keeps the current dialect, so detection can
            // switch to Dialect.INGENICO but never back; only resolveDialect returns to
            // Dialect.NEXI.
            DialectMode.AUTO -> (if (payload.getOrNull(9) == 't') Dialect.INGENICO else null) ?: current
            DialectMode.NEXI -> Dialect.NEXI
            DialectMode.INGENICO -> Dialect.INGENICO
        }
        // An unchanged dialect causes no state update and no save.
        if (detected == current) return
        AppLogger.debug("ECR17") { "ECR17 dialect switched from $current to $detected" }
        dialect = detected
        _state.update { it.copy(dialect = detected) }
        // Only AUTO detections are saved; under an explicit mode the switch stays in memory.
        if (EcrPreferences.current.dialectMode != DialectMode.AUTO) return
        // A failed save is only logged, but cancellation is rethrown so the calling coroutine
        // still stops.
        runCatching { context.saveDialect(detected) }
            .exceptionOrNull()
            ?.also { if (it is CancellationException) throw it }
            ?.let { AppLogger.error("ECR17 could not save the detected dialect", "ECR17", it) }
    }

    /** True when data arrives within [timeoutMs]; false on timeout. */
    suspend fun awaitFrame(stream: BufferedInputStream, timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) {
            // Polls every 10 ms because available() does not block; it counts bytes already
            // buffered as well as those waiting on the socket.
            while (stream.available() == 0) delay(10L)
            true
        } ?: false

    /** Runs [action] once no payment is in flight anymore. */
    fun launchSession(action: () -> Unit) {
        // Replacing the job drops any earlier deferred action, so a queued stop followed by a
        // restart request leaves only the restart.
        sessionJob?.cancel()
        sessionJob = scope.launch {
            // Polls every 500 ms; the action runs in the scope, not on the caller's thread, and
            // never runs if the job is cancelled first.
            while (inFlightCount.get() != 0) delay(500L)
            action()
        }
    }

    /**
     * Serves one ECR connection until it goes quiet, sends a TimeoutFrame, exceeds the
     * invalid-frame limit or fails; socket.use closes the socket on every exit path.
     */
    suspend fun handleConnection(socket: Socket, profile: Ecr17ProtocolProfile) {
        socket.use {
            // Starts from the profile's LRC mode and then follows the mode of the peer's last good
            // frame.
            var lrcMode = profile.lrcMode
            var invalidFrames = 0
            try {
                // 30-second read timeout; a silent peer surfaces as SocketTimeoutException from
                // readFrame.
                socket.soTimeout = 30_000
                val input = socket.getInputStream().buffered()
                val output = socket.getOutputStream()
                _state.update { it.copy(status = ListenerStatus.ClientConnected) }
                var framesHandled = 0
                loop@ while (currentCoroutineContext().isActive) {
                    val read = try {
                        NetworkBytes.readFrame(input, lrcMode)
                    } catch (e: SocketTimeoutException) {
                        // Silence after at least one frame ends the connection quietly.
                        if (framesHandled > 0) break@loop
                        // Silence before the first frame is rethrown and reaches the generic catch
                        // below, which records it through setError.
                        throw SocketTimeoutException()
                    }
                    when (read) {
                        is EcrResult.TimeoutFrame -> break@loop

                        is EcrResult.LrcFrameMismatch -> {
                            // Counts consecutive bad frames; a good frame resets the count.
                            invalidFrames++
                            AppLogger.log("ECR17", Log.INFO, "ECR17 invalid frame / LRC mismatch -> NAK ($invalidFrames)", null)
                            // The NAK asks the ECR to resend the frame.
                            output.write(NetworkBytes.controlFrame(21))
                            output.flush()
                            // With maxRetries 3, the fourth consecutive bad frame ends the
                            // connection.
                            if (invalidFrames > profile.maxRetries) {
                                setError("Too many invalid frames")
                                break@loop
                            }
                        }

                        is Ok -> {
                            invalidFrames = 0
                            val payload = read.payload
                            if (read.lrcMode != lrcMode) {
                                AppLogger.log("ECR17", Log.DEBUG, "ECR17 peer LRC dialect: $lrcMode -> ${read.lrcMode}", null)
                                // Replies on this connection are encoded in the peer's LRC mode
                                // from here on.
                                lrcMode = read.lrcMode
                            }
                            AppLogger.log("ECR17", Log.DEBUG, "ECR17 << $payload", null)
                            // Detection runs before dispatch, so this frame is already handled in
                            // the detected dialect.
                            detectDialect(payload)
                            // In Dialect.INGENICO a payment parsed with amount 0 is a presence
                            // test: it gets a NAK instead of an ACK and is not processed. A
                            // payload that does not parse as a payment gives null, not 0, so it is
                            // acknowledged normally.
                            if ((dialect ?: resolveDialect()) == Dialect.INGENICO &&
                                PaymentMessages.parsePayment(payload, emptySet())?.amountCents == 0L
                            ) {
                                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << zero-amount payment (presence test) -> NAK", null)
                                // Flags are cleared as after any Ingenico operation, so an earlier
                                // enable-printing or extra-tags frame does not carry over.
                                printOnEcr = false
                                extraTagsPending = false
                                // Literal three-byte NAK control frame (NAK, ETX, LRC).
                                output.write(byteArrayOf(21, 3, 105))
                                output.flush()
                            } else {
                                // The request is ACKed before processFrame runs, so the ECR gets
                                // this acknowledgement before any response frame; each response
                                // then waits for the ECR's own ACK in sendFrame.
                                output.write(byteArrayOf(6, 3, 122))
                                output.flush()
                                processFrame(payload, input, output, profile, lrcMode)
                            }
                            // Presence tests count too, so later silence ends the connection
                            // quietly.
                            framesHandled++
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation passes through untouched so the listener job can stop.
                throw e
            } catch (e: Exception) {
                AppLogger.error("ECR17 connection error", "ECR17", e)
                // I/O failures, including the first-frame timeout, end the connection and are
                // published as lastError.
                setError(e.message ?: e.javaClass.simpleName)
            } finally {
                // Status returns to Listening for the next accept unless stopListener already
                // marked the listener Stopped.
                _state.update {
                    if (it.status != ListenerStatus.Stopped) it.copy(status = ListenerStatus.Listening) else it
                }
            }
        }
    }

    /**
     * Index 10 '1' enables printing on the ECR; any other value or a short payload disables it.
     * Only the flag changes, because handleConnection already ACKed the frame.
     */
    fun handleEnablePrinting(payload: String) {
        printOnEcr = payload.getOrNull(10) == '1'
        AppLogger.log("ECR17", Log.DEBUG, "ECR17 << enable-printing command: printOnEcr=$printOnEcr (ACK only)", null)
    }

    /**
     * Dispatches one ACKed payload and sends its reply frames; in Dialect.INGENICO the generic
     * branches below handle only the types that handleIngenicoFrame leaves unhandled.
     */
    suspend fun processFrame(
        payload: String,
        input: BufferedInputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode
    ) {
        // Message type and terminal id are derived once and shared by every branch below.
        val type = PaymentMessages.classify(payload)
        val terminalId = terminalIdOrDefault(payload, profile)
        // Dialect.INGENICO frames go through handleIngenicoFrame first; by the time an unhandled
        // type falls through, the extra-tags wait and the flag reset have already happened.
        if ((dialect ?: resolveDialect()) == Dialect.INGENICO &&
            handleIngenicoFrame(type, payload, input, output, profile, lrcMode)
        ) {
            return
        }
        when (type) {
            MessageType.STATUS_REQUEST -> {
                val now = System.currentTimeMillis()
                val swRelease = profile.swRelease
                val paddedTerminalId = padDigits(8, terminalId)
                val zeros = "0".repeat(10)
                // A new SimpleDateFormat is built per request and formats in the device's default
                // time zone.
                val date = SimpleDateFormat("ddMMyyHHmm", Locale.US).format(Date(now))
                // Status reply layout: padded terminal id, "0s", ten zeros, the ten-digit
                // ddMMyyHHmm time stamp, "2", then the padded software release.
                val frame = NetworkBytes.encodeFrame(
                    paddedTerminalId + "0s" + zeros + date + "2" + padDigits(8, swRelease),
                    lrcMode
                )
                // sendFrame waits for the ECR's ACK and retransmits on NAK; its result is not
                // checked here.
                sendFrame(frame, input, output, profile)
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 >> status response sent (${frame.size} bytes)", null)
            }

            // Generic payments may print on the ECR after approval (printReceipt true) and use the
            // profile's payment options; the terminal id comes from the parsed request.
            MessageType.PAYMENT, MessageType.EXTENDED_PAYMENT ->
                processPaymentRequest(
                    payload, input, output, profile, lrcMode, ResponseShape.STANDARD, null, true,
                    profile.paymentOptions
                )

            // A null from parseReversal is rejected by processReversal with a KO.
            MessageType.REVERSAL ->
                processReversal(
                    PaymentMessages.parseReversal(payload), input, output, profile, lrcMode,
                    ResponseShape.STANDARD, null, true
                )

            MessageType.ENABLE_PRINTING -> handleEnablePrinting(payload)

            // The frame was already ACKed by handleConnection; nothing else is sent.
            MessageType.ADDITIONAL_DATA ->
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << additional-data command (${payload.length} chars, ACK only)", null)

            // Re-sends the stored result in the standard shape, or a KO with code "93" when none
            // is stored.
            MessageType.SEND_LAST_RESULT ->
                sendLastResult(input, output, profile, lrcMode, ResponseShape.STANDARD, terminalId)

            MessageType.TOTALS -> {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << totals request", null)
                val now = System.currentTimeMillis()
                val paddedTerminalId = padDigits(8, terminalId)
                // DDD is the day of the year, so day 36 at 14:30 gives "0361430"; six and twelve
                // zeros follow as empty totals.
                val date = SimpleDateFormat("DDDHHmm", Locale.US).format(Date(now))
                sendText(
                    paddedTerminalId + "0T00" + date + "0".repeat(6) + "0".repeat(12),
                    input, output, profile, lrcMode
                )
            }

            MessageType.CLOSE_SESSION -> {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << close-session request", null)
                sendText(padDigits(8, terminalId) + "0C00", input, output, profile, lrcMode)
            }

            MessageType.REPRINT -> {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << reprint request (printOnEcr=$printOnEcr)", null)
                // Nothing is sent when printing was not enabled, the profile disables ECR printing
                // or no receipt exists yet.
                if (printOnEcr && profile.ecrPrinting && ticketLines.isNotEmpty()) {
                    streamReceipt(lrcMode, profile, input, output, terminalId, ticketLines)
                }
            }

            MessageType.PRE_AUTH, MessageType.PRE_AUTH_INCREMENT, MessageType.PRE_AUTH_CLOSE ->
                sendConformantNegative(terminalId, input, output, profile, lrcMode, "pre-auth")

            MessageType.CARD_VERIFICATION ->
                sendConformantNegative(terminalId, input, output, profile, lrcMode, "card-verification")

            MessageType.VAS ->
                sendConformantNegative(terminalId, input, output, profile, lrcMode, "VAS")

            // These types get the generic negative response here; dedicated replies for them exist
            // only in handleOperation.
            MessageType.REFUND,
            MessageType.VOID_GENERIC,
            MessageType.PARAMETER_DOWNLOAD,
            MessageType.CARD_READ,
            MessageType.UNKNOWN -> {
                // The message code sits at index 9; '?' is logged for payloads shorter than 10
                // characters.
                val code = payload.getOrNull(9) ?: '?'
                AppLogger.log("ECR17", Log.INFO, "ECR17 unknown message code '$code' -> conformant negative", null)
                sendText(
                    PaymentMessages.negativeResponse(System.currentTimeMillis(), terminalId),
                    input, output, profile, lrcMode
                )
            }

            MessageType.CONNECTION_TEST -> {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << connection test -> echo", null)
                // A connection test is answered with a bare header carrying code 't'.
                sendText(Ecr17Frames.header(terminalId, 't'), input, output, profile, lrcMode)
            }
        }
    }

    /** Ingenico handling; false when the message type is not handled here. */
    suspend fun handleOperation(
        type: MessageType,
        payload: String,
        input: InputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode
    ): Boolean {
        // Every reply in this path carries the request's terminal id, or the profile default when
        // the first eight characters are not digits.
        val terminalId = terminalIdOrDefault(payload, profile)
        val now = System.currentTimeMillis()
        when (type) {
            MessageType.PAYMENT, MessageType.EXTENDED_PAYMENT -> {
                // EXTENDED_PAYMENT replies in the EXTENDED shape and a plain payment in STANDARD.
                val shape =
                    if (type == MessageType.EXTENDED_PAYMENT) ResponseShape.EXTENDED else ResponseShape.STANDARD
                // No ECR printing inside processPayment here (printReceipt false) and no payment
                // options; the returned receipt goes out through sendFollowUp instead.
                val receipt = processPaymentRequest(
                    payload, input, output, profile, lrcMode, shape, terminalId, false, emptySet()
                )
                // Depending on this exchange's flags, the follow-up may stream the receipt and
                // send an empty extra-tags reply.
                sendFollowUp(lrcMode, profile, input, output, terminalId, receipt)
            }

            MessageType.REVERSAL, MessageType.VOID_GENERIC -> {
                var reversal: ReversalRequest? = null
                if (type == MessageType.VOID_GENERIC) {
                    // The void layout is parsed only for code 'Q' with at least 30 characters;
                    // otherwise reversal stays null and processReversal rejects it.
                    if (payload.getOrNull(9) == 'Q' && payload.length >= 30) {
                        val flag = payload[23]
                        var reference: String? = payload.substring(24, 30).trimStart('0')
                        if (reference!!.isBlank()) {
                            reference = null
                        }
                        // The reference survives only when non-blank after dropping leading zeros
                        // and the flag at index 23 is '1'; flag '1' with "000123" gives "123", and
                        // "000000" gives none.
                        if (reference == null || flag != '1') {
                            reference = null
                        }
                        val voidTerminalId = payload.substring(0, 8)
                        val cashRegisterId = payload.substring(10, 18)
                        // Flag '0' voids the last transaction without a reference; any other flag
                        // besides '1' leaves neither, so the void is rejected.
                        val lastTransaction = flag == '0'
                        // The amount at 46..54 is read only when the payload reaches 54
                        // characters; missing or non-numeric text gives 0.
                        val amountCents = (if (payload.length >= 54) payload else null)
                            ?.substring(46, 54)
                            ?.trim()
                            ?.toLongOrNull()
                            ?: 0L
                        // The auth code at 54..60 is kept when present and not all zeros, else
                        // empty.
                        val authCode = (if (payload.length >= 60) payload else null)
                            ?.substring(54, 60)
                            ?.trim()
                            ?.takeIf { code -> code.any { it != '0' } }
                            ?: ""
                        reversal = ReversalRequest(
                            voidTerminalId, cashRegisterId, reference, lastTransaction, amountCents, authCode
                        )
                    }
                } else {
                    // REVERSAL frames use the shared parser.
                    reversal = PaymentMessages.parseReversal(payload)
                }
                // Both types reply in the VOID shape.
                val receipt = processReversal(
                    reversal, input, output, profile, lrcMode, ResponseShape.VOID, terminalId, false
                )
                sendFollowUp(lrcMode, profile, input, output, terminalId, receipt)
            }

            MessageType.SEND_LAST_RESULT -> {
                // The stored result is resent in the EXTENDED shape, then the cached receipt goes
                // through the follow-up.
                sendLastResult(input, output, profile, lrcMode, ResponseShape.EXTENDED, terminalId)
                sendFollowUp(lrcMode, profile, input, output, terminalId, ticketLines)
            }

            MessageType.TOTALS -> {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << totals request", null)
                // Totals reply: header 'T', then "00" and sixteen padded zeros, zero-filled to 27
                // characters after the header.
                sendText(
                    Ecr17Frames.header(terminalId, 'T') + ("00" + padDigits(16, 0L.toString())).padEnd(27, '0'),
                    input, output, profile, lrcMode
                )
                sendFollowUp(lrcMode, profile, input, output, terminalId, emptyList())
            }

            MessageType.CLOSE_SESSION -> {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << closure request", null)
                // Closure reply: header 'C', "00" and two 16-digit zero totals.
                sendText(
                    Ecr17Frames.header(terminalId, 'C') + "00" +
                        padDigits(16, 0L.toString()) + padDigits(16, 0L.toString()),
                    input, output, profile, lrcMode
                )
                sendFollowUp(lrcMode, profile, input, output, terminalId, emptyList())
            }

            MessageType.REPRINT -> {
                // Index 10 '1' asks for the ticket on the ECR; this branch ignores printOnEcr and
                // the profile's ecrPrinting, and sends "NO TICKET" when nothing is stored.
                val ticketToEcr = payload.getOrNull(10) == '1'
                payload.getOrNull(11)
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << reprint request (ticketToEcr=$ticketToEcr)", null)
                if (ticketToEcr) {
                    streamReceipt(
                        lrcMode, profile, input, output, terminalId,
                        ticketLines.ifEmpty { listOf("NO TICKET") }
                    )
                }
            }

            MessageType.PRE_AUTH, MessageType.PRE_AUTH_INCREMENT, MessageType.PRE_AUTH_CLOSE -> {
                // A short payload returns false, so processFrame sends the generic negative
                // response.
                val code = payload.getOrNull(9) ?: return false
                // Reply code and frame length depend on the pre-auth command.
                val reply = when (code) {
                    'c' -> 'c' to 74
                    'i' -> 'i' to 75
                    'p' -> 'e' to 106
                    else -> null
                }?.let { (replyCode, length) ->
                    (Ecr17Frames.header(terminalId, replyCode) + "01").padEnd(length, '0')
                }
                // Unknown pre-auth codes also return false and fall back to processFrame's
                // negative response.
                if (reply == null) return false
                AppLogger.log("ECR17", Log.INFO, "ECR17 << pre-auth command '$code' -> conformant negative", null)
                // Encodes and sends the frame directly, as sendText would.
                sendFrame(NetworkBytes.encodeFrame(reply, lrcMode), input, output, profile)
                sendFollowUp(lrcMode, profile, input, output, terminalId, emptyList())
            }

            MessageType.CARD_VERIFICATION -> {
                AppLogger.log("ECR17", Log.INFO, "ECR17 << card-verification command -> conformant negative", null)
                sendText(PaymentMessages.negativeResponse(now, terminalId), input, output, profile, lrcMode)
                sendFollowUp(lrcMode, profile, input, output, terminalId, emptyList())
            }

            MessageType.REFUND -> {
                // The amount at 23..31 is parsed only for the log; the reply is negative whatever
                // it holds.
                val refund = if (payload.getOrNull(9) == 'A' && payload.length >= 31) {
                    payload.substring(23, 31).trim().toLongOrNull()?.let { amountCents ->
                        Ecr17RefundRequest(payload.substring(0, 8), payload.substring(10, 18), amountCents)
                    }
                } else {
                    null
                }
                AppLogger.log(
                    "ECR17", 4,
                    "ECR17 << refund amountCents=${refund?.amountCents ?: "?"} -> KO (unreferenced refund not supported)",
                    null
                )
                // Negative refund reply: header 'A' with "01", zero-filled to 48 characters after
                // the header.
                sendText(
                    Ecr17Frames.header(terminalId, 'A') + "01".padEnd(48, '0'),
                    input, output, profile, lrcMode
                )
                sendFollowUp(lrcMode, profile, input, output, terminalId, emptyList())
            }

            MessageType.CONNECTION_TEST -> {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << connection test -> echo", null)
                sendText(Ecr17Frames.header(terminalId, 't'), input, output, profile, lrcMode)
            }

            MessageType.PARAMETER_DOWNLOAD -> {
                AppLogger.log("ECR17", Log.INFO, "ECR17 << parameter download -> conformant negative", null)
                // The reply carries "01", twelve zeros and the description for result "94", cut or
                // space-padded to 19 characters.
                val description = PaymentMessages.resultDescription("94")
                sendText(
                    Ecr17Frames.header(terminalId, 'D') + "01" + "0".repeat(12) +
                        description.take(19).padEnd(19, ' '),
                    input, output, profile, lrcMode
                )
                sendFollowUp(lrcMode, profile, input, output, terminalId, emptyList())
            }

            MessageType.CARD_READ -> {
                AppLogger.log("ECR17", Log.INFO, "ECR17 << card read -> conformant negative", null)
                // Header zero-filled to 20 characters, then "01", then zero-filled to 26; unlike
                // most branches, no follow-up is sent.
                sendText(
                    (Ecr17Frames.header(terminalId, 'B').padEnd(20, '0') + "01").padEnd(26, '0'),
                    input, output, profile, lrcMode
                )
            }

            else -> return false
        }
        // true tells handleIngenicoFrame, and through it processFrame, that the frame has been
        // answered.
        return true
    }

    /** Ingenico frame handling; the printing and extra-tags flags are reset after each operation. */
    suspend fun handleIngenicoFrame(
        type: MessageType,
        payload: String,
        input: BufferedInputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode
    ): Boolean {
        // Enable-printing and additional-data frames only set or log state, and they return before
        // the try block, so the flags they set survive for the next operation.
        when (type) {
            MessageType.ENABLE_PRINTING -> {
                handleEnablePrinting(payload)
                return true
            }

            MessageType.ADDITIONAL_DATA -> {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << additional-data command (${payload.length} chars, ACK only)", null)
                return true
            }

            else -> Unit
        }
        // Any extra-tags frame the ECR announced is read before the operation is answered.
        try {
            waitExtraTags(payload, input, output, profile)
            return handleOperation(type, payload, input, output, profile, lrcMode)
        } finally {
            // Printing and extra-tags choices apply to one operation only; they are cleared even
            // when the handler throws or returns false.
            printOnEcr = false
            extraTagsPending = false
        }
    }

    /**
     * Parses a payment, rejects malformed ones with a KO, and otherwise runs it through
     * processPayment, returning the receipt lines or an empty list.
     */
    suspend fun processPaymentRequest(
        payload: String,
        input: InputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode,
        shape: ResponseShape,
        terminalId: String?,
        printReceipt: Boolean,
        options: Set<Char>
    ): List<String> {
        val request = PaymentMessages.parsePayment(payload, options)
        if (request == null) {
            AppLogger.log("ECR17", Log.INFO, "ECR17 malformed payment request -> KO", null)
            // A malformed payment gets a KO with code "96" in the requested shape and sets
            // lastError; no session is started.
            sendText(
                PaymentMessages.koResponse(
                    terminalId ?: profile.defaultTerminalId, System.currentTimeMillis(), "96", shape
                ),
                input, output, profile, lrcMode
            )
            setError("Malformed payment request")
            return emptyList()
        }
        // The caller's terminal id, when given, overrides the parsed one, and the shape is stamped
        // on the request so a timeout KO uses it.
        return processPayment(
            request.copy(terminalId = terminalId ?: request.terminalId, responseShape = shape),
            input, output, profile, lrcMode, printReceipt
        )
    }

    suspend fun processReversal(
        reversal: ReversalRequest?,
        input: InputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode,
        shape: ResponseShape,
        terminalId: String?,
        printReceipt: Boolean
    ): List<String> {
        // The reversal's stan serves as the reference of the original transaction.
        val reference = reversal?.stan
        if (reversal != null) {
            val lastTransaction = reversal.voidLast
            // Proceeds when the reversal names a non-blank reference or targets the last
            // transaction; anything else, including a null reversal, ends in the KO below.
            if ((reference != null && !reference.isBlank()) || lastTransaction) {
                val target = if (lastTransaction) "the last transaction" else "reference=$reference"
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 << reversal for $target", null)
                // The reversal runs as a REFUND payment through the same session path, carrying
                // the original auth code and the voidLast flag.
                return processPayment(
                    PaymentRequest(
                        terminalId ?: reversal.terminalId,
                        reversal.cashRegisterId,
                        '1',
                        reversal.amountCents,
                        Ecr17TransactionType.REFUND,
                        reference,
                        responseShape = shape,
                        voidLast = reversal.voidLast,
                        originalAuthCode = reversal.authCode
                    ),
                    input, output, profile, lrcMode, printReceipt
                )
            }
        }
        AppLogger.log("ECR17", Log.INFO, "ECR17 reversal rejected: missing/zero STAN reference", null)
        // The reply id prefers the caller's id, then the reversal's, then the profile default.
        val replyTerminalId = terminalId ?: reversal?.terminalId ?: profile.defaultTerminalId
        sendText(
            PaymentMessages.koResponse(replyTerminalId, System.currentTimeMillis(), "96", shape),
            input, output, profile, lrcMode
        )
        setError("Reversal reference not found")
        return emptyList()
    }

    /**
     * Re-sends the cached result text, widened when the requested shape is longer, or a KO when
     * nothing is cached.
     */
    fun sendLastResult(
        input: InputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode,
        shape: ResponseShape,
        terminalId: String
    ) {
        var frame = lastResultFrame
        if (frame != null) {
            AppLogger.log("ECR17", Log.DEBUG, "ECR17 << send-last-result -> re-sending stored result", null)
            // Stored text that already fills the shape is resent as is.
            if (frame.length < shape.frameLength) {
                val amountCents = lastAmountCents
                // Non-standard shapes are rebuilt from the first 71 characters plus the stored amount.
                if (shape != ResponseShape.STANDARD && frame.length >= 71) {
                    // A result of at least 71 characters asked for in a longer shape becomes its
                    // first 71 characters, "000", the stored amount padded to 8, then zeros up to
                    // shape.frameLength; shorter results go out unchanged.
                    frame = (frame.take(71) + padDigits(3, "000") + padDigits(8, amountCents.toString()))
                        .padEnd(shape.frameLength, '0')
                }
            }
            sendText(frame, input, output, profile, lrcMode)
        } else {
            AppLogger.log("ECR17", Log.DEBUG, "ECR17 << send-last-result but no stored result -> KO", null)
            // With no stored result the reply is a KO with code "93".
            sendText(
                PaymentMessages.koResponse(terminalId, System.currentTimeMillis(), "93", shape),
                input, output, profile, lrcMode
            )
        }
    }

    /**
     * Logs the label and answers with the generic negative response for the request's terminal id.
     */
    fun sendConformantNegative(
        terminalId: String,
        input: InputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode,
        label: String
    ) {
        AppLogger.log("ECR17", Log.INFO, "ECR17 << $label command -> conformant negative", null)
        sendText(
            PaymentMessages.negativeResponse(System.currentTimeMillis(), terminalId),
            input, output, profile, lrcMode
        )
    }

    /**
     * Dialect from the settings: an explicit mode wins; in AUTO a terminal whose
     * business id matches the configured Ingenico one uses Ingenico, else Nexi.
     */
    fun resolveDialect(): Dialect {
        val mode = EcrPreferences.current.dialectMode
        // An empty business id never matches, so AUTO then falls back to Dialect.NEXI.
        val businessId = context.userRepository.currentUser().businessId!!
        val provisioned =
            if (businessId.length > 0 && context.configRepository.current().ingenicoBusinessId == businessId) {
                Dialect.INGENICO
            } else {
                null
            }
        val resolved = when (mode) {
            DialectMode.AUTO -> provisioned ?: Dialect.NEXI
            DialectMode.NEXI -> Dialect.NEXI
            DialectMode.INGENICO -> Dialect.INGENICO
        }
        AppLogger.log("ECR17", Log.DEBUG, "ECR17 dialect loaded: $resolved", null)
        // Caches and publishes the result, so callers using dialect ?: resolveDialect() resolve
        // only until the next clear by stopListener or re-resolve on a preference change.
        dialect = resolved
        _state.update { it.copy(dialect = resolved) }
        return resolved
    }

    /** Reads the additional-data frame the ECR announced (or may send) after a request. */
    suspend fun waitExtraTags(
        payload: String,
        input: BufferedInputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile
    ) {
        val code = payload.getOrNull(9)
        // null: the message cannot announce it, so wait briefly for a frame.
        val announced: Boolean? = if (code in Ecr17Frames.extraTagCodes) {
            payload.getOrNull(18) == '1'
        } else if (code == 'S') {
            payload.getOrNull(24) == '1'
        } else if (code == 'A' || code == 'Q') {
            null
        } else {
            false
        }
        // Not announced: returns at once without touching the stream.
        if (announced == false) return
        // Unknown: waits up to one second for any bytes; when none arrive there is no extra-tags
        // frame.
        if (announced == null && !awaitFrame(input, 1000L)) return
        // With maxRetries 2, up to three reads are tried, each NAK'd on an LRC mismatch.
        val attempts = profile.maxRetries + 1
        var attempt = 0
        while (attempt < attempts) {
            // The mark set before each read lets a frame that is not additional data be pushed
            // back with reset, so handleConnection's loop reads it as the next request.
            input.mark(8192)
            val read = try {
                NetworkBytes.readFrame(input, profile.lrcMode)
            } catch (e: SocketTimeoutException) {
                // A missing announced frame does not fail the operation: the stream is rewound to
                // the mark and the operation goes on.
                AppLogger.log("ECR17", Log.INFO, "ECR17 announced extra-tags frame never arrived", null)
                runCatching { input.reset() }
                return
            }
            when (read) {
                is Ok -> {
                    if (PaymentMessages.classify(read.payload) != MessageType.ADDITIONAL_DATA) {
                        AppLogger.log(
                            "ECR17", 4,
                            "ECR17 expected extra-tags frame, got '${read.payload.getOrNull(9)}'", null
                        )
                        // The other frame is left unread and not ACKed here; handleConnection
                        // acknowledges and dispatches it on its next read.
                        input.reset()
                        return
                    }
                    AppLogger.log("ECR17", Log.DEBUG, "ECR17 << ${read.payload}", null)
                    output.write(NetworkBytes.controlFrame(6))
                    output.flush()
                    AppLogger.log(
                        "ECR17", 3,
                        "ECR17 << additional-data command (${read.payload.length} chars, ACK only)", null
                    )
                    // Makes sendFollowUp send the empty extra-tags reply after the operation.
                    extraTagsPending = true
                    return
                }

                is EcrResult.LrcFrameMismatch -> {
                    AppLogger.log("ECR17", Log.INFO, "ECR17 extra-tags frame LRC mismatch -> NAK", null)
                    output.write(NetworkBytes.controlFrame(21))
                    output.flush()
                    // Once every attempt fails, the loop ends without error and the operation
                    // proceeds.
                    attempt++
                }

                is EcrResult.TimeoutFrame -> return
            }
        }
    }

    /** Hands the payment to the session manager and relays its result frame to the ECR. */
    suspend fun processPayment(
        request: PaymentRequest,
        input: InputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode,
        printReceipt: Boolean
    ): List<String> {
        AppLogger.debug("ECR17") { "ECR17 << payment request $request" }
        // Counts the request and clears the previous error before any frame is sent.
        _state.update {
            it.copy(
                status = ListenerStatus.Processing,
                totalRequests = it.totalRequests + 1,
                lastRequest = Ecr17LastRequest(
                    request.amountCents, request.terminalId, request.cashRegisterId, System.currentTimeMillis()
                ),
                lastError = null
            )
        }
        // Incremented before any I/O and decremented in finally, so stops deferred through
        // launchSession wait until this payment returns or fails.
        inFlightCount.incrementAndGet()
        try {
            if (profile.showProcessing) {
                // Optional processing display: byte 1, the 20-character space-padded text, then
                // byte 4, written raw without an LRC and without waiting for an ACK.
                val text = "PROCESSING".take(20).padEnd(20, ' ')
                val buffer = ByteArrayOutputStream(22)
                buffer.write(1)
                buffer.write(text.toByteArray(Charsets.UTF_8))
                buffer.write(4)
                output.write(buffer.toByteArray())
                output.flush()
            }
            val result = CompletableDeferred<Pair<ByteArray, Long>>()
            // The deferred is handed to the session manager inside PendingPayment and awaited
            // below as a raw result frame paired with an amount; the returned session id is used
            // for cancellation.
            val sessionId = ecr17Session.startPayment(request, lrcMode, PendingPayment(result))
            // The wait limit comes from the profile and depends on the dialect.
            val timeoutMs = when (dialect ?: resolveDialect()) {
                Dialect.NEXI -> profile.nexiResultTimeoutMs
                Dialect.INGENICO -> profile.ingenicoResultTimeoutMs
            }
            var outcome = withTimeoutOrNull(timeoutMs) { result.await() }
            // After a timeout, finalizeSession returning false earns up to 5 more seconds of
            // waiting; returning true lets the timeout stand.
            if (outcome == null && !ecr17Session.finalizeSession(sessionId)) {
                // The payment could not be cancelled: give it a short grace period.
                outcome = withTimeoutOrNull(5000L) { result.await() }
            }
            if (outcome == null) {
                AppLogger.log(
                    "ECR17", 4,
                    "ECR17 timed out after $timeoutMs ms waiting for payment result (session=$sessionId)", null
                )
                // On timeout a KO with code "97" in the request's shape is stored as the last
                // result, with amount 0 and no receipt, so a later send-last-result repeats it.
                val frame = PaymentMessages.koResponse(
                    request.terminalId, System.currentTimeMillis(), "97", request.responseShape
                )
                lastResultFrame = frame
                lastAmountCents = 0L
                ticketLines = emptyList()
                sendFrame(NetworkBytes.encodeFrame(frame, lrcMode), input, output, profile)
                setError("Timed out waiting for payment result")
                return emptyList()
            }
            val (frame, amountCents) = outcome
            // The frame text sits between the leading STX and the trailing ETX and LRC.
            val text = if (frame.size < 3) null else String(frame, 1, frame.size - 3, Charsets.UTF_8)
            val response = text?.let { PaymentMessages.parseResponse(it) }
            val approved = response != null && response.approved
            // Approved receipts show the amount reported with the result, others the requested
            // amount.
            val receipt = buildReceipt(request, if (approved) amountCents else request.amountCents, response)
            // Text rather than bytes is stored; sendLastResult re-encodes it with the LRC mode of
            // whichever request asks for it.
            lastResultFrame = text
            lastAmountCents = if (!approved) 0L else amountCents
            ticketLines = receipt
            // The session's raw frame is forwarded unchanged; its delivery result is only logged.
            AppLogger.log(
                "ECR17", 3,
                "ECR17 >> result frame sent (delivered=${sendFrame(frame, input, output, profile)}, ${frame.size} bytes)",
                null
            )
            // Only the generic path passes printReceipt true, and the receipt streams only after
            // approval with printing enabled by both the ECR and the profile.
            if (printReceipt && approved && printOnEcr && profile.ecrPrinting) {
                streamReceipt(lrcMode, profile, input, output, profile.defaultTerminalId, receipt)
            }
            return receipt
        } finally {
            inFlightCount.decrementAndGet()
        }
    }

    /** Writes [frame] and waits for ACK, retransmitting on NAK; true when acknowledged. */
    fun sendFrame(frame: ByteArray, input: InputStream, output: OutputStream, profile: Ecr17ProtocolProfile): Boolean {
        // maxRetries 3 allows 4 writes, that is 3 retransmissions.
        val attempts = profile.maxRetries + 1
        var attempt = 0
        while (attempt < attempts) {
            val currentAttempt = attempt
            AppLogger.debug("ECR17") { "ECR17 >> sending frame (${frame.size} bytes, attempt ${currentAttempt + 1})" }
            output.write(frame)
            output.flush()
            // The reply is a three-byte control frame: ACK or NAK, ETX, LRC.
            var reply = -1
            try {
                // Only the first byte is judged; the ETX and LRC bytes are consumed but not
                // checked, and each read blocks up to the socket's read timeout.
                val read = input.read()
                if (read != -1) {
                    input.read()
                    input.read()
                }
                reply = read
            } catch (e: Exception) {
                // A failed read counts as no reply.
            }
            if (reply == 6) return true
            // Any reply other than ACK or NAK, end of stream or a read error gives up at once
            // without retransmitting.
            if (reply != 21) return false
            AppLogger.log("ECR17", Log.INFO, "ECR17 peer NAK'd our frame, retransmit ${attempt + 1}", null)
            attempt++
        }
        AppLogger.log("ECR17", Log.INFO, "ECR17 gave up after ${profile.maxRetries} retransmits", null)
        return false
    }

    /**
     * Sends what an Ingenico operation owes after its main reply: the receipt when printing is on,
     * and the extra-tags answer when tags arrived.
     */
    fun sendFollowUp(
        lrcMode: LrcMode,
        profile: Ecr17ProtocolProfile,
        input: InputStream,
        output: OutputStream,
        terminalId: String,
        receipt: List<String>
    ) {
        // Streams only when the ECR enabled printing and the profile allows it; an empty receipt
        // prints "NO TICKET".
        if (printOnEcr && profile.ecrPrinting) {
            streamReceipt(lrcMode, profile, input, output, terminalId, receipt.ifEmpty { listOf("NO TICKET") })
        }
        // An extra-tags frame received for this exchange is answered with header 'U' and a padded
        // zero, logged as no tags.
        if (extraTagsPending) {
            AppLogger.log("ECR17", Log.DEBUG, "ECR17 >> extra-tags follow-up (no tags)", null)
            sendText(
                Ecr17Frames.header(terminalId, 'U') + padDigits(3, 0.toString()),
                input, output, profile, lrcMode
            )
        }
    }

    /** Sends the receipt as one frame of 24-character lines, wrapping long lines at spaces. */
    fun streamReceipt(
        lrcMode: LrcMode,
        profile: Ecr17ProtocolProfile,
        input: InputStream,
        output: OutputStream,
        terminalId: String,
        lines: List<String>
    ) {
        val builder = StringBuilder()
        // Frame layout: padded terminal id, "0S", the wrapped lines, six '}' characters and an ESC
        // character.
        builder.append(padDigits(8, terminalId))
        builder.append("0S")
        val wrapped = ArrayList<String>()
        for (line in lines) {
            val pieces = ArrayList<String>()
            var rest = line.trimEnd()
            // Cuts at the last space at or before index 24: a 30-character line whose last space
            // there is at index 21 splits into 21 and 8 characters, and a line with no usable
            // space is cut hard at 24.
            while (rest.length > 24) {
                val space = rest.lastIndexOf(' ', 24)
                val cut = if (space > 0) space else 24
                pieces.add(rest.substring(0, cut))
                rest = rest.substring(cut).trimStart()
            }
            pieces.add(rest)
            // Each piece is space-padded to exactly 24 characters, so every line fills the same
            // width and an empty line becomes 24 spaces.
            wrapped.addAll(pieces.map { it.trimEnd().padEnd(24, ' ') })
        }
        for (piece in wrapped) {
            builder.append(piece)
        }
        val text = builder.append("}".repeat(6)).append('\u001b').toString()
        AppLogger.log("ECR17", Log.DEBUG, "ECR17 >> streaming receipt (${lines.size} lines) to ECR", null)
        // All lines go out in one frame, with the usual ACK wait and NAK retransmission.
        sendFrame(NetworkBytes.encodeFrame(text, lrcMode), input, output, profile)
    }

    /**
     * Encodes the text with the given LRC mode and sends it through sendFrame, dropping the
     * delivery result.
     */
    fun sendText(
        text: String,
        input: InputStream,
        output: OutputStream,
        profile: Ecr17ProtocolProfile,
        lrcMode: LrcMode
    ) {
        sendFrame(NetworkBytes.encodeFrame(text, lrcMode), input, output, profile)
    }

    fun setError(message: String) {
        _state.update {
            // Records a failed result that carries the last request's amount (0 if none) together
            // with the message; every rejection path and connection error comes through here.
            it.copy(
                lastResult = Ecr17LastResult(
                    false, it.lastRequest?.amountCents ?: 0L, "", System.currentTimeMillis(), true
                ),
                lastError = message
            )
        }
    }

    fun ensureJobs() {
        // Each collector is relaunched only when missing or finished, so repeated calls do not
        // duplicate them; restartIfNeeded then starts the listener if the conditions hold.
        if (watchdogJob?.isActive != true) watchdogJob = scope.launch { watchdog() }
        if (healthJob?.isActive != true) healthJob = scope.launch { health() }
        if (dialogJob?.isActive != true) dialogJob = scope.launch { dialog() }
        restartIfNeeded()
    }

    fun startListener() {
        // The flag comes from health; until its first value arrives, nothing starts.
        if (!enabled) {
            AppLogger.log("ECR17", Log.DEBUG, "ECR17 listener not started: disabled by remote config", null)
            return
        }
        val port = context.configRepository.current().ecrPort
        // Already running: nothing to do unless the configured port changed.
        if (listenJob?.isActive == true) {
            if (listenPort != port) {
                AppLogger.log("ECR17", Log.DEBUG, "ECR17 port changed from $listenPort to $port, restarting listener", null)
                // A port change restarts at once when idle, otherwise after the in-flight payments
                // finish.
                if (inFlightCount.get() == 0) {
                    stopListener()
                    startListener()
                } else {
                    AppLogger.log("ECR17", Log.DEBUG, "ECR17 payment in flight, restarting on port $port once it finishes", null)
                    launchSession {
                        stopListener()
                        startListener()
                    }
                }
            }
            return
        }
        // The port is recorded before launching, so a later call can detect a change.
        listenPort = port
        _state.update { it.copy(port = port) }
        // The dialect is resolved and published when the listener starts.
        resolveDialect()
        restartJob?.cancel()
        // The preference watcher runs alongside listenLoop and is cancelled with it.
        restartJob = scope.launch { listenFlow() }
        listenJob = scope.launch { listenLoop(port) }
    }

    /** Starts the listener when it is enabled in the config and the app is in the foreground. */
    fun restartIfNeeded() {
        // Needs both the config flag and the foreground state; the remote flag is checked inside
        // startListener.
        if (context.configRepository.current().ecrEnabled &&
            context.lifecycleTracker.state.value == AppLifecycleState.OnForeground
        ) {
            startListener()
        }
    }

    fun requestStop() {
        // Idle: stops now; otherwise the stop waits in launchSession until inFlightCount reaches
        // 0.
        if (inFlightCount.get() == 0) {
            stopListener()
            return
        }
        launchSession { stopListener() }
    }

    /**
     * Tears down the listener and its preference watcher and resets per-listener state; it does
     * not wait for in-flight payments, which requestStop handles.
     */
    fun stopListener() {
        listenJob?.cancel()
        listenJob = null
        restartJob?.cancel()
        restartJob = null
        // Closing the server socket makes a blocked accept throw, which ends listenLoop; close
        // errors are ignored.
        runCatching { serverSocket?.close() }
        serverSocket = null
        listenPort = null
        // Cleared so that the next start resolves the dialect again.
        dialect = null
        extraTagsPending = false
        _state.update { it.copy(status = ListenerStatus.Stopped) }
        AppLogger.log("ECR17", Log.DEBUG, "ECR17 listener stopped", null)
    }

    private suspend fun watchdog() {
        // Foreground restarts when allowed; any other lifecycle state requests a stop, which waits
        // for in-flight payments.
        context.lifecycleTracker.state.collect { lifecycleState ->
            if (lifecycleState == AppLifecycleState.OnForeground) restartIfNeeded() else requestStop()
        }
    }

    private suspend fun health() {
        // enabled is written before restartIfNeeded runs, so startListener sees the new value.
        context.remoteEcrEnabled.collect { remoteEnabled ->
            enabled = remoteEnabled
            if (remoteEnabled) restartIfNeeded() else requestStop()
        }
    }

    private suspend fun dialog() {
        // Leaving ECR listening as the payment mode stops the listener after in-flight payments finish.
        context.configRepository.changes.collect { if (it.ecrEnabled) restartIfNeeded() else requestStop() }
    }

    private suspend fun listenFlow() {
        // Every preference change re-resolves from settings, replacing a dialect detected from
        // traffic.
        EcrPreferences.changes.collect { resolveDialect() }
    }

    /** Accepts connections on [port]; one connection is served at a time. */
    private suspend fun listenLoop(port: Int) {
        // A bind failure ends this job with its exception; listenJob is then no longer active, so
        // a later startListener binds again.
        val server = ServerSocket(port)
        serverSocket = server
        _state.update { it.copy(status = ListenerStatus.Listening) }
        while (currentCoroutineContext().isActive) {
            // runInterruptible runs the blocking accept on a thread that coroutine cancellation
            // interrupts; stopListener additionally closes the socket.
            val socket = runInterruptible { server.accept() }
            // The next accept happens only after handleConnection returns, so a second ECR waits
            // until the first disconnects; each connection starts from a default
            // Ecr17ProtocolProfile.
            handleConnection(socket, Ecr17ProtocolProfile())
        }
    }
}
