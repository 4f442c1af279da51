/*
 * Waits for the first non-null activity and passes backstack.h a PdfKey built from name and type;
 * ShowPrivacyPolicyAction reaches here with the privacy policy text as name.
 */
package app.actions

import navigator.AppNavigator
import app.payment.TagType
import pdfviewer.PdfKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class OpenRecordAction(
    private val navigator: AppNavigator,
    private val name: String,
    private val type: TagType
) : AppAction {
    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        activity.backstack.h(
            PdfKey(name, type)
        )
    }
}
