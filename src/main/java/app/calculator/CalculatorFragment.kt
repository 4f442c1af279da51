package app.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelProvider
import app.realtime.ModuleInitializers
import calculator.ui.CalculatorScreen
import java.text.DecimalFormatSymbols

/** The amount keypad's screen (ResultSignal): CalculatorScreen over the view model that the container builds (ModuleInitializers kind 4). */
class CalculatorFragment : Fragment() {
    val viewModel: CalculatorViewModel by viewModels { ModuleInitializers(4)() as ViewModelProvider.Factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        CalculatorScreen(
            viewModel = viewModel,
            decimalFormatSymbols = ModuleInitializers(5)() as DecimalFormatSymbols,
            currencyFormatter = viewModel.currencyFormatter,
        )
    }
}
