/*
 * Shows a web page from the navigation key's url in a WebView and ties the back action to the
 * WebView's history. The key, the back handler and the settings store are resolved lazily on first
 * use. onViewCreated installs the back action before it configures and loads the page, and
 * onResume reapplies the saved language whenever the screen comes back.
 */
package app.html

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.coordinator.backstackAccess
import app.fragments.applyLanguage
import app.navigation.requireKey
import app.fragments.stateHolder
import app.settings.AppSettingsRepository
import delegates.viewBinding
import eu.sydania.lite.R
import eu.sydania.lite.common.core.ActionHolder
import eu.sydania.lite.databinding.FragmentHtmlBinding

internal class HtmlFragment : Fragment(R.layout.fragment_html) {
    private val htmlKey: HtmlKey by lazy {
        requireKey()
    }

    private val binding: FragmentHtmlBinding by viewBinding(FragmentHtmlBinding::bind)

    /**
     * Looked up by the same name under which HtmlKey.configure registers its ActionHolder.
     */
    private val backDispatcher: ActionHolder by lazy {
        // The key registers the dispatcher as a service; fail early if it is missing.
        check(backstackAccess().canFindService(ActionHolder::class.java.name)) { "Expected BackClickDispatcher" }
        backstackAccess().lookupService(ActionHolder::class.java.name)
    }

    private val appState: AppSettingsRepository by lazy {
        stateHolder().appSettingsStore
    }

    override fun onResume() {
        super.onResume()
        val language =
            appState
                .currentSettings()
                .language
        applyLanguage(
            requireActivity(),
            language,
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Returns true after stepping back one page when the WebView has history; with no history
        // it returns false, leaving the back press to be handled outside this screen.
        backDispatcher.action = {
            val webView = binding.webView

            val canGoBack = webView.canGoBack()
            if (canGoBack) {
                webView.goBack()
            }

            canGoBack
        }
        val html = htmlKey.url
        // Pinch zoom works without on-screen zoom buttons.
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        val webViewClient = HtmlWebViewClient(this)
        binding.webView.webViewClient = webViewClient
        binding.webView.loadUrl(html)
    }
}
