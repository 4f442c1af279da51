package errorhandling

import android.util.Log
import app.payment.ErrorPresenter
import checks.AppLogger
import app.retry.toErrorType
import kotlinx.coroutines.CancellationException

internal data class ErrorHandlerContext(
    // The block to execute
    val block: suspend () -> Unit,

    // Sydania error code
    val sydaniaErrorCode: SydaniaErrorCode,

    // Callback to be invoked on error
    val onError: (() -> Unit)?,

    // Error presenter to show errors
    val errorPresenter: ErrorPresenter
) {
    /**
     * Predicate and handler pairs are tried in insertion order. A handler returns true when it
     * fully dealt with the error.
     */
    private val handlers = mutableListOf<Pair<(Exception) -> Boolean, (Exception) -> Boolean>>()

    // Add a catch block
    fun addCatch(predicate: (Exception) -> Boolean, handler: (Exception) -> Boolean): ErrorHandlerContext {
        handlers.add(predicate to handler)
        return this
    }

    // Handle the block and any errors
    suspend fun handle() {
        try {
            block()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops, and it never reaches the
            // handlers, onError or the presenter.
            if (e is CancellationException) throw e
            AppLogger.d("Found error", Log.INFO, e)

            // Here we should use the handlers to see if any of them can handle the error
            val success = handlers.firstOrNull { it.first(e) }?.second?.invoke(e) ?: false

            // Only the first matching handler runs. If none matches or it returns false, onError
            // runs before the error is shown.
            if (success.not()) {
                onError?.invoke()
                val errorType = e.toErrorType()
                errorPresenter.showError(errorType, sydaniaErrorCode, e.message)
            }
        }
    }

    fun withOnError(onError: (() -> Unit)?): ErrorHandlerContext {
        return ErrorHandlerContext(
            block = block,
            sydaniaErrorCode = sydaniaErrorCode,
            onError = onError,
            errorPresenter = errorPresenter
        ).also { it.handlers.addAll(handlers) }
    }

    override fun toString(): String =
        "ErrorHandlerContextImp(block=$block, sydaniaErrorCode=$sydaniaErrorCode, onError=$onError, errorPresenter=$errorPresenter)"
}
