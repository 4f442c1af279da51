package navigation

import androidx.fragment.app.Fragment
import navigator.Backstack

/** A screen's way to the back stack that shows it. */
object FragmentNavigation {
    @JvmStatic
    fun getBackstack(fragment: Fragment): Backstack =
        (fragment.requireActivity().supportFragmentManager.findFragmentByTag(NavigatorHostFragment.TAG) as NavigatorHostFragment).backstack
}
