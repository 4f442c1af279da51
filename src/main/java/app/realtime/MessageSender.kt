/*
 * Enqueues one message on the manager's outbox channel, suspending while the channel cannot accept
 * it.
 */
package app.realtime

import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketMessages

internal class MessageSender(
    private val manager: RealtimeSocketManager,
    private val message: WtaSocketMessages,

    ) {
    suspend operator fun invoke() =
        manager.outbox.send(message)
}
