/*
 * Copies the stored settings and changes only sendReportsEmail, so other fields written through
 * updateData are kept.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings

internal class UpdateSendReportsEmail(private val sendReportsEmail: String) : suspend (AppSettings) -> AppSettings {
    override suspend fun invoke(settings: AppSettings): AppSettings {
        return settings.toBuilder()
            .setSendReportsEmail(sendReportsEmail)
            .build()
    }
}
