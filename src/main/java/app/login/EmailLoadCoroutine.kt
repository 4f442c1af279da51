/*
 * Copies the first email emitted by the user-details flow into the login state, retrying the
 * compare-and-set until no concurrent update intervenes.
 */
package app.login

import app.login.state.LoginState
import kotlinx.coroutines.flow.first

suspend fun emailLoadCoroutine(viewModel: LoginViewModel) {
  viewModel.userDetailsStore.userDetailsFlow.let { flow ->
    val nullable = flow.first().email
    var prev: LoginState
    var copy: LoginState
    do {
      prev = viewModel.mutableState.value
      copy = prev.copy(email = nullable!!)
    } while (!viewModel.mutableState.compareAndSet(prev, copy))
  }
}
