/*
 * Builds the fragment's view binding from an inflated root view. It looks up three required child
 * views in a fixed order and throws a NullPointerException naming the resource of the first one
 * that is missing. The root itself must be a LinearLayout. A single shared instance is exposed so
 * callers can pass it as a plain function.
 */
package selecttags

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import databinding.FragmentSelectTransactionTagsBinding
import eu.sydania.lite.R

internal class SelectTransactionTagsBinder : (View) -> FragmentSelectTransactionTagsBinding {

    companion object {

        /**
         * Stored as a function type so it can be handed straight to a view-binding delegate.
         */
        public val BINDER: (View) -> FragmentSelectTransactionTagsBinding =
            SelectTransactionTagsBinder()
    }

    public override operator fun invoke(view: View): FragmentSelectTransactionTagsBinding {
        // Holds the id currently being looked up, so the error message names the view that was not
        // found.
        var i: Int = R.id.cta_button
        val ctaButton =
            ViewBindings.findChildViewById(view, R.id.cta_button) as MaterialButton? ?: run {
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(i)}"
                )
            }
        i = R.id.tags_recycler
        val tagsRecycler =
            ViewBindings.findChildViewById(view, R.id.tags_recycler) as RecyclerView? ?: run {
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(i)}"
                )
            }
        i = R.id.select_transaction_tags_skip
        val selectTransactionTagsSkip =
            ViewBindings.findChildViewById(view, R.id.select_transaction_tags_skip) as MaterialButton? ?: run {
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(i)}"
                )
            }
        // If the root is not a LinearLayout, this cast throws a ClassCastException.
        return FragmentSelectTransactionTagsBinding(view as LinearLayout, ctaButton, tagsRecycler,
                selectTransactionTagsSkip)
    }
}
