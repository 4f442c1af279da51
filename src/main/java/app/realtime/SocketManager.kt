package app.realtime

/**
 * The shared WebSocket: holders connect and release it; the socket closes when the last leaves.
 */
interface SocketManager {
    fun connect(endpoint: String, holder: SocketHolder)

    fun release(reason: String, holder: SocketHolder)

    fun disconnect(reason: String)
}
