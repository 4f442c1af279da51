/*
 * Holds the fields of one ECR17 payment request as an immutable value. The last four fields
 * (extended, responseShape, voidLast and originalAuthCode) have defaults, so callers need to pass
 * only the first six.
 */
package app.ecr

/**
 * Parameters for an ECR17 payment request.
 */
data class PaymentRequest(
    val terminalId: String,
    val cashRegisterId: String,
    val paymentType: Char,
    val amountCents: Long,
    val operation: Ecr17TransactionType,
    val originalReference: String?,
    val extended: Boolean = false,
    val responseShape: ResponseShape = ResponseShape.STANDARD,
    val voidLast: Boolean = false,
    val originalAuthCode: String = ""
) {
    /**
     * Replaces the generated toString with the label Ecr17PaymentRequest and prints every field in
     * declaration order.
     */
    override fun toString(): String =
        "Ecr17PaymentRequest(" +
        "terminalId=$terminalId, " +
        "cashRegisterId=$cashRegisterId, " +
        "paymentType=$paymentType, " +
        "amountCents=$amountCents, " +
        "operation=$operation, " +
        "originalReference=$originalReference, " +
        "extended=$extended, " +
        "responseShape=$responseShape, " +
        "voidLast=$voidLast, " +
        "originalAuthCode=$originalAuthCode" +
        ")"
}
