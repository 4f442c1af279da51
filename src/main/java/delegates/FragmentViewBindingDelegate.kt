package delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.viewlifecycle.ViewLifecycleObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding: built by [bind] from the fragment's view on first use, and dropped
 * when the view is destroyed, so the next view gets a fresh one.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    internal val fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    internal var binding: T? = null

    init {
        // The view-lifecycle observers drop the binding when each view is destroyed.
        fragment.lifecycle.addObserver(ViewLifecycleObserver(this))
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        check(fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "The binding is read after the view was destroyed"
        }
        return bind(fragment.requireView()).also { binding = it }
    }
}

/** The view binding of this fragment's view, made by [bind]. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind)
