package common

/** The answer to an abort status request. */
enum class CancelStatus {
    NoTransaction,
    Success,
    AlreadyProcessing,
}
