/*
 * Function object with two jobs chosen by kind. Kind 0 builds a LoginViewModel from the creation
 * extras, taking dependencies from the application's container and the source as the login action.
 * Any other kind treats the source as a ForgotPasswordViewModel, stops its loading, shows the
 * not-found message and returns true.
 */
package app.login

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.login.events.LoginAction
import eu.sydania.lite.SydaniaApplication
import forgotpassword.ForgotPasswordViewState
import app.forgotpassword.ForgotPasswordViewModel

class LoginViewModelInitializer(
  private val source: Any?,
  private val kind: Int,
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    when (kind) {
        0 -> {
          val creationExtras = p1 as CreationExtras
          // The application in the extras must be a SydaniaApplication, or this cast throws.
          val app = creationExtras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication
          val appContainer = app.appContainer
          return LoginViewModel(
            source as LoginAction?,
            appContainer.menuRepository,
            appContainer.navigator,
            appContainer.cloudSyncService,
            appContainer.locationProvider,
            appContainer.userDetailsStore,
            appContainer.transactionsCoordinator,
            appContainer.tagHandler
          )
        }
      else -> {
        val flow = (source as ForgotPasswordViewModel).mutableState
        var prev: ForgotPasswordViewState
        var copy: ForgotPasswordViewState
        // Compare-and-set loop: if another update lands between the read and the write, the copy
        // is rebuilt from the newer value.
        do {
          prev = flow.value
          copy = prev.copy(loading = false, showNotFoundMessage = true)
        } while (!flow.compareAndSet(prev, copy))
        return true
      }
    }
  }
}
