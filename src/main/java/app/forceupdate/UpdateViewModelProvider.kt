/*
 * Supplies values for UpdateFragment according to kind. Kind 0 fetches and casts the fragment's
 * screen arguments, and any other kind builds a factory that can create HomeViewModel. The
 * fragment's stateLazy uses kind 0, and its view-model lazy uses the factory kind.
 */
package app.forceupdate

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.navigation.requireScreenArgs
import androidx.lifecycle.ViewModelProvider
import app.forceupdate.HomeViewModel
import eu.sydania.lite.SydaniaApplication

internal class UpdateViewModelProvider(private val fragment: UpdateFragment, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> requireScreenArgs(fragment) as UpdateScreenArgs
        else -> {
            // Read once here, so every HomeViewModel this factory builds shares this state.
            val updateState = fragment.stateLazy.value.updateState
            InitializerViewModelFactoryBuilder()
                .apply {
                    addInitializer(HomeViewModel::class) {
                        // The application key in the creation extras must hold the
                        // SydaniaApplication, whose container supplies all four dependencies.
                        val container = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).container()
                        HomeViewModel(updateState = updateState, homeAnalytics = container.eventTracker, navigator = container.navigator, manualUpdater = container.authRepository, helpCenterUrlProvider = container.stringsProvider)
                    }
                }
                .build()
        }
    }
}
