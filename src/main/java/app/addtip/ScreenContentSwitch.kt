package app.addtip

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.common.util.isTablet
import app.norvanix.NorvaNixEvent
import app.norvanix.NorvaNixScreenMobile
import app.norvanix.NorvaNixScreenTablet
import app.norvanix.NorvaNixViewState
import eu.sydania.lite.common.core.CurrencyFormatter

/**
 * The tip-choice screen's content inside its theme (NorvaNixScreenContent): the tablet layout when
 * the screen-language [context] is a tablet's, else the mobile one.
 */
@Composable
fun ScreenContentLambda(
    modifier: Modifier,
    focusRequester: FocusRequester,
    onAction: (NorvaNixEvent) -> Unit,
    context: Context,
    screenState: NorvaNixViewState,
    currencyFormatter: CurrencyFormatter,
) {
    if (isTablet(context)) {
        NorvaNixScreenTablet(modifier, screenState, currencyFormatter, onAction)
    } else {
        NorvaNixScreenMobile(modifier = modifier, screenState = screenState, currencyFormatter = currencyFormatter, onAction = onAction)
    }
}
