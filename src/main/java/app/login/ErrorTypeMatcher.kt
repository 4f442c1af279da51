package app.login

import errorhandling.AuthException
import errorhandling.NetworkException

/**
 * Error predicate: kind 0 matches AuthException, and any other kind matches NetworkException.
 */
class ErrorTypeMatcher(
  private val kind: Int,
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    return when(kind) {
        0 -> p1 is AuthException
      else -> p1 is NetworkException
    }
  }

  companion object {
    val authErrorMatcher = ErrorTypeMatcher(0)
    val networkErrorMatcher = ErrorTypeMatcher(1)
  }
}
