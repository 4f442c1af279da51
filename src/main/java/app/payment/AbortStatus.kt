package app.payment

/** How a partner app's abort request ended; the deep-link answer names each one. */
enum class AbortStatus {
    SUCCESS,
    NO_PENDING_TRANSACTION,
    ALREADY_PROCESSING,
}
