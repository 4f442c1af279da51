package listmodel

import app.model.LoadingState
import transactionslist.ListItem

/**
 * The transaction list screen's state (TransactionsListViewModel): the paging state, and [items] the rows in
 * order (a DateItem per business day, then its TransactionItems), null until a first page is there.
 */
data class TransactionsListState(
    val loading: LoadingState,
    val hasNextPage: Boolean,
    val showError: Boolean,
    val items: List<ListItem>?,
)
