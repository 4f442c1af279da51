package navigation

import android.app.Activity

/** The activity's back stack, from the backstack library's host fragment; throws before the activity set it up. */
object BackstackExtensions {
    @JvmStatic
    fun backstack(activity: Activity): e3.e_2 =
        @Suppress("DEPRECATION") (activity.fragmentManager.findFragmentByTag(f3.a_2.TAG) as f3.a_2).j
}
