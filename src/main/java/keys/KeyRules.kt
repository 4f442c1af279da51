package keys

import app.actions.FragmentDestination
import app.transactionresult.TransactionResultKey
import ui.lambdas.DeeplinkRoute

/** Rules over the screen keys that the main activity applies. */
object KeyRules {
    /** A finished payment (its result screen on top of the checkout) empties the cart. */
    @JvmStatic
    fun resetsCart(key: FragmentDestination): Boolean = key is TransactionResultKey

    /** The start screen is the initial one unless a deep link's screen took its place. */
    @JvmStatic
    fun isInitial(key: FragmentDestination): Boolean = key !== DeeplinkRoute
}
