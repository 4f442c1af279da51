package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding for transaction_date_header.xml (stands in for the generated class): the views that the code binds. */
class ShiftInfoKeyValueViewBinding(
    private val rootView: LinearLayout,
    @JvmField val transactionTitle: TextView,
    @JvmField val transactionTitleTotal: TextView,
    @Suppress("unused") private val variant: Int,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
