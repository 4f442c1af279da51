/*
 * Predicate that tests an exception's type: kind 0 matches AuthException, every other kind matches
 * NetworkException, and the companion holds one instance of each.
 */
package app.login

import errorhandling.AuthException
import errorhandling.NetworkException

class ErrorTypeMatcher(
  private val kind: Int,
) : (Exception) -> Boolean {

  override fun invoke(p1: Exception): Boolean {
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
