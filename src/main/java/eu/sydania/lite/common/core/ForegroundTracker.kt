/*
 * Tracks whether the app process is in the foreground as a state flow, starting at OnBackground
 * until something updates mutableState. At construction it attaches a ForegroundObserver, given
 * this tracker, to the process lifecycle, and isInForeground derives a Boolean from the state.
 */
package eu.sydania.lite.common.core

import androidx.lifecycle.ProcessLifecycleOwner
import app.payment.AppLifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class ForegroundTracker {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val mutableState = MutableStateFlow(AppLifecycleState.OnBackground)
    val state = mutableState.asStateFlow()

    /** True while the app is in the foreground. */
    val isInForeground: Flow<Boolean> = state.map { it == AppLifecycleState.OnForeground }

    init {
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        processLifecycle.addObserver(ForegroundObserver(this))
    }

}
