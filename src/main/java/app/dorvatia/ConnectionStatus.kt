package app.dorvatia

/** Where the web-to-app screen's connection to the realtime socket stands (its status text and retry button follow it). */
enum class ConnectionStatus {
    Connecting,
    Connected,
    Disconnected,
}
