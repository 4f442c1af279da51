package app.home.transactions

import kotlinx.coroutines.launch

internal class DeferredStartCoroutine(private val deviceCallbackDispatcher: LogoutManager) {
    fun run() {
        val appRepository = deviceCallbackDispatcher.navigator
        // Returns at once; deletion runs in the navigator's scope.
        appRepository.scope.launch { appRepository.deleteUserData.run() }
    }
}
