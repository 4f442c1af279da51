package app.settings

import kotlinx.coroutines.flow.first

class AppSettingsLoader(
    private val settingsStore: AppSettingsRepository,
) {
    /**
     * Takes only the first emitted value, so later changes are not seen.
     */
    suspend operator fun invoke(): AppSettingsModel =
        AppSettingsMapper.toAppSettingsModel(settings = settingsStore.dataStore.data.first())
}
