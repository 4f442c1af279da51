/*
 * Hosts the checkout Compose screen. The fragment gets CheckoutViewModel through a factory from
 * ModuleInitializers, and onCreateView passes that view model, a currency formatter from the
 * application container and a LocaleConfig to CheckoutScreen. Because Compose draws the state, the
 * MVI render hook does nothing.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import app.checkout2.CheckoutEvent
import app.checkout2.CheckoutViewState
import app.base.MviFragment
import checkout.ui.CheckoutScreen
import androidx.lifecycle.ViewModelProvider
import app.realtime.ModuleInitializers
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.common.core.LocaleConfig
import java.util.Locale

class CheckoutFragment : MviFragment<CheckoutEvent, CheckoutViewState>(0) {

    override val viewModel: CheckoutViewModel by viewModels { ModuleInitializers(10)() as ViewModelProvider.Factory }

    /**
     * Accessing viewModel creates it lazily through the factory, so the first call here creates it
     * if nothing else has.
     */
    fun createViewModel(): CheckoutViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            val viewState by viewModel.states.collectAsState()
            // The cast requires the application to be a SydaniaApplication, and the locale is read
            // from Locale.getDefault() each time this content composes.
            CheckoutScreen(
                viewModel = viewModel, currencyFormatter = (requireActivity().application as SydaniaApplication).container().currencyFormatter,
                decimalFormatProvider = LocaleConfig(Locale.getDefault()),
            )
        }
    }

    override fun render(state: CheckoutViewState) {
        // The Compose content renders the state itself.
    }
}
