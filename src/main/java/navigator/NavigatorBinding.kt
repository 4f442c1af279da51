package navigator

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** The back stack together with the activity whose container shows its top screen. */
class NavigatorBinding(val backstack: Backstack, val activity: FragmentActivity) {
    val context: Context get() = activity
}
