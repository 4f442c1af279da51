package navigation

import androidx.fragment.app.Fragment
import navigator.Backstack

/** A screen's way to the back stack that shows it. */
object FragmentNavigation {
    @JvmStatic
    fun getBackstack(fragment: Fragment): Backstack =
        @Suppress("DEPRECATION") (fragment.requireActivity().fragmentManager.findFragmentByTag(f3.a_2.TAG) as f3.a_2).j
}
