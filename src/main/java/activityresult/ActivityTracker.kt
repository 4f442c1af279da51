package activityresult

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The activity in front. The main activity sets [activity] when it is created, clears it when it is destroyed and
 * adds [lifecycleObserver], which hands the activity to [activityFlow] while it is started, so that result requests
 * (app.utils.AppUtils.requestPermission) wait for a started activity.
 */
object ActivityTracker {
    var activity: ComponentActivity? = null

    private val started = MutableStateFlow<ComponentActivity?>(null)

    val activityFlow: Flow<ComponentActivity> = started.filterNotNull()

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            started.value = owner as? ComponentActivity
        }

        override fun onStop(owner: LifecycleOwner) {
            if (started.value === owner) started.value = null
        }
    }

    fun currentActivity(): ComponentActivity? = activity
}
