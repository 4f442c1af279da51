package app.report

import app.home.transactions.AnalyticsLogger
import app.realtime.OrderSubmitter
import app.reportoptions.ReportType
import app.reportstate.CreateReportState
import app.settings.SharedHelper
import app.settings.UserDetailsStore
import app.util2.AppUtils
import eu.sydania.lite.home.common.remote.CreateReportResponse
import eu.sydania.lite.R
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.StartupStateResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDateTime
import navigator.AppNavigator

/**
 * The report request of ReportViewModel's create button (its RefreshIntent builds it, imported there as OrderSubmitter):
 * asks for the report of [periodStart]..[periodEnd] (yyyy-MM-ddTHH:mm:ss) to be e-mailed to the form's address, then tells
 * the user where it goes, or that it failed.
 */
internal class ReportRequest(
    private val uiState: MutableStateFlow<CreateReportState>,
    private val userDetailsStore: UserDetailsStore,
    private val sydaniaNavigator: AppNavigator,
    private val transactionsApi: OrderSubmitter,
    private val errorHandler: SharedHelper,
    private val homeAnalytics: AnalyticsLogger,
    private val rootKeyResolver: StartupStateResolver,
    private val alertPresenter: AlertController,
    private val createReportState: CreateReportState,
    private val reportType: ReportType,
    private val businessId: String,
    private val periodStart: String,
    private val periodEnd: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        uiState.update { it.copy(isLoading = true) }
        val email = createReportState.email
        val response = runCatching {
            transactionsApi.createReport(reportType, createReportState.fileType, email,
                LocalDateTime.parse(periodStart), LocalDateTime.parse(periodEnd))
        }.getOrNull()
        uiState.update { it.copy(isLoading = false) }
        alertPresenter.showReportReply(response, email)
    }
}

/** Tells the user where the report goes, or that asking for it failed (the create buttons of both report screens). */
internal fun AlertController.showReportReply(response: CreateReportResponse?, email: String) {
    val activity = activity
    if (response == null || response.isEmpty) {
        showGenericError()
    } else if (activity != null) {
        AppUtils.showTextDialog(activity, activity.getString(R.string.report_sent_title),
            activity.getString(R.string.report_sent_message, email), android.R.string.ok)
    }
}
