/*
 * Runs one online checkout-link payment session from creation to result. On construction it logs
 * the start, subscribes to realtime socket updates, creates the server session, shows its checkout
 * URL, connects the socket and then polls the session every four seconds. Socket and poll both
 * feed onSessionStatus, which acts only while the step is CheckoutLinkStep. finishSession claims
 * the shared cancelled flag once, so the first terminal status from either source wins and the
 * poll loop ends. Authorised and failed outcomes navigate to a result screen, other outcomes
 * report back to the app-to-app or web-to-app origin and show their step, and onCleared cancels
 * any session that never finished.
 */
package app.onlinepayment.qr

import android.util.Log
import app.callbacks.TrxFlow
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import deeplink.TransactionDeeplinkHandler
import eu.sydania.lite.common.core.SplitOrderStore
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import checks.AppLogger
import app.wta.WtaMessageDispatcher
import app.payment2.OnlineSessionApi
import app.model.TransactionType2
import app.onlinepayment.request.OnlinePaymentRequest
import paymentrequest.toResultTransaction
import realtime.LogSource
import app.realtime.RealtimeSocketManager
import app.realtime.TransactionFilter
import app.remoteconfig.RemoteConfigRepository
import app.payment.ResultTransaction
import screen.ScreenStep
import navigator.AppNavigator
import deeplink.DeeplinkViewModel
import app.analytics.StringsProvider
import app.settings.AppSettingsRepository
import app.settings.UserDetailsStore
import eu.sydania.lite.home.screens.online_payment.remote.CreateOnlineSessionRequest
import app.payment.SaleResult
import app.payment.FailedTransaction
import app.payment.SuccessTransaction
import deeplink.processTransaction
import app.config.ConfigUpdateManager
import kotlin.time.Duration.Companion.seconds

class OnlineQrViewModel internal constructor(
    internal val request: OnlinePaymentRequest,
    internal val onlinePaymentsApi: OnlineSessionApi,
    internal val realtimeSocketManager: RealtimeSocketManager,
    internal val userDetailsStore: UserDetailsStore,
    private val navigator: AppNavigator,
    internal val onlinePaymentAnalytics: OnlinePaymentAnalytics,
    private val transactionPostResultHelper: DeeplinkViewModel,
    private val backgroundMonitor: BackgroundPaymentMonitor,
    internal val stringsProvider: StringsProvider,
    private val deeplinkResponseHandler: TransactionDeeplinkHandler,
    private val wtaOutgoingMessageDispatcher: WtaMessageDispatcher,
    splitOrder: SplitOrderStore,
    internal val remoteConfigHelper: RemoteConfigRepository,
    appSettingsStore: AppSettingsRepository,
    private val transactionAbortHelper: ConfigUpdateManager,
) : BaseViewModel<OnlineQrViewState>(
    OnlineQrViewState(LoadingStep, request.amountCents, null, false, false, splitOrder.isSplitActive())
) {

    internal val mutableState = MutableStateFlow(initialState)
    private val state: StateFlow<OnlineQrViewState> = mutableState.asStateFlow()

    /**
     * Shared by socket callbacks, the polling coroutine, finishSession and onCleared: session id,
     * request id, provider reference, the cancelled flag and whether a result was already
     * reported.
     */
    internal val sessionData: PaymentSessionState = PaymentSessionState()

    init {
        val isRecovery = request.recoveryId != null
        onlinePaymentAnalytics.logger.logEvent(
            "online_payment_started",
            "trigger_reason" to request.triggerReason,
            "trx_amount_cents" to request.amountCents.toString(),
            "is_recovery" to isRecovery.toString(),
        )

        // Subscribed before the session exists, so updates arriving during LoadingStep are dropped
        // by the step check in onSessionStatus.
        realtimeSocketManager.updates.onEach { update ->
            onSessionStatus(update.status, "socket")
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // A failure here ends the coroutine before any session id is stored, and onCleared
            // then has nothing to cancel.
            val session = onlinePaymentsApi.createSession(CreateOnlineSessionRequest(userDetailsStore.getCurrentUserDetails().businessId, request.amountCents, request.tipCents), sessionData.requestId)
            sessionData.sessionId = session.sessionId
            // wasCreated false means the server returned an existing session, so existing_session
            // is logged as true.
            onlinePaymentAnalytics.logSessionCreated(session.sessionId, !session.wasCreated)
            // A null checkout URL becomes an empty string; the link starts out not opened.
            mutableState.update { it.copy(step = CheckoutLinkStep(session.checkoutUrl.orEmpty(), false, false)) }
            // The server pushes the session's changes on the realtime socket, which this screen holds while it lives.
            realtimeSocketManager.connect(userDetailsStore.getCurrentUserDetails().businessId, TransactionFilter.OnlineQr)
            // The first poll comes one interval after connecting. Once finishSession sets
            // cancelled, the loop stops after its current delay at most.
            while (!sessionData.cancelled.get()) {
                delay(SESSION_CHECK_INTERVAL)
                onSessionStatus(onlinePaymentsApi.getSession(session.sessionId).status, "polling")
            }
        }
    }

    override fun observeState(): Flow<OnlineQrViewState> = state

    /**
     * Statuses are ignored unless the step is CheckoutLinkStep, which drops updates both before
     * the session is shown and after a result has been chosen. Example: "refused" gives
     * FailedStep("refused"), while "locked" or any unknown status does nothing.
     */
    private fun onSessionStatus(status: String, source: String) {
        AppLogger.log(null, Log.DEBUG, "Session status=$status via $source", null)
        if (mutableState.value.step is CheckoutLinkStep) {
            when (status) {
                "authorised" -> finishSession(AuthorisedStep, status, source)
                "expired" -> finishSession(ExpiredStep, status, source)
                "error", "cancelled", "refused" -> finishSession(FailedStep(status), status, source)
                // No action for this status.
                "locked" -> Unit
                else -> Unit
            }
        }
    }

    /**
     * The isLinkOpened check logs the open event only once per session.
     */
    fun onLinkOpened() {
        val step = mutableState.value.step
        if (step is CheckoutLinkStep && !step.isLinkOpened) {
            onlinePaymentAnalytics.logger.logEvent(
                "online_payment_link_opened",
                "session_id" to (sessionData.sessionId ?: ""),
            )
            // The third flag is true only when there is no app-to-app or web-to-app origin and
            // split is not active.
            val isDirectFlow = request.appToAppRequest == null && request.webToAppRequest == null
            mutableState.update {
                it.copy(
                    step = CheckoutLinkStep(
                        step.checkoutUrl,
                        true,
                        isDirectFlow && !initialState.isSplitActive,
                    )
                )
            }
        }
    }

    private fun finishSession(step: ScreenStep, status: String, source: String) {
        // compareAndSet lets only the first caller through, so when socket and poll both report
        // "authorised", the second call returns here.
        if (!sessionData.cancelled.compareAndSet(false, true)) {
            return
        }
        transactionAbortHelper.markIdle()
        sessionData.cancelJobs()
        realtimeSocketManager.log("Online payments session ended", LogSource.OnlineQr)
        onlinePaymentAnalytics.logPaymentFinished(sessionData.sessionId ?: "", status, source)
        if (step is AuthorisedStep) {
            val appToAppRequest = request.appToAppRequest
            val webToAppRequest = request.webToAppRequest
            // Marking the result as reported keeps reportResultToOrigin from sending a second
            // result for this session.
            if (appToAppRequest != null || webToAppRequest != null) {
                sessionData.isResultReported = true
                if (appToAppRequest is SaleResult) {
                    val result = request.toResultTransaction(
                        sessionData.sessionId ?: "",
                        sessionData.providerRef,
                        TrxFlow.AppToApp,
                        true,
                        status,
                    )
                    // This narrows the result to SuccessTransaction; a FailedTransaction throws an
                    // IllegalStateException via error().
                    val successTransaction = when (result) {
                        is SuccessTransaction -> result
                        is FailedTransaction -> error("toResultTransaction(isSuccess = true) never returns Failed")
                    }
                    deeplinkResponseHandler.sendSaleBroadcast(appToAppRequest.saleData, successTransaction)
                } else if (webToAppRequest != null) {
                    // The provider reference is preferred, then the session id, then an empty
                    // string.
                    val payment = WtaSocketOutgoingMessage.updateSuccessfulSalePayment(
                        webToAppRequest.paymentData.id,
                        sessionData.providerRef ?: sessionData.sessionId ?: "",
                        sessionData.sessionId ?: "",
                        request.amountCents,
                        request.tipCents,
                        webToAppRequest.internalSessionId,
                        false,
                        null,
                        null,
                        null,
                        "NA",
                    )
                    wtaOutgoingMessageDispatcher.send(payment)
                }
            }
            // Every authorised outcome navigates to the result screen, whether or not an origin
            // was notified.
            navigateToResult(status, true)
            return
        }
        // Failed statuses skip reportResultToOrigin and navigate with isSuccess false.
        if (step is FailedStep) {
            navigateToResult(status, false)
            return
        }
        // This call must come before the state update, because reportResultToOrigin reads
        // isLinkOpened from the CheckoutLinkStep that the update replaces.
        reportResultToOrigin(step, status)
        mutableState.update { it.copy(step = step, cancelInProgress = false) }
    }

    private fun reportResultToOrigin(step: ScreenStep, status: String) {
        val appToAppRequest = request.appToAppRequest
        val webToAppRequest = request.webToAppRequest
        // Direct payments have no origin to notify, and a result already sent is never sent again.
        if (appToAppRequest == null && webToAppRequest == null) {
            return
        }
        if (sessionData.isResultReported) {
            return
        }
        // The flag is set before the branches, so it stays true even when nothing is sent.
        sessionData.isResultReported = true
        val currentStep = mutableState.value.step
        val isLinkOpened = currentStep is CheckoutLinkStep && currentStep.isLinkOpened
        val previousFailure = request.previousFailure
        if (appToAppRequest is SaleResult) {
            // If the link was opened, the result comes from the session. If not, a result is sent
            // only when the request carries a previousFailure, wrapped as a FailedTransaction.
            val result: ResultTransaction = if (isLinkOpened) {
                val transaction = request.toResultTransaction(
                    sessionData.sessionId ?: "",
                    sessionData.providerRef,
                    TrxFlow.AppToApp,
                    step is AuthorisedStep,
                    status,
                )
                // Both subtypes are returned as is; the when only widens the value to
                // ResultTransaction.
                when (transaction) {
                    is SuccessTransaction -> transaction
                    is FailedTransaction -> transaction
                }
            } else {
                if (previousFailure == null) {
                    return
                }
                FailedTransaction(previousFailure)
            }
            val saleData = appToAppRequest.saleData
            val saleDetails = saleData.paymentData
            deeplinkResponseHandler.saveConfirmedTransaction(saleDetails.idempotencyKey, result)
            val decodedUrl = Uri.decode(deeplinkResponseHandler.uriFactory.buildSaleUri(saleData, result).toString())
            val response = decodedUrl.substringAfter(saleDetails.callback)
            // The sale response is stored with the current time in epoch seconds before the
            // broadcast and finish calls.
            val epochSeconds = Clock.System.now().epochSeconds
            deeplinkResponseHandler.appSettings.updateLastDeeplinkSale(epochSeconds, response)
            deeplinkResponseHandler.sendSaleBroadcast(saleData, result)
            deeplinkResponseHandler.finishSale(saleData, result)
        } else if (webToAppRequest != null) {
            val session = webToAppRequest.paymentData
            // Authorised sends a success update and AbortedStep sends an aborted update. Any other
            // step sends a failure whose message is the timeout text if the link was opened,
            // otherwise the decline message for previousFailure's reason, which is null when there
            // is none.
            val message: WtaSocketOutgoingMessage = if (step is AuthorisedStep) {
                WtaSocketOutgoingMessage.updateSuccessfulSalePayment(
                    session.id,
                    sessionData.providerRef ?: sessionData.sessionId ?: "",
                    sessionData.sessionId ?: "",
                    request.amountCents,
                    request.tipCents,
                    webToAppRequest.internalSessionId,
                    false,
                    null,
                    null,
                    null,
                    "NA",
                )
            } else if (step is AbortedStep) {
                WtaSocketOutgoingMessage.abortedSalePayment(
                    session.id,
                    TransactionType2.Charge,
                    request.amountCents,
                    webToAppRequest.internalSessionId,
                )
            } else {
                val errorMessage = if (isLinkOpened) {
                    stringsProvider.getString(OnlineSessionTimeout)
                } else {
                    stringsProvider.getDeclineMessage(previousFailure?.resolveDeclineReason())
                }
                WtaSocketOutgoingMessage.failedSalePayment(
                    session.id,
                    errorMessage,
                    TransactionType2.Charge,
                    request.amountCents,
                    webToAppRequest.internalSessionId,
                )
            }
            wtaOutgoingMessageDispatcher.send(message)
        }
    }

    private fun navigateToResult(status: String, isSuccess: Boolean) {
        transactionPostResultHelper.onTransactionCompleted()
        // App-to-app takes precedence when both origins are set; with neither, the flow is Direct.
        val flow = when {
            request.appToAppRequest != null -> TrxFlow.AppToApp
            request.webToAppRequest != null -> TrxFlow.WebToApp
            else -> TrxFlow.Direct
        }
        val result = request.toResultTransaction(
            sessionData.sessionId ?: "",
            sessionData.providerRef,
            flow,
            isSuccess,
            status,
        )
        val destination = TransactionResultDestination(
            result,
            request.appToAppRequest,
            request.orderInfo,
            request.webToAppRequest,
            isOnlinePayment = true,
        )
        navigator.processTransaction(destination, true)
    }

    /**
     * Unless a result was reached, a known session is cancelled on the server. If createSession
     * never returned, sessionId is null and no cancel is sent.
     */
    override fun onCleared() {
        super.onCleared()
        realtimeSocketManager.log("Online payments screen destroyed", LogSource.OnlineQr)
        realtimeSocketManager.release("Online payments screen destroyed", TransactionFilter.OnlineQr)
        val sessionId = sessionData.sessionId
        if (!sessionData.cancelled.get() && sessionId != null) {
            onlinePaymentsApi.launchSessionCancel(sessionId)
        }
    }

    companion object {
        /**
         * Delay between polls of the session status, while the socket stays connected.
         */
        private val SESSION_CHECK_INTERVAL = 4.seconds
    }
}
