package app.ui.otp

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A one-time-code field: one box per digit ([otpCount] boxes) showing [otp]; only digits are accepted, at most
 * [otpCount] of them, and each accepted edit goes to [onValueChange].
 */
@Composable
fun OtpViewContent(
    otp: String,
    modifier: Modifier = Modifier,
    otpCount: Int = 6,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit = {},
) {
    BasicTextField(
        value = otp,
        onValueChange = { if (it.length <= otpCount && it.all(Char::isDigit)) onValueChange(it) },
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(otpCount) { index ->
                    // The box of the next digit to type is outlined darker.
                    val color = if (index == otp.length) Color.Black else Color.Gray
                    Box(
                        Modifier.size(40.dp, 48.dp).border(1.dp, color, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(otp.getOrNull(index)?.toString().orEmpty(), fontSize = 20.sp, color = Color.Black)
                    }
                }
            }
        },
    )
}
