package eu.sydania.lite.databinding

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import eu.sydania.lite.R

/** View binding for fragment_html.xml (stands in for the generated class): the views that the code binds. */
class FragmentHtmlBinding(
    private val rootView: FrameLayout,
    @JvmField val webView: WebView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentHtmlBinding {
            val webView = ViewBindings.findChildViewById<WebView>(rootView, R.id.web_view) ?: return missing(rootView, R.id.web_view)
            return FragmentHtmlBinding(rootView as FrameLayout, webView)
        }

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
