package app.realtime

import android.util.Log
import checks.AppLogger
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.CloseReason

/**
 * Awaits the close reason of the shared WebSocket session and notifies the manager when the
 * connection ends.
 */
internal class CloseReasonAwaiter(
    private val session: DefaultClientWebSocketSession,
    private val onClose: (CloseReason?) -> Unit,
) {
    /**
     * Waits for the websocket session to close and forwards the reason to [onClose].
     */
    suspend operator fun invoke() {
        // Suspends until the session ends. The reason can be null, and onClose is still called
        // with it.
        val reason: CloseReason? = session.closeReason.await()
        AppLogger.log("RealtimeSocketManager", Log.DEBUG, "Connection closed: $reason", null)
        onClose(reason)
    }
}
