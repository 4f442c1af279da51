/*
 * Copies the stored settings and replaces only randomDeviceId. An empty value reads back as null
 * from the repository's getDeviceId.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings

internal class UpdateRandomDeviceId(private val randomDeviceId: String) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(settings: AppSettings): AppSettings {
        return settings.toBuilder()
            .setRandomDeviceId(randomDeviceId)
            .build()
    }
}
