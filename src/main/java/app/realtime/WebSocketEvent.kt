package app.realtime

/** An event of the realtime WebSocket, published by RealtimeSocketManager.events. */
sealed interface WebSocketEvent {
    /** A text message from the server. */
    data class Message(val text: String) : WebSocketEvent
}

/** The server ended the socket while it was still held. */
class SocketDroppedException(endpoint: String) : Exception("socket to $endpoint dropped")
