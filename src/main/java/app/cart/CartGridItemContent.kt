package app.cart

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.model.CatalogSubMenu
import kotlin.jvm.internal.Lambda

/**
 * Every entry in items must be a CatalogSubMenu, or rendering that cell throws ClassCastException.
 * The same itemContent handles clicks for every cell.
 */
class CartGridItemContent(
    private val items: List<Any?>,
    private val itemContent: (Any?) -> Any?
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    // Grid cell showing the sub menu at the given index
    private val cell: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        SubMenuContent(
            catalogSubMenu = items[index] as CatalogSubMenu,
            onClick = itemContent
        )
    }

    /**
     * The index may arrive as any Number and is narrowed with toInt before the cell reads items.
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
