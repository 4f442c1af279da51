/*
 * Supplies TransactionFragment's view model lazily. Its factory reads the request from
 * composeContent only when the view model is first created, then builds the view model through
 * tapcard.ViewModelInitializer with that request.
 */
package app.talmetix

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

fun TransactionFragment.viewModels(): Lazy<TransactionViewModel> {
    val composeContent = this.composeContent
    return viewModels<TransactionViewModel>(factoryProducer = {
        val transactionRequest = composeContent.value.request
        val initializer = InitializerViewModelFactoryBuilder().apply {
            addInitializer(TransactionViewModel::class) {
                // The initializer's result is cast, so a value that is not a TransactionViewModel
                // fails here with a ClassCastException.
                tapcard.ViewModelInitializer(transactionRequest, 1)(this) as TransactionViewModel
            }
        }.build()
        initializer
    })
}
