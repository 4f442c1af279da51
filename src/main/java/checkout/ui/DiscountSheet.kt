package checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutViewModel
import app.checkout2.CheckoutViewState
import app.checkout2.SetDiscount
import app.checkout2.ToggleDiscountType
import app.ui.compose.ActionButton
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.LocaleConfig

/**
 * The checkout's discount sheet (CheckoutScreen): an amount or a percentage, typed and applied with SetDiscount,
 * which the view model reads with [decimalFormatProvider]'s separators. The total so far is shown above the field.
 */
@Composable
fun DownloadState(
    viewModel: CheckoutViewModel,
    currencyFormatter: CurrencyFormatter,
    decimalFormatProvider: LocaleConfig,
    state: CheckoutViewState,
    showSheet: Boolean,
    onDismiss: () -> Unit,
) {
    if (!showSheet) return
    var isAmount by remember { mutableStateOf(true) }
    var text by remember { mutableStateOf("") }
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(text = stringResource(R.string.checkout_total, currencyFormatter.format(state.totalAmountCents)))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(true to R.string.amount, false to R.string.percentage).forEach { (amountType, label) ->
                FilterChip(
                    selected = isAmount == amountType,
                    onClick = { isAmount = amountType; viewModel.onAction(ToggleDiscountType(amountType)) },
                    label = { Text(stringResource(label)) },
                )
            }
        }
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            suffix = { Text(if (isAmount) decimalFormatProvider.locale.let { java.util.Currency.getInstance("EUR").getSymbol(it) } else "%") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        ActionButton(text = stringResource(R.string.checkout_apply), isEnabled = text.isNotBlank()) {
            viewModel.onAction(SetDiscount(text, isAmount))
            onDismiss()
        }
    }
}
