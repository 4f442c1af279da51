/*
 * Holds card data for an ECR transaction; EMPTY is a shared default with card type '1' and no
 * transaction time.
 */
package app.ecr

data class CardDetails(
    val pan: String,
    val cardType: Char,
    val transactionTimeMs: Long?,
) {
    override fun toString(): String =
        "Ecr17CardDetails(pan=$pan, cardType=$cardType, transactionTimeMs=$transactionTimeMs)"

    companion object {
        val EMPTY = CardDetails(pan = "", cardType = '1', transactionTimeMs = null)
    }
}
