package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.sydania.lite.R

/** The two ways to take the payment, card on the terminal or online by QR, one row each. */
@Composable
fun paymentMethodChooserContent(onCardSelected: () -> Unit, onOnlineSelected: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        TextButton(onClick = onCardSelected, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.payment_method_card))
        }
        TextButton(onClick = onOnlineSelected, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.payment_method_online))
        }
    }
}
