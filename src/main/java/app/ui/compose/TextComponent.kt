package app.ui.compose

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A tip-mode chip (app.addtip's TipTypeOptions and app.customtip's ActivityHolder call it): the mode's label, drawn
 * selected for the active mode; a tap runs onClick. Both readers also hand in the sale amount the mode applies to.
 */
object TextComponent {
    @Composable
    operator fun invoke(modifier: Modifier?, text: String, selected: Boolean, bonus: Long, onClick: () -> Unit) =
        SelectableChip(modifier, text, selected, bonus, onClick)

    @Composable
    fun SelectableChip(modifier: Modifier?, text: String, selected: Boolean, amount: Long, onClick: () -> Unit) {
        FilterChip(selected = selected, onClick = onClick, label = { Text(text) }, modifier = modifier ?: Modifier)
    }
}
