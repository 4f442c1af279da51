/*
 * Renders the details sheet from view state: the stateful entry collects the view model's state
 * flow and passes a snapshot, its action handler and the back callback to a stateless content
 * function. The content draws a rounded surface with a titled bottom-sheet scaffold holding six
 * label and value rows, one per state field, each row stacking a secondary-colored label over a
 * bolder value.
 */
package app.bravedor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.transactions.SydaniaTheme
import eu.sydania.lite.common.R

@Composable
internal fun BraveDorScreen(
    viewModel: BraveDorViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit
) {
    // Collects only while the lifecycle is at least started; each new state triggers
    // recomposition.
    val screenState by viewModel.states.collectAsStateWithLifecycle()
    // The content receives plain data and callbacks, so it can be shown with any state without a
    // view model.
    BraveDorScreenContent(screenState, modifier, viewModel::handleAction, onBack)
}

@Composable
internal fun BraveDorScreenContent(
    screenState: BraveDorViewState,
    modifier: Modifier,
    onAction: (BraveDorAction) -> Unit,
    onBack: () -> Unit
) {
    // Only the top corners are rounded, matching a sheet that rises from the bottom edge.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        color = colorResource(id = R.color.colorSurface)
    ) {
        AppScaffoldBottomSheet(
            title = "Online Payment",
            onAction = onBack
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Null fields become empty strings here; with the default empty fallback, a null
                // terminal ID yields a label over a blank value line.
                PosRtCopyableItem(label = "Portal URL", value = screenState.portalUrl.orEmpty())
                PosRtCopyableItem(label = "Terminal ID", value = screenState.terminalId.orEmpty())
                PosRtCopyableItem(label = "Contract number", value = screenState.contractNumber.orEmpty())
                PosRtCopyableItem(label = "Acquirer country", value = screenState.acquirerCountry.orEmpty())
                PosRtCopyableItem(label = "Acquirer fiscal code", value = screenState.acquirerFiscalCode.orEmpty())
                PosRtCopyableItem(label = "Acquirer legal name", value = screenState.acquirerLegalName.orEmpty())
            }
        }
    }
}

/**
 * Lays out one label and value pair across the full width; the value shows at most two lines and
 * ends in an ellipsis when longer.
 */
@Composable
fun PosRtCopyableItem(
    label: String,
    value: String,
    fallback:String="",
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                color = colorResource(R.color.textSecondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = SydaniaTheme.fontFamily,
            )
            // An empty value shows the fallback instead
            Text(
                text = value.ifEmpty { fallback },
                color = colorResource(R.color.textPrimary),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SydaniaTheme.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        Spacer(modifier = modifier.width(8.dp))
    }
}
