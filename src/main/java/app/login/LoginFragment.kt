/*
 * Login screen fragment that renders LoginState into the bound views and wires listeners to user
 * input. Its view model is created lazily through a factory built from the navigation key's
 * actionType. A shared ActionHolder service found on the backstack receives a back-click action in
 * onViewCreated and loses it in onDestroyView. The text watchers are kept in fields because render
 * hands them to setTextSilently when it writes the state's text back into the fields.
 */
package app.login

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import delegates.viewBinding
import app.coordinator.BackstackAccess
import app.databinding.LoginBinding
import app.login.checks.hasErrorValue
import app.login.state.LoginError
import app.login.state.LoginState
import app.base.BaseViewModel
import app.base.ViewState
import app.base.MviFragment
import app.report.ImeDoneListener
import app.transactionresult.FragmentOwnerProvider
import app.transactionresult.OwnerStoreProvider
import app.transactionresult.ViewModelStoreProvider
import ui.setTextSilently
import ui.showLoading
import eu.sydania.lite.R
import eu.sydania.lite.common.core.ActionHolder

@StabilityInferred(parameters = 0)
class LoginFragment : MviFragment<BackstackAccess, LoginState>(R.layout.fragment_login) {
  /**
   * Binding built by LoginBinder from the fragment's view; a missing child view throws on first
   * access.
   */
  private val binding: LoginBinding by viewBinding(LoginBinder.Companion.binder)
  /**
   * Navigation key read from the fragment (LoginSupplier kind 0); the view model factory reads its
   * actionType.
   */
  internal val keyLazy by lazy(LoginSupplier(this, 0))
  internal val viewModelLazy: Lazy<LoginViewModel>
  /**
   * Backstack ActionHolder (LoginSupplier kind 2); first access throws IllegalStateException if
   * the backstack has no such service.
   */
  private val dispatcherLazy by lazy(LoginSupplier(this, 2))
  private lateinit var emailTextWatcher: LoginTextWatcher
  private lateinit var passwordTextWatcher: LoginTextWatcher

  init {
    // The store owner is resolved once, lazily and without synchronization, and is shared by the
    // store and extras providers so that both read the same owner.
    val viewModelLazy =
      lazy(LazyThreadSafetyMode.NONE, OwnerStoreProvider(FragmentOwnerProvider(this, 10), 11))
    this.viewModelLazy =
      createViewModelLazy(
        LoginViewModel::class,
        ViewModelStoreProvider(viewModelLazy, 10),
        ViewModelExtrasProvider(viewModelLazy),
        LoginSupplier(this, 1) as () -> ViewModelProvider.Factory
      )
  }

  public override fun render(state: LoginState) {
    val binding = this.binding
    with(binding) {
      with(state) {
        loginButton.isEnabled = isSignInEnabled
        val password = state.password
        // The password field is selected whenever it holds at least one character.
        val emailText = password.length > 0
        loginPasswordEt.isSelected = emailText
        loginPasswordEt.setTextSilently(password, this@LoginFragment.passwordTextWatcher)
        loginEmailEt.setTextSilently(email, this@LoginFragment.emailTextWatcher)

        // The message text changes only when there is an error; with a null error the old text
        // stays, but the view is hidden below.
        error?.let {
          loginError.setText(
            when (it) {
              LoginError.INVALID_CREDENTIALS -> R.string.login_error_invalid_credentials
              LoginError.GENERIC -> R.string.login_error_generic
            }
          )
        }
        val hasError: Boolean = error != null

        // The delayed transition starts only when the error's visibility actually flips, so
        // repeated renders with the same error status animate nothing.
        if (hasError != (loginError.visibility == View.VISIBLE)) {
          TransitionManager.beginDelayedTransition(loginFields)
          loginError.visibility = if (hasError) View.VISIBLE else View.GONE
        }
        // While hasErrorValue holds, the screen switches to its retry form: title and
        // forgot-password hidden, email disabled, and the new-password and try-again texts shown.
        loginTitle.visibility = if (hasErrorValue(state)) View.GONE else View.VISIBLE
        loginEmailLayout.isEnabled = !hasErrorValue(state)
        loginSubtitle.setText(if (hasErrorValue(state)) R.string.justNewPassword else R.string.sign_in)
        loginButton.setText(if (hasErrorValue(state)) R.string.try_again else R.string.imperative_sign_in)
        loginForgotPassword.visibility = if (hasErrorValue(state)) View.GONE else View.VISIBLE

        val loading = state.isLoading
        this@LoginFragment.showLoading(loading)
      }
    }
  }


  fun getViewModel(): LoginViewModel {
    return this.viewModelLazy.value
  }

  override val viewModel: BaseViewModel<LoginState> get() = getViewModel()

  override fun onDestroyView() {
    // Clearing the action stops the backstack service from holding a supplier that references this
    // fragment after its view is gone.
    super.onDestroyView()
    (this.dispatcherLazy as ActionHolder).action = null
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (this.dispatcherLazy as ActionHolder).action = LoginSupplier(this, 3)
    val loginTextWatcher = LoginTextWatcher(this, 0)
    this.binding.loginPasswordEt.addTextChangedListener(loginTextWatcher)
    // Stored in lateinit fields that render reads, so render must not run before this method has
    // set both watchers.
    this.passwordTextWatcher = loginTextWatcher
    val emailTextWatcher = LoginTextWatcher(this, 1)
    this.binding.loginEmailEt.addTextChangedListener(emailTextWatcher)
    this.emailTextWatcher = emailTextWatcher
    binding.loginPasswordEt.setOnEditorActionListener(ImeDoneListener(this, 3))
    this.binding.loginButton.setOnClickListener(LoginClickListener(this, 0))
    binding.loginPasswordEt.onFocusChangeListener = LoginFocusListener(this, 0)
    this.binding.loginEmailEt.onFocusChangeListener = LoginFocusListener(this, 1)
    this.binding.loginForgotPassword.setOnClickListener(LoginClickListener(this, 1))

  }
}
