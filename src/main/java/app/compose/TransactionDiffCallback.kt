/*
 * Lets the list adapter's diffing decide whether two rows are the same entry (transactions matched
 * by id, headers by date) and whether their shown data changed.
 */
package app.compose

import androidx.recyclerview.widget.DiffUtil
import transactionslist.DateItem
import transactionslist.ListItem
import transactionslist.TransactionItem

internal class TransactionDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(
        oldItem: ListItem,
        newItem: ListItem,
    ): Boolean {
        return if (oldItem is TransactionItem && newItem is TransactionItem) {
            oldItem.transaction.id == newItem.transaction.id
        } else if (oldItem is DateItem && newItem is DateItem) {
            oldItem.date == newItem.date
        } else {
            // A transaction and a date header never count as the same item, so a row that changes
            // kind is treated as a removal plus an insertion.
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: ListItem,
        newItem: ListItem,
    ): Boolean {
        return oldItem == newItem
    }
}
