package app.realtime

/** State of the realtime WebSocket connection. */
sealed interface ConnectionState {
    data object Idle : ConnectionState

    data object Disconnected : ConnectionState

    /** A socket is open. */
    data object Connected : ConnectionState
}
