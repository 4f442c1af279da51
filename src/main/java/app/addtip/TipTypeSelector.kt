/*
 * Three tip-type choices (round up, amount, percentage) placed in a FlowRow. Each one is marked
 * selected when it matches the state's current mode. Clicking an option that isn't selected
 * empties the shared input field and clears focus, then reports the choice. Clicking the current
 * option reports it again without touching the input.
 */
package app.addtip

import eu.sydania.lite.R
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue

import app.model.TipMode

import app.ui.compose.TextComponent

@Composable
internal fun FlowRowScope.TipTypeOptions(
    state: AddTipViewState,
    amount: Long,
    focusManager: FocusManager,
    onSelect: (SelectTipType) -> Unit,
    inputState: MutableState<TextFieldValue>
) {
    // Every option receives the same amount as its bonus, and null as its first argument.
    TextComponent(
        null,
        text = stringResource(R.string.round_up),
        selected = state.customTipType == TipMode.RoundUp,
        bonus = amount,
        onClick = {
            if (state.customTipType != TipMode.RoundUp) {
                // The reset runs only on a real mode change, so text typed under one mode isn't
                // carried into another. Clearing focus takes focus off the text field.
                inputState.value = TextFieldValue("")
                focusManager.clearFocus()
            }
            onSelect(SelectTipType(TipMode.RoundUp))
        }
    )
    TextComponent(
        null,
        text = stringResource(R.string.amount_no_currency),
        selected = state.customTipType == TipMode.Amount,
        bonus = amount,
        onClick = {
            if (state.customTipType != TipMode.Amount) {
                inputState.value = TextFieldValue("")
                focusManager.clearFocus()
            }
            onSelect(SelectTipType(TipMode.Amount))
        }
    )
    // onSelect runs even when the mode is unchanged, so each click sends a SelectTipType.
    TextComponent(
        null,
        text = stringResource(id = R.string.percent_no_percent),
        selected = state.customTipType == TipMode.Percentage,
        bonus = amount,
        onClick = {
            if (state.customTipType != TipMode.Percentage) {
                inputState.value = TextFieldValue("")
                focusManager.clearFocus()
            }
            onSelect(SelectTipType(TipMode.Percentage))

        }
    )
}
