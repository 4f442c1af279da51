/*
 * Holds a transaction row's binding and, on a tap, passes the transaction of the item currently
 * bound to onClickTransaction.
 */
package app.compose

import androidx.recyclerview.widget.RecyclerView
import app.deferred.CaptureFunction
import app.databinding.TransactionRowViewBinding
import eu.sydania.lite.common.core.CurrencyFormatter
import transactionslist.TransactionItem

internal class TransactionViewHolder(
    val binding: TransactionRowViewBinding,
    val currencyFormatter: CurrencyFormatter,
    onClickTransaction: CaptureFunction,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.transactionView.setOnClickListener {
            transactionItem?.let { onClickTransaction(it.transaction) }
        }
    }

    /**
     * Set by the adapter on each bind. While it is null, taps are ignored.
     */
    var transactionItem: TransactionItem? = null
}
