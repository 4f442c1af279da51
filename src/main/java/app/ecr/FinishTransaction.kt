package app.ecr

/**
 * Completes a session without a request: allocates a STAN and emits the result. When
 * [removeOnDone] is set, the session is removed from `timedOutSessions` afterwards.
 */
class FinishTransaction(
    private val service: Ecr17SessionManager,
    private val session: String,
    private val params: PendingPayment,
    private val reply: Reply,
    private val removeOnDone: Boolean,
) {
    suspend fun run() {
        try {
            // The STAN is allocated before emitting so that the result carries it.
            val stan = service.allocateStan()
            service.emitResult(session, params, reply, stan)
        } finally {
            // In finally, so the session leaves timedOutSessions even when allocation or emitting
            // throws.
            if (removeOnDone) service.timedOutSessions.remove(session)
        }
    }
}
