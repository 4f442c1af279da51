package app.ecr

import kotlinx.coroutines.CompletableDeferred

/** Suspends until [deferred] completes and returns its value. */
suspend fun awaitReversalResult(deferred: CompletableDeferred<Ecr17ReversalResolution>): Ecr17ReversalResolution = deferred.await()
