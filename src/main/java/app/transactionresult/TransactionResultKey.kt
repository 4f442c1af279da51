package app.transactionresult

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.payment.PaymentSessionParcelable
import app.shifts.api.ScreenType
import kotlinx.parcelize.Parcelize

/**
 * The payment result screen (ResolveReviewMode pushes it after a card transaction): the session to show, whether
 * every section shows, and the review screen that follows. The fragment reads it back as its nav args.
 */
@Parcelize
data class TransactionResultKey(
    val paymentSessionParcelable: PaymentSessionParcelable,
    val showAllSections: Boolean,
    val reviewMode: ScreenType,
) : FragmentDestination() {

    /** The nav args' names for the session and the screen type (ResultScreenCallback reads them so). */
    val transactionWrapper: PaymentSessionParcelable get() = paymentSessionParcelable
    val screenType: ScreenType get() = reviewMode

    override fun getRoute(): String = "transaction_result"

    override fun createFragment(): Fragment = TransactionResultFragment()

    override fun createDestinationState(context: Context, route: String): Pair<String, String?> = Pair(route, null)

    /** A new result replaces the old one rather than reusing its screen. */
    override fun isReusable(): Boolean = false
}
