package app.ui.lambdas

import errorhandling.CodeMismatchException
import errorhandling.NetworkException

/**
 * Predicates that recognise easy-login failures: [wrongCodeMatcher] matches a
 * CodeMismatchException, [tooManyRequestsMatcher] a NetworkException.
 */
class ErrorMatcher(val kind: Int) : Function1<Throwable, Boolean> {
    /**
     * Kind 0 matches CodeMismatchException; any other kind matches NetworkException. Subclasses
     * match too, since this uses an is check.
     */
    override fun invoke(error: Throwable): Boolean {
        when (kind) {
            0 -> return error is CodeMismatchException
            else -> return error is NetworkException
        }
    }

    companion object {
        /** Matches a thrown CodeMismatchException. */
        @JvmField
        val wrongCodeMatcher = ErrorMatcher(0)

        /** Matches a thrown NetworkException (too many requests). */
        @JvmField
        val tooManyRequestsMatcher = ErrorMatcher(1)
    }
}
