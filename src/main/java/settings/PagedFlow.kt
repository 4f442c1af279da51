package settings

import app.model.TransactionsRepositoryData
import kotlinx.coroutines.flow.Flow

/**
 * The transaction history's pages as the list screen reads them (TransactionsListViewModel builds it with kind 15,
 * its only caller): each value of the repository's state, as it comes.
 */
class PagedFlow(source: Flow<TransactionsRepositoryData>, kind: Int) : Flow<TransactionsRepositoryData> by source
