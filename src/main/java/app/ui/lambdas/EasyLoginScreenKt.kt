/*
 * Shows a digit-entry login form driven by a view model. EasyLoginScreen collects the view model's
 * screen state and passes it, along with the view model's action handler, to
 * EasyLoginScreenContent. The content keeps the typed digits in local state and forwards every
 * edit as an action. It turns the state's login error into a message, disables input while
 * loading, and empties the field when an error dialog is consumed.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.transactions.AppColors
import eu.sydania.lite.R
import app.home.transactions.AppTheme

@Composable
fun EasyLoginScreen(viewModel: EasyLoginViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops receiving updates while it is in the background.
    val viewState by viewModel.screenState.collectAsStateWithLifecycle()

    // The method reference sends every action from the content straight to the view model's
    // handleAction.
    EasyLoginScreenContent(
        screenState = viewState,
        onAction = viewModel::handleAction,
    )
}

@Composable
fun EasyLoginScreenContent(
    screenState: ErrorState,
    modifier: Modifier = Modifier,
    onAction: (EasyLoginAction) -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()

    // The digits are held with remember rather than rememberSaveable, so they survive
    // recomposition but are lost on a configuration change.
    var duckDigitsText by remember { mutableStateOf("") }

    // This runs during composition whenever errorDialog is non-null. Whether the clearing block
    // runs again on later recompositions depends on consume.
    screenState.errorDialog?.consume { duckDigitsText = "" }

    // The when is used as an expression with no else branch. It must therefore cover every
    // LoginError value, so adding a new one forces a message to be chosen here. A null error
    // produces no message.
    val errorText = when(screenState.loginError) {
        LoginError.InvalidFormat -> stringResource(R.string.invalid_digits)
        LoginError.Incorrect -> stringResource(R.string.incorrect_digits)
        LoginError.Locked -> stringResource(R.string.locked_digits)
        null -> null
    }

    // While a request is loading, the field is disabled, so no DigitsChanged actions are sent
    // until loading ends.
    val isTextFieldEnabled = !screenState.isLoading

    val fontFamily = AppTheme.fontFamily

    Box(
        modifier = modifier,
        contentAlignment =  Alignment.TopStart
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.use_code),
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                fontFamily = fontFamily,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Local state is updated before the action is sent, and both use the same new text.
            // The field shows exactly what was typed, with no filtering here. The Done key only
            // hides the keyboard and sends no action.
            OutlinedTextField(
                value = duckDigitsText,
                onValueChange = {
                    duckDigitsText = it
                    onAction(EasyLoginAction.DigitsChanged(duckDigitsText))
                },
                modifier = modifier.fillMaxWidth(),
                enabled =  isTextFieldEnabled,
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                ),
                label = { Text(text = stringResource(R.string.duck_digits)) },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { keyboardController?.hide() }
                ),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    disabledTextColor = Color.Black.copy(alpha = 0.35f),
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = Color.Black.copy(alpha = 0.35f),
                    disabledBorderColor = Color.Black.copy(alpha = 0.35f),
                    focusedLabelColor = MaterialTheme.colorScheme.primary,
                    unfocusedLabelColor = Color.Black.copy(alpha = 0.35f)
                )
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The error line and its text are composed only when errorText is non-null. The spacer
            // above it stays either way.
            errorText?.let {
                Text(
                    text = it,
                    color = AppColors.error,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = fontFamily,
                )
            }
        }
        // The spinner is declared after the Column inside the Box, so it draws on top of the form,
        // centered, only while loading.
        if (screenState.isLoading) {
            CircularProgressIndicator(
                modifier = modifier.align(Alignment.Center)
            )
        }
    }
}
