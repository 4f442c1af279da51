package app.panel

import androidx.lifecycle.ViewModel

/** A screen's view model with no dependencies, as FactoryProvider kind 24 builds it; no file reads a member of it yet. */
class PanelViewModel : ViewModel() {
    companion object
}
