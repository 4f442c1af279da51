/*
 * Waits for an activity context and loads the localized tos_toast string from it. That text and
 * the TERMS_AND_CONDITIONS tag go to OpenRecordAction, which is run through execute.
 */
package app.actions

import eu.sydania.lite.R
import navigator.AppNavigator
import app.payment.TagType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class ShowTosToast(private val holder: AppNavigator) {
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        val tosMessage = activityCtx.context.getString(R.string.tos_toast)
        OpenRecordAction(holder, tosMessage, TagType.TERMS_AND_CONDITIONS).execute()
    }
}
