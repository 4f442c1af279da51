/*
 * Draws a chip for each Discount plus a final custom chip inside a flow row. A chip counts as
 * selected when it equals selectedItem, and the custom chip is selected when selectedItem is null.
 * Each chip's click action is a remembered object that shares the same selection, amount, validity
 * and result states.
 */
package app.ui.compose

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.model.Discount
import app.model.FixedAmount
import app.model.PercentDiscount
import app.retry.CalendarHolder
import app.ui.StateSyncAction
import eu.sydania.lite.common.R
import eu.sydania.lite.common.core.CurrencyFormatter
import textformat.IllegalBranchException

class DiscountChipsContent(
    private val items: List<Discount>,
    private val currencyFormatter: CurrencyFormatter,
    private val onChipSelected: (Discount) -> Unit,
    private val selectedItem: MutableState<Discount?>,
    private val amountState: MutableState<TextFieldValue>,
    private val validState: MutableState<Boolean>,
    private val resultState: MutableState<Discount?>
) {
    // Only serves as the remember key for the custom chip's click action
    private val enabled = true

    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        // Fixed amounts go through the currency formatter, and a PercentDiscount with percent 15
        // becomes "15%". Any other Discount subtype throws IllegalBranchException during
        // composition.
        items.forEach { item ->
            val label =
                when (item) {
                    is FixedAmount -> currencyFormatter.formatAnnotated(item.amountCents)
                    is PercentDiscount ->
                        CalendarHolder.toAnnotatedString(item.percent.toString() + "%")
                    else -> throw IllegalBranchException()
                }
            val isSelected = selectedItem.value == item
            // The state holders are not remember keys, so the action keeps the instances captured
            // in the first composition for this item.
            val onClick = remember(item, onChipSelected, currencyFormatter) {
                StateSyncAction(
                    item, onChipSelected, currencyFormatter, selectedItem,
                    amountState, validState, resultState
                )
            }
            Chip(null, label, isSelected, false, onClick)
        }
        val customLabel = CalendarHolder.toAnnotatedString(stringResource(R.string.chip_custom))
        val isCustomSelected = selectedItem.value == null
        // Since enabled never changes, the custom chip's action is built once and reused on every
        // recomposition.
        val onCustomClick = remember(enabled) {
            StringUnpacker(
                selectedItem, resultState, amountState, validState
            )
        }
        Chip(null, customLabel, isCustomSelected, false, onCustomClick)
    }
}
