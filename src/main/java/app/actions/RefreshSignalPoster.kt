/*
 * Waits for the first non-null activity holder from the navigator and pushes CheckoutDestination
 * onto its backstack.
 */
package app.actions

import navigator.AppNavigator
import app.checkout.CheckoutDestination
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class RefreshSignalPoster(
    private val owner: AppNavigator,
) {
    suspend operator fun invoke() {
        val holder = owner.activityFlow
            .filterNotNull()
            .first()
        holder.backstack.push(CheckoutDestination)
    }
}
