package eu.sydania.lite.common.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.payment.AppLifecycleState

/** Follows the process lifecycle into [tracker]'s state: started is foreground, stopped is background. */
class ForegroundObserver(private val tracker: ForegroundTracker) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        tracker.mutableState.value = AppLifecycleState.OnForeground
    }

    override fun onStop(owner: LifecycleOwner) {
        tracker.mutableState.value = AppLifecycleState.OnBackground
    }
}
