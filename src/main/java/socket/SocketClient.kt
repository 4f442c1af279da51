package socket

/** Sends a message over the payment socket. */
fun interface SocketClient {
    fun send(message: Any)
}
