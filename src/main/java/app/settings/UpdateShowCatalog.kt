/*
 * A copy-and-set transform for the catalog flag; every other field of the stored settings is left
 * unchanged.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings

internal class UpdateShowCatalog(private val showCatalog: Boolean) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(settings: AppSettings): AppSettings {
        return settings.toBuilder()
            .setShowCatalog(showCatalog)
            .build()
    }
}
