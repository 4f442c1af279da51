package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.transactions.AppColors

/**
 * The screen's main call to action: a filled button (as wide as its caller's modifier makes it) in the brand colour, greyed out while disabled, with a
 * spinner in place of its text while [isLoading]. A long press runs [onLongClick], else the button's secondary action
 * [onSecondaryClick] (the keypad's online payment).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onSecondaryClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(26.dp)
    Box(
        modifier = modifier.height(52.dp)
            .background(if (isEnabled) AppColors.primary else AppColors.inactive, shape)
            .clip(shape)
            .combinedClickable(enabled = isEnabled, role = Role.Button, onLongClick = onLongClick ?: onSecondaryClick, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text(text = text, modifier = Modifier.padding(horizontal = 24.dp), color = if (isEnabled) Color.White else AppColors.surface, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
