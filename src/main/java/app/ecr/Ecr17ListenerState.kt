package app.ecr

/**
 * Runtime state of the ECR listener.
 */
data class Ecr17ListenerState(
    val status: ListenerStatus = ListenerStatus.Stopped,
    val port: Int = 10000,
    val totalRequests: Int = 0,
    val lastRequest: Ecr17LastRequest? = null,
    val lastResult: Ecr17LastResult? = null,
    /** Last error message, if any. */
    val lastError: String? = null,
    val screenConnected: Boolean = false,
    /** Defaults to the dialect matching the configured mode. */
    val dialect: Dialect = when (EcrPreferences.current.dialectMode.ordinal) {
        /**
         * The mapping uses the ordinal, so reordering the mode enum changes the dialect chosen.
         */
        0, 1 -> Dialect.NEXI
        /**
         * Ordinals above 2 throw whenever no dialect is passed in.
         */
        2 -> Dialect.INGENICO
        else -> throw NoWhenBranchMatchedException()
    },
)
