package app.dorvatia

import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import kotlinx.coroutines.Dispatchers

internal class WtaMessageHandler(private val owner: DorvaTiaManager) {
    suspend operator fun invoke(model: WtaSocketOutgoingMessage) {
        // Handling runs on Default, and the caller suspends until it finishes.
        kotlinx.coroutines.withContext(Dispatchers.Default) {
            owner.handleMessage(model)
        }
    }
}
