package navigation

import androidx.fragment.app.Fragment
import navigator.Backstack

/** A fragment without a view that the navigator adds to the activity, so that its screens find the back stack. */
class NavigatorHostFragment : Fragment() {
    lateinit var backstack: Backstack

    companion object {
        const val TAG = "NAVIGATOR_BACKSTACK_HOST"
    }
}
