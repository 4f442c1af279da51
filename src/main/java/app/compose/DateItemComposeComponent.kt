package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.sydania.lite.R

/** The badge of a transaction row paid online (self checkout), as TransactionListAdapter shows it. */
@Composable
fun DateItemComposeComponent() {
    Text(
        text = stringResource(R.string.transaction_online_badge),
        color = Color.White,
        fontSize = 11.sp,
        modifier = Modifier
            .background(Color(0xFF1565C0), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}
