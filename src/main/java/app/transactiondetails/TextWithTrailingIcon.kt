/*
 * Draws a single-line label followed by a caller-supplied icon in a vertically centered,
 * full-width row. The label is allowed to shrink, so the icon is never pushed out of view.
 */
package app.transactiondetails

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.transactions.AppTheme

@Composable
fun TextWithTrailingIcon(
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
    text: String,
    icon: @Composable () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets the text give up space to the icon and ellipsize when it
        // is too long. The text never grows past its content, so the icon sits right after the
        // text rather than at the row's end.
        Text(
            text = text,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTheme.fontFamily,
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(end = spacing),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The end padding and this spacer are both set to spacing, so the visible gap is twice
        // spacing: 16.dp by default.
        Spacer(Modifier.width(spacing))
        icon()
    }
}
