/*
 * Turns an AppLanguage into display text by choosing a string resource from the enum's ordinal and
 * passing the loaded string through CalendarHolder.toAnnotatedString.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.payment.AppLanguage
import app.retry.CalendarHolder

data class LanguageWrapper(val language: AppLanguage) : TextProvider {
    @Composable
    override fun buildText(): AnnotatedString {
        // one title string per language entry, picked by its position in the enum
        val stringResource = when (language.ordinal) {
            0 -> 2131952299
            1 -> 2131952298
            2 -> 2131952301
            3 -> 2131952302
            // Any ordinal above 4 throws, so a new enum entry needs its own branch here.
            4 -> 2131952300
            else -> throw NoWhenBranchMatchedException()
        }
        // The string is read from the current composition's resources, so it follows the active
        // locale.
        val htmlText = CalendarHolder.toAnnotatedString(
            htmlText = stringResource(id = stringResource)
        )
        return htmlText
    }
}
