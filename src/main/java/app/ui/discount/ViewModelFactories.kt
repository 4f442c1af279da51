package app.ui.discount

import androidx.lifecycle.ViewModelProvider
import app.base.AppViewModelFactory

/** The factory FactoryProvider kinds 22, 23 and 27 hand out: the app's view-model factory, which builds from the container. */
object ViewModelFactories {
    fun createFactory(): ViewModelProvider.Factory = AppViewModelFactory
}
