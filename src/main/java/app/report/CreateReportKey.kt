/*
 * Navigation destination for the report form. It carries the ReportType as a parcelable argument,
 * creates CreateReportFragment, and supplies the titles for the destination.
 */
package app.report

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.reportoptions.ReportType
import eu.sydania.lite.R
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CreateReportKey(
    val reportType: ReportType
) : FragmentDestination() {

    override fun getRoute(): String =
        "create_report"

    override fun createFragment(): Fragment {
        return CreateReportFragment()
    }

    override fun createDestinationState(
        context: Context,
        arguments: String?
    ): Pair<String, String> {
        // The first title depends on the report type and the second is the reports section title.
        // The when covers every ReportType, so adding a type needs a string here.
        return Pair(
            context.getString(
                when (reportType) {
                    ReportType.Sales -> R.string.reports_sales_action
                    ReportType.Refunds -> R.string.reports_refunds_action
                    ReportType.Payout -> R.string.reports_payouts_action
                    ReportType.Bookkeeping -> R.string.reports_bookkeeping_action
                }
            ),
            context.getString(R.string.drawer_reports)
        )
    }
}
