/*
 * Pairs a lazy-list item's layout info with the calendar month it displays. Each overridden
 * property reads through to the wrapped item on every access.
 */
package app.calendar.month

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.kizitonwose.calendar.core.CalendarMonth

class MonthItemInfo(
    val itemInfo: LazyListItemInfo,
    val month: CalendarMonth,
) : LazyListItemInfo {
    override val index: Int get() = itemInfo.index
    override val key: Any get() = itemInfo.key
    override val contentType: Any? get() = itemInfo.contentType
    override val offset: Int get() = itemInfo.offset
    override val size: Int get() = itemInfo.size
}
