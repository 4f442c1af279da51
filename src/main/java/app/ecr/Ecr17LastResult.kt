package app.ecr

/**
 * Approval and error are separate flags, so both can be false.
 */
data class Ecr17LastResult(
    val approved: Boolean,
    val amountCents: Long,
    val resultCode: String,
    val timestampMs: Long,
    /** True when the transaction ended with an error. */
    val isError: Boolean,
)
