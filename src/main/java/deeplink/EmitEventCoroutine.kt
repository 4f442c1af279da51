/*
 * Emits the shared Key value into the handler's result flow when invoked.
 */
package deeplink

class EmitEventCoroutine(private val viewModel: TransactionDeeplinkHandler) {
    suspend operator fun invoke() {
        viewModel.resultFlow.emit(Key)
    }
}
