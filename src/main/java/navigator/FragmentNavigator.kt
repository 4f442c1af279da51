package navigator

import androidx.fragment.app.FragmentManager
import app.actions.FragmentDestination
import di.appComponent
import e3.StateChange
import eu.sydania.lite.R

/**
 * Shows the screen (fragment) of the top key of each state change in the activity's `container`; a key with no screen
 * of its own gives way to the screen it stands for (AppNavigator.showInPlace).
 */
class FragmentNavigator(private val fragmentManager: FragmentManager) {
    fun handleStateChange(change: StateChange) {
        val top = change.next.a.last()
        val key = top as? FragmentDestination ?: return appComponent(fragmentManager.host.context).sessionStateHolder.showInPlace(top)
        fragmentManager.beginTransaction()
            .replace(R.id.container, key.createFragment(), key.route)
            .commitNowAllowingStateLoss()
    }
}
