/*
 * Runs one card sale from start to hand-off. It records network baselines and logs the start, then
 * stops unless the user's business is verified. Next it either jumps straight to card reading or
 * waits for the payment service and checks permissions, NFC, location and the POS. The outcome is
 * then logged, and the sale either goes to card reading or is reported as an error. All state
 * lives on the manager `k`, and its tracker baselines must be set before any `usage()` call reads
 * them.
 */
package eu.sydania.lite.common.core

import android.util.Log
import android.net.TrafficStats
import android.os.Process
import dialog.SaleDialogState
import errors.ErrorCategory
import errors.ErrorReason
import eu.sydania.lite.MainActivity
import eu.sydania.lite.common.data.domain.BusinessStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import checks.AppLogger
import mapping.toSaleError
import payment.CardReadingStarted
import app.payment.DeeplinkPayment
import app.payment.GeneralError
import app.payment.NetworkError
import app.payment.Payment
import app.payment.ErrorResult
import app.payment.ActivityState
import app.payment.DorvaTia
import reference.transactionReference
import transaction.TransactionType
import ui.LoadingIndicator
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

suspend fun CoroutineScope.runSaleTransaction(k: PaymentTransactionManager, l: Payment) {
    // Snapshot the app's traffic counters so the network usage of this sale can be reported
    val networkTracker = k.networkTracker
    val uid = Process.myUid()
    networkTracker.startMillis = System.currentTimeMillis()
    networkTracker.txBaseline = TrafficStats.getUidTxBytes(uid)
    networkTracker.rxBaseline = TrafficStats.getUidRxBytes(uid)

    k.transactionLogger.logTransactionStarted(
        l.totalCents(),
        TransactionType.Charge,
        l.getInteractionType(),
        l.getInternalSessionId()
    )

    val details = k.userRepository.getUserDetails()
    val userBusinessStatus = details.businessStatus
    // Any status other than VerifiedByAcquirer ends the sale here, on the main thread. This branch
    // does not call `markIdle`.
    if (userBusinessStatus != BusinessStatus.VerifiedByAcquirer) {
        withContext(Dispatchers.Main) {
            k.onBusinessNotVerified()
        }
        return
    }

    // Check if the terminal checks should be skipped
    val skipValidation =
        W6.k_2.s(l) || k.buildTypeProvider.isDebug()
    if (skipValidation) {
        val saleData = k.saleRepository.fetchSaleData()
        val session = k.buildSession(l, details, saleData)
        val navigator = k.navigator
        // The fixed 3L fills the slot that the checked path fills with the POS check's elapsed
        // whole seconds. The event is emitted on the navigator's own scope instead of through
        // `navigate`.
        val event = CardReadingStarted(l, session, 3L)
        navigator.scope.launch { navigator.events.emit(event) }
        return
    }

    // A failed terminal status is shown to the user instead of starting the sale
    val value = k.pelneLin.posStatus.asStateFlow().value
    if (value is PosStatusFailed) {
        k.pendingSaleState.update { SaleDialogState(value.toSaleError()) }
        k.terminalController.markIdle()
        return
    }

    try {
        // Every `return` inside this `try` hides the indicator first. The catch blocks leave that
        // to `handleSaleError`.
        LoadingIndicator.setShown(k.context, true)
        k.initPelneLin()
        // Suspends until `ready` holds true, so `cancelTransaction` and `checkPos` only run on an
        // initialised service.
        k.pelneLin.ready.asStateFlow().first { it }
        k.pelneLin.pelnelinService.cancelTransaction()

        if (!(k.activity!! as MainActivity).hasPermissions()) {
            // Only a false result from the permission request ends the sale. A true result carries
            // on to the NFC check.
            if (!(k.activity!! as MainActivity).requestPermissions()) {
                LoadingIndicator.setShown(k.context, false)
                k.terminalController.markIdle()
                return
            }
        }
        // Comparing with `!= true` treats a null result like a disabled NFC adapter.
        if ((k.activity!! as MainActivity).isNfcEnabled() != true) {
            LoadingIndicator.setShown(k.context, false)
            (k.activity!! as MainActivity).showActionDialog()
            k.terminalController.markIdle()
            return
        }
        if (!(k.activity!! as MainActivity).hasLocationPermission()) {
            LoadingIndicator.setShown(k.context, false)
            (k.activity!! as MainActivity).showNoticeDialog()
            k.terminalController.markIdle()
            return
        }

        // Signal a running POS check until its result arrives
        k.posCheckJob = k.scope.launch { k.posCheckInProgress.emit(true) }
        val mark = TimeSource.Monotonic.markNow()
        val posCheck = k.pelneLin.checkPos()
        val elapsed = mark.elapsedNow()
        // The yield lets the launched job run before it is cancelled. Emitting false afterwards
        // leaves the flow false whichever order they ran in.
        yield()
        k.posCheckJob?.cancel()
        k.posCheckInProgress.emit(false)

        // Measured against the baselines from the start, so this includes the traffic of
        // initialisation and the POS check.
        val usage = k.networkTracker.usage()
        k.transactionLogger.logPosCheck(
            posCheck.isSuccessful(),
            elapsed,
            l.totalCents(),
            TransactionType.Charge,
            l.getInteractionType(),
            usage,
            l.getInternalSessionId(),
            posCheck.pelneLinError()?.errorCode.toString(),
            posCheck.pelneLinError()?.internalErrorCode.toString(),
            posCheck.pelneLinError()?.internalErrorSubCode.toString(),
            posCheck.pelneLinError()?.errorMessage.toString().take(100)
        )

        if (posCheck.isSuccessful()) {
            val saleData = k.saleRepository.fetchSaleData()
            val session = k.buildSession(l, details, saleData)
            val reference = transactionReference(session)
            LoadingIndicator.setShown(k.context, false)
            yield()
            val tracker = k.networkTracker
            val transactionLogger = k.transactionLogger
            val saleUsage = tracker.usage()
            transactionLogger.logTransactionInitiated(l, saleUsage, reference)
            transactionLogger.logNetworkUsage(l, saleUsage, reference)
            k.terminalController.state.update { ActivityState.ReadingCard }
            // The duration is truncated to whole seconds, so a 2.7 second check passes 2.
            k.navigator.navigate(CardReadingStarted(l, session, elapsed.toLong(DurationUnit.SECONDS)))
            return
        }

        LoadingIndicator.setShown(k.context, false)
        // A PosNetworkError maps to NetworkError and the Network category. Any other failed check
        // maps to GeneralError and General.
        val reason = if (posCheck is PosNetworkError) NetworkError else GeneralError
        val category = if (posCheck is PosNetworkError) ErrorCategory.Network else ErrorCategory.General
        // Deeplink payments return the error result to the presenter and skip the error reporter.
        if (l is DeeplinkPayment) {
            k.terminalController.markIdle()
            k.resultPresenter.showResult(l, ErrorResult(reason))
            return
        }
        // DorvaTia payments report the failure here and then still fall through to the error
        // reporter.
        if (l is DorvaTia) {
            k.reportSaleFailure(reason, TransactionType.Charge, l.totalCents(), l.getInternalSessionId())
        }
        k.errorReporter.report(
            category,
            ErrorReason.PosCheckStatusFailed,
            posCheck.pelneLinError()?.errorMessage
        )
    } catch (e: CancellationException) {
        // PosInitTimeoutException is caught here, so it is a CancellationException. Timeouts are
        // also logged through `logTimeout`, while other cancellations only get a log line. Both
        // kinds end in `handleSaleError`.
        if (e !is PosInitTimeoutException) {
            val posStatus = k.pelneLin.posStatus.asStateFlow().value
            AppLogger.log(
                null,
                3,
                "Transaction initiation canceled. pos status: " + posStatus + ". error: " + e.message,
                null
            )
        } else {
            k.transactionLogger.logTimeout(
                l.totalCents(),
                TransactionType.Charge,
                l.getInteractionType(),
                l.getInternalSessionId(),
                e
            )
            // On a state flow this returns the current value at once.
            val posStatus = k.pelneLin.posStatus.asStateFlow().firstOrNull()
            AppLogger.log(
                null,
                3,
                "Transaction initiation time out. pos status: " + posStatus + ". error: " + e.reason,
                null
            )
        }
        k.handleSaleError(e, l)
    } catch (e: Exception) {
        // Any other failure is logged at INFO level and sent to the same handler as the
        // cancellations.
        AppLogger.logError("Error making sale", Log.INFO, e)
        k.handleSaleError(e, l)
    }
}
