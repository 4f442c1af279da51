package app.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The view model of one screen: starts from [initialState] and emits each later state from
 * [observeState], which the screen's [MviFragment] renders.
 */
abstract class BaseViewModel<S>(val initialState: S) : ViewModel() {
    abstract fun observeState(): Flow<S>
}
