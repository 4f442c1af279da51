/*
 * Takes the first value emitted by the settings DataStore, then converts that stored snapshot into
 * SydaniaAppSettings.
 */
package app.settings

import app.payment.SydaniaAppSettings
import kotlinx.coroutines.flow.first

class AppSettingsReader(
    private val settingsStore: AppSettingsRepository,
) {
    suspend operator fun invoke(): SydaniaAppSettings =
        toAppSettingsModel(
            settings = settingsStore.dataStore.data.first(),
        )
}
