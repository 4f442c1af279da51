/*
 * Builds a view model for a TransactionRequest from the SydaniaApplication's appContainer,
 * choosing the class by an integer type. TapCardFragment registers it with type 0 in its
 * viewModels factory.
 */
package tapcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.talmetix.TransactionViewModel
import app.payment.TransactionRequest
import eu.sydania.lite.SydaniaApplication

/**
 * Type is not range-checked: 0 gives TapCardViewModel, and every other value, negative included,
 * gives TransactionViewModel.
 */
class ViewModelInitializer(private val value: TransactionRequest, private val type: Int): (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel {
        // Throws if the extras lack the application key or the application is not a
        // SydaniaApplication.
        val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication
        return when(this.type) {
            // The with block brings appContainer members into scope, so each constructor argument
            // is read from it.
            0 -> with(application.appContainer) {
                TapCardViewModel(
                    value,
                    eventTracker,
                    appServices.terminalController,
                    wtaOutgoingMessageDispatcher,
                    nfcManager,
                    eventBusState
                )
            }
            else -> with(application.appContainer) {
                // Any non-zero type lands here, and a caller that expects TapCardViewModel would
                // then fail its cast.
                TransactionViewModel(
                    value,
                    navigator,
                    eventBusState,
                    eventTracker,
                    wtaOutgoingMessageDispatcher,
                    dataStoreFactory,
                    paymentsManager,
                    eventBusState,
                    userDetailsStore,
                    deviceSettings,
                    sessionCoordinator,
                    pushHandler,
                    ecrSessionManager
                )
            }
        }
    }
}
