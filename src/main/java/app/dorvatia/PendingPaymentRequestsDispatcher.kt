/*
 * Puts a socket message on the dispatcher's request channel, suspending while the channel can't
 * take it, then logs the message.
 */
package app.dorvatia

import app.wta.WtaMessageDispatcher
import checks.logD
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketMessages

suspend fun WtaMessageDispatcher.sendPendingRequest(request: WtaSocketMessages) {
    requestChannel.send(request)
    logD("sendRequest, sent: $request", tag = "PendingPaymentRequestsDispatcher")
}
