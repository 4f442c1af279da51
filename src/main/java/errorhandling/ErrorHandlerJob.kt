/*
 * Suspends while the given ErrorHandlerContext runs its block and handles any error.
 */
package errorhandling

import kotlinx.coroutines.CoroutineScope

internal class ErrorHandlerJob(
    private val handler: ErrorHandlerContext,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        handler.handle()
    }
}
