/*
 * Waits for the first non-null activity holder from the navigator and pushes
 * RegistrationEmailScreen onto its backstack.
 */
package app.actions

import app.action.RegistrationEmailScreen
import navigator.AppNavigator
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class ResetSignalPoster(
    private val owner: AppNavigator,
) {
    suspend operator fun invoke() {
        val holder = owner.activityFlow
            .filterNotNull()
            .first()
        holder.backstack.push(RegistrationEmailScreen)
    }
}
