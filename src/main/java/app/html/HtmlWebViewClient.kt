/*
 * Lets the WebView follow links itself, except those whose host is exactly wa.me. Those open
 * through an ACTION_VIEW intent started from the fragment, and returning true keeps the WebView
 * from loading them.
 */
package app.html

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class HtmlWebViewClient(
    private val fragment: HtmlFragment,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        val uri = request.url
        if (uri.host == "wa.me") {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            fragment.startActivity(intent)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
