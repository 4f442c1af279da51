/*
 * Keeps a ViewLifecycleOwnerObserver on the host fragment's view-lifecycle-owner LiveData from the
 * observed lifecycle's create to its destroy. Because observeForever is used, the observer must be
 * removed explicitly.
 */
package app.viewlifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(private val host: ViewLifecycleHost) : DefaultLifecycleObserver {
    /**
     * A single instance is kept so removeObserver in onDestroy removes exactly the observer that
     * onCreate added.
     */
    private val observer = ViewLifecycleOwnerObserver(host)

    override fun onCreate(owner: LifecycleOwner) {
        host.fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        host.fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}
