/*
 * Renders the payment-mode settings screen in Compose from the view model's state and turns each
 * user interaction into a PaymentModeAction sent to a single callback. PaymentModeScreen collects
 * the state and hands it to PaymentModeScreenContent, which draws a payment-mode dropdown, a port
 * field shown only for the listening mode, a power-saving switch and a Done button. Apart from the
 * port field's text and cursor, no UI state lives here: what is shown is read back from the state
 * after the view model handles each action.
 */
package app.payment3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.ui.compose.ActionButton
import app.ui.compose.SydaniaExposedDropdownMenu
import app.ui.compose.OutlinedAmountField
import app.payment.PaymentMode2
import app.payment.isEcr17Listening
import app.ecr.Ecr17PortLimits
import app.home.transactions.AppColors
import app.home.transactions.AppTheme

/**
 * Port text field that reports every edit as Ecr17PortChanged and shows a range hint in error
 * colors when the caller flags the value as invalid.
 */
@Composable
fun Ecr17PortInput(
    port: String,
    isPortErrorVisible: Boolean,
    onValueChange: (PaymentModeAction) -> Unit,
) {
    // Remembered without a key, so a later change to port does not reset the field; the cursor
    // starts at the end, e.g. "8080" gives TextRange(4).
    var fieldValue by remember { mutableStateOf(TextFieldValue(port, TextRange(port.length))) }

    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With an error, both focused and unfocused text use the primary color; otherwise the text
        // is inactive when focused and onSurface at 35% alpha when unfocused.
        val textColor = if (isPortErrorVisible) AppColors.primary else AppColors.inactive
        val secondaryColor = when (isPortErrorVisible) {
            true -> AppColors.primary

            false -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f)
        }
        OutlinedAmountField(
            modifier = Modifier.fillMaxWidth(),
            value = fieldValue,
            fontWeight = FontWeight.Normal,
            onValueChange = {
                fieldValue = it
                onValueChange(PaymentModeAction.Ecr17PortChanged(it.text))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            colors = OutlinedTextFieldDefaults.colors(focusedTextColor = textColor, unfocusedTextColor = secondaryColor),
        )
        // The hint is formatted with the literal bounds 1024 and 65535 and does not read
        // Ecr17PortLimits.portRange.
        if (isPortErrorVisible) {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                ),
                text = stringResource(
                    R.string.payment_info_protocol17_port_range, 1024, 65535
                ),
                color = AppColors.primary,
                fontSize = 12.sp,
                fontFamily = AppTheme.fontFamily,
            )
        }
    }
}

/**
 * collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and reading
 * value recomposes on each new state.
 */
@Composable
fun PaymentModeScreen(viewModel: PaymentModeViewModel) {
    val paymentModeState = viewModel
        .viewState
        .collectAsStateWithLifecycle()
        .value

    PaymentModeScreenContent(
        state = paymentModeState,
        onAction = viewModel::handleAction
    )
}

/**
 * onAction defaults to a no-op, so the content can be rendered without a view model.
 */
@Composable
fun PaymentModeScreenContent(
    state: PaymentModeViewState,
    modifier: Modifier = Modifier,
    onAction: (PaymentModeAction) -> Unit = {},
) {
    val protocol17Enabled = state.protocol17Enabled
    val isItalianMerchant = state.isItalianMerchant

    // Recomputed only when either flag changes; any mode for which isEcr17Listening() is true is
    // dropped unless protocol 17 is enabled and the merchant is Italian, and the rest are wrapped
    // in ApiClientCompanion for the dropdown.
    val paymentModes = remember(protocol17Enabled, isItalianMerchant) {
        PaymentMode2.entries
            .filterNot { paymentMode ->
                paymentMode.isEcr17Listening() && (
                        !protocol17Enabled || !isItalianMerchant
                        )
            }
            .map(::ApiClientCompanion)
    }

    // Padding comes before background, so the white fill covers only the area inside the 18dp
    // horizontal margins.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 18.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(start = 10.dp, top = 32.dp, end = 10.dp),
            text = stringResource(R.string.payment_info_default_payment_duration),
            color = AppColors.title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTheme.fontFamily,
        )
        // The selected option is cast back to ApiClientCompanion and its mode is sent as
        // PaymentModeSelected.
        SydaniaExposedDropdownMenu(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp),
            options = paymentModes,
            fontWeight = FontWeight.Normal,
            textProvider = state.paymentMode.let(::ApiClientCompanion),
            label = stringResource(R.string.payment_info_connected_payment_terminal),
            onValueChanged = { onAction(PaymentModeAction.PaymentModeSelected((it as ApiClientCompanion).mode)) },
        )

        // The port field needs both flags as well as the selected mode, matching the filter that
        // removes listening modes when either flag is off.
        if (state.paymentMode == PaymentMode2.Ecr17Listening && protocol17Enabled && isItalianMerchant) {
            val port = state.ecr17Port
            // A port that does not parse or falls outside portRange shows the error; for example
            // "abc" gives null, null == true is false, and its negation makes the error visible.
            val isPortErrorVisible = port.toIntOrNull()
                ?.let(Ecr17PortLimits.portRange::contains) == true
            Ecr17PortInput(
                port = port,
                isPortErrorVisible = isPortErrorVisible.not(),
                onValueChange = onAction,
            )
        }

        PowerSavingModeSwitch(
            state.powerSaverSwitchEnabled,
            state.powerSaverEnabled,
            onAction
        )

        // The weighted spacer takes the remaining height of the full-size column, pushing the Done
        // button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The button is clickable only when ctaEnabled is true, and a click sends Done.
        ActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 19.dp, end = 19.dp, bottom = 16.dp),
            text = stringResource(R.string.payment_info_done),
            isEnabled = state.ctaEnabled,
            onClick = { onAction(PaymentModeAction.Done) },
        )
    }
}

/**
 * Labelled power-saving switch whose checked and enabled values come from the caller; when
 * disabled, the label is drawn in the secondary color.
 */
@Composable
fun PowerSavingModeSwitch(isSwitchEnabled: Boolean, isChecked: Boolean, onCheckedChange: (PaymentModeAction) -> Unit) {
    // mergeDescendants makes accessibility services treat the label and the switch as one node.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .semantics(mergeDescendants = true) {

            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.payment_info_power_saving_mode),
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 10.dp),
            color = if (isSwitchEnabled) AppColors.title else AppColors.secondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTheme.fontFamily,
        )
        // The switch shows isChecked rather than its own state, so a tap only sends
        // PowerSavingModeChanged with the new value and the switch moves once the caller's state
        // changes.
        Switch(
            checked = isChecked,
            onCheckedChange = { onCheckedChange(PaymentModeAction.PowerSavingModeChanged(it)) },
            enabled = isSwitchEnabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = AppColors.inactive,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = AppColors.secondary,
                uncheckedBorderColor = AppColors.secondary
            )
        )
    }
}
