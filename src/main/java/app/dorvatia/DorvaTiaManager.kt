/*
 * Keeps the web-to-app realtime socket link and publishes a PaymentState flow for the screen. The
 * init block wires every source to a handler: queued outgoing messages go to the socket, socket
 * states become connection states, and decoded socket messages go to WtaMessageHandler. A socket
 * close, or a finished payment, reports the result through the dispatcher. The payment being
 * served lives in three places: the controller's pendingPayment and refundTransaction, the
 * dispatcher's initiatePaymentData, and this state flow. handleMessage fills them, and
 * finishPayment and handleIncoming clear the controller's.
 */
package app.dorvatia

import android.util.Log
import android.content.Context
import app.settings.AppSettingsRepository
import app.settings.UserDataRepository
import app.model.TransactionType2
import app.payment.PaymentMode2
import app.realtime.RealtimeSocketManager
import app.realtime.ConnectionState
import app.realtime.TransactionFilter
import app.realtime.WtaConnectionStateDisconnected
import app.realtime.WtaConnectionStateConnected
import app.config.ConfigUpdateManager
import app.dorvatia.DorvaTiaController
import app.wta.WtaMessageDispatcher
import app.deeplink.uri.DeeplinkUriFactory
import app.login.events.LoginAction
import checks.AppLogger
import eu.sydania.lite.common.core.ForegroundTracker
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.receiveAsFlow
import app.realtime.MessageSender
import app.settings.hasCustomDetails
import eu.sydania.lite.common.core.PaymentAbortRequest
import eu.sydania.lite.home.screens.wta_payment.remote.model.AbortTransaction
import eu.sydania.lite.home.screens.wta_payment.remote.model.ActionMessageSerializer
import eu.sydania.lite.home.screens.wta_payment.remote.model.InitTransaction
import eu.sydania.lite.home.screens.wta_payment.remote.model.PongMessage
import payment.WtaPaymentMessage
import requests.AbortReason

public class DorvaTiaManager(
    private val context: Context,
    private val userDetailsStore: UserDataRepository,
    internal val appSettingsStore: AppSettingsRepository,
    private val eventQueue: DorvaTiaController,
    private val paymentSession: ConfigUpdateManager,
    loginForActionService: DeeplinkUriFactory,
    private val wtaOutgoingMessageDispatcher: WtaMessageDispatcher,
    appLifecycleProvider: ForegroundTracker,
    private val realtimeSocketManager: RealtimeSocketManager
) {

    private var connectionJob: Job? = null

    /**
     * Both scopes use a SupervisorJob, so a failing collector does not cancel the other collectors
     * launched in the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val observerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)


    /**
     * Starts idle: not processing, no payment and a disconnected socket. It stays that way until
     * the socket reports Connected.
     */
    private val _state = MutableStateFlow(
        PaymentState(
            isProcessing = false,
            pendingOutgoingPayment = null,
            connectionState = WtaConnectionStateDisconnected
        )
    )
    val state: StateFlow<PaymentState> = _state.asStateFlow()

    /**
     * Because of distinctUntilChanged followed by filter, connect runs once per change from
     * not-ready to ready (including a first ready value), not on every user or settings emission.
     */
    init {
        wtaOutgoingMessageDispatcher.messages
            .onEach { message -> handleIncoming(message) }
            .launchIn(observerScope)
        // What the till queues for the web app goes out on the realtime socket.
        wtaOutgoingMessageDispatcher.requestChannel.receiveAsFlow()
            .onEach { message -> MessageSender(realtimeSocketManager, message)() }
            .launchIn(observerScope)

        // Any socket close, whatever its reason, ends the current payment through finishPayment.
        realtimeSocketManager.closeListener = { reason -> onSocketClosed(reason) }

        observeLoginForActionService(loginForActionService)
        observeLifecycle(appLifecycleProvider)
        // The socket opens as soon as a signed-in user's data is there in the web-to-app mode, or that mode is chosen.
        combine(userDetailsStore.userDetails, appSettingsStore.settingsState) { user, settings ->
            user.hasCustomDetails && settings.paymentMode == PaymentMode2.DorvaTia
        }.distinctUntilChanged().filter { it }.onEach { connect() }.launchIn(scope)

        realtimeSocketManager.state.onEach { realtimeState ->
            handleState(realtimeState)
        }.launchIn(scope)

        realtimeSocketManager.events.onEach { realtimeEvent ->
        }.launchIn(scope)

        // A decoded message goes to a new WtaMessageHandler built with this manager. runCatching
        // keeps a decoding failure from ending this collector.
        realtimeSocketManager.messages.onEach { realtimeMessage ->
            // A text that is no web-to-app message (none of the known actions) is dropped.
            runCatching { realtimeSocketManager.json.decodeFromString(ActionMessageSerializer.DEFAULT, realtimeMessage) }
                .onSuccess { WtaMessageHandler(this)(it) }
        }.launchIn(scope)
    }



    /**
     * Only the DorvaTia login action gets through, and handleLogin receives its enum name.
     */
    private fun observeLoginForActionService(loginForActionService: DeeplinkUriFactory) {
        AppLogger.log("DorvaTiaManager", Log.DEBUG, "observeLoginForActionService", null)
        loginForActionService.actions
            .filter { response -> response == LoginAction.DorvaTia }
            .onEach { response ->
                handleLogin(response.name)
            }.launchIn(scope).invokeOnCompletion {
            }
    }

    /**
     * Values pass through only while the manager's scope is still active.
     */
    private fun observeLifecycle(appLifecycleProvider: ForegroundTracker) {
        appLifecycleProvider.isInForeground
            .filter { scope.isActive }
            .onEach { isAppInForeground ->
                handleLifecycle(isAppInForeground)
            }.launchIn(scope).invokeOnCompletion {
            }
    }

    /**
     * Checks the mode again at call time, so a direct call in another payment mode only logs and
     * returns. The socket is then opened for the current user's business id with the web-to-app
     * filter.
     */
    fun connect() {
        if (appSettingsStore.currentSettings().paymentMode != PaymentMode2.DorvaTia) {
            AppLogger.log(null, Log.DEBUG, "Payment mode is not WTA", null)
            return
        }
        realtimeSocketManager.connect(userDetailsStore.getCurrentUserDetails().businessId,
            TransactionFilter.Wta)
    }

    fun disconnect(reason: String) {
        realtimeSocketManager.release(reason, TransactionFilter.Wta)
        AppLogger.log("DorvaTiaManager", Log.DEBUG, "DorvaTiaManager disconnected", null)
    }

    fun setProcessing(processing: Boolean) {
        _state.update {
            it.copy(isProcessing = processing)
        }
    }

    /**
     * The amount, id and type are read before the controller's fields are cleared below, since
     * clearing first would send nulls. A charge wins over a refund when both are set. For example,
     * a pending charge of 1250 cents gives amount 1250, its payment data id and type Charge. With
     * neither set, all three are null.
     */
    fun finishPayment() {
        val amount = eventQueue.pendingPayment?.amountCents ?: eventQueue.refundTransaction?.amountCents
        val transactionId = eventQueue.pendingPayment?.paymentData?.id ?: eventQueue.refundTransaction?.paymentId
        val transactionType = when {
            eventQueue.pendingPayment != null -> TransactionType2.Charge
            eventQueue.refundTransaction != null -> TransactionType2.Refund
            else -> null
        }
        paymentSession.markIdle()
        eventQueue.pendingPayment = null
        eventQueue.refundTransaction = null
        // A null record id becomes an empty string, so nothing is sent. A record id with no charge
        // or refund still sends a message carrying null values.
        val recordId = wtaOutgoingMessageDispatcher.initiatePaymentData?.id.orEmpty()
        // Nothing to report without an initiated payment record
        if (recordId.isNotEmpty()) {
            wtaOutgoingMessageDispatcher.send(
                WtaSocketOutgoingMessage.paymentFinished(
                    recordId,
                    transactionType,
                    amount,
                    transactionId
                )
            )
        }
    }

    /** Logout: closes the web-to-app socket and forgets the pending payment and the processing flag. */
    fun clearData() {
        disconnect("logout")
        _state.update { it.copy(isProcessing = false, pendingOutgoingPayment = null) }
    }

    private fun onSocketClosed(reason: String?) {
        finishPayment()
    }

    /** The waiting screen shows the socket's state: open, or down (idle or disconnected). */
    private fun handleState(state: ConnectionState) {
        // Only Connected maps to the connected state. Idle and every other socket state show as
        // disconnected, so this path never produces ReconnectingState.
        val connection = if (state == ConnectionState.Connected) WtaConnectionStateConnected else WtaConnectionStateDisconnected
        _state.update { it.copy(connectionState = connection) }
    }

    /**
     * A web shop's payment request is taken at once: it becomes the payment being served and starts the payment
     * flow. An abort goes to the terminal's abort handling, which replies on the socket.
     */
    internal fun handleMessage(message: WtaPaymentMessage) {
        when (message) {
            is InitTransaction -> {
                // The record is stored on the dispatcher before the flow starts, so that
                // finishPayment can later find its id to report the result.
                wtaOutgoingMessageDispatcher.initiatePaymentData = message.transaction
                _state.update { it.copy(pendingOutgoingPayment = message.transaction) }
                eventQueue.startPaymentFlow()
            }

            is AbortTransaction -> with(message.transaction) {
                // An abort reason is built only when the message carries a reason code. The
                // request is stamped with the current wall-clock time in milliseconds.
                paymentSession.handleAbortRequest(
                    PaymentAbortRequest(id, reasonCode?.let { code -> AbortReason { code } }, System.currentTimeMillis(), details)
                )
            }

            is PongMessage -> realtimeSocketManager.connectionGuard.onPongReceived()
        }
    }

    /**
     * Offline, Success and Failure all reset alike: processing off, charge and refund cleared, and
     * the controller reset. Unlike finishPayment, they neither mark the session idle nor send a
     * result message. Widget updates change nothing.
     */
    private fun handleIncoming(msg: WtaSocketIncomingMessage) = when (msg) {
        is WtaSocketIncomingMessage.PaymentWidgetUpdate -> {
        }

        is WtaSocketIncomingMessage.Offline -> {
            setProcessing(false)
            eventQueue.pendingPayment = null
            eventQueue.refundTransaction = null
            eventQueue.reset()
        }

        is WtaSocketIncomingMessage.Success -> {
            setProcessing(false)
            eventQueue.pendingPayment = null
            eventQueue.refundTransaction = null
            eventQueue.reset()
        }

        is WtaSocketIncomingMessage.Failure -> {
            setProcessing(false)
            eventQueue.pendingPayment = null
            eventQueue.refundTransaction = null
            eventQueue.reset()
        }
    }


    private fun handleLifecycle(isForeground: Boolean) {
    }

    private fun handleLogin(response: String?) {

    }


    /**
     * Forces the socket's state to Idle and cancels its job directly before asking it to
     * disconnect. Unlike disconnect, this path passes no transaction filter.
     */
    fun shutdown(reason: String) {
        realtimeSocketManager.let {
            it.socketState.value = ConnectionState.Idle
            it.socketJob?.cancel()
            it.socketJob = null
        }
        realtimeSocketManager.disconnect(reason)
        AppLogger.log("DorvaTiaManager", Log.DEBUG,
            "DorvaTiaManager shut down: $reason", null)
    }

}
