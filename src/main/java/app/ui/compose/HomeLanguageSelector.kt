/*
 * Shows a full-width dropdown of every AppLanguage, each wrapped in a LanguageWrapper for display,
 * and passes the picked language, unwrapped, to onLanguageChange.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.payment.AppLanguage
import eu.sydania.lite.R

@Composable
fun HomeLanguageSelector(currentLanguage: AppLanguage, onLanguageChange: (AppLanguage) -> Unit) {
    SydaniaExposedDropdownMenu(
        options = AppLanguage.entries.map { LanguageWrapper(it) },
        modifier = Modifier.fillMaxWidth(),
        textProvider = LanguageWrapper(currentLanguage),
        label = stringResource(R.string.language_label),
        onValueChanged = remember(onLanguageChange) {
            {it as LanguageWrapper
                // The cast holds because every option given to the menu is a LanguageWrapper; the
                // lambda is remembered per onLanguageChange.
                onLanguageChange(it.language)}
        }
    )
}
