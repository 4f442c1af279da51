/*
 * Builds the checkout screen in Compose. CheckoutScreen collects view state from the view model
 * and passes it, with the view model's onAction, to CheckoutScreenContent. It opens one of two
 * modal bottom sheets when the state carries the matching event. Whether each sheet is shown is
 * held in a local remembered flag, and each sheet's dismiss callbacks set that flag back to false.
 * AmountModificationView is a separate control that animates between delay modes and dims itself
 * while disabled.
 */
package checkout.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.CheckoutViewModel
import app.checkout2.CheckoutViewState
import app.devicecheck.CheckoutSheetContent
import app.support.ModifierExtensions.thenIf
import calculator.ui.DelayMode
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.LocaleConfig
import app.checkout2.CheckoutEvent

/**
 * Swaps its content with an animation whenever delayMode changes, and each mode's Body supplies
 * the layout for that mode. When enabled is false, the whole block is drawn at half opacity, and
 * enabled is also passed on to Body.
 */
@Composable
fun AmountModificationView(
    modifier: Modifier,
    enabled: Boolean,
    delayMode: DelayMode,
    amount: Long,
    currencyFormatter: CurrencyFormatter,
    titleRes: Int,
    incrementLabelRes: Int,
    decrementLabelRes: Int,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit
) {
    // The passed modifier is applied to the animated content.
    AnimatedContent(
        targetState = delayMode,
        modifier = modifier.thenIf(!enabled) { alpha(0.5f) },
        label = "amount modification",
    ) {
        // Uses the lambda's state rather than delayMode, so during a transition the outgoing and
        // incoming content each render their own mode.
        it.Body(
            enabled = enabled,
            onIncrement = onIncrement,
            amount = amount,
            titleRes = titleRes,
            incrementLabelRes = incrementLabelRes,
            decrementLabelRes = decrementLabelRes,
            currencyFormatter = currencyFormatter,
            onDecrement = onDecrement,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutScreen(
    viewModel: CheckoutViewModel,
    currencyFormatter: CurrencyFormatter,
    decimalFormatProvider: LocaleConfig,
) {
    // Collection is lifecycle-aware, so updates pause while the screen is below STARTED, and each
    // new state triggers recomposition.
    val state by viewModel.states.collectAsStateWithLifecycle()

    // Plain remember keeps these flags across recompositions but not across configuration changes
    // or process death.
    var showHoldBottomSheet by remember { mutableStateOf(false) }
    var showDiscountDialog by remember { mutableStateOf(false) }
    // Applies only to the discount sheet, which opens fully expanded; the hold sheet uses a
    // default sheet state.
    val discountBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keying remember on viewModel keeps the same function reference across recompositions, so the
    // content is not recomposed just because a new lambda was created.
    CheckoutScreenContent(
        screenState = state,
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        currencyFormatter = currencyFormatter,
        onAction = remember(viewModel) { viewModel::onAction },
    )

    // The callback flips the flag rather than setting it to true, so a second delivery while the
    // sheet is open closes it.
    state.showDeleteAllPopup?.let { event ->
        event.onRetry { showHoldBottomSheet = !showHoldBottomSheet }
    }

    state.showDiscountDialog?.let { event ->
        event.subscribe { showDiscountDialog = !showDiscountDialog }
    }

    // Show Bottom Sheet when triggered
    if (showHoldBottomSheet) {
        // Setting dragHandle to null removes the handle, but swiping or tapping outside still ends
        // in onDismissRequest, which clears the flag.
        ModalBottomSheet(
            onDismissRequest = { showHoldBottomSheet = false },
            containerColor = Color.White,
            dragHandle = null,
            content = {
                CheckoutSheetContent(
                    viewModel = viewModel,
                    onDismiss = { showHoldBottomSheet = false },
                )
            },
        )
    }

    if (showDiscountDialog) {
        // The current showDiscountDialog value is passed to DownloadState as showSheet, and inside
        // this block it is always true.
        ModalBottomSheet(
            onDismissRequest = { showDiscountDialog = false },
            sheetState = discountBottomSheetState,
            containerColor = Color.White,
            dragHandle = null,
            content = {
                DownloadState(
                    viewModel = viewModel,
                    currencyFormatter = currencyFormatter,
                    decimalFormatProvider = decimalFormatProvider,
                    state = state,
                    showSheet = showDiscountDialog,
                    onDismiss = {
                        showDiscountDialog = false
                    },
                )
            },
        )
    }
}

@Composable
fun CheckoutScreenContent(
    screenState: CheckoutViewState,
    modifier: Modifier,
    currencyFormatter: CurrencyFormatter,
    onAction: (CheckoutEvent) -> Unit,
) {
    // Both are read from composition locals here and handed down to CheckoutScreenBody together
    // with the focus requester.
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the surface across recompositions.
    val focusRequester = remember { FocusRequester() }

    // focusRequester comes before focusable so the requester attaches to this surface's own focus
    // target, letting focus be moved onto the surface.
    Surface(
        modifier = modifier
            .focusRequester(focusRequester)
            .focusable(),
        color = Color.White,
    ) {
        CheckoutScreenBody(screenState, onAction, currencyFormatter, keyboard, focusManager, focusRequester)
    }
}
