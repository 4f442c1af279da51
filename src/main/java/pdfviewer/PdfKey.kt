/*
 * Parcelable navigation key for the PDF screen. It carries a title and a document type, derives
 * the route from the type and creates PdfFragment.
 */
package pdfviewer

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.payment.TagType
import eu.sydania.lite.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdfKey(
    val title: String,
    val type: TagType,
) : FragmentDestination(), Parcelable {
    /**
     * For example, PRIVACY_POLICY gives the route pdf_privacy_policy.
     */
    override fun getRoute() = "pdf_${type.name.lowercase()}"

    override fun createFragment(): Fragment = PdfFragment()

    /**
     * Every type pairs the title with the same DPA analytics label.
     */
    override fun createDestinationState(context: Context, routeName: String): Pair<String, String> {
        return Pair(
            title,
            context.getString(R.string.lbl_analytics_name_type_dpa)
        )
    }
}
