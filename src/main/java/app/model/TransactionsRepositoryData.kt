package app.model

/**
 * transactions is nullable, distinct from an empty list; totals are keyed by Int.
 */
data class TransactionsRepositoryData(
    val loading: LoadingState,
    val transactions: List<Transaction>?,
    val totals: Map<Int, Long>,
    val hasNextPage: Boolean,
    val error: Boolean,
)
