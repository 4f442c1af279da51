/*
 * Loads one page of transactions after a delay and publishes it to the view model's state. The
 * session's role picks the repository call, and the stored page token is sent and then replaced by
 * the response's token. firstPage decides whether the list is replaced or extended. Daily totals
 * become date and cents pairs merged into extras. Any exception turns into an error state, and
 * loading is cleared on the early return and at the end.
 */
package app.home.transactions

import app.model.LoadingState
import checks.AppLogger
import eu.sydania.lite.common.data.domain.Role
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate

suspend fun fetchTransactionsCoroutine(delayMillis: Long, viewModel: TransactionsViewModel) {
    delay(delayMillis)
    try {
        val sessionDetails = viewModel.session.getUserDetails()

        val role = sessionDetails.role
        val businessId = sessionDetails.businessId
        val userId = sessionDetails.userId
        val response = when (role) {
            // Return leaves the whole function and skips the final reset, so loading is cleared
            // here; no state is emitted.
            Role.USER, Role.UNASSIGNED, Role.BUSINESS_EMPLOYEE -> run {
                AppLogger.warn("user role not supported")
                viewModel.loading = false
                return
            }

            Role.TERMINAL -> viewModel.repository.fetchTerminalTransactions(userId, businessId, viewModel.pageToken)
            Role.BUSINESS, Role.BUSINESS_OWNER ->
                viewModel.repository.fetchBusinessTransactions(userId, businessId, viewModel.pageToken)

            // Caught below, so an unknown role ends in the error state rather than a crash.
            Role.UNKNOWN -> throw IllegalStateException("Unknown role: $role")
        }


        val transactions = when {
            // Later pages are appended after the shown list, and distinctBy keeps the first copy of
            // each id, so a refetched transaction keeps its place.
            viewModel.firstPage -> response.transactions.map { dto -> viewModel.run { dto.toPayment() } }

            else -> viewModel.transactions.plus(response.transactions.map { dto -> viewModel.run { dto.toPayment() } })
                .distinctBy { it.id }
        }

        viewModel.transactions = transactions

        // Totals are keyed by "year-month-day" and converted to cents
        val analyticsParams = response.totals.map { (localDateStr, totalAmount) ->
            val (year, month, day) = localDateStr.split("-")
            // Rounding rather than truncating matters: an amount of 12.34 gives 1233.9999999999998
            // as a double, which roundToLong turns into 1234.
            Pair(
                LocalDate(year.toInt(), month.toInt(), day.toInt()),
                (totalAmount.toDouble() * 100).roundToLong()
            )
        }

        val metrics = viewModel.extras + analyticsParams

        viewModel.extras = metrics
        viewModel.pageToken = response.pageToken
        viewModel.state.tryEmit(
            viewModel.state.value.copy(
                loadingState = LoadingState.None,
                transactions = viewModel.transactions,
                totals = viewModel.extras,
                hasNextPage = viewModel.pageToken != null,
                error = false,
            )
        )
        // Cleared only after a successful emit, so a failed first load stays a first load and the
        // next try still replaces the list.
        viewModel.firstPage = false

        Clock.System.now()
    } catch (e: Exception) {
        AppLogger.error("Error fetching transactions", throwable = e)
        viewModel.analytics.logEvent(
            "error_fetching_transactions",
            Pair("non_fatal_exception_message", e.message.orEmpty().take(100))
        )
        // On the first page the list is null and hasNextPage false. Later, the shown list stays
        // and paging continues while the unchanged token remains, so a retry asks for the same
        // page.
        viewModel.state.tryEmit(
            viewModel.state.value.copy(
                loadingState = LoadingState.None,
                transactions = if (viewModel.firstPage) null else viewModel.transactions,
                hasNextPage = !(viewModel.firstPage || viewModel.pageToken == null),
                error = true,
            )
        )
    }
    viewModel.loading = false
}
