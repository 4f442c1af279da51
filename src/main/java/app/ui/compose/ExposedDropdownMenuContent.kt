/*
 * Draws the anchor field and the popup menu inside an exposed dropdown box. The field shows the
 * text of the selection held in handler, and the expanded flag in value drives both the trailing
 * icon and the menu. When allowDenomination is true, a search query is kept and the option list is
 * narrowed by it. The narrowed list then goes, with handler and value, to the lazy menu content
 * that handles picks.
 */
package app.ui.compose

import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import callbacks.ActionCallback
import callbacks.LabelText
import app.ui.compose.ActionHandler
import strings.ErrorHolder

// initialItem is part of the constructor but not read here
class ExposedDropdownMenuContent(val modifier: Modifier, val enabled: Boolean, initialItem: TextProvider?, val const: FontWeight, val isErrorState: Boolean,
                 val allowDenomination: Boolean, val filterable: List<TextProvider>, val retry: (TextProvider) -> Unit, val handler: MutableState<TextProvider?>,
                 val header: String, val value: MutableState<Boolean>) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // Anchored as not editable, so the box treats the field as a read-only trigger.
        val textFieldModifier = with(scope) { modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled) }
        // With no selection, the field shows the string from ErrorHolder instead.
        val content = (handler.value?.buildText() ?: ErrorHolder.annotatedString("")).let { TextFieldValue(it) }
        val contentText = remember { ActionHandler(9) }
        val label = LabelText(header, 5)
        val trailingIcon = MenuLambda(value, enabled)
        // The field's error flag is fixed to true, while this class's isErrorState value is
        // forwarded as the field's allowDenomination.
        OutlinedAmountField.Field(value = content, onIncrementClicked = contentText, modifier = textFieldModifier, enabled = enabled, isErrorState = true, labelTextStyle = const, header = label, suffix = null, trailingIcon = trailingIcon, allowDenomination = isErrorState)
        // Kept only while allowDenomination is true; turning it off drops the remembered query, so
        // it starts empty when turned back on.
        val searchQuery = if (allowDenomination) remember { mutableStateOf("") } else null
        // Example: the query "  ab " trims to "ab" and keeps an option whose text is "Cab",
        // because matching ignores case. A blank query keeps every option.
        val textFilter = if (searchQuery != null) searchQuery.value.trim().let { query -> if (query.isBlank()) filterable else filterable.filter { it.buildText().contains(query, ignoreCase = true) } } else filterable
        // Built in the same order as textFilter, so index i in both lists refers to the same
        // option.
        val map = textFilter.map { it.buildText().toString() }
        val expanded = value.value
        val exposedDropdownSizeFillMaxWidth = with(scope) { Modifier.exposedDropdownSize(true) }
        // Remembered per query state, so dismissal can reach both the query and the expanded flag.
        val onDismissRequest = remember(searchQuery) { ActionCallback(5, searchQuery, value) }
        // Rebuilt when the filtered list, labels, query, pick callback or search mode change.
        // handler and value are not keys, so replacing those objects keeps the first ones
        // captured.
        val view = remember(textFilter, map, searchQuery, retry, allowDenomination) { LazyMenuContent(textFilter, allowDenomination, map, searchQuery, retry, handler, value) }
        DropdownDefaults.Menu(expanded, onDismissRequest, exposedDropdownSizeFillMaxWidth, 0L, null, searchQuery, view)
    }
}
