package app.ecr

/**
 * Completes a session with its request: records the sale reference and emits the result.
 * When [removeOnDone] is set, the session is removed from `timedOutSessions` afterwards.
 */
class FinishTransactionWithRequest(
    private val service: Ecr17SessionManager,
    private val session: String,
    private val params: PendingPayment,
    private val reply: Reply,
    private val request: PaymentRequest,
    private val txRef: String,
    private val removeOnDone: Boolean,
) {
    suspend fun run() {
        try {
            // The STAN returned by recordSaleReference is the one the emitted result carries.
            val stan = service.recordSaleReference(request, reply, txRef)
            service.emitResult(session, params, reply, stan)
        } finally {
            // In finally, so the session leaves timedOutSessions even when recording or emitting
            // throws.
            if (removeOnDone) service.timedOutSessions.remove(session)
        }
    }
}
