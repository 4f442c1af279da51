package eu.sydania.lite.common.core

import navigator.AppNavigator
import app.analytics.StringsProvider
import app.auth.remote.RequestHelpers
import app.config.ConfigUpdateManager
import app.home.transactions.TransactionsViewModel
import app.model.TransactionType2
import app.payment.ActivityState
import app.payment.DeeplinkCancelData
import app.payment.DeeplinkPayment
import app.payment.DirectCancelData
import app.payment.ErrorPresenter
import app.payment.ErrorResult
import app.payment.GeneralError
import app.payment.NetworkError
import app.payment.ParcelablePaymentRequest
import app.payment.Refund
import app.payment.Sale
import app.actions.openTapCard
import app.payment.VoidRequest
import app.payment.DorvaTia
import app.payment.DorvaTiaCancelData
import app.realtime.OrderSubmitter
import app.receipt.ErrorType
import app.retry.toErrorType
import app.serialization.serializeRequest
import app.settings.UserDataRepository
import app.models.ReceiptFormatter
import app.wta.WtaMessageDispatcher
import eu.sydania.lite.common.core.TimeoutDurations
import ui.BusyIndicator
import checks.logError
import checks.logWarn
import deeplink.TransactionDeeplinkHandler
import errorhandling.SydaniaErrorCode
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow
import app.base.BeepEvent
import app.auth.AuthenticationRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlin.time.TimeSource

/**
 * Starts sale, refund and void transactions on the POS terminal and reports failures back
 * through deeplinks or the WTA web socket.
 *
 * @property yazaraHelper Yazara POS helper.
 * @property userDetailsProvider Access to the current user details.
 * @property appNavigator Stores the data of the transaction in progress.
 * @property alertPresenter UI component for busy indicators.
 * @property deviceInfoProvider Access to device information used in transaction requests.
 * @property terminalController Holds the terminal activity state.
 * @property stringsProvider Localized error messages sent to the web checkout.
 * @property navigator Returns results to deeplink callers.
 * @property networkTracker Provides network snapshots attached to transaction events.
 * @property transactionLogger Telemetry for payment lifecycle events.
 */
class PaymentTransactionManager(
    internal val yazaraHelper: PosTerminalController,
    private val userDetailsProvider: UserDataRepository,
    private val appNavigator: AppNavigator,
    private val alertPresenter: BusyIndicator,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val errorReporter: ErrorPresenter,
    orderSubmitter: OrderSubmitter,
    private val gatewayClient: TransactionsViewModel,
    private val terminalController: ConfigUpdateManager,
    private val buildTypeProvider: EnvironmentConfig,
    errorPresenter: ErrorPresenter,
    private val stringsProvider: StringsProvider,
    private val wtaOutgoingMessageDispatcher: WtaMessageDispatcher,
    private val navigator: TransactionDeeplinkHandler,
    private val eventLogger: ReceiptFormatter,
    private val networkTracker: DataUsageTracker,
    private val transactionLogger: PaymentEventTracker
) : TransactionRequestFactory {
    internal val apiVersion = "2"
    /** The beep of the last failed card payment (the main screen raises it when the payment state turns Failed). */
    val failureEvent = MutableStateFlow<BeepEvent?>(null)
    /** The admin-code request of a partner's payment that waits for the merchant (set by the deep-link flow, shown by the main screen). */
    val authenticationRequest = MutableStateFlow<AuthenticationRequest?>(null)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later sale or refund
     * initiations can still start after an earlier one fails.
     */
    private val scope = RequestHelpers.createIoScope(SupervisorJob())

    private var currentState: TransactionState? = null
    private var transactionJob: Job? = null
    private var initiationJob: Job? = null

    private val pendingSaleState = kotlinx.coroutines.flow.MutableStateFlow<ActivityState?>(null)

    private val processingState = kotlinx.coroutines.flow.MutableStateFlow(false)
    private val lastErrorState = kotlinx.coroutines.flow.MutableStateFlow<ErrorType?>(null)

    init {
        scope.launch {
        }
    }

    /**
     * Waits for the terminal within [TimeoutDurations.defaultTimeout]; any failure other than cancellation
     * while waiting is reported as an [OperationTimeoutException].
     */
    private suspend fun checkTimeout() {
        // Polls every 50 ms, so a terminal stuck in ReadingCard for the whole default timeout ends
        // in an OperationTimeoutException rather than an endless wait.
        try {
            withTimeout(TimeoutDurations.defaultTimeout) {
                while (true) {
                    val state = (terminalController.stateSource as MutableStateFlow<ActivityState>).value
                    when (state) {
                        // Reading a card means the terminal is still busy
                        ActivityState.ReadingCard -> {
                            delay(50)
                            continue
                        }

                        else -> return@withTimeout
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation of the caller is passed on; every other exception caught here, the
            // timeout included, is rethrown as a timeout carrying the limit in whole seconds.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            throw OperationTimeoutException(TimeoutDurations.defaultTimeout.inWholeSeconds.toInt(), 0)
        }
    }

    /**
     * Only one initiation runs at a time. startSale and startRefund share initiationJob, so while
     * either is active, both calls only log a warning and return.
     */
    fun startSale(saleData: ParcelablePaymentRequest) {
        val existingJob = initiationJob
        if (existingJob?.isActive == true) {
            logWarn("transaction initiation already started")
            return
        }

        initiationJob = scope.launch(Dispatchers.Main) {
            try {
                processingState.emit(true)
                val started = TimeSource.Monotonic.markNow()
                checkTimeout()
                // ReadingCard is set only after the terminal has left that state, so two sales
                // never overlap on the terminal.
                (terminalController.stateSource as MutableStateFlow<ActivityState>).value = ActivityState.ReadingCard
                // The card is read on the tap-card screen; the request is saved for its result, as refunds and voids are.
                val sale = Sale(saleData, createSaleRequest(saleData, userDetailsProvider.getCurrentUserDetails(), deviceInfoProvider.getDeviceInformation()), started.elapsedNow().inWholeSeconds)
                appNavigator.save(sale)
                appNavigator.openTapCard(sale)
            } catch (e: Exception) {
                // Cancellation comes from the user and is not reported as an error
                if (e is CancellationException) return@launch

                // Only non-cancellation failures get here; a cancelled initiation returns without
                // resetting the UI or notifying anyone.
                handleSaleError(e, saleData)
            }
        }
    }

    /** Resets the UI after a failed sale initiation and routes the error to the caller. */
    private suspend fun handleSaleError(e: Exception, saleData: ParcelablePaymentRequest) {
        // The transaction job is stopped and the processing flag cleared before the UI is reset,
        // so nothing keeps running behind an idle screen.
        transactionJob?.cancel()
        processingState.emit(false)
        // 1. UI Cleanup
        alertPresenter.setBusy(false, true)
        terminalController.markIdle()
        // 2. Determine Error
        val errorType = if (e is IOException) NetworkError.INSTANCE else GeneralError.INSTANCE
        // 3. Route Error Result
        when (saleData) {
            is DeeplinkPayment -> {
                val errorResult = ErrorResult(errorType)
                // Deeplink callers get the error as a result and are not sent to errorReporter.
                navigator.finishSale(saleData, errorResult)
            }

            is DorvaTia -> {
                // Send error message to Web (helper)
                sendWtaMessage(
                    errorType,
                    TransactionType2.Charge,
                    saleData.totalCents,
                    saleData.internalSessionId
                )
                // Report error
                errorReporter.report(
                    e.toErrorType(),
                    SydaniaErrorCode.PosTransactionInitFailed,
                    e.message
                )
            }

            else -> {
                // Sales that are neither deeplink nor WTA have no caller to notify, so the error
                // is only reported.
                errorReporter.report(
                    e.toErrorType(),
                    SydaniaErrorCode.PosTransactionInitFailed,
                    e.message
                )
            }
        }
    }

    fun sendWtaMessage(
        type: ErrorType, currentTransactionType: TransactionType2, amountCents: Long?,
        transactionId: String?
    ) {
        val web = wtaOutgoingMessageDispatcher
        // A missing initiate-payment record gives an empty id, and then no socket message is sent.
        val recordId = web.initiatePaymentData?.id.orEmpty()

        if (recordId.isNotEmpty()) {
            val message = stringsProvider.errorMessage(type)

            web.send(
                WtaSocketOutgoingMessage.failedSalePayment(
                    paymentId = recordId,
                    message = message,
                    trxType = currentTransactionType,
                    amount = amountCents,
                    internalSessionId = transactionId
                )
            )
        }
        // Clear the stored transaction state after error handling
        appNavigator.reset()
    }

    fun cancelTransaction() {
        val job = initiationJob
        if (job != null && job.isActive) {
            // Nothing is logged or cancelled unless an initiation is still active. Because the job
            // is shared, this also cancels a refund initiation.
            val analytics = transactionLogger.analytics
            analytics.logEvent("yazara_transaction_cancelled")
            analytics.logEvent("trx_canceled", "processor" to "yazara")
            initiationJob?.cancel()
        }
    }

    suspend fun processVoid(voidData: VoidRequest) {
        try {
            val internalTransactionId =
                voidData.internalTransactionId
            val userDetails = userDetailsProvider.getCurrentUserDetails()
            val deviceInformation = deviceInfoProvider.getDeviceInformation()

            // The reference id is created first, so the telemetry below and the saved resume data
            // carry the same reference.
            val currentTransactionReferenceId = createRefundRequest(
                internalTransactionId,
                userDetails,
                deviceInformation
            )
            val serializedReference = serializeRequest(currentTransactionReferenceId, false)

            alertPresenter.setBusy(false, true)
            // Suspends so the busy-indicator change and other coroutines on this dispatcher can
            // run before the start events are sent.
            yield()

            val networkSnapshot = networkTracker.snapshot()
            transactionLogger.sendVoidStart(
                voidData,
                networkSnapshot
            )

            val cancelData = voidData.cancelData
            transactionLogger.sendPaymentInitiated(
                networkSnapshot,
                serializedReference,
                internalTransactionId,
                voidData.amountCents,
                cancelData.externalId(),
                cancelData.extraAuthentication,
                TransactionType2.Void,
                cancelData.trxFlow,
                cancelData.showResult,
                voidData.acquirerTransactionId
            )

            // CAS to set ReadingCard state
            (terminalController.stateSource as MutableStateFlow<ActivityState>).update { ActivityState.ReadingCard }

            // Save data for resume; the card is read on the tap-card screen
            val request = voidData.copy(transactionReferenceId = currentTransactionReferenceId)
            appNavigator.save(request)
            appNavigator.openTapCard(request)

        } catch (e: Exception) {
            // Failures at any step, including saving, end here and leave the terminal idle.
            logError("Error making void", e)
            alertPresenter.setBusy(false, true)
            terminalController.markIdle()

            // 2. Determine Error
            val errorType = if (e is IOException) NetworkError.INSTANCE else GeneralError.INSTANCE

            // 3. Routing
            when (val cancelData = voidData.cancelData) {
                is DeeplinkCancelData -> {
                    // Each cancel-data kind has its own caller. Deeplinks get an error result, WTA
                    // gets a socket message plus a report, and direct cancels get only a report.
                    navigator.finishCancel(cancelData, ErrorResult(errorType))
                }

                is DorvaTiaCancelData -> {
                    sendWtaMessage(
                        errorType,
                        TransactionType2.Void,
                        voidData.amountCents,
                        voidData.cancelData.externalId()
                    )
                    errorReporter.report(
                        e.toErrorType(),
                        SydaniaErrorCode.OnlineRefundFailed,
                        e.message
                    )
                }

                is DirectCancelData -> {
                    errorReporter.report(
                        e.toErrorType(),
                        SydaniaErrorCode.OnlineRefundFailed,
                        e.message
                    )
                }
            }
        }
    }

    /** Prepares a refund on the terminal; failures are routed back to the refund's caller. */
    private suspend fun processRefund(data: Refund) {
        try {
            val internalTransactionId = data.internalTransactionId
            val userDetails = userDetailsProvider.getCurrentUserDetails()
            val deviceInformation = deviceInfoProvider.getDeviceInformation()

            val currentTransactionReferenceId = createRefundRequest(
                internalTransactionId,
                userDetails,
                deviceInformation
            )
            val serializedReference = serializeRequest(currentTransactionReferenceId, false)
            // Suspends after building the request so other coroutines can run before the refund
            // start event is sent.
            yield()

            val networkSnapshot = networkTracker.snapshot()
            transactionLogger.sendRefundStart(
                data,
                networkSnapshot
            )

            val cancelData = data.cancelData
            transactionLogger.sendPaymentInitiated(
                networkSnapshot,
                serializedReference,
                data.internalTransactionId,
                data.amountCents,
                cancelData.externalId(),
                cancelData.extraAuthentication,
                TransactionType2.Refund,
                cancelData.trxFlow,
                cancelData.showResult,
                data.acquirerTransactionId
            )
            // Unlike a void, the busy indicator is cleared only after both telemetry events have
            // been sent.
            alertPresenter.setBusy(false, true)

            // CAS to set ReadingCard state
            (terminalController.stateSource as MutableStateFlow<ActivityState>).update { ActivityState.ReadingCard }

            // Save data for resume; the card is read on the tap-card screen
            val request = data.copy(transactionReferenceId = currentTransactionReferenceId)
            appNavigator.save(request)
            appNavigator.openTapCard(request)
        } catch (e: Exception) {
            // Cancellation comes from the user and is not reported as an error
            if (e is CancellationException) throw e
            logError("Error making refund", e)
            alertPresenter.setBusy(false, true)
            terminalController.markIdle()

            // 2. Determine Error
            val errorType = if (e is IOException) NetworkError.INSTANCE else GeneralError.INSTANCE

            // 3. Routing
            when (val cancelData = data.cancelData) {
                is DeeplinkCancelData -> {
                    navigator.finishCancel(cancelData, ErrorResult(errorType))
                }

                is DorvaTiaCancelData -> {
                    sendWtaMessage(
                        errorType,
                        TransactionType2.Refund,
                        data.amountCents,
                        data.cancelData.externalId()
                    )
                    errorReporter.report(
                        e.toErrorType(),
                        SydaniaErrorCode.OnlineRefundFailed,
                        e.message
                    )
                }

                is DirectCancelData -> {
                    errorReporter.report(
                        e.toErrorType(),
                        SydaniaErrorCode.OnlineRefundFailed,
                        e.message
                    )
                }
            }
        }
    }

    fun startRefund(data: Refund) {
        val existingJob = initiationJob
        if (existingJob?.isActive == true) {
            logWarn("transaction initiation already started")
            return
        }

        // Runs on Main like startSale, so the terminal state and the UI change on one thread.
        initiationJob = scope.launch(Dispatchers.Main) {
            processRefund(data)
        }
    }

    /** The terminal's state now (Idle while no card payment runs). */
    fun status(): ActivityState = (terminalController.stateSource as MutableStateFlow<ActivityState>).value
}
