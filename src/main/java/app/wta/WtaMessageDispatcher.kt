package app.wta

import app.callbacks.AnalyticsLogger
import app.dorvatia.WtaSocketIncomingMessage
import eu.sydania.lite.home.screens.wta_payment.remote.model.DorvaTiaInitiatePaymentData
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketMessages
import kotlinx.coroutines.channels.Channel
import session.PaymentSession
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The web-to-app message hub. What the till sends queues on [requestChannel] (the WTA socket session
 * drains it, see HomeViewCollector kind 6); what the socket delivered is handed on to [messages]; the
 * web payment being served is [initiatePaymentData].
 */
class WtaMessageDispatcher(private val analyticsLogger: AnalyticsLogger) : PaymentSession {

    val requestChannel = Channel<WtaSocketMessages>(Channel.UNLIMITED)

    private val incoming = MutableSharedFlow<WtaSocketIncomingMessage>(extraBufferCapacity = 16)
    val messages: SharedFlow<WtaSocketIncomingMessage> = incoming.asSharedFlow()

    @Volatile
    var initiatePaymentData: DorvaTiaInitiatePaymentData? = null

    @Volatile
    private var connected = false

    fun isConnected(): Boolean = connected

    /** An abort ended the web payment being served: none is served now. */
    override fun finish() {
        initiatePaymentData = null
    }

    /** Queues a message for the socket; the channel is unbounded, so this never drops one. */
    fun send(message: WtaSocketMessages) {
        requestChannel.trySend(message)
    }
}
