package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payment.WtaPaymentMessage

/** The server's answer to the till's ping ("pong"). */
@Serializable
class PongMessage : WtaPaymentMessage()

/** A web shop asks this till to take payment [transaction] ("initiatePayment"). */
@Serializable
data class InitTransaction(val transaction: DorvaTiaInitiatePaymentData) : WtaPaymentMessage()

/** The web shop aborts payment [transaction] ("abortPayment"). */
@Serializable
data class AbortTransaction(val transaction: AbortedPayment) : WtaPaymentMessage()

/** The payment an abort names, with the web shop's reason code and details. */
@Serializable
data class AbortedPayment(
    @SerialName("_id") val id: String,
    val reasonCode: String? = null,
    val details: String? = null,
)

/** An online payment session changed ("onlinePaymentUpdate"; RealtimeSocketManager hands these on as its updates). */
@Serializable
class OnlineSessionUpdatedMessage : WtaPaymentMessage()
