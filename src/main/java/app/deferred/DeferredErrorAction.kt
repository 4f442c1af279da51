package app.deferred

import app.login.LoginViewModel
import kotlinx.coroutines.flow.update

/**
 * What runs when an error of a screen's job was not handled, before it is shown. Kind 29: the sign-in failed, so the
 * login screen stops loading.
 */
class DeferredErrorAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 29) (target as LoginViewModel).mutableState.update { it.copy(isLoading = false) }
    }
}
