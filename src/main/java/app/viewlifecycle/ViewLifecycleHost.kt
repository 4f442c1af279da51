package app.viewlifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import delegates.FragmentViewBindingDelegate

/** What the view-lifecycle observers serve: a fragment's view-binding delegate (its fragment and its binding). */
typealias ViewLifecycleHost = FragmentViewBindingDelegate<*>

/** Told each view lifecycle owner of the host's fragment (ViewLifecycleObserver): the owner's destroy drops the binding. */
class ViewLifecycleOwnerObserver(private val host: ViewLifecycleHost) : Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        value?.lifecycle?.addObserver(ClearOnDestroyObserver(host))
    }
}
