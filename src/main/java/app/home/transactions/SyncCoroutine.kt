/*
 * Starts a log upload in the log helper's own scope and returns without waiting for it.
 */
package app.home.transactions

import kotlinx.coroutines.launch

internal class SyncCoroutine(private val deviceCallbackDispatcher: LogoutManager) {
    fun run() {
        deviceCallbackDispatcher.logExtractionHelper.scope.launch { deviceCallbackDispatcher.logExtractionHelper.uploadLogs() }
    }
}
