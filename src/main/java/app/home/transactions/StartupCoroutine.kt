/*
 * Clears the stored auth tokens through the logout manager's auth tokens store.
 */
package app.home.transactions

internal class StartupCoroutine(private val deviceCallbackDispatcher: LogoutManager) {
    suspend fun run() {
        deviceCallbackDispatcher.authTokensStore.clearAuthTokens()
    }
}
