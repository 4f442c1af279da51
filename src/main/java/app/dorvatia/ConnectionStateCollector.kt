/*
 * Turns each payment state into the waiting screen's connection fields by updating the view
 * model's state flow. Reconnecting shows "connecting", connected shows "connected", and a
 * disconnect offers a retry only while an outgoing payment is pending.
 */
package app.dorvatia

import app.realtime.WtaConnectionStateConnected
import app.realtime.WtaConnectionStateDisconnected
import app.realtime.ReconnectingState
import app.ui.compose.TextResource
import eu.sydania.lite.R
import kotlinx.coroutines.flow.update

/**
 * Implements a suspend function type, so callers can pass an instance wherever a `suspend
 * (PaymentState) -> Unit` collector is expected. Every branch changes only the connection status,
 * the title and the retry flag, and leaves all other view-state fields as they are.
 */
class ConnectionStateCollector(
    private val manager: DorvaTiaViewModel
) : suspend (PaymentState) -> Unit {

    override suspend fun invoke(newState: PaymentState) {
        when (newState.connectionState) {
            is ReconnectingState -> {
                manager.stateFlow.update {
                    it.copy(
                        connectionState = ConnectionStatus.Connecting,
                        title = TextResource(R.string.connecting_to_network),
                        showRetryButton = false
                    )
                }
            }

            WtaConnectionStateDisconnected -> {
                // A drop during a pending payment shows the disconnected text with a retry button.
                // With no payment pending, the status is Disconnected but the title still reads
                // "connecting", and no retry is offered.
                if (newState.pendingOutgoingPayment != null)
                    manager.stateFlow.update {
                        it.copy(
                            connectionState = ConnectionStatus.Disconnected,
                            title = TextResource(R.string.disconnected_text),
                            showRetryButton = true
                        )
                    }
                else
                    manager.stateFlow.update {
                        it.copy(
                            connectionState = ConnectionStatus.Disconnected,
                            title = TextResource(R.string.connecting_to_network),
                            showRetryButton = false
                        )
                    }
            }

            WtaConnectionStateConnected -> {
                manager.stateFlow.update {
                    it.copy(
                        connectionState = ConnectionStatus.Connected,
                        title = TextResource(R.string.connected_text),
                        showRetryButton = false
                    )
                }
            }
        }
    }
}
