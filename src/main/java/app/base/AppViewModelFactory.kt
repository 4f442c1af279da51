package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.selectprocessor.SelectProcessorViewModel
import eu.sydania.lite.SydaniaApplication

/**
 * The app's view-model factory for screens that name no factory of their own (`viewModels { AppViewModelFactory }`):
 * it builds the asked view model from the application's container.
 */
object AppViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
        return when (modelClass) {
            SelectProcessorViewModel::class.java -> SelectProcessorViewModel(
                container.appSettingsStore, container.sessionStateHolder, container.eventTracker, container.pushHandler,
            )
            else -> throw IllegalArgumentException("No factory for ${modelClass.name}")
        } as T
    }
}
