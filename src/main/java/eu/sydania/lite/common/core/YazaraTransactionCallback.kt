/*
 * Connects a card reader kernel's callbacks to one transaction request: it turns card events into
 * Reading snapshots on the event stream, and turns each ending callback into one result on the
 * service's result channel. The Ref holders are mutable cells shared with whoever built this
 * listener, so a job one callback launches can be cancelled by a later one. Card callbacks update
 * stateRef first and then push a copy through events. onGoOnline stops the reading jobs and starts
 * online progress tracking. onStartTransactionError, onTimeout and onCompleted cancel the session,
 * card and processing jobs before reporting. For SCA-needed, declined or reversal outcomes,
 * onCompleted hands off to processOutcome, which checks POS health before restarting the flow or
 * failing.
 */
package eu.sydania.lite.common.core

import app.callbacks.TransactionStatus
import android.support.v4.media.a_2
import com.pelriren.pelnelin.constants.CardType
import com.pelriren.pelnelin.interfaces.TransactionListener
import com.pelriren.pelnelin.kernel.BeepType
import com.pelriren.pelnelin.results.PelneLinError
import com.pelriren.pelnelin.results.TransactionResult
import common.AppUtils
import app.model.PaymentProcessor2
import app.base.BeepEvent
import app.util2.AppUtils as ByteFormatter
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import checks.AppLogger
import policy.RetryPolicy
import app.payment.ActivityState
import app.payment.BeepKind
import app.payment.CanceledResult
import app.payment.CompletedResult
import app.payment.DeclineReason
import app.payment.FailedTransaction2
import transaction.OnlineProgress
import transaction.PosResult
import app.payment.Reading
import app.payment.ReaderEvent
import transaction.ReadingStep
import app.payment.Refund
import app.payment.Sale
import transaction.StartErrorResult
import app.payment.SuccessfulTransaction
import app.payment.TimeoutResult
import app.payment.TransactionRequest
import app.payment.TrxErrorDetails
import app.payment.VoidRequest
import util.Booleans
import domain.extraAuthentication
import domain.referenceId

/**
 * Holds no state of its own besides the constructor values. Each Ref.ObjectRef is shared by
 * reference, so assigning its element here is seen by every other holder of the same Ref, and
 * reading it picks up values they set. sessionJob is a plain Job that this class only cancels.
 */
class YazaraTransactionCallback(
    val service: PosTerminalController,
    val request: TransactionRequest,
    val stateRef: Ref.ObjectRef<Reading>,
    val events: ProducerScope<Any>,
    val cardJob: Ref.ObjectRef<Job?>,
    val processingJob: Ref.ObjectRef<Job?>,
    val startInstant: Ref.ObjectRef<Instant?>,
    val sessionJob: Job,
    val resultJob: Ref.ObjectRef<Job?>,
) : TransactionListener {

    /**
     * Launches in service.scope so the caller returns at once and does not wait for the recheck.
     * It is only called after a failed transaction for which RetryPolicy.shouldRecheck returns
     * true.
     */
    fun launchRecheck() {
        service.scope.launch {
            service.recheckCard(request)
        }
    }

    /**
     * Logs a processor-specific event and a generic event, marks the activity as Processing, and
     * moves the reading to step One with the CardDetected event.
     */
    override fun onCardDetected() {
        val trxFlow = request.flowType().analyticsName
        // trx_flow and trx_flow_type carry the same analytics name.
        val eventParams = arrayOf(Pair("trx_flow", trxFlow), Pair("trx_flow_type", trxFlow), Pair("internal_session_id", request.externalId()))
        service.logger.analytics.logEvent("yazara_card_tapped", *eventParams)
        val processing = arrayOf(Pair("processor", "yazara"), Pair("trx_type", request.transactionType().analyticsName()), Pair("trx_flow", trxFlow), Pair("internal_session_id", request.externalId()))
        service.logger.analytics.logEvent("card_tapped", *processing)
        service.handler.activityState.update { ActivityState.Processing }
        // The shared state is updated before sending, so the emitted snapshot and stateRef agree;
        // copy keeps progress and beep from the earlier state.
        stateRef.element = stateRef.element.copy(step = ReadingStep.One, event = ReaderEvent.CardDetected)
        // trySend does not suspend; if the channel cannot take the element right away, the
        // snapshot is not delivered, but stateRef still holds it for the next copy.
        events.trySend(stateRef.element)
    }

    override fun onCardRemoved() {
        val eventParams = arrayOf(Pair("processor", "yazara"), Pair("trx_type", request.transactionType().analyticsName()), Pair("trx_flow", request.flowType().analyticsName), Pair("internal_session_id", request.externalId()))
        service.logger.analytics.logEvent("card_removed", *eventParams)
        // Only the event changes here; the step stays whatever the last callback set.
        stateRef.element = stateRef.element.copy(event = ReaderEvent.CardStillExistMustRemoveCard)
        events.trySend(stateRef.element)
    }

    override fun onCardStillExists() {
        val eventParams = arrayOf(Pair("processor", "yazara"), Pair("trx_type", request.transactionType().analyticsName()), Pair("trx_flow", request.flowType().analyticsName), Pair("internal_session_id", request.externalId()))
        service.logger.analytics.logEvent("card_still_exists", *eventParams)
        stateRef.element = stateRef.element.copy(event = ReaderEvent.CardStillExistMustRemoveCard)
        events.trySend(stateRef.element)
    }

    /**
     * Both jobs are cancelled before the reset, so the delayed progress update from
     * onCardReadSuccess and any running online tracking cannot overwrite the step Zero state sent
     * below.
     */
    override fun onCardReadFail() {
        AppLogger.d("yazara onCardReadFail")
        service.logger.logTransactionEvent(false, request.transactionType(), request.flowType(), request.externalId())
        cardJob.element?.cancel()
        processingJob.element?.cancel()
        stateRef.element = stateRef.element.copy(step = ReadingStep.Zero, event = ReaderEvent.CardReadFailed)
        events.trySend(stateRef.element)
    }

    /**
     * A successful read reports step Two at once and schedules a progress bump to 5f after five
     * seconds.
     */
    override fun onCardReadSuccess() {
        AppLogger.d("yazara onCardReadSuccess")
        service.logger.logTransactionEvent(true, request.transactionType(), request.flowType(), request.externalId())

        stateRef.element = stateRef.element.copy(step = ReadingStep.Two)
        events.trySend(stateRef.element)
        // The job is stored in cardJob so onGoOnline, onCardReadFail and the ending callbacks can
        // cancel it; for example, if onGoOnline arrives two seconds after this, the progress
        // update never runs.
        cardJob.element = service.scope.launch {
            delay(5.seconds)
            stateRef.element = stateRef.element.copy(progress = 5f)
            events.trySend(stateRef.element)
        }
    }

    /**
     * The card type name is only used for the debug log, and reading it is guarded so a failing
     * getter yields null instead of an exception.
     */
    override fun onGoOnline(cardType: CardType) {
        val cardTypeName = try {
            cardType.name
        } catch (_: Exception) {
            null
        }
        AppLogger.d("yazara onGoOnline cardType=$cardTypeName")
        // This instant is the start point that onCompleted subtracts from the current time to get
        // the processing time.
        startInstant.element = Clock.System.now()

        // The network byte counters are sampled once here, so both events below report the same
        // snapshot taken when going online.
        val networkStatsHolder = service.networkTracker.get()
        val referenceId = request.referenceId()
        val referenceTracker = service.resultChannel.referenceTracker
        // The reference id is stored in the tracker's own scope, so this callback does not wait
        // for the store to finish.
        referenceTracker.scope.launch {
            referenceTracker.store(referenceId)
        }

        service.logger.analytics.logEvent("yazara_processing_started",
            Pair("network_bytes_out", networkStatsHolder.bytes.bytesOut.toString()),
            Pair("network_bytes_out_formatted", ByteFormatter.formatSize(networkStatsHolder.bytes.bytesOut)),
            Pair("network_bytes_in", networkStatsHolder.bytes.bytesIn.toString()),
            Pair("network_bytes_in_formatted", ByteFormatter.formatSize(networkStatsHolder.bytes.bytesIn)),
            Pair("internal_session_id", request.externalId()))
        service.logger.analytics.logEvent("processing_started",
            Pair("processor", "yazara"),
            Pair("trx_type", request.transactionType().analyticsName()),
            Pair("trx_flow", request.flowType().analyticsName),
            Pair("network_bytes_out", networkStatsHolder.bytes.bytesOut.toString()),
            Pair("network_bytes_out_formatted", ByteFormatter.formatSize(networkStatsHolder.bytes.bytesOut)),
            Pair("network_bytes_in", networkStatsHolder.bytes.bytesIn.toString()),
            Pair("network_bytes_in_formatted", ByteFormatter.formatSize(networkStatsHolder.bytes.bytesIn)),
            Pair("internal_session_id", request.externalId()))

        // The old jobs are cancelled before the new processing job is launched, so only one
        // tracker runs. Cancelling sessionJob ends the reading session job once the kernel has
        // gone online.
        cardJob.element?.cancel()
        sessionJob.cancel()
        processingJob.element?.cancel()
        // OnlineProgress(false) is sent before tracking starts, so consumers see the online stage
        // begin before any progress from trackOnlineProgress.
        events.trySend(OnlineProgress(false))

        processingJob.element = service.scope.launch {
            service.trackOnlineProgress(request, events)
        }
    }

    override fun onStartTransactionError(error: PelneLinError) {
        // Each PelneLinError getter is read separately, so one throwing getter leaves only that
        // field null.
        val errorCode = try {
            error.errorCode.toString()
        } catch (_: Exception) {
            null
        }
        val internalErrorCode = try {
            error.internalErrorCode.toString()
        } catch (_: Exception) {
            null
        }
        val internalErrSubCode = try {
            error.internalErrorSubCode.toString()
        } catch (_: Exception) {
            null
        }
        val errorMessage = try {
            // The message is capped at 100 characters for analytics; a null message stays null and
            // becomes an empty value through orEmpty.
            error.errorMessage?.take(100)
        } catch (_: Exception) {
            null
        }
        service.logger.analytics.logEvent("yazara_start_transaction_error",
            Pair("processor", "yazara"),
            Pair("trx_type", request.transactionType().analyticsName()),
            Pair("trx_flow", request.flowType().analyticsName),
            Pair("internal_session_id", request.externalId()),
            Pair("error_code", AppUtils.orEmpty(errorCode)),
            Pair("internal_error_code", AppUtils.orEmpty(internalErrorCode)),
            Pair("internal_error_sub_code", AppUtils.orEmpty(internalErrSubCode)),
            Pair("error_message", AppUtils.orEmpty(errorMessage)))

        // The getters are read again here as their raw values, not strings, with the same guard,
        // and the fixed errorMessage marks this as a start error.
        val errorInfo = TrxErrorDetails(
            errorCode = try { error.errorCode } catch (_: Exception) { null },
            errorMessage = "Start transaction error",
            processorErrorCode = try { error.internalErrorCode } catch (_: Exception) { null },
            processorErrorSubCode = try { error.internalErrorSubCode } catch (_: Exception) { null },
            processorErrorMessage = try { error.errorMessage } catch (_: Exception) { null }
        )
        // The headers use toString on possibly null values, so a missing code is sent as the text
        // "null"; for a null processorErrorMessage, ?.take(100) gives null and toString then gives
        // "null".
        service.logger.sendPaymentResult(
            result = TransactionStatus.Failed,
            trxErrorDetails2 = errorInfo,
            isExtraAuthenticationOn = request.extraAuthentication(),
            headers = mapOf(
                Pair("error_code", errorInfo.errorCode.toString()),
                Pair("internal_error_code", errorInfo.processorErrorCode.toString()),
                Pair("internal_error_sub_code", errorInfo.processorErrorSubCode.toString()),
                Pair("error_message", errorInfo.processorErrorMessage?.take(100).toString())
            ))
        // All three jobs are cancelled before the result is sent, so no delayed progress or online
        // tracking event follows the StartErrorResult.
        sessionJob.cancel()
        cardJob.element?.cancel()
        processingJob.element?.cancel()
        service.resultChannel.send(StartErrorResult(request))
    }

    /**
     * A kernel timeout is logged, ends every running job, and sends a TimeoutResult for this
     * request.
     */
    override fun onTimeout() {
        service.logger.analytics.logEvent("processor_timeout",
            Pair("processor", "yazara"),
            Pair("trx_type", request.transactionType().analyticsName()),
            Pair("trx_flow", request.flowType().analyticsName),
            Pair("internal_session_id", request.externalId()))
        sessionJob.cancel()
        cardJob.element?.cancel()
        processingJob.element?.cancel()
        service.resultChannel.send(TimeoutResult(request = request))
    }

    override fun onPlaySound(type: BeepType) {
        val typeName = try {
            type.name
        } catch (_: Exception) {
            null
        }
        // typeName goes into the log; the analytics event below reads type.name directly and
        // lowercases it.
        AppLogger.d("yazara onPlaySound type=$typeName")
        service.logger.analytics.logEvent("processor_play_sound",
            Pair("processor", "yazara"),
            Pair("beep_type", type.name.lowercase()),
            Pair("trx_type", request.transactionType().analyticsName()),
            Pair("trx_flow", request.flowType().analyticsName),
            Pair("internal_session_id", request.externalId()))
        // The when is an exhaustive expression over the three BeepType values, so a new kernel
        // constant needs a branch here before this compiles; WARN maps to a single short beep.
        val beepType = (when (type) {
            BeepType.SUCCESS -> BeepKind.SUCCESS
            BeepType.FAIL -> BeepKind.ERROR
            BeepType.WARN -> BeepKind.SINGLE_SHORT
        })
        // The beep is stored in the shared state, so later copies carry it until another callback
        // replaces it.
        stateRef.element = stateRef.element.copy(beep = BeepEvent(beepType))
        events.trySend(stateRef.element)
    }

    override fun onCompleted(result: TransactionResult) {
        AppLogger.i { "yazara onCompleted result=$result" }
        // The network snapshot is taken before the jobs are cancelled, and every result path below
        // reuses it.
        val networkTransactionHolder = service.networkTracker.get()
        sessionJob.cancel()
        cardJob.element?.cancel()
        processingJob.element?.cancel()

        // Every TransactionResult field is read under its own guard, so a failing getter gives
        // null and moves the result to the plain completion path instead of throwing.
        val outcomeMsgId = try { result.outcomeMsgId } catch (_: Exception) { null }
        val scaNeeded = try { result.isSCANeeded } catch (_: Exception) { null }
        val isScaNeeded = Booleans.isTrue(scaNeeded)
        val pinErrNumber = try { result.pinResult?.pinError?.errorCode } catch (_: Exception) { null }
        val pinErrRealNumber = try { result.pinResult?.pinError?.internalErrorCode } catch (_: Exception) { null }
        // PIN error 122 carries the reason in its internal code: 124 timed out, 122 cancelled
        val hasPinReenterManyTimes = (pinErrNumber == 122 && pinErrRealNumber == 124)
        val isPinEnterCanceled = (pinErrNumber == 122 && pinErrRealNumber == 122)

        // outcomeMsgId is compared by its string form, so the check holds whatever type the kernel
        // returns; "20" leads to the Declined mode and "21" to the Reversal mode, and null matches
        // neither.
        val isTransactionDeclined =
            "20" == outcomeMsgId?.toString()
        val isTransactionReversal =
            "21" == outcomeMsgId?.toString()

        // The order sets precedence: a result that needs SCA and also has outcome "20" goes to
        // ScaNeeded. These three branches send nothing here; processOutcome sends the result, or
        // restarts the flow, later from the job stored in resultJob.
        if (isScaNeeded) {
            resultJob.element = service.scope.launch {
                processOutcome(ScanMode.ScaNeeded, result)
            }
        } else if (isTransactionDeclined) {
            resultJob.element = service.scope.launch {
                processOutcome(ScanMode.Declined, result)
            }
        } else if (isTransactionReversal) {
            resultJob.element = service.scope.launch {
                processOutcome(ScanMode.Reversal, result)
            }
        } else {
            // Otherwise exactly one result is sent at once. A PIN timeout gives TimeoutResult, a
            // PIN cancel gives CanceledResult, and anything else gives a CompletedResult wrapping
            // the mapped payment result.
            service.resultChannel.send(
                if (hasPinReenterManyTimes) {
                    AppLogger.w("Pin entry timed out")
                    // Both PIN branches report the attempt as Cancelled; only the result type sent
                    // to the channel differs.
                    service.logger.sendPaymentResult(
                        networkSize = networkTransactionHolder,
                        result = TransactionStatus.Cancelled,
                        trxErrorDetails = try { RetryUtils.toLegacyErrorInfo(result) } catch (_: Exception) { null },
                        isExtraAuthenticationOn = request.extraAuthentication())
                    TimeoutResult(request = request)
                } else if (isPinEnterCanceled) {
                    AppLogger.w("Pin entry was canceled")
                    service.logger.sendPaymentResult(
                        networkSize = networkTransactionHolder,
                        result = TransactionStatus.Cancelled,
                        trxErrorDetails = try { RetryUtils.toLegacyErrorInfo(result) } catch (_: Exception) { null },
                        isExtraAuthenticationOn = request.extraAuthentication())
                    CanceledResult(request = request)
                } else {
                    // also runs the logging side effects and passes the same paymentResult on to
                    // let, which wraps it; a result that is neither SuccessfulTransaction nor
                    // FailedTransaction2 is wrapped with no logging.
                    service
                        .toPaymentResult(result, request)
                        .also { paymentResult ->
                            val preProcessingTime: Long = request.preProcessingTime()

                            when (paymentResult) {
                                is SuccessfulTransaction -> {
                                    // The duration runs from the instant stored in onGoOnline to
                                    // now, and it depends on that callback having set
                                    // startInstant.
                                    val processingTime: Duration = Clock.System.now() - startInstant.element!!
                                    // Converted to whole seconds; this seconds value is what both
                                    // the analytics event and sendPaymentResult receive.
                                    val processingTimeInSec: Long = processingTime.toLong(DurationUnit.SECONDS)
                                    // The when is exhaustive over the three PosResult values, so
                                    // each transaction type gets its own success event name.
                                    val eventName: String = when (paymentResult.transactionType) {
                                        PosResult.Payment -> "sale_successful_yazara"
                                        PosResult.Void -> "void_successful_yazara"
                                        PosResult.Refund -> "refund_successful_yazara"
                                    }
                                    // Several values are logged under both a ya_ key and a generic
                                    // key, and each kernel getter is guarded so a failing one logs
                                    // an empty string.
                                    val eventParams = arrayOf(
                                        Pair("trx_id", paymentResult.transactionId),
                                        Pair("trx_amount_cents", paymentResult.amountCents.toString()),
                                        Pair("trx_card_type", paymentResult.cardType),
                                        Pair("trx_card_number", paymentResult.cardNumber()),
                                        Pair("trx_card_4_last_digits", paymentResult.cardLast4Digits ?: ""),
                                        Pair("card_bin", paymentResult.cardBinNumber ?: ""),
                                        Pair("trx_auth_code", paymentResult.authCode),
                                        Pair("refusal_code", paymentResult.acquirerErrorCode),
                                        Pair("ya_isWithPin", AppUtils.orEmpty(try { result.isWithPin.toString() } catch (_: Exception) { null })),
                                        Pair("is_with_pin", AppUtils.orEmpty(try { result.isWithPin.toString() } catch (_: Exception) { null })),
                                        Pair("ya_maskedPan", AppUtils.orEmpty(try { result.maskedPan } catch (_: Exception) { null })),
                                        Pair("ya_isEMVAccepted", AppUtils.orEmpty(try { result.isEMVAccepted.toString() } catch (_: Exception) { null })),
                                        Pair("ya_transactionId", AppUtils.orEmpty(try { result.transactionId } catch (_: Exception) { null })),
                                        Pair("ya_issuerIdentificationNumber", AppUtils.orEmpty(try { result.issuerIdentificationNumber } catch (_: Exception) { null })),
                                        Pair("ya_aid", AppUtils.orEmpty(try { result.aid } catch (_: Exception) { null })),
                                        Pair("ya_cardType", AppUtils.orEmpty(try { result.cardType?.name } catch (_: Exception) { null })),
                                        Pair("ya_preProcessingTime", preProcessingTime.toString()),
                                        Pair("ya_processingTime", processingTimeInSec.toString()),
                                        Pair("extra_authentication", request.extraAuthentication().toString()),
                                        Pair("trx_extra_authentication", request.extraAuthentication().toString()),
                                        Pair("network_bytes_out", networkTransactionHolder.bytes.bytesOut.toString()),
                                        Pair("network_bytes_out_formatted", ByteFormatter.formatSize(networkTransactionHolder.bytes.bytesOut)),
                                        Pair("network_bytes_in", networkTransactionHolder.bytes.bytesIn.toString()),
                                        Pair("network_bytes_in_formatted", ByteFormatter.formatSize(networkTransactionHolder.bytes.bytesIn)),
                                        Pair("internal_session_id", request.externalId()),
                                    )
                                    service.analytics.logEvent(eventName, *eventParams)
                                    // The success report carries both durations and the
                                    // transaction id as a header; trxErrorDetails uses the same
                                    // guarded conversion as the other paths, so a failing
                                    // conversion sends null.
                                    service.logger.sendPaymentResult(
                                        networkSize = networkTransactionHolder,
                                        result = TransactionStatus.Success,
                                        trxErrorDetails = try { RetryUtils.toLegacyErrorInfo(result) } catch (_: Exception) { null },
                                        trxSignatureDurationMillis_ = processingTimeInSec,
                                        preProcessingDuration = preProcessingTime,
                                        isExtraAuthenticationOn = request.extraAuthentication(),
                                        headers = mapOf(
                                            Pair("trx_id", paymentResult.transactionId)
                                        ),
                                    )
                                }

                                is FailedTransaction2 -> {
                                    // Same duration calculation as the success branch, also based
                                    // on the instant set in onGoOnline.
                                    val processingTime: Duration = Clock.System.now() - startInstant.element!!
                                    val processingTimeInSec: Long = processingTime.toLong(DurationUnit.SECONDS)
                                    val eventName: String = when (paymentResult.transactionType) {
                                        PosResult.Payment -> "sale_failed_yazara"
                                        PosResult.Void -> "void_failed_yazara"
                                        PosResult.Refund -> "refund_failed_yazara"
                                    }
                                    // A null decline reason is logged as "Unknown" in both the
                                    // analytics event and the headers.
                                    val declineReasonName = paymentResult.declineReason()?.name ?: "Unknown"
                                    val eventParams = arrayOf(
                                        Pair("refusal_code", paymentResult.refusalCode),
                                        Pair("error_code", paymentResult.errorCode.toString()),
                                        Pair("internal_error_code", paymentResult.internalErrorCode.toString()),
                                        Pair("internal_error_sub_code", paymentResult.internalErrorSubCode.toString()),
                                        Pair("error_message", paymentResult.errorMessage.toString().take(100)),
                                        Pair("internal_error_message", paymentResult.internalErrorMessage.toString()),
                                        Pair("trx_amount_cents", request.amountCents().toString()),
                                        Pair("ya_isEMVAccepted", (try { result.isEMVAccepted.toString() } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_transactionId", (try { result.transactionId } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_issuerIdentificationNumber", (try { result.issuerIdentificationNumber } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_aid", (try { result.aid } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_cardType", (try { result.cardType?.name } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_isWithPin", (try { result.isWithPin.toString() } catch (_: Exception) { null }) ?: ""),
                                        Pair("is_with_pin", AppUtils.orEmpty(try { result.isWithPin.toString() } catch (_: Exception) { null })),
                                        Pair("ya_isPinReceived", (try { result.pinResult?.isPinReceived.toString() } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_isPinAppTimeoutOrCancelled", (try { result.pinResult?.isPinAppTimeoutOrCancelled.toString() } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_l2ErrorIndication", (try { result.l2ErrorIndication } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_maskedPan", (try { result.maskedPan } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_outcomeMsgId", (try { result.outcomeMsgId } catch (_: Exception) { null }) ?: ""),
                                        Pair("ya_kernelResult", paymentResult.kernelResult ?: ""),
                                        Pair("sydania_error_message", declineReasonName),
                                        Pair("ya_processingTime", processingTimeInSec.toString()),
                                        Pair("trx_card_number", paymentResult.cardNumber()),
                                        Pair("trx_card_4_last_digits", paymentResult.cardLast4Digits ?: ""),
                                        Pair("card_bin", AppUtils.orEmpty(paymentResult.cardBinNumber)),
                                        Pair("network_bytes_out", networkTransactionHolder.bytes.bytesOut.toString()),
                                        Pair("network_bytes_out_formatted", ByteFormatter.formatSize(networkTransactionHolder.bytes.bytesOut)),
                                        Pair("network_bytes_in", networkTransactionHolder.bytes.bytesIn.toString()),
                                        Pair("network_bytes_in_formatted", ByteFormatter.formatSize(networkTransactionHolder.bytes.bytesIn)),
                                        Pair("internal_session_id", request.externalId()),
                                    )
                                    // An incorrect PIN adds a processor-specific event and a
                                    // generic event, logged before the failed event itself.
                                    if (paymentResult.declineReason() == DeclineReason.IncorrectPin) {
                                        service.logger.analytics.logEvent(
                                            "yazara_pin_wrong",
                                            Pair("internal_session_id", request.externalId())
                                        )
                                        service.logger.analytics.logEvent(
                                            "pin_wrong",
                                            Pair("trx_type", request.transactionType().analyticsName()),
                                            Pair("trx_flow", request.flowType().analyticsName),
                                            Pair("processor", "yazara"),
                                            Pair("internal_session_id", request.externalId())
                                        )
                                    }
                                    service.analytics.logEvent(eventName, *eventParams)
                                    // The status comes from paymentResult.status() rather than a
                                    // fixed Failed value, and the detailed error fields go both
                                    // into TrxErrorDetails and, as strings, into the headers.
                                    service.logger.sendPaymentResult(
                                        networkSize = networkTransactionHolder,
                                        result = paymentResult.status(),
                                        trxErrorDetails = try { RetryUtils.toLegacyErrorInfo(result) } catch (_: Exception) { null },
                                        trxSignatureDurationMillis_ = processingTimeInSec,
                                        preProcessingDuration = preProcessingTime,
                                        trxErrorDetails2 = TrxErrorDetails(
                                            acquirerResponseCode = paymentResult.refusalCode,
                                            errorCode = paymentResult.errorCode,
                                            errorMessage = paymentResult.errorMessage,
                                            processorErrorCode = paymentResult.internalErrorCode,
                                            processorErrorSubCode = paymentResult.internalErrorSubCode,
                                            processorErrorMessage = paymentResult.internalErrorMessage
                                        ),
                                        isExtraAuthenticationOn = request.extraAuthentication(),
                                        headers = mapOf(
                                            Pair("error_code", paymentResult.errorCode.toString()),
                                            Pair("internal_error_code", paymentResult.internalErrorCode.toString()),
                                            Pair("internal_error_sub_code", paymentResult.internalErrorSubCode.toString()),
                                            Pair("error_message", paymentResult.errorMessage.toString().take(100)),
                                            Pair("internal_error_message", paymentResult.internalErrorMessage.toString()),
                                            Pair("ya_isEMVAccepted", AppUtils.orEmpty(try { result.isEMVAccepted.toString() } catch (_: Exception) { null })),
                                            Pair("ya_transactionId", AppUtils.orEmpty(try { result.transactionId } catch (_: Exception) { null })),
                                            Pair("ya_aid", AppUtils.orEmpty(try { result.aid } catch (_: Exception) { null })),
                                            Pair("ya_isWithPin", AppUtils.orEmpty(try { result.isWithPin.toString() } catch (_: Exception) { null })),
                                            Pair("ya_isPinReceived", AppUtils.orEmpty(try { result.pinResult?.isPinReceived.toString() } catch (_: Exception) { null })),
                                            Pair("ya_isPinAppTimeoutOrCancelled", AppUtils.orEmpty(try { result.pinResult?.isPinAppTimeoutOrCancelled.toString() } catch (_: Exception) { null })),
                                            Pair("ya_l2ErrorIndication", AppUtils.orEmpty(try { result.l2ErrorIndication } catch (_: Exception) { null })),
                                            Pair("ya_maskedPan", AppUtils.orEmpty(try { result.maskedPan } catch (_: Exception) { null })),
                                            Pair("ya_outcomeMsgId", AppUtils.orEmpty(try { result.outcomeMsgId } catch (_: Exception) { null })),
                                            Pair("ya_kernelResult", paymentResult.kernelResult ?: ""),
                                            Pair("sydania_error_message", declineReasonName),
                                        )
                                    )
                                    // The recheck is launched only after the failure is reported
                                    // and runs on its own, so the CompletedResult below is sent
                                    // without waiting for it.
                                    if (RetryPolicy.shouldRecheck(paymentResult)) {
                                        launchRecheck()
                                    }
                                }
                            }
                        }.let { paymentResult ->
                            CompletedResult(
                                request,
                                paymentResult
                            )
                        }
                })
        }
    }

    /**
     * Runs inside the job stored in resultJob. It logs the mode's event, times a POS health check
     * on the monotonic clock, reports that check, and then either starts a new transaction flow or
     * ends with a failure result.
     */
    suspend fun processOutcome(scanMode: ScanMode, result: TransactionResult) {
        val networkStats = service.networkTracker.get()
        val sendEventParams = arrayOf(Pair("processor", "yazara"), Pair("trx_type", request.transactionType().analyticsName()), Pair("trx_flow", request.flowType().analyticsName), Pair("internal_session_id", request.externalId()))
        service.logger.analytics.logEvent(scanMode.eventName, *sendEventParams)
        // A monotonic mark is used so wall clock changes during the check cannot skew the measured
        // duration.
        val checkStart = TimeSource.Monotonic.markNow()
        val checkPosResult = service.checkPosHealth()
        val processingTime: Duration = checkStart.elapsedNow()
        // When errorOf gives null, each error field is sent as the text "null"; the message is cut
        // to 100 characters after that conversion.
        service.logger.sendCheckPosHealth(
            RetryUtils.isSuccess(checkPosResult),
            processingTime,
            request.amountCents(),
            request.transactionType(),
            request.flowType(),
            scanMode.eventName,
            networkStats,
            request.externalId(),
            RetryUtils.errorOf(checkPosResult)?.errorCode.toString(),
            RetryUtils.errorOf(checkPosResult)?.internalErrorCode.toString(),
            RetryUtils.errorOf(checkPosResult)?.internalErrorSubCode.toString(),
            RetryUtils.errorOf(checkPosResult)?.errorMessage.toString().take(100)
        )
        // On a healthy check a new flow starts with the mode's owner and flag, and send suspends
        // for each item, so this coroutine lasts until that flow completes or resultJob is
        // cancelled.
        if (RetryUtils.isSuccess(checkPosResult)) {
            service.startTransactionFlow(request, scanMode.owner, scanMode.flag).collect {
                events.send(it)
            }
        } else {
            // Wall-clock epoch milliseconds, used as the creation time of the failure result
            // below.
            val currentTimeMillis = System.currentTimeMillis()
            // The failed check is reported with a fixed error message, alongside the kernel result
            // converted through RetryUtils.
            service.logger.sendPaymentResult(
                result = TransactionStatus.Failed,
                trxErrorDetails = RetryUtils.toLegacyErrorInfo(result),
                trxErrorDetails2 = TrxErrorDetails(errorMessage = "Check pos service failed"),
                isExtraAuthenticationOn = request.extraAuthentication(),
            )
            // No payment reached the processor on this path, so the result is built from the
            // request and kernel result, with fixed text for the message and card type.
            service.resultChannel.send(
                FailedTransaction2(
                    transactionId = result.transactionId,
                    processorTransactionId = result.transactionId,
                    transactionType = when (request) {
                        is Refund -> PosResult.Refund
                        is Sale -> PosResult.Payment
                        is VoidRequest -> PosResult.Void
                    },
                    trxFlow = request.flowType(),
                    paymentOption = request.paymentOption(),
                    paymentMethod = RetryUtils.paymentMethodOf(result),
                    amountCents = request.amountCents(),
                    errorMessage = "Check pos failed",
                    createdAt = currentTimeMillis,
                    cardType = "NA",
                    processor = PaymentProcessor2.Yazara,
                ).let { paymentResult -> CompletedResult(request, paymentResult) }
            )
        }
    }
}
