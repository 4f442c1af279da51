/*
 * Waits for an activity context and asks AppUtils to show a text dialog carrying the localized
 * smth_went_wrong string. Only after that request does it replace the backstack with one holding
 * only DefaultSignal, using direction 0.
 */
package app.actions

import eu.sydania.lite.R
import navigator.AppNavigator
import app.util2.AppUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.signal.DefaultSignal
import net.selrelio.builder.StackUtils

internal class ShowDialogAction(
    private val holder: AppNavigator
) {
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        val backstack = activityCtx.backstack
        val ctx = activityCtx.context
        AppUtils.showTextDialog(ctx, ctx.getString(R.string.smth_went_wrong), null, 2131952039)
        backstack.navigate(next = StackUtils[DefaultSignal], direction = 0)
    }
}
