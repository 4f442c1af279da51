/*
 * Draws a debug screen with two tappable cards, green above red, that split the padded column's
 * height evenly. DebugScreen collects the view model's screen state in a lifecycle-aware way and
 * passes it on with a TransactionActionHandler as the action callback. DebugScreenContent only
 * lays out the cards and turns taps on them into Success or Failure actions, so what a tap does is
 * decided entirely by the callback it receives.
 */
package app.talmetix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.talmetix.domain.DebugScreenState
import app.talmetix.domain.TalmeTixAction

@Composable
fun DebugScreen(modifier: Modifier = Modifier, viewModel: TransactionViewModel) {
    val collectAsStateWithLifecycle = viewModel.screenStateFlow.collectAsStateWithLifecycle()
    // Keyed on the view model, so the same handler instance stays the callback across
    // recompositions and is rebuilt only when a different view model is passed in.
    val rememberedValue = remember(viewModel) { TransactionActionHandler(viewModel) }
    DebugScreenContent(
        modifier = modifier,
        screenState = collectAsStateWithLifecycle.value,
        onAction = rememberedValue
    )
}

@Composable
fun DebugScreenContent(
    modifier: Modifier,
    screenState: DebugScreenState,
    onAction: (TalmeTixAction) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Both cards use weight(1f), so they share equally whatever height is left after the 16dp
        // spacer and the column padding.
        Card(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clickable { onAction(TalmeTixAction.Success) },
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF00CC00))
        ) {
        }
        Spacer(modifier = Modifier.height(16.dp))
        Card(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clickable { onAction(TalmeTixAction.Failure) },
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFCC0000))
        ) {
        }
    }
}
