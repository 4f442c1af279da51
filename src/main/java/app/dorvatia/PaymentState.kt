package app.dorvatia

import app.realtime.ReconnectingState
import app.realtime.WtaConnectionState
import app.realtime.WtaConnectionStateConnected
import eu.sydania.lite.home.screens.wta_payment.remote.model.DorvaTiaInitiatePaymentData

/**
 * What DorvaTiaManager publishes about web-to-app payments: whether a payment is being processed, the payment
 * the web app sent that waits to be taken, and the realtime socket's connection.
 */
data class PaymentState(
    val isProcessing: Boolean,
    val pendingOutgoingPayment: DorvaTiaInitiatePaymentData?,
    val connectionState: WtaConnectionState,
) {
    /** The connection as the waiting screen shows it. */
    val status: ConnectionStatus
        get() = when (connectionState) {
            is ReconnectingState -> ConnectionStatus.Connecting
            WtaConnectionStateConnected -> ConnectionStatus.Connected
            else -> ConnectionStatus.Disconnected
        }
}
