/*
 * Builds the body of a date-picking dialog: a year dropdown and a month dropdown limited to the
 * range from startDate to endDate, then the calendar drawn by M2.g.b, then a done button. Neither
 * dropdown changes state directly. Each one launches an animated scroll on monthState in the
 * caller's scope. The year and month each dropdown shows are read from dateState.a on every
 * composition rather than stored here. Day cells share the showDialog, yearIndex and monthIndex
 * states passed in by the caller.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * Top padding in dp for the done button, turned into Dp with .dp where it is used.
 */
const val SELECT_DATE_BUTTON_TOP_PADDING = 16

@Composable
fun ChooseDateDialogContent(
    startDate: LocalDate,
    endDate: LocalDate,
    dateState: N2.b_2,
    scope: CoroutineScope,
    monthState: M2.p_2,
    selectedDate: LocalDate?,
    onConfirm: (LocalDate?) -> Unit,
    onDismiss: () -> Unit,
    showDialog: MutableState<Boolean>,
    yearIndex: MutableIntState,
    monthIndex: MutableIntState,
    extraItems: List<Any>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // One entry for each year of the inclusive range, so a range that spans three calendar
        // years gives three entries.
        val years = (startDate.year..endDate.year).map { YearWrapper(it) }
        val previousYear = YearWrapper(dateState.a.year)
        ExposedDropdownField(
            listMap = years,
            selectedItem = previousYear,
            hint = stringResource(R.string.year),
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .fillMaxWidth()
        ) { item ->
            var yearMonth = dateState.a.withYear((item as YearWrapper).year)

            // Keep the chosen month inside the allowed date range
            if (yearMonth.monthValue < startDate.monthNumber && yearMonth.year == startDate.year) {
                // Example: if startDate is in month 5 and the calendar shows month 2, choosing the
                // start year gives 2 < 5, so the target moves to month 5 of that year; the end
                // year is limited the same way from above.
                yearMonth = YearMonth.of(yearMonth.year, startDate.month)
            } else if (yearMonth.monthValue > endDate.monthNumber && yearMonth.year == endDate.year) {
                yearMonth = YearMonth.of(yearMonth.year, endDate.month)
            }

            // animateScrollToMonth suspends, so it runs in the given scope rather than inside the
            // non-suspending selection callback.
            scope.launch {
                monthState.animateScrollToMonth(yearMonth)
            }
        }

        // Only the boundary years are cut. In the start year the months begin at the start month,
        // in the end year they stop at the end month, and other years get all of 1..12. If both
        // dates fall in one year, both limits apply.
        val monthStart = if (dateState.a.year == startDate.year) startDate.monthNumber else 1
        val monthEnd = if (dateState.a.year == endDate.year) endDate.monthNumber else 12
        val months = (monthStart..monthEnd).map { MonthWrapper(it) }

        val previousMonth = MonthWrapper(dateState.a.monthValue)
        ExposedDropdownField(
            listMap = months,
            selectedItem = previousMonth,
            hint = stringResource(R.string.month),
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) { item ->
            val yearMonth = dateState.a.withMonth((item as MonthWrapper).month)

            // No limiting is needed here, because the month list only offers months that are
            // allowed for the displayed year.
            scope.launch {
                monthState.animateScrollToMonth(yearMonth)
            }
        }

        // The flags and nulls are passed by position. Every day cell gets the date range, the
        // current selection and the shared dialog and index states, and extraItems go to the
        // weekday header.
        M2.g.b(
            Modifier.padding(top = 32.dp),
            monthState,
            false,
            false,
            false,
            null,
            null,
            { day -> CalendarDayCell(day, startDate, endDate, selectedDate, showDialog, yearIndex, monthIndex) },
            { DaysOfWeekHeader(extraItems) },
            null,
            null,
            null
        )

        // Enabled only when a date is selected and lies inside startDate..endDate inclusive. A
        // click confirms the date first and then dismisses the dialog.
        ActionButton(
            text = stringResource(R.string.done),
            isEnabled = selectedDate != null && selectedDate in startDate..endDate,
            onClick = {
                onConfirm(selectedDate)
                onDismiss()
            },
            modifier = Modifier
                .padding(top = SELECT_DATE_BUTTON_TOP_PADDING.dp)
                .fillMaxWidth()
        )
    }
}
