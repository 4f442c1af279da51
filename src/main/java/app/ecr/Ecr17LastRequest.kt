/*
 * Request values: amount in cents, terminal, cash register, millisecond timestamp.
 */
package app.ecr

data class Ecr17LastRequest(
    val amountCents: Long,
    val terminalId: String,
    val cashRegisterId: String,
    val timestampMs: Long,
)
