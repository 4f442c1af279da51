/*
 * Lets a lazy grid draw each cart item as a CartItemRow. The grid calls invoke with four untyped
 * arguments, and invoke casts them and runs cell for that index. Each of the three handlers is
 * wrapped in a CartItemHandler of kind 0, 1 or 2 and remembered, so a wrapper is rebuilt only when
 * its handler changes.
 */
package app.cart

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.model.CartItemFromCatalog
import kotlin.jvm.internal.Lambda

class CartGridItemComposable(
    private val items: List<Any?>,
    private val firstHandler: (Any?, Any?, Any?) -> Any?,
    private val secondHandler: (Any?, Any?, Any?) -> Any?,
    private val thirdHandler: (Any?, Any?, Any?) -> Any?
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    // Grid cell showing the cart item at the given index
    private val cell: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        val cartItem = items[index] as CartItemFromCatalog
        CartItemRow(
            cartItemFromCatalog = cartItem,
            firstHandler = remember(firstHandler) { CartItemHandler(firstHandler, 0) },
            secondHandler = remember(secondHandler) { CartItemHandler(secondHandler, 1) },
            thirdHandler = remember(thirdHandler) { CartItemHandler(thirdHandler, 2) }
        )
    }

    /**
     * The cast relies on a composable extension lambda taking the composer and change flags after
     * its receiver and index. An index outside items, or an item that is not a
     * CartItemFromCatalog, throws.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?
    ): Any? {
        // The grid passes the item scope, the index, the composer and the change flags
        (cell as (LazyGridItemScope, Int, Composer, Int) -> Unit).invoke(
            arg1 as LazyGridItemScope,
            (arg2 as Number).toInt(),
            arg3 as Composer,
            (arg4 as Number).toInt()
        )
        return Unit
    }
}
