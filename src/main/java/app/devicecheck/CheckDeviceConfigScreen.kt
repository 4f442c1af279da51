/*
 * Renders the device-configuration check screen from the view model's state flow and sends button
 * taps back as actions. CheckDeviceConfigScreen collects the state, passes it with
 * viewModel::handleAction to the stateless CheckDeviceConfigScreenContent, and keeps a local flag
 * that opens a modal bottom sheet when showLogoutConfirmDialog becomes non-null. The content shows
 * a title and description, then crossfades between a status icon or spinner chosen by checkState,
 * and between Retry and Couple buttons chosen by the state's action. Every button is disabled
 * while loading is true.
 */
package app.devicecheck

import eu.sydania.lite.R
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.transactions.AppTheme
import app.ui.compose.PlainTextButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckDeviceConfigScreen(viewModel: CheckDeviceViewModel, modifier: Modifier = Modifier) {
    // Collection is tied to the lifecycle, so the state only updates while the screen is at least
    // STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The flag is held with remember, not rememberSaveable, so it survives recomposition but
    // resets on a configuration change.
    val sheetState = remember { mutableStateOf(false) }

    CheckDeviceConfigScreenContent(
        modifier = modifier,
        screenState = state,
        onAction = viewModel::onAction
    )

    // The event value is the key, so the effect reruns only when it changes; the same value
    // emitted again does not reopen a dismissed sheet.
    LaunchedEffect(state.showLogoutConfirmDialog) {
        // Open the bottom sheet when the screen state carries a new event
        if (state.showLogoutConfirmDialog != null) {
            sheetState.value = true
        }
    }
    // Dismissing the sheet clears only this local flag and leaves showLogoutConfirmDialog in the
    // state unchanged.
    if (sheetState.value) {
        ModalBottomSheet(
            onDismissRequest = { sheetState.value = false },
            content = {

            }
        )
    }
}

@Composable
fun CheckDeviceConfigScreenContent(
    modifier: Modifier,
    screenState: CheckDeviceConfigViewState,
    onAction: (CheckDeviceAction) -> Unit
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(70.dp))

            Text(
                text = stringResource(R.string.device_config_screen_title),
                style = AppTheme.titleStyle,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.device_config_screen_description),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = AppTheme.captionStyle
            )

            Spacer(modifier = Modifier.height(30.dp))

            // Loading animation or check result
            Crossfade(targetState = screenState.checkState) { result ->
                when (result) {
                    // The states are compared by equality here rather than by type.
                    DeviceCheckError.instance -> {
                        Icon(Icons.Default.Warning, tint = Color.Red, contentDescription = null)
                    }

                    DeviceCoupling.instance -> {
                        Icon(Icons.Default.Info, contentDescription = null)
                    }

                    else -> {
                        // Any other checkState shows a spinner only while loading, and otherwise
                        // shows nothing in this slot.
                        if (screenState.loading) CircularProgressIndicator()
                    }
                }
            }

            // The weighted spacer takes all the leftover column height, which pushes the buttons
            // and the logout link to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // Action buttons based on result
            Crossfade(targetState = screenState.checkState.action) { action ->
                when (action) {
                    is Retry -> {
                        // Retry is matched by type and CoupleDevice by equality, and each button
                        // sends its own action to onAction.
                        Button(
                            enabled = !screenState.loading,
                            onClick = { onAction(CheckDeviceAction.RetryAction) }
                        ) {
                            Text(text = stringResource(R.string.global_retry))
                        }
                    }

                    ConfigureDevice.instance -> {
                        Button(
                            enabled = !screenState.loading,
                            onClick = { onAction(CheckDeviceAction.ReportAction) }
                        ) {
                            Text(text = stringResource(R.string.couple_device))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The logout link is shown only for retryable check states and uses the red color
            // resource.
            if (screenState.checkState.retryable) {
                PlainTextButton(
                    text = stringResource(R.string.global_logout),
                    color = colorResource(R.color.red_500),
                    onClick = { onAction(CheckDeviceAction.LogoutClickAction) },
                    enabled = !screenState.loading
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
