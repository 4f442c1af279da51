/*
 * Fragment that shows the online payment QR screen through Compose. Its view model is built
 * lazily. The factory reads the navigation key to get the payment request and passes that request
 * to CaptureFunction. The fragment itself is the view model store owner.
 */
package app.onlinepayment.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.MviFragment
import app.deferred.CaptureFunction

class OnlineQrFragment : MviFragment<OnlineQrEffect, OnlineQrViewState>(0) {
    /**
     * The key is read only when first needed, because requireKey depends on the fragment's
     * arguments.
     */
    private val keyLazy: Lazy<OnlineQrKey> = lazy(QrLazyInitializer(this@OnlineQrFragment))
    private val viewModelLazy: Lazy<OnlineQrViewModel>

    init {
        val factoryProducer: () -> ViewModelProvider.Factory = {
            val request = keyLazy.value.request
            viewModelFactory {
                // The request is captured once when the factory is made. The CaptureFunction
                // result is cast, so a different type fails at runtime.
                initializer { CaptureFunction(request, 7).invoke(this) as OnlineQrViewModel }
            }
        }
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The store lambda and the extras provider share this one resolved owner.
        val storeOwner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        viewModelLazy = createViewModelLazy(
            OnlineQrViewModel::class,
            { storeOwner.value.viewModelStore },
            DefaultCreationExtrasProvider(storeOwner),
            factoryProducer
        )
    }

    override val viewModel: OnlineQrViewModel
        get() = viewModelLazy.value

    override fun render(state: OnlineQrViewState) {
        // The screen is drawn by the Compose content; nothing to render here.
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The whole view is Compose content built around the same view model.
        return content { OnlineQrScreen(viewModel) }
    }
}
