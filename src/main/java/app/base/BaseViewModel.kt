package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The view model of one screen: starts from [initialState] and emits each later state from
 * [observeState], which the screen's [MviFragment] renders.
 */
abstract class BaseViewModel<S>(val initialState: S) : ViewModel() {
    abstract fun observeState(): Flow<S>

    /**
     * The latest state. Built on first use, so that [observeState] runs only once the subclass
     * is fully constructed; it is collected for as long as the view model lives.
     */
    internal val states: StateFlow<S> by lazy {
        observeState().stateIn(viewModelScope, SharingStarted.Eagerly, initialState)
    }

    val currentState: S get() = states.value

    fun currentState(): S = states.value
}
