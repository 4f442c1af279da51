package app.ecr

/**
 * Runs a status query on the ECR17 store and returns its result.
 */
class StatusPoller(
    private val service: Ecr17SessionManager,
) {
    /**
     * Reads under runExclusive, like the writes to the same store.
     */
    suspend fun run() = service.ecr17Service.runExclusive {
        service.ecr17Service.readStatus()
    }
}
