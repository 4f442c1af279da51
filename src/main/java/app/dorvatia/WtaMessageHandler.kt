/*
 * Runs each web payment message through the owner's handleMessage on the Default dispatcher,
 * suspending the caller until it finishes.
 */
package app.dorvatia

import payment.WtaPaymentMessage
import kotlinx.coroutines.Dispatchers

internal class WtaMessageHandler(private val owner: DorvaTiaManager) {
    suspend operator fun invoke(model: WtaPaymentMessage) {
        kotlinx.coroutines.withContext(Dispatchers.Default) {
            owner.handleMessage(model)
        }
    }
}
