package app.ecr

/** Looks up the live transaction behind a recorded sale; null when it is not a payment. */
interface CalculatorKey {
    suspend fun fetchOriginal(stan: String, referenceId: String): Ecr17OriginalTransaction?
}
