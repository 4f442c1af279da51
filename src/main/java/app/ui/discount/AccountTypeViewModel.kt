package app.ui.discount

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseViewModel
import app.settings.AppSettingsRepository
import app.settings.UserDataRepository
import eu.sydania.lite.SydaniaApplication
import pdfviewer.SimpleDialogViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Language and account type are read once, at construction. Nothing in this class writes
 * accountTypeState afterwards, so later store changes do not reach this state.
 */
class AccountTypeViewModel( appSettingsStore: AppSettingsRepository,
                            userDetailsStore: UserDataRepository) : BaseViewModel<SimpleDialogViewState>(
    // Use the injected stores directly in the initial state
    SimpleDialogViewState(appSettingsStore.currentSettings().language, userDetailsStore.getCurrentUserDetails().accountType)

) {
    val accountTypeState = MutableStateFlow(initialState)
    override fun observeState(): Flow<SimpleDialogViewState> = accountTypeState.asStateFlow()

    companion object {
        // Each access builds a new factory. It creates the view model the same way as kind 0 in
        // ViewModelInitializer.
        val factory: ViewModelProvider.Factory
            // It takes the Application and creates all necessary dependencies.
            get() {
                return viewModelFactory {
                    // The cast fails unless APPLICATION_KEY holds a SydaniaApplication.
                    initializer {
                        // The `this` object is the CreationExtras, from which we can get the Application.
                        val application = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication)
                            .appContainer()
                        AccountTypeViewModel(application.appSettingsStore, application.userDetailsStore)
                    }
                }
            }
    }
}
