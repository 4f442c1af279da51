/*
 * Signs the user in with the email and password held in the current login state, then clears the
 * loading flag through a compare-and-set loop. What follows depends on the view model's pending
 * login action. A request that throws leaves the function before the reset, so loading is not
 * cleared here on failure.
 */
package app.login

import app.analytics.logEvent
import app.login.events.emitLoginAction
import app.login.state.LoginState
import app.otp.OtpKey
import app.payment.AuthType
import eu.sydania.lite.authentication.common.remote.SignInRequest
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun signInCoroutine(viewModel: LoginViewModel) {
  with(viewModel) {
    val tokenRequest = viewModel.loginAction
    val email = viewModel.currentState().email
    val password = viewModel.currentState().password
    // Without a token request, the user signs in and the answer's session goes to the one-time-code screen. With one, the
    // credentials are posted and the request is dispatched afterwards.
    if (tokenRequest == null) {
      val response = authenticationApi.signIn(email, password)
      var prev: LoginState
      var next: LoginState
      do {
        prev = mutableState.value
        next = prev.copy(isLoading = false)
      } while (!mutableState.compareAndSet(prev, next))
      logEvent(authenticationAnalytics.logger, "login_successful")
      // The email is reread from the state after the reset and paired with the session returned by
      // signIn.
      sydaniaNavigator.navigate(OtpKey(AuthType.LOGIN, viewModel.currentState().email, response.session))
    } else {
      // The response is not inspected; the body is a SignInRequest whose third argument is false,
      // sent as JSON to the "signIn" path.
      authenticationApi.client.post {
        authenticationApi.remotePathProvider.applyPath(this, "signIn")
        setBody(SignInRequest(email, password, false))
        contentType(ContentType.Application.Json)
      }
      var prev: LoginState
      var next: LoginState
      do {
        prev = mutableState.value
        next = prev.copy(isLoading = false)
      } while (!mutableState.compareAndSet(prev, next))
      loginForActionService.emitLoginAction(tokenRequest)
    }
  }
}
