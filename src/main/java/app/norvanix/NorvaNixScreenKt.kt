/*
 * Shows a tip-selection screen from a NorvaNixViewState and sends the user's taps on options, the
 * custom or round-up button and the no-tip link back as NorvaNixEvent values. NorvaNixScreen
 * collects the view model's state and passes it, with viewModel::onAction, to
 * NorvaNixScreenContent. That function builds a Locale, a CurrencyFormatter and a localized
 * Context from the state's screen language, then wraps ScreenContentLambda in SydaniaTheme.
 * NorvaNixScreenMobile lays everything out in one scrolling column. NorvaNixScreenTablet splits
 * the width into two halves, with the total on the left and NorvaNixScreenMobile reused on the
 * right. No state is kept here beyond remembered values, so every change returns through onAction.
 */
package app.norvanix

import eu.sydania.lite.R
import app.addtip.ScreenContentLambda
import app.home.transactions.AppColors
import app.home.transactions.SydaniaTheme
import app.common.util.languageCode
import app.norvanix.NorvaNixEvent
import app.layout.verticalSpace
import app.retry.CalendarHolder
import app.payment.CustomTipOption
import app.payment.RoundUpTipOption
import app.ui.compose.ChoiceCard
import app.ui.compose.GradientText
import app.ui.compose.PlainTextButton
import app.ui.compose.TipOptionContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.sydania.lite.common.core.CurrencyFormatter
import java.util.Locale

@Composable
fun NorvaNixScreen(viewModel: NorvaNixViewModel) {
    // Collection follows the lifecycle, and each new state read through this delegate recomposes
    // the content below.
    val screenState by viewModel.states.collectAsStateWithLifecycle()
    NorvaNixScreenContent(screenState, onAction = viewModel::onAction)
}

@Composable
fun NorvaNixScreenContent(
    screenState: NorvaNixViewState,
    modifier: Modifier = Modifier,
    onAction: (NorvaNixEvent) -> Unit,
) {
    val context = LocalContext.current

    val screenLanguage = screenState.screenLanguage
    // Keying on the enum ordinal means the Locale is rebuilt only when the screen language
    // changes, not on every state emission.
    val language = remember(screenLanguage.ordinal) {
        Locale(screenLanguage.languageCode())
    }

    // The formatter and the localized context are both keyed on the Locale, so after a language
    // switch they are rebuilt together and stay in step.
    val currencyFormatter = remember(language) {
        CurrencyFormatter(language)
    }

    val localizedContext = remember(language) {
        // This context is given to SydaniaTheme and is also passed on to ScreenContentLambda.
        CalendarHolder.localizedContext(context, language)
    }

    // Remembered without a key, so the same FocusRequester instance is handed down on every
    // recomposition.
    val focusRequester = remember { FocusRequester() }

    SydaniaTheme(context = localizedContext) {
        ScreenContentLambda(
            modifier,
            focusRequester,
            onAction,
            localizedContext,
            screenState,
            currencyFormatter
        )
    }
}

@Composable
fun NorvaNixScreenMobile(
    modifier: Modifier,
    screenState: NorvaNixViewState,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    currencyFormatter: CurrencyFormatter,
    onAction: (NorvaNixEvent) -> Unit,
) {

    val isA35 = screenState.isA35

    // This and the other unkeyed remember blocks below are fixed by isA35 as it was on the first
    // composition and are not recomputed for later states.
    val buttonHeight = remember { if (isA35) 80.dp else 60.dp }

    val optionTitleSize = remember { if (isA35) 40.sp else 28.sp }

    val optionSubtitleSize = remember { if (isA35) 34.sp else 20.sp }

    val optionsPadding =
        remember(screenState.options) {
            // A percentage with a fractional part makes the check true, for example 12.5 % 1 =
            // 0.5, and the padding drops to 30.dp. If every option is whole, such as 15.0 % 1 =
            // 0.0, it stays at 50.dp. The value is recomputed only when the options list changes.
            val isFloatPercentage = screenState.options.any { (it.percentage % 1) != 0.0 }
            if (isFloatPercentage) 30.dp else 50.dp
        }

    val customOptionTextSize = remember { if (isA35) 38.sp else 24.sp }

    val totalAmountTextSize = remember { if (isA35) 30.sp else 22.sp }

    val selectAmountTextSize = remember { if (isA35) 22.sp else 18.sp }

    val totalAmountValueSize = remember { if (isA35) 80.sp else 68.sp }

    val space = 16.dp

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(space)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = R.string.total_amount_text),
            color = colorResource(id = R.color.screen_subtitle_text_color),
            fontSize = selectAmountTextSize,
            fontWeight = FontWeight.Normal
        )

        // The negative offset pulls the amount up toward the label above it.
        GradientText(
            Modifier.offset(y = (-4).dp),
            text = currencyFormatter.formatAnnotated(screenState.totalAmountCents),
            fontWeight = FontWeight.SemiBold,
            fontSize = totalAmountValueSize
        )

        verticalSpace(space, Modifier)

        Spacer(Modifier.weight(1f))

        Text(
            text = stringResource(id = R.string.select_your_tip_text),
            modifier = Modifier
                .align(horizontal)
                .padding(bottom = space),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = AppColors.primaryText,
                fontSize = totalAmountTextSize,
                fontWeight = FontWeight.Bold,
                fontFamily = SydaniaTheme.fontFamily,
            ),
        )

        // The list index is sent with the option in ClickOption, so the handler gets both the
        // option and its position. A 20.dp gap follows each card, including the last one.
        screenState.options.forEachIndexed { index, option ->
            ChoiceCard(
                modifier = Modifier
                    .height(buttonHeight)
                    .widthIn(min = 220.dp)
                    .padding(horizontal = optionsPadding),
                enabled = true,
                onClick = { onAction(ClickOption(option, index)) },
            ) {
                TipOptionContent(
                    option,
                    optionTitleSize,
                    screenState,
                    currencyFormatter,
                    optionSubtitleSize
                )
            }


            verticalSpace(20.dp, Modifier)
        }

        // The when has no else branch, so it must cover every customTipButtonType value. When the
        // button is disabled the text is null and the let below skips the button entirely.
        val customTipButtonText = if (!screenState.customTipButtonDisabled) {
            when (screenState.customTipButtonType) {
                CustomTipOption -> stringResource(id = R.string.custom_tip_button)
                RoundUpTipOption -> stringResource(id = R.string.round_up_button)
            }
        } else {
            null
        }

        customTipButtonText?.let {
            PlainTextButton(
                text = it,
                modifier = Modifier
                    .height(buttonHeight)
                    .widthIn(min = 220.dp)
                    .padding(horizontal = optionsPadding),
                onClick = { onAction(CustomTipAction) },
                color = colorResource(id = R.color.tertiary_text),
                enabled = true,
                style = TextStyle(
                    fontSize = optionTitleSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = SydaniaTheme.fontFamily,
                ),
            )
        }

        // The top padding is applied before the clip, so that gap is not clickable. The clip comes
        // before clickable so the touch feedback is pill-shaped. The inner padding after clickable
        // enlarges the tappable area around the text.
        GradientText(
            Modifier
                .padding(top = space)
                .clip(RoundedCornerShape(50))
                .clickable { onAction(NoTipAction) }
                .padding(space),
            text = stringResource(R.string.no_thanks_text),
            fontWeight = FontWeight.Bold,
            fontSize = customOptionTextSize,
        )

    }
}

@Composable
fun NorvaNixScreenTablet(
    modifier: Modifier,
    screenState: NorvaNixViewState,
    currencyFormatter: CurrencyFormatter,
    onAction: (NorvaNixEvent) -> Unit,
) {
    // The two children use equal weight, so each column takes half of the available width.
    Row(
        modifier = modifier.fillMaxSize(),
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
            // Together with the 16.dp top padding on the label, this sets the total amount 82.dp
            // below the top of the left half.
            verticalSpace(66.dp, Modifier)
            Text(
                text = stringResource(id = R.string.total_amount_text),
                modifier = Modifier.padding(top = 16.dp),
                color = AppColors.primaryText,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal
            )

            verticalSpace(20.dp, Modifier)

            // The left half shows the same total as the mobile layout, but at a fixed 80.sp with
            // normal weight.
            GradientText(
                text = currencyFormatter.formatAnnotated(screenState.totalAmountCents),
                fontWeight = FontWeight.Normal,
                fontSize = 80.sp
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(AppColors.surface),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The right half reuses the mobile layout inside 65.dp horizontal insets, so that
            // column shows the total again above the options. The centered alignment is passed
            // explicitly, even though it matches the default.
            NorvaNixScreenMobile(
                Modifier.padding(horizontal = 65.dp),
                screenState, Alignment.CenterHorizontally, currencyFormatter, onAction
            )
        }

    }
}
