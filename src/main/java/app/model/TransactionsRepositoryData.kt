package app.model

import kotlinx.datetime.LocalDate

/**
 * transactions is nullable, distinct from an empty list; totals are keyed by the day (LocalDate).
 */
data class TransactionsRepositoryData(
    val loading: LoadingState,
    val transactions: List<Transaction>?,
    val totals: Map<LocalDate, Long>,
    val hasNextPage: Boolean,
    val error: Boolean,
)
