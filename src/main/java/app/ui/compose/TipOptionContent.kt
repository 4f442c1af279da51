package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.home.transactions.AppColors
import app.norvanix.NorvaNixViewState
import app.norvanix.TipOption
import eu.sydania.lite.common.core.CurrencyFormatter

/**
 * What a tip option's card shows: its percentage ("10%", "12.5%") and, when the screen shows calculated tips, the tip
 * amount it gives below it.
 */
@Composable
fun TipOptionContent(
    option: TipOption,
    titleSize: TextUnit,
    state: NorvaNixViewState,
    currencyFormatter: CurrencyFormatter,
    subtitleSize: TextUnit,
) {
    val percentage = option.percentage
    val percentText = if (percentage % 1.0 == 0.0) percentage.toLong().toString() else percentage.toString()
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "$percentText%", fontSize = titleSize, fontWeight = FontWeight.Bold, color = AppColors.primaryText)
        if (state.showCalculatedTip) {
            Text(text = currencyFormatter.format(option.amount), fontSize = subtitleSize, color = AppColors.primaryText)
        }
    }
}
