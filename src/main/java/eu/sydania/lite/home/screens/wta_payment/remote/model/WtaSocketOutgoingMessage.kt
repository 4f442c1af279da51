package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the till sends on the realtime socket: keep-alive pings and the updates of web-to-app payments. */
@Serializable
sealed class WtaSocketOutgoingMessage {
    @Serializable
    @SerialName("ping")
    class Ping : WtaSocketOutgoingMessage() {
        override fun toString() = "Ping"
    }

    @Serializable
    @SerialName("updateFailedPayment")
    data class UpdateFailedPayment(val data: WtaTransctionUpdateFailedData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("updateSuccessfulRefundPayment")
    data class UpdateSuccessfulRefundPayment(val data: WtaRefundUpdateSuccessData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("updateSuccessfulSalePayment")
    internal data class UpdateSuccessfulSalePayment(val data: DorvaTiaUpdateSuccessfulPaymentSaleData) : WtaSocketOutgoingMessage()
}

/** The messages the socket's outbox carries. */
typealias WtaSocketMessages = WtaSocketOutgoingMessage
