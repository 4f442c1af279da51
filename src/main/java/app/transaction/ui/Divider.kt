/*
 * Shows a compact label for the sales channel: a small icon followed by the word "channel", laid
 * out side by side and centred vertically. A single color tints the icon and colours the text, so
 * the two always match. The icon size, text size, color and modifier can each be overridden, and
 * each has a default.
 */
package app.transaction.ui

import eu.sydania.lite.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.transactions.AppTheme

/**
 * The default color is read from a resource, so it is resolved during composition. Callers can
 * pass any Color to replace it.
 */
@Composable
fun renderChannelRow(
    iconSize: Dp = 16.dp,
    modifier: Modifier = Modifier,
    textSize: TextUnit = 10.sp,
    color: Color = colorResource(R.color.md_light_primary_or_tertiary_or_accent1),
) {
    // The string is resolved once and used twice: as the visible label and as the icon's content
    // description. A screen reader therefore announces the same word that is shown.
    val channelText = stringResource(R.string.channel)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_sales_channel),
            contentDescription = channelText,
            modifier = Modifier.size(iconSize),
            tint = color
        )

        // A fixed 4dp gap separates the icon from the label, whatever iconSize or textSize is
        // used.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = channelText,
            color = color,
            fontSize = textSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTheme.fontFamily,
            letterSpacing = 0.1.sp
        )
    }
}
