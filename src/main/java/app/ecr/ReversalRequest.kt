/*
 * Holds the six fields of an ECR17 reversal request as a value, and unlike PaymentRequest none of
 * them has a default.
 */
package app.ecr

/** Parameters for an ECR17 reversal request. [stan] may be null. */
data class ReversalRequest(
    val terminalId: String,
    val cashRegisterId: String,
    val stan: String?,
    val voidLast: Boolean,
    val amountCents: Long,
    val authCode: String
) {
    /**
     * Labels the output Ecr17ReversalRequest, and a null stan prints as null.
     */
    override fun toString(): String =
        "Ecr17ReversalRequest(" +
        "terminalId=$terminalId, " +
        "cashRegisterId=$cashRegisterId, " +
        "stan=$stan, " +
        "voidLast=$voidLast, " +
        "amountCents=$amountCents, " +
        "authCode=$authCode" +
        ")"
}
