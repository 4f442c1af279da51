package app.devicecheck

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutViewModel
import app.checkout2.ConfirmRemoveAll
import app.ui.compose.ActionButton
import app.ui.compose.SecondaryButton
import eu.sydania.lite.R

/** The checkout's remove-all question (CheckoutScreen's bottom sheet): confirming empties the cart (ConfirmRemoveAll). */
@Composable
fun CheckoutSheetContent(viewModel: CheckoutViewModel, onDismiss: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(text = stringResource(R.string.checkout_remove_all_question))
        ActionButton(text = stringResource(R.string.checkout_remove_all)) {
            viewModel.onAction(ConfirmRemoveAll)
            onDismiss()
        }
        SecondaryButton(text = stringResource(R.string.close), onClick = onDismiss)
    }
}
