/*
 * Acts as a callback with a job chosen by kind. Kinds 0, 1 and 2 turn an item's catalog item, item
 * index and page id into an ItemClicked, ItemPlusClicked or ItemMinusClicked event and pass it to
 * callback. Any other kind draws a full-width text button list item, aligned to the end, whose
 * click is wrapped in a remembered ButtonClickAction.
 */
package app.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.transactionresult.ButtonClickAction
import app.catalog.ItemClicked
import app.catalog.ItemMinusClicked
import app.catalog.ItemPlusClicked
import app.checkout.ZeroKey
import app.model.CartItemFromCatalog

class CartItemAction(
    private val callback: (Any?) -> Any?,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    // Text button item aligned to the end of the list row
    private val buttonItem: @Composable LazyItemScope.() -> Unit = {
        TextButton(
            onClick = remember(callback) { ButtonClickAction(callback, 11) },
            modifier = Modifier.fillMaxWidth().padding(end = 8.dp).wrapContentWidth(Alignment.End),
            content = ZeroKey.content
        )
    }

    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?
    ): Any? {
        // kind is fixed at construction, so one instance always does the same job.
        when (kind) {
            // For kinds 0 to 2, arg1 must be a CartItemFromCatalog and arg2 and arg3 must be boxed
            // Int values, since as Int throws for any other number type.
            0 -> callback.invoke(
                ItemClicked(
                    catalogItem = (arg1 as CartItemFromCatalog).catalogItem,
                    itemIndex = arg2 as Int,
                    pageId = arg3 as Int
                )
            )

            1 -> callback.invoke(
                ItemPlusClicked(
                    catalogItem = (arg1 as CartItemFromCatalog).catalogItem,
                    itemIndex = arg2 as Int,
                    pageId = arg3 as Int
                )
            )

            2 -> callback.invoke(
                ItemMinusClicked(
                    catalogItem = (arg1 as CartItemFromCatalog).catalogItem,
                    itemIndex = arg2 as Int,
                    pageId = arg3 as Int
                )
            )

            // The list passes the item scope, the composer and the change flags
            else -> (buttonItem as (LazyItemScope, Composer, Int) -> Unit).invoke(
                arg1 as LazyItemScope,
                arg2 as Composer,
                arg3 as Int
            )
        }
        // Every kind returns Unit, and the event callback's own result is dropped.
        return Unit
    }
}
