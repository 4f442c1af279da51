/*
 * Runs a refund or void for a cancel request. The steps run in this order: record traffic
 * baselines and log the start; stop for unverified businesses; send debug requests to the
 * transaction queue; rebuild the sale screen if the payment already failed; require location
 * permission. Otherwise it readies the terminal, waits for initialization, times a POS service
 * check and logs the check's outcome with network usage. A passing check leads to a direct cancel
 * or a refund, and a failing one leads to failure handling chosen by payment source. Cancellations
 * and other exceptions each reset the processing flags and report the error.
 */
package eu.sydania.lite.common.core

import android.net.TrafficStats
import android.os.Process
import domain.TransactionType
import errors.ErrorCategory
import errors.ErrorEvent
import eu.sydania.lite.MainActivity
import eu.sydania.lite.common.data.domain.BusinessStatus
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import logging.LogHelper
import mapping.toErrorCategory
import app.payment.ErrorResult as FailedResult
import app.payment.GeneralError
import app.payment.NetworkError
import payment.PaymentSource
import app.payment.DorvaTiaCancelData
import sale.SaleScreenState
import summary.buildVatSummary

internal suspend fun PaymentController.startRefundCoroutine(cancelData: DorvaTiaCancelData) {
    // Remember the traffic counters so the usage of this transaction can be reported afterwards
    val uid = Process.myUid()
    networkTracker.startTime = System.currentTimeMillis()
    networkTracker.startTxBytes = TrafficStats.getUidTxBytes(uid)
    networkTracker.startRxBytes = TrafficStats.getUidRxBytes(uid)
    transactionLogger.sendRefundStart(
        cancelData.amount, TransactionType.Refund, cancelData.source.channel, cancelData.source.reference
    )
    val details = userDetailsProvider.getUserDetails()
    // Only businesses verified by the acquirer may refund. For any other status the processing
    // state is released and nothing is reported.
    if (details.businessStatus != BusinessStatus.VerifiedByAcquirer) {
        processingState.release()
        return
    }
    if (cancelData.source.isDebug() || buildTypeProvider.isDebug()) {
        // Hand the refund over to the transaction queue instead of the terminal
        val transactionId = cancelData.transactionId
        val context = transactionContextProvider.provide()
        val payload = createTransactionData(transactionId, details, context)
        // Rebuilds the request with the freshly created payload and keeps the id, source, amount
        // and metadata unchanged.
        val pendingRefund = DorvaTiaCancelData(
            cancelData.transactionId, cancelData.source, payload, cancelData.amount, 3L, cancelData.metadata
        )
        // The queue work is launched in the queue's own scope, so this function returns without
        // waiting for it to finish.
        transactionQueue.scope.launch {
            transactionQueue.process(pendingRefund)
        }
        return
    }
    val state = posController.currentState.value
    // A payment already in the Failed state is not retried. Instead, the pending sale screen is
    // replaced with a VAT summary built from that state.
    if (state is PaymentUiState.Failed) {
        pendingSaleState.update { SaleScreenState(buildVatSummary(state)) }
        return
    }
    // Permission is requested only when it is missing. If the request is refused, processing is
    // switched off and the refund stops.
    if (!(host!! as MainActivity).hasLocationPermission()) {
        if (!(host!! as MainActivity).ensureLocationPermission()) {
            processingState.setProcessing(false, true)
            return
        }
    }
    try {
        processingState.setProcessing(true, true)
        prepareTerminal()
        // Suspends until the controller emits true, so the check never runs before initialization.
        posController.isInitialized.first { it }
        // A monotonic mark keeps the measured duration unaffected by wall-clock changes.
        val checkStart = TimeSource.Monotonic.markNow()
        val checkResult = posController.checkPosService()
        val elapsed = checkStart.elapsedNow()
        val networkUsage = networkTracker.usage()
        val source = cancelData.source
        // The error fields are stringified even on success, so a successful check logs the text
        // "null" for each of them. The message is cut to 100 characters.
        transactionLogger.sendPosCheckResult(
            checkResult.isSuccessful(),
            elapsed,
            cancelData.amount,
            TransactionType.Refund,
            source.channel,
            networkUsage,
            source.reference,
            checkResult.errorOrNull()?.errorCode.toString(),
            checkResult.errorOrNull()?.internalErrorCode.toString(),
            checkResult.errorOrNull()?.internalErrorSubCode.toString(),
            checkResult.errorOrNull()?.errorMessage.toString().take(100),
        )
        if (checkResult.isSuccessful()) {
            val cancelDirectly = posController.canCancelDirectly(cancelData)
            posController.pelnelinService.cancelTransaction()
            if (cancelDirectly) {
                // Both paths receive the check duration in whole seconds, truncated. For example,
                // a 2.7 s check is passed as 2.
                directCancel(
                    android.support.v4.media.a_2.i(cancelData)
                        .copy(checkDurationSeconds = elapsed.toLong(DurationUnit.SECONDS))
                )
            } else {
                refund(cancelData.copy(checkDurationSeconds = elapsed.toLong(DurationUnit.SECONDS)))
            }
            return
        }
        processingState.setProcessing(false, true)
        feedback.failed()
        // The result type decides both the reason shown and the reported category: ErrorResult
        // counts as network, and anything else counts as general.
        val reason = if (checkResult is ErrorResult) NetworkError else GeneralError
        val category = if (checkResult is ErrorResult) ErrorCategory.Network else ErrorCategory.General
        // InApp sources get a failure screen, Terminal sources are tracked and reported, and
        // Remote sources are only reported.
        when (source) {
            is PaymentSource.InApp -> resultNavigator.showFailure(source, FailedResult(reason))
            is PaymentSource.Terminal -> {
                trackFailure(reason, TransactionType.Refund, cancelData.amount, source.reference)
                errorReporter.report(category, ErrorEvent.OnlineRefundFailed, checkResult.errorOrNull()?.errorMessage)
            }
            is PaymentSource.Remote ->
                errorReporter.report(category, ErrorEvent.OnlineRefundFailed, checkResult.errorOrNull()?.errorMessage)
        }
    } catch (e: CancellationException) {
        // InitiationTimeoutException is a CancellationException, so it lands here. Other
        // cancellations are only logged.
        if (e !is InitiationTimeoutException) {
            LogHelper.log("Transaction initiation canceled. error: ", e.message)
        } else {
            transactionLogger.sendInitiationTimeout(
                cancelData.amount, TransactionType.Refund, cancelData.source.channel, cancelData.source.reference, e
            )
            val currentState = posController.currentState.firstOrNull()
            AppLogger.log("Transaction initiation time out. status: $currentState. error: ${e.error}")
            // After a timeout, a Failed state with code 101 is reported as a network error. Any
            // other state, including none, is reported as general.
            if (currentState is PaymentUiState.Failed && currentState.code == 101) {
                errorReporter.report(ErrorCategory.Network, ErrorEvent.OnlineRefundFailed, e.error)
            } else {
                errorReporter.report(ErrorCategory.General, ErrorEvent.OnlineRefundFailed, e.error)
            }
        }
        // Every cancellation path cancels the transaction job and clears both processing flags.
        transactionJob?.cancel()
        isProcessing.emit(false)
        processingState.setProcessing(false, true)
    } catch (e: Exception) {
        AppLogger.error("Error making void or refund", e)
        processingState.setProcessing(false, true)
        // An IOException is shown as a network failure and anything else as general. The reported
        // category comes separately from toErrorCategory.
        val reason = if (e is IOException) NetworkError else GeneralError
        feedback.failed()
        when (val source = cancelData.source) {
            is PaymentSource.InApp -> resultNavigator.showFailure(source, FailedResult(reason))
            is PaymentSource.Terminal -> {
                trackFailure(reason, TransactionType.Refund, cancelData.amount, cancelData.source.reference)
                errorReporter.report(e.toErrorCategory(), ErrorEvent.OnlineRefundFailed, e.message)
            }
            is PaymentSource.Remote ->
                errorReporter.report(e.toErrorCategory(), ErrorEvent.OnlineRefundFailed, e.message)
        }
    }
}
