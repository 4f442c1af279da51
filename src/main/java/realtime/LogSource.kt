package realtime

/** The payment channel that a realtime-socket log line concerns. */
enum class LogSource {
    OnlineQr,
}
