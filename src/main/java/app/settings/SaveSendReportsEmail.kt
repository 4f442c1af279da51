/*
 * A suspending write used by saveSendReportsEmail. It applies UpdateSendReportsEmail through
 * updateData and returns once the new email is stored.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

internal class SaveSendReportsEmail(
    private val repository: AppSettingsRepository,
    private val email: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.dataStore.updateData(UpdateSendReportsEmail(email))
    }
}
