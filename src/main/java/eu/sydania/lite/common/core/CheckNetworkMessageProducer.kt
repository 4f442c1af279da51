/*
 * After the delay in PosTerminalTimeouts.checkNetworkDelay, logs an analytics event about the
 * current transaction and then pushes a Processing state with showCheckNetwork set into the
 * producer's channel. Nothing is shared between calls; each produce() reads the request fresh.
 */
package eu.sydania.lite.common.core

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import app.payment.Processing
import app.payment.TransactionRequest
import tracking.EventTracker

class CheckNetworkMessageProducer(
    val owner: PosTerminalController,
    val request: TransactionRequest,
    val scope: ProducerScope<Any?>,
) {
    suspend fun produce() {
        // delay is cancellable, so if the calling coroutine is cancelled before the timeout ends,
        // neither the event nor the state is sent.
        delay(PosTerminalTimeouts.checkNetworkDelay)
        val analytics = owner.analytics
        val referenceId = ReferenceIds.of(request)
        val trxType = request.type()
        val trxFlow = request.trxFlow()
        val internalSessionId = request.internalSessionId()
        EventTracker.log(
            analytics.logger,
            "show_check_network_message",
            "placement" to "tap_card_screen",
            "processor" to "yazara",
            "trx_type" to trxType.name(),
            "trx_flow" to trxFlow.value,
            "internal_session_id" to internalSessionId,
            "trx_reference_id" to referenceId,
        )
        // trySend never suspends; if the channel is closed or full, the state is dropped without
        // an exception.
        scope.trySend(Processing(showCheckNetwork = true))
    }
}
