package checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout2.CheckoutEvent
import app.checkout2.CheckoutItem
import app.checkout2.CheckoutViewState
import app.checkout2.ClickedAddDiscount
import app.checkout2.ClickedAddItems
import app.checkout2.ClickedAddTip
import app.checkout2.ClickedItemMinus
import app.checkout2.ClickedItemNumber
import app.checkout2.ClickedItemPlus
import app.checkout2.ClickedRemoveAll
import app.checkout2.ClickedRemoveDiscount
import app.checkout2.ClickedRemoveTip
import app.checkout2.DescriptionTextChanged
import app.ui.compose.ActionButton
import calculator.ui.DelayMode
import calculator.ui.FiniteDelay
import calculator.ui.InfiniteDelay
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter

// The checkout's own views (CheckoutScreenContent, AmountModificationView), in their plainest working form:
// the cart lines with their quantity buttons, the note, the discount and tip rows, the total.

/** The checkout page: lines, note, discount and tip, total, and the cart buttons. */
@Composable
fun CheckoutScreenBody(
    screenState: CheckoutViewState,
    onAction: (CheckoutEvent) -> Unit,
    currencyFormatter: CurrencyFormatter,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
            items(screenState.items.orEmpty()) { item -> CheckoutLine(item, currencyFormatter, onAction) }
        }
        OutlinedTextField(
            value = screenState.description,
            onValueChange = { onAction(DescriptionTextChanged(it)) },
            label = { Text(stringResource(R.string.checkout_note)) },
            modifier = Modifier.fillMaxWidth(),
        )
        AmountModificationView(
            modifier = Modifier.fillMaxWidth(),
            enabled = screenState.enableTipAndDiscount,
            delayMode = screenState.discountState,
            amount = (screenState.discountState as? FiniteDelay)?.amountValue ?: 0L,
            currencyFormatter = currencyFormatter,
            titleRes = R.string.checkout_discount,
            incrementLabelRes = R.string.checkout_add,
            decrementLabelRes = R.string.checkout_remove,
            onIncrement = { onAction(ClickedAddDiscount) },
            onDecrement = { onAction(ClickedRemoveDiscount) },
        )
        AmountModificationView(
            modifier = Modifier.fillMaxWidth(),
            enabled = screenState.enableTipAndDiscount,
            delayMode = screenState.tipState,
            amount = (screenState.tipState as? FiniteDelay)?.amountValue ?: 0L,
            currencyFormatter = currencyFormatter,
            titleRes = R.string.checkout_tip,
            incrementLabelRes = R.string.checkout_add,
            decrementLabelRes = R.string.checkout_remove,
            onIncrement = { keyboard?.hide(); focusManager.clearFocus(); onAction(ClickedAddTip) },
            onDecrement = { onAction(ClickedRemoveTip) },
        )
        Text(
            text = stringResource(R.string.checkout_total, currencyFormatter.format(screenState.totalAmountCents)),
            fontSize = 22.sp,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onAction(ClickedRemoveAll) }) { Text(stringResource(R.string.checkout_remove_all)) }
            TextButton(onClick = { onAction(ClickedAddItems) }) { Text(stringResource(R.string.checkout_add_items)) }
        }
    }
}

@Composable
private fun CheckoutLine(item: CheckoutItem, currencyFormatter: CurrencyFormatter, onAction: (CheckoutEvent) -> Unit) {
    val line = item.cartItem
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = line.label(), modifier = Modifier.weight(1f))
        TextButton(onClick = { onAction(ClickedItemMinus(line)) }) { Text("-") }
        TextButton(onClick = { onAction(ClickedItemNumber(line)) }) { Text(line.quantity().toString(), fontSize = if (item.expanded) 20.sp else 16.sp) }
        TextButton(onClick = { onAction(ClickedItemPlus(line)) }) { Text("+") }
        Text(text = currencyFormatter.format(line.total()))
    }
}

/**
 * A discount or tip row by its mode: none offered shows nothing, offered but not chosen an add button
 * ([onIncrement]), chosen its [amount] and a remove button ([onDecrement]).
 */
@Composable
fun DelayMode.Body(
    enabled: Boolean,
    onIncrement: () -> Unit,
    amount: Long,
    titleRes: Int,
    incrementLabelRes: Int,
    decrementLabelRes: Int,
    currencyFormatter: CurrencyFormatter,
    onDecrement: () -> Unit,
) {
    if (this !is InfiniteDelay && this !is FiniteDelay) return
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(titleRes), modifier = Modifier.weight(1f))
        if (this@Body is FiniteDelay) {
            Text(text = currencyFormatter.format(amount))
            TextButton(onClick = onDecrement, enabled = enabled) { Text(stringResource(decrementLabelRes)) }
        } else {
            TextButton(onClick = onIncrement, enabled = enabled) { Text(stringResource(incrementLabelRes)) }
        }
    }
}
