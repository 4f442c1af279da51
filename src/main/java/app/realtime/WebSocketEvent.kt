package app.realtime

import eu.sydania.lite.home.screens.online_payment.remote.OnlineSessionDto

/** An event of the realtime WebSocket, published by RealtimeSocketManager.events. */
sealed interface WebSocketEvent {
    /** A text message from the server. */
    data class Message(val text: String) : WebSocketEvent
}

/** An event that the server pushes to the app. */
sealed interface IncomingEvent : WebSocketEvent

/** An online payment session changed (paid, expired, cancelled). */
data class PaymentSessionUpdate(val update: OnlineSessionDto) : IncomingEvent

/** The server ended the socket while it was still held. */
class SocketDroppedException(endpoint: String) : Exception("socket to $endpoint dropped")
