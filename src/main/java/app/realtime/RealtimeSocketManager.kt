package app.realtime

import app.shifts.api.ApiService
import app.dispatch.MultiRoleAdapter
import app.home.transactions.AnalyticsLogger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigRepository
import app.dorvatia.WebSocketPingSender
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.home.screens.online_payment.remote.OnlineSessionDto
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketMessages
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import app.ui.lambdas.setUrl
import io.ktor.client.request.url
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class RealtimeSocketManager(
    private val httpClient: HttpClient,
    internal val json: Json,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val authInfoProvider: ApiService,
    private val analyticsLogger: AnalyticsLogger,
    private val pingSender: WebSocketPingSender,
    private val connectionManager: RemoteConfigRepository,
    private val clientConfigurator: ClientConfigurator
) : SocketManager {

    private val scope = CoroutineScope(SupervisorJob())
    private val converter = MultiRoleAdapter(json)

    /** The frame converter of incoming socket messages (the websocket serialization converter over [json]). */
    internal val serializer: MultiRoleAdapter get() = converter

    /** The ping loop that watches the connection: a pong from the server resets its timeout. */
    internal val connectionGuard: WebSocketPingSender get() = pingSender

    private val sendChannel = Channel<Any>(Channel.UNLIMITED)
    private val activeJob = AtomicReference<Job?>(null)
    private val reconnectAttempts = AtomicInteger(0)
    private var onConnecting: () -> Unit = {}
    private val holders = AtomicReference<Set<SocketHolder>>(emptySet())

    private val _state = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    val state: StateFlow<ConnectionState> = _state.asStateFlow()

    private val _events = MutableSharedFlow<WebSocketEvent>(extraBufferCapacity = 32)
    val events: SharedFlow<WebSocketEvent> = _events.asSharedFlow()

    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    /** Messages waiting to go out, sent in order while a socket is open. */
    internal val outbox = Channel<WtaSocketMessages>(Channel.UNLIMITED)

    /** Outgoing messages name their kind in "action". */
    private val outgoingJson = Json(json) { classDiscriminator = "action" }

    private val _updates = MutableSharedFlow<OnlineSessionDto>(extraBufferCapacity = 16)

    /** The online payment sessions that the server pushes ("onlinePaymentUpdate"). */
    val updates: SharedFlow<OnlineSessionDto> = _updates.asSharedFlow()

    private var connectionJob: Job? = null

    /** The job that keeps the socket connected (retries included); cancelling it stops reconnecting. */
    var socketJob: Job?
        get() = connectionJob
        set(value) { connectionJob = value }

    /** The connection state that the socket publishes in [state]. */
    val socketState: MutableStateFlow<ConnectionState> get() = _state

    /** Told the close reason's text (null without one) each time an open socket closes. */
    var closeListener: (String?) -> Unit = {}
    private var endpointUrl: String? = null
    
    @Volatile
    internal var session: DefaultClientWebSocketSession? = null
    private var lastConnectedAt: Instant? = null

    init {
        _state.onEach {
            logDebug("RealtimeSocketManager", "state: $it")
        }.launchIn(scope)
    }

    /**
     * Connects to the WebSocket handling multi-holder ref-counting.
     */
    override fun connect(endpoint: String, holder: SocketHolder) {
        logDebug(null, "connecting to WS for $holder")
        
        // Generic admission: add holder
        holders.updateAndGet { it + holder }

        // Guard reconnection: if already active, just return
        val active = activeJob.get()
        // Both the null check and isActive are needed: a finished job is still stored until
        // disconnect clears it, and that must not block a new connect.
        if (active != null && active.isActive) {
            logDebug("RealtimeSocketManager", "connection already active, skipping connect")
            return
        }

        // Reset reconnect logic
        reconnectAttempts.set(0)
        connectionJob?.cancel()
        connectionJob = null

        this.endpointUrl = endpoint
        // The connection runs with its retry strategy: a dropped socket is opened again with back-off.
        val job = scope.launch { ReconnectFlow(this@RealtimeSocketManager, endpoint).invoke() }
        activeJob.set(job)
    }

    /** Where the socket settings (retry budget and delays) come from. */
    internal val authProvider: RemoteConfigRepository get() = connectionManager

    internal fun onConnecting() = onConnecting.invoke()

    /**
     * One connection attempt: runs the socket until it ends. A socket that ends while holders remain (the
     * server dropped it) fails the attempt, so that ReconnectFlow retries it.
     */
    internal suspend fun connect(producer: ProducerScope<WebSocketEvent>, endpoint: String, lastFailure: AtomicReference<Throwable?>, job: Job?) {
        openSocket(
            endpoint,
            onConnecting = {},
            onPingTimeout = { disconnect("ping timeout") },
            onFrame = { frame -> if (frame is Frame.Text) frame.readText().let { onText(it); producer.send(WebSocketEvent.Message(it)) } },
            onError = { error -> lastFailure.set(error); logDebug("RealtimeSocketManager", "WebSocket error: ${error.message}") },
            onClosed = { reason -> markDisconnected(); closeListener(reason?.message) },
        )
        if (holders.get().isNotEmpty() && activeJob.get() === job) throw SocketDroppedException(endpoint)
        producer.close()
    }

    private suspend fun onText(text: String) {
        _messages.emit(text)
        val message = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        if (message["action"]?.jsonPrimitive?.content == "onlinePaymentUpdate") {
            val update = runCatching { json.decodeFromJsonElement(OnlineSessionDto.serializer(), message) }.getOrNull() ?: return
            _updates.emit(update)
            onSessionEvent(PaymentSessionUpdate(update))
        }
    }

    /** Waits the policy's delay for the next attempt, while attempts are left and somebody holds the socket. */
    internal suspend fun shouldRetry(cause: Throwable, attempt: Long, lastFailure: AtomicReference<Throwable?>, retryCount: AtomicLong, policy: SocketRetryPolicy): Boolean {
        lastFailure.set(cause)
        if (holders.get().isEmpty() || retryCount.get() >= policy.maxAttempts) return false
        val wait = policy.computeDelay(retryCount.getAndIncrement())
        logDebug("RealtimeSocketManager", "reconnect #${retryCount.get()} in $wait after: ${cause.message}")
        delay(wait)
        return holders.get().isNotEmpty()
    }

    internal fun onConnectionFailed(cause: Throwable, policy: SocketRetryPolicy, retryCount: AtomicLong) {
        logDebug("RealtimeSocketManager", "giving up after ${retryCount.get()} of ${policy.maxAttempts} retries: ${cause.message}")
        markDisconnected()
    }

    internal suspend fun onSessionEvent(event: WebSocketEvent) = _events.emit(event)

    internal fun onConnectionFinished(job: Job?) {
        activeJob.compareAndSet(job, null)
    }

    /** The running connection job, as an awaited close sees it (cleared only while it is still the one awaited). */
    internal val closeJob: AtomicReference<Job?> get() = activeJob

    /** The awaited close finished: the socket is down. */
    internal fun onCloseCompleted() = markDisconnected()

    /**
     * Releases a specific holder.
     */
    override fun release(reason: String, holder: SocketHolder) {
        // The socket is closed only when the last holder leaves; releasing an unknown holder
        // changes nothing.
        val remaining = holders.updateAndGet { it - holder }
        
        if (remaining.isNotEmpty()) {
            logDebug("RealtimeSocketManager", "$holder released, still held by $remaining: keeping socket ($reason)")
            return
        }

        connectionJob?.cancel()
        connectionJob = null
        disconnect(reason)
    }

    /** Logs [message] from a screen that uses the socket, naming its channel. */
    fun log(message: String, source: realtime.LogSource) = logDebug("RealtimeSocketManager", "$source: $message")

    fun markDisconnected() {
        // The analytics event fires only on a change into Disconnected, so disconnect() and
        // onClosed both running still record one event.
        val wasDisconnected = _state.getAndUpdate { ConnectionState.Disconnected } is ConnectionState.Disconnected
        if (!wasDisconnected) {
            analyticsLogger.analytics.logEvent("web_socket_disconnected")
        }
    }

    /** Hands each text frame of [session] to [onMessage] until the session ends (SessionRunner); a failed read calls [onError]. */
    internal suspend fun collectMessages(session: DefaultClientWebSocketSession, onError: () -> Unit, onMessage: suspend (String) -> Unit) {
        try {
            for (frame in session.incoming) if (frame is Frame.Text) onMessage(frame.readText())
        } catch (error: Exception) {
            if (error is kotlinx.coroutines.CancellationException) throw error
            logDebug("RealtimeSocketManager", "WebSocket error: ${error.message}")
            onError()
        }
    }

    private suspend fun listen(
        session: DefaultClientWebSocketSession,
        onPingTimeout: () -> Unit,
        onFrame: suspend (Frame) -> Unit,
    ) {
        // The ping reads the field, not the parameter, so once disconnect() clears the session the
        // pings go nowhere.
        // The keep-alive is the server's JSON ping ("ping", answered "pong", which resets the ping timeout).
        pingSender.startPingLoop({ if (this.session != null) outbox.trySend(WtaSocketOutgoingMessage.Ping()) }, onPingTimeout)
        // Keep consuming incoming frames for as long as the session lives
        while (session.isActive && !session.incoming.isClosedForReceive) {
            session.incoming.receiveAsFlow().collect { frame -> onFrame(frame) }
        }
    }

    private suspend fun openSocket(
        endpoint: String,
        onConnecting: () -> Unit,
        onPingTimeout: () -> Unit,
        onFrame: suspend (Frame) -> Unit,
        onError: (Throwable) -> Unit,
        onClosed: (CloseReason?) -> Unit,
    ) {
        val deviceId = deviceInfoProvider.getDeviceInfo().id
        try {
            httpClient.webSocket(
                request = {
                    // The environment's socket URL; the endpoint the holders connect with is their business id.
                    url(authInfoProvider.setUrl())
                    parameter("businessId", endpoint)
                    header("X-Device-Id", deviceId)
                    onConnecting()
                },
            ) {
                session = this
                lastConnectedAt = Clock.System.now()
                _state.value = ConnectionState.Connected
                // The outbox drains into this socket while it lives.
                val sender = launch { for (message in outbox) send(Frame.Text(outgoingJson.encodeToString(WtaSocketOutgoingMessage.serializer(), message))) }
                try {
                    listen(this, onPingTimeout, onFrame)
                } catch (error: Exception) {
                    onError(error)
                }
                sender.cancel()
                // This waits for the close frame, so onClosed runs after listening ends, whether
                // it ended normally or through an error.
                onClosed(closeReason.await())
            }
        } finally {
            // The pinger stops even when the handshake fails or the job is cancelled.
            pingSender.stop()
        }
    }

    /**
     * Explicitly disconnects regardless of holders.
     */
    override fun disconnect(reason: String) {
        logDebug(null, "disconnect from WS: $reason")
        pingSender.stop()

        val currentSession = session
        // The field is cleared first, so pings and later disconnect calls no longer see this
        // session.
        session = null

        if (currentSession != null && currentSession.isActive) {
            logDebug("RealtimeSocketManager", "Closing shared WebSocket gracefully: $reason")
            // close suspends, so it runs in the scope; this method stays non-suspending.
            scope.launch { currentSession.close(CloseReason(CloseReason.Codes.NORMAL, reason)) }
        } else {
            logDebug("RealtimeSocketManager", "No active WebSocket to close")
        }

        // getAndSet makes sure only one caller cancels a given job.
        activeJob.getAndSet(null)?.cancel()
        markDisconnected()
    }
}

/** The current config, read once (its retry budget and delays steer the socket's reconnects). */
internal val RemoteConfigRepository.socketSettings: Flow<RemoteConfig> get() = flow { emit(getConfig()) }
