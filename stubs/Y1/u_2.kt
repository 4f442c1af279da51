package Y1

import androidx.fragment.app.FragmentActivity
import e3.StateChange
import navigator.FragmentNavigator

/**
 * Stand-in for the activity's state changer of the navigation backstack library (an outside library whose names are
 * minified): each state change shows the new top key's screen in the activity's container.
 */
class u_2(activity: FragmentActivity) : e3.a_2 {
    private val navigator = FragmentNavigator(activity.supportFragmentManager)

    override fun a(change: StateChange) = navigator.handleStateChange(change)
}
