package app.home.transactions

import app.actions.ClearSelectionAction
import kotlinx.coroutines.launch

internal class DeferredStartCoroutine(private val deviceCallbackDispatcher: LogoutManager) {
    fun run() {
        val appRepository = deviceCallbackDispatcher.sydaniaNavigator
        // Returns at once; the sign-in screen opens in the navigator's scope.
        appRepository.scope.launch { ClearSelectionAction(appRepository).execute() }
    }
}
