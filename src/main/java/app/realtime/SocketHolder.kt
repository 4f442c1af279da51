package app.realtime

/** A user of the shared WebSocket, counted while it holds the connection. */
interface SocketHolder
