/*
 * After waiting delayMillis, fetches one page of shifts for the current user's business and merges
 * it into the list held by ShiftViewModel. The view model's shifts, nextPageToken and firstPage
 * flags carry paging state from one run to the next. Each run ends by emitting a ShiftsUiState and
 * clearing the loading flag.
 */
package app.home.transactions

import android.util.Log
import app.model.LoadingState
import app.model.ShiftsUiState
import checks.AppLogger
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock

class ShiftsRefreshJob(
    private val delayMillis: Long,
    private val viewModel: ShiftViewModel
) {

    suspend fun run() {
        delay(delayMillis)

        try {
            val user = viewModel.userDetailsStore.getCurrentUserDetails()
            val dto = viewModel.homeApi.getShifts(
                businessId = user.businessId,
                nextPageToken = viewModel.nextPageToken
            )

            // The first page replaces the list. Later pages append, and distinctBy keeps the first
            // entry per uuid: existing [a, b] plus page [b, c] gives [a, b, c] with the old b.
            val newList = if (viewModel.firstPage) {
                dto.shifts.map { viewModel.toShiftModel(it, user) }
            } else {
                (viewModel.shifts + dto.shifts.map {
                    viewModel.toShiftModel(
                        it,
                        user
                    )
                }).distinctBy { it.uuid }
            }

            viewModel.shifts = newList
            viewModel.nextPageToken = dto.nextPageToken
            viewModel.state.tryEmit(
                ShiftsUiState(
                    loading = LoadingState.None,
                    shifts = viewModel.shifts,
                    hasNextPage = viewModel.nextPageToken != null,
                    error = false
                )
            )
            // firstPage turns false only after a successful fetch, so a failed first load is
            // retried as a first page.
            viewModel.firstPage = false
            viewModel.lastFetchTime = Clock.System.now()
        } catch (e: Exception) {
            AppLogger.logException("Error fetching shifts", Log.INFO, e)
            viewModel.state.tryEmit(
                ShiftsUiState(
                    loading = LoadingState.None,
                    shifts = if (viewModel.firstPage) null else viewModel.shifts,
                    hasNextPage = !viewModel.firstPage && viewModel.nextPageToken != null,
                    error = true
                )
            )
        }
        // This runs after both a successful fetch and a caught failure.
        viewModel.loading = false
    }
}
