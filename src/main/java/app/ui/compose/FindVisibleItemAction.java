/*
 * Finds the calendar month that counts as visible in the calendar's lazy list. It walks the
 * laid-out items kept by an ItemPredicate built from the state and returns the month of the first
 * item whose visible height reaches a share of the viewport. It returns null when no item
 * qualifies. Layout info is read on each call, so the answer follows the current scroll position.
 */
package app.ui.compose;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;

import app.calendar.month.CalendarState;
import app.calendar.month.ItemPredicate;
import app.calendar.month.ItemSequence;
import app.calendar.month.MonthItemInfo;
import calendar.CalendarMonth;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;

public final class FindVisibleItemAction implements Function0 {
    public final CalendarState calendarState;
    /**
     * Divided by 100, so 50 means half of the viewport span.
     */
    public final float visibilityThresholdPercent;

    public FindVisibleItemAction(CalendarState calendarState, float visibilityThresholdPercent) {
        this.calendarState = calendarState;
        this.visibilityThresholdPercent = visibilityThresholdPercent;
    }

    @Override
    public final Object invoke() {
        CalendarState calendarState = this.calendarState;
        LazyListLayoutInfo layoutInfo = calendarState.lazyListState.getLayoutInfo();
        ItemSequence itemSequence = new ItemSequence(layoutInfo, new ItemPredicate(calendarState, 1));
        // With no items the method returns null without computing a threshold.
        boolean empty = itemSequence.items().isEmpty();
        CalendarMonth month = null;
        if (!empty) {
            int viewportEndOffset = layoutInfo.getViewportEndOffset();
            // Threshold in pixels: start 0, end 1000 and 50 percent give 500.
            float threshold = (layoutInfo.getViewportStartOffset() + viewportEndOffset) * visibilityThresholdPercent / 100.0F;
            Iterator iterator = itemSequence.items().iterator();
            Object found;
            // First month whose visible part reaches the threshold
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                MonthItemInfo monthItemInfo = (MonthItemInfo) found;
                int offset = monthItemInfo.itemInfo.getOffset();
                LazyListItemInfo itemInfo = monthItemInfo.itemInfo;
                // An item partly above the start counts size plus its negative offset, e.g. size
                // 800 at offset -300 counts 500. Otherwise the part before the viewport end is compared.
                if (offset < 0) {
                    int currentOffset = itemInfo.getOffset();
                    if (!(itemInfo.getSize() + currentOffset >= threshold)) {
                        continue;
                    }
                } else if (!(Math.min(itemInfo.getSize(), viewportEndOffset - itemInfo.getOffset()) >= threshold)) {
                    continue;
                }
                break;
            }
            // found is null when the iterator ran out, which leaves month null.
            MonthItemInfo visibleItem = (MonthItemInfo) found;
            if (visibleItem != null) {
                month = visibleItem.month;
            }
            return month;
        }
        return month;
    }
}
