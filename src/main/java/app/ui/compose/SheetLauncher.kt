/*
 * Wraps a sheet action as a no-argument function object. Each invoke starts a new coroutine in the
 * given scope and, in it, calls SheetLaunchLambda when kind is 0 or SummaryActionLambda for any
 * other kind, handing both the same scope, sheet state, container, compose view and boolean state.
 */
package app.ui.compose

import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class SheetLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val container: ViewGroup,
    private val composeView: ComposeView,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    // kind selects which of the two sheet actions is launched
    override fun invoke() {
        // invoke returns at once; the chosen call runs later in the scope.
        when (kind) {
            0 -> scope.launch {
                SheetLaunchLambda(
                    scope,
                    sheetState,
                    container,
                    composeView,
                    state
                )
            }
            else -> scope.launch {
                SummaryActionLambda(
                    scope,
                    sheetState,
                    container,
                    composeView,
                    state
                )
            }
        }
    }
}
