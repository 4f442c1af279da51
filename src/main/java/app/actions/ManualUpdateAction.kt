package app.actions

import app.forceupdate.UpdateScreenArgs
import app.model.ManualUpdateState
import kotlinx.coroutines.CoroutineScope
import navigator.AppNavigator

/**
 * Puts the forced-update screen in place of the stack for a manual (APK) update; LatestApkFetcher
 * launches it in the navigator's scope once the latest APK's details arrived.
 */
class ManualUpdateAction(
    private val navigator: AppNavigator,
    private val state: ManualUpdateState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.replaceRoot(UpdateScreenArgs(state))
    }
}
