package app.bravedor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.transactions.SydaniaTheme
import eu.sydania.lite.R

/** The frame of a bottom sheet (BraveDorScreen): its title beside a close button that runs [onAction], then [content]. */
@Composable
internal fun AppScaffoldBottomSheet(title: String, onAction: () -> Unit, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SydaniaTheme.fontFamily,
            )
            TextButton(onClick = onAction) { Text(stringResource(R.string.close)) }
        }
        Spacer(modifier = Modifier.height(16.dp))
        content()
    }
}
