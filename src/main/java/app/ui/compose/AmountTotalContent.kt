/*
 * Builds composable lambdas instead of composing directly, so callers can pass them as slots: a
 * RowScope content for a button, or content that receives the text to show. Both set
 * appFontFamily, and neither gives its icon or text a content description of its own.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.R
import app.home.transactions.AppTheme

// Content of a text button: an optional icon followed by the label.
fun textButtonContent(
    iconRes: Int?,
    textColor: Color,
    text: String,
): @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Without an icon, the label alone fills the row, and no spacer is ever placed between the
        // icon and the text.
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = textColor
            )
        }

        // The label always takes the icon's tint, with a fixed 16sp SemiBold size regardless of
        // caller style.
        Text(
            text = text,
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTheme.fontFamily
        )
    }
}

// Content that shows the current amount text.
fun amountTextContent(
    fontSize: TextUnit,
    fontWeight: FontWeight,
    textStyle: TextStyle,
): @Composable (String) -> Unit = { targetText ->
    Text(
        text = targetText,
        color = colorResource(R.color.md_theme_surfaceVariant),
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = AppTheme.fontFamily,
        style = textStyle
    )
}
