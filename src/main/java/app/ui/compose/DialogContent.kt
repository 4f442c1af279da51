package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.events.BreakdownSegmentItem
import eu.sydania.lite.common.core.CurrencyFormatter

/** The shift breakdown's composables (ShiftInfoView shows each breakdown of a shift with them). */
object DialogContent {

    /** A breakdown segment: its line (label and amount; a root segment's in bold) and below it its items, indented. */
    @Composable
    fun BreakdownSegment(item: BreakdownSegmentItem, currencyFormatter: CurrencyFormatter, modifier: Modifier?, expanded: Boolean) {
        Column(modifier ?: Modifier) {
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(item.content.label, fontWeight = if (item.isRootSegment) FontWeight.Bold else FontWeight.Normal)
                item.content.value?.let { Text(currencyFormatter.format(it)) }
            }
            item.items?.forEach { BreakdownSegment(it, currencyFormatter, Modifier.padding(start = 16.dp), expanded) }
        }
    }
}
