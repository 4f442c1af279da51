/*
 * Builds the calculator amount-entry screen in Compose. CalculatorScreen collects
 * CalculatorViewModel state and sends hardware key events to viewModel.onKeyEvent. It then picks a
 * two-column tablet layout or a single-column mobile layout, and shows a payment-method sheet when
 * the state asks for it. Both layouts draw the amount, an optional description field, a summary
 * row, the split and main action buttons and an optional keypad. Their taps become
 * CalculatorAction values passed to onEvent, which is viewModel::handleAction. Each button handler
 * first hides the soft keyboard and moves focus back to the amount view before sending its action.
 */
package calculator.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.compose.paymentMethodChooserBottomSheet
import app.ui.compose.ActionButton
import app.ui.compose.dpToSp
import app.dranorel.AmountView
import calculator.logic.hasValidAmount
import app.home.transactions.AppColors
import app.home.transactions.AppTheme
import app.calculator.CalculatorViewModel
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter
import java.text.DecimalFormatSymbols
import java.util.Currency

/**
 * One keypad cell that takes an equal share of its row's width through weight(1f) and the row's
 * full height. A tap or long press passes this cell's CalculatorButton to the matching callback.
 */
@Composable
fun RowScope.ButtonItem(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    fontSize: TextUnit,
    buttonItem: CalculatorButton,
    shape: Shape,
    doubleZero: Boolean,
    decimalSeparator: String,
    onClick: (CalculatorButton) -> Unit,
    onLongClick: (CalculatorButton) -> Unit
) {
    // Remembered so the press and ripple state survive recomposition instead of restarting with a
    // new source each frame.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on the callback and the key, so a new lambda is built only when one of them changes,
    // not on every recomposition.
    val onLongClickAction = remember(onLongClick, buttonItem) { { onLongClick(buttonItem) } }
    val onClickAction = remember(onClick, buttonItem) { { onClick(buttonItem) } }
    // Modifier order matters here. The background is drawn with the shape, then clip bounds the
    // ripple that combinedClickable draws, so the pressed highlight follows the rounded corners.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .weight(1f)
            .background(backgroundColor, shape)
            .clip(shape)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = colorResource(R.color.surface_green_pressed)
                ),
                onLongClick = onLongClickAction,
                onClick = onClickAction
            ),
        contentAlignment = Alignment.Center
    ) {
        // Backspace is the only key drawn as an icon; every other key is drawn as text.
        if (buttonItem == CalculatorButton.Backspace) {
            Image(
                painter = painterResource(R.drawable.ic_backspace),
                contentDescription = null
            )
        } else {
            // The decimal key shows "00" while double zero input is active
            val text = when (buttonItem) {
                // CalculatorButtonsGrid places Decimal only when doubleZero is false (DoubleZero
                // takes its slot otherwise), so there it shows the separator.
                CalculatorButton.Decimal ->
                    if (doubleZero) "00" else decimalSeparator

                else -> buttonItem.label
            }

            // Text color comes from a resource and is the same for every key.
            val color = colorResource(id = R.color.content_high)

            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.fontFamily
            )
        }
    }
}

/**
 * Lays out the twelve keypad keys in rows of `columns`. Each row gets an equal share of the grid's
 * height, and each key gets an equal share of its row's width.
 */
@Composable
fun CalculatorButtonsGrid(
    modifier: Modifier,
    decimalSeparator: String,
    doubleZero: Boolean,
    columns: Int = 3,
    verticalSpacing: Dp = 8.dp,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = Color.Transparent,
    fontSize: TextUnit,
    onClick: (CalculatorButton) -> Unit,
    onLongClick: (CalculatorButton) -> Unit
) {
    // The same slot holds either DoubleZero ("00") or Decimal (the separator), so the list always
    // has 12 keys.
    val decimalOrZeroButton =
        if (doubleZero) CalculatorButton.DoubleZero else CalculatorButton.Decimal

    // This order gives, with the default three columns, the rows 1 2 3 / 4 5 6 / 7 8 9 /
    // separator-or-00 0 backspace.
    val calculatorButtons = listOf(
        CalculatorButton.One,
        CalculatorButton.Two,
        CalculatorButton.Three,
        CalculatorButton.Four,
        CalculatorButton.Five,
        CalculatorButton.Six,
        CalculatorButton.Seven,
        CalculatorButton.Eight,
        CalculatorButton.Nine,
        decimalOrZeroButton,
        CalculatorButton.Zero,
        CalculatorButton.Backspace
    )

    // verticalSpacing is used both between rows here and between keys inside each row, so the gaps
    // are equal in both directions.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // chunked makes a shorter last row when 12 is not a multiple of columns. For example,
        // columns = 5 gives rows of 5, 5 and 2, and the two keys in the last row each take half
        // the width. Every row has weight(1f), so with four rows and 8dp spacing each row is
        // (height − 24dp) / 4 tall.
        calculatorButtons.chunked(columns).forEach { rowButtons ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(verticalSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same doubleZero and decimalSeparator values go to every cell, but only the
                // Decimal key reads them.
                rowButtons.forEach { buttonItem ->
                    ButtonItem(
                        backgroundColor = backgroundColor,
                        fontSize = fontSize,
                        buttonItem = buttonItem,
                        shape = shape,
                        doubleZero = doubleZero,
                        decimalSeparator = decimalSeparator,
                        onClick = onClick,
                        onLongClick = onLongClick
                    )
                }
            }
        }
    }
}

/**
 * Root of the screen. It owns the view-model state, the root focus target and the hardware-key
 * routing, and it hands each layout a plain state snapshot and viewModel::handleAction.
 */
@Composable
fun CalculatorScreen(
    modifier: Modifier = Modifier,
    viewModel: CalculatorViewModel,
    decimalFormatSymbols: DecimalFormatSymbols,
    currencyFormatter: CurrencyFormatter
) {
    val context = LocalContext.current
    // Collection follows the lifecycle, so state updates stop while the owner is below the started
    // state and resume afterwards.
    val calculatorUiState = viewModel.states.collectAsStateWithLifecycle()

    // Attached to the Surface below and requested on entry, so the screen root holds focus and
    // receives hardware key events.
    val focusRequester = remember { FocusRequester() }
    // Set to true while the description field has focus, through onFocusChange in either layout.
    // It is passed to onKeyEvent with each key event.
    val isFabFocused = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the State holder, not its value, so the lambda stays the same across state changes.
    // It reads calculatorUiState.value at the moment a key arrives. Its Boolean result tells
    // onPreviewKeyEvent whether the event is consumed.
    val onKeyEvent = remember(calculatorUiState, viewModel) {
        { keyEvent: KeyEvent ->
            viewModel.onKeyEvent(keyEvent, calculatorUiState.value, isFabFocused.value)
        }
    }

    // The Surface can take focus only while the keypad is hidden. onPreviewKeyEvent sees key
    // events before any child, including the description field.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .focusRequester(focusRequester)
            .focusable(!calculatorUiState.value.isQrLogoVisible)
            .onPreviewKeyEvent(onKeyEvent),
        color = Color.White
    ) {
        // Shared by both layouts. It mirrors the description field's focus into isFabFocused.
        val onFocusChange: (FocusState) -> Unit = { isFabFocused.value = it.isFocused }
        // Large and extra-large screen layouts in landscape get the two-column tablet content; all
        // others get the single-column mobile content.
        if (context.resources.configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE) &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            // The tablet and mobile branches get the same arguments; they differ only in how the
            // content is arranged.
            CalculatorScreenTabletContent(
                modifier = Modifier,
                screenState = calculatorUiState.value,
                decimalFormatSymbols = decimalFormatSymbols,
                currencyFormatter = currencyFormatter,
                onFocusChange = onFocusChange,
                onEvent = viewModel::handleAction
            )
        } else {
            // The default branch also covers large screens in portrait and every screen smaller
            // than the large size class.
            CalculatorScreenMobileContent(
                modifier = Modifier,
                screenState = calculatorUiState.value,
                decimalFormatSymbols = decimalFormatSymbols,
                currencyFormatter = currencyFormatter,
                onFocusChange = onFocusChange,
                onEvent = viewModel::handleAction
            )
        }
    }

    // The chooser sheet stays composed for as long as showOnlinePaymentDialog is true. Its callbacks read the
    // state when tapped, not when the sheet is built.
    if (calculatorUiState.value.showOnlinePaymentDialog) {
        val onFirstPaymentMethod = remember(viewModel, calculatorUiState) {
            { viewModel.onFirstPaymentMethodSelected(calculatorUiState.value) }
        }
        val onSecondPaymentMethod = remember(viewModel, calculatorUiState) {
            { viewModel.onSecondPaymentMethodSelected(calculatorUiState.value) }
        }
        // Keyed only on viewModel because dismissal needs no state.
        val onDismiss = remember(viewModel) {
            { viewModel.dismissPaymentMethodChooser() }
        }
        // The callbacks are passed positionally: first method, then second method, then dismiss.
        paymentMethodChooserBottomSheet(onFirstPaymentMethod, onSecondPaymentMethod, onDismiss)
    }

    // Runs when the screen enters composition and again only if the lifecycle owner changes. It
    // gives focus to the root so key events reach onPreviewKeyEvent without a tap first.
    LaunchedEffect(lifecycleOwner) {
        focusRequester.requestFocus()
    }
}

/**
 * Ends text editing. It hides the IME if a controller exists, clears focus with force set to true
 * so the description field lets go, and then requests focus on the given requester. That requester
 * must already be attached to a composed node with Modifier.focusRequester.
 */
fun hideKeyboardAndRefocus(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    focusRequester: FocusRequester
) {
    keyboardController?.hide()
    focusManager.clearFocus(force = true)
    focusRequester.requestFocus()
}


/**
 * Single-column layout for phones and portrait screens. The amount sits above the optional
 * description, summary and buttons, and the keypad fills the bottom when it is enabled.
 */
@Composable
fun CalculatorScreenMobileContent(
    modifier: Modifier = Modifier,
    screenState: CalculatorState,
    decimalFormatSymbols: DecimalFormatSymbols,
    currencyFormatter: CurrencyFormatter,
    onFocusChange: (FocusState) -> Unit = {},
    onEvent: (CalculatorAction) -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Attached to AmountView, so every hideKeyboardAndRefocus call in this layout moves focus back
    // onto the amount.
    val focusRequester = remember { FocusRequester() }

    // Recomputed only when the symbols object changes. A German DecimalFormatSymbols, for example,
    // yields ",".
    val onDecimalSeparator = remember(decimalFormatSymbols) {
        decimalFormatSymbols.decimalSeparator.toString()
    }

    // The currency is always EUR, whatever locale the symbols come from. Only the symbol's display
    // text depends on the default locale.
    val currency = remember { Currency.getInstance("EUR") }
    // Keyed on showProductCategories, so the label switches between the tip text and the pay text
    // whenever that flag flips.
    val mainActionTextRes = remember(screenState.showProductCategories) {
        if (screenState.showProductCategories) R.string.txt_add_a_tip else R.string.cccredit_txt_pay
    }

    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With the keypad hidden, this spacer and the one after SummaryRow split the spare height
        // equally, which centres the amount block vertically. With the keypad shown, both are
        // skipped and the weighted grid takes the remaining height instead.
        if (!screenState.isQrLogoVisible) {
            Spacer(modifier = Modifier.weight(1f))
        }

        // with2digits follows isDepositAllowed, the same flag that swaps the decimal key for "00"
        // in the grid below.
        AmountView(
            amount = screenState.amountText,
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable(),
            isNegative = screenState.isNegativeMode,
            currencySymbol = currency.symbol,
            decimalSeparator = decimalFormatSymbols.decimalSeparator.toString(),
            groupingSeparator = decimalFormatSymbols.groupingSeparator.toString(),
            with2digits = screenState.isDepositAllowed
        )

        // The description field exists only while product categories are shown. Its focus changes
        // feed isFabFocused in CalculatorScreen.
        if (screenState.showProductCategories) {
            val onFocusChangedCallback = remember(onFocusChange) {
                { focusState: FocusState -> onFocusChange(focusState) }
            }

            val onDescriptionChanged = remember(onEvent) {
                { description: String -> onEvent(CalculatorAction.DescriptionChanged(description)) }
            }

            // Pressing Done only hides the keyboard and refocuses the amount; it sends no action.
            val onHideKeyboardCallback = remember(keyboardController, focusManager) {
                {
                    hideKeyboardAndRefocus(keyboardController, focusManager, focusRequester)
                }
            }

            DescriptionTextField(
                modifier = Modifier
                    .onFocusChanged(onFocusChangedCallback)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                description = screenState.description,
                onDescriptionChanged = onDescriptionChanged,
                onDone = onHideKeyboardCallback
            )
        }

        // The summary row's two taps map to TipClicked and DeviceModeClicked respectively.
        val onPrimarySummaryClick = remember(onEvent) {
            { onEvent(CalculatorAction.TipClicked) }
        }
        val onSecondarySummaryClick = remember(onEvent) {
            { onEvent(CalculatorAction.DeviceModeClicked) }
        }
        // The arguments are positional: tip delay, listening mode, formatter, primary click, then
        // secondary click.
        SummaryRow(
            screenState.tipDelay,
            screenState.listeningModeEvent,
            currencyFormatter,
            onPrimarySummaryClick,
            onSecondarySummaryClick
        )

        if (!screenState.isQrLogoVisible) {
            Spacer(modifier = Modifier.weight(1f))
        }

        // When split payment is off, no split button is composed and the main button follows
        // directly.
        if (screenState.isSplitPaymentEnabled) {
            // The same hasValidAmount check gates both the split button and the main action.
            val isSplitPaymentEnabled = screenState.hasValidAmount()
            // The focus reset happens before SplitClicked is sent, so the keyboard is already
            // hidden when the action is handled.
            val onSplitPaymentClick = remember(keyboardController, focusManager, onEvent) {
                {
                    hideKeyboardAndRefocus(keyboardController, focusManager, focusRequester)
                    onEvent(CalculatorAction.SplitClicked)
                }
            }
            SplitPaymentButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                onClick = onSplitPaymentClick,
                enabled = isSplitPaymentEnabled
            )

        }
        // The resource id was chosen above; it is resolved here inside composition because
        // stringResource is composable.
        val mainActionText = stringResource(mainActionTextRes)
        val isEnabled = screenState.hasValidAmount()

        // A secondary click handler exists only when online payment is enabled and product
        // categories are hidden. Otherwise null is passed to ActionButton.
        val onSecondaryActionClick = if (screenState.isOnlinePaymentEnabled && !screenState.showProductCategories) {
            remember(keyboardController, focusManager, onEvent) {
                {
                    hideKeyboardAndRefocus(keyboardController, focusManager, focusRequester)
                    onEvent(CalculatorAction.ChargeLongClicked)
                }
            }
        } else {
            null
        }

        // Keyed on screenState, so the lambda is rebuilt on every state change.
        val onButtonActionCallback = remember(keyboardController, focusManager, onEvent, screenState) {
            {
                // The keyboard is dismissed and focus returned before ChargeClicked is sent.
                hideKeyboardAndRefocus(keyboardController, focusManager, focusRequester)
                onEvent(CalculatorAction.ChargeClicked)
            }
        }

        ActionButton(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            mainActionText,
            isEnabled,
            onSecondaryClick = onSecondaryActionClick,
            onClick = onButtonActionCallback
        )

        // The keypad is composed only when isQrLogoVisible is true; otherwise amount entry relies
        // on the root's hardware-key handling.
        if (screenState.isQrLogoVisible) {
            // The key text size comes from a dimension resource and is converted from dp to sp.
            val keyFontSize = dpToSp(dimensionResource(R.dimen.calculator_key_text_size))
            // Every key tap first ends any description editing, then sends ButtonClicked with the
            // pressed key.
            val onKeyClick = remember(keyboardController, focusManager, onEvent) {
                { key: CalculatorButton ->
                    hideKeyboardAndRefocus(keyboardController, focusManager, focusRequester)
                    onEvent(CalculatorAction.ButtonClicked(key))
                }
            }
            // Long press sends an action only for Zero. Long-pressing any other key still hides
            // the keyboard and refocuses, but sends nothing.
            val onKeyLongClick = remember(onEvent, keyboardController, focusManager) {
                { key: CalculatorButton ->
                    hideKeyboardAndRefocus(keyboardController, focusManager, focusRequester)
                    if (key == CalculatorButton.Zero) onEvent(CalculatorAction.ZeroLongClicked)
                }
            }
            // The mobile grid keeps the default transparent background, 8dp spacing and 8dp corner
            // shape.
            CalculatorButtonsGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(8.dp),
                decimalSeparator = onDecimalSeparator,
                doubleZero = screenState.isDepositAllowed,
                fontSize = keyFontSize,
                onClick = onKeyClick,
                onLongClick = onKeyLongClick
            )
        }
    }

}


/**
 * Landscape layout for large screens. Amount, description, summary and buttons go in a left
 * column, and the keypad goes in a right column that is composed only when the keypad is enabled.
 */
@Composable
fun CalculatorScreenTabletContent(
    modifier: Modifier = Modifier,
    screenState: CalculatorState,
    decimalFormatSymbols: DecimalFormatSymbols,
    currencyFormatter: CurrencyFormatter,
    onFocusChange: (FocusState) -> Unit = {},
    onEvent: (CalculatorAction) -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Same separator derivation as the mobile layout; it is passed only to the keypad.
    val onDecimalSeparator = remember(decimalFormatSymbols) { decimalFormatSymbols.decimalSeparator.toString()  }
    val currency = remember { Currency.getInstance("EUR") }

    val mainActionTextRes = remember(screenState.showProductCategories) {
        if (screenState.showProductCategories) R.string.txt_add_a_tip else R.string.cccredit_txt_pay
    }

    // Both columns have weight(1f), so each takes half the width. When the keypad column is
    // skipped, the left column is the only weighted child and fills the whole row.
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left column: amount, description, summary and actions
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(color = Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Content starts at the top with 40dp padding on every side. Unlike the mobile layout,
            // no weighted spacers centre it.
            Column(
                modifier = Modifier.padding(40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AmountView(
                    amount = screenState.amountText,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusable(),
                    isNegative = screenState.isNegativeMode,
                    currencySymbol = currency.symbol,
                    decimalSeparator = decimalFormatSymbols.decimalSeparator.toString(),
                    groupingSeparator = decimalFormatSymbols.groupingSeparator.toString(),
                    with2digits = screenState.isDepositAllowed
                )

                // As on mobile, the description field appears only with product categories and
                // reports its focus through onFocusChange.
                if (screenState.showProductCategories) {
                    val onFocusChangedCallback = remember(onFocusChange) {
                        { focusState: FocusState -> onFocusChange(focusState) }
                    }

                    val onDescriptionChanged = remember(onEvent) {
                        { description: String -> onEvent(CalculatorAction.DescriptionChanged(description)) }
                    }

                    val onHideKeyboardCallback = remember(keyboardController, focusManager) {
                        {
                            hideKeyboardAndRequestFocus(keyboardController, focusManager, focusRequester)
                        }
                    }

                    DescriptionTextField(
                        modifier = Modifier
                            .onFocusChanged(onFocusChangedCallback)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        description = screenState.description,
                        onDescriptionChanged = onDescriptionChanged,
                        onDone = onHideKeyboardCallback
                    )
                }

                val onPrimarySummaryClick = remember(onEvent) {
                    { onEvent(CalculatorAction.TipClicked) }
                }
                val onSecondarySummaryClick = remember(onEvent) {
                    { onEvent(CalculatorAction.DeviceModeClicked) }
                }
                SummaryRow(
                    screenState.tipDelay,
                    screenState.listeningModeEvent,
                    currencyFormatter,
                    onPrimarySummaryClick,
                    onSecondarySummaryClick
                )
                // A fixed 20dp gap separates the summary from the buttons.
                Spacer(modifier = Modifier.height(20.dp))

                if (screenState.isSplitPaymentEnabled) {
                    val isSplitPaymentEnabled = screenState.hasValidAmount()
                    val onSplitPaymentClick = remember(keyboardController, focusManager, onEvent) {
                        {
                            hideKeyboardAndRequestFocus(keyboardController, focusManager, focusRequester)
                            onEvent(CalculatorAction.SplitClicked)
                        }
                    }
                    SplitPaymentButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        onClick = onSplitPaymentClick,
                        enabled = isSplitPaymentEnabled
                    )
                    // Adds a 12dp gap only when a split button is present, so the main button does
                    // not shift otherwise.
                    Spacer(modifier = Modifier.height(12.dp))
                }

                val mainActionText = stringResource(mainActionTextRes)
                val isEnabled = screenState.hasValidAmount()

                // Same condition as the mobile layout: the secondary action exists only for online
                // payment without product categories.
                val onSecondaryActionClick = if (screenState.isOnlinePaymentEnabled && !screenState.showProductCategories) {
                    remember(keyboardController, focusManager, onEvent) {
                        {
                            hideKeyboardAndRequestFocus(keyboardController, focusManager, focusRequester)
                            onEvent(CalculatorAction.ChargeLongClicked)
                        }
                    }
                } else {
                    null
                }

                // Keyed on screenState as in the mobile layout, so the lambda is rebuilt on every
                // state change.
                val onButtonActionCallback = remember(keyboardController, focusManager, onEvent, screenState) {
                    {
                        hideKeyboardAndRequestFocus(keyboardController, focusManager, focusRequester)
                        onEvent(CalculatorAction.ChargeClicked)
                    }
                }

                ActionButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    mainActionText,
                    isEnabled,
                    onSecondaryClick = onSecondaryActionClick,
                    onClick = onButtonActionCallback
                )
            }
        }

        // Right column: keypad, shown only when the keypad is enabled
        if (screenState.isQrLogoVisible) {
            // The keypad column has a surface background, unlike the white left column.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(color = AppColors.surface),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Filled key backgrounds are used here, while the mobile grid uses transparent
                // keys.
                val buttonColor = colorResource(id = R.color.calculator_button_background)
                val onKeyClick = remember(keyboardController, focusManager, onEvent) {
                    { key: CalculatorButton ->
                        hideKeyboardAndRequestFocus(keyboardController, focusManager, focusRequester)
                        onEvent(CalculatorAction.ButtonClicked(key))
                    }
                }
                val onKeyLongClick = remember(keyboardController, focusManager, onEvent) {
                    { key: CalculatorButton ->
                        hideKeyboardAndRequestFocus(keyboardController, focusManager, focusRequester)
                        // Only Zero reacts to a long press, and it sends ZeroLongClicked.
                        if (key == CalculatorButton.Zero) onEvent(CalculatorAction.ZeroLongClicked)
                    }
                }
                // The 160dp padding on all sides shrinks the key area a lot. For example, a
                // 600dp-wide column leaves 280dp; after two 12dp gaps, each of the three keys is
                // about 85.3dp wide.
                CalculatorButtonsGrid(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(160.dp),
                    decimalSeparator = onDecimalSeparator,
                    doubleZero = screenState.isDepositAllowed,
                    verticalSpacing = 12.dp,
                    shape = RoundedCornerShape(24.dp),
                    backgroundColor = buttonColor,
                    fontSize = 40.sp,
                    onClick = onKeyClick,
                    onLongClick = onKeyLongClick
                )
            }
        }
    }

}

/**
 * Runs the same three steps in the same order as hideKeyboardAndRefocus; the tablet layout calls
 * this one.
 */
fun hideKeyboardAndRequestFocus(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    focusRequester: FocusRequester
) {
    keyboardController?.hide()
    focusManager.clearFocus(force = true)
    focusRequester.requestFocus()
}

/**
 * Single-line, centred text input for the payment description. Each edit goes out through
 * onDescriptionChanged, and pressing the IME Done key calls onDone.
 */
@Composable
fun DescriptionTextField(
    modifier: Modifier,
    description: String,
    onDescriptionChanged: (String) -> Unit,
    onDone: () -> Unit
) {
    // The text color comes from LocalContentColor, so it follows the content color of the
    // enclosing Surface.
    val textStyle = TextStyle(
        color = LocalContentColor.current,
        fontSize = 18.sp,
        fontFamily = AppTheme.fontFamily,
        textDecoration = TextDecoration.None,
        textAlign = TextAlign.Center
    )

    // ImeAction.Done makes the keyboard show a Done key, which KeyboardActions below routes to
    // onDone.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    )

    // Adapts the plain () -> Unit callback to the receiver type KeyboardActions expects. It is
    // remembered per onDone.
    val onImeDone: KeyboardActionScope.() -> Unit = remember(onDone) { { onDone() } }

    // The field is controlled: what it shows is always the description parameter, so typed text
    // appears only after onDescriptionChanged leads to a new description being passed back in.
    BasicTextField(
        value = description,
        onValueChange = onDescriptionChanged,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = onImeDone),
        singleLine = true,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) {
                // Placeholder while no description has been entered
                if (description.isEmpty()) {
                    // The placeholder and the inner field share one centred Box, so the hint sits
                    // where the typed text will appear.
                    Text(
                        text = stringResource(R.string.txt_add_description),
                        fontSize = 18.sp,
                        fontFamily = AppTheme.fontFamily,
                        textAlign = TextAlign.Center
                    )
                }
                // Called on every recomposition, including while the placeholder is shown, so the
                // cursor and input stay active over the hint.
                innerTextField()
            }
        }
    )
}


/**
 * Pill-shaped, outlined split-payment button with an icon and a label. When disabled, it is dimmed
 * and ignores taps.
 */
@Composable
fun SplitPaymentButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // The 50 here is a percentage, so at 50dp height the corners have a 25dp radius and the ends
    // are fully round.
    val shape = RoundedCornerShape(50)
    val backgroundColor = Color.White

    // Clip comes before the border, background and click handling, so all three follow the pill
    // shape. Disabled state both lowers alpha to 0.4 and turns off clickable.
    Row(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.4f)
            .clip(shape)
            .border(1.5.dp, colorResource(R.color.surface_green), shape)
            .background(backgroundColor, shape)
            .clickable(enabled = enabled, onClick = onClick)
            .height(50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is fixed at 20dp whatever the button height.
        Image(
            painter = painterResource(R.drawable.ic_split),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // A 9dp gap separates the icon from the label.
        Spacer(modifier = Modifier.width(9.dp))
        // The label uses the pressed green, while the border uses the plain surface green.
        Text(
            text = stringResource(R.string.pos_txt_split_payment),
            color = colorResource(R.color.surface_green_pressed),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTheme.fontFamily
        )
    }
}
