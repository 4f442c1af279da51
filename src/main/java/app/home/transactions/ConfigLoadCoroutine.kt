/*
 * Clears the stored user details through the logout manager's user details store.
 */
package app.home.transactions

internal class ConfigLoadCoroutine(private val deviceCallbackDispatcher: LogoutManager) {
    suspend fun run() {
        deviceCallbackDispatcher.userDetailsStore.clearUserDetails()
    }
}
