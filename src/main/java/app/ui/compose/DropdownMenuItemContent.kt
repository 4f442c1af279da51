/*
 * Renders one entry of a lazily listed dropdown menu, with a divider under every entry except the
 * last. The entry text comes from menuState. The click handler is an AbortFallbackAction built
 * from menuState, onItemSelected and the menu's state holders for expansion, selection and focus.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.ListUtils
import app.calendar.month.AbortFallbackAction

class DropdownMenuItemContent<T>(private val menuState: UserDetailsStore, private val expanded: MutableState<Boolean>, private val onItemSelected: (T) -> Unit, private val index: Int, private val items: List<T>, private val selection: MutableState<T?>, private val focus: MutableState<FocusInteraction.Focus?>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The handler is keyed on menuState, expanded and onItemSelected only, so it is not
        // rebuilt when selection or focus are replaced by different MutableState objects.
        DropdownMenuItem(text = { menuState.Content() }, enabled = true, onClick = remember(menuState, expanded, onItemSelected) {
            AbortFallbackAction(
                menuState,
                expanded,
                onItemSelected,
                selection,
                focus,
                1
            )
        })
        // No divider after the last item
        if (index != ListUtils.lastIndex(items)) {
            // Inset by 16 dp on both sides so the divider does not reach the menu edges.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
