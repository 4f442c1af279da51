/*
 * Watches snapshot state through FindVisibleItemAction, skips null results, and feeds the rest to
 * a HomeViewCollector bound to visibleItem, suspending until its coroutine is cancelled.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filterNotNull
import app.calendar.month.CalendarState
import app.forceupdate.HomeViewCollector

suspend fun FirstMostVisibleMonthEffect(
    state: CalendarState,
    density: Float,
    visibleItem: MutableState<VisibleItem?>,
) {
    snapshotFlow {
        app.ui.compose.FindVisibleItemAction(state, density)()
    }
        .filterNotNull()
        .collect(HomeViewCollector(visibleItem, 2))
}
