/*
 * Renders a month calendar for picking a date, limited to the months from date's month through
 * maxDate's month. ChooseDateDialog builds the calendar state, tracks which month is mostly on
 * screen and holds the selected day, month and year as separate state. It passes these, with
 * setters, to ChooseDateDialogContent. Day draws one cell of the grid and MonthHeader draws the
 * weekday labels in the same order as the grid columns.
 */
package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.OutDateStyle
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

@Composable
fun ChooseDateDialog(
    date: LocalDate,
    maxDate: LocalDate,
    year: Int?,
    month: Int?,
    day: Int?,
    dismissDialog: () -> Unit,
    onDateSelected: (CalendarDay) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    val startDate = remember { YearMonth.of(date.year, date.month) }
    val endDate = remember { YearMonth.of(maxDate.year, maxDate.month) }
    val daysOfWeek = remember {
        // Order the week so that it starts on the locale's first day
        val pivot = 7 - WeekFields.of(Locale.getDefault()).firstDayOfWeek.ordinal
        // With DayOfWeek entries running MONDAY to SUNDAY, a Sunday-first locale gives ordinal 6,
        // so pivot is 1 and the result is SUNDAY followed by MONDAY to SATURDAY; a Monday-first
        // locale gives pivot 7 and leaves the order unchanged.
        DayOfWeek.entries.takeLast(pivot) + DayOfWeek.entries.dropLast(pivot)
    }

    // This is computed only once, so later changes to year or month do not move it. Given year and
    // month take priority; otherwise today's month is used if today lies between date and maxDate,
    // and maxDate's month if not.
    val currentMonth = remember {
        if (year != null && month != null) {
            YearMonth.of(year, month)
        } else {
            Clock.System.todayIn(TimeZone.currentSystemDefault())
        .let { today ->
            if (today >= date && today <= maxDate
            ) YearMonth.of(today.year, today.month)
            else {
                YearMonth.of(maxDate.year, maxDate.month)
            }
        }
        }
    }
    // firstDayOfWeek comes from daysOfWeek, so the grid columns line up with MonthHeader's labels.
    val state = rememberCalendarState(
        startMonth = startDate,
        endMonth = endDate,
        firstVisibleMonth = currentMonth,
        firstDayOfWeek = daysOfWeek.first(),
        outDateStyle = OutDateStyle.EndOfGrid
    )


    // The state is keyed on state, so it resets to the new first visible month whenever the
    // calendar state changes; LaunchedEffect restarts its collection for the same key.
    val visibleMonthState = remember(state) { mutableStateOf(state.firstVisibleMonth) }
    LaunchedEffect(state) {
        // Follow the first month that fills at least 90% of the viewport
        snapshotFlow {
            val layoutInfo = state.layoutInfo
            val viewportSize = (layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset) * 90f / 100f
            // With the viewport starting at 0 and ending at 1000, the threshold is 900. A month at
            // offset -50 with size 1000 shows 950 pixels and is chosen, while one at offset 200
            // shows at most 800 and is skipped.
            layoutInfo.visibleMonthsInfo.firstOrNull { itemInfo ->
                if (itemInfo.offset < 0) {
                    itemInfo.offset + itemInfo.size >= viewportSize
                } else {
                    minOf(itemInfo.size, layoutInfo.viewportEndOffset - itemInfo.offset) >= viewportSize
                }
            }?.month
        }
            .filterNotNull()
            .collect { visibleMonthState.value = it }
    }
    val visibleMonth = visibleMonthState.value


     // The day comes from the caller, and the month and year come from the starting month; each is
     // remembered once and changed only through the update callbacks below.
     var dateState by remember { mutableStateOf(day) }
     var monthState by remember { mutableIntStateOf(currentMonth.monthValue) }
     var yearState by remember { mutableIntStateOf(currentMonth.year) }

    // Yields null when no day is chosen or when the three parts do not form a real date: day 31
    // with monthState 4 makes the constructor throw, so calendarDate becomes null.
    val calendarDate = dateState?.let { date ->
        try {
            LocalDate(yearState, monthState, date)
        } catch (e: Exception) {
            null
        }
    }

    Surface (color = Color.White) {
        ChooseDateDialogContent(
            date = date,
            maxDate = maxDate,
            visibleMonth = visibleMonth,
            coroutineScope = coroutineScope,
            state = state,
            calendarDate = calendarDate,
            onDateSelected = onDateSelected,
            dismissDialog = dismissDialog,
            updateSelectedDay = { dateState = it },
            updateSelectedMonth = { monthState = it },
            updateSelectedYear = { yearState = it },
            daysOfWeek = daysOfWeek
        )
    }
}

@Composable
fun Day(
    day: CalendarDay,
    isSelected: Boolean,
    isEnabled: Boolean,
    onDateSelected: (CalendarDay) -> Unit
) {
    val gradientStart = colorResource(2131100246)
    val gradientEnd = colorResource(2131100245)
    // The brush is built only on first composition from the two resource colours.
    val gradient = remember {
        Brush.horizontalGradient(
            listOf(gradientStart, gradientEnd)
        )
    }

    // Padding comes before clip, so the circle sits 6dp inside the square cell, and the click area
    // is clipped to that circle. An unselected day gets a transparent border instead of none.
    val modifier = Modifier
            .aspectRatio(1f)
            .testTag("MonthDay")
            .padding(6.dp)
            .clip(CircleShape)
            .border(2.dp, if (!isSelected) SolidColor(Color.Transparent) else gradient, CircleShape)
            .clickable(
                enabled = isEnabled,
                onClick = remember(onDateSelected, day) {
                    {
                        onDateSelected(day)
                    } }
            )

    val color = if (isEnabled) colorResource(2131099692) else colorResource(2131100533)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = day.date.dayOfMonth.toString(),
            color = color,
            fontSize = 14.dp.textUnit
        )
    }
}

@Composable
fun MonthHeader(
    daysOfWeek: List<DayOfWeek>
) {
    // Each label has weight 1, so the seven columns share the width equally.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for (dayOfWeek in daysOfWeek) {
            Text(
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                fontSize = 15.dp.textUnit,
                fontWeight = FontWeight.Medium,
                color = colorResource(2131100530),
                text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).uppercase(),
            )
        }
    }
}
