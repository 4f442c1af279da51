package app.payment3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelProvider
import app.actions.FragmentDestination
import app.ui.lambdas.FactoryProvider
import kotlinx.parcelize.Parcelize

/** Navigation key of the payment-mode screen, which the keypad's device-mode link opens (openDeviceMode). */
@Parcelize
data object PaymentModeKey : FragmentDestination() {
    override fun getRoute(): String = "payment_mode_screen"

    override fun createFragment(): Fragment = PaymentModeFragment()

    override fun createDestinationState(context: Context, deepLink: String?): Pair<String?, String?> = Pair(deepLink, null)
}

/** PaymentModeScreen over the view model of FactoryProvider's default branch (built from the container). */
class PaymentModeFragment : Fragment() {
    val viewModel: PaymentModeViewModel by viewModels { FactoryProvider(-1)() as ViewModelProvider.Factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { PaymentModeScreen(viewModel) }
}
