/*
 * When the observed lifecycle is destroyed, sets the host's binding to null so the host no longer
 * keeps it.
 */
package app.viewlifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ClearOnDestroyObserver(private val host: ViewLifecycleHost) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        host.binding = null
    }
}
