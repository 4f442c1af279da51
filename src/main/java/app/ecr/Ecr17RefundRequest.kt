/*
 * Refund request values: terminal, cash register and amount in cents.
 */
package app.ecr

data class Ecr17RefundRequest(
    val terminalId: String,
    val cashRegisterId: String,
    val amountCents: Long,
)
