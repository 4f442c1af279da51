/*
 * Resets stored user details by handing ClearUserDetailsTransform to the repository's DataStore
 * update.
 */
package app.settings

class UserDetailsClearer(private val holder: AppSettingsRepository) {
    suspend fun clear() {
        holder.dataStore.updateData(ClearUserDetailsTransform)
    }
}
