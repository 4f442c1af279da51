// The calendar's constructor and its scroll position are internal to the library; this builds one as its saver does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package M2

import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.VisibleItemState
import com.kizitonwose.calendar.core.OutDateStyle
import java.time.DayOfWeek
import java.time.YearMonth

// Stand-in for the minified names of the calendar library's month-calendar state, which the code calls M2.p_2
// (the state, restored from its saved list by DispatchLambda kind 17) and M2.x_2 (its first visible item and offset):
// hands on to com.kizitonwose.calendar.compose.CalendarState.

typealias p_2 = CalendarState

/** The first visible month item and its scroll offset. */
class x_2(val firstVisibleItemIndex: Int, val firstVisibleItemScrollOffset: Int)

fun p_2(
    startMonth: YearMonth,
    endMonth: YearMonth,
    firstDayOfWeek: DayOfWeek,
    firstVisibleMonth: YearMonth,
    outDateStyle: OutDateStyle,
    visibleItemState: x_2,
): CalendarState = CalendarState(
    startMonth, endMonth, firstDayOfWeek, firstVisibleMonth, outDateStyle,
    VisibleItemState(visibleItemState.firstVisibleItemIndex, visibleItemState.firstVisibleItemScrollOffset),
)
