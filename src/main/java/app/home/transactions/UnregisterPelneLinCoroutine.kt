/*
 * Unregisters the pelnelin service of the payment transaction manager's terminal controller, but
 * only while its duplicate warning flag is set. Otherwise the call does nothing.
 */
package app.home.transactions

import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.core.UnregisterCallback
import checks.AppLogger
import kotlinx.coroutines.flow.update

internal class UnregisterPelneLinCoroutine(private val deviceCallbackDispatcher: LogoutManager) {
    suspend fun run() {
        // The terminal controller is the logout manager's PaymentTransactionManager's.
        val paymentTransactionManager = deviceCallbackDispatcher.paymentTransactionManager
        val posTerminalController = paymentTransactionManager.yazaraHelper

        // The flag is cleared before unregistering, so a later run skips the unregister unless the
        // flag is set again.
        if (posTerminalController.duplicateWarningActive.value) {
            posTerminalController.duplicateWarningActive.update { false }
            AppLogger.log("yazara unregister")
            // Each unregister gets a new UnregisterCallback.
            posTerminalController.pelnelinService.unregister(UnregisterCallback())
        }
    }
}
