package providers

import androidx.lifecycle.viewmodel.viewModelFactory
import app.main.HomeViewModel
import app.realtime.homeViewModelInitializer

/** The objects that activities ask for on first use; [kind] picks one: 7 the factory of the main screen's view model. */
class SharedProviders(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        7 -> viewModelFactory { addInitializer(HomeViewModel::class, homeViewModelInitializer) }
        else -> throw IllegalArgumentException("No object for kind $kind")
    }
}
