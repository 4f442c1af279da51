/*
 * Fills the receiving lazy-list scope through one call. That call gets the scope, a value read
 * from the state, the config, the content, the four bound callbacks, and two state methods passed
 * as references.
 */
package app.calendar.month

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import M2.m_2
import M2.p_2
import M2.t_2
import N6.i_2
import N6.j_2

/**
 * Lays out the month items of [state] inside the receiving lazy row.
 */
fun LazyListScope.MonthRowContent(
    state: p_2,
    config: t_2,
    content: ComposableLambda,
    onMonthBound: i_2,
    onDayBound: j_2,
    onWeekBound: i_2,
    onHeaderBound: j_2,
) {
    m_2.a(
        this,
        state.i.value.a,
        state.j::get,
        config,
        content,
        onMonthBound,
        onDayBound,
        onWeekBound,
        onHeaderBound,
        state.h::onItemPlaced,
    )
}
