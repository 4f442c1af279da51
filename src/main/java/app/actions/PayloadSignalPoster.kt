/*
 * Suspends until an activity holder is available, then pushes a CreateReportKey that wraps the
 * given ReportType onto its backstack.
 */
package app.actions

import navigator.AppNavigator
import app.report.CreateReportKey
import app.reportoptions.ReportType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class PayloadSignalPoster(
    private val owner: AppNavigator,
    private val payload: ReportType,
) {
    suspend operator fun invoke() {
        owner.activityFlow
            .filterNotNull()
            .first()
            .backstack
            .push(CreateReportKey(payload))
    }
}
