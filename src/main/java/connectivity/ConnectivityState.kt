package connectivity

/** The states of a network channel. */
enum class ConnectivityState {
    IDLE,
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    SHUTDOWN,
}
