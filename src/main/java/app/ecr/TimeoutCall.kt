package app.ecr

import kotlinx.coroutines.withTimeoutOrNull

/** Waits up to 190 s for in-flight requests to finish, then runs [callback] either way. */
internal suspend fun timeoutCall(
    callback: () -> Unit,
    listener: EcrListener,
) {
    // On timeout this yields null instead of throwing, so the callback still runs below.
    withTimeoutOrNull(190000L) { awaitIdle(listener) }
    callback()
}
