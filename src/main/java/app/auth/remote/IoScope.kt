package app.auth.remote

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun createIoScope(job: CompletableJob): CoroutineScope {
    // Cancelling the job cancels every coroutine started in this scope.
    return CoroutineScope(job + Dispatchers.IO)
}
