/*
 * Holds four ECR17 response fields as an immutable value.
 */
package app.ecr

/**
 * Summary of an ECR17 response.
 */
data class ResponseSummary(
    val authCode: String,
    val pan: String,
    val stan: String,
    val approved: Boolean
) {
    /**
     * Prints approved first, under the label Ecr17ResponseSummary.
     */
    override fun toString(): String =
        "Ecr17ResponseSummary(" +
        "approved=$approved, " +
        "authCode=$authCode, " +
        "pan=$pan, " +
        "stan=$stan" +
        ")"
}
