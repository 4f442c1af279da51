package app.actions

import navigator.AppNavigator
import app.payment.TagType
import pdfviewer.PdfKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class OpenRecordAction(
    private val viewModel: AppNavigator,
    private val name: String,
    private val type: TagType
) : AppAction {
    override suspend fun execute() {
        val activity = viewModel.activityFlow.filterNotNull().first()
        // Name and type reach PdfKey unchanged, with no checks on either.
        activity.backstack.h(
            PdfKey(name, type)
        )
    }
}
