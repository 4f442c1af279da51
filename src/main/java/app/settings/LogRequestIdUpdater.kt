/*
 * Copies the settings with the last log extraction request id replaced; the input must be
 * AppSettings.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings

internal class LogRequestIdUpdater(private val requestId: String) {
    fun update(t: Any): AppSettings {
        return (t as AppSettings).toBuilder().setLastLogExtractionRequestId(requestId).build()
    }
}
