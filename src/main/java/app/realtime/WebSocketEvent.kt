package app.realtime

/** An event of the realtime WebSocket, published by RealtimeSocketManager.events. */
sealed interface WebSocketEvent
