/*
 * Registers the transactions list as a navigation destination with a fixed route, two titles read
 * from string resources, and a new TransactionsListFragment for each createFragment call.
 */
package transactionslist

import app.actions.FragmentDestination
import androidx.fragment.app.Fragment
import eu.sydania.lite.R
import kotlinx.parcelize.Parcelize

@Parcelize
object TransactionsListScreen : FragmentDestination(0) {

    override fun getRoute(): String {
        return "transactions_list"
    }

    /**
     * userId is not used, so every user gets the same pair of titles.
     */
    override fun createDestinationState(context: android.content.Context, userId: String): Pair<String, String> {
        return Pair(context.getString(R.string.home_recent_transactions), context.getString(R.string.nav_title_end_of_day_history))
    }

    override fun createFragment(): Fragment {
        return TransactionsListFragment()
    }
}
