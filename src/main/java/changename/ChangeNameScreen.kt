/*
 * Navigation destination with route "change_name" that is not reusable. It pairs the given route
 * with a string resource and builds a new ChangeNameFragment on every createFragment call.
 */
package changename

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import kotlinx.parcelize.Parcelize

@Parcelize
object ChangeNameScreen : FragmentDestination(0) {

    override fun getRoute(): String = "change_name"

    override fun isReusable(): Boolean = false

    override fun createDestinationState(context: Context, route: String?): Pair<String?, String> = Pair(
        route,
        context.getString(2131952933)
    )

    override fun createFragment(): Fragment {
        return ChangeNameFragment()
    }
}
