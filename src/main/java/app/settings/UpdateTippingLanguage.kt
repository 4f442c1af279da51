/*
 * Saves the tipping language as its languageCode() string. toAppSettingsModel turns that code back
 * into an AppLanguage through findLanguageByCode, and a blank code falls back to defaultLanguage.
 */
package app.settings

import app.common.util.languageCode
import app.payment.AppLanguage
import eu.sydania.lite.common.data.domain.AppSettings

internal class UpdateTippingLanguage(private val tippingLanguage: AppLanguage) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(settings: AppSettings): AppSettings {
        return settings.toBuilder()
            .setTippingLanguageCode(tippingLanguage.languageCode())
            .build()
    }
}
