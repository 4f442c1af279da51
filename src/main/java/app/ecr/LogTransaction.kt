package app.ecr

/** Records the sale of [session] in the ECR17 store with the request and reply figures. */
class LogTransaction(
    private val service: Ecr17SessionManager,
    private val session: String,
    private val request: PaymentRequest,
    private val reply: Reply,
) {
    suspend fun run() =
        // The requested amount comes from the request and the response amount from the reply,
        // so the two may differ. recordSale holds the store's lock itself.
        service.ecr17Service.recordSale(
            referenceId = session,
            amountCents = request.amountCents,
            chargedCents = reply.amountCents,
            authCode = reply.authCode,
            cardLast4 = reply.card.pan,
            terminalId = request.terminalId,
            cashRegisterId = request.cashRegisterId,
        )
}
