/*
 * Fills a lazy list with one keyed item per entry. Each item is built by DropdownItemContent,
 * which receives the shared selected, expanded and anchor states plus its own position. An empty
 * list shows a single item keyed "empty", but only if showEmpty is set.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import java.util.ArrayList

class NetworkStatsHolder(
    val items: List<UserDetailsStore>,
    val showEmpty: Boolean,
    val keys: ArrayList<Any?>,
    val selectedIndex: MutableState<Int>,
    val content: (Any?) -> Unit,
    val expandedState: MutableState<Boolean>,
    val anchorState: MutableState<Any?>,
) : (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? {
        val lazyScope = scope as LazyListScope

        for ((index, item) in items.withIndex()) {
            // Keys are read by position, so keys needs at least as many entries as items.
            val key = keys.get(index)
            lazyScope.item(
                key = key,
                content = DropdownItemContent(item, selectedIndex, content, index, items, expandedState, anchorState)
            )
        }

        if (items.isEmpty()) {
            if (showEmpty) {
                lazyScope.item(key = "empty", content = CommonIcons.emptyContent)
            }
        }

        return Unit
    }
}
