package app.flow

import androidx.lifecycle.ViewModel

/** A screen's view model with no dependencies, as FactoryProvider kind 9 builds it; no file reads a member of it yet. */
class FlowViewModel : ViewModel() {
    companion object
}
