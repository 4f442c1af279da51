package app.realtime

/** The payment channels that hold the realtime socket. */
enum class TransactionFilter : SocketHolder {
    Wta,
    OnlineQr,
}
