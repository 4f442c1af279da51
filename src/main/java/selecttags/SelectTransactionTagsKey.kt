package selecttags

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import kotlinx.parcelize.Parcelize
import app.payment.Payment

/**
 * Parcelable, so saleData must be a type Parcelize can write.
 */
@Parcelize
internal data class SelectTransactionTagsKey(val saleData: Payment) : FragmentDestination() {

  override fun createFragment(): Fragment = SelectTransactionTagsFragment()

  override fun isFloating(): Boolean = true

  override fun getRoute(): String = "select_transaction_tags"

    /**
     * Keeps the given path as-is and pairs it with the screen title.
     */
    override fun createDestinationState(context: Context, path: String?): Pair<String?, String> =
        path to context.getString(R.string.title_select_transaction_tags)
}
