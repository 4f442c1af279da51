/*
 * Reads the current AppSettings snapshot once from the DataStore flow and maps it to
 * SydaniaAppSettings.
 */
package app.settings

import app.payment.SydaniaAppSettings
import kotlinx.coroutines.flow.first

class AppSettingsLoader(
    private val settingsStore: AppSettingsRepository,
) {
    suspend operator fun invoke(): SydaniaAppSettings =
        toAppSettingsModel(settings = settingsStore.dataStore.data.first())
}
