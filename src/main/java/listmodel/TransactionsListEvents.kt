package listmodel

import app.coordinator.BackstackAccess
import app.model.Transaction

/** The transaction list screen's events (TransactionsListViewModel.onAction). */
data class TransactionClicked(val transaction: Transaction) : BackstackAccess

/** Pull to refresh. */
object RefreshClicked : BackstackAccess

/** The list scrolled to its end: the next page is wanted. */
object LoadNextPage : BackstackAccess

/** The error view's button. */
object RetryClicked : BackstackAccess
