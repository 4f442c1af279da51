/*
 * Reads the privacy_policy string through the activity's context and hands it to OpenRecordAction
 * together with TagType.PRIVACY_POLICY.
 */
package app.actions

import eu.sydania.lite.R
import navigator.AppNavigator
import app.payment.TagType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ShowPrivacyPolicyAction(
    private val navigator: AppNavigator
) : AppAction {

    /**
     * OpenRecordAction is awaited in this coroutine, not launched, so execute returns only after
     * that action has passed its PdfKey to backstack.h.
     */
    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        val message = activity.context.getString(R.string.privacy_policy)

        // The page's title is the text; the type picks the document.
        OpenRecordAction(navigator, message, TagType.PRIVACY_POLICY).execute()
    }
}
