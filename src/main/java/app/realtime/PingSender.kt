/*
 * Queues a new Ping message on the manager's outbox, behind any messages already waiting there.
 */
package app.realtime

import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage

internal class PingSender(
    private val manager: RealtimeSocketManager,
) {
    suspend operator fun invoke() =
        manager.outbox.send(WtaSocketOutgoingMessage.Ping())

}
