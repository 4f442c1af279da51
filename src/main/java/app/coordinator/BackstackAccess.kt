package app.coordinator

import androidx.fragment.app.Fragment
import navigation.FragmentNavigation
import navigator.Backstack

/** A screen event; its companion reaches the back stack that shows a fragment. */
interface BackstackAccess {
    companion object {
        @JvmStatic
        fun backstackOf(fragment: Fragment): Backstack = FragmentNavigation.getBackstack(fragment)
    }
}

/** The back stack that shows this fragment. */
fun Fragment.backstackAccess(): Backstack = BackstackAccess.backstackOf(this)
