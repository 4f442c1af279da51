/*
 * Renders every item of one breakdown segment in a top-aligned column while an animated content
 * block is expanded, and renders nothing while it is collapsed.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import eu.sydania.lite.common.core.CurrencyFormatter
import app.events.BreakdownSegmentItem

class BreakdownSegmentContent(val segment: BreakdownSegmentItem, val handler: CurrencyFormatter) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, expanded: Boolean) {
        if (expanded) Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A null item list is treated as empty, so an expanded segment without items yields an
            // empty column.
            for (page in segment.items ?: emptyList()) {
                // Each item goes through the shared breakdown segment row with the same formatter
                // and the same fixed null and false arguments.
                DialogContent.BreakdownSegment(page, handler, null, false)
            }
        }
    }
}
