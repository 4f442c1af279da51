/*
 * Successful refund result linking original and refund transaction ids with a status string.
 */
package app.model

data class SuccessResult(val originalTransactionId: String, val refundTransactionId: String, val status: String) : RefundResult() {
    override fun toString(): String =
        "Success(originalTransactionId=$originalTransactionId, refundTransactionId=$refundTransactionId, status=$status)"
}
