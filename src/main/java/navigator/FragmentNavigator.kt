package navigator

import androidx.fragment.app.FragmentManager
import app.actions.FragmentDestination
import e3.StateChange
import eu.sydania.lite.R

/**
 * Shows the screen (fragment) of the top key of each state change in the activity's `container`. The screens of the
 * keys below it stay detached (with their view models) until they are on top again; those of keys that left the
 * history are removed.
 */
class FragmentNavigator(private val fragmentManager: FragmentManager) {
    fun handleStateChange(change: StateChange) {
        val key = change.next.a.last() as? FragmentDestination ?: return
        val tag = tagOf(key)
        val tags = change.next.a.filterIsInstance<FragmentDestination>().map(::tagOf)
        val transaction = fragmentManager.beginTransaction()
        // A detached screen is not among `fragments`: those of the previous history's keys are found by their tags.
        val previous = change.previous.a.filterIsInstance<FragmentDestination>().mapNotNull { fragmentManager.findFragmentByTag(tagOf(it)) }
        for (fragment in (fragmentManager.fragments + previous).distinct()) {
            if (fragment.id != R.id.container || fragment.tag == tag) continue
            if (fragment.tag in tags) {
                if (!fragment.isDetached) transaction.detach(fragment)
            } else {
                transaction.remove(fragment)
            }
        }
        val fragment = fragmentManager.findFragmentByTag(tag)
        when {
            fragment == null -> transaction.add(R.id.container, key.createFragment(), tag)
            fragment.isDetached -> transaction.attach(fragment)
        }
        transaction.commitNowAllowingStateLoss()
    }

    companion object {
        /** The tag of [key]'s screen: the key's own text, so two keys of one route keep apart screens. */
        @JvmStatic
        fun tagOf(key: Any): String = key.toString()
    }
}
