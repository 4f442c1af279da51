/*
 * Builds a copy of the stored settings whose language code is taken from the chosen AppLanguage.
 */
package app.settings

import app.common.util.languageCode
import app.payment.AppLanguage
import eu.sydania.lite.common.data.domain.AppSettings

internal class LanguageCodeUpdater(private val languageCode: AppLanguage) {
    fun update(t: Any): AppSettings {
        return (t as AppSettings).toBuilder().setLanguageCode(languageCode.languageCode()).build()
    }
}
