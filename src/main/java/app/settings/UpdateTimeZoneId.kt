/*
 * Stores the IANA zone id detected by the server. Unlike the other update transforms, it is public
 * and so can be used outside this module.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings

class UpdateTimeZoneId(private val timeZoneId: String) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(settings: AppSettings): AppSettings = settings.toBuilder()
        .setServerDetectedDeviceTimeZoneIanaId(this.timeZoneId)
        .build()
}
