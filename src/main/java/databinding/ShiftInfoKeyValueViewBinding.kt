package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding for the end-of-shift key-value row (stands in for the generated class): the views that the code binds. */
class ShiftInfoKeyValueViewBinding(
    private val rootView: LinearLayout,
    @JvmField val keyText: TextView,
    @JvmField val valueText: TextView,
    @Suppress("unused") private val variant: Int,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
