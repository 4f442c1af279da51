/*
 * Handles realtime events the way polling handles a fetched session. Only a PaymentSessionUpdate
 * for the current session id counts: it opens the checkout link if given, keeps providerRef when
 * authorised, and passes the status on tagged "push".
 */
package app.onlinepayment.qr

import app.realtime.IncomingEvent
import app.realtime.PaymentSessionUpdate

internal class PushUpdateHandler(
    private val viewModel: OnlineQrViewModel,
) {
    suspend operator fun invoke(event: IncomingEvent) {
        if (event is PaymentSessionUpdate) {
            val u = event.update
            if (u.sessionId == viewModel.sessionData.sessionId) {
                if (u.checkoutUrl != null) {
                    viewModel.openCheckoutLink()
                }
                if (u.status == "authorised") u.providerRef?.let { viewModel.sessionData.providerRef = it }
                viewModel.handleSessionStatus(u.status, "push")
            }
        }
    }
}
