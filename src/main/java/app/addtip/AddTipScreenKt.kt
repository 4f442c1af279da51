/*
 * Renders the add-tip screen, which picks a tip type, takes a typed tip amount and shows the
 * resulting totals, on both phone and tablet layouts. AddTipScreen collects AddTipViewState from
 * the view model and passes it down with a callback that sends every user intent back as an
 * AddTipAction. AddTipScreenContent builds a locale from the screen language, along with the
 * formatters and context tied to it, and then picks a layout. The tablet layout embeds the phone
 * layout as its right pane. Typed text stays in local state and reaches the view model through a
 * buffered flow that parses it into AmountChanged actions.
 */
package app.addtip

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.sydania.lite.R
import eu.sydania.lite.common.core.LocaleConfig
import eu.sydania.lite.common.core.CurrencyFormatter
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.common.util.isTablet
import app.retry.CalendarHolder.localizedContext
import app.common.util.spannedToAnnotatedString
import app.common.util.languageCode
import app.model.TipMode
import textinput.PlainTransformation
import textformat.PrefixTransformation
import app.ui.banner.TotalAmountBeforeTipBanner
import app.ui.banner.TotalAmountWithTipBanner
import app.ui.compose.ActionButton
import app.ui.compose.GradientText
import app.ui.compose.OutlinedAmountField
import app.ui.compose.PlainTextButton
import app.support.ModifierExtensions.thenIf
import app.addtip.TipEvent
import app.home.transactions.AppColors
import app.home.transactions.ContextProvider

/**
 * Entry point that collects the view state in a lifecycle-aware way, so collection stops while the
 * lifecycle is below STARTED. Each action is routed to viewModel.handleAction.
 */
@Composable
fun AddTipScreen(viewModel: AddTipViewModel, modifier: Modifier = Modifier) {
    val viewState by viewModel.states.collectAsStateWithLifecycle()

    AddTipScreenContent(viewState, modifier, viewModel::onAction)
}

@Composable
fun AddTipScreenContent(
    screenState: AddTipViewState,
    modifier: Modifier,
    onAction: (TipEvent) -> Unit,
) {
    // The host context is captured here so a copy localized to the screen language can be derived
    // from it below.
    val context: Context = LocalContext.current
    val screenLanguage = screenState.screenLanguage
    // Everything derived from the language is remembered with locale as its key, so a change of
    // screen language rebuilds the formatter, the parser and the localized context in one step.
    val locale = remember(screenLanguage) {
        Locale(screenLanguage.languageCode())
    }
    val currencyFormatter = remember(locale) {
        CurrencyFormatter(locale)
    }
    val decimalFormatProvider = remember(locale) {
        LocaleConfig(locale)
    }
    val screenContext = remember(locale) {
        localizedContext(context, locale)
    }
    // The localized context is handed to ContextProvider for the subtree, and the same context
    // decides whether the tablet or phone layout is used.
    ContextProvider(screenContext) {
        if (isTablet(screenContext)) {
            AddTipScreenTablet(
                modifier = modifier,
                screenState = screenState,
                currencyFormatter = currencyFormatter,
                decimalFormatProvider = decimalFormatProvider,
                onAction = onAction::invoke,
            )
        } else {
            AddTipScreenMobile(
                screenState = screenState,
                modifier = modifier,
                currencyFormatter = currencyFormatter,
                decimalFormatProvider = decimalFormatProvider,
                onAction = onAction::invoke,
            )
        }
    }
}

/**
 * Phone layout, also reused as the right pane of the tablet layout. enabled only decides whether
 * status-bar padding is applied. backgroundColor sets the container colour of the tip-type chips.
 */
@Composable
fun AddTipScreenMobile(
    screenState: AddTipViewState,
    modifier: Modifier,
    currencyFormatter: CurrencyFormatter,
    decimalFormatProvider: LocaleConfig,
    enabled: Boolean = true,
    backgroundColor: Color = AppColors.defaultBackground,
    onAction: (TipEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val requester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds the raw text the user typed, kept apart from the view state so the cursor and
    // selection survive recomposition. The view model only ever sees the parsed amount.
    val textFieldState = remember {
        mutableStateOf(TextFieldValue())
    }

    val customTipType = screenState.customTipType
    // Title resource per tip type, by the enum's declaration order.
    val tipTypeString = remember(customTipType) {
        when (customTipType.ordinal) {
            0 -> R.string.btn_custom
            1 -> R.string.btn_custom_amount
            2 -> R.string.btn_custom_percent
            else -> throw NoWhenBranchMatchedException()
        }
    }
    // Remembered once with no key, so the same brush serves as the card border and as the text
    // colour of the tip input.
    val initialGradientBrush = remember {
        Brush.horizontalGradient(
            listOf(
                AppColors.gradientStart,
                AppColors.gradientEnd
            )
        )
    }
    // The formatting is redone only when the cents value or the formatter changes. The result goes
    // through spannedToAnnotatedString before it is shown in the banners.
    val totalBeforeTip = remember(screenState.totalAmountCentsBeforeTip, currencyFormatter) {
        currencyFormatter.formatAmount(screenState.totalAmountCentsBeforeTip)
    }
    val totalWithTip = remember(screenState.totalAmountCentsWithTip, currencyFormatter) {
        currencyFormatter.formatAmount(screenState.totalAmountCentsWithTip)
    }

    // Decouples typing from parsing. With replay 0 a collector never receives old input. With 64
    // extra buffer slots, tryEmit can queue text while the collector is busy. Once those slots are
    // full, SUSPEND makes tryEmit return false, and that text is not sent.
    val flow = remember {
        MutableSharedFlow<String>(
            replay = 0,
            extraBufferCapacity = 64,
            onBufferOverflow = BufferOverflow.SUSPEND
        )
    }

    // Runs on first composition and on every language change. It clears the typed text so input
    // written for the previous locale's number format is not kept.
    LaunchedEffect(screenState.screenLanguage) {
        textFieldState.value = TextFieldValue()
    }
    // Effects run after composition, so the focus requester is already attached to the tip field
    // when focus is requested here. The keyboard is then opened once on entry.
    LaunchedEffect(true) {
        requester.requestFocus()
        keyboardController?.show()
    }
    // Keyed on the LocaleConfig, so the collector restarts whenever the locale changes. Each emitted
    // string is parsed by the current LocaleConfig and sent as an AmountChanged action.
    LaunchedEffect(decimalFormatProvider) {
        flow.collect { input ->
            onAction(InputTextChanged(decimalFormatProvider, input))
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The chips wrap onto further rows when they do not fit the width. Status-bar padding is
        // applied only when enabled is true; the tablet pane passes false.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .thenIf(enabled) {
                    statusBarsPadding()
                }
                .padding(
                    horizontal = 20.dp,
                    vertical = 16.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One chip per TipMode entry, labelled with the enum's name. Selecting a chip
            // clears focus and the typed text before TipTypeSelected is sent, so an amount entered
            // for one type is not carried over to another.
            TipMode.entries.forEach { type ->
                FilterChip(
                    selected = type == screenState.customTipType,
                    onClick = {
                        focusManager.clearFocus()
                        textFieldState.value = TextFieldValue()
                        onAction(SelectTipType(type))
                    },
                    label = { Text(text = type.name) },
                    colors = FilterChipDefaults.filterChipColors(containerColor = backgroundColor),
                )
            }
        }
        // Wraps everything below the chips in a vertical scroll so the buttons stay reachable when
        // the keyboard takes up space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    Modifier
                        .verticalScroll(rememberScrollState())
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text = stringResource(R.string.choose_tip_of),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = 30.dp),
                color = colorResource(R.color.colorIconNormal),
                fontSize = 18.sp,
                fontWeight = FontWeight.Light
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Read-only display of the bill amount. enabled is false and the change handler does
            // nothing, so the field is never edited.
            OutlinedAmountField(
                value = TextFieldValue(currencyFormatter.formatAmount(screenState.totalAmountCentsBeforeTip)),
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                enabled = false,
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(R.color.colorIconNormal),
                    fontSize = 22.sp
                ),
                fontWeight = FontWeight.Normal,
                singleLine = true,
            )
            Spacer(modifier = Modifier.height(22.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .background(colorResource(2131100540), RoundedCornerShape(8.dp))
                    .border(1.dp, initialGradientBrush, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 20.dp)
            ) {
                Text(
                    text = stringResource(tipTypeString),
                    fontWeight = FontWeight.Normal,
                    style = TextStyle(
                        color = colorResource(2131100530),
                        fontSize = 18.sp
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                // When the state asks for whole-amount input, a number keyboard is shown instead
                // of a decimal one.
                val keyboardType = if (screenState.decimalFirstAmountEntry) KeyboardType.Number else KeyboardType.Decimal
                // Every type except Percentage prefixes the input with the symbol returned by
                // Currency.getInstance for "EUR". Percentage input is shown unchanged.
                val transformation: VisualTransformation = if (customTipType != TipMode.Percentage) {
                    val symbol = Currency.getInstance("EUR").symbol
                    PrefixTransformation(symbol)
                } else {
                    PlainTransformation()
                }
                // Each edit is stored locally first so the field redraws at once, then the text is
                // emitted for parsing. The focusRequester modifier links this field to the focus
                // effect above.
                OutlinedAmountField(
                    value = textFieldState.value,
                    onValueChange = { newValue ->
                        textFieldState.value = newValue
                        flow.tryEmit(newValue.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(requester),
                    textStyle = LocalTextStyle.current.copy(
                        brush = initialGradientBrush,
                        fontSize = 28.sp
                    ),
                    fontWeight = FontWeight.Medium,
                    visualTransformation = transformation,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            onAction(ClickCta(decimalFormatProvider))
                        }
                    ),
                    singleLine = true,
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The banners shown depend on the ordinal of the tip type. Ordinal 0 shows the
                // totals before and with the tip, ordinal 1 shows only the total with tip, and
                // ordinal 2 shows only the total before tip.
                when (customTipType.ordinal) {
                    0 -> {
                        TotalAmountBeforeTipBanner(
                            title = null,
                            amount = spannedToAnnotatedString(totalBeforeTip)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        TotalAmountWithTipBanner(
                            title = null,
                            amount = spannedToAnnotatedString(totalWithTip)
                        )
                    }

                    1 -> TotalAmountWithTipBanner(
                        title = null,
                        amount = spannedToAnnotatedString(totalWithTip)
                    )

                    2 -> TotalAmountBeforeTipBanner(
                        title = null,
                        amount = spannedToAnnotatedString(totalBeforeTip)
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Spacer(modifier = Modifier.weight(1f))
            // Confirm is enabled only when the total before tip is above zero; a value of 0 keeps
            // it disabled. The click clears focus before Confirm is sent.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                text = stringResource(2131952040),
                isEnabled = screenState.totalAmountCentsBeforeTip > 0L,
                onClick = {
                    focusManager.clearFocus()
                    onAction(ClickCta(decimalFormatProvider))
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Sends Dismiss without touching focus or the typed text.
            PlainTextButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(2131951894),
                color = colorResource(2131100481),
                onClick = {
                    onAction(Cancel)
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Two equal-width panes. The left pane shows the total with tip in large type, formatted through
 * formatAnnotated. The right pane embeds the phone layout with enabled false, so no status-bar
 * padding is applied, and with white chip containers. Both panes receive the same screenState and
 * onAction, so input on the right updates the total on the left.
 */
@Composable
fun AddTipScreenTablet(
    modifier: Modifier,
    screenState: AddTipViewState,
    currencyFormatter: CurrencyFormatter,
    decimalFormatProvider: LocaleConfig,
    onAction: (TipEvent) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(66.dp))
            Text(
                text = stringResource(2131953007),
                modifier = Modifier.padding(top = 16.dp),
                color = AppColors.colorBody,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.height(20.dp))
            // This reads totalAmountCentsWithTip straight from the state on every recomposition,
            // unlike the phone layout, which remembers its formatted totals.
            GradientText(
                text = currencyFormatter.formatAnnotated(screenState.totalAmountCentsWithTip),
                fontWeight = FontWeight.Normal,
                fontSize = 80.sp
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(AppColors.panelBackground),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The incoming modifier is reused here with extra horizontal padding, so the caller's
            // modifier applies to both the outer Row and this inner pane.
            AddTipScreenMobile(
                screenState = screenState,
                modifier = modifier.padding(horizontal = 65.dp),
                currencyFormatter = currencyFormatter,
                decimalFormatProvider = decimalFormatProvider,
                enabled = false,
                backgroundColor = Color.White,
                onAction = onAction
            )
        }
    }
}
