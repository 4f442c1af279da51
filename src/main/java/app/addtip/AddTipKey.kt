/*
 * Navigation key that carries the bill amount in cents to the tip screen, creates a TipFragment
 * for it, and pairs the given route with the localized add-tip title as destination state.
 */
package app.addtip

import eu.sydania.lite.R
import android.content.Context

import androidx.fragment.app.Fragment

import app.actions.FragmentDestination

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AddTipKey(
    val amountCents: Long
) : FragmentDestination() {
    override fun getRoute(): String = ADD_TIP
    override fun createFragment(): Fragment = TipFragment()
    override fun createDestinationState(context: Context, route: String?): Pair<String?, String> =
        Pair(route, context.getString(R.string.add_tip_title))
    private companion object {
        private const val ADD_TIP: String = "add_tip"
    }
}
