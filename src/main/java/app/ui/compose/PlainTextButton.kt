package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.home.transactions.AppColors

/** A button that is only its text, for the minor way out of a screen (skip, dismiss). */
@Composable
fun PlainTextButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppColors.primary,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = color, fontSize = 16.sp)
    }
}
