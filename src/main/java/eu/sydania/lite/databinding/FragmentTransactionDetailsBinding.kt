package eu.sydania.lite.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import eu.sydania.lite.R

/** View binding for fragment_transaction_details.xml (stands in for the generated class): the views that the code binds. */
class FragmentTransactionDetailsBinding(
    private val rootView: ScrollView,
    @JvmField val detailsAmount: TextView,
    @JvmField val detailsDate: TextView,
    @JvmField val detailsId: TextView,
    @JvmField val detailsAcquirerReference: TextView,
    @JvmField val detailsCopyId: Button,
    @JvmField val detailsCopyReference: Button,
    @JvmField val detailsReceiptQr: Button,
    @JvmField val detailsPrintReceipt: Button,
    @JvmField val detailsRefund: Button,
    @JvmField val detailsReceiptQrImage: ImageView,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentTransactionDetailsBinding = FragmentTransactionDetailsBinding(
            rootView as ScrollView,
            find(rootView, R.id.details_amount),
            find(rootView, R.id.details_date),
            find(rootView, R.id.details_id),
            find(rootView, R.id.details_acquirer_reference),
            find(rootView, R.id.details_copy_id),
            find(rootView, R.id.details_copy_reference),
            find(rootView, R.id.details_receipt_qr),
            find(rootView, R.id.details_print_receipt),
            find(rootView, R.id.details_refund),
            find(rootView, R.id.details_receipt_qr_image),
        )

        private fun <T : View> find(view: View, id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
