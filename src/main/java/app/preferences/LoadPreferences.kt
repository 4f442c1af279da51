/*
 * Reads the first value emitted by the repository's data store, converts it and applies it back to
 * that repository.
 */
package app.preferences

import kotlinx.coroutines.flow.first

class LoadPreferences(private val repository: PreferencesRepository) {
    suspend fun load() {
        val preferences = repository.dataStore.data.first()
        PreferencesRepository.applyPreferences(repository, preferences.toPreferences())
    }
}
