/*
 * Draws three selectable chips for the round-up, fixed-amount and percentage tip modes inside a
 * flow row, and marks the chip that matches the state's current tip mode. A click clears the
 * shared text field only when it switches to a different mode. It then sends SelectTipType to the
 * action callback, so a typed value is not carried into a mode that reads it differently.
 */
package app.customtip

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.customtip.contract.CustomTipAction
import app.customtip.contract.CustomTipState
import app.customtip.contract.SelectTipType
import app.model.TipMode
import app.ui.compose.TextComponent
import eu.sydania.lite.R

class ActivityHolder(
    private val customTipState: CustomTipState,
    private val saleAmount: Long,
    private val onAction: (CustomTipAction) -> Unit,
    private val textState: MutableState<TextFieldValue>
) {
    /**
     * As an extension on FlowRowScope, this can only be called from inside a FlowRow's content
     * lambda.
     */
    @Composable
    operator fun FlowRowScope.invoke() {
        val roundUp = stringResource(R.string.round_up)
        val amount = stringResource(R.string.amount)
        val percentage = stringResource(R.string.percentage)

        val tipType = customTipState.tipType
        TextComponent.SelectableChip(
            null,
            roundUp,
            tipType == TipMode.RoundUp,
            saleAmount,
            remember(customTipState, onAction) {
                {
                    // The check reads the captured state. Because remember is keyed on that state
                    // and on the callback, the lambda is rebuilt whenever either changes, and it
                    // compares against the mode shown in this composition.
                    if (customTipState.tipType != TipMode.RoundUp) {
                        textState.value = TextFieldValue()
                    }
                    // The action is sent even when the mode is unchanged, and the view model then
                    // leaves the state as it is.
                    onAction(SelectTipType(tipType = TipMode.RoundUp))
                }
            }
        )
        TextComponent.SelectableChip(
            null,
            amount,
            tipType == TipMode.Amount,
            saleAmount,
            remember(customTipState, onAction) {
                {
                    if (customTipState.tipType != TipMode.Amount) {
                        textState.value = TextFieldValue()
                    }
                    onAction(SelectTipType(tipType = TipMode.Amount))
                }
            }
        )
        TextComponent.SelectableChip(
            null,
            percentage,
            tipType == TipMode.Percentage,
            saleAmount,
            remember(customTipState, onAction) {
                {
                    if (customTipState.tipType != TipMode.Percentage) {
                        textState.value = TextFieldValue()
                    }
                    onAction(SelectTipType(tipType = TipMode.Percentage))
                }
            }
        )
    }
}
