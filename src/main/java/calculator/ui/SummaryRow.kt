package calculator.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.BeepEvent
import app.home.transactions.AppTheme
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter

/**
 * The line under the keypad's amount: the tip beside it (the chosen one, or a link to choose one while tips are
 * optional) and, once a charge was not made because the till listens for its payments ([listeningMode]), a link to
 * the device mode.
 */
@Composable
fun SummaryRow(
    tip: DelayMode,
    listeningMode: BeepEvent?,
    currencyFormatter: CurrencyFormatter,
    onTipClick: () -> Unit,
    onDeviceModeClick: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        when (tip) {
            is FiniteDelay -> SummaryLink(stringResource(R.string.receipt_item_tip) + " " + currencyFormatter.format(tip.amountValue), onTipClick)
            is InfiniteDelay -> SummaryLink(stringResource(R.string.txt_add_a_tip), onTipClick)
            UnlimitedDelay -> Unit
        }
        if (listeningMode != null) SummaryLink(stringResource(R.string.calculator_device_mode), onDeviceModeClick)
    }
}

@Composable
private fun SummaryLink(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
        color = colorResource(R.color.surface_green_pressed),
        fontSize = 16.sp,
        fontFamily = AppTheme.fontFamily,
    )
}
