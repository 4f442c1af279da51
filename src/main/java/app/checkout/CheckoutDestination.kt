/*
 * Declares the checkout screen as a single-top, floating navigation destination under the route
 * "checkout". It supplies the screen's two title strings and a new CheckoutFragment on each
 * request.
 */
package app.checkout

import eu.sydania.lite.R
import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import kotlinx.parcelize.Parcelize

@Parcelize
object CheckoutDestination : FragmentDestination(0) {
    override fun getRoute(): String = "checkout"

    override fun isSingleTop(): Boolean = true

    override fun isFloating(): Boolean = true

    /**
     * arg is not used; the pair holds the checkout title and the cart top-bar title, both read
     * from resources.
     */
    override fun createDestinationState(context: Context, arg: String?): Pair<String, String> {
        return Pair(
            context.getString(app.lite.pay.R.string.checkout_title),
            context.getString(app.lite.pay.R.string.top_bar_title_cart)
        )
    }

    override fun createFragment(): Fragment {
        return CheckoutFragment()
    }
}
