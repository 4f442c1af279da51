package app.ecr

import kotlinx.coroutines.CompletableDeferred

/** The slot a caller awaits: the framed result and the approved amount in cents. */
class PendingPayment(val result: CompletableDeferred<Pair<ByteArray, Long>>)
