/*
 * Navigation key for the web page screen. It carries the url and title, creates HtmlFragment,
 * registers a new ActionHolder under its class name for that fragment's back handling, and uses
 * title as the screen label.
 */
package app.html

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.deeplink.DeeplinkUriFactory
import eu.sydania.lite.common.core.ActionHolder
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class HtmlKey(
    val url: String,
    val title: String,
) : FragmentDestination() {
    override fun getRoute(): String = "html_screen"

    override fun createFragment(): Fragment = HtmlFragment()

    override fun configure(configurator: DeeplinkUriFactory) {
        configurator.add(
            ActionHolder(),
            ActionHolder::class.java.name,
        )
    }

    override fun createDestinationState(
        context: Context,
        label: String?,
    ): Pair<String, String?> = Pair(title, null)
}
