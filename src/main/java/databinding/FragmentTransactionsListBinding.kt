package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding for fragment_transactions_list.xml (stands in for the generated class): the views that the code binds. */
class FragmentTransactionsListBinding(
    private val rootView: SwipeRefreshLayout,
    @JvmField val transactionsListError: LinearLayout,
    @JvmField val reportButton: MaterialButton,
    @JvmField val transactionsList: RecyclerView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): SwipeRefreshLayout = rootView
}
