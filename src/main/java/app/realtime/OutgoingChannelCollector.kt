package app.realtime

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketMessages
import io.ktor.client.plugins.websocket.sendSerialized
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Streams queued messages from [RealtimeSocketManager.outbox] and sends each of them
 * on the shared WebSocket session.
 */
internal class OutgoingChannelCollector(
    private val manager: RealtimeSocketManager,
    private val session: DefaultClientWebSocketSession,
) {
    /**
     * Collects and forwards every message to the socket.
     *
     * Note: [kotlinx.coroutines.channels.ReceiveChannel.receiveAsFlow] consumes elements from the
     * channel as they are received, so this only returns once the channel is closed or the calling
     * coroutine is cancelled.
     */
    suspend operator fun invoke() {
        // Each message is removed from the outbox as it is collected, so a second concurrent
        // collector would get a share of the messages, not a copy.
        manager.outbox
            .receiveAsFlow()
            .collect { msg: WtaSocketMessages ->
                session.sendSerialized(msg)
            }
    }
}
