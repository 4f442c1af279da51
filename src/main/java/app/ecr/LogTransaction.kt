package app.ecr

/** Records the sale of [session] in the ECR17 store with the request and reply figures. */
class LogTransaction(
    private val service: Ecr17SessionManager,
    private val session: String,
    private val request: PaymentRequest,
    private val reply: Reply,
) {
    suspend fun run() =
        service.ecr17Service.runExclusive {
            // The requested amount comes from the request and the response amount from the reply,
            // so the two may differ.
            service.ecr17Service.recordSale(
                sessionId = session,
                amountCents = request.amountCents,
                responseCents = reply.amountCents,
                authCode = reply.authCode,
                maskedPan = reply.card.pan,
                terminalId = request.terminalId,
                cashRegisterId = request.cashRegisterId,
            )
        }
}
