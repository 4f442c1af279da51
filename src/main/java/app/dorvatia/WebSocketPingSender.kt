/*
 * Runs a ping-and-wait cycle on a background scope. After a fixed 15-second delay, it starts a
 * timeout job and then sends a ping. If no pong cancels that timeout in time, it logs an analytics
 * event and calls onTimeout. A pong cancels the timeout and starts the next cycle with the stored
 * callbacks, so startPingLoop must run before onPongReceived. The timeout length is read once,
 * from the first config value.
 */
package app.dorvatia

import app.callbacks.logAnalyticsCustomEvent
import app.home.transactions.AnalyticsLogger
import app.remoteconfig.RemoteConfigRepository
import checks.logV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class WebSocketPingSender(
    val connectionManager: RemoteConfigRepository,
    private val homeAnalytics: AnalyticsLogger
) {

    /**
     * SupervisorJob keeps a failed cycle from cancelling the scope, so later startPingLoop calls
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Taken once from the first value the connection manager emits
    private val pingTimeout: Duration by lazy { runBlocking { awaitFirstState().wtaTimeoutSeconds.seconds } }
    private var pingJob: Job? = null
    private var timeoutJob: Job? = null
    private lateinit var sendPing: () -> Unit
    private lateinit var onTimeout: () -> Unit

    fun startPingLoop(
        sendPing: () -> Unit,
        onTimeout: () -> Unit,
    ) {
        val interval = PING_INTERVAL
        this.sendPing = sendPing
        this.onTimeout = onTimeout

        // timeoutJob is a child of pingJob; both are cancelled to leave one pending
        // cycle.
        timeoutJob?.cancel()
        pingJob?.cancel()

        pingJob = scope.launch {
            logV("next ping in ${interval.toString()}")

            delay(interval)
            logV("sending ping interval: ${interval.toString()}, timeout in: ${pingTimeout.toString()}")

            // This is a child of the ping job, so cancelling pingJob also cancels a pending
            // timeout. It starts before sendPing, so a fast pong always finds a timeout to cancel.
            timeoutJob = launch {
                delay(pingTimeout)
                homeAnalytics.analytics.logAnalyticsCustomEvent(
                    "ping_timeout_reached",
                    "duration_seconds" to pingTimeout.toLong(DurationUnit.SECONDS).toInt().toString()
                )
                onTimeout()
            }
            sendPing()
        }.also {
            it.invokeOnCompletion { }
        }
    }

    fun stop() {
        logV("WebSocketPingSender cancelled")
        pingJob?.cancel()
        pingJob = null
        timeoutJob?.cancel()
        timeoutJob = null
    }

    fun onPongReceived() {
        logV("pong received, timeout was cancelled")
        timeoutJob?.cancel()
        timeoutJob = null
        startPingLoop(sendPing, onTimeout)
    }

    private companion object {
        val PING_INTERVAL = 15.seconds
    }
}
