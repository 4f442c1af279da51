package app.ecr

import kotlinx.coroutines.CompletableDeferred

/** Suspends until [deferred] completes and returns its value. */
suspend fun <T> awaitPaymentResult(deferred: CompletableDeferred<T>): T = deferred.await()
