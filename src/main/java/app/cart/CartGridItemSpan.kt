/*
 * Gives a lazy grid the span of each cell: it looks up the item at the given index and asks
 * spanProvider for that item's span in the given scope.
 */
package app.cart

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

class CartGridItemSpan(
    private val spanProvider: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(
        arg1: Any?,
        arg2: Any?
    ): Any? = spanProvider.invoke(arg1 as LazyGridItemSpanScope, items[(arg2 as Number).toInt()])
}
