/*
 * Supplier for LoginFragment whose job is chosen by kind: 0 reads the navigation key, 1 builds a
 * view model factory from the key's actionType, 2 fetches the backstack's ActionHolder service,
 * and any other kind handles a back click.
 */
package app.login

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.coordinator.BackstackAccess
import app.login.checks.hasErrorValue
import app.payment.ActivityState
import app.navigation.getKey
import eu.sydania.lite.common.core.ActionHolder

class LoginSupplier(
  private val fragment: LoginFragment,
  private val kind: Int,
) : () -> Any? {

  override fun invoke(): Any? {
    return when (kind) {
      0 -> fragment.getKey<LoginKey>()
      1 -> {
        val actionType = (fragment.keyLazy as LoginKey).actionType
        val builder = InitializerViewModelFactoryBuilder()
        builder.addInitializer(
          LoginViewModel::class,
          LoginViewModelInitializer(actionType, 0) as CreationExtras.() -> LoginViewModel
        )
        builder.build()
      }
      2 -> {
        val serviceTag = ActionHolder::class.java.name
        // Fails with IllegalStateException when the service is missing, before lookupService is
        // tried.
        check(BackstackAccess.backstackOf(fragment).canFindService(serviceTag)) {
          "Expected BackClickDispatcher"
        }
        BackstackAccess.backstackOf(fragment).lookupService<ActionHolder>(serviceTag)
      }
      else -> {
        val viewModel = fragment.getViewModel()
        var handled = false
        // Returns false unless the state has an error value and the payment session is not idle;
        // only then does handleBack decide the result.
        if (hasErrorValue(viewModel.currentState())) {
          val tracker = viewModel.deeplinkPaymentManager.paymentSession
          // Only hand the back click over while a payment activity is running
          if (tracker.activityState.value != ActivityState.Idle) {
            handled = tracker.handleBack()
          }
        }
        handled
      }
    }
  }
}
