package navigator

import androidx.fragment.app.FragmentManager
import app.actions.FragmentDestination
import e3.StateChange
import eu.sydania.lite.R

/** Shows the screen (fragment) of the top key of each state change in the activity's `container`. */
class FragmentNavigator(private val fragmentManager: FragmentManager) {
    fun handleStateChange(change: StateChange) {
        val key = change.next.a.last() as? FragmentDestination ?: return
        fragmentManager.beginTransaction()
            .replace(R.id.container, key.createFragment(), key.route)
            .commitNowAllowingStateLoss()
    }
}
