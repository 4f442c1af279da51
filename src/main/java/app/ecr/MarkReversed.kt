package app.ecr

import checks.AppLogger

/**
 * Marks the sale with [stan] as reversed in the ECR17 store. Errors are logged.
 */
class MarkReversed(
    private val service: Ecr17SessionManager,
    private val stan: String,
) {
    suspend fun run() {
        // Any failure, including one inside runExclusive, is only logged; the caller never sees
        // it.
        try {
            service.ecr17Service.markSaleReversed(stan)
        } catch (t: Throwable) {
            AppLogger.e("ECR17 could not mark STAN $stan reversed", "ECR17", t)
        }
    }
}
