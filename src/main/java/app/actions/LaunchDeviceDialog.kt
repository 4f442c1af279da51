/*
 * Reads the API key and the localized default device name once an activity context exists. It then
 * runs EightKey with them in the navigator's own coroutine scope, so invoke returns without
 * waiting for that work to finish.
 */
package app.actions

import eu.sydania.lite.R
import navigator.AppNavigator
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class LaunchDeviceDialog(
    private val holder: AppNavigator
) {
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        val ctx = activityCtx.context
        val key = holder.environmentConfig.getApiKey()
        val deviceName = ctx.getString(R.string.default_device)
        holder
            .scope
            .launch {
                EightKey(holder, key, deviceName).invoke()
            }
    }
}
