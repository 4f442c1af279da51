/*
 * Holds two unrelated composable bodies selected by kind, both built from four untyped constructor
 * values that are cast only when invoked. With kind 0 it lays out a column that uses content as
 * its modifier, shows a single-line search TextField when state holds a string state, and then
 * shows a lazy list whose items come from listContent. Any other kind passes the invocation
 * argument as a Boolean, content and state as row slots, and listContent as a catalog cart item to
 * BottomTextContent.Content with a fixed color resource.
 */
package app.ui.compose

import actions.KeyboardDoneAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import callbacks.LocalTextHelper
import cart.BottomTextContent
import app.model.CartItemFromCatalog
import input.SizeTrackingCallback
import menu.MenuContent

// kind 0: card body with an optional search field above the item list; otherwise: cart item view content
class DropdownMenuLambda(val content: Any?, val state: Any?, val listContent: Any?, val kind: Int) : @Composable (Any?) -> Unit {

    /**
     * The generic casts below cannot be checked at runtime, so the caller must supply values that
     * match kind.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> Column(modifier = content as Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A null state means no search field is shown, only the list.
                val header = state as MutableState<String>?
                if (header != null) {
                    // Read during composition so the Done action can hide the soft keyboard; it
                    // can be null when no controller is available.
                    val softwareKeyboardController = LocalSoftwareKeyboardController.current
                    // Remembered without keys, so it is created once at this position and keeps
                    // reading the header state it first received; the trailing icon uses it.
                    val isErrorState = remember { derivedStateOf(LocalTextHelper(header, 4)) }
                    // Edits go through a callback remembered per header state object, so a new
                    // state object gets a new callback. Width and height are clamped by
                    // DropdownDefaults.
                    TextField(
                        value = header.value,
                        onValueChange = remember(header) { SizeTrackingCallback(header, 2) },
                        modifier = Modifier.fillMaxWidth().sizeIn(minWidth = DropdownDefaults.MinWidth, minHeight = DropdownDefaults.MinHeight, maxWidth = DropdownDefaults.MaxWidth),
                        placeholder = DropdownLambdas.searchPlaceholder,
                        trailingIcon = MenuContent(this, isErrorState, header),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = remember(softwareKeyboardController) { KeyboardDoneAction(softwareKeyboardController, 2) }),
                        singleLine = true,
                        maxLines = 1
                    )
                }
                // Sits below the optional search field with vertical padding from
                // DropdownDefaults; the caller's LazyListScope lambda supplies all the items.
                LazyColumn(contentPadding = PaddingValues(vertical = DropdownDefaults.VerticalPadding), content = listContent as LazyListScope.() -> Unit)
            }

            else -> BottomTextContent.Content(value as Boolean, content as @Composable RowScope.() -> Unit, state as @Composable RowScope.() -> Unit, listContent as CartItemFromCatalog,
                colorResource(2131100481))
        }
    }
}
