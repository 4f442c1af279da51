package app.realtime

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

/**
 * Steps:
 * 1. Reads the current socket settings from `authProvider` using `first()`.
 * 2. Builds a [SocketRetryPolicy] from the attempt budget and the delay window, each at least 1,
 *    with the maximum delay never below the initial delay.
 * 3. Opens the socket through a callback flow and retries, handles failures, and tears down
 *    via the manager.
 */
internal class ReconnectFlow(
    private val manager: RealtimeSocketManager,
    private val sessionId: String,
) {
    /**
     * Runs the connection with its retry strategy.
     *
     * @return completes when the retry flow stops (either on fatal error, completion, or
     * cancellation).
     */
    suspend operator fun invoke() {
        val settings = manager.authProvider.socketSettings.first()
        // Values below 1 become 1. For example, 0 gives a one-second initial delay.
        val initialDelay = settings.wsRetryInitialDelaySeconds.coerceAtLeast(1L).seconds
        // The maximum delay is clamped to at least the initial delay. An initial delay of 5 and a
        // maximum of 2 give 5 seconds for both.
        val retryPolicy = SocketRetryPolicy(
            maxAttempts = settings.wsMaxRetryAttempts.coerceAtLeast(1L),
            initialDelay = initialDelay,
            maxDelay = settings.wsRetryMaxDelaySeconds.coerceAtLeast(1L).seconds.coerceAtLeast(initialDelay),
        )

        // Captured here because code inside callbackFlow runs in the producer's own context.
        val job = coroutineContext[Job]
        // Created once, outside the flow, so the count and the last failure carry over between
        // retry attempts.
        val retryCount = AtomicLong(0L)
        val lastFailure = AtomicReference<Throwable?>(null)
        callbackFlow {
            manager.connect(this, sessionId, lastFailure, job)
        }.onStart {
            manager.onConnecting()
        }.retryWhen { cause, attempt ->
            manager.shouldRetry(cause, attempt, lastFailure, retryCount, retryPolicy)
        }.catch { throwable ->
            manager.onConnectionFailed(throwable, retryPolicy, retryCount)
        }.onEach { event ->
            manager.onSessionEvent(event)
        }.onCompletion {
            // Runs on normal end, after catch has handled a failure, and on cancellation.
            manager.onConnectionFinished(job)
        }.collect()
    }
}
