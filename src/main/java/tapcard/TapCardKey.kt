package tapcard

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.deeplink.DeeplinkUriFactory
import app.payment.ProgressStep
import app.payment.TransactionRequest
import eu.sydania.lite.R
import eu.sydania.lite.common.core.ActionHolder
import kotlinx.parcelize.Parcelize

@Parcelize
data class TapCardKey(val request: TransactionRequest) : FragmentDestination() {

    override fun configure(factory: DeeplinkUriFactory) {
        // TapCardFragment looks this service up under the same class name and throws if no scope
        // provides it.
        factory.add(ActionHolder(), ActionHolder::class.java.name)
    }

    override fun getRoute(): String {
        return "tap_card"
    }

    /**
     * Pairs the route with the localized screen title.
     */
    override fun createDestinationState(context: Context, route: String): Pair<String, String> {
        val title = context.getString(R.string.screen_title_tap_card)
        return Pair(route, title)
    }

    /**
     * Marks this destination as floating.
     */
    override fun isFloating(): Boolean = true

    override fun createFragment(): Fragment {
        return TapCardFragment()
    }

}

/** How many of the reader's four LEDs are lit: Zero 0 ... Four 4 (TapCardFragment lights the LEDs up to it; Error is drawn apart). */
internal fun ProgressStep.level(): Int = ordinal
