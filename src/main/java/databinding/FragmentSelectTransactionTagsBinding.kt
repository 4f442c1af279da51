package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding for fragment_select_transaction_tags.xml (stands in for the generated class): the views that the code binds. */
class FragmentSelectTransactionTagsBinding(
    private val rootView: LinearLayout,
    @JvmField val ctaButton: MaterialButton,
    @JvmField val tagsRecycler: RecyclerView,
    @JvmField val selectTransactionTagsSkip: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
