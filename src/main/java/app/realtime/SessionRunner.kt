package app.realtime

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.CloseReason
import kotlinx.coroutines.launch

/**
 * Attaches a shared WebSocket session to the manager and launches all coroutines needed to
 * talk to it.
 */
internal class SessionRunner(
    private val manager: RealtimeSocketManager,
    private val onConnected: suspend () -> Unit,
    private val onError: () -> Unit,
    private val onMessage: suspend (String) -> Unit,
    private val onClose: (CloseReason?) -> Unit,
) {
    /**
     * Stores the session, launches helper coroutines, and streams incoming messages.
     *
     * @param session underlying socket session to attach.
     */
    suspend operator fun invoke(session: DefaultClientWebSocketSession) {
        // Set first so that anything reading manager.session during onConnected or the helper
        // coroutines gets this session.
        manager.session = session
        with(manager) {
            /**
             * Watches for the WebSocket close reason and reports it to [onClose].
             */
            session.launch {
                app.realtime.CloseReasonAwaiter(session, onClose).invoke()
            }

            // Runs after the close watcher is launched, so a close during onConnected is still
            // reported.
            onConnected()

            /**
             * Forward any enqueued outbound messages to the WebSocket
             */
            session.launch {
                // Launched after onConnected returns, so queued messages start going out only
                // after that.
                OutgoingChannelCollector(manager, session).invoke()
            }
            collectMessages(session, onError, onMessage)
        }
    }
}
