/*
 * Shows a list of transactions in a RecyclerView, where each row hosts a Compose TransactionItem
 * inside a ComposeView. Callers fill the public items list directly. getItemCount and binding read
 * from that list, and each bind passes whether the row is the last one.
 */
package app.transactiondetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTransactionBinding
import app.model.Transaction
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter

class TransactionAdapter(
    val currencyFormatter: CurrencyFormatter
) : RecyclerView.Adapter<TransactionViewHolder>() {

    val items = mutableListOf<Transaction>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself. The layout's root
        // must be a ComposeView, or the cast below throws ClassCastException.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transaction, parent, false) ?: throw NullPointerException("rootView")
        val composeView = view as ComposeView
        // The ComposeView is passed twice because it is both the binding's root and its compose
        // view.
        return TransactionViewHolder(ItemTransactionBinding(composeView, composeView))
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val item = items[position]
        // isLast is computed when the row is bound, so it reflects the list size at that moment.
        val isLast = position == items.lastIndex
        val composeView = holder.binding.composeView
        // With this strategy the composition is disposed when the view tree's lifecycle is
        // destroyed, not when RecyclerView detaches the view, so recycled rows keep their
        // composition. setContent then replaces the previous row's content.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            TransactionItem(item, currencyFormatter, isLast)
        }
    }

    override fun getItemCount(): Int = items.size

}
