package app.ecr

import kotlinx.coroutines.delay

/** Polls until the listener has no requests in flight. */
internal suspend fun awaitIdle(listener: EcrListener) {
    // This has no upper bound and rechecks every 250 ms until the count reaches zero or the
    // coroutine is cancelled.
    while (listener.inFlightCount.get() > 0) delay(250L)
}
