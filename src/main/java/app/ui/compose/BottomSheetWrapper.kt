/*
 * Hands a remembered SheetLauncher to a caller-supplied composable, so the content can open a
 * sheet without holding the scope, sheet state or views itself. The launcher is always built with
 * kind 1, so invoking it takes SheetLauncher's non-zero branch and runs SummaryActionLambda.
 */
package app.ui.compose

import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetWrapper(
    private val content: @Composable (SheetLauncher) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val container: ViewGroup,
    private val composeView: ComposeView,
    private val expanded: MutableState<Boolean>,
) {

    val callback: (() -> Unit)? = null

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The launcher is rebuilt only when one of these keys changes; expanded is passed through
        // but is not a key.
        val sheetLauncher = remember(scope, sheetState, container, composeView, callback) {
            SheetLauncher(
                scope,
                sheetState,
                container,
                composeView,
                expanded,
                1
            )
        }
        // Content decides when to call the launcher; nothing here triggers it.
        content(sheetLauncher)
    }
}
