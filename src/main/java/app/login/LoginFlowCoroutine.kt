/*
 * Runs signInCoroutine under the LoginProcessError handler with a deferred on-error action,
 * registers separate catches for auth and network exceptions, and only then starts handling.
 */
package app.login

import app.deferred.DeferredErrorAction
import errorhandling.SydaniaErrorCode

suspend fun loginFlowCoroutine(viewModel: LoginViewModel) {
  val errorHandler = viewModel.errorHandler
  val type = SydaniaErrorCode.LoginProcessError
  val handling = errorHandler.execute(type) { signInCoroutine(viewModel) }
      .withOnError(DeferredErrorAction(viewModel, 29))
  handling.addCatch(ErrorTypeMatcher.authErrorMatcher, LoginErrorHandler(viewModel, 0))
  handling.addCatch(ErrorTypeMatcher.networkErrorMatcher, LoginErrorHandler(viewModel, 1))
  handling.handle()
}
