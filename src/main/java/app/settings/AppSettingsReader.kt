package app.settings

import kotlinx.coroutines.flow.first

class AppSettingsReader(
    private val settingsStore: AppSettingsRepository,
) {
    /**
     * One snapshot only: collection stops after the first emitted settings.
     */
    suspend operator fun invoke(): AppSettingsModel =
        AppSettingsMapper.toAppSettingsModel(
            settings = settingsStore.dataStore.data.first(),
        )
}
