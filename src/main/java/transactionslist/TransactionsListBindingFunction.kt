/*
 * Binds the transactions list layout by looking up three required child views under the root in a
 * fixed order and wrapping them, with the root, in a FragmentTransactionsListBinding. The local id
 * always holds the id being searched for. If a lookup fails, the exception therefore names the
 * first child that is missing. The companion's bindFunction is the shared instance that the
 * fragment hands to its viewBinding delegate.
 */
package transactionslist

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import databinding.FragmentTransactionsListBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class TransactionsListBindingFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : Function1<View, FragmentTransactionsListBinding> {

    /**
     * The root view is cast to SwipeRefreshLayout only after all three children are found. It is
     * passed twice, as the binding's root and as its swipe-refresh field.
     */
    override fun invoke(view: View): FragmentTransactionsListBinding {
        // The id of the child view being looked up, reported if it is missing
        var id = 2131362548
        val transactionsListError = ViewBindings.findChildViewById<LinearLayout>(view, 2131362548)
        if (transactionsListError != null) {
            id = 2131362549
            val reportButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362549)
            if (reportButton != null) {
                id = 2131362550
                val transactionsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362550)
                if (transactionsList != null) {
                    val swipeRefresh = view as SwipeRefreshLayout
                    return FragmentTransactionsListBinding(swipeRefresh, transactionsListError, reportButton, transactionsList, swipeRefresh)
                }
            }
        }
        // Because each successful lookup advances id before the next search, the resource name
        // looked up here is that of the view whose lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val bindFunction = TransactionsListBindingFunction(
            1,
            FragmentTransactionsListBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Leu/sydania/lite/databinding/FragmentTransactionsListBinding;",
            0
        )
    }
}
