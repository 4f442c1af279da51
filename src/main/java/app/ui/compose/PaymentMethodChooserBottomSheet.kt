/*
 * Shows paymentMethodChooserContent inside a white modal bottom sheet, passing the card and online
 * callbacks straight through; onDismiss runs when the sheet asks to be dismissed.
 */
package app.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun paymentMethodChooserBottomSheet(
    onCardSelected: () -> Unit,
    onOnlineSelected: () -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet opens fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        paymentMethodChooserContent(
            onCardSelected = onCardSelected,
            onOnlineSelected = onOnlineSelected
        )
    }
}
