package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding for transaction_row_view.xml (stands in for the generated class): the views that the code binds. */
class TransactionRowViewBinding(
    private val rootView: LinearLayout,
    @JvmField val selfCheckoutIndication: ComposeView,
    @JvmField val transactionAmount: TextView,
    @JvmField val transactionBottomDivider: View,
    @JvmField val transactionChevron: ImageView,
    @JvmField val transactionIcon: ImageView,
    @JvmField val transactionLabel: TextView,
    @JvmField val transactionProvider: ImageView,
    @JvmField val transactionTime: TextView,
    @JvmField val transactionView: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
