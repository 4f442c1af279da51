package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.home.transactions.AppColors

/** A button that is only its text, for the minor way out of a screen (skip, dismiss). */
@Composable
fun PlainTextButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppColors.primary,
    enabled: Boolean = true,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text, color = color, style = style)
    }
}
