package app.qrdialog

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The item list inside a lazy dropdown menu's card (app.ui.compose.LazyDropdownMenuContent). [dropDownExpanded] is true
 * while the list is on screen and false once it leaves (the menu's popup stays until its closing transition ends).
 */
@Composable
fun LazyDropdownMenuContentUpdater(
    modifier: Modifier,
    dropDownExpanded: MutableState<Boolean>,
    content: LazyListScope.() -> Unit,
) {
    DisposableEffect(dropDownExpanded) {
        dropDownExpanded.value = true
        onDispose { dropDownExpanded.value = false }
    }
    LazyColumn(modifier = modifier, content = content)
}
