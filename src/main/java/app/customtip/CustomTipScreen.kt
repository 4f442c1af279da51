/*
 * Draws the custom tip screen in Jetpack Compose as a one-way loop: the view model's state flow is
 * collected into a CustomTipState and drawn, and each user gesture goes back as a CustomTipAction
 * through a single onAction callback. CustomTipScreenContent builds the locale-dependent
 * formatters and a localized context from the app language, then picks a tablet or phone layout
 * from the screen size class. The tablet layout embeds the phone layout in its right half and adds
 * a large tip display on the left. The typed text lives in local Compose state inside the phone
 * layout, while the computed tip values come back only through state.
 */
package app.customtip

import android.content.res.Configuration
import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.ActionButton
import app.ui.compose.GradientText
import app.ui.compose.OutlinedAmountField
import app.ui.compose.PlainTextButton
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.LocaleConfig
import textformat.PrefixTransformation
import app.retry.CalendarHolder
import app.model.TipMode
import app.support.ModifierExtensions.thenIf
import textinput.PercentageTransformation
import app.home.transactions.AppColors
import app.home.transactions.AppTheme
import app.customtip.contract.CustomTipAction
import app.customtip.contract.CustomTipState
import app.customtip.contract.AMOUNT_CHARACTERS
import app.customtip.contract.AmountChanged
import app.customtip.contract.CancelTip
import app.customtip.contract.ConfirmTip
import app.customtip.contract.SelectTipType
import app.common.util.languageCode
import java.util.Currency
import java.util.Locale

/**
 * Binds the view model to the stateless content. collectAsStateWithLifecycle collects only while
 * the lifecycle is at least STARTED, and handleAction is passed as a method reference, so the
 * layers below see only plain state and a callback.
 */
@Composable
fun CustomTipScreen(viewModel: CustomTipViewModel) {
    val state by viewModel.states.collectAsStateWithLifecycle()

    CustomTipScreenContent(
        state = state,
        onAction = viewModel::handleAction
    )
}

/**
 * Takes state and callback as plain parameters and has no view model dependency. The remember
 * chain below runs in order: language to Locale, then Locale to formatter, format provider and
 * localized context. Each later step is keyed on the Locale built in the step before it.
 */
@Composable
internal fun CustomTipScreenContent(
    modifier:Modifier = Modifier,
    state: CustomTipState,
    onAction: (CustomTipAction) -> Unit
) {
    val context = LocalContext.current

    // Create locale-specific configuration
    val localeConfig = remember(state.appLanguage) {
        // Keyed on appLanguage, so the Locale and everything keyed on it are rebuilt only when the
        // language changes, not on every state emission such as a keystroke.
        val languageCode = state.appLanguage.languageCode()
        Locale(languageCode)
    }

    // Create currency formatter
    val currencyFormatter = remember(localeConfig) {
        // A new Locale instance appears only when appLanguage changes, so this formatter is reused
        // across all other recompositions.
        CurrencyFormatter(localeConfig)
    }

    // Create decimal format provider
    val decimalFormatProvider = remember(localeConfig) {
        LocaleConfig(localeConfig)
    }

    // A Context built by CalendarHolder.localizedContext for the chosen language. It is handed to
    // AppTheme.ContextProvider for the whole subtree and is also the source of the screen-size
    // check below.
    val contextHolder = remember(localeConfig) {
        CalendarHolder.localizedContext(context, localeConfig)
    }

    AppTheme.ContextProvider(contextHolder) {
        // The size class comes from the localized context's configuration. Masking screenLayout
        // with SCREENLAYOUT_SIZE_MASK keeps only the size bits, so LARGE and XLARGE pass the >=
        // test, while SMALL and NORMAL fall through to the phone layout.
        val isTablet = (contextHolder.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        if (isTablet) {
            CustomTipScreenTablet(
                modifier = modifier,
                state = state,
                currencyFormatter = currencyFormatter,
                decimalFormatProvider = decimalFormatProvider,
                onAction = onAction
            )
        } else {
            CustomTipScreenMobile(
                modifier = modifier,
                state = state,
                currencyFormatter = currencyFormatter,
                decimalFormatProvider = decimalFormatProvider,
                onAction = onAction
            )
        }
    }
}

/**
 * Phone layout, also embedded as the right half of the tablet layout. fillMaxWidth and
 * backgroundColor let the tablet caller keep the mode chips from stretching and pick a chip
 * highlight that contrasts with its panel. The typed text is held here in inputFieldValue rather
 * than in CustomTipState, so it has to be cleared by hand whenever the mode or the language
 * changes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CustomTipScreenMobile(
    modifier:Modifier,
    state: CustomTipState,
    currencyFormatter: CurrencyFormatter,
    decimalFormatProvider: LocaleConfig,
    fillMaxWidth:Boolean=true,
    backgroundColor:Color=AppColors.secondaryBackground,
    onAction: (CustomTipAction) -> Unit

) {

    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Attached to the editable field below. requestFocus needs that attachment to exist, and it
    // does, because LaunchedEffect starts only after the first composition has been applied.
    val inputFocusRequester = remember { FocusRequester() }

    // Holds the text together with its cursor and selection, so the cursor survives recomposition.
    // The view model receives only the text.
    var inputFieldValue by remember { mutableStateOf(TextFieldValue()) }

    // The when is used as a value and must therefore cover every TipMode. Adding a mode breaks
    // compilation until a title resource is chosen for it here.
    val title = remember(state.tipType) {
        when (state.tipType) {
            TipMode.Amount -> R.string.custom__tip__ttl__fixed_amount
            TipMode.Percentage -> R.string.custom__tip__ttl
            TipMode.RoundUp -> R.string.custom__tip__ttl__people_count
        }
    }

    // Remembered with no key, so it is built once and shared by the card border and the input text
    // style.
    val gradientBrush = remember {
        Brush.horizontalGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd))
    }

    // Compared with 0L below, so this is a Long. The same value gates both the Done key and the
    // adjust button.
    val accumulatedTotal = state.tipAmount

    // Re-formatted only when the amount or the formatter changes. A language switch yields a new
    // formatter and therefore re-formats the same amount.
    val formattedAccumulatedTotal: String = remember(accumulatedTotal, currencyFormatter) {
        currencyFormatter.format(accumulatedTotal)
    }

    val receivedTipText = state.formattedTipAmount
    val formattedTipText: String = remember(receivedTipText, currencyFormatter) {
        currencyFormatter.format(receivedTipText)
    }

    // Request focus and show keyboard when screen loads
    LaunchedEffect(true) {
        // The constant key means this runs once, when the layout enters composition, and not on
        // later recompositions. The keyboard controller can be null, hence the safe call.
        inputFocusRequester.requestFocus()
        softwareKeyboardController?.show()
    }

    // Reset the input when the language changes
    LaunchedEffect(state.appLanguage) {
        // This also runs on first composition, when the field is already empty. Without it, text
        // typed before a language change would stay in the field while the formatters around it
        // switch locale.
        inputFieldValue = TextFieldValue()
    }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // thenIf applies fillMaxWidth only when the flag is true. In the tablet layout the row
        // therefore wraps its chips instead of spanning the panel.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .thenIf(fillMaxWidth) { this.fillMaxWidth() }
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            // Creates one chip per TipMode entry in declaration order, labelled with the enum
            // constant's raw name rather than a localized string. Only the selected mode gets
            // backgroundColor; the others are transparent.
            TipMode.entries.forEach { mode ->
                Text(
                    text = mode.name,
                    modifier = Modifier
                        .background(
                            if (mode == state.tipType) backgroundColor else Color.Transparent,
                            RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            // Cleared before the action is sent. Otherwise a 15 typed under
                            // Percentage would stay visible, now with the currency prefix, after
                            // switching to Amount.
                            inputFieldValue = TextFieldValue()
                            onAction(SelectTipType(mode))
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                )
            }
        }

        // Applies the caller's modifier and adds vertical scrolling, so the form can still be
        // reached when the keyboard leaves too little height.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text = stringResource(R.string.transaction_amount),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = 30.dp),
                color = colorResource(R.color.text_transaction_amount_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.Light
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Read-only display: a fresh TextFieldValue is built from state.formattedAmount on
            // each recomposition. With enabled false the field takes no focus or input, and
            // disabledTextColor keeps the amount colour instead of Material's dimmed disabled
            // colour.
            OutlinedAmountField(
                value = TextFieldValue(currencyFormatter.format(state.formattedAmount)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                enabled = false,
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(R.color.text_transaction_amount_color),
                    fontSize = 22.sp
                ),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = colorResource(R.color.text_transaction_amount_color)
                )
            )

            Spacer(modifier = Modifier.height(22.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .background(AppColors.surface, RoundedCornerShape(8.dp))
                    .border(1.dp, gradientBrush, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(title),
                    fontWeight = FontWeight.Normal,
                    style = TextStyle(color = AppColors.textPrimary, fontSize = 18.sp)
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Each change first updates the local value, so typing shows at once, and then
                // sends the raw text with AMOUNT_CHARACTERS. The banners and the button read only
                // state, so they reflect a keystroke once new state has been emitted. The keyboard
                // has no decimal key while state.errorType is true and is decimal otherwise.
                OutlinedAmountField(
                    value = inputFieldValue,
                    onValueChange = { newValue ->
                        inputFieldValue = newValue
                        onAction(AmountChanged(AMOUNT_CHARACTERS, newValue.text))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(inputFocusRequester),
                    textStyle = LocalTextStyle.current.copy(
                        brush = gradientBrush,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (state.errorType) KeyboardType.Number else KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        softwareKeyboardController?.hide()
                        if (state.tipAmount > 0L) {
                            // Done always hides the keyboard but confirms only when tipAmount is
                            // above zero. This is the same condition that enables the adjust
                            // button, so an empty or zero entry cannot be confirmed from the
                            // keyboard either.
                            onAction(ConfirmTip)
                        }
                    }),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White
                    ),
                    visualTransformation = if (state.tipType != TipMode.Percentage) {
                        // Every mode other than Percentage shows the symbol of the fixed EUR
                        // currency as a prefix, whatever the app language. A visual transformation
                        // changes only what is drawn, so the text sent in AmountChanged never
                        // contains the symbol.
                        PrefixTransformation(Currency.getInstance("EUR").symbol)
                    } else {
                        // Display only: the text held in inputFieldValue and sent to the view
                        // model is left unchanged.
                        PercentageTransformation()
                    },
                    singleLine = true
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Amount shows both banners. Percentage shows only the one fed by
                // formattedTipAmount, and RoundUp only the one fed by tipAmount. Both strings go
                // through CalendarHolder.toAnnotatedString first.
                when (state.tipType) {
                    TipMode.Amount -> {
                        ReceivedTipBanner(
                            amountText = CalendarHolder.toAnnotatedString(formattedAccumulatedTotal)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        TotalAmountWithTipBanner(
                            amountText = CalendarHolder.toAnnotatedString(formattedTipText)
                        )
                    }
                    TipMode.Percentage -> {
                        TotalAmountWithTipBanner(
                            amountText = CalendarHolder.toAnnotatedString(formattedTipText)
                        )
                    }
                    TipMode.RoundUp -> {
                        ReceivedTipBanner(
                            amountText = CalendarHolder.toAnnotatedString(formattedAccumulatedTotal)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            Spacer(modifier = Modifier.weight(1f))

            // Enabled only when tipAmount is above zero. Focus is cleared from the input field
            // before ConfirmTip is sent.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                text = stringResource(R.string.adjust),
                isEnabled = accumulatedTotal > 0L
            ) {
                focusManager.clearFocus()
                onAction(ConfirmTip)
            }

            Spacer(modifier = Modifier.height(16.dp))
            PlainTextButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.skip),
                color = AppColors.accent
            ) {
                // Sent with no condition, whatever has been typed. The local input is not cleared
                // here.
                onAction(CancelTip)
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Full width, a fixed 40dp height and a rounded 5dp background. Padding comes after background in
 * the chain, so the 12dp horizontal inset sits inside the coloured area. Content is placed in a
 * Row, left-aligned and vertically centred.
 */
@Composable
fun BannerRow(
    modifier:Modifier=Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                AppColors.bannerBackground,
                RoundedCornerShape(5.dp)
            )
            .padding(
                horizontal =  12.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}


/**
 * Its body is identical to TotalAmountWithTipBanner's. The two differ only in which value each
 * call site passes in.
 */
@Composable
fun ReceivedTipBanner(
    modifier:Modifier = Modifier,
    amountText: AnnotatedString
) {
    BannerRow(modifier = modifier) {
        Text(
            text = amountText
        )
    }
}

/**
 * Draws the given text in a BannerRow exactly as ReceivedTipBanner does.
 */
@Composable
fun TotalAmountWithTipBanner(
    modifier:Modifier = Modifier,
    amountText: AnnotatedString
) {
    BannerRow(modifier = modifier) {
        Text(
            text = amountText
        )
    }
}

/**
 * Splits the width into two equal halves through weight(1f) on each column. Because the phone
 * layout is reused on the right, its focus and keyboard effects and its local input state apply
 * here as well. Both halves read formattedTipAmount from the same state.
 */
@Composable
internal fun CustomTipScreenTablet(
    modifier:Modifier,
    state: CustomTipState,
    currencyFormatter: CurrencyFormatter,
    decimalFormatProvider: LocaleConfig,
    onAction: (CustomTipAction) -> Unit
) {

    Row(
        modifier = modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // -----------------------------
        //  LEFT PANEL — Title + Details
        // -----------------------------
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(66.dp))

            Text(
                text = stringResource(R.string.terminal_endpoint_tip),
                modifier = Modifier.padding(
                    top = 16.dp
                ),
                color = AppColors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Shows the same state.formattedTipAmount as the phone banner, but through
            // formatAnnotated, and it is not remembered. It is therefore re-formatted on every
            // recomposition.
            GradientText(
                text = currencyFormatter.formatAnnotated(state.formattedTipAmount),
                fontWeight = FontWeight.Normal,
                fontSize = 80.sp
            )
        }

        // -----------------------------
        //  RIGHT PANEL — Form Content
        // -----------------------------
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(AppColors.surface),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Passes fillMaxWidth false so the chip row wraps its content. Chips are highlighted
            // in White because this panel's background is AppColors.surface rather than the phone
            // default.
            CustomTipScreenMobile(
                modifier = Modifier.padding(horizontal = 65.dp),
                state=state,
                currencyFormatter = currencyFormatter,
                decimalFormatProvider = decimalFormatProvider,
                fillMaxWidth = false,
                backgroundColor = Color.White,
                onAction = onAction
            )
        }
    }
}
