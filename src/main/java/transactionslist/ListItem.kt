package transactionslist

import app.model.Transaction
import kotlinx.datetime.LocalDate

/**
 * A row of the transaction list (TransactionsListViewModel builds them, app.compose.TransactionListAdapter shows
 * them): a day's header or one transaction. [id] is the adapter's stable id: headers negative, transactions not.
 */
sealed class ListItem {
    abstract fun id(): Long
}

/** The header of a business day, with the day's total in cents (null when the user may not see it). */
data class DateItem(val date: LocalDate, val total: Long?) : ListItem() {
    override fun id(): Long = -date.toEpochDays().toLong() - 1
}

/** One transaction row; [showDivider] is set on the last row of its day. */
data class TransactionItem(val transaction: Transaction, val showDivider: Boolean) : ListItem() {
    override fun id(): Long = transaction.id.hashCode().toLong() and 0xffffffffL
}
